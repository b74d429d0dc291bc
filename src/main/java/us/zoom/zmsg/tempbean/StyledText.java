package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Text paired with an optional TextStyleBean.
 */
public class StyledText {
    private TextStyleBean style;
    private String text;

    /**
     * Returns a non-null instance for any non-null object. A "style" value that is not an object
     * is ignored.
     */
    public static StyledText parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        StyledText styledText = new StyledText();

        if (jsonObject.containsKey("text")) {
            oq2 f = obj.o("text");
            f.getClass();
            if (f instanceof sq2) {
                styledText.setText(f.j());
            }

        }

        if (jsonObject.containsKey("style")) {
            oq2 f2 = obj.o("style");
            f2.getClass();
            if (f2 instanceof rq2) {
                rq2 asJsonObject = f2.f();
                styledText.setStyle(TextStyleBean.fromJson(asJsonObject));
            }

        }

        return styledText;

    }

    public String getText() {
        return this.text;
    }

    /**
     * The writer must be non-null. The style's value under "style" comes from
     * TextStyleBean.toJson, and null fields are omitted.
     */
    public void writeJson(dr2 writer) {
        writer.j();
        String str = this.text;
        if (str != null) {
            dr2 name = writer.E("text");
            name.b0(str);
        }

        TextStyleBean textStyleBean = this.style;
        if (textStyleBean != null) {
            writer.E("style");
            textStyleBean.toJson(writer);
        }

        writer.v();
    }

    public void setText(String str) {
        this.text = str;
    }

    public TextStyleBean getStyle() {
        return this.style;
    }

    public void setStyle(TextStyleBean textStyleBean) {
        this.style = textStyleBean;
    }
}
