package app.calc;

import android.text.TextPaint;

/**
 * The paint an emoji glyph check measures with (text size 10), and a per-thread buffer for the
 * checked characters.
 */
public final class GlyphChecker {

    public static final ThreadLocal<StringBuilder> BUILDERS = new ThreadLocal<>();

    public final TextPaint paint;

    public GlyphChecker() {
        paint = new TextPaint();
        paint.setTextSize(10.0F);
    }
}
