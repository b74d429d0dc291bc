package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Row view of one SMS message: the sender's name over a received message, and the text, on the right for the
 * user's own messages. A tap or long press on the text goes to the conversation's callback.
 */
public class SmsMessageView extends AbsSmsView {
    private TextView senderView;
    private TextView messageView;
    @Nullable
    private MessageGroup item;
    @Nullable
    private PbxSmsRecyleView.PbxSmsUiCallback uiCallback;

    public SmsMessageView(Context context) {
        super(context);
        initViews();
    }

    public SmsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_pbx_sms_message_item, this);
        senderView = findViewById(R.id.txtSender);
        messageView = findViewById(R.id.txtMessage);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null && item != null) {
                    uiCallback.onMessageClick(item);
                }
            }
        });
        messageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return uiCallback != null && item != null && uiCallback.onMessageLongClick(v, item);
            }
        });
    }

    public void setUiCallback(@Nullable PbxSmsRecyleView.PbxSmsUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    @Override
    public void setSmsItem(MessageGroup smsMessageItem) {
        item = smsMessageItem;
        boolean fromSelf = smsMessageItem.isFromSelf();
        String sender = smsMessageItem.getDisplayName();
        senderView.setVisibility(fromSelf || sender == null ? GONE : VISIBLE);
        senderView.setText(sender);
        CharSequence text = smsMessageItem.getMessageText();
        messageView.setText(text == null ? "" : text);
        setGravity(fromSelf ? Gravity.END : Gravity.START);
    }

    @Override
    public MessageGroup getSmsItem() {
        return item;
    }

    @Override
    public Rect getMessageLocationOnScreen() {
        int[] location = new int[2];
        messageView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + messageView.getWidth(),
                location[1] + messageView.getHeight());
    }
}
