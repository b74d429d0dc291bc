/*
 * Pairs a display text with an int value on top of the TemplateElement base fields. parse reads
 * both keys after the base parse, and write emits them inside the same object the base part writes
 * into.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class TextValueOption extends TemplateElement {
    private String text;
    private int value;

    public static TextValueOption parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        TextValueOption textValueOption = TemplateElement.parse(obj, new TextValueOption());
        if (textValueOption == null) {
            return null;
        }

        if (jsonObject.containsKey("text")) {
            JsonElement f = obj.get("text");
            f.getClass();
            if (f instanceof JsonPrimitive) {
                textValueOption.setText(f.getAsString());
            }
        }

        if (jsonObject.containsKey("value")) {
            JsonElement f2 = obj.get("value");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                // getAsInt truncates 2.9 to 2 and throws NumberFormatException for a string such
                // as "two"; an absent key leaves the value at 0.
                textValueOption.setValue(f2.getAsInt());
            }
        }

        return textValueOption;
    }

    public void setText(String str) {
        this.text = str;
    }

    public String getText() {
        return this.text;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int i) {
        this.value = i;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer makes this a no-op.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        super.write(writer);
        String str = this.text;
        if (str != null) {
            JsonWriter name = writer.name("text");
            name.value(str);
        }

        // value is written even when it was never set, so a parsed object without "value" comes
        // back with "value":0.
        writer.name("value").value(this.value);
        writer.endObject();
    }
}
