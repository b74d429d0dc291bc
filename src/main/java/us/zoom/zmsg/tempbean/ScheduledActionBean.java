package us.zoom.zmsg.tempbean;

import java.io.IOException;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * A template element holding optional action and event ids plus an hour and minute. The keys
 * written in write are the same ones parse reads.
 */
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
     * A null writer is ignored. Inherited fields are written first, then the ids, each omitted
     * when null. Hour and min are always written, widened to long.
     */
    @Override
    public void write(dr2 InWriter) throws IOException {
        if (InWriter == null) {
            return;
        }
        InWriter.j();
        super.write(InWriter);
        if (this.actionId != null) {
            InWriter.E("action_id").b0(this.actionId);
        }
        if (this.eventId != null) {
            InWriter.E("event_id").b0(this.eventId);
        }
        InWriter.E("hour").Y((long) this.hour);
        InWriter.E("min").Y((long) this.min);
        InWriter.v();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Returns null for a null node or when TemplateElement.parse yields null. A key that is absent
     * or not an sq2 value leaves the field at its default, so hour and min stay 0.
     */
    public static ScheduledActionBean parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 named = obj.p;
        ScheduledActionBean sArray = TemplateElement.parse(obj, new ScheduledActionBean());
        if (sArray == null) {
            return null;
        }
        if (named.containsKey("action_id")) {
            oq2 _action_id = obj.o("action_id");
            if (_action_id instanceof sq2) {
                sArray.setActionId(_action_id.j());
            }
        }
        if (named.containsKey("event_id")) {
            oq2 _event_id = obj.o("event_id");
            if (_event_id instanceof sq2) {
                sArray.setEventId(_event_id.j());
            }
        }
        if (named.containsKey("hour")) {
            oq2 _hour = obj.o("hour");
            if (_hour instanceof sq2) {
                sArray.setHour(_hour.d());
            }
        }
        if (named.containsKey("min")) {
            oq2 _min = obj.o("min");
            if (_min instanceof sq2) {
                sArray.setMin(_min.d());
            }
        }

        return sArray;
    }
}
