/*
 * Stateless singleton Dimension whose one override returns a fixed label from toString.
 */
package unnamed;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
