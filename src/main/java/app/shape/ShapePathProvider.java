package app.shape;

/**
 * Computes a path from a shape appearance model.
 */
public interface ShapePathProvider {

  public void calculatePath(
      ShapeAppearanceModel shapeAppearanceModel);

}
