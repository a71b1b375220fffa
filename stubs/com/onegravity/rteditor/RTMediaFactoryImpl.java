/*
 * Stand-in for the rich-text editor library (not served): keeps the pictures put into the text as
 * files in images/ under the app's external files (or internal files) directory.
 */
package com.onegravity.rteditor;

import android.content.Context;

import androidx.core.MediaAttachment;
import androidx.core.MediaFactory;
import androidx.core.MediaItem;
import androidx.core.MediaRequest;
import androidx.core.MediaVariant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RTMediaFactoryImpl implements MediaFactory<MediaItem, MediaVariant, MediaAttachment> {
    private final File storeDir;

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
        File base = externalStorage ? context.getExternalFilesDir(null) : context.getFilesDir();
        storeDir = new File(base, "images");
    }

    @Override
    public MediaItem open(MediaRequest request) {
        File file = new File(storeDir, new File(request.getName()).getName());
        if (!storeDir.isDirectory() && !storeDir.mkdirs()) return null;
        try (InputStream in = request.openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new MediaItem(file);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public MediaItem resolve(String name) {
        File file = new File(storeDir, new File(name).getName());
        return file.isFile() ? new MediaItem(file) : null;
    }
}
