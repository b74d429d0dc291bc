/*
 * Holds shared interpolator instances and small interpolation helpers; mapRange clamps a value to
 * the range from min to max and hands the matching fraction to lerp, while lerpInt rounds on
 * integers directly.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimUtils {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final ToastEnterInterpolator customInterpolator = new ToastEnterInterpolator();
    public static final CurveInterpolator cubicInterpolator = new CurveInterpolator();
    public static final CurveInterpolator cubicOutInterpolator =
            new CurveInterpolator(CurveInterpolator.EASE_OUT);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        return BuilderUtils.scaleAdd(endValue, startValue, fraction, startValue);
    }

    public static float mapRange(
            float start, float end, float min, float max, float value) {

        // Clamping first also means the division below never runs when max equals min, because
        // every value then hits one of the two returns. Example: min 10, max 20, value 15 gives
        // fraction 0.5.
        if (value <= min) {
            return start;
        }
        if (value >= max) {
            return end;
        }
        return lerp(start, end, (value - min) / (max - min));
    }

    public static int lerpInt(float fraction, int start, int end) {
        // Math.round rounds halves up: fraction 0.25, start 10, end 20 gives round(2.5) = 3, so
        // 13.
        return Math.round(fraction * (end - start)) + start;
    }
}
