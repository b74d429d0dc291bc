package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The meta-info header of a chat-app (template) message (subTemplateMsgMetaInfoView in the
 * template message layouts); the message views fill it.
 */
public class TemplateMsgMetaInfoView extends LinearLayout {

    public TemplateMsgMetaInfoView(Context context) {
        super(context);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
