package com.belrozo.videobox.view.tips;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * A message tip on the meeting screen: the tip's icon, title and message. It stands beside the
 * tip's anchor view when it has one (below it with arrow direction 1, above it otherwise), else at
 * the tip's gravity (the bottom by default). The screen behind stays usable. A tip with a duration
 * closes itself after it; a duration of 0 keeps it up until it is dismissed. An auto-focus tip is
 * read out by accessibility services when it shows. The fragment's tag is the tip's tag; showing a
 * tip again replaces the one of the same tag.
 */
public class NormalMessageTip extends ZMDialogFragment {

    private static final String ARG_DURATION = "tip_duration";
    private static final String ARG_MESSAGE_RES = "tip_message_res";
    private static final String ARG_MESSAGE_ARG = "tip_message_arg";

    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private TextView messageView;
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull MessageTip tip) {
        show(fragmentManager, tip, 0, null);
    }

    /**
     * Shows the tip with the message of the given string resource (0: the tip's own message),
     * formatted with the given argument when there is one.
     */
    public static void show(@Nullable FragmentManager fragmentManager, @NonNull MessageTip tip, int messageRes,
        @Nullable String messageArg) {
        show(fragmentManager, new NormalMessageTip(), tip, messageRes, messageArg);
    }

    /** Shows the tip in the given fragment (a kind of tip of its own). */
    public static void show(@Nullable FragmentManager fragmentManager, @NonNull NormalMessageTip fragment,
        @NonNull MessageTip tip, int messageRes, @Nullable String messageArg) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        Fragment old = fragmentManager.findFragmentByTag(tip.getTag());
        if (old instanceof NormalMessageTip) {
            ((NormalMessageTip) old).dismissAllowingStateLoss();
        }
        Bundle args = new Bundle(tip.getExtras());
        args.putLong(ARG_DURATION, tip.getDuration());
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putString(ARG_MESSAGE_ARG, messageArg);
        fragment.setArguments(args);
        fragment.show(fragmentManager, tip.getTag());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        MessageTip tip = MessageTip.fromBundle(args, getTag());
        int messageRes = args.getInt(ARG_MESSAGE_RES, 0);
        if (messageRes != 0) {
            String messageArg = args.getString(ARG_MESSAGE_ARG);
            tip.setMessage(messageArg == null ? getString(messageRes) : getString(messageRes, messageArg));
            tip.setEnableMovementMethod(false);
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent(tip));
        Window window = dialog.getWindow();
        if (window != null) {
            place(window, tip);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        if (tip.isAutoFocus()) {
            CharSequence text = tip.isEnableMovementMethod() ? tip.getMessageText() : tip.getMessage();
            dialog.setOnShowListener(d -> AccessibilityUtils.announceForAccessibility(getActivity(), text, false));
        }
        long duration = args.getLong(ARG_DURATION, 0L);
        if (duration > 0) {
            handler.postDelayed(dismissRunnable, duration);
        }
        return dialog;
    }

    private void place(@NonNull Window window, @NonNull MessageTip tip) {
        View anchor = tip.getAnchor() != 0 && getActivity() != null ? getActivity().findViewById(tip.getAnchor()) : null;
        if (anchor == null) {
            window.setGravity(tip.getGravity() != 0 ? tip.getGravity() : Gravity.BOTTOM);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        if (tip.getArrowDirection() == 1) {
            params.y = location[1] + anchor.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.y = getResources().getDisplayMetrics().heightPixels - location[1];
        }
        window.setAttributes(params);
    }

    @NonNull
    private View createContent(@NonNull MessageTip tip) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (tip.getIcon() != 0) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageResource(tip.getIcon());
            icon.setPadding(0, 0, padding / 2, 0);
            layout.addView(icon);
        }
        LinearLayout texts = new LinearLayout(requireContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(tip.getTitle())) {
            TextView title = new TextView(requireContext());
            title.setText(tip.getTitle());
            texts.addView(title);
        }
        TextView message = new TextView(requireContext());
        messageView = message;
        if (tip.isEnableMovementMethod()) {
            message.setText(tip.getMessageText());
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            message.setText(tip.getMessage());
        }
        texts.addView(message);
        layout.addView(texts);
        return layout;
    }

    /**
     * Shows the new message in the tip of the tag, when one is up; true when there was one. The
     * tip keeps its place and its remaining time.
     */
    public static boolean updateMessage(@Nullable FragmentManager fragmentManager, @NonNull String tag,
        @NonNull CharSequence message) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (!(fragment instanceof NormalMessageTip)) {
            return false;
        }
        NormalMessageTip tip = (NormalMessageTip) fragment;
        Bundle args = tip.getArguments();
        if (args != null) {
            args.putInt(ARG_MESSAGE_RES, 0);
            args.putBoolean("enableMovementMethod", true);
            args.putCharSequence("message", message);
        }
        if (tip.messageView != null) {
            tip.messageView.setText(message);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(dismissRunnable);
        super.onDestroy();
    }
}
