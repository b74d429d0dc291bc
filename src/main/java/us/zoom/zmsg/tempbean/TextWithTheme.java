/*
 * Pairs a text string with a theme held as an IconBean. parse reads "text" as a primitive and
 * "theme" as a nested object handed to IconBean.parse, and writeJson nests the icon's own object
 * under "theme". ExpandableList stores one of these as its overflow label.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class TextWithTheme {
    public static final String MORE_LABEL = "more";
    public static final String ELLIPSIS = "...";
    private static final String TEXT_KEY = "text";
    private static final String THEME_KEY = "theme";
    private IconBean theme;
    private String text;

    public static TextWithTheme parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        TextWithTheme textWithTheme = new TextWithTheme();
        if (jsonObject.containsKey("text")) {
            JsonElement f = obj.get("text");
            f.getClass();
            if (f instanceof JsonPrimitive) {
                textWithTheme.setText(f.getAsString());
            }
        }

        if (jsonObject.containsKey("theme")) {
            JsonElement f2 = obj.get("theme");
            f2.getClass();
            // A theme given as a string or as JSON null is ignored; for an object, IconBean.parse
            // returns an instance even for {}.
            if (f2 instanceof JsonObject) {
                JsonObject asJsonObject = f2.getAsJsonObject();
                textWithTheme.setTheme(IconBean.parse(asJsonObject));
            }
        }

        return textWithTheme;
    }

    public IconBean getTheme() {
        return this.theme;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        // The writer must be non-null. Null fields are left out, so the text "more" without a
        // theme writes {"text":"more"}.
        writer.beginObject();
        String str = this.text;
        if (str != null) {
            JsonWriter name = writer.name("text");
            name.value(str);
        }

        IconBean appIcon = this.theme;
        if (appIcon != null) {
            writer.name("theme");
            appIcon.writeJson(writer);
        }

        writer.endObject();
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
