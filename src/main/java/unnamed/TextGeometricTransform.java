/*
 * Immutable value pairing a horizontal text scale with a horizontal skew, with value-based
 * equality, hashing and a readable toString.
 */
package unnamed;

public final class TextGeometricTransform {
    /**
     * Scale 1 and skew 0, which leaves text unchanged.
     */
    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float f, float f2) {
        this.scaleX = f;
        this.skewX = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform fontScaleConverter = (TextGeometricTransform) obj;
        if (this.scaleX != fontScaleConverter.scaleX || this.skewX != fontScaleConverter.skewX) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * hash(scaleX) + hash(skewX), so the order of the two fields matters.
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        // The skew value and the closing parenthesis are passed to BuilderUtils.finishString,
        // which yields the returned string.
        return BuilderUtils.finishString(sb, this.skewX, ')');
    }
}
