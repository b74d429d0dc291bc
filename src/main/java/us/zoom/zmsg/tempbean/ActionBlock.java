/*
 * Builds an action block from JSON: TemplateElement.parse fills the shared element fields on a
 * fresh instance, then parse adds the button list and the event id, building each button with
 * ActionButton.parse. write emits the same keys inside one object and passes each button to
 * ActionButton.writeTo, so a parsed block can be written back in the shape parse accepts.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ActionBlock extends TemplateElement {
    private static final String ITEMS = "items";
    private static final String EVENT_ID = "event_id";
    /**
     * Stays null unless the input held an items array; an array with no object entries gives an
     * empty list instead.
     */
    private List<ActionButton> items;

    private String eventId;

    /**
     * Returns null for null json, or when TemplateElement.parse yields null. Non-JsonObject entries in
     * items are skipped, so buttons keep array order with those gaps closed.
     */
    public static ActionBlock parse(JsonObject json,
                                    MessengerInstance messengerInstance) {
        if (json == null) {
            return null;
        }
        Map<String, JsonElement> propertiesMap = json.asMap();
        ActionBlock actionBlock = TemplateElement.parse(json, new ActionBlock());
        if (actionBlock == null) {
            return null;
        }
        // A present key whose value is not an array, JSON null included, leaves items untouched.
        if (propertiesMap.containsKey(ITEMS)) {
            List<ActionButton> list = new ArrayList<>();
            JsonElement obj = json.get(ITEMS);
            if (obj instanceof JsonArray) {
                JsonArray array = obj.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement o = array.get(i);
                    if (o instanceof JsonObject) {
                    ActionButton actionButton =
                            ActionButton.parse(o.getAsJsonObject(), messengerInstance);
                    list.add(actionButton);
                }
            }
            actionBlock.setItems(list);
        }
        }
        if (propertiesMap.containsKey(EVENT_ID)) {
            JsonElement obj = json.get(EVENT_ID);
            // getAsString turns a numeric primitive into its text, so event_id 42 is stored as
            // "42"; JSON null is a JsonNull, not a JsonPrimitive, and is skipped.
            if (obj instanceof JsonPrimitive) {
                actionBlock.setEventId(obj.getAsString());
            }
        }
        return actionBlock;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public List<ActionButton> getItems() {
        return items;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        // super.write runs after writer.beginObject(), so whatever it writes lands inside this block's
        // object, ahead of items and event_id.
        writer.beginObject();
        super.write(writer);
        // An empty list still writes "items": [], while a null list omits the key, so an input
        // without an items array round-trips without one.
        if (this.items != null) {
            writer.name(ITEMS);
            writer.beginArray();
            for (ActionButton item : this.items) {
                item.writeTo(writer);
            }
            writer.endArray();
        }
        if (this.eventId != null) {
            writer.name(EVENT_ID).value(this.eventId);
        }
        writer.endObject();
    }

    public void setItems(List<ActionButton> items) {
        this.items = items;
    }
}
