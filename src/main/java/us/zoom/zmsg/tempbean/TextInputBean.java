package us.zoom.zmsg.tempbean;

import unnamed.JsonMemberMap;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonPrimitiveNode;

/**
 * Text input element. When a key is absent or not primitive, the defaults apply: maxLength 500,
 * minLength 1, multiline false.
 */
public class TextInputBean extends TemplateElement {
  private String actionId;
  private String eventId;
  private int maxLength = 500;
  private int minLength = 1;
  private String placeholder;
  private String text;
  private boolean multiline = false;
  private String value;

  /**
   * Returns null for a null object or when parse returns null. Otherwise every field keeps its
   * default unless its key holds a primitive.
   */
  public static TextInputBean fromJson(JsonObjectNode jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final JsonMemberMap<String, JsonNode> members = jsonObject.members;
    TextInputBean textInputBean = parse(jsonObject, new TextInputBean());
    if (textInputBean != null) {
      if (members.containsKey("action_id")) {
        JsonNode jsonElement = jsonObject.get("action_id");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setActionId(jsonElement.asString());
        }
      }
      if (members.containsKey("event_id")) {
        JsonNode jsonElement = jsonObject.get("event_id");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setEventId(jsonElement.asString());
        }
      }
      if (members.containsKey("text")) {
        JsonNode jsonElement = jsonObject.get("text");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setText(jsonElement.asString());
        }
      }
      // min_length and max_length are stored as read. Nothing checks that min_length <= max_length
      // or that either is positive.
      if (members.containsKey("min_length")) {
        JsonNode jsonElement = jsonObject.get("min_length");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setMinLength(jsonElement.asInt());
        }
      }
      if (members.containsKey("max_length")) {
        JsonNode jsonElement = jsonObject.get("max_length");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setMaxLength(jsonElement.asInt());
        }
      }
      if (members.containsKey("multiline")) {
        JsonNode jsonElement = jsonObject.get("multiline");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setMultiline(jsonElement.asBoolean());
        }
      }
      if (members.containsKey("placeholder")) {
        JsonNode jsonElement = jsonObject.get("placeholder");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setPlaceholder(jsonElement.asString());
        }
      }
      // "value" is kept in its own field, separate from "text".
      if (members.containsKey("value")) {
        JsonNode jsonElement = jsonObject.get("value");
        if (jsonElement instanceof JsonPrimitiveNode) {
          textInputBean.setValue(jsonElement.asString());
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
