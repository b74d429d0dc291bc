package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

/**
 * A drop-down select of a template: found by its action id; an answer goes back under its event
 * id. Its other keys (text, options, the selected item) are kept as read.
 */
public class SelectBlock extends TemplateElement {
    private static final String ACTION_ID = "action_id";
    private static final String EVENT_ID = "event_id";

    private String actionId;
    private String eventId;
    private JsonObject rest = new JsonObject();

    /** Null for a null object. */
    public static SelectBlock parse(JsonObject obj) {
        SelectBlock block = TemplateElement.parse(obj, new SelectBlock());
        if (block == null) {
            return null;
        }
        block.actionId = TemplateJson.getString(obj, ACTION_ID);
        block.eventId = TemplateJson.getString(obj, EVENT_ID);
        block.rest = TemplateJson.rest(obj, TemplateJson.BASE_KEYS, ACTION_ID, EVENT_ID);
        return block;
    }

    public String getActionId() {
        return this.actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        super.write(writer);
        TemplateJson.writeRest(writer, this.rest);
        if (this.actionId != null) {
            writer.name(ACTION_ID).value(this.actionId);
        }
        if (this.eventId != null) {
            writer.name(EVENT_ID).value(this.eventId);
        }
        writer.endObject();
    }
}
