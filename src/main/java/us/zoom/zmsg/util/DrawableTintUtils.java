/*
 * Supplies drawables tinted by a color resource, a color value, a theme attribute or a color state
 * list. The resource-based methods load the drawable and hand it to a tinting method, and every
 * tinting path ends in a mutate followed by a tint call.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.color.MaterialColors;

public class DrawableTintUtils {
    public static Drawable getTintedDrawable(Context context, int drawableResId, int tintColorResId) {
        Drawable drawable = context.getDrawable(drawableResId);
        return tintDrawableWithColorRes(context, drawable, tintColorResId);
    }

    public static Drawable tintDrawableWithThemeAttr(Context context, Drawable drawable, int tintColorAttr) {
        // The state list is null when the attribute does not resolve, and setTintList(null) then
        // clears any tint.
        ColorStateList tintColor = MaterialColors.getColorStateListOrNull(context, tintColorAttr);
        return tintDrawableWithStateList(drawable, tintColor);
    }

    public static Drawable tintDrawableWithStateList(Drawable drawable, ColorStateList tintColorStates) {
        // Mutating first keeps the tint from spreading to other drawables loaded from the same
        // resource, which share state until mutated.
        Drawable mutated = drawable.mutate();
        mutated.setTintList(tintColorStates);
        return mutated;
    }

    public static Drawable getThemeTintedDrawable(Context context, int drawableResId, int tintColorAttr) {
        Drawable drawable = context.getDrawable(drawableResId);
        return tintDrawableWithThemeAttr(context, drawable, tintColorAttr);
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, int tintColor) {
        Drawable mutated = drawable.mutate();
        mutated.setTint(tintColor);
        return mutated;
    }

    public static Drawable tintDrawableWithColorRes(Context context, Drawable drawable, int tintColorResId) {
        return tintDrawableWithColor(drawable, context.getColor(tintColorResId));
    }
}
