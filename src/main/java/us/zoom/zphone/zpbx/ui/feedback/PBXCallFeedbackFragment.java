package us.zoom.zphone.zpbx.ui.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The page that asks how a finished phone call (ARG_CALL_ID) went: one to five stars, and Send,
 * which is enabled once stars are picked and hands the rating to the phone engine for the call.
 */
public class PBXCallFeedbackFragment extends ZMFragment {

    public static final String ARG_CALL_ID = "call_id";

    @Nullable
    private RatingBar ratingBar;
    @Nullable
    private Button sendButton;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.zm_pbx_call_feedback_title);
        page.addView(title);
        ratingBar = new RatingBar(inflater.getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> updateFeedbackUi(this));
        page.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        sendButton = new Button(inflater.getContext());
        sendButton.setText(R.string.zm_btn_send);
        sendButton.setOnClickListener(v -> onClickSend());
        page.addView(sendButton);
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> updateFeedbackUi(this));
    }

    /** Send is enabled only once stars are picked. */
    public static void updateFeedbackUi(@NonNull PBXCallFeedbackFragment fragment) {
        if (fragment.ratingBar != null && fragment.sendButton != null) {
            fragment.sendButton.setEnabled(fragment.ratingBar.getRating() > 0);
        }
    }

    private void onClickSend() {
        if (ratingBar == null) {
            return;
        }
        String callId = getArguments() == null ? null : getArguments().getString(ARG_CALL_ID);
        CmmSIPCallManager.getInstance().sendCallFeedback(callId, Math.round(ratingBar.getRating()));
        ToastUtils.show(R.string.zm_pbx_history_summary_vote_successful_611081);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
