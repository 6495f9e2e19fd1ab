package blur;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.blur.BlurEngine;

/**
 * The app's one blur engine (made by the start task of the theme resolver): RenderScript's
 * intrinsic Gaussian blur, whose radius is limited to 25 pixels.
 */
public final class BlurHolder implements BlurEngine {
    public static volatile BlurHolder instance;

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inAllocation;
    public Allocation outAllocation;

    @Override
    public synchronized Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        outAllocation = Allocation.createFromBitmap(renderScript, output);
        blurScript.setRadius(Math.max(0.1f, Math.min(25f, radius)));
        blurScript.setInput(inAllocation);
        blurScript.forEach(outAllocation);
        outAllocation.copyTo(output);
        inAllocation.destroy();
        outAllocation.destroy();
        inAllocation = null;
        outAllocation = null;
        return output;
    }
}
