/*
 * Edits drawable state arrays around the checked state and wraps colors into ripple drawables. The
 * two state helpers treat a 0 entry as an unused slot. Adding fills the first such slot or grows
 * the array by one, and removing moves the kept entries to the front and leaves the trailing slots
 * at 0.
 */
package us.zoom.prism.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import java.util.Arrays;

import us.zoom.prism.drawable.RoundedRippleDrawable;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;

public final class DrawableStateUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final DrawableStateUtils INSTANCE = new DrawableStateUtils();

    private DrawableStateUtils() {
    }

    // 16842912 is android.R.attr.state_checked
    public final int[] withCheckedState(int[] states) throws CloneNotSupportedException {
        states.getClass();
        // Traces: [a, 0, b] becomes a copy [a, checked, b], and [a, b] becomes [a, b, checked]. An
        // array already holding the checked value before any 0 is returned as the same instance,
        // not a copy.
        int length = states.length;
        for (int index = 0; index < length; index++) {
            int state = states[index];
            if (state == 16842912) {
                return states;
            }
            if (state == 0) {
                int[] result = (int[]) states.clone();
                result[index] = 16842912;
                return result;
            }
        }
        int[] extended = Arrays.copyOf(states, states.length + 1);
        extended[states.length] = 16842912;
        return extended;
    }

    public final int[] withoutCheckedState(int[] states) {
        states.getClass();
        // The result keeps the input length, so [checked, a] yields [a, 0].
        int[] result = new int[states.length];
        int count = 0;
        for (int state : states) {
            if (state != 16842912) {
                result[count] = state;
                count++;
            }
        }
        return result;
    }

    public final Drawable createRippleDrawable(int color, Drawable content, Drawable mask) {
        return new RippleDrawable(ColorStateList.valueOf(color), content, mask);
    }

    /**
     * The single color becomes a ColorStateList that reports that color for every state.
     */
    public final RoundedRippleDrawable createRoundedRipple(int color, ZMPrismRoundedDrawable content, Drawable mask) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        colorStateList.getClass();
        return new RoundedRippleDrawable(colorStateList, content, mask);
    }
}
