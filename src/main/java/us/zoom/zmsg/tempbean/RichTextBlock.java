package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

import us.zoom.zmsg.markdown.MarkdownProcessor;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Template block with text plus display and event settings. parse and write use the same keys, and
 * every key is optional.
 */
public class RichTextBlock extends TemplateElement {
    private static final String MAX_LINES_KEY = "max_lines";
    private static final String EXPANDABLE_KEY = "expandable";
    /**
     * -1 means no line limit was given. write emits max_lines only for values above -1, so a
     * parsed -3 is dropped on the next write.
     */
    private int maxLines = -1;
    /**
     * Defaults to true, so a block without an "expandable" key still writes "expandable": true.
     */
    private boolean expandable = true;
    /**
     * Neither parsed nor written by this class, so a round trip through JSON resets it to false.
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

    /**
     * Returns null for a null object or when the base-class parse returns null. Keys are read
     * independently, and a value of the wrong JSON kind is skipped, leaving the field at its
     * default.
     */
    public static RichTextBlock parse(rq2 obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        RichTextBlock richTextBlock = TemplateElement.parse(obj, new RichTextBlock());
        if (richTextBlock == null) {
            return null;
        }

        if (jsonObject.containsKey("text")) {
            oq2 f = obj.o("text");
            // getClass() on a null value throws NullPointerException, so a present key with a null
            // value aborts the whole parse instead of being skipped.
            f.getClass();
            if (f instanceof sq2) {
                richTextBlock.setText(f.j());
            }
        }

        if (jsonObject.containsKey("link")) {
            oq2 f2 = obj.o("link");
            f2.getClass();
            if (f2 instanceof sq2) {
                richTextBlock.setLink(f2.j());
            }
        }

        if (jsonObject.containsKey("style")) {
            oq2 f3 = obj.o("style");
            f3.getClass();
            if (f3 instanceof rq2) {
                rq2 asJsonObject = f3.f();
                richTextBlock.setStyle(TextStyleBean.fromJson(asJsonObject));
            }
        }

        if (jsonObject.containsKey("editable")) {
            oq2 f4 = obj.o("editable");
            f4.getClass();
            if (f4 instanceof sq2) {
                richTextBlock.setEditable(f4.b());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            oq2 f5 = obj.o("event_id");
            f5.getClass();
            if (f5 instanceof sq2) {
                richTextBlock.setEventId(f5.j());
            }
        }

        if (jsonObject.containsKey("action_id")) {
            oq2 f6 = obj.o("action_id");
            f6.getClass();
            if (f6 instanceof sq2) {
                richTextBlock.setActionId(f6.j());
            }
        }

        if (jsonObject.containsKey("event")) {
            oq2 f7 = obj.o("event");
            f7.getClass();
            if (f7 instanceof sq2) {
                richTextBlock.setEvent(f7.j());
            }
        }

        if (jsonObject.containsKey("markdown")) {
            oq2 f8 = obj.o("markdown");
            f8.getClass();
            if (f8 instanceof sq2) {
                richTextBlock.setMarkdown(f8.b());
            }
        }

        // Entries that are not objects, or that ExtractedMessage.parse turns into null, are
        // dropped. An array with none left still stores an empty list, not null.
        if (jsonObject.containsKey("extracted_messages")) {
            oq2 f5 = obj.o("extracted_messages");
            f5.getClass();
            if (f5 instanceof hq2) {
                hq2 jArr = f5.e();
                ArrayList<ExtractedMessage> integers = new ArrayList<>();
                for (int i = 0; i < jArr.p.size(); i++) {
                    oq2 f2 = jArr.m(i);
                    f2.getClass();
                    if (f2 instanceof rq2) {
                        ExtractedMessage extractedMessage = ExtractedMessage.parse(f2.f(),
                                messengerInstance);
                        if (extractedMessage != null) {
                            integers.add(extractedMessage);
                        }

                    }

                }

                // Going through the setter makes the markdown step run on parsed messages too.
                richTextBlock.setExtractedMessages(integers);

            }

        }

        if (jsonObject.containsKey("max_lines")) {
            oq2 f6 = obj.o("max_lines");
            f6.getClass();
            if (f6 instanceof sq2) {
                richTextBlock.setMaxLines(f6.d());

            }

        }

        if (jsonObject.containsKey("expandable")) {
            oq2 f7 = obj.o("expandable");
            f7.getClass();
            if (f7 instanceof sq2) {
                richTextBlock.setExpandable(f7.b());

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
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.write(writer);
        String str = this.text;
        if (str != null) {
            dr2 name = writer.E("text");
            name.b0(str);
        }

        String str2 = this.link;
        if (str2 != null) {
            dr2 name2 = writer.E("link");
            name2.b0(str2);
        }

        TextStyleBean textStyleBean = this.style;
        if (textStyleBean != null) {
            writer.E("style");
            textStyleBean.toJson(writer);
        }

        // editable, markdown and expandable are always written. A key missing from the input
        // therefore comes back explicitly: false for the first two, true for expandable.
        writer.E("editable").c0(this.editable);
        String str3 = this.eventId;
        if (str3 != null) {
            dr2 name3 = writer.E("event_id");
            name3.b0(str3);
        }

        String str4 = this.event;
        if (str4 != null) {
            dr2 name4 = writer.E("event");
            name4.b0(str4);
        }

        String str5 = this.actionId;
        if (str5 != null) {
            dr2 name5 = writer.E("action_id");
            name5.b0(str5);
        }

        writer.E("markdown").c0(this.markdown);
        // A non-null empty list still writes an empty "extracted_messages" array.
        if (this.extractedMessages != null) {
            writer.E("extracted_messages");
            writer.d();
            for (ExtractedMessage extractedMessage : this.extractedMessages) {
                extractedMessage.write(writer);
            }

            writer.u();
        }

        if (this.maxLines > -1) {
            writer.E("max_lines").Y(this.maxLines);
        }

        writer.E("expandable").c0(this.expandable);
        writer.v();
    }

    public void setStyle(TextStyleBean textStyleBean) {
        this.style = textStyleBean;
    }

    public void setEditable(boolean z) {
        this.editable = z;
    }

    public void setExtractedMessages(List<ExtractedMessage> list) {
        // let the markdown module process the extracted messages before they are stored
        MarkdownProcessor.processExtractedMessages(list);
        this.extractedMessages = list;
    }
}
