package us.zoom.uicommon.utils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/** Shows an alert over an activity: a title, a message and subtitle or a view, and up to three buttons. */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    /**
     * Shows the alert while the activity is alive; a button with empty text is left out. The
     * positive button can read as destructive, the buttons can stack, and a touch outside can
     * cancel a cancelable alert. Returns the dialog, or null when nothing was shown.
     */
    @Nullable
    public static CommonAlertDialog showDialog(@Nullable ZMActivity activity, boolean cancelable,
            @Nullable String title, @Nullable String message, @Nullable String subtitle, @Nullable View view,
            @Nullable String positiveText, @Nullable DialogInterface.OnClickListener positiveListener,
            boolean positiveDestructive,
            @Nullable String neutralText, @Nullable DialogInterface.OnClickListener neutralListener,
            boolean verticalButtons,
            @Nullable String negativeText, @Nullable DialogInterface.OnClickListener negativeListener,
            boolean cancelOnTouchOutside) {
        if (!DialogUtils.canShow(activity)) {
            return null;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside)
                .setVerticalButtons(verticalButtons);
        if (TextUtils.isEmpty(title)) {
            builder.hideTitle();
        } else {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            builder.setSubtitle(subtitle);
        }
        if (view != null) {
            builder.setView(view);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
            if (positiveDestructive) {
                builder.setPositiveButtonTextColor(ContextCompat.getColor(activity, R.color.zm_v2_txt_desctructive));
            }
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.show();
    }
}
