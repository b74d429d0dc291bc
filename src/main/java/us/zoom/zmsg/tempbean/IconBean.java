package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Icon reference with optional "icon" and "type" strings. LINK_KEY is neither read nor written by
 * this class.
 */
public class IconBean {
    private static final String ICON_KEY = "icon";
    public static final String LINK_KEY = "link";
    private static final String TYPE_KEY = "type";
    private String icon;
    private String type;

    /**
     * Never returns null for a non-null object. A missing value, or one that fails the sq2 check,
     * leaves that field null.
     */
    public static IconBean parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        IconBean appIcon = new IconBean();
        if (jsonObject.containsKey("icon")) {
            oq2 f = obj.o("icon");
            f.getClass();
            if (f instanceof sq2) {
                appIcon.setIcon(f.j());
            }
        }

        if (jsonObject.containsKey("type")) {
            oq2 f2 = obj.o("type");
            f2.getClass();
            if (f2 instanceof sq2) {
                appIcon.setType(f2.j());
            }
        }

        return appIcon;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String str) {
        this.type = str;
    }

    /**
     * Requires a non-null writer. Null fields are left out of the output.
     */
    public void writeJson(dr2 writer) {
        writer.j();
        String str = this.icon;
        if (str != null) {
            dr2 name = writer.E("icon");
            name.b0(str);
        }

        String str2 = this.type;
        if (str2 != null) {
            dr2 name2 = writer.E("type");
            name2.b0(str2);
        }

        writer.v();
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String str) {
        this.icon = str;
    }
}
