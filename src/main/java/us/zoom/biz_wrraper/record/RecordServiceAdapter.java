/*
 * Implements the recording-controller interface by delegating to the static helpers on
 * RecordUtils.Companion and to the default conference instance from ConfInstMgr, and holds no
 * state of its own. Permission checks go through the default instance's user list and record
 * manager, while the progress checks come from RecordUtils. getRecordingMode folds the in-progress
 * and paused checks into a RecordStatus ordinal, so callers compare the returned int against that
 * enum's declaration order.
 */
package us.zoom.biz_wrraper.record;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.HashUtils;
import unnamed.ListUtils;
import kotlin.NotImplementedError;

import us.zoom.biz_interface_protocol.record.RecordController;
import us.zoom.biz_interface_protocol.record.RecordListener;
import us.zoom.biz_wrraper.record.model.RecordStatus;
import us.zoom.biz_wrraper.record.utils.RecordUtils;

public final class RecordServiceAdapter implements RecordController {
    public static final int STATUS_NONE = 0;

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingActive() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingSupported() {
        // Here, supported means a cloud recording can be started right now, as RecordUtils reports
        // it.
        return RecordUtils.Companion.canStartCloudRecording();
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isLocalRecordingAllowed() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isCloudRecordingAllowed() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public int getRecordingStatus() {
        return 0;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingAllowedFor(long userId) {
        // Both lookups go through the default conference instance on each call. An unknown userId
        // gives a null user and returns false before the record manager is fetched.
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (user == null) {
            return false;
        }
        RecordMgr recordMgr = ConfInstMgr.getInstance().getBaseDefaultConfInst().getRecordMgr();
        // True in either of two cases: the user is not flagged by isBOModerator and a non-null
        // record manager allows canStartCMR, or this side can manage cloud recording and none is
        // in progress. Example: a flagged user with manage rights and no recording running still
        // gets true through the second clause. A null manager only disables the first clause.
        return (!user.isBOModerator() && recordMgr != null && recordMgr.canStartCMR()) || (ConfHelper2.canManageCloudRecording() && !RecordUtils.Companion.isCloudRecordingInProgress());
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingStarted() {
        return RecordUtils.Companion.isCloudRecordingInProgress();
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingPaused() {
        return RecordUtils.Companion.isCloudRecordingPaused();
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean setRecordingEnabled(boolean enabled) {
        return RecordUtils.Companion.stopCloudRecording(enabled);
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public void addRecordListener(RecordListener recordListener) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean isRecordingUser(long userId) {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public boolean canRecordUser(long userId) {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.record.RecordController
    public int getRecordingMode() {
        RecordUtils.Companion companion = RecordUtils.Companion;
        // In-progress is checked before paused, so if both report true the mode is START; if
        // neither is true it is STOP. The ordinals returned are STOP 0, START 1 and PAUSE 2.
        if (companion.isCloudRecordingInProgress()) {
            return RecordStatus.CMM_RECORD_STATUS_START.ordinal();
        }
        if (companion.isCloudRecordingPaused()) {
            return RecordStatus.CMM_RECORD_STATUS_PAUSE.ordinal();
        }
        return RecordStatus.CMM_RECORD_STATUS_STOP.ordinal();
    }
}
