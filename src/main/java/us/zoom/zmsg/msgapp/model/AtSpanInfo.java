package us.zoom.zmsg.msgapp.model;

/**
 * One command span of the compose box: its kind (1 slash command, 2 mention, 3 channel mention,
 * 5 mention of someone not in the channel), where it stands in the text, the text it shows and
 * the jid it points at.
 */
public class AtSpanInfo {

    private final int type;
    private final int start;
    private final int end;
    private final String text;
    private final String jid;

    public AtSpanInfo(int type, int start, int end, String text, String jid) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.text = text;
        this.jid = jid;
    }

    public int getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    /** The shown text, as the span labels read it. */
    public String getLabel() {
        return text;
    }

    /** The shown text, as the send pipeline reads it. */
    public String getValue() {
        return text;
    }

    public String getJid() {
        return jid;
    }
}
