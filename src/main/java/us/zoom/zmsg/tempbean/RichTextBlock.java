/*
 * Models a text block element: parse fills the TemplateElement base part, then reads text, link,
 * style, flags, event and action ids, extracted messages, a line limit and an expandable flag from
 * a Gson JsonObject, and write emits the same data inside one JSON object. Extracted messages
 * always pass through setExtractedMessages, so the MarkdownUtils step runs during parsing as well.
 * Some fields have non-zero defaults that decide what write emits. expanded is neither read nor
 * written, so it is state held only in memory.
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

public class RichTextBlock extends TemplateElement {
    private static final String MAX_LINES_KEY = "max_lines";
    private static final String EXPANDABLE_KEY = "expandable";
    /**
     * -1 means that no line limit is set; write omits max_lines for any value below 0, such as -1
     * or -5, and writes it for 0 and above.
     */
    private int maxLines = -1;
    /**
     * Defaults to true, so a block without the "expandable" key stays expandable; write always
     * emits this flag.
     */
    private boolean expandable = true;
    /**
     * Changed only through setExpanded; parse and write never touch it, so every freshly parsed
     * block starts at false.
     */
    private boolean expanded = false;
    private
    List<ExtractedMessage> extractedMessages;
    private
    TextStyleBean style;
    private
    boolean editable;
    private
    String eventId;
    private
    String actionId;
    private
    String event;
    private
    boolean markdown;
    private
    String link;
    private
    String text;

    public static RichTextBlock parse(JsonObject obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        Map jsonObject = obj.asMap();
        // The base parse receives the new block and hands it back; a null from it stops parsing
        // here.
        RichTextBlock richTextBlock = TemplateElement.parse(obj, new RichTextBlock());
        if (richTextBlock == null) {
            return null;
        }

        if (jsonObject.containsKey("text")) {
            JsonElement f = obj.get("text");
            f.getClass();
            // Non-string primitives are turned into text, so "text": 12 becomes "12"; a JSON null
            // or an object is ignored.
            if (f instanceof JsonPrimitive) {
                richTextBlock.setText(f.getAsString());
            }
        }

        if (jsonObject.containsKey("link")) {
            JsonElement f2 = obj.get("link");
            f2.getClass();
            if (f2 instanceof JsonPrimitive) {
                richTextBlock.setLink(f2.getAsString());
            }
        }

        // The style must be a nested object, which is read by TextStyleBean.fromJson; any other
        // kind leaves it null.
        if (jsonObject.containsKey("style")) {
            JsonElement f3 = obj.get("style");
            f3.getClass();
            if (f3 instanceof JsonObject) {
                JsonObject asJsonObject = f3.getAsJsonObject();
                richTextBlock.setStyle(TextStyleBean.fromJson(asJsonObject));
            }
        }

        if (jsonObject.containsKey("editable")) {
            JsonElement f4 = obj.get("editable");
            f4.getClass();
            if (f4 instanceof JsonPrimitive) {
                // For a string primitive, getAsBoolean is true only for the text "true" in any
                // case, so "editable": "yes" gives false.
                richTextBlock.setEditable(f4.getAsBoolean());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            JsonElement f5 = obj.get("event_id");
            f5.getClass();
            if (f5 instanceof JsonPrimitive) {
                richTextBlock.setEventId(f5.getAsString());
            }
        }

        if (jsonObject.containsKey("action_id")) {
            JsonElement f6 = obj.get("action_id");
            f6.getClass();
            if (f6 instanceof JsonPrimitive) {
                richTextBlock.setActionId(f6.getAsString());
            }
        }

        if (jsonObject.containsKey("event")) {
            JsonElement f7 = obj.get("event");
            f7.getClass();
            if (f7 instanceof JsonPrimitive) {
                richTextBlock.setEvent(f7.getAsString());
            }
        }

        if (jsonObject.containsKey("markdown")) {
            JsonElement f8 = obj.get("markdown");
            f8.getClass();
            if (f8 instanceof JsonPrimitive) {
                richTextBlock.setMarkdown(f8.getAsBoolean());
            }
        }

        if (jsonObject.containsKey("extracted_messages")) {
            JsonElement f5 = obj.get("extracted_messages");
            f5.getClass();
            if (f5 instanceof JsonArray) {
                JsonArray jArr = f5.getAsJsonArray();
                ArrayList<ExtractedMessage> integers = new ArrayList<>();
                for (int i = 0; i < jArr.size(); i++) {
                    JsonElement f2 = jArr.get(i);
                    f2.getClass();
                    // Only object entries reach ExtractedMessage.parse, and null results are
                    // dropped, so an array of three entries where one is a string keeps at most
                    // two messages.
                    if (f2 instanceof JsonObject) {
                        ExtractedMessage extractedMessage = ExtractedMessage.parse(f2.getAsJsonObject(),
                                messengerInstance);
                        if (extractedMessage != null) {
                            integers.add(extractedMessage);
                        }

                    }

                }

                // Goes through the setter, so the list is handed to MarkdownUtils before it is
                // stored.
                richTextBlock.setExtractedMessages(integers);

            }

        }

        if (jsonObject.containsKey("max_lines")) {
            JsonElement f6 = obj.get("max_lines");
            f6.getClass();
            if (f6 instanceof JsonPrimitive) {
                // getAsInt truncates 4.8 to 4 and throws NumberFormatException on a non-numeric
                // string such as "many".
                richTextBlock.setMaxLines(f6.getAsInt());

            }

        }

        if (jsonObject.containsKey("expandable")) {
            JsonElement f7 = obj.get("expandable");
            f7.getClass();
            if (f7 instanceof JsonPrimitive) {
                richTextBlock.setExpandable(f7.getAsBoolean());

            }

        }

        return richTextBlock;

    }

    public void setExpanded(boolean z) {
        this.expanded = z;
    }

    public void setMaxLines(int i) {
        this.maxLines = i;
    }

    public void setEvent(String str) {
        this.event = str;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setLink(String str) {
        this.link = str;
    }

    public void setText(String str) {
        this.text = str;
    }

    public List<ExtractedMessage> getExtractedMessages() {
        return this.extractedMessages;
    }

    public String getLink() {
        return this.link;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public TextStyleBean getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isExpandable() {
        return this.expandable;
    }

    public boolean isMarkdown() {
        return this.markdown;
    }

    public void setExpandable(boolean z) {
        this.expandable = z;
    }

    public void setMarkdown(boolean z) {
        this.markdown = z;
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getEvent() {
        return this.event;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setActionId(String str) {
        this.actionId = str;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer makes this a no-op.
        if (writer == null) {
            return;
        }
        // The object is opened here so that super.write puts the base fields into it; endObject
        // must follow the last field.
        writer.beginObject();
        super.write(writer);
        String str = this.text;
        if (str != null) {
            JsonWriter name = writer.name("text");
            name.value(str);
        }

        String str2 = this.link;
        if (str2 != null) {
            JsonWriter name2 = writer.name("link");
            name2.value(str2);
        }

        TextStyleBean textStyleBean = this.style;
        if (textStyleBean != null) {
            writer.name("style");
            textStyleBean.toJson(writer);
        }

        // Booleans are written even when false, so parsing the output always finds editable,
        // markdown and expandable.
        writer.name("editable").value(this.editable);
        String str3 = this.eventId;
        if (str3 != null) {
            JsonWriter name3 = writer.name("event_id");
            name3.value(str3);
        }

        String str4 = this.event;
        if (str4 != null) {
            JsonWriter name4 = writer.name("event");
            name4.value(str4);
        }

        String str5 = this.actionId;
        if (str5 != null) {
            JsonWriter name5 = writer.name("action_id");
            name5.value(str5);
        }

        writer.name("markdown").value(this.markdown);
        // A non-null empty list is written as an empty array; each message writes itself with
        // writeTo.
        if (this.extractedMessages != null) {
            writer.name("extracted_messages");
            writer.beginArray();
            for (ExtractedMessage extractedMessage : this.extractedMessages) {
                extractedMessage.writeTo(writer);
            }

            writer.endArray();
        }

        // Only a set limit is written: 3 writes "max_lines":3, while the default -1 writes nothing
        // and parse then keeps -1.
        if (this.maxLines > -1) {
            writer.name("max_lines").value(this.maxLines);
        }

        writer.name("expandable").value(this.expandable);
        writer.endObject();
    }

    public void setStyle(TextStyleBean textStyleBean) {
        this.style = textStyleBean;
    }

    public void setEditable(boolean z) {
        this.editable = z;
    }

    public void setExtractedMessages(List<ExtractedMessage> list) {
        // let the markdown module process the extracted messages before they are stored
        MarkdownUtils.processExtractedMessages(list);
        this.extractedMessages = list;
    }
}
