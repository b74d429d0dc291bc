/*
 * Holds a selectable option made of display text and a value, read from a Gson JsonObject and
 * written back as one JSON object. Equality and hashing use only the value, so options with the
 * same value but different text count as the same option.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import android.text.TextUtils;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class TextOption {

    private String text;
    private String value;

    /**
     * Returns null only for null input. text and value stay null unless their key holds an JsonPrimitive.
     */
    public static TextOption parse(JsonObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        Map map = jsonObj.asMap();
        TextOption itemsBean = new TextOption();
        if (map.containsKey("text")) {
            JsonElement subTextBean = jsonObj.get("text");
            if (subTextBean instanceof JsonPrimitive) {
                itemsBean.setText(subTextBean.getAsString());
            }
        }
        if (map.containsKey("value")) {
            JsonElement subValueBean = jsonObj.get("value");
            if (subValueBean instanceof JsonPrimitive) {
                itemsBean.setValue(subValueBean.getAsString());
            }
        }

        return itemsBean;
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses TextUtils.equals, so two options whose values are both null are equal. For example,
     * {"text":"A","value":"1"} equals {"text":"B","value":"1"}.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof TextOption) {
            TextOption tmpOption = (TextOption) object;
            return TextUtils.equals(tmpOption.getValue(), getValue());
        }
        return false;
    }

    /**
     * Agrees with equals: the hash comes from the value alone, and a null value hashes to 0.
     */
    @Override
    public int hashCode() {
        String tmpValue = getValue();
        return tmpValue == null ? 0 : tmpValue.hashCode();
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Omits null fields, so an option parsed from {} is written back as {}.
     */
    public void write(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (value != null) {
            writer.name("value").value(value);
        }
        writer.endObject();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
