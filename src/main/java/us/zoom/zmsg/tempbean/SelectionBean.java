package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArrayNode;
import unnamed.JsonMemberMap;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonOutput;
import unnamed.JsonPrimitiveNode;

import us.zoom.libtools.utils.CollectionUtils;

/**
 * Selection element with a list of options and a list of items already selected.
 */
public class SelectionBean extends TemplateElement {
  public static final String TYPE_TOGGLE_SWITCH = "toggle_switch";

  public static final String TYPE_CHECKBOX = "checkbox";

  private String actionId;
  private String eventId;
  /**
   * Both bounds stay 0 when their keys are absent.
   */
  private int minSelected = 0;
  private int maxSelected = 0;
  private List<OptionItem2> options;
  /**
   * Stays null unless a "selected_item" or "selected_items" array is parsed. An empty array gives
   * an empty list, not null.
   */
  private List<OptionItem2> selectedItems = null;
  private String style;

  /**
   * Returns null for a null object or when parse returns null. Keys with the wrong node type leave
   * the field at its default.
   */
  public static SelectionBean fromJson(JsonObjectNode jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final JsonMemberMap<String, JsonNode> members = jsonObject.members;
    SelectionBean selectionBean = parse(jsonObject, new SelectionBean());
    if (selectionBean != null) {
      if (members.containsKey("action_id")) {
        JsonNode jsonElement = jsonObject.get("action_id");
        if (jsonElement instanceof JsonPrimitiveNode) {
          selectionBean.setActionId(jsonElement.asString());
        }
      }
      if (members.containsKey("event_id")) {
        JsonNode jsonElement = jsonObject.get("event_id");
        if (jsonElement instanceof JsonPrimitiveNode) {
          selectionBean.setEventId(jsonElement.asString());
        }
      }
      if (members.containsKey("min_selected")) {
        JsonNode jsonElement = jsonObject.get("min_selected");
        if (jsonElement instanceof JsonPrimitiveNode) {
          selectionBean.setMinSelected(jsonElement.asInt());
        }
      }
      if (members.containsKey("max_selected")) {
        JsonNode jsonElement = jsonObject.get("max_selected");
        if (jsonElement instanceof JsonPrimitiveNode) {
          selectionBean.setMaxSelected(jsonElement.asInt());
        }
      }
      if (members.containsKey("style")) {
        JsonNode jsonElement = jsonObject.get("style");
        if (jsonElement instanceof JsonPrimitiveNode) {
          selectionBean.setStyle(jsonElement.asString());
        }
      }
      // options is set only when the value is an array. Non-object entries, and entries fromJson
      // rejects, are dropped. An empty array gives an empty list.
      if (members.containsKey("options")) {
        JsonNode jsonElement = jsonObject.get("options");
        if (jsonElement instanceof JsonArrayNode) {
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonNode element : jsonElement.asArray().elements) {
            if (element instanceof JsonObjectNode) {
              OptionItem2 bean = OptionItem2.fromJson(element.asObject());
              if (bean != null) {
                buttonItems.add(bean);
              }
            }
          }
          selectionBean.setOptions(buttonItems);
        }
      }
      // "selected_items" is only read when "selected_item" is absent
      if (members.containsKey("selected_item")) {
        JsonNode jsonElement = jsonObject.get("selected_item");
        if (jsonElement instanceof JsonArrayNode) {
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonNode element : jsonElement.asArray().elements) {
            if (element instanceof JsonObjectNode) {
              OptionItem2 bean = OptionItem2.fromJson(element.asObject());
              if (bean != null) {
                buttonItems.add(bean);
              }
            }
          }
          selectionBean.setSelectedItems(buttonItems);
        }
      } else if (members.containsKey("selected_items")) {
        JsonNode jsonElement = jsonObject.get("selected_items");
        if (jsonElement instanceof JsonArrayNode) {
          ArrayList<OptionItem2> buttonItems = new ArrayList<>();
          for (JsonNode element : jsonElement.asArray().elements) {
            if (element instanceof JsonObjectNode) {
              OptionItem2 bean = OptionItem2.fromJson(element.asObject());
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


  /**
   * min_selected and max_selected are always written, even when 0. options is written only when
   * non-empty. selectedItems is not written, so a parsed preselection does not appear in this
   * output.
   */
  @Override
  public void write(final JsonOutput writer) {
    if (writer == null) {
      return;
    }
    writer.beginObject();

    super.write(writer);

    if (actionId != null) {
      writer.name("action_id").writeString(actionId);
    }
    if (eventId != null) {
      writer.name("event_id").writeString(eventId);
    }
    writer.name("min_selected").writeNumber(minSelected);
    writer.name("max_selected").writeNumber(maxSelected);
    if (style != null) {
      writer.name("style").writeString(style);
    }
    if (!CollectionUtils.isListEmpty(options)) {
      writer.name("options");
      writer.beginArray();
      for (OptionItem2 optionItem : options) {
        optionItem.toJson(writer);
      }
      writer.endArray();
    }
    writer.endObject();
  }

  public void setOptions(List<OptionItem2> options) {
    this.options = options;
  }
}
