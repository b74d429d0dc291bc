/*
 * Confirmation dialog for turning off AI features on the receiving side. On confirm,
 * performTurnOff passes the request id, user id and switch action to AicPlusMeetingQuery with
 * true, and closeDialog does the same with false. performTurnOff then adjusts the aicOption mask
 * and enables feature switches according to ConfHelper2 flags. It applies the mask through
 * applyFeatureMask and only then hands off to the base class.
 */
package us.zoom.aicplus.conf.dialog.receive;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.AppHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.aicplus.conf.utils.AicPlusMeetingQuery;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;

public class ZmReceiveAicTurnOffDialogFramgent extends ZmAicTurnOffWithDeleteAssetsDialogFragment {
    @Override
    public void performTurnOff(boolean deleteLocalRecordFiles) {
        // The query is skipped when there is no request id or the user id is 0, so a dialog opened
        // without them goes straight to the option handling.
        if (!(this.requestId == null || this.userId == 0)) {
            AicPlusMeetingQuery.INSTANCE.isFeatureAvailable(this.requestId, this.userId, this.switchAction, true);
        }
        if (ConfHelper2.shouldClearFlag()) {
            // Only bit 256 is cleared and the other bits are kept: for example, an aicOption of
            // 511 becomes 255. This must happen before applyFeatureMask reads aicOption.
            aicOption = aicOption & (~256L);
        }
        if (ConfHelper2.isQuestionsEnabled()) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureEnabled(2, true);
        }
        if (ConfHelper2.isSummaryEnabled()) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureEnabled(1, true);
        }
        // The mask is applied before super.performTurnOff runs, so the base turn-off sees settings
        // that already carry the cleared bit and the enabled features.
        applyFeatureMask(deleteLocalRecordFiles);
        super.performTurnOff(deleteLocalRecordFiles);
    }

    //applyOption in MeetingHelper
    public void applyFeatureMask(boolean deleteLocalRecordFiles) {
        MeetingSdkMgr mgr = MeetingSdkMgr.INSTANCE;
        // Sends the current aicOption, with the delete-local-files choice, to the secondary
        // meeting instance taken from the same MeetingSdkMgr.
        FileHelper.getAiSettings(mgr).applyOption(AppHelper.getMeetingSecondary(mgr), this.aicOption, deleteLocalRecordFiles);
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmReceiveAicTurnOffDialogFramgent;
    }

    @Override
    public void closeDialog() {
        // Same guard as in performTurnOff, but with false, so closing without confirming is
        // reported too. The base close runs afterwards in either case.
        if (!(this.requestId == null || this.userId == 0)) {
            AicPlusMeetingQuery.INSTANCE.isFeatureAvailable(this.requestId, this.userId, this.switchAction, false);
        }
        super.closeDialog();
    }
}
