package app.blur;

/**
 * The single scaler BlurTransformation makes (lazily, under its class lock) before it shrinks a
 * bitmap whose blur radius exceeds what the blur engine takes.
 */
public final class BitmapScaler {
    public static volatile BitmapScaler instance;
}
