/*
 * Maps a channel element of a template between Gson JSON and three fields: channel id, icon and
 * text. These sit on top of the common fields handled by TemplateElement. fromJson lets the
 * parent's parse fill the shared fields first, then reads the channel-specific keys, skipping any
 * key whose value is not a JSON primitive. write emits the fields back inside one JSON object that
 * it opens and closes itself.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

public class ChannelBean extends TemplateElement {
  public static final String TYPE_MESSAGE = "message";

  public static final String TYPE_FILE = "file";


  private String text;
  private String channelId;
  private String icon;


  public static ChannelBean fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // A null from parse makes fromJson return null before any channel key is read.
    ChannelBean channelBean = parse(jsonObject, new ChannelBean());
    if (channelBean != null) {
      if (members.containsKey("channel_id")) {
        JsonElement jsonElement = jsonObject.get("channel_id");
        // A JSON null, object or array under the key is not a JsonPrimitive and leaves the id
        // unset; a number such as 42 is stored as the string "42" by getAsString.
        if (jsonElement instanceof JsonPrimitive) {
          channelBean.setChannelId(jsonElement.getAsString());
        }
      }
      // "channel_jid" also fills the channel id and wins over "channel_id"
      if (members.containsKey("channel_jid")) {
        JsonElement jsonElement = jsonObject.get("channel_jid");
        if (jsonElement instanceof JsonPrimitive) {
          channelBean.setChannelId(jsonElement.getAsString());
        }
      }
      if (members.containsKey("icon")) {
        JsonElement jsonElement = jsonObject.get("icon");
        if (jsonElement instanceof JsonPrimitive) {
          channelBean.setIcon(jsonElement.getAsString());
        }
      }
      // When both "icon" and "icon_type" are present, "icon_type" is read later and overwrites the
      // value from "icon".
      if (members.containsKey("icon_type")) {
        JsonElement jsonElement = jsonObject.get("icon_type");
        if (jsonElement instanceof JsonPrimitive) {
          channelBean.setIcon(jsonElement.getAsString());
        }
      }
      if (members.containsKey("text")) {
        JsonElement jsonElement = jsonObject.get("text");
        if (jsonElement instanceof JsonPrimitive) {
          channelBean.setText(jsonElement.getAsString());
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

  @Override
  public void write(final JsonWriter writer) throws IOException {
    if (writer == null) {
      return;
    }
    writer.beginObject();
    // Called after beginObject and before the channel fields, so whatever the parent writes lands
    // inside this same object.
    super.write(writer);

    if (channelId != null) {
      // Only "channel_id" is written, so an id that was read from "channel_jid" comes back out
      // under "channel_id".
      writer.name("channel_id").value(channelId);
    }

    if (icon != null) {
      writer.name("icon").value(icon);
    }
    if (text != null) {
      writer.name("text").value(text);
    }
    writer.endObject();
  }
}
