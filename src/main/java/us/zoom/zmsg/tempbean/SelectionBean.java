/*
 * Holds a selection element: action and event ids, a minimum and maximum selection count, a style
 * string, the list of options and the list of selected items. fromJson lets TemplateElement's
 * parse fill the shared fields, then reads each key. It turns JSON arrays into lists of
 * OptionItem2 through OptionItem2.fromJson, keeping only the elements that are JSON objects. write
 * puts the parent's output, this bean's scalars and its options into one JSON object. The selected
 * items are filled only by fromJson or setSelectedItems.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

import us.zoom.libtools.utils.CollectionUtils;

public class SelectionBean extends TemplateElement {
  public static final String TYPE_TOGGLE_SWITCH = "toggle_switch";

  public static final String TYPE_CHECKBOX = "checkbox";

  private String actionId;
  private String eventId;
  /**
   * Both counts stay 0 when their keys are absent.
   */
  private int minSelected = 0;
  private int maxSelected = 0;
  private List<OptionItem2> options;
  /**
   * Stays null until selected items are parsed or set, so readers must handle null as well as an
   * empty list.
   */
  private List<OptionItem2> selectedItems = null;
  private String style;

  public static SelectionBean fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // A null from parse makes fromJson return null without reading any key.
    SelectionBean selectionBean = parse(jsonObject, new SelectionBean());
    if (selectionBean != null) {
      if (members.containsKey("action_id")) {
        JsonElement jsonElement = jsonObject.get("action_id");
        if (jsonElement instanceof JsonPrimitive) {
          selectionBean.setActionId(jsonElement.getAsString());
        }
      }
      if (members.containsKey("event_id")) {
        JsonElement jsonElement = jsonObject.get("event_id");
        if (jsonElement instanceof JsonPrimitive) {
          selectionBean.setEventId(jsonElement.getAsString());
        }
      }
      if (members.containsKey("min_selected")) {
        JsonElement jsonElement = jsonObject.get("min_selected");
        if (jsonElement instanceof JsonPrimitive) {
          selectionBean.setMinSelected(jsonElement.getAsInt());
        }
      }
      if (members.containsKey("max_selected")) {
        JsonElement jsonElement = jsonObject.get("max_selected");
        if (jsonElement instanceof JsonPrimitive) {
          selectionBean.setMaxSelected(jsonElement.getAsInt());
        }
      }
      if (members.containsKey("style")) {
        JsonElement jsonElement = jsonObject.get("style");
        if (jsonElement instanceof JsonPrimitive) {
          selectionBean.setStyle(jsonElement.getAsString());
        }
      }
      if (members.containsKey("options")) {
        JsonElement jsonElement = jsonObject.get("options");
        if (jsonElement instanceof JsonArray) {
          // Array elements that are not JSON objects, such as strings or nulls, are dropped; for
          // example, an options array ["a", {"value":"1"}] yields a one-item list.
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonElement element : jsonElement.getAsJsonArray()) {
            if (element instanceof JsonObject) {
              OptionItem2 bean = OptionItem2.fromJson(element.getAsJsonObject());
              if (bean != null) {
                buttonItems.add(bean);
              }
            }
          }
          // An empty array still sets an empty list; only a missing key or a non-array value
          // leaves options null.
          selectionBean.setOptions(buttonItems);
        }
      }
      // "selected_items" is only read when "selected_item" is absent
      if (members.containsKey("selected_item")) {
        // If "selected_item" is present but is not an array, selectedItems stays null and
        // "selected_items" is still ignored, because the else branch is not taken.
        JsonElement jsonElement = jsonObject.get("selected_item");
        if (jsonElement instanceof JsonArray) {
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonElement element : jsonElement.getAsJsonArray()) {
            if (element instanceof JsonObject) {
              OptionItem2 bean = OptionItem2.fromJson(element.getAsJsonObject());
              if (bean != null) {
                buttonItems.add(bean);
              }
            }
          }
          selectionBean.setSelectedItems(buttonItems);
        }
      } else if (members.containsKey("selected_items")) {
        JsonElement jsonElement = jsonObject.get("selected_items");
        if (jsonElement instanceof JsonArray) {
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonElement element : jsonElement.getAsJsonArray()) {
            if (element instanceof JsonObject) {
              OptionItem2 bean = OptionItem2.fromJson(element.getAsJsonObject());
              if (bean != null) {
                buttonItems.add(bean);
              }
            }
          }
          selectionBean.setSelectedItems(buttonItems);
        }
      }
      return selectionBean;
    }
    return null;
  }

  public void setSelectedItems(List<OptionItem2> selectedItems) {
    this.selectedItems = selectedItems;
  }


  public void setActionId(String actionId) {
    this.actionId = actionId;
  }



  public void setMinSelected(int minSelected) {
    this.minSelected = minSelected;
  }


  public String getActionId() {
    return actionId;
  }


  public String getEventId() {
    return eventId;
  }

  public int getMaxSelected() {
    return maxSelected;
  }

  public int getMinSelected() {
    return minSelected;
  }

  public List<OptionItem2> getOptions() {
    return options;
  }

  public List<OptionItem2> getSelectedItems() {
    return selectedItems;
  }

  public String getStyle() {
    return style;
  }


  public void setMaxSelected(int maxSelected) {
    this.maxSelected = maxSelected;
  }



  public void setEventId(String eventId) {
    this.eventId = eventId;
  }


  public void setStyle(String style) {
    this.style = style;
  }


  @Override
  public void write(final JsonWriter writer) throws IOException {
    if (writer == null) {
      return;
    }
    writer.beginObject();

    super.write(writer);

    if (actionId != null) {
      writer.name("action_id").value(actionId);
    }
    if (eventId != null) {
      writer.name("event_id").value(eventId);
    }
    // Unlike the ids and style, the counts are always written, so a bean parsed from an empty
    // object still yields "min_selected": 0 and "max_selected": 0.
    writer.name("min_selected").value(minSelected);
    writer.name("max_selected").value(maxSelected);
    if (style != null) {
      writer.name("style").value(style);
    }
    // The "options" key is written only when isListEmpty is false; each item then writes itself as
    // one object in the array through OptionItem2.toJson.
    if (!CollectionUtils.isListEmpty(options)) {
      writer.name("options");
      writer.beginArray();
      for (OptionItem2 optionItem : options) {
        optionItem.toJson(writer);
      }
      writer.endArray();
    }
    // selectedItems is not emitted, so a bean that is written and read back has null selected
    // items.
    writer.endObject();
  }

  public void setOptions(List<OptionItem2> options) {
    this.options = options;
  }
}
