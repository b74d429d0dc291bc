package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

public class StyledText2 {

    private String text;
    private TextStyleBean style;

    /**
     * Returns null only for null input. text is set only from an sq2 value and style only from an
     * rq2 value; any other value leaves the field null.
     */
    public static StyledText2 parse(rq2 jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        x13 map = jsonObj.p;
        StyledText2 subTitle = new StyledText2();
        if (map.containsKey("text")) {
            oq2 textObj = jsonObj.o("text");
            if (textObj instanceof sq2) {
                subTitle.setText(textObj.j());
            }
        }
        if (map.containsKey("style")) {
            oq2 styleObj = jsonObj.o("style");
            if (styleObj instanceof rq2) {
                subTitle.setStyle(TextStyleBean.fromJson(styleObj.f()));
            }
        }
        return subTitle;
    }

    public String getText() {
        return text;
    }

    /**
     * Only non-null fields are written, so a parse followed by a write never adds a key the input
     * lacked.
     */
    public void write(dr2 writer) {
        writer.j();
        if (text != null) {
            writer.E("text").b0(text);
        }
        if (style != null) {
            writer.E("style");
            style.toJson(writer);
        }
        writer.v();
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextStyleBean getStyle() {
        return style;
    }

    public void setStyle(TextStyleBean style) {
        this.style = style;
    }
}
