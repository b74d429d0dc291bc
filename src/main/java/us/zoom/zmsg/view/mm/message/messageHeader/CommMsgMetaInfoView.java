package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The meta-info header of a chat message (sender name, labels) that the message layouts hold as
 * their subMsgMetaView: a message titlebar, which the message views fill.
 */
public class CommMsgMetaInfoView extends AbsMessageTitlebar {

    public CommMsgMetaInfoView(Context context) {
        super(context);
    }

    public CommMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
