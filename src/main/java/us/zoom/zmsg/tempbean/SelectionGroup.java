package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

import us.zoom.libtools.utils.CollectionUtils;

/**
 * Set of OptionItem choices with an initial option and a selected option.
 */
public class SelectionGroup extends TemplateElement {
    private List<OptionItem> options;
    /**
     * disabled and multiSelectable are neither parsed nor written by this class. They hold only
     * what their setters store.
     */
    private boolean disabled;
    private OptionItem selectedItem;
    private OptionItem initialOption;
    private String eventId;
    private String actionId;
    private boolean multiSelectable;

    public static SelectionGroup parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        SelectionGroup selectionGroup = TemplateElement.parse(obj, new SelectionGroup());
        if (selectionGroup == null) {
            return null;
        }

        if (jsonObject.containsKey("action_id")) {
            oq2 f = obj.o("action_id");
            f.getClass();
            if (f instanceof sq2) {
                selectionGroup.setActionId(f.j());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            oq2 f2 = obj.o("event_id");
            f2.getClass();
            if (f2 instanceof sq2) {
                selectionGroup.setEventId(f2.j());
            }
        }

        if (jsonObject.containsKey("initial_option")) {
            oq2 f3 = obj.o("initial_option");
            f3.getClass();
            if (f3 instanceof rq2) {
                rq2 asJsonObject = f3.f();
                selectionGroup.setInitialOption(OptionItem.parse(asJsonObject));
            }

        }

        // This key is read first, so "selected_item" or "selected_items", read next, overwrite it
        // when present as an object.
        if (jsonObject.containsKey("selected_radio_button_item")) {
            oq2 f4 = obj.o("selected_radio_button_item");
            f4.getClass();
            if (f4 instanceof rq2) {
                rq2 asJsonObject2 = f4.f();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject2));
            }
        }

        // selected_item takes precedence over selected_items. If "selected_item" exists but is not
        // an object, "selected_items" is never consulted and any radio-button value stays.
        // Example: {"selected_item": "x", "selected_items": {...}} leaves the selection as the
        // radio key set it.
        if (jsonObject.containsKey("selected_item")) {
            oq2 f6 = obj.o("selected_item");
            f6.getClass();
            if (f6 instanceof rq2) {
                rq2 asJsonObject4 = f6.f();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject4));
            }

        } else if (jsonObject.containsKey("selected_items")) {
            // Despite the plural key, the value is parsed into a single OptionItem, and only when
            // it is an object. An array here is ignored.
            oq2 f5 = obj.o("selected_items");
            f5.getClass();
            if (f5 instanceof rq2) {
                rq2 asJsonObject3 = f5.f();
                selectionGroup.setSelectedItem(OptionItem.parse(asJsonObject3));
            }

        }

        // Entries that are not objects, and those OptionItem.parse returns null for, are dropped.
        if (jsonObject.containsKey("options")) {
            oq2 f6 = obj.o("options");
            f6.getClass();
            if (f6 instanceof hq2) {
                hq2 jArr = f6.e();
                List<OptionItem> integers = new ArrayList<>();
                for (oq2 f7 : (ArrayList<oq2>) jArr.p) {
                    f7.getClass();
                    if (f7 instanceof rq2) {
                        rq2 of3 = f7.f();
                        OptionItem optionItem = OptionItem.parse(of3);
                        if (optionItem != null) {
                            integers.add(optionItem);
                        }
                    }
                }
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
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.write(writer);
        String str = this.actionId;
        if (str != null) {
            dr2 name = writer.E("action_id");
            name.b0(str);
        }

        String str2 = this.eventId;
        if (str2 != null) {
            dr2 name2 = writer.E("event_id");
            name2.b0(str2);
        }

        OptionItem optionItem = this.initialOption;
        if (optionItem != null) {
            writer.E("initial_option");
            optionItem.writeJson(writer);
        }

        // The selection is always written under "selected_radio_button_item", whichever key it was
        // read from. Parsing that output reads it back through the first selection branch.
        OptionItem optionItem2 = this.selectedItem;
        if (optionItem2 != null) {
            writer.E("selected_radio_button_item");
            optionItem2.writeJson(writer);
        }

        // A null or empty options list writes no "options" key at all.
        if (!CollectionUtils.isListEmpty(this.options)) {
            writer.E("options");
            writer.d();
            for (OptionItem optionItem3 : this.options) {
                optionItem3.writeJson(writer);
            }
            writer.u();
        }
        writer.v();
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
