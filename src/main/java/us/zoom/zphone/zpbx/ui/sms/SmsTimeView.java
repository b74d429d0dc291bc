/*
 * Reuses the system-row layout to show a message group's timestamp, formatted through
 * TimeFormatUtils with the application context, in place of its message text.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.TimeFormatUtils;

public class SmsTimeView extends SmsSystemView {
    public SmsTimeView(Context context) {
        super(context);
    }

    public SmsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSmsItem(MessageGroup smsMessageItem) {
        // Without an application context the call does nothing and the view keeps whatever it
        // showed before; the parent's message text is never set here.
        if (ZmBaseApplication.getAppContext() != null) {
            String messageTime = TimeFormatUtils.formatMessageTime(ZmBaseApplication.getAppContext(), smsMessageItem.getTimestamp());
            // Any formatted text containing "null" is replaced with the timestamp in the default
            // locale format.
            if (messageTime.contains("null")) {
                messageTime = java.text.DateFormat.getDateTimeInstance().format(smsMessageItem.getTimestamp());
            }
            if (messageView != null) {
                messageView.setText(messageTime);
            }
        }
    }
}
