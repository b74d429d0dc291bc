package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * One message a template element quotes inside its text (an entry of "extracted_messages"). The
 * entry keeps every key it was read with, so writing it gives back the object it came from; its
 * "text" is the message as written (it may hold markdown) and the display text is that text once
 * the markdown step has run on it.
 */
public class ExtractedMessage {
    private static final String TEXT = "text";

    private final JsonObject properties;
    private String displayText;

    private ExtractedMessage(JsonObject properties) {
        this.properties = properties;
    }

    /** Null for a null object; otherwise an entry holding a copy of the object's keys. */
    public static ExtractedMessage parse(JsonObject obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        return new ExtractedMessage(obj.deepCopy());
    }

    /** The message's text as written; null when the entry has no string "text". */
    public String getText() {
        JsonElement text = this.properties.get(TEXT);
        return text != null && text.isJsonPrimitive() ? text.getAsString() : null;
    }

    /** The text to show: set by the markdown step; the text as written before it runs. */
    public String getDisplayText() {
        return this.displayText != null ? this.displayText : getText();
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    /** Writes the entry as the object it was read from. */
    public void writeTo(JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, this.properties);
    }
}
