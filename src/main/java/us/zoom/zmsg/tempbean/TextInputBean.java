/*
 * Holds a text input element of a template. Its fields are action and event ids, label text, a
 * placeholder, a prefilled value, a multiline flag and a minimum and maximum length. fromJson lets
 * TemplateElement's parse fill the shared fields, then copies each key whose value is a JSON
 * primitive into the matching field. Keys that are absent, JSON null or non-primitive keep the
 * field defaults, so a bare element allows 1 to 500 characters on a single line.
 */
package us.zoom.zmsg.tempbean;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class TextInputBean extends TemplateElement {
  private String actionId;
  private String eventId;
  /**
   * These defaults hold whenever the JSON omits the length keys: at most 500 and at least 1
   * character.
   */
  private int maxLength = 500;
  private int minLength = 1;
  private String placeholder;
  private String text;
  private boolean multiline = false;
  private String value;

  public static TextInputBean fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // A null from parse makes fromJson return null without reading any key.
    TextInputBean textInputBean = parse(jsonObject, new TextInputBean());
    if (textInputBean != null) {
      if (members.containsKey("action_id")) {
        JsonElement jsonElement = jsonObject.get("action_id");
        if (jsonElement instanceof JsonPrimitive) {
          textInputBean.setActionId(jsonElement.getAsString());
        }
      }
      if (members.containsKey("event_id")) {
        JsonElement jsonElement = jsonObject.get("event_id");
        if (jsonElement instanceof JsonPrimitive) {
          textInputBean.setEventId(jsonElement.getAsString());
        }
      }
      if (members.containsKey("text")) {
        JsonElement jsonElement = jsonObject.get("text");
        if (jsonElement instanceof JsonPrimitive) {
          textInputBean.setText(jsonElement.getAsString());
        }
      }
      if (members.containsKey("min_length")) {
        JsonElement jsonElement = jsonObject.get("min_length");
        if (jsonElement instanceof JsonPrimitive) {
          // getAsInt on a non-numeric string throws NumberFormatException out of fromJson. No
          // check keeps minLength at or below maxLength; both are stored exactly as given.
          textInputBean.setMinLength(jsonElement.getAsInt());
        }
      }
      if (members.containsKey("max_length")) {
        JsonElement jsonElement = jsonObject.get("max_length");
        if (jsonElement instanceof JsonPrimitive) {
          textInputBean.setMaxLength(jsonElement.getAsInt());
        }
      }
      if (members.containsKey("multiline")) {
        JsonElement jsonElement = jsonObject.get("multiline");
        if (jsonElement instanceof JsonPrimitive) {
          // getAsBoolean yields true only for a boolean true or a string equal to "true" ignoring
          // case; anything else gives false.
          textInputBean.setMultiline(jsonElement.getAsBoolean());
        }
      }
      if (members.containsKey("placeholder")) {
        JsonElement jsonElement = jsonObject.get("placeholder");
        if (jsonElement instanceof JsonPrimitive) {
          textInputBean.setPlaceholder(jsonElement.getAsString());
        }
      }
      if (members.containsKey("value")) {
        JsonElement jsonElement = jsonObject.get("value");
        if (jsonElement instanceof JsonPrimitive) {
          // A numeric value such as 42 is stored as the string "42"; "value", "text" and
          // "placeholder" each fill their own field.
          textInputBean.setValue(jsonElement.getAsString());
        }
      }
      return textInputBean;
    }
    return null;
  }


  public void setActionId(String actionId) {
    this.actionId = actionId;
  }


  public void setEventId(String eventId) {
    this.eventId = eventId;
  }


  public String getActionId() {
    return actionId;
  }


  public String getEventId() {
    return eventId;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public int getMinLength() {
    return minLength;
  }

  public boolean isMultiline() {
    return multiline;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public String getText() {
    return text;
  }

  public String getValue() {
    return value;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }

  public void setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setMultiline(boolean multiline) {
    this.multiline = multiline;
  }
}
