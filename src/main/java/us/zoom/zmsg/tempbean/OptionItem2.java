package us.zoom.zmsg.tempbean;

import unnamed.JsonMemberMap;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonOutput;
import unnamed.JsonPrimitiveNode;

import us.zoom.libtools.utils.StringUtils;

/**
 * One selectable option: a value, a display text and an initial-selection flag.
 */
public class OptionItem2 {
  private String value;
  private String text;
  private boolean initialSelected = false;


  /**
   * For a non-null object this never returns null. An empty object gives an item with null value
   * and text and initialSelected false.
   */
  public static OptionItem2 fromJson(JsonObjectNode jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final JsonMemberMap<String, JsonNode> members = jsonObject.members;
    OptionItem2 itemEx = new OptionItem2();
    if (members.containsKey("value")) {
      JsonNode jsonElement = jsonObject.get("value");
      if (jsonElement instanceof JsonPrimitiveNode) {
        itemEx.setValue(jsonElement.asString());
      }
    }
    if (members.containsKey("text")) {
      JsonNode jsonElement = jsonObject.get("text");
      if (jsonElement instanceof JsonPrimitiveNode) {
        itemEx.setText(jsonElement.asString());
      }
    }
    if (members.containsKey("initial_selected")) {
      JsonNode jsonElement = jsonObject.get("initial_selected");
      if (jsonElement instanceof JsonPrimitiveNode) {
        itemEx.setInitialSelected(jsonElement.asBoolean());
      }
    }
    return itemEx;
  }


  public String getValue() {
    return value;
  }


  public boolean isInitialSelected() {
    return initialSelected;
  }

  /**
   * Only text and value are compared, with initialSelected ignored. {"a","x",true} equals
   * {"a","x",false}.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof OptionItem2)) {
      return false;
    }
    OptionItem2 other = (OptionItem2) obj;
    return (StringUtils.isSameString(this.text, other.text) && StringUtils.isSameString(this.value, other.value));
  }

  public void setValue(String value) {
    this.value = value;
  }


  /**
   * A null writer writes nothing. initial_selected is always written; value and text only when
   * non-null.
   */
  public void toJson(final JsonOutput writer) {
    if (writer == null) {
      return;
    }
    writer.beginObject();
    if (value != null) {
      writer.name("value").writeString(value);
    }
    if (text != null) {
      writer.name("text").writeString(text);
    }
    writer.name("initial_selected").writeBoolean(initialSelected);
    writer.endObject();
  }


  public String getText() {
    return text;

  }

  public void setText(String text) {
    this.text = text;
  }

  public void setInitialSelected(boolean initialSelected) {
    this.initialSelected = initialSelected;
  }
}
