/*
 * Opens assets as byte streams. The base fetcher supplies the asset manager and path; this class
 * opens an InputStream through AssetManager.open, closes it afterwards, and reports InputStream as
 * its data type.
 */
package androidx.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Loads an {@link InputStream} from an asset for a given asset path. */
public class AssetStreamLoader extends AssetPathFetcher<InputStream> {

  public AssetStreamLoader(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public InputStream open(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void close(InputStream data) throws IOException {
    data.close();
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
