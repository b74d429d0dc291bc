package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Closable notice with a level, text, and optional style and extracted messages.
 */
public class Banner extends TemplateElement {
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

    /**
     * Returns null for a null object or when the base-class parse returns null. The
     * MessengerInstance is only passed on to ExtractedMessage.parse.
     */
    public static Banner parse(rq2 obj, MessengerInstance messengerInstance) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        Banner banner = TemplateElement.parse(obj, new Banner());
        if (banner == null) {
            return null;
        }

        if (jsonObject.containsKey("closeable")) {
            oq2 f = obj.o("closeable");
            f.getClass();
            if (f instanceof sq2) {
                banner.setCloseable(f.b());
            }
        }

        if (jsonObject.containsKey("closed")) {
            oq2 f2 = obj.o("closed");
            f2.getClass();
            if (f2 instanceof sq2) {
                banner.setClosed(f2.b());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            oq2 f3 = obj.o("event_id");
            f3.getClass();
            if (f3 instanceof sq2) {
                banner.setEventId(f3.j());
            }
        }

        if (jsonObject.containsKey("level")) {
            oq2 f4 = obj.o("level");
            f4.getClass();
            if (f4 instanceof sq2) {
                banner.setLevel(f4.j());
            }
        }

        if (jsonObject.containsKey("style")) {
            oq2 f5 = obj.o("style");
            f5.getClass();
            if (f5 instanceof rq2) {
                rq2 asJsonObject2 = f5.f();
                banner.setStyle(TextStyleBean.fromJson(asJsonObject2));

            }

        }

        if (jsonObject.containsKey("text")) {
            oq2 f6 = obj.o("text");
            f6.getClass();
            if (f6 instanceof sq2) {
                banner.setText(f6.j());
            }
        }

        // Entries that are not objects or that parse to null are dropped. An empty result still
        // stores an empty list.
        if (jsonObject.containsKey("extracted_messages")) {
            oq2 f6 = obj.o("extracted_messages");
            f6.getClass();
            if (f6 instanceof hq2) {
                hq2 jArr = f6.e();
                ArrayList<ExtractedMessage> integers = new ArrayList<>();
                for (int i = 0; i < jArr.p.size(); i++) {
                    oq2 f7 = jArr.m(i);
                    f7.getClass();
                    if (f7 instanceof rq2) {
                        ExtractedMessage extractedMessage = ExtractedMessage.parse(f7.f(),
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
     * Compares against the literal "info", which equals INFO_LEVEL. The other level constants are
     * not tested in this class.
     */
    public boolean isInfoLevel() {
        return StringUtils.isSameString("info", this.level, false);
    }

    /**
     * Stores the list as given, with no markdown step, unlike RichTextBlock.setExtractedMessages,
     * which runs MarkdownProcessor first.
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
