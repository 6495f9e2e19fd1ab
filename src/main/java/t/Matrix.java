package t;

/**
 * A solver variable's nine goal strengths, printed by app.calc.Dispatcher kind 21.
 */
public class Matrix {

    public final float[] cells = new float[9];
}
