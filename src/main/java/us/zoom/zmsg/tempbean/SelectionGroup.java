/*
 * Models a group of selectable options: parse fills the TemplateElement base part, then reads ids,
 * an initial option, a selected item and the option list, each option built by OptionItem.parse;
 * write emits the same data inside one JSON object. The selected item can come from three input
 * keys but is written only under "selected_radio_button_item", so the output of write parses back
 * into the same field. disabled and multiSelectable are set only through their setters; neither
 * parse nor write touches them.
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

public class SelectionGroup extends TemplateElement {
    private List<OptionItem> options;
    private boolean disabled;
    private OptionItem selectedItem;
    private OptionItem initialOption;
    private String eventId;
    private String actionId;
    private boolean multiSelectable;

    public static SelectionGroup parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        // A null from the base parse ends parsing with null.
        SelectionGroup selectionGroup = TemplateElement.parse(obj, new SelectionGroup());
        if (selectionGroup == null) {
            return null;
        }

        // Action and event ids are taken from any primitive, so a numeric id becomes a string such
        // as "17".
        if (jsonObject.containsKey("action_id")) {
            JsonElement f = obj.get("action_id");
            f.getClass();
            if (f instanceof JsonPrimitive) {
                selectionGroup.setActionId(f.getAsString());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            JsonElement f2 = obj.get("event_id");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                selectionGroup.setEventId(f2.getAsString());
            }
        }

        // initial_option must be an object; any other kind leaves it null.
        if (jsonObject.containsKey("initial_option")) {
            JsonElement f3 = obj.get("initial_option");
            f3.getClass();
            if (f3 instanceof JsonObject) {
                JsonObject asJsonObject = f3.getAsJsonObject();
                selectionGroup.setInitialOption(OptionItem.parse(asJsonObject));
            }

        }

        // Read first, so a later "selected_item" or "selected_items" object overrides it; when
        // both this key and selected_item are present, selected_item wins.
        if (jsonObject.containsKey("selected_radio_button_item")) {
            JsonElement f4 = obj.get("selected_radio_button_item");
            f4.getClass();
            if (f4 instanceof JsonObject) {
                JsonObject asJsonObject2 = f4.getAsJsonObject();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject2));
            }
        }

        if (jsonObject.containsKey("selected_item")) {
            JsonElement f6 = obj.get("selected_item");
            f6.getClass();
            if (f6 instanceof JsonObject) {
                JsonObject asJsonObject4 = f6.getAsJsonObject();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject4));
            }

        } else if (jsonObject.containsKey("selected_items")) {
            // Consulted only when "selected_item" is absent, and only if it holds a single object;
            // an array here leaves the selected item as it was.
            JsonElement f5 = obj.get("selected_items");
            f5.getClass();
            if (f5 instanceof JsonObject) {
                JsonObject asJsonObject3 = f5.getAsJsonObject();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject3));
            }

        }

        if (jsonObject.containsKey("options")) {
            JsonElement f6 = obj.get("options");
            f6.getClass();
            if (f6 instanceof JsonArray) {
                JsonArray jArr = f6.getAsJsonArray();
                List<OptionItem> integers = new ArrayList<>();
                for (JsonElement f7 : jArr) {
                    f7.getClass();
                    // Entries that are not objects are skipped, so [{...}, "a", {...}] gives two
                    // options in array order.
                    if (f7 instanceof JsonObject) {
                        JsonObject of3 = f7.getAsJsonObject();
                        OptionItem optionItem = OptionItem.parse(of3);
                        if (optionItem != null) {
                            integers.add(optionItem);
                        }
                    }
                }
                // An empty array gives an empty list here, but write leaves empty lists out, so a
                // parse, write and parse cycle turns it into null.
                selectionGroup.setOptions(integers);
            }
        }
        return selectionGroup;
    }

    public void setMultiSelectable(boolean z) {
        this.multiSelectable = z;
    }

    public void setSelectedItem(OptionItem optionItem) {
        this.selectedItem = optionItem;
    }

    public void setActionId(String str) {
        this.actionId = str;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public OptionItem getInitialOption() {
        return this.initialOption;
    }

    public List<OptionItem> getOptions() {
        return this.options;
    }

    public OptionItem getSelectedItem() {
        return this.selectedItem;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public boolean isMultiSelectable() {
        return this.multiSelectable;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer makes write a no-op.
        if (writer == null) {
            return;
        }
        // Opening the object before super.write puts the base fields inside it; endObject closes
        // it after this class's own fields.
        writer.beginObject();
        super.write(writer);
        String str = this.actionId;
        if (str != null) {
            JsonWriter name = writer.name("action_id");
            name.value(str);
        }

        String str2 = this.eventId;
        if (str2 != null) {
            JsonWriter name2 = writer.name("event_id");
            name2.value(str2);
        }

        OptionItem optionItem = this.initialOption;
        if (optionItem != null) {
            writer.name("initial_option");
            optionItem.writeJson(writer);
        }

        OptionItem optionItem2 = this.selectedItem;
        if (optionItem2 != null) {
            // The item is written under this key whatever key it was read from, so "selected_item"
            // input comes back as "selected_radio_button_item".
            writer.name("selected_radio_button_item");
            optionItem2.writeJson(writer);
        }

        // The options key is omitted when the list is null or empty, unlike ExpandableList.write,
        // which writes an empty array.
        if (!CollectionUtils.isListEmpty(this.options)) {
            writer.name("options");
            writer.beginArray();
            for (OptionItem optionItem3 : this.options) {
                optionItem3.writeJson(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public void setInitialOption(OptionItem optionItem) {
        this.initialOption = optionItem;
    }

    public void setOptions(List<OptionItem> list) {
        this.options = list;
    }

    public void setDisabled(boolean z) {
        this.disabled = z;
    }
}
