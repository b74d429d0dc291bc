package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The head of a template message: its title text and the line under it ("sub_head"), with its
 * other keys (style, ...) kept as read.
 */
public class MessageFontInfo {
    private static final String TEXT = "text";
    private static final String SUB_HEAD = "sub_head";

    private String text;
    private MessageSubInfo subInfo;
    private JsonObject rest = new JsonObject();

    /** Null for a null object. */
    public static MessageFontInfo parse(JsonObject obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        MessageFontInfo info = new MessageFontInfo();
        info.text = TemplateJson.getString(obj, TEXT);
        JsonElement sub = obj.get(SUB_HEAD);
        if (sub != null && sub.isJsonObject()) {
            info.subInfo = MessageSubInfo.parse(sub.getAsJsonObject());
        }
        info.rest = TemplateJson.rest(obj, java.util.Collections.emptySet(), TEXT, SUB_HEAD);
        return info;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageSubInfo getSubInfo() {
        return this.subInfo;
    }

    public void setSubInfo(MessageSubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.text != null) {
            writer.name(TEXT).value(this.text);
        }
        if (this.subInfo != null) {
            writer.name(SUB_HEAD);
            this.subInfo.writeJson(writer);
        }
        TemplateJson.writeRest(writer, this.rest);
        writer.endObject();
    }
}
