package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A cancelable message with an optional title and one button (OK unless setButtonText names
 * another) that closes it. Everything shown is kept in the arguments, so a dialog the fragment
 * manager recreates shows the same.
 */
public class SimpleMessageDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MESSAGE_ID = "messageId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_ID = "titleId";
    private static final String ARG_BUTTON_TEXT_ID = "buttonTextId";
    private static final String ARG_FINISH_ACTIVITY_ON_DISMISS = "finishActivityOnDismiss";

    public SimpleMessageDialog() {
        setCancelable(true);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message) {
        return newInstance(message, (String) null);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message, @Nullable String title) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        return create(args);
    }

    /** When finishActivityOnDismiss is true, closing the dialog also finishes its activity. */
    @NonNull
    public static SimpleMessageDialog newInstance(@Nullable String message, boolean finishActivityOnDismiss) {
        SimpleMessageDialog dialog = newInstance(message);
        dialog.requireArguments().putBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss);
        return dialog;
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageId) {
        return newInstance(messageId, 0);
    }

    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageId, @StringRes int titleId) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_ID, messageId);
        args.putInt(ARG_TITLE_ID, titleId);
        return create(args);
    }

    /** When finishActivityOnDismiss is true, closing the dialog also finishes its activity. */
    @NonNull
    public static SimpleMessageDialog newInstance(@StringRes int messageId, boolean finishActivityOnDismiss) {
        SimpleMessageDialog dialog = newInstance(messageId);
        dialog.requireArguments().putBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss);
        return dialog;
    }

    /** A dialog that shows only a title. */
    @NonNull
    public static SimpleMessageDialog newInstanceWithTitle(@StringRes int titleId) {
        return newInstance(0, titleId);
    }

    @NonNull
    private static SimpleMessageDialog create(@NonNull Bundle args) {
        SimpleMessageDialog dialog = new SimpleMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** The text of the dialog's one button; returns this dialog. */
    @NonNull
    public SimpleMessageDialog setButtonText(@StringRes int buttonTextId) {
        requireArguments().putInt(ARG_BUTTON_TEXT_ID, buttonTextId);
        return this;
    }

    /** Shows the dialog; without a fragment manager nothing is shown. */
    @Override
    public void show(@Nullable FragmentManager manager, @Nullable String tag) {
        if (manager == null) {
            return;
        }
        super.show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity).setCancelable(true);
        String message = args.getString(ARG_MESSAGE);
        int messageId = args.getInt(ARG_MESSAGE_ID);
        if (message != null) {
            builder.setMessage(message);
        } else if (messageId != 0) {
            builder.setMessage(messageId);
        }
        String title = args.getString(ARG_TITLE);
        int titleId = args.getInt(ARG_TITLE_ID);
        if (title != null) {
            builder.setTitle(title);
        } else if (titleId != 0) {
            builder.setTitle(titleId);
        }
        int buttonTextId = args.getInt(ARG_BUTTON_TEXT_ID, R.string.zm_btn_ok);
        builder.setPositiveButton(buttonTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle args = getArguments();
        Activity activity = getActivity();
        if (args != null && args.getBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS) && activity != null) {
            activity.finish();
        }
    }
}
