/*
 * Bottom sheet that inflates a top-indicator layout and binds its poll text from the current
 * polling status. The text is chosen by whether the poll is a quiz and whether results are shared,
 * and tapping it opens the polling panel. show() creates and shows the sheet only when the base
 * class's shouldShow allows it.
 */
package com.belrozo.videobox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmTopIndicatorBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String dialogTag = "ZmTopIndicatorBottomSheet";

    /**
     * When the polling status is null, the text keeps its layout default and gets no click
     * listener. Otherwise one of four strings is picked; for example, a quiz with shared results
     * shows the quiz share-result text.
     */
    private void bindPollButton(View contentView) {
        TextView pollTextView = contentView.findViewById(R.id.pollText);
        PollingStatusData pollStatus = MeetingHelper.getPollingStatus();
        if (pollStatus == null) {
            return;
        }
        boolean isQuiz = pollStatus.isQuiz();
        boolean isShowMyReport = pollStatus.isResultShared();

        int pollTextStrId;
        if (isQuiz) {
            pollTextStrId = isShowMyReport ? R.string.zm_msg_bottom_quiz_share_result_233656 : R.string.zm_msg_bootom_sheet_quiz_233656;
        } else {
            pollTextStrId = isShowMyReport ? R.string.zm_msg_bottom_poll_share_result_233656 :  R.string.zm_polling_btn_view_poll_progress_159402;
        }
        pollTextView.setText(pollTextStrId);
        pollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingHelper.showPollingPanel();
            }
        });
    }

    public static void show(@NonNull FragmentManager fragmentManager) {
        // The base class decides whether showing is allowed for this tag; the third argument is
        // passed as null.
        if (!shouldShow(fragmentManager, dialogTag, null)) {
            return;
        }
        ZmTopIndicatorBottomSheet bottomSheet = new ZmTopIndicatorBottomSheet();
        // showNow commits synchronously, so the sheet is attached when show() returns.
        bottomSheet.showNow(fragmentManager, dialogTag);
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = inflater.inflate(R.layout.zm_top_indicator_sheet, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the base class has finished its own view setup.
        bindPollButton(view);
    }
}
