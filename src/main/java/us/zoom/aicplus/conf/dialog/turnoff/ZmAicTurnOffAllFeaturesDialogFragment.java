/*
 * Extends the delete-assets turn-off dialog to stop every AI Companion feature that is currently
 * running. refreshContent decides which of summary, questions and cloud smart recording to list,
 * and the base class's showFeatureDetails turns that choice into the dialog text and the aicOption
 * bits. performTurnOff then switches off summary and questions, sends the collected aicOption with
 * the delete-assets flag, and finally defers to the base class for event logging and dismissal.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;
import unnamed.AppHelper;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;

/**
 * Dialog to turn off all AI Companion features (summary, questions and smart recording),
 * listing the ones that are currently on.
 */
public class ZmAicTurnOffAllFeaturesDialogFragment extends ZmAicTurnOffWithDeleteAssetsDialogFragment {

    @Override
    public void performTurnOff(boolean deleteAssets) {
        // Only features that are currently on are switched off; codes 1 and 2 correspond to
        // summary and questions.
        if (ConfHelper2.isSummaryEnabled()) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureOn(1, false);
        }
        if (ConfHelper2.isQuestionsEnabled()) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureOn(2, false);
        }

        var meetingSecondary = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
        // aicOption is the bit mask filled in by showFeatureDetails, for example 0x60 when
        // questions and summary were listed.
        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).updateAicOption(
                meetingSecondary,
                this.aicOption,
                deleteAssets,
                1);
        AicUniversalUiManager.getInstance().sendAicRequest(4, deleteAssets, true, 0L, this.aicOption, "");

        // Called last because the base method dismisses the dialog.
        super.performTurnOff(deleteAssets);
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffAllFeaturesDialogFragment;
    }

    @Override
    public void refreshContent() {
        final FragmentActivity activity = this.getActivity();
        // Without an activity no strings can be loaded, so the dialog simply closes.
        if (activity == null) {
            this.dismiss();
            return;
        }

        boolean isSummarySupported = AicPlusFeatureUtils.isAiCompanionSupported(this.meetingApi);
        boolean isQuestionsSupported = AicPlusFeatureUtils.isAiCompanionAllowed(this.meetingApi);

        boolean isSummaryOn = ConfHelper2.isSummaryEnabled();
        boolean isQuestionsOn = ConfHelper2.isQuestionsEnabled();
        boolean isCloudRecordingOn = ConfHelper2.isCloudRecordingEnabled();
        boolean isRecordingOnCloud;

        RecordMgr recordingMgr = ConfInstMgr.getInstance().getConfInst(1).getRecordMgr();
        if (ConfHelper2.isSmartRecordingEnabled() && recordingMgr != null) {
            isRecordingOnCloud = recordingMgr.recordingMeetingOnCloud();
        } else {
            isRecordingOnCloud = false;
        }

        // The flags are narrowed by the support checks only while AI Companion is enabled;
        // otherwise the raw on states pass through unchanged.
        if (ConfHelper2.isAiCompanionEnabled()) {
            isSummaryOn = isSummaryOn && isSummarySupported;
            isQuestionsOn = isQuestionsOn && isQuestionsSupported;
            isRecordingOnCloud = isRecordingOnCloud && isCloudRecordingOn;
        }

        // Recording is never listed when the dialog was opened from the menu, so bit 0x100 stays
        // out of aicOption in that case.
        showFeatureDetails(activity, isSummaryOn, isQuestionsOn, isRecordingOnCloud && !fromMenu);
    }
}
