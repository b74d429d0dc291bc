package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A row of ActionButton items plus an optional event id, on top of the TemplateElement fields.
 */
public class ActionBlock extends TemplateElement {
    private static final String ITEMS = "items";
    private static final String EVENT_ID = "event_id";
    private List<ActionButton> items;

    private String eventId;

    /**
     * Returns null for null json, or when TemplateElement.parse yields null. Non-rq2 entries in
     * items are skipped, so buttons keep array order with those gaps closed.
     */
    public static ActionBlock parse(rq2 json,
                                    MessengerInstance messengerInstance) {
        if (json == null) {
            return null;
        }
        x13<String, oq2> propertiesMap = json.p;
        ActionBlock actionBlock = TemplateElement.parse(json, new ActionBlock());
        if (actionBlock == null) {
            return null;
        }
        if (propertiesMap.containsKey(ITEMS)) {
            List<ActionButton> list = new ArrayList<>();
            oq2 obj = json.o(ITEMS);
            if (obj instanceof hq2) {
                hq2 array = obj.e();
                for (int i = 0; i < array.p.size(); i++) {
                    oq2 o = array.m(i);
                    if (o instanceof rq2) {
                    ActionButton actionButton =
                            ActionButton.parse(o.f(), messengerInstance);
                    list.add(actionButton);
                }
            }
            // An items array with no usable entries still sets an empty list, which writeTo emits
            // as an empty array.
            actionBlock.setItems(list);
        }
        }
        if (propertiesMap.containsKey(EVENT_ID)) {
            oq2 obj = json.o(EVENT_ID);
            if (obj instanceof sq2) {
                actionBlock.setEventId(obj.j());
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
    public void writeTo(dr2 writer) {
        if (writer == null) {
            return;
        }
        // super.writeTo runs after writer.j(), so whatever it writes lands inside this block's
        // object, ahead of items and event_id.
        writer.j();
        super.writeTo(writer);
        if (this.items != null) {
            writer.E(ITEMS);
            writer.d();
            for (ActionButton item : this.items) {
                item.writeTo(writer);
            }
            writer.u();
        }
        if (this.eventId != null) {
            writer.E(EVENT_ID).b0(this.eventId);
        }
        writer.v();
    }

    public void setItems(List<ActionButton> items) {
        this.items = items;
    }
}
