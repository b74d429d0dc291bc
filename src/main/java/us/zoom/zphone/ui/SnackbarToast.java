package us.zoom.zphone.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * A toast that looks like the phone's tip snackbar: the message on the info (or error) colours, with an
 * icon before it. The phone's tips fall back to it where no snackbar can show.
 */
public final class SnackbarToast {
    /** A tip that shows longer than this (in milliseconds) is a long toast. */
    private static final int LONG_TIP_MS = 2000;

    private SnackbarToast() {
    }

    @NonNull
    public static Toast makeInfoToast(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int duration) {
        return make(context, message, icon, duration, R.color.zm_snackbar_info_bkg, R.color.zm_v2_alert_view_info_text);
    }

    @NonNull
    public static Toast makeErrorToast(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int duration) {
        return make(context, message, icon, duration, R.color.zm_snackbar_error_bkg, R.color.zm_v2_alert_view_warning_text);
    }

    @NonNull
    private static Toast make(@NonNull Context context, @Nullable CharSequence message, @Nullable Drawable icon,
            int duration, int backgroundColor, int textColor) {
        int pad = UiUtils.dpToPxWithContext(context, 12);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(ContextCompat.getColor(context, textColor));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, backgroundColor));
        background.setCornerRadius(pad / 2f);
        text.setBackground(background);
        if (icon != null) {
            if (icon.getBounds().isEmpty()) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            text.setCompoundDrawablesRelative(icon, null, null, null);
            text.setCompoundDrawablePadding(pad / 2);
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(text);
        // The tip's duration is the snackbar's: its LENGTH_LONG (0) and LENGTH_INDEFINITE (-2), or milliseconds.
        boolean longTip = duration == 0 || duration == -2 || duration > LONG_TIP_MS;
        toast.setDuration(longTip ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return toast;
    }
}
