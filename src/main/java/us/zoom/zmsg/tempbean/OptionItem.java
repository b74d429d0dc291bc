/*
 * Pairs a value string with a display text, parsed from and written to JSON under "value" and
 * "text"; SelectionGroup uses it for its options, its initial option and its selected item.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class OptionItem {
    private String text;
    private String value;

    /**
     * Never returns null for a non-null object. A value that fails the JsonPrimitive check leaves its field
     * null.
     */
    public static OptionItem parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        OptionItem optionItem = new OptionItem();
        if (jsonObject.containsKey("value")) {
            JsonElement f = obj.get("value");
            f.getClass();
            // A numeric value such as 2 is stored as the string "2", and writeJson then writes it
            // back as a JSON string, not a number.
            if (f instanceof JsonPrimitive) {
                optionItem.setValue(f.getAsString());
            }

        }

        if (jsonObject.containsKey("text")) {
            JsonElement f2 = obj.get("text");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                optionItem.setText(f2.getAsString());
            }

        }

        return optionItem;

    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        // A null writer returns at once without writing anything.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        String str = this.value;
        // Null fields are skipped, so an item parsed from {} writes {}.
        if (str != null) {
            JsonWriter name = writer.name("value");
            name.value(str);
        }

        String str2 = this.text;
        if (str2 != null) {
            JsonWriter name2 = writer.name("text");
            name2.value(str2);
        }

        writer.endObject();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }
}
