package us.zoom.zmsg.view.mm;

import android.text.style.ForegroundColorSpan;

/**
 * Marks an @name in a shown message: the mention kind (1 a contact, 3 a channel, 4 everyone),
 * where the name stands in the message text and the jid it names.
 */
public class MMMessageItemAtNameSpan extends ForegroundColorSpan {

    public final int type;
    public final int start;
    public final int end;
    public final String jid;

    public MMMessageItemAtNameSpan(int color, int type, int start, int end, String jid) {
        super(color);
        this.type = type;
        this.start = start;
        this.end = end;
        this.jid = jid;
    }
}
