/*
 * Shows a single line of system text in an SMS list row. Both constructors inflate
 * zm_pbx_sms_sys_item into this view and look up txtMessage, and setSmsItem copies the group's
 * message text into it. It reports neither an item nor an on-screen location, returning null for
 * both.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class SmsSystemView extends AbsSmsView {
    protected TextView messageView;

    public SmsSystemView(Context context) {
        super(context);
        initViews();
    }

    public SmsSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflateLayout();
        messageView = findViewById(R.id.txtMessage);
    }

    @Override
    public void setSmsItem(MessageGroup smsMessageItem) {
        setMessage(smsMessageItem.getMessageText());
    }

    @Override
    public MessageGroup getSmsItem() {
        return null;
    }


    private void setMessage(CharSequence message) {
        if (messageView != null) {
            if (message != null) {
                messageView.setText(message);
            } else {
                // A null message clears the text, so a reused view shows nothing from before.
                messageView.setText("");
            }
        }
    }

    /**
     * Called from the constructors, so an override runs before any subclass constructor body.
     */
    public void inflateLayout() {
        inflate(getContext(), R.layout.zm_pbx_sms_sys_item, this);
    }

    @Override
    public Rect getMessageLocationOnScreen() {
        return null;
    }
}
