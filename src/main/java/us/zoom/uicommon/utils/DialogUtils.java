package us.zoom.uicommon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.libtools.utils.UiUtils;

/** Builds and shows the SDK's simple dialogs. A dialog is shown only while its activity is alive. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A plain dialog for a fragment's content that takes sizeRatio (0..1) of the screen's width and height, as
     * dialogs do on tablets.
     */
    @NonNull
    public static Dialog createDialog(@NonNull Context context, final float sizeRatio) {
        return createDialog(context, sizeRatio, 0f);
    }

    /**
     * As {@link #createDialog(Context, float)}, with the height set from the width instead when heightRatio is
     * above 0: the window takes sizeRatio of the screen's width and heightRatio times that width in height (kept
     * within the screen).
     */
    @NonNull
    public static Dialog createDialog(@NonNull Context context, final float sizeRatio, final float heightRatio) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
            int width = Math.round(dm.widthPixels * sizeRatio);
            int height = heightRatio > 0 ? Math.min(Math.round(width * heightRatio), dm.heightPixels)
                    : Math.round(dm.heightPixels * sizeRatio);
            window.setLayout(width, height);
        });
        return dialog;
    }

    public static boolean canShow(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Nullable
    private static CommonAlertDialog show(@Nullable Activity activity, @Nullable CharSequence title,
            @Nullable CharSequence message, @Nullable CharSequence button, @Nullable DialogInterface.OnClickListener l) {
        if (!canShow(activity)) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button != null ? button : activity.getText(android.R.string.ok), l).create();
        dialog.show();
        return dialog;
    }

    /** Shows title (none when null) and message with an OK button. */
    @Nullable
    public static CommonAlertDialog showAlert(@Nullable Activity activity, @Nullable String title, @Nullable String message) {
        return show(activity, title, message, null, null);
    }

    /** Shows title and message with one button of this text, which closes the dialog. */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, @Nullable String buttonText) {
        return show(activity, title, message, buttonText, null);
    }

    /** Shows title and message with one button (buttonRes) that calls l. */
    @Nullable
    public static CommonAlertDialog showAlert(@Nullable Activity activity, @Nullable String title, @Nullable String message,
            int buttonRes, @Nullable DialogInterface.OnClickListener l) {
        return show(activity, title, message, activity == null ? null : activity.getText(buttonRes), l);
    }

    /** Shows message with an OK button. */
    @Nullable
    public static CommonAlertDialog showMessageDialog(@Nullable FragmentActivity activity, @Nullable String message) {
        return show(activity, null, message, null, null);
    }

    /** Shows the message messageRes with the button buttonRes. */
    @Nullable
    public static CommonAlertDialog showMessageDialog(@Nullable FragmentActivity activity, int messageRes, int buttonRes) {
        if (activity == null) {
            return null;
        }
        return show(activity, null, activity.getText(messageRes), activity.getText(buttonRes), null);
    }

    /**
     * Shows title and message with a positive and a negative button, in the given color for the
     * positive one; onShow runs once the dialog is shown. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int positiveRes, int negativeRes, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative,
            @Nullable DialogInterface.OnShowListener onShow, int positiveColor) {
        if (!canShow(activity)) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveRes, positive).setNegativeButton(negativeRes, negative)
                .setPositiveButtonTextColor(positiveColor).setCancelable(cancelable).create();
        dialog.setOnShowListener(onShow);
        dialog.show();
        return dialog;
    }

    /** Shows title and message with a positive and a negative button, each calling its listener. */
    @Nullable
    public static CommonAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int positiveRes, int negativeRes, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        return showConfirmDialog(activity, title, message, positiveRes, negativeRes, cancelable, positive, negative, null);
    }

    /**
     * Shows title and message with a positive and a negative button; onDismiss runs however the
     * dialog closes. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showConfirmDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int positiveRes, int negativeRes, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative,
            @Nullable DialogInterface.OnDismissListener onDismiss) {
        if (!canShow(activity)) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveRes, positive).setNegativeButton(negativeRes, negative)
                .setCancelable(cancelable).create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    /**
     * Shows title and message with a positive button that calls positive and a negative button
     * that only closes the dialog. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int positiveRes, int negativeRes,
            @Nullable DialogInterface.OnClickListener positive) {
        return showConfirmDialog(activity, title, message, positiveRes, negativeRes, true, positive, null, null);
    }

    /**
     * Shows title and message with one button (buttonRes) that calls l; onDismiss runs however the
     * dialog closes. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int buttonRes, @Nullable DialogInterface.OnClickListener l,
            @Nullable DialogInterface.OnDismissListener onDismiss) {
        CommonAlertDialog dialog = show(activity, title, message, activity == null ? null : activity.getText(buttonRes), l);
        if (dialog != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        return dialog;
    }

    /**
     * Shows title and message with one button (buttonRes) that calls l; cancelable says whether
     * back and a touch outside close it. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int buttonRes, boolean cancelable, @Nullable DialogInterface.OnClickListener l) {
        CommonAlertDialog dialog = show(activity, title, message, activity == null ? null : activity.getText(buttonRes), l);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    /** A cancelable confirmation whose negative button comes first in the arguments. */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int negativeRes, @Nullable DialogInterface.OnClickListener negative,
            int positiveRes, @Nullable DialogInterface.OnClickListener positive) {
        return showConfirmDialog(activity, title, message, positiveRes, negativeRes, true, positive, negative, null);
    }

    /** The same, with the title and the message from string resources. */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, int titleRes, int messageRes,
            int negativeRes, @Nullable DialogInterface.OnClickListener negative, int positiveRes,
            @Nullable DialogInterface.OnClickListener positive) {
        if (activity == null) {
            return null;
        }
        return showConfirmDialog(activity, activity.getString(titleRes), activity.getString(messageRes), positiveRes,
                negativeRes, true, positive, negative, null);
    }

    /** Shows title and message with a positive and a negative button, each calling its listener. */
    @Nullable
    public static CommonAlertDialog showAlertDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, int positiveRes, int negativeRes, boolean cancelable,
            @Nullable DialogInterface.OnClickListener positive, @Nullable DialogInterface.OnClickListener negative) {
        return showConfirmDialog(activity, title, message, positiveRes, negativeRes, cancelable, positive, negative, null);
    }

    /**
     * Shows title and message with a positive, a neutral and a negative button, each calling its
     * listener. Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showThreeButtonDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable String title, @Nullable String message, int positiveRes,
            @Nullable DialogInterface.OnClickListener positive, int neutralRes,
            @Nullable DialogInterface.OnClickListener neutral, int negativeRes,
            @Nullable DialogInterface.OnClickListener negative) {
        if (!canShow(activity)) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveRes, positive).setNeutralButton(neutralRes, neutral)
                .setNegativeButton(negativeRes, negative).setCancelable(cancelable).create();
        dialog.show();
        return dialog;
    }

    /**
     * Builds, without showing it, a dialog of title and message with three stacked buttons, first to
     * last the positive, neutral and negative one; a tap hands its button to its listener. Null
     * without an activity.
     */
    @Nullable
    public static CommonAlertDialog createThreeButtonDialog(@Nullable Activity activity, @Nullable String title,
            @Nullable String message, @Nullable String firstText, @Nullable View.OnClickListener first,
            @Nullable String secondText, @Nullable View.OnClickListener second, @Nullable String thirdText,
            @Nullable View.OnClickListener third) {
        if (activity == null) {
            return null;
        }
        final CommonAlertDialog[] built = new CommonAlertDialog[1];
        DialogInterface.OnClickListener tap = (dialog, which) -> {
            View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? first
                    : which == DialogInterface.BUTTON_NEUTRAL ? second : third;
            if (listener != null) {
                listener.onClick(built[0].getButton(which));
            }
        };
        built[0] = new CommonAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(firstText, tap).setNeutralButton(secondText, tap)
                .setNegativeButton(thirdText, tap).setVerticalButtons(true).create();
        return built[0];
    }

    /**
     * Shows a dialog around a content view: a title, a subtitle and a message when not empty, then up
     * to three buttons (positive, negative, neutral), each shown when its text is not empty and
     * calling its listener. A destructive positive button is drawn in the destructive colour (the
     * builder colours the positive button only). Null when the activity can't show it.
     */
    @Nullable
    public static CommonAlertDialog showClassicContentDialog(@Nullable Activity activity, boolean cancelable,
            @Nullable String title, @Nullable String subtitle, @Nullable String message, @Nullable View contentView,
            @Nullable String positiveText, @Nullable DialogInterface.OnClickListener positive, boolean positiveDestructive,
            @Nullable String negativeText, @Nullable DialogInterface.OnClickListener negative, boolean negativeDestructive,
            @Nullable String neutralText, @Nullable DialogInterface.OnClickListener neutral, boolean neutralDestructive) {
        if (!canShow(activity)) {
            return null;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity).setCancelable(cancelable).setView(contentView);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            builder.setSubtitle(subtitle);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positive);
            if (positiveDestructive) {
                builder.setPositiveButtonTextColor(activity.getResources().getColor(us.zoom.videomeetings.R.color.zm_v2_txt_desctructive));
            }
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutral);
        }
        CommonAlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @Nullable
    public static CommonAlertDialog showSimpleDialog(@Nullable FragmentActivity activity, @Nullable String title,
            @Nullable String message) {
        return show(activity, title, message, null, null);
    }

    /** Shows title and message with a button of the given text that closes it. */
    @Nullable
    public static CommonAlertDialog showSimpleDialog(@Nullable FragmentActivity activity, @Nullable String title,
            @Nullable String message, @Nullable String button) {
        return show(activity, title, message, button, null);
    }

    /** Shows the title titleRes and the message messageRes with the button buttonRes. */
    @Nullable
    public static CommonAlertDialog showSimpleDialog(@Nullable FragmentActivity activity, int titleRes, int messageRes,
            int buttonRes) {
        if (activity == null) {
            return null;
        }
        return show(activity, activity.getText(titleRes), activity.getText(messageRes), activity.getText(buttonRes), null);
    }

    /** A header for a menu about a call or voicemail: the name in bold (id txtName) over one line per info. */
    @NonNull
    public static View createInfoView(@NonNull Context context, @Nullable java.util.List<String> infoLines, @Nullable CharSequence name) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = UiUtils.dpToPxWithContext(context, 16);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView nameView = new TextView(context);
        nameView.setId(us.zoom.videomeetings.R.id.txtName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameView.setTypeface(nameView.getTypeface(), android.graphics.Typeface.BOLD);
        nameView.setText(name);
        root.addView(nameView);
        if (infoLines != null) {
            for (String line : infoLines) {
                TextView lineView = new TextView(context);
                lineView.setText(line);
                root.addView(lineView);
            }
        }
        return root;
    }

    /** A title for a list dialog: title in bold over an optional subtitle. */
    @NonNull
    public static View createTitleView(@NonNull Context context, @Nullable CharSequence subtitle, @Nullable CharSequence title) {
        return createTitleView(context, subtitle, title, 2);
    }

    /** As {@link #createTitleView(Context, CharSequence, CharSequence)}, with the title cut to maxLines lines. */
    @NonNull
    public static View createTitleView(@NonNull Context context, @Nullable CharSequence subtitle, @Nullable CharSequence title,
            int maxLines) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = UiUtils.dpToPxWithContext(context, 16);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(titleView.getTypeface(), android.graphics.Typeface.BOLD);
        titleView.setMaxLines(maxLines);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title);
        root.addView(titleView);
        if (!TextUtils.isEmpty(subtitle)) {
            TextView sub = new TextView(context);
            sub.setText(subtitle);
            root.addView(sub);
        }
        return root;
    }

}
