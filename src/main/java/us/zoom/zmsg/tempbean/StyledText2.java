/*
 * Represents a piece of text paired with an optional style, read from a Gson JsonObject and
 * written back as one JSON object through a JsonWriter. TextStyleBean handles the style part in
 * both directions, so this class deals only with the "text" and "style" keys.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class StyledText2 {

    private String text;
    /**
     * Null unless parse found an object under "style" or setStyle was called.
     */
    private TextStyleBean style;

    /**
     * Returns null only for null input. text is set only from an JsonPrimitive value and style only from an
     * JsonObject value; any other value leaves the field null.
     */
    public static StyledText2 parse(JsonObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        Map map = jsonObj.asMap();
        StyledText2 subTitle = new StyledText2();
        if (map.containsKey("text")) {
            JsonElement textObj = jsonObj.get("text");
            if (textObj instanceof JsonPrimitive) {
                subTitle.setText(textObj.getAsString());
            }
        }
        if (map.containsKey("style")) {
            JsonElement styleObj = jsonObj.get("style");
            if (styleObj instanceof JsonObject) {
                subTitle.setStyle(TextStyleBean.fromJson(styleObj.getAsJsonObject()));
            }
        }
        return subTitle;
    }

    public String getText() {
        return text;
    }

    /**
     * Omits each null field, so an instance with neither text nor style becomes {}. The style is
     * written by TextStyleBean.toJson directly after its name.
     */
    public void write(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (style != null) {
            writer.name("style");
            style.toJson(writer);
        }
        writer.endObject();
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextStyleBean getStyle() {
        return style;
    }

    public void setStyle(TextStyleBean style) {
        this.style = style;
    }
}
