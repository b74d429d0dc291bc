package us.zoom.zmsg.msgapp.model;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What a draft holds, to compare two copies of it: its text (the label), its mentions and its
 * font style items (styles and files).
 */
public class DraftBean {

    private final String label;
    private final List<AtSpanInfo> spans = new ArrayList<>();
    private List<ZMsgProtos.FontStyleItem> fontStyle = new ArrayList<>();

    private DraftBean(String label) {
        this.label = label;
    }

    /** The bean of a stored draft: its text and its mentions (each as a mention span, type 2). */
    public static DraftBean buildDraftBean(ZMsgProtos.DraftItemInfo item) {
        DraftBean bean = new DraftBean(item.getDraft());
        for (ZMsgProtos.MessageAtInfo at : item.getMsgInputs().getMessageAtInfoListList()) {
            // Stored mention ends are two short of the span's end.
            bean.spans.add(new AtSpanInfo(2, at.getPositionStart(), at.getPositionEnd() + 2, null, at.getJid()));
        }
        return bean;
    }

    public String getLabel() {
        return label;
    }

    public List<AtSpanInfo> getSpans() {
        return spans;
    }

    public void setFontStyle(List<ZMsgProtos.FontStyleItem> fontStyle) {
        this.fontStyle = fontStyle == null ? new ArrayList<>() : fontStyle;
    }

    /** The same text, the same font style items and mentions of the same people at the same places. */
    public boolean isSame(DraftBean other) {
        if (other == null || !Objects.equals(label, other.label) || !fontStyle.equals(other.fontStyle)
                || spans.size() != other.spans.size()) {
            return false;
        }
        for (int i = 0; i < spans.size(); i++) {
            AtSpanInfo a = spans.get(i);
            AtSpanInfo b = other.spans.get(i);
            if (a.getStart() != b.getStart() || a.getEnd() != b.getEnd() || !Objects.equals(a.getJid(), b.getJid())) {
                return false;
            }
        }
        return true;
    }
}
