/*
 * Passes each frame of a ValueAnimator to its owning AnimatedElement, along with the target
 * fraction fixed at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedElement owner;
    public final float targetFraction;

    public AnimatorValueUpdater(AnimatedElement owner, float f) {
        this.owner = owner;
        this.targetFraction = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        this.owner.update(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.targetFraction);
    }
}
