package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Template option pairing a text with an int value.
 */
public class TextValueOption extends TemplateElement {
    private String text;
    private int value;

    /**
     * Returns null when the object is null or the base-class parse returns null.
     */
    public static TextValueOption parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        TextValueOption textValueOption = TemplateElement.parse(obj, new TextValueOption());
        if (textValueOption == null) {
            return null;
        }

        if (jsonObject.containsKey("text")) {
            oq2 f = obj.o("text");
            f.getClass();
            if (f instanceof sq2) {
                textValueOption.setText(f.j());
            }
        }

        // Without a usable "value" key the field stays 0.
        if (jsonObject.containsKey("value")) {
            oq2 f2 = obj.o("value");
            f2.getClass();
            if (f2 instanceof sq2) {
                textValueOption.setValue(f2.d());
            }
        }

        return textValueOption;
    }

    public void setText(String str) {
        this.text = str;
    }

    public String getText() {
        return this.text;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int i) {
        this.value = i;
    }

    @Override
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.write(writer);
        String str = this.text;
        if (str != null) {
            dr2 name = writer.E("text");
            name.b0(str);
        }

        // value is always written, while text is omitted when null. An absent value and an
        // explicit 0 therefore both come back as 0 after a round trip.
        writer.E("value").Y(this.value);
        writer.v();
    }
}
