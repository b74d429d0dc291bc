/*
 * Reads a banner element from a Gson JsonObject: TemplateElement.parse fills the base part first,
 * then this class adds two close flags, an event id, a level, a text, a style and a list of
 * extracted messages. Each key is applied only when its value has the expected JSON kind, so a
 * value of the wrong kind leaves the default of false or null. The MessengerInstance is not used
 * here and is passed on to ExtractedMessage.parse for each message.
 */
package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class Banner extends TemplateElement {
    /**
     * isInfoLevel compares against the literal "info", which is the same text as INFO_LEVEL.
     */
    private static final String NOTE_LEVEL = "note";
    private static final String SUCCESS_LEVEL = "success";
    private static final String WARNING_LEVEL = "warning";
    private static final String INFO_LEVEL = "info";
    private
    boolean closed;
    private
    String eventId;
    private
    String level;
    private
    boolean closeable;
    private
    String text;
    private
    List<ExtractedMessage> extractedMessages;
    private
    TextStyleBean style;

    public static Banner parse(JsonObject obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        // The base parse receives the fresh Banner and returns it typed as Banner; a null result
        // from it ends parsing with null.
        Banner banner = TemplateElement.parse(obj, new Banner());
        if (banner == null) {
            return null;
        }

        if (jsonObject.containsKey("closeable")) {
            JsonElement f = obj.get("closeable");
            f.getClass();
            // For a string primitive, getAsBoolean gives true only for the text "true" in any
            // case, so "yes" is read as false.
            if (f instanceof JsonPrimitive) {
                banner.setCloseable(f.getAsBoolean());
            }
        }

        if (jsonObject.containsKey("closed")) {
            JsonElement f2 = obj.get("closed");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                banner.setClosed(f2.getAsBoolean());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            JsonElement f3 = obj.get("event_id");
            f3.getClass();
            if (f3 instanceof JsonPrimitive) {
                banner.setEventId(f3.getAsString());
            }
        }

        if (jsonObject.containsKey("level")) {
            JsonElement f4 = obj.get("level");
            f4.getClass();
            if (f4 instanceof JsonPrimitive) {
                banner.setLevel(f4.getAsString());
            }
        }

        if (jsonObject.containsKey("style")) {
            JsonElement f5 = obj.get("style");
            f5.getClass();
            // The style is taken only from a nested object; a string or an array under "style"
            // leaves it null.
            if (f5 instanceof JsonObject) {
                JsonObject asJsonObject2 = f5.getAsJsonObject();
                banner.setStyle(TextStyleBean.fromJson(asJsonObject2));

            }

        }

        if (jsonObject.containsKey("text")) {
            JsonElement f6 = obj.get("text");
            f6.getClass();
            if (f6 instanceof JsonPrimitive) {
                banner.setText(f6.getAsString());
            }
        }

        // An empty array, or one with no usable entries, still yields an empty list rather than
        // null, so a present key can be told apart from an absent one.
        if (jsonObject.containsKey("extracted_messages")) {
            JsonElement f6 = obj.get("extracted_messages");
            f6.getClass();
            if (f6 instanceof JsonArray) {
                JsonArray jArr = f6.getAsJsonArray();
                ArrayList<ExtractedMessage> integers = new ArrayList<>();
                for (int i = 0; i < jArr.size(); i++) {
                    JsonElement f7 = jArr.get(i);
                    f7.getClass();
                    // Entries that are not objects, or that ExtractedMessage.parse turns into
                    // null, are dropped; for [{...}, 5, {...}] with both objects valid, the list
                    // holds two messages in array order.
                    if (f7 instanceof JsonObject) {
                        ExtractedMessage extractedMessage = ExtractedMessage.parse(f7.getAsJsonObject(),
                                messengerInstance);
                        if (extractedMessage != null) {
                            integers.add(extractedMessage);
                        }

                    }

                }

                banner.setExtractedMessages(integers);

            }

        }

        return banner;

    }

    public void setClosed(boolean z) {
        this.closed = z;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setLevel(String str) {
        this.level = str;
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    public void setText(String str) {
        this.text = str;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public String getEventId() {
        return this.eventId;
    }

    public List<ExtractedMessage> getExtractedMessages() {
        return this.extractedMessages;
    }

    public String getLevel() {
        return this.level;
    }

    public TextStyleBean getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Compares with the literal "info" through StringUtils.isSameString; the other three levels
     * have no check method here.
     */
    public boolean isInfoLevel() {
        return StringUtils.isSameString("info", this.level);
    }

    /**
     * Stores the list as given, with no markdown step, unlike RichTextBlock.setExtractedMessages,
     * which runs MarkdownUtils first.
     */
    public void setExtractedMessages(List<ExtractedMessage> list) {
        this.extractedMessages = list;
    }

    public void setStyle(TextStyleBean textStyleBean) {
        this.style = textStyleBean;
    }

    public void setCloseable(boolean z) {
        this.closeable = z;
    }
}
