package l0;

/**
 * A rule that finds the direction of a text; FamilyController's isRtl applies the first-strong
 * rule when it holds one.
 */
public interface DirectionAlgorithm {
}
