/*
 * Holds a text style made of a color and bold and dotted flags, read from and written to JSON with
 * Gson; DividerBlock carries one as its optional style.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class TextStyle {
    private String color;
    private boolean bold;
    private boolean dotted;

    /**
     * Returns null only for null input. Keys that are absent or not JsonPrimitive leave their defaults:
     * color null, bold and dotted false.
     */
    public static TextStyle parse(JsonObject cmd) {
        if (cmd == null) return null;
        Map members = cmd.asMap();
        TextStyle result = new TextStyle();
        if (members.containsKey("color")) {
            JsonElement el = cmd.get("color");
            if (el instanceof JsonPrimitive)
                result.setColor(el.getAsString());
        }
        if (members.containsKey("bold")) {
            JsonElement el = cmd.get("bold");
            if (el instanceof JsonPrimitive)
                result.setBold(el.getAsBoolean());
        }
        if (members.containsKey("dotted")) {
            JsonElement el = cmd.get("dotted");
            if (el instanceof JsonPrimitive)
                result.setDotted(el.getAsBoolean());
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

    public void writeJson(JsonWriter jsonWriter) throws IOException {
        // A null writer writes nothing and raises no error.
        if (jsonWriter == null) return;
        jsonWriter.beginObject();
        // Color is left out when null, but bold and dotted are always written, so parsing {} and
        // writing it back gives {"bold":false,"dotted":false}.
        if (color != null)
            jsonWriter.name("color").value(color);
        jsonWriter.name("bold").value(bold);
        jsonWriter.name("dotted").value(dotted);
        jsonWriter.endObject();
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
