package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.PresenceStateView;

/**
 * The team-chat presence mark of a contact (viewstub_im_presence_state_view and the chat-list,
 * SIP and fax rows).
 */
public class IMPresenceStateView extends PresenceStateView {

    public IMPresenceStateView(Context context) {
        super(context);
    }

    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
