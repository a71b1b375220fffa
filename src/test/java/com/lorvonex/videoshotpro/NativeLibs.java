/*
 * Points the app's native library folder, for code run under Robolectric, at a lib folder in its
 * data folder and makes gifsicle reachable there under the library file name the app runs.
 */
package com.lorvonex.videoshotpro;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The app's native library folder under Robolectric. Robolectric leaves ApplicationInfo.nativeLibraryDir
 * unset; an installed app has its jniLibs there, and the app runs gifsicle from it as libgifsicle.so. This
 * sets the folder (lib in the app's data folder, as on a device) and links Debian's gifsicle
 * (/usr/bin/gifsicle, tools/install.sh) there under that name. Used by the start command and the tests.
 */
public final class NativeLibs {
    private NativeLibs() {
    }

    public static void install(Context context) throws IOException {
        ApplicationInfo info = context.getApplicationInfo();
        // An existing value is kept; only an unset folder is filled in.
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(context.getDataDir(), "lib").getAbsolutePath();
        }
        File lib = new File(info.nativeLibraryDir, "libgifsicle.so");
        lib.getParentFile().mkdirs();
        // Skipped when the link is already there, so repeated calls reuse it; creating a symbolic
        // link over an existing file would throw FileAlreadyExistsException.
        if (!lib.exists()) {
            Files.createSymbolicLink(lib.toPath(), new File("/usr/bin/gifsicle").toPath());
        }
    }
}
