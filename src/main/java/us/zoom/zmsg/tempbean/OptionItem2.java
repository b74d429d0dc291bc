/*
 * Represents one selectable option with a value, display text and an initial-selected flag, read
 * from and written to JSON with Gson. fromJson builds an item from whichever of the three keys
 * hold JSON primitives. toJson writes value and text only when they are non-null, but always
 * writes initial_selected. Two items count as equal by text and value alone.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

import us.zoom.libtools.utils.StringUtils;

public class OptionItem2 {
  private String value;
  private String text;
  private boolean initialSelected = false;


  public static OptionItem2 fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // For a non-null object this never returns null; an empty object yields an item with null
    // value and text and initialSelected false.
    OptionItem2 itemEx = new OptionItem2();
    if (members.containsKey("value")) {
      JsonElement jsonElement = jsonObject.get("value");
      if (jsonElement instanceof JsonPrimitive) {
        itemEx.setValue(jsonElement.getAsString());
      }
    }
    if (members.containsKey("text")) {
      JsonElement jsonElement = jsonObject.get("text");
      if (jsonElement instanceof JsonPrimitive) {
        itemEx.setText(jsonElement.getAsString());
      }
    }
    if (members.containsKey("initial_selected")) {
      JsonElement jsonElement = jsonObject.get("initial_selected");
      if (jsonElement instanceof JsonPrimitive) {
        // getAsBoolean is true for a boolean true or a string equal to "true" ignoring case; a
        // number such as 1 or any other string gives false.
        itemEx.setInitialSelected(jsonElement.getAsBoolean());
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

  @Override
  public boolean equals(Object obj) {
    // A null argument fails the instanceof test and gives false.
    if (!(obj instanceof OptionItem2)) {
      return false;
    }
    OptionItem2 other = (OptionItem2) obj;
    // initialSelected is not compared, so the same option in its selected and unselected states
    // counts as equal.
    return (StringUtils.isSameString(this.text, other.text) && StringUtils.isSameString(this.value, other.value));
  }

  public void setValue(String value) {
    this.value = value;
  }


  public void toJson(final JsonWriter writer) throws IOException {
    if (writer == null) {
      return;
    }
    writer.beginObject();
    if (value != null) {
      writer.name("value").value(value);
    }
    if (text != null) {
      writer.name("text").value(text);
    }
    writer.name("initial_selected").value(initialSelected);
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
