package t;

/**
 * The goal row accessor that owns the variable app.calc.Dispatcher kind 21 prints.
 */
public class MatrixHolder {

    public Matrix variable;
}
