package androidx.core;

/**
 * Interface for setting and getting a ShapeAppearanceModel.
 */
public interface ShapeAppearanceOwner {

  /**
   * Setter and getter pair for this object's shape appearance.
   */
  public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);

  public ShapeAppearanceModel getShapeAppearanceModel();
}
