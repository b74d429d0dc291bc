/*
 * Holds four optional strings, id, type, domain and action, read from a Gson JsonObject by parse
 * and written back by writeJson under the same keys. parse fills the fields only through the
 * setters, so a field stays null unless its key is present with a primitive value.
 * ExpandableList.applyActionInfo hands one instance to each of its buttons.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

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
     * Returns null only for a null object. Each key is taken only when its value passes the JsonPrimitive
     * check; any other kind leaves the field null.
     */
    public static ActionRef parse(JsonObject rqVar) {
        if (rqVar == null) {
            return null;
        }
        // The map view is used only to look up keys; every value is then read through get on the
        // original object.
        Map jsonObject = rqVar.asMap();
        ActionRef actionRef = new ActionRef();

        if (jsonObject.containsKey("id")) {
            JsonElement f = rqVar.get("id");
            // Dereferences the element, so a null element would throw NullPointerException before
            // the type check; a JSON null arrives as JsonNull, which is not a JsonPrimitive and is
            // skipped.
            f.getClass();
            if (f instanceof JsonPrimitive) {
                // getAsString also accepts numeric and boolean primitives, so "id": 42 is stored
                // as "42".
                actionRef.setId(f.getAsString());
            }
        }

        if (jsonObject.containsKey("type")) {
            JsonElement f2 = rqVar.get("type");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                actionRef.setType(f2.getAsString());
            }
        }

        if (jsonObject.containsKey("domain")) {
            JsonElement f3 = rqVar.get("domain");
            f3.getClass();
            if (f3 instanceof JsonPrimitive) {
                actionRef.setDomain(f3.getAsString());
            }
        }

        if (jsonObject.containsKey("action")) {
            JsonElement f3 = rqVar.get("action");
            f3.getClass();
            if (f3 instanceof JsonPrimitive) {
                actionRef.setAction(f3.getAsString());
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
     * only keys whose values passed the JsonPrimitive check.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        // Keys come out in the order id, type, domain, action, which is not the order parse reads
        // them in; readers that match by key name are unaffected.
        writer.beginObject();
        String str = this.id;
        if (str != null) {
            JsonWriter name = writer.name("id");
            name.value(str);
        }

        String str2 = this.type;
        if (str2 != null) {
            JsonWriter name2 = writer.name("type");
            name2.value(str2);
        }

        String str3 = this.domain;
        if (str3 != null) {
            JsonWriter name3 = writer.name("domain");
            name3.value(str3);
        }

        String str4 = this.action;
        if (str4 != null) {
            JsonWriter name4 = writer.name("action");
            name4.value(str4);
        }

        writer.endObject();
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String str) {
        this.action = str;
    }
}
