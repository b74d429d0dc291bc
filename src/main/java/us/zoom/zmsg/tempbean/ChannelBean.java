package us.zoom.zmsg.tempbean;

import unnamed.JsonMemberMap;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonOutput;
import unnamed.JsonPrimitiveNode;

public class ChannelBean extends TemplateElement {
  public static final String TYPE_MESSAGE = "message";

  public static final String TYPE_FILE = "file";


  private String text;
  private String channelId;
  private String icon;


  /**
   * Returns null for a null object or when parse returns null. Keys that are absent or not
   * primitive leave the field null.
   */
  public static ChannelBean fromJson(JsonObjectNode jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final JsonMemberMap<String, JsonNode> members = jsonObject.members;
    ChannelBean channelBean = parse(jsonObject, new ChannelBean());
    if (channelBean != null) {
      if (members.containsKey("channel_id")) {
        JsonNode jsonElement = jsonObject.get("channel_id");
        if (jsonElement instanceof JsonPrimitiveNode) {
          channelBean.setChannelId(jsonElement.asString());
        }
      }
      // "channel_jid" also fills the channel id and wins over "channel_id"
      if (members.containsKey("channel_jid")) {
        JsonNode jsonElement = jsonObject.get("channel_jid");
        if (jsonElement instanceof JsonPrimitiveNode) {
          channelBean.setChannelId(jsonElement.asString());
        }
      }
      if (members.containsKey("icon")) {
        JsonNode jsonElement = jsonObject.get("icon");
        if (jsonElement instanceof JsonPrimitiveNode) {
          channelBean.setIcon(jsonElement.asString());
        }
      }
      // "icon_type" also goes into icon. It is read after "icon", so it overwrites "icon" when
      // both are present.
      if (members.containsKey("icon_type")) {
        JsonNode jsonElement = jsonObject.get("icon_type");
        if (jsonElement instanceof JsonPrimitiveNode) {
          channelBean.setIcon(jsonElement.asString());
        }
      }
      if (members.containsKey("text")) {
        JsonNode jsonElement = jsonObject.get("text");
        if (jsonElement instanceof JsonPrimitiveNode) {
          channelBean.setText(jsonElement.asString());
        }
      }
      return channelBean;
    }
    return null;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }





  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getIcon() {
    return icon;
  }

  public String getChannelId() {
    return channelId;
  }

  public String getText() {
    return text;

  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * A null writer produces no output. super.write runs after beginObject, so the base fields land
   * inside this same object. The id is always written as "channel_id", even when it was read from
   * "channel_jid".
   */
  @Override
  public void write(final JsonOutput writer) {
    if (writer == null) {
      return;
    }
    writer.beginObject();
    super.write(writer);

    if (channelId != null) {
      writer.name("channel_id").writeString(channelId);
    }

    if (icon != null) {
      writer.name("icon").writeString(icon);
    }
    if (text != null) {
      writer.name("text").writeString(text);
    }
    writer.endObject();
  }
}
