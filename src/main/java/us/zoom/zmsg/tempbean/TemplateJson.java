package us.zoom.zmsg.tempbean;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

/**
 * Keys of a template object that its element class does not model: kept as read, so that writing
 * the template back gives them back unchanged.
 */
final class TemplateJson {
    /** The keys TemplateElement itself reads and writes. */
    static final Set<String> BASE_KEYS = new HashSet<>(Arrays.asList("type", "fall_back", "version", "min_vers"));

    private TemplateJson() {
    }

    /** A copy of the object without the given keys; an empty object for null. */
    static JsonObject rest(JsonObject source, Set<String> handled, String... more) {
        JsonObject rest = new JsonObject();
        if (source == null) {
            return rest;
        }
        Set<String> skip = new HashSet<>(handled);
        skip.addAll(Arrays.asList(more));
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            if (!skip.contains(entry.getKey())) {
                rest.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return rest;
    }

    /** Writes each kept key with its value, inside the object the caller has begun. */
    static void writeRest(JsonWriter writer, JsonObject rest) throws IOException {
        if (rest == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : rest.entrySet()) {
            writer.name(entry.getKey());
            TypeAdapters.JSON_ELEMENT.write(writer, entry.getValue());
        }
    }

    /** The string value of a key, or null when it is absent or not a primitive. */
    static String getString(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
