/*
 * Manages the tick-mark drawable of a TickSeekBar: reads thumb, tick mark and tick tint settings
 * from styled attributes, tints the mark and paints one mark per step. loadFromAttributes swaps in
 * the new mark, moving the drawable callback from the old mark to the bar. It also records the
 * tint list and mode, with flags telling whether each was set, and applyTint applies only the
 * flagged values. drawTickMarks paints nothing without a mark or when max is 1 or less.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.pelteza.app.R;

public final class SeekBarTickMarks extends ActionModeCallbackWrapper {
    public final TickSeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;

    public SeekBarTickMarks(TickSeekBar bar) {
        super(bar);
        this.seekBar = bar;
    }

    @Override // unnamed.ActionModeCallbackWrapper
    public final void loadFromAttributes(AttributeSet attributeSet, int i10) {
        super.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
        TickSeekBar bar = this.seekBar;
        Context context = bar.getContext();
        int[] iArr = StyleableAttrs.chipAttrs;
        Channel channel = Channel.obtain(context, attributeSet, iArr, R.attr.seekBarStyle);
        TypedArray typedArray = (TypedArray) channel.typedArray;
        ViewAttributes.saveAttributeData(bar, bar.getContext(), iArr, attributeSet, (TypedArray) channel.typedArray, R.attr.seekBarStyle);
        Drawable thumb = channel.getDrawableIfKnown(0);
        if (thumb != null) {
            bar.setThumb(thumb);
        }
        Drawable newTickMark = channel.getDrawable(1);
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // Detaching the old drawable keeps it from invalidating the bar after it has been
            // replaced.
            drawable.setCallback(null);
        }
        this.tickMark = newTickMark;
        if (newTickMark != null) {
            newTickMark.setCallback(bar);
            newTickMark.setLayoutDirection(bar.getLayoutDirection());
            if (newTickMark.isStateful()) {
                newTickMark.setState(bar.getDrawableState());
            }
            // The tint attributes are read only after this call, so this pass uses the values
            // already stored; the final applyTint call applies the newly read ones.
            applyTint();
        }
        bar.invalidate();
        if (typedArray.hasValue(3)) {
            // The raw mode integer at index 3 is parsed, with the current mode passed as the
            // fallback.
            this.tickTintMode = TintModeParser.parse(typedArray.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickTintList = channel.getColorStateList(2);
            this.hasTickTint = true;
        }
        channel.recycle();
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            // mutate gives the drawable its own state, so tinting it does not change other users
            // of the same drawable resource.
            Drawable mutate = drawable.mutate();
            this.tickMark = mutate;
            if (this.hasTickTint) {
                mutate.setTintList(this.tickTintList);
            }
            if (this.hasTickTintMode) {
                this.tickMark.setTintMode(this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        int halfWidth;
        if (this.tickMark != null) {
            TickSeekBar bar = this.seekBar;
            int max = bar.getMax();
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size means none is set, and a half-size of 1 then gives a
                // 2x2 box. For example, an intrinsic width of 9 gives a half of 4, so the bounds
                // span -4 to 4.
                int halfHeight = 1;
                if (intrinsicWidth >= 0) {
                    halfWidth = intrinsicWidth / 2;
                } else {
                    halfWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Spacing is the padded width divided by max. For example, width 300, padding 10
                // on each side and max 4 give 70, so marks fall at 0, 70, 140, 210 and 280 past
                // the left padding, at half the bar's height.
                float width = (float) ((bar.getWidth() - bar.getPaddingLeft()) - bar.getPaddingRight()) / max;
                int save = canvas.save();
                canvas.translate(bar.getPaddingLeft(), bar.getHeight() / 2);
                // Bounds centred on zero put each mark centred on the current origin; the loop
                // draws max + 1 marks, so both ends of the track get one, and restoreToCount then
                // undoes every translation.
                for (int tick = 0; tick <= max; tick++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
