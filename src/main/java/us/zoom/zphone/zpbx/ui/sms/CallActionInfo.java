package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import us.zoom.videomeetings.R;

/**
 * A recipient in the SMS page's recipient field: the span over the recipient's name that keeps the
 * recipient's contact. It is drawn in the action colour; an emergency or special service number
 * (isServiceNumber) in the warning colour.
 */
public class CallActionInfo extends ForegroundColorSpan {
    private final PBXMessageContact contact;

    public CallActionInfo(Context context, PBXMessageContact contact, boolean isServiceNumber) {
        super(context.getColor(isServiceNumber ? R.color.zm_v2_txt_desctructive : R.color.zm_v2_txt_action));
        this.contact = contact;
    }

    public PBXMessageContact getContact() {
        return contact;
    }
}
