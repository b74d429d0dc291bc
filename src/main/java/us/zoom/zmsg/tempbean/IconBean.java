/*
 * Holds an icon string and a type string, read from a Gson JsonObject and written back under the
 * keys "icon" and "type"; TextWithTheme nests one of these under its "theme" key.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class IconBean {
    private static final String ICON_KEY = "icon";
    public static final String LINK_KEY = "link";
    private static final String TYPE_KEY = "type";
    private String icon;
    private String type;

    /**
     * Never returns null for a non-null object. A missing value, or one that fails the JsonPrimitive check,
     * leaves that field null.
     */
    public static IconBean parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        IconBean appIcon = new IconBean();
        if (jsonObject.containsKey("icon")) {
            JsonElement f = obj.get("icon");
            f.getClass();
            // Numbers and booleans are primitives too, so "icon": 7 is kept as "7"; a nested
            // object or a JSON null is ignored.
            if (f instanceof JsonPrimitive) {
                appIcon.setIcon(f.getAsString());
            }
        }

        if (jsonObject.containsKey("type")) {
            JsonElement f2 = obj.get("type");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                appIcon.setType(f2.getAsString());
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

    public void writeJson(JsonWriter writer) throws IOException {
        // The writer must be non-null, because unlike OptionItem.writeJson this method has no
        // guard. Null fields are left out, so an empty IconBean writes {}.
        writer.beginObject();
        String str = this.icon;
        if (str != null) {
            JsonWriter name = writer.name("icon");
            name.value(str);
        }

        String str2 = this.type;
        if (str2 != null) {
            JsonWriter name2 = writer.name("type");
            name2.value(str2);
        }

        writer.endObject();
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String str) {
        this.icon = str;
    }
}
