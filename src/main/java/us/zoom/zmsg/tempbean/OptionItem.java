package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * One choice with string text and value. Unlike TextValueOption, value here is a String.
 */
public class OptionItem {
    private String text;
    private String value;

    /**
     * Never returns null for a non-null object. A value that fails the sq2 check leaves its field
     * null.
     */
    public static OptionItem parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        OptionItem optionItem = new OptionItem();
        if (jsonObject.containsKey("value")) {
            oq2 f = obj.o("value");
            f.getClass();
            if (f instanceof sq2) {
                optionItem.setValue(f.j());
            }

        }

        if (jsonObject.containsKey("text")) {
            oq2 f2 = obj.o("text");
            f2.getClass();
            if (f2 instanceof sq2) {
                optionItem.setText(f2.j());
            }

        }

        return optionItem;

    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void writeJson(dr2 writer) {
        // A null writer writes nothing, and null fields are omitted from the object.
        if (writer == null) {
            return;
        }
        writer.j();
        String str = this.value;
        if (str != null) {
            dr2 name = writer.E("value");
            name.b0(str);
        }

        String str2 = this.text;
        if (str2 != null) {
            dr2 name2 = writer.E("text");
            name2.b0(str2);
        }

        writer.v();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }
}
