/*
 * Callback reporting download progress, then success or failure with a file.
 */
package androidx.core;

import java.io.File;

public interface DownloadCallback {
  void onProgress(int max, int progress);
  void result(boolean isSuccess, File file);
}
