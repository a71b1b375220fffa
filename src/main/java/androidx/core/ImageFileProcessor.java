package androidx.core;

import java.io.InputStream;

/**
 * Image file processor.
 */
public class ImageFileProcessor extends FileProcessorBase {

  public ImageProcessorCallback listener;

  /**
   * Constructor
   *
   * @param pathName path of the file
   * @param engine   engine to be used as processor
   * @param callback callback holder
   */
  public ImageFileProcessor(String pathName, ImageEngine<ProcessedImage, EngineOptions, EngineResult> engine,
      ImageProcessorCallback callback) {
    super(pathName, engine, callback);
    this.listener = callback;
  }

  @Override
  public void process() {
    InputStream inputStream = super.getInputStream();
    // A missing stream reports an error and stops. Without a listener it returns silently.
    if (inputStream == null) {
      if (listener != null) {
        listener.onError("No file found to process");
      }
      return;
    }
    ImageRequest request = new ImageRequest(ImageType.IMAGE, inputStream, this.getName(), getOptions());
    ProcessedImage bitmap = engine.process(request);
    // A null result from the engine produces no callback at all, not even an error.
    if (listener != null && bitmap != null) {
      listener.onImageReady(bitmap);
    }
  }

  /**
   * Callback interface for file processor.
   */
  public interface ImageProcessorCallback extends FileProcessorBase.Callback {

    /**
     * Called when image ready.
     *
     * @param image image to be previewed
     */
    void onImageReady(ProcessedImage image);
  }

}
