package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Four optional string fields, stored under "id", "type", "domain" and "action".
 */
public class ActionRef {
    private
    String id;
    private
    String action;
    private
    String domain;
    private
    String type;

    /**
     * Returns null only for a null object. Each key is taken only when its value passes the sq2
     * check; any other kind leaves the field null.
     */
    public static ActionRef parse(rq2 rqVar) {
        if (rqVar == null) {
            return null;
        }
        x13 jsonObject = rqVar.p;
        ActionRef actionRef = new ActionRef();

        if (jsonObject.containsKey("id")) {
            oq2 f = rqVar.o("id");
            // As in the other parsers, a null value for a present key throws NullPointerException
            // from getClass().
            f.getClass();
            if (f instanceof sq2) {
                actionRef.setId(f.j());
            }
        }

        if (jsonObject.containsKey("type")) {
            oq2 f2 = rqVar.o("type");
            f2.getClass();
            if (f2 instanceof sq2) {
                actionRef.setType(f2.j());
            }
        }

        if (jsonObject.containsKey("domain")) {
            oq2 f3 = rqVar.o("domain");
            f3.getClass();
            if (f3 instanceof sq2) {
                actionRef.setDomain(f3.j());
            }
        }

        if (jsonObject.containsKey("action")) {
            oq2 f3 = rqVar.o("action");
            f3.getClass();
            if (f3 instanceof sq2) {
                actionRef.setAction(f3.j());
            }
        }

        return actionRef;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public void setDomain(String str) {
        this.domain = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    /**
     * The writer must be non-null. Null fields are omitted, so parse followed by writeJson keeps
     * only keys whose values passed the sq2 check.
     */
    public void writeJson(dr2 writer) {
        writer.j();
        String str = this.id;
        if (str != null) {
            dr2 name = writer.E("id");
            name.b0(str);
        }

        String str2 = this.type;
        if (str2 != null) {
            dr2 name2 = writer.E("type");
            name2.b0(str2);
        }

        String str3 = this.domain;
        if (str3 != null) {
            dr2 name3 = writer.E("domain");
            name3.b0(str3);
        }

        String str4 = this.action;
        if (str4 != null) {
            dr2 name4 = writer.E("action");
            name4.b0(str4);
        }

        writer.v();
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String str) {
        this.action = str;
    }
}
