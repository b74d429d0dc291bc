package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;
import us.zoom.zmsg.markdown.MarkdownUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * One button, read from and written back to a keyed object under the string constants below. The
 * short flag uses the key "short", not a key named after the field.
 */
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
    private boolean enabled = false;
    private String link;
    private String event;
    private String actionId;
    private boolean editableFlag;
    private boolean nameFlag;
    private boolean shortFlag;
    private boolean markdownFlag;
    private List<ExtractedMessage> extractedMessages;

    /**
     * Returns null only when elem is null; otherwise a button always comes back. A property is
     * read only when its key is present and its value has the expected type. Otherwise the field
     * keeps its default: null for strings and style, false for flags. The enabled field is never
     * set here.
     */
    public static ActionButton parse(rq2 elem, MessengerInstance messengerInstance) {
        if (elem == null) {
            return null;
        }
        x13<String, oq2> propertiesMap = elem.p;
        ActionButton b = new ActionButton();
        if(propertiesMap.containsKey(KEY)){
            oq2 obj = elem.o(KEY);
            if ((obj instanceof sq2)) {
                b.setKey(obj.j());
            }
        }
        if(propertiesMap.containsKey(VALUE)){
            oq2 obj = elem.o(VALUE);
            if ((obj instanceof sq2)) {
                b.setValue(obj.j());
            }
        }

        if(propertiesMap.containsKey(ACTION_ID)){
            oq2 obj = elem.o(ACTION_ID);
            if ((obj instanceof sq2)) {
                b.setActionId(obj.j());
            }
        }

        if(propertiesMap.containsKey(STYLE)){
            oq2 obj = elem.o(STYLE);
            if (obj instanceof rq2) {
                b.setStyle(TextStyleBean.fromJson(obj.f()));
            }
        }
        if(propertiesMap.containsKey(LINK)){
            oq2 obj = elem.o(LINK);
            if ((obj instanceof sq2)) {
                b.setLink(obj.j());
            }
        }
        if(propertiesMap.containsKey(IS_NAME)){
            oq2 obj = elem.o(IS_NAME);
            if ((obj instanceof sq2)) {
                b.setName(obj.b());
            }
        }
        if(propertiesMap.containsKey(EDITABLE)){
            oq2 obj = elem.o(EDITABLE);
            if ((obj instanceof sq2)) {
                b.setEditable(obj.b());
            }
        }
        if(propertiesMap.containsKey(EVENT)){
            oq2 obj = elem.o(EVENT);
            if ((obj instanceof sq2)) {
                b.setEvent(obj.j());
            }
        }
        if(propertiesMap.containsKey(LEN_TYPE)){
            oq2 obj = elem.o(LEN_TYPE);
            if ((obj instanceof sq2)) {
                b.setShort(obj.b());
            }
        }
        if(propertiesMap.containsKey(MARKDOWN)){
            oq2 obj = elem.o(MARKDOWN);
            if ((obj instanceof sq2)) {
                b.setMarkdown(obj.b());
            }
        }
        // Entries that are not rq2, or that ExtractedMessage.parse turns into null, are dropped.
        // An array of three entries holding one string therefore yields at most two messages. An
        // array with no usable entries still sets an empty list.
        if (propertiesMap.containsKey(EXTRACTED_MESSAGES)) {
            oq2 obj = elem.o(EXTRACTED_MESSAGES);
            if ((obj instanceof hq2)) {
                hq2 array = obj.e();
                List<ExtractedMessage> messages = new ArrayList<>();
                for (int i = 0; i < array.p.size(); i++) {
                    oq2 o = array.m(i);
                    if (o instanceof rq2) {
                        ExtractedMessage extractedMessage = ExtractedMessage
                                .parse(o.f(), messengerInstance);
                        if (extractedMessage != null) {
                            messages.add(extractedMessage);
                        }
                    }
                }
                // Goes through the setter so the parsed list gets the same MarkdownUtils
                // processing as any other list.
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
     * Writes every field between writer.j() and writer.v() and leaves any property name to the
     * caller. Strings, style and action id appear only when non-null. The four flags are always
     * written, so a flag missing on input comes back as false. The enabled field is not written.
     */
    public void writeTo(dr2 writer) {
        writer.j();
        if (this.key != null) {
            writer.E(KEY).b0(this.key);
        }
        if (this.value != null) {
            writer.E(VALUE).b0(this.value);
        }
        if (this.style != null) {
            writer.E(STYLE);
            this.style.toJson(writer);
        }
        if (this.link != null) {
            writer.E(LINK).b0(this.link);
        }
        if (this.actionId != null) {
            writer.E(ACTION_ID).b0(this.actionId);
        }

        writer.E(LEN_TYPE).c0(this.shortFlag);
        writer.E(IS_NAME).c0(this.nameFlag);
        writer.E(EDITABLE).c0(this.editableFlag);
        if (this.event != null) {
            writer.E(EVENT).b0(this.event);
        }
        writer.E(MARKDOWN).c0(this.markdownFlag);
        // Written only when a list was set; an empty list still produces an empty array instead of
        // omitting the key.
        if (this.extractedMessages != null) {
            writer.E(EXTRACTED_MESSAGES);
            writer.d();
            for (ExtractedMessage message : this.extractedMessages) {
                message.writeTo(writer);
            }
            writer.u();
        }
        writer.v();
    }

    public void setStyle(TextStyleBean style) {
        this.style = style;
    }

    public void setEditable(boolean isEditable) {
        this.editableFlag = isEditable;
    }

    /**
     * Every list, including the one built by parse, is passed to
     * MarkdownUtils.processExtractedMessages before it is stored.
     */
    public void setExtractedMessages(List<ExtractedMessage> extractedMessages) {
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
