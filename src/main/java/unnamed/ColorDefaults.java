/*
 * Holds one shared constant color, built once from four fixed components.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final ColorValue DEFAULT_COLOR;

    static {
        ColorValue colorValue = new ColorValue(0.1f, 0.1f, 0.0f, 1.0f);
        DEFAULT_COLOR = colorValue;
    }
}
