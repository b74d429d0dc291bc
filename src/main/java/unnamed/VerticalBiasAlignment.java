/*
 * Vertical alignment that places content by a bias and compares instances by that bias.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class VerticalBiasAlignment implements Alignment.Vertical {
    public final float bias;

    public VerticalBiasAlignment(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space) {
        // Maps bias to an offset: -1 gives 0, 1 gives space - size, and 0 with size 20 and space
        // 100 gives round(1 × 40) = 40.
        return Math.round((1.0F + this.bias) * ((space - size) / 2.0F));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerticalBiasAlignment)) {
            return false;
        } else {
            // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, consistent with
            // Float.hashCode.
            return Float.compare(this.bias, ((VerticalBiasAlignment) other).bias) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("Vertical(bias="), this.bias, ')');
    }
}
