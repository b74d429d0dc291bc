package us.zoom.zmsg.tempbean;

import android.text.TextUtils;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

public class TextOption {

    private String text;
    private String value;

    /**
     * Returns null only for null input. text and value stay null unless their key holds an sq2.
     */
    public static TextOption parse(rq2 jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        x13 map = jsonObj.p;
        TextOption itemsBean = new TextOption();
        if (map.containsKey("text")) {
            oq2 subTextBean = jsonObj.o("text");
            if (subTextBean instanceof sq2) {
                itemsBean.setText(subTextBean.j());
            }
        }
        if (map.containsKey("value")) {
            oq2 subValueBean = jsonObj.o("value");
            if (subValueBean instanceof sq2) {
                itemsBean.setValue(subValueBean.j());
            }
        }

        return itemsBean;
    }

    public String getValue() {
        return value;
    }

    /**
     * Equality rests on value alone. Two options with different text but the same value are equal,
     * and TextUtils.equals treats two null values as equal too.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof TextOption) {
            TextOption tmpOption = (TextOption) object;
            return TextUtils.equals(tmpOption.getValue(), getValue());
        }
        return false;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Null fields are left out, so an option with neither field writes nothing between j() and
     * v().
     */
    public void write(dr2 writer) {
        writer.j();
        if (text != null) {
            writer.E("text").b0(text);
        }
        if (value != null) {
            writer.E("value").b0(value);
        }
        writer.v();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
