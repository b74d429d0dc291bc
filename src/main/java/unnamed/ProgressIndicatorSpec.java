/*
 * Reads a progress indicator's size, inset, colors and animation settings from style attributes
 * once, in the constructor, after the theme and attribute checks.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelteza.app.R;

public abstract class ProgressIndicatorSpec {
    public int[] indicatorColors;
    public int indicatorSize;
    public int indicatorInset;
    public int showAnimationBehavior;
    public int indicatorCornerRadius;
    public int indicatorTrackGapSize;
    public int trackColor;

    public ProgressIndicatorSpec(Context context0, AttributeSet attributeSet0, int v, int v1) {
        this.indicatorColors = new int[0];
        int v2 = context0.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        int[] arr_v = new int[0];
        ThemeValidator.checkTheme(context0, attributeSet0, v, v1);
        ThemeValidator.checkAttributes(context0, attributeSet0, StyleableArrays.PROGRESS_INDICATOR, v, v1, arr_v);
        TypedArray typedArray0 = context0.obtainStyledAttributes(attributeSet0, StyleableArrays.PROGRESS_INDICATOR, v, v1);
        // Size falls back to the track thickness dimension, and the inset is capped at half the
        // size, so size 10 with inset 8 gives 5.
        this.indicatorSize = TypedArrays.getDimension(context0, typedArray0, 9, v2);
        this.indicatorInset = Math.min(TypedArrays.getDimension(context0, typedArray0, 8, 0), this.indicatorSize / 2);
        this.showAnimationBehavior = typedArray0.getInt(5, 0);
        this.indicatorCornerRadius = typedArray0.getInt(1, 0);
        this.indicatorTrackGapSize = typedArray0.getDimensionPixelSize(3, 0);
        if(!typedArray0.hasValue(2)) {
            // Without the color attribute, the theme's colorPrimary is used, with -1 as the
            // fallback.
            this.indicatorColors = new int[]{ThemeColors.resolve(context0, R.attr.colorPrimary, -1)};
        }
        else if(typedArray0.peekValue(2).type == 1) {
            this.indicatorColors = context0.getResources().getIntArray(typedArray0.getResourceId(2, -1));
            if(this.indicatorColors.length == 0) {
                Log2.illegalArgument("indicatorColors cannot be empty when indicatorColor is not used.");
                throw null;
            }
        }
        else {
            this.indicatorColors = new int[]{typedArray0.getColor(2, -1)};
        }
        if(typedArray0.hasValue(7)) {
            this.trackColor = typedArray0.getColor(7, -1);
        }
        else {
            // With no explicit track color, the first indicator color gets alpha 255 times the
            // theme's disabledAlpha, which defaults to 0.2, so 0.2 gives (int) 51.0 = 51.
            int v3 = this.indicatorColors[0];
            TypedArray typedArray1 = context0.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float f = typedArray1.getFloat(0, 0.2f);
            typedArray1.recycle();
            this.trackColor = ThemeColors.withAlpha(v3, ((int)(((float)0xFF) * f)));
        }
        // Recycled only after every read, since a recycled TypedArray must not be read again.
        typedArray0.recycle();
    }

    public void validateSpec() {
        if(this.indicatorTrackGapSize < 0) {
            Log2.illegalArgument("indicatorTrackGapSize must be >= 0.");
        }
    }
}
