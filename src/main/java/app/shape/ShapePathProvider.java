/*
 * Lets an implementer compute a shape's path from a ShapeAppearanceModel through a single
 * calculatePath call.
 */
package app.shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapePathProvider {

  public void calculatePath(
      ShapeAppearanceModel shapeAppearanceModel);

}
