/*
 * Pairs a text string with an optional TextStyleBean, read from a Gson JsonObject and written back
 * under "text" and "style".
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class StyledText {
    private TextStyleBean style;
    private String text;

    public static StyledText parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        StyledText styledText = new StyledText();

        // text must be a primitive and style a nested object; any other kind, JSON null included,
        // leaves that field null, and parse never returns null for a non-null object.
        if (jsonObject.containsKey("text")) {
            JsonElement f = obj.get("text");
            f.getClass();
            if (f instanceof JsonPrimitive) {
                styledText.setText(f.getAsString());
            }

        }

        if (jsonObject.containsKey("style")) {
            JsonElement f2 = obj.get("style");
            f2.getClass();
            if (f2 instanceof JsonObject) {
                JsonObject asJsonObject = f2.getAsJsonObject();
                styledText.setStyle(TextStyleBean.fromJson(asJsonObject));
            }

        }

        return styledText;

    }

    public String getText() {
        return this.text;
    }

    /**
     * The writer must be non-null. The style is written by TextStyleBean.toJson right after its
     * name, and null fields are left out, so an empty instance writes {}.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        String str = this.text;
        if (str != null) {
            JsonWriter name = writer.name("text");
            name.value(str);
        }

        TextStyleBean textStyleBean = this.style;
        if (textStyleBean != null) {
            writer.name("style");
            textStyleBean.toJson(writer);
        }

        writer.endObject();
    }

    public void setText(String str) {
        this.text = str;
    }

    public TextStyleBean getStyle() {
        return this.style;
    }

    public void setStyle(TextStyleBean textStyleBean) {
        this.style = textStyleBean;
    }
}
