/*
 * Value class around one AnimationSpec. equals and hashCode both depend only on that spec, so a
 * null spec makes them throw NullPointerException.
 */
package unnamed;

public final class FadeSpec {
    public final AnimationSpec animationSpec;

    public FadeSpec(AnimationSpec animationSpec) {
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true for the same instance, or for another FadeSpec whose spec is equal.
        if (this != obj) {
            if (obj instanceof FadeSpec) {
                FadeSpec fadeSpec = (FadeSpec) obj;
                if (this.animationSpec.equals(fadeSpec.animationSpec)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.animationSpec.hashCode();
    }

    @Override
    public final String toString() {
        // The text always shows alpha=0.0 because no alpha is stored.
        return "Fade(alpha=0.0, animationSpec=" + this.animationSpec + ")";
    }
}
