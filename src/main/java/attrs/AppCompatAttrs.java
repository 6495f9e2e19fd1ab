package attrs;

/**
 * The AppCompatImageView attribute set (android:src, srcCompat, tint, tintMode) and the index of
 * each attribute in it, as appcompat's resources define them.
 */
public final class AppCompatAttrs {
    public static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;

    private AppCompatAttrs() {
    }
}
