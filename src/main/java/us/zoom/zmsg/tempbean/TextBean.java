package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A single optional string under the key "text". writeTo leaves the key out when text is null, and
 * parse leaves text null when the value is not JsonPrimitive.
 */
public class TextBean {
    private String text;

    public TextBean() {
    }

    public void writeTo(JsonWriter InWriter) throws IOException {
        InWriter.beginObject();
        if (this.text != null) {
            InWriter.name("text").value(this.text);
        }
        InWriter.endObject();
    }

    public static TextBean parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        TextBean tb = new TextBean();
        if (obj.has("text")) {
            JsonElement text = obj.get("text");
            if (text instanceof JsonPrimitive) {
                tb.setText(text.getAsString());
            }
        }
        return tb;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text2) {
        this.text = text2;
    }
}
