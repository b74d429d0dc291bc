package com.belrozo.videobox.view.tipsnew;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A message tip with a button at the bottom of the meeting screen: the tip's title and message,
 * and a button (the tip's button text, OK by default) that closes it. The screen behind stays
 * usable. A tip with a duration closes itself after it; a duration of 0 keeps it up until it is
 * dismissed. The fragment's tag is the tip's tag.
 */
public class NormalMessageButtonTipNew extends ZMDialogFragment {

    private static final String ARG_DURATION = "tip_duration";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull MessageTip tip) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle(tip.getExtras());
        args.putLong(ARG_DURATION, tip.getDuration());
        NormalMessageButtonTipNew fragment = new NormalMessageButtonTipNew();
        fragment.setArguments(args);
        fragment.show(fragmentManager, tip.getTag());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        MessageTip tip = MessageTip.fromBundle(args, getTag());
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent(tip));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        dialog.setCanceledOnTouchOutside(false);
        long duration = args.getLong(ARG_DURATION, 0L);
        if (duration > 0) {
            handler.postDelayed(dismissRunnable, duration);
        }
        return dialog;
    }

    @NonNull
    private View createContent(@NonNull MessageTip tip) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(tip.getTitle())) {
            TextView title = new TextView(requireContext());
            title.setText(tip.getTitle());
            layout.addView(title);
        }
        TextView message = new TextView(requireContext());
        message.setText(tip.isEnableMovementMethod() ? tip.getMessageText() : tip.getMessage());
        layout.addView(message);
        Button button = new Button(requireContext());
        button.setText(TextUtils.isEmpty(tip.getBtnText()) ? getString(R.string.zm_btn_ok) : tip.getBtnText());
        button.setOnClickListener(v -> dismiss());
        layout.addView(button);
        return layout;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(dismissRunnable);
        super.onDestroy();
    }
}
