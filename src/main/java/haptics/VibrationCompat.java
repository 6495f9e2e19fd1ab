package haptics;

import android.os.VibrationEffect;

/**
 * The short tick the compass gives as the heading moves: one 10 ms pulse at the default strength
 * (API 26 and later).
 */
public final class VibrationCompat {
    private VibrationCompat() {
    }

    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
