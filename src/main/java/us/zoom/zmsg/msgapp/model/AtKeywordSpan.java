package us.zoom.zmsg.msgapp.model;

import android.text.style.ForegroundColorSpan;

/** The colour of a mention's text (of a person not in the channel, too). */
public class AtKeywordSpan extends ForegroundColorSpan {

    public AtKeywordSpan(int color) {
        super(color);
    }
}
