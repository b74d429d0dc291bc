/*
 * Immutable label with a width and a height; the constructor takes width before height.
 */
package unnamed;

public final class LabeledSize {
    public final float height;
    public final String label;

    public LabeledSize(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }

    public final float width;

}
