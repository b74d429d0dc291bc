/*
 * Reads a group label and a list of text options out of a Gson JsonObject and writes them back
 * through a streaming JsonWriter. parse builds the object field by field and hands each object
 * entry of "items" to TextOption.parse. write mirrors it by emitting only the non-null fields and
 * passing each option to TextOption.write.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public class ItemGroup {

    private String group;
    private List<TextOption> items;

    /**
     * Returns null only for null input; otherwise it returns a new group whose fields stay null
     * when their key is absent.
     */
    public static ItemGroup parse(JsonObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        Map map = jsonObj.asMap();
        ItemGroup itemGroup = new ItemGroup();
        if (map.containsKey("group")) {
            JsonElement groupObject = jsonObj.get("group");
            // Unlike the other fields, group is taken from any non-null value, not only an JsonPrimitive.
            if (groupObject != null) {
                itemGroup.setGroup(groupObject.getAsString());
            }
        }

        if (map.containsKey("items")) {
            List<TextOption> items = new ArrayList<>();
            // items must hold an JsonArray, or the cast throws ClassCastException. Entries that are
            // not objects are skipped; the rest keep their input order.
            JsonArray listObj = (JsonArray) map.get("items");
            for (int i = 0; i < listObj.size(); i++) {
                JsonElement subObj = listObj.get(i);
                if (!(subObj instanceof JsonObject)) {
                    continue;
                }
                TextOption textOption = TextOption.parse(subObj.getAsJsonObject());
                items.add(textOption);
            }
            // A present but empty items array still gives an empty, non-null list, so write later
            // emits "items": [] rather than leaving the key out.
            itemGroup.setItems(items);
        }

        return itemGroup;
    }

    public List<TextOption> getItems() {
        return items;
    }

    /**
     * Emits one complete JSON object, so the writer must be at a point where a value is allowed,
     * such as after a name or inside an array.
     */
    public void write(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (group != null) {
            writer.name("group").value(group);
        }
        if (items != null) {
            writer.name("items");
            writer.beginArray();
            for (TextOption itemsBean : items) {
                itemsBean.write(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setItems(List<TextOption> items) {
        this.items = items;
    }
}
