/*
 * Holds one button of a template, read from a JSON object key by key and written back with
 * writeTo. parse creates an empty button and fills only the fields whose key is present with the
 * expected JSON kind: strings and booleans come from primitives, style from
 * TextStyleBean.fromJson, and the extracted_messages array from ExtractedMessage.parse. Every
 * extracted message list passes through setExtractedMessages, which hands it to
 * MarkdownUtils.processExtractedMessages before storing it. ActionBlock calls parse for each entry
 * of its items array and writeTo for each stored button.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import us.zoom.zmsg.markdown.MarkdownUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ActionButton {
    private static final String KEY = "key";
    private static final String VALUE = "value";
    private static final String STYLE = "style";
    private static final String LINK = "link";
    private static final String IS_NAME = "isName";
    private static final String LEN_TYPE = "short";
    private static final String EVENT = "event";
    private static final String MARKDOWN = "markdown";
    private static final String EDITABLE = "editable";
    private static final String EXTRACTED_MESSAGES = "extracted_messages";
    private static final String ACTION_ID = "action_id";

    private String key;
    private String value;
    private TextStyleBean style;
    /**
     * Neither parse nor writeTo touches this field, so it only changes through setEnabled and
     * starts false on every parsed button.
     */
    private boolean enabled = false;
    private String link;
    private String event;
    private String actionId;
    private boolean editableFlag;
    private boolean nameFlag;
    /**
     * Read from and written to the key "short".
     */
    private boolean shortFlag;
    private boolean markdownFlag;
    private List<ExtractedMessage> extractedMessages;

    /**
     * Returns null only for a null elem; any other object yields a button, even an empty one when
     * no key matches. A key holding the wrong kind, such as an object under key, is skipped and
     * the field keeps its default.
     */
    public static ActionButton parse(JsonObject elem, MessengerInstance messengerInstance) {
        if (elem == null) {
            return null;
        }
        Map<String, JsonElement> propertiesMap = elem.asMap();
        ActionButton b = new ActionButton();
        if(propertiesMap.containsKey(KEY)){
            JsonElement obj = elem.get(KEY);
            // JsonNull is not a JsonPrimitive, so an explicit null leaves the field null rather
            // than reaching getAsString.
            if ((obj instanceof JsonPrimitive)) {
                b.setKey(obj.getAsString());
            }
        }
        if(propertiesMap.containsKey(VALUE)){
            JsonElement obj = elem.get(VALUE);
            if ((obj instanceof JsonPrimitive)) {
                b.setValue(obj.getAsString());
            }
        }

        if(propertiesMap.containsKey(ACTION_ID)){
            JsonElement obj = elem.get(ACTION_ID);
            if ((obj instanceof JsonPrimitive)) {
                b.setActionId(obj.getAsString());
            }
        }

        if(propertiesMap.containsKey(STYLE)){
            JsonElement obj = elem.get(STYLE);
            if (obj instanceof JsonObject) {
                b.setStyle(TextStyleBean.fromJson(obj.getAsJsonObject()));
            }
        }
        if(propertiesMap.containsKey(LINK)){
            JsonElement obj = elem.get(LINK);
            if ((obj instanceof JsonPrimitive)) {
                b.setLink(obj.getAsString());
            }
        }
        // For a non-boolean primitive Gson's getAsBoolean parses the text, so the string "true"
        // counts as true while the number 1 gives false.
        if(propertiesMap.containsKey(IS_NAME)){
            JsonElement obj = elem.get(IS_NAME);
            if ((obj instanceof JsonPrimitive)) {
                b.setName(obj.getAsBoolean());
            }
        }
        if(propertiesMap.containsKey(EDITABLE)){
            JsonElement obj = elem.get(EDITABLE);
            if ((obj instanceof JsonPrimitive)) {
                b.setEditable(obj.getAsBoolean());
            }
        }
        if(propertiesMap.containsKey(EVENT)){
            JsonElement obj = elem.get(EVENT);
            if ((obj instanceof JsonPrimitive)) {
                b.setEvent(obj.getAsString());
            }
        }
        if(propertiesMap.containsKey(LEN_TYPE)){
            JsonElement obj = elem.get(LEN_TYPE);
            if ((obj instanceof JsonPrimitive)) {
                b.setShort(obj.getAsBoolean());
            }
        }
        if(propertiesMap.containsKey(MARKDOWN)){
            JsonElement obj = elem.get(MARKDOWN);
            if ((obj instanceof JsonPrimitive)) {
                b.setMarkdown(obj.getAsBoolean());
            }
        }
        // Entries that are not JsonObject, or that ExtractedMessage.parse turns into null, are dropped.
        // An array of three entries holding one string therefore yields at most two messages. An
        // array with no usable entries still sets an empty list.
        if (propertiesMap.containsKey(EXTRACTED_MESSAGES)) {
            JsonElement obj = elem.get(EXTRACTED_MESSAGES);
            if ((obj instanceof JsonArray)) {
                JsonArray array = obj.getAsJsonArray();
                List<ExtractedMessage> messages = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement o = array.get(i);
                    if (o instanceof JsonObject) {
                        ExtractedMessage extractedMessage = ExtractedMessage
                                .parse(o.getAsJsonObject(), messengerInstance);
                        if (extractedMessage != null) {
                            messages.add(extractedMessage);
                        }
                    }
                }
                // Routed through the setter rather than assigned directly, so a parsed list
                // reaches MarkdownUtils.processExtractedMessages like any list set from outside.
                b.setExtractedMessages(messages);
            }
        }
        return b;
    }

    public String getEvent() {
        return this.event;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TextStyleBean getStyle() {
        return this.style;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isEditable() {
        return this.editableFlag;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isMarkdown() {
        return this.markdownFlag;
    }

    public boolean isName() {
        return this.nameFlag;
    }

    public boolean isShort() {
        return this.shortFlag;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMarkdown(boolean markdown) {
        this.markdownFlag = markdown;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return this.link;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<ExtractedMessage> getExtractedMessages() {
        return this.extractedMessages;
    }

    public void setName(boolean isName) {
        this.nameFlag = isName;
    }

    public void setShort(boolean isShort) {
        this.shortFlag = isShort;
    }

    /**
     * Writes every field between writer.beginObject() and writer.endObject() and leaves any property name to the
     * caller. Strings, style and action id appear only when non-null. The four flags are always
     * written, so a flag missing on input comes back as false. The enabled field is not written.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.key != null) {
            writer.name(KEY).value(this.key);
        }
        if (this.value != null) {
            writer.name(VALUE).value(this.value);
        }
        // The style is nested as its own object by TextStyleBean.toJson, written right after the
        // name set here.
        if (this.style != null) {
            writer.name(STYLE);
            this.style.toJson(writer);
        }
        if (this.link != null) {
            writer.name(LINK).value(this.link);
        }
        if (this.actionId != null) {
            writer.name(ACTION_ID).value(this.actionId);
        }

        // Output key order differs from the order parse checks them, which does no harm because
        // parse looks keys up by name.
        writer.name(LEN_TYPE).value(this.shortFlag);
        writer.name(IS_NAME).value(this.nameFlag);
        writer.name(EDITABLE).value(this.editableFlag);
        if (this.event != null) {
            writer.name(EVENT).value(this.event);
        }
        writer.name(MARKDOWN).value(this.markdownFlag);
        // An empty message list writes "extracted_messages": []; a null list, which parse leaves
        // when the key is absent or not an array, omits the key.
        if (this.extractedMessages != null) {
            writer.name(EXTRACTED_MESSAGES);
            writer.beginArray();
            for (ExtractedMessage message : this.extractedMessages) {
                message.writeTo(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public void setStyle(TextStyleBean style) {
        this.style = style;
    }

    public void setEditable(boolean isEditable) {
        this.editableFlag = isEditable;
    }

    public void setExtractedMessages(List<ExtractedMessage> extractedMessages) {
        // The same list object is stored after MarkdownUtils.processExtractedMessages receives it,
        // so the caller and this button share one list.
        MarkdownUtils.processExtractedMessages(extractedMessages);
        this.extractedMessages = extractedMessages;
    }

    public String getActionId() {
        return this.actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
