/*
 * Models a scheduled-action element built on TemplateElement, identified by action and event ids
 * and carrying an hour and a minute. parse lets TemplateElement.parse build the base part and then
 * copies action_id, event_id, hour and min from primitive values. write opens one object, lets the
 * superclass add its part, and then writes those same four keys.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class ScheduledActionBean extends TemplateElement {
    private String actionId;
    private String eventId;
    private int hour;
    private int min;
    private boolean enabled;
    private boolean muted;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public int getHour() {
        return this.hour;
    }

    public int getMin() {
        return this.min;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * A null writer is ignored. The id keys are skipped when null, while hour and min are always
     * written as JSON integers. A bean whose time was never set gives 0 and 0, and a time of 09:30
     * gives 9 and 30.
     */
    @Override
    public void write(JsonWriter InWriter) throws IOException {
        if (InWriter == null) {
            return;
        }
        InWriter.beginObject();
        // This call comes after beginObject, so the superclass output shares this object and
        // precedes the action keys.
        super.write(InWriter);
        if (this.actionId != null) {
            InWriter.name("action_id").value(this.actionId);
        }
        if (this.eventId != null) {
            InWriter.name("event_id").value(this.eventId);
        }
        InWriter.name("hour").value((long) this.hour);
        InWriter.name("min").value((long) this.min);
        InWriter.endObject();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Returns null for a null node or when TemplateElement.parse yields null. A key that is absent
     * or not an JsonPrimitive value leaves the field at its default, so hour and min stay 0.
     */
    public static ScheduledActionBean parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map named = obj.asMap();
        // The fresh instance is handed to the superclass parser, and its non-null result receives
        // the fields read below.
        ScheduledActionBean sArray = TemplateElement.parse(obj, new ScheduledActionBean());
        if (sArray == null) {
            return null;
        }
        if (named.containsKey("action_id")) {
            JsonElement _action_id = obj.get("action_id");
            if (_action_id instanceof JsonPrimitive) {
                sArray.setActionId(_action_id.getAsString());
            }
        }
        if (named.containsKey("event_id")) {
            JsonElement _event_id = obj.get("event_id");
            if (_event_id instanceof JsonPrimitive) {
                sArray.setEventId(_event_id.getAsString());
            }
        }
        if (named.containsKey("hour")) {
            JsonElement _hour = obj.get("hour");
            if (_hour instanceof JsonPrimitive) {
                // getAsInt truncates a fractional number such as 9.5 to 9. It throws
                // NumberFormatException for non-numeric text, and the exception propagates out of
                // parse.
                sArray.setHour(_hour.getAsInt());
            }
        }
        if (named.containsKey("min")) {
            JsonElement _min = obj.get("min");
            if (_min instanceof JsonPrimitive) {
                sArray.setMin(_min.getAsInt());
            }
        }

        return sArray;
    }
}
