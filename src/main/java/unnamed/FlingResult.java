/*
 * Immutable pair of fling coefficients with value-based equality, hashing and a readable string
 * form.
 */
package unnamed;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        float otherDistance;
        float otherVelocity;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        otherDistance = flingResult.distanceCoefficient;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f, so equality agrees with the bit-based hashes below.
        if (Float.compare(this.distanceCoefficient, otherDistance) != 0) {
            return false;
        }
        otherVelocity = flingResult.velocityCoefficient;
        return Float.compare(this.velocityCoefficient, otherVelocity) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Same as 31 * hash(distance) + hash(velocity); objects equal by the rule above get equal
        // hashes.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text such as FlingResult(distanceCoefficient=1.5, velocityCoefficient=0.25).
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        sb.append(this.velocityCoefficient);
        sb.append(')');
        return sb.toString();
    }
}
