/*
 * Models a list element whose entries are TemplateButton objects, with an item limit, an event id
 * and an overflow label. parse lets TemplateElement.parse fill the base fields and then adds its
 * own keys. write opens one JSON object, lets the base class write into it, then appends limit,
 * event_id, items and overflow. applyActionInfo reaches only the buttons already in the list, so
 * it must run after the items are set.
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

import us.zoom.libtools.utils.CollectionUtils;

public class ExpandableList extends TemplateElement {
    private static final String OVERFLOW_KEY = "overflow";
    /**
     * Defaults to 0 when the key is absent; write emits it whenever it is zero or above.
     */
    private int limit;
    private List<TemplateButton> items;
    private String eventId;
    private TextWithTheme overflow;

    public static ExpandableList parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        ExpandableList expandableList = TemplateElement.parse(obj, new ExpandableList());
        if (expandableList == null) {
            return null;
        }

        if (jsonObject.containsKey("limit")) {
            JsonElement f = obj.get("limit");
            f.getClass();
            if (f instanceof JsonPrimitive) {
                // getAsInt truncates numeric values, so 3.9 gives 3, and it throws
                // NumberFormatException for a string such as "three".
                expandableList.setLimit(f.getAsInt());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            JsonElement f2 = obj.get("event_id");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                expandableList.setEventId(f2.getAsString());
            }
        }

        if (jsonObject.containsKey("items")) {
            JsonElement f3 = obj.get("items");
            f3.getClass();
            if (f3 instanceof JsonArray) {
                List<TemplateButton> buttons = new ArrayList<>();
                JsonArray jArr = f3.getAsJsonArray();
                for (int i = 0; i < jArr.size(); i++) {
                    JsonElement f4 = jArr.get(i);
                    // A non-object entry, including a JSON null, is skipped, and a button that
                    // TemplateButton.parse returns as null is dropped too, so [{...}, "x"] gives
                    // at most one button.
                    if (!(f4 instanceof JsonObject)) {
                        continue;
                    }
                    JsonObject asJsonObject = f4.getAsJsonObject();
                    TemplateButton templateButton = TemplateButton.parse(asJsonObject);
                    if (templateButton != null) {
                        buttons.add(templateButton);
                    }

                }

                expandableList.setItems(buttons);
            }

        }

        if (jsonObject.containsKey("overflow")) {
            JsonElement f5 = obj.get("overflow");
            f5.getClass();
            if (f5 instanceof JsonObject) {
                JsonObject asJsonObject2 = f5.getAsJsonObject();
                expandableList.setOverflow(TextWithTheme.parse(asJsonObject2));

            }

        }

        return expandableList;

    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public String getEventId() {
        return this.eventId;
    }

    public List<TemplateButton> getItems() {
        return this.items;
    }

    public int getLimit() {
        return this.limit;
    }

    public TextWithTheme getOverflow() {
        return this.overflow;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    /**
     * Hands the same ActionRef to every button in list order; nothing happens when
     * CollectionUtils.isListEmpty reports the list empty.
     */
    public void applyActionInfo(ActionRef actionRef) {
        if (!CollectionUtils.isListEmpty(this.items)) {
            for (TemplateButton templateButton : this.items) {
                templateButton.setExtraMetrics(actionRef);
            }

        }

    }

    public void setItems(List<TemplateButton> list) {
        this.items = list;
    }

    public void setOverflow(TextWithTheme textWithTheme) {
        this.overflow = textWithTheme;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer makes write a no-op rather than an exception.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // The base fields go inside this object, so beginObject must come before super.write and
        // endObject after all of this class's fields.
        super.write(writer);
        // A negative limit is left out: -1 writes no "limit" key, while 0 writes "limit":0.
        if (this.limit >= 0) {
            writer.name("limit").value(this.limit);
        }
        String str = this.eventId;
        if (str != null) {
            JsonWriter name = writer.name("event_id");
            name.value(str);
        }

        // A non-null but empty list is still written as "items":[], which keeps it distinct from a
        // missing list.
        if (this.items != null) {
            writer.name("items");
            writer.beginArray();
            for (TemplateButton templateButton : this.items) {
                templateButton.writeTo(writer);
            }
            writer.endArray();
        }

        TextWithTheme expandButton = this.overflow;
        if (expandButton != null) {
            writer.name("overflow");
            expandButton.writeJson(writer);
        }

        writer.endObject();
    }
}
