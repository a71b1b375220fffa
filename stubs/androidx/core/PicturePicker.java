/*
 * Stand-in for the picture-selector library (not served by any registry here): its builder, opened from a
 * fragment or an activity, picks through the system's document picker and hands back the picked items as
 * file paths (content Uris are copied into the app's cache first).
 */
package androidx.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PicturePicker {
    private static final String TAG = "PicturePicker";

    /** The app context and limit of the picker last opened, read back when its result arrives. */
    private static Context pendingContext;
    private static int pendingMax = Integer.MAX_VALUE;

    private final Context context;
    private String mimeType = "*/*";
    private boolean gifOnly;
    private int maxCount = Integer.MAX_VALUE;
    private boolean multiple = true;

    private PicturePicker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PicturePicker create(Fragment fragment) {
        return new PicturePicker(fragment.requireContext());
    }

    public static PicturePicker create(Activity activity) {
        return new PicturePicker(activity);
    }

    /** The kind of media (PickerMimeTypes). */
    public PicturePicker setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** GIFs only (true) or any picture (false). */
    public PicturePicker setGifOnly(boolean gif) {
        this.gifOnly = gif;
        return this;
    }

    /** The image loader: the system picker shows the pictures itself. */
    public PicturePicker setImageEngine(PickerImageEngine engine) {
        return this;
    }

    public PicturePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** 1: one item, 2: several. */
    public PicturePicker setSelectionMode(int selectionMode) {
        this.multiple = selectionMode == 2;
        return this;
    }

    /** Options of the library's own screen (camera, preview, style, filters): the system picker has none of them. */
    public PicturePicker II11l(boolean value) {
        return this;
    }

    public PicturePicker l1II1(boolean value) {
        return this;
    }

    public PicturePicker l1l1(boolean value) {
        return this;
    }

    public PicturePicker setImageSpanCount(int spanCount) {
        return this;
    }

    public PicturePicker setFilter(PickerFilter filter) {
        return this;
    }

    public PicturePicker setEngine(PickerEngine engine) {
        return this;
    }

    /** Opens the system picker through the caller's launcher (a StartActivityForResult contract). */
    public void launch(ActivityResultLauncher<Intent> launcher) {
        pendingContext = context;
        pendingMax = multiple ? maxCount : 1;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(gifOnly ? "image/gif" : mimeType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        launcher.launch(intent);
    }

    /** The picked items of a picker result, at most the limit asked for; null when the result holds none. */
    public static ArrayList<PickedMedia> getPickedItems(Intent data) {
        if (data == null || pendingContext == null) {
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return null;
        }
        ArrayList<PickedMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= pendingMax) {
                break;
            }
            String path = toPath(pendingContext, uri, result.size());
            if (path != null) {
                result.add(new PickedMedia(path));
            }
        }
        return result;
    }

    private static String toPath(Context context, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri, e);
        }
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "-" + index + "-" + name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy failed: " + uri, e);
            file.delete();
            return null;
        }
    }
}
