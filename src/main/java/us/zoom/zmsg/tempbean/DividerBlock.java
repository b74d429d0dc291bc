package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.x13;

/**
 * A body element whose only field beyond the base ones is an optional style.
 */
public class DividerBlock extends TemplateElement {
    private TextStyle style;

    /**
     * Returns null when the input is null or the base parse fails. A missing or non-rq2 "style"
     * leaves the style null.
     */
    public static DividerBlock parse(rq2 obj) {
        if (obj == null) return null;

        DividerBlock block = TemplateElement.parse(obj, new DividerBlock());
        if (block == null) return null;

        x13 members = obj.p;
        if (members.containsKey("style")) {
            oq2 el = obj.o("style");
            if (el instanceof rq2) {
                rq2 hotCommand = el.f();
                block.setStyle(TextStyle.parse(hotCommand));
            }
        }

        return block;
    }

    public TextStyle getStyle() {
        return style;
    }

    @Override
    public void write(dr2 jsonWriter) {
        if (jsonWriter == null) return;
        // Base fields and style go into one object that this method opens and closes itself.
        jsonWriter.j();
        super.write(jsonWriter);
        if (style != null) {
            jsonWriter.E("style");
            style.writeJson(jsonWriter);
        }
        jsonWriter.v();
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }
}
