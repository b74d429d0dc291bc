package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

/**
 * The second line of a template's head: its text, with its other keys (style, ...) kept as read.
 */
public class MessageSubInfo {
    private static final String TEXT = "text";

    private String text;
    private JsonObject rest = new JsonObject();

    /** Null for a null object. */
    public static MessageSubInfo parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        MessageSubInfo info = new MessageSubInfo();
        info.text = TemplateJson.getString(obj, TEXT);
        info.rest = TemplateJson.rest(obj, java.util.Collections.emptySet(), TEXT);
        return info;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.text != null) {
            writer.name(TEXT).value(this.text);
        }
        TemplateJson.writeRest(writer, this.rest);
        writer.endObject();
    }
}
