package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

public class TextStyle {
    private String color;
    private boolean bold;
    private boolean dotted;

    /**
     * Returns null only for null input. Keys that are absent or not sq2 leave their defaults:
     * color null, bold and dotted false.
     */
    public static TextStyle parse(rq2 cmd) {
        if (cmd == null) return null;
        x13 members = cmd.p;
        TextStyle result = new TextStyle();
        if (members.containsKey("color")) {
            oq2 el = cmd.o("color");
            if (el instanceof sq2)
                result.setColor(el.j());
        }
        if (members.containsKey("bold")) {
            oq2 el = cmd.o("bold");
            if (el instanceof sq2)
                result.setBold(el.b());
        }
        if (members.containsKey("dotted")) {
            oq2 el = cmd.o("dotted");
            if (el instanceof sq2)
                result.setDotted(el.b());
        }

        return result;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isDotted() {
        return this.dotted;
    }

    public void setDotted(boolean value) {
        this.dotted = value;
    }

    /**
     * Color is written only when set, but bold and dotted are always written. A parsed style with
     * no flags therefore comes back with explicit false values.
     */
    public void writeJson(dr2 jsonWriter) {
        if (jsonWriter == null) return;
        jsonWriter.j();
        if (color != null)
            jsonWriter.E("color").b0(color);
        jsonWriter.E("bold").c0(bold);
        jsonWriter.E("dotted").c0(dotted);
        jsonWriter.v();
    }

    public String getColor() {
        return color;
    }

    public void setColor(String value) {
        this.color = value;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

}
