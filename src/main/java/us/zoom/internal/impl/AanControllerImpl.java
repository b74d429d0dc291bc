package us.zoom.internal.impl;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * The AI companion notice of the meeting screen: the sheet that tells the users AI companion runs
 * in the meeting. The sheet is found by its tag, so this needs nothing of its class.
 */
public class AanControllerImpl implements us.zoom.sdk.InMeetingAANController {
    private static final String NOTICE_SHEET_TAG = "ZmAICompanionNoticeBottomSheet";

    /** Closes the notice sheet if the meeting screen shows it. */
    @Override
    public void hideDynamicNoticeForAICompanionPanel() {
        FragmentActivity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (activity != null) {
            ZMBaseBottomSheetFragment.dismiss(activity.getSupportFragmentManager(), NOTICE_SHEET_TAG);
        }
    }

    /**
     * AI companion stays on while its notice changed: the sheet showing the old notice is closed,
     * and the meeting screen shows the new one when it is asked for.
     */
    public void reset() {
        hideDynamicNoticeForAICompanionPanel();
    }
}
