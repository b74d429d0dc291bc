package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Text with an optional theme icon, read from "text" and "theme".
 */
public class TextWithTheme {
    public static final String MORE_LABEL = "more";
    public static final String ELLIPSIS = "...";
    private static final String TEXT_KEY = "text";
    private static final String THEME_KEY = "theme";
    private IconBean theme;
    private String text;

    /**
     * Returns a non-null instance for any non-null object. A "theme" value that is not a JSON
     * object is ignored, and the theme stays null.
     */
    public static TextWithTheme parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        TextWithTheme textWithTheme = new TextWithTheme();
        if (jsonObject.containsKey("text")) {
            oq2 f = obj.o("text");
            f.getClass();
            if (f instanceof sq2) {
                textWithTheme.setText(f.j());
            }
        }

        if (jsonObject.containsKey("theme")) {
            oq2 f2 = obj.o("theme");
            f2.getClass();
            if (f2 instanceof rq2) {
                rq2 asJsonObject = f2.f();
                textWithTheme.setTheme(IconBean.parse(asJsonObject));
            }
        }

        return textWithTheme;
    }

    public IconBean getTheme() {
        return this.theme;
    }

    /**
     * The writer must be non-null, since nothing guards it here. Null fields are left out, so an
     * empty instance writes an object with no keys.
     */
    public void writeJson(dr2 writer) {
        writer.j();
        String str = this.text;
        if (str != null) {
            dr2 name = writer.E("text");
            name.b0(str);
        }

        IconBean appIcon = this.theme;
        if (appIcon != null) {
            writer.E("theme");
            appIcon.writeJson(writer);
        }

        writer.v();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setTheme(IconBean appIcon) {
        this.theme = appIcon;
    }
}
