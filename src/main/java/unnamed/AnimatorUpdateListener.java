/*
 * Forwards animator ticks to a target picked by the kind byte; only kind 4 does anything, and any
 * other kind ignores the update.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.pelteza.app.ui.MultiColorSpinner;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorUpdateListener(Object obj, byte b2) {
        this.kind = b2;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (this.kind) {
            case 4:
                // Kind 4 expects a MultiColorSpinner target and an animator that yields Float
                // values; the rotation is copied and invalidate schedules a redraw with it.
                MultiColorSpinner multiColorSpinner = (MultiColorSpinner) this.target;
                Object animatedValue4 = it.getAnimatedValue();
                multiColorSpinner.rotation = (Float) animatedValue4;
                multiColorSpinner.invalidate();
                break;
        }
    }
}
