package us.zoom.zmsg.msgapp.model;

import android.text.style.ForegroundColorSpan;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The colour of a mention of someone who is not a member of the group: secondary text, where a
 * member's mention (AtSpan) takes the action colour.
 */
public class AtStyleSpan extends ForegroundColorSpan {

    public AtStyleSpan() {
        super(AppContextProvider.getAppContext().getColor(R.color.zm_v2_txt_secondary));
    }
}
