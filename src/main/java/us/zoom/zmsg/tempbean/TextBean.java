package us.zoom.zmsg.tempbean;

import java.io.IOException;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;

/**
 * A single optional string under the key "text". writeTo leaves the key out when text is null, and
 * parse leaves text null when the value is not sq2.
 */
public class TextBean {
    private String text;

    public TextBean() {
    }

    public void writeTo(dr2 InWriter) throws IOException {
        InWriter.j();
        if (this.text != null) {
            InWriter.E("text").b0(this.text);
        }
        InWriter.v();
    }

    public static TextBean parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        TextBean tb = new TextBean();
        if (obj.p.containsKey("text")) {
            oq2 text = obj.o("text");
            if (text instanceof sq2) {
                tb.setText(text.j());
            }
        }
        return tb;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text2) {
        this.text = text2;
    }
}
