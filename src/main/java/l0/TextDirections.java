package l0;

import app.widget.scroll.FamilyController;

/**
 * Text direction heuristics: DEFAULT is the first strong character's direction, left to right
 * when no character decides.
 */
public final class TextDirections {
    public static final DirectionAlgorithm FIRST_STRONG = new DirectionAlgorithm() {
    };

    public static final FamilyController DEFAULT = new FamilyController(FIRST_STRONG, false);

    private TextDirections() {
    }
}
