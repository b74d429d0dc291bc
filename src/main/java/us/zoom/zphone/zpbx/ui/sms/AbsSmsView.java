package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of the SMS conversation list: shows one MessageGroup.
 */
public abstract class AbsSmsView extends LinearLayout {

    public AbsSmsView(Context context) {
        super(context);
    }

    public AbsSmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setSmsItem(MessageGroup smsMessageItem);

    public abstract MessageGroup getSmsItem();

    /** Where the message is shown on the screen, or null when the row shows no message body. */
    public abstract Rect getMessageLocationOnScreen();

    /** A tap on a message. */
    public interface OnMessageClickListener {
        void onMessageClick(MessageGroup data);
    }

    /** A long press on a message; true when it was handled. */
    public interface OnMessageLongClickListener {
        boolean onMessageLongClick(View messageLayout, MessageGroup data);
    }

    /** A tap, or a long press, on the index-th file of a message. */
    public interface OnFileClickListener {
        void onAttachmentItemClick(MessageGroup messageGroup, int index);

        void onMessageAttachmentClick(View messageLayout, MessageGroup data, int index);
    }

    /** A long press on the index-th picture of a message. */
    public interface OnImageClickListener {
        void onMessageMenuRequested(View view, MessageGroup messageGroup, int index);
    }

    /** A tap on a link in a message; true when it was handled. */
    public interface OnLinkClickListener {
        boolean onMessageLinkClick(View messageLayout, MessageGroup data, String url);

        void onTextLinkClick(String url);
    }

    /** A tap on the sender's avatar. */
    public interface OnAvatarClickListener {
    }

    /** A tap on the retry button of the index-th file of a message whose sending failed. */
    public interface OnRetryClickListener {
        void onMessageRetry(MessageGroup data, int index);
    }

    /** A tap on a message's sending status. */
    public interface OnStatusClickListener {
    }
}
