package us.zoom.uicommon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;

/**
 * The generic send-message screen, used where the phone's own SMS is off: the message goes through
 * the device's app for it. Send type 2 is a text message to the phone numbers; any other type an
 * e-mail to the addresses.
 */
public class ZMSendMessageFragment {
    private static final String TAG = "ZMSendMessageFragment";
    public static final int SEND_TYPE_SMS = 2;

    /**
     * Opens the device's messaging (or mail) app with the recipients, subject and text filled in,
     * and the attachment when there is one. The fragment manager is the caller's; nothing of the
     * app's own shows. Nothing opens when no app takes the message.
     */
    public static void show(@Nullable Context context, @Nullable FragmentManager fragmentManager,
            @Nullable String[] emails, @Nullable String[] phoneNumbers, @Nullable String subject,
            @Nullable String content, @Nullable String htmlContent, @Nullable Uri attachment,
            @Nullable String attachmentType, int sendType) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(content) ? htmlContent : content;
        Intent intent;
        if (sendType == SEND_TYPE_SMS) {
            String numbers = phoneNumbers == null ? "" : TextUtils.join(";", phoneNumbers);
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(numbers)));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(attachment == null ? Intent.ACTION_SENDTO : Intent.ACTION_SEND);
            if (attachment == null) {
                intent.setData(Uri.parse("mailto:"));
            } else {
                intent.setType(TextUtils.isEmpty(attachmentType) ? "*/*" : attachmentType);
            }
            intent.putExtra(Intent.EXTRA_EMAIL, emails);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        try {
            ActivityUtils.startActivityWithoutFlags(context, intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.error(TAG, "no app sends this message: %s", e.getMessage());
        }
    }
}
