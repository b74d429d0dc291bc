/*
 * Mutable holder for a text value with its symbology string, a box given as x, y, width and height
 * floats, and a confidence float. Floats default to zero and both strings to null until a setter
 * runs. No setter validates or clamps its input.
 */
package us.zoom.zspaces.jni;

import com.google.common.base.MoreObjects;

public class ZPackageDeliveryInfo {
    private float confidence = 0.0F;
    private float height = 0.0F;
    private String symbology;
    private String text;
    private float width = 0.0F;
    private float x = 0.0F;
    private float y = 0.0F;

    public float getConfidence() {
        return this.confidence;
    }

    public float getHeight() {
        return this.height;
    }

    public String getSymbology() {
        return this.symbology;
    }

    public String getText() {
        return this.text;
    }

    public float getWidth() {
        return this.width;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSymbology(String symbology) {
        this.symbology = symbology;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        // toString lists symbology and text first, then the geometry, then confidence, which is
        // not declaration order. A null string prints as name=null.
        helper.add("symbology", symbology);
        helper.add("text", text);
        helper.add("x", x);
        helper.add("y", y);
        helper.add("width", width);
        helper.add("height", height);
        helper.add("confidence", confidence);
        return helper.toString();
    }
}
