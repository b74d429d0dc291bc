/*
 * Holds a label, a value and a public enabled flag that callers read and write directly; the
 * boolean-only constructor leaves label and value null and sets just the flag.
 */
package us.zoom.zmsg.tempbean;

public class LabeledValue {

    private String value;
    private String label;
    public boolean enabled;

    public LabeledValue(String label, String value, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        this.value = value;
    }

    public LabeledValue(boolean def) {
        this(null, null, def);
    }


    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
