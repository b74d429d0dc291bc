/*
 * Models a divider element of a message template: the shared element fields plus an optional text
 * style, read from and written to JSON with Gson. parse fills the base fields before the style,
 * and write emits them in the same order inside one JSON object.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public class DividerBlock extends TemplateElement {
    private TextStyle style;

    /**
     * Returns null when the input is null or the base parse fails. A missing or non-JsonObject "style"
     * leaves the style null.
     */
    public static DividerBlock parse(JsonObject obj) {
        if (obj == null) return null;

        DividerBlock block = TemplateElement.parse(obj, new DividerBlock());
        if (block == null) return null;

        Map members = obj.asMap();
        if (members.containsKey("style")) {
            JsonElement el = obj.get("style");
            if (el instanceof JsonObject) {
                JsonObject hotCommand = el.getAsJsonObject();
                block.setStyle(TextStyle.parse(hotCommand));
            }
        }

        return block;
    }

    public TextStyle getStyle() {
        return style;
    }

    @Override
    public void write(JsonWriter jsonWriter) throws IOException {
        if (jsonWriter == null) return;
        jsonWriter.beginObject();
        // The base fields are written before "style" inside the object opened just above, so both
        // land in one object; a null style omits the key rather than writing a JSON null.
        super.write(jsonWriter);
        if (style != null) {
            jsonWriter.name("style");
            style.writeJson(jsonWriter);
        }
        jsonWriter.endObject();
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }
}
