package us.zoom.zspaces.jni;

import unnamed.EntryNode;
import unnamed.LinkedEntry;
import unnamed.ToStringHelper;

/**
 * Plain data holder. The floats start at 0 and the strings at null until set.
 */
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
        LinkedEntry helper = ToStringHelper.of(this);
        helper.add(symbology, "symbology");
        helper.add(text, "text");
        // The float values are linked onto the tail of the entry chain one by one.
        String xText = String.valueOf(x);
        // helper.next serves as the tail pointer, so each entry is linked after it and then
        // becomes the new tail. If the tail were not moved on, the next entry would be linked onto
        // the old tail and replace this one.
        LinkedEntry xEntry = new EntryNode((byte) 6);
        ((LinkedEntry) helper.next).next = xEntry;
        helper.next = xEntry;
        xEntry.value = xText;
        xEntry.name = "x";
        String yText = String.valueOf(y);
        LinkedEntry yEntry = new EntryNode((byte) 6);
        ((LinkedEntry) helper.next).next = yEntry;
        helper.next = yEntry;
        yEntry.value = yText;
        yEntry.name = "y";
        String widthText = String.valueOf(width);
        LinkedEntry widthEntry = new EntryNode((byte) 6);
        ((LinkedEntry) helper.next).next = widthEntry;
        helper.next = widthEntry;
        widthEntry.value = widthText;
        widthEntry.name = "width";
        String heightText = String.valueOf(height);
        LinkedEntry heightEntry = new EntryNode((byte) 6);
        ((LinkedEntry) helper.next).next = heightEntry;
        helper.next = heightEntry;
        heightEntry.value = heightText;
        heightEntry.name = "height";
        String confidenceText = String.valueOf(confidence);
        LinkedEntry confidenceEntry = new EntryNode((byte) 6);
        ((LinkedEntry) helper.next).next = confidenceEntry;
        helper.next = confidenceEntry;
        confidenceEntry.value = confidenceText;
        confidenceEntry.name = "confidence";
        // The fields print in the order symbology, text, x, y, width, height, confidence.
        return helper.toString();
    }
}
