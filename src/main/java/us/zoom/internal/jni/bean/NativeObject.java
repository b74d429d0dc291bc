package us.zoom.internal.jni.bean;

/**
 * A holder that a native call writes a result into (a text such as an address, or a number),
 * for the caller to read after the call returns.
 */
public class NativeObject {
    private String stringValue;
    private int intValue;

    public String getString() {
        return stringValue;
    }

    public void setString(String value) {
        this.stringValue = value;
    }

    public int getInt() {
        return intValue;
    }

    public void setInt(int value) {
        this.intValue = value;
    }
}
