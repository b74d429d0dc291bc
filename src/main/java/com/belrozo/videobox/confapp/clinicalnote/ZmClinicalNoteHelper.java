/*
 * Reads and drives the meeting SDK's clinical note state for the default conference instance
 * through one shared singleton. Every call fetches an accessor from MeetingSdkMgr.INSTANCE anew
 * and passes the default ConfInstInfo, so the helper keeps no state of its own. Each status
 * predicate triggers a fresh native read and compares the result with a fixed code. The pause,
 * resume, stop and cancel actions all go through changeClinicalNoteStatus with a target status and
 * a reason value. Most calls log their inputs or results at debug level.
 */
package com.belrozo.videobox.confapp.clinicalnote;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;

public final class ZmClinicalNoteHelper {
    public static final int $stable = 0;
    private static final String TAG = "ZmClinicalNoteHelper";
    /**
     * The one shared instance; the private constructor keeps other code from creating more.
     */
    public static final ZmClinicalNoteHelper INSTANCE = new ZmClinicalNoteHelper();

    private ZmClinicalNoteHelper() {
    }

    /**
     * Every public predicate ends up here, so each check is a new native read and a new debug log
     * line.
     */
    private final int getClinicalNoteStatus() {
        int status = getConfStatusNative().getClinicalNoteStatus(getDefaultConfInstInfo());
        LogHelper.debug(TAG, "clinicalNoteStatus: called status = [" + status + "]", new Object[0]);
        return status;
    }

    /**
     * Context accessor; here it is used only for the indicator id.
     */
    private final MeetingInfoAccessor getConfContextNative() {
        return FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Feature accessor that carries the status, availability, start, change and switch calls.
     */
    private final MeetingFeatureAccessor getConfStatusNative() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE);
    }

    private final ConfInstInfo getDefaultConfInstInfo() {
        return AppHelper.getDefaultConfInstInfo(MeetingSdkMgr.INSTANCE);
    }

    /**
     * Checks stop at the first failure. A tablet never gets the entry, and then clinical notes
     * must be supported and enabled. Only after that is native availability asked for the default
     * conference. Only a true result is logged.
     */
    public final boolean canShowToolBarEntry() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        if (!ConfHelper2.isClinicalNoteSupported()) {
            return false;
        }
        if (!ConfHelper2.isClinicalNoteEnabled() || !getConfStatusNative().isClinicalNoteAvailable(getDefaultConfInstInfo())) {
            return false;
        }
        LogHelper.debug(TAG, "canShowToolBarEntry: ", new Object[0]);
        return true;
    }

    /**
     * Targets status 3, the code isClinicalNoteStopped tests for, with reason 4. stopClinicalNote
     * reaches the same status with reason 2.
     */
    public final boolean cancelClinicalNote() {
        boolean result = changeClinicalNoteStatus(3, 4);
        LogHelper.debug(TAG, "cancelClinicalNote() called = [" + result + "]", new Object[0]);
        return result;
    }

    /**
     * Shared path for pause, resume, stop and cancel. It logs before and after the native call and
     * returns the native result unchanged.
     */
    public final boolean changeClinicalNoteStatus(int newStatus, int stopReason) {
        LogHelper.debug(TAG, "changeClinicalNoteStatus() called with: newStatus = [" + newStatus + "], stopResaon = [" + stopReason + "]", new Object[0]);
        boolean result = getConfStatusNative().changeClinicalNoteStatus(getDefaultConfInstInfo(), newStatus, stopReason);
        LogHelper.debug(TAG, "changeClinicalNoteStatus() called with: newStatus = [" + newStatus + "], stopResaon = [" + stopReason + "], result = [" + result + "]", new Object[0]);
        return result;
    }

    public final String getClinicalNoteIndicatorId() {
        String indicatorId = getConfContextNative().getClinicalNoteIndicatorId(getDefaultConfInstInfo());
        LogHelper.debug(TAG, "clinicalNoteIndicatorId() called result = [" + indicatorId + "]", new Object[0]);
        return indicatorId;
    }

    /**
     * True for status 1 or 2. Both comparisons use the same single read of the status.
     */
    public final boolean isClinicalNoteInProgress() {
        int clinicalNoteStatus = getClinicalNoteStatus();
        boolean inProgress = true;
        if (clinicalNoteStatus != 1 && clinicalNoteStatus != 2) {
            inProgress = false;
        }
        LogHelper.debug(TAG, "isClinicalNoteInProgress called result = [" + inProgress + "]", new Object[0]);
        return inProgress;
    }

    /**
     * Fetches the indicator id afresh for every comparison. A null id argument yields false, as
     * String.equals does.
     */
    public final boolean isClinicalNoteIndicator(String id) {
        boolean matches = getClinicalNoteIndicatorId().equals(id);
        LogHelper.debug(TAG, "isClinicalNoteId() called result = [" + matches + "]", new Object[0]);
        return matches;
    }

    public final boolean isClinicalNoteNone() {
        return getClinicalNoteStatus() == 0;
    }

    public final boolean isClinicalNotePaused() {
        return getClinicalNoteStatus() == 2;
    }

    public final boolean isClinicalNotePending() {
        return getClinicalNoteStatus() == 4;
    }

    /**
     * Logs its result, unlike the single-code predicates below such as isClinicalNotePaused.
     */
    public final boolean isClinicalNoteStarted() {
        int clinicalNoteStatus = getClinicalNoteStatus();
        boolean started = true;
        if (clinicalNoteStatus != 1) {
            started = false;
        }
        LogHelper.debug(TAG, "isClinicalNoteStarted called result = [" + started + "]", new Object[0]);
        return started;
    }

    public final boolean isClinicalNoteStopped() {
        return getClinicalNoteStatus() == 3;
    }

    public final boolean isClinicalNoteTimeout() {
        return getClinicalNoteStatus() == 5;
    }

    /**
     * The two predicates read the status separately. Within one value, 3 already rules out 0, so
     * the menu is hidden when the first read sees 3 and the second does not see 0. For example,
     * status 3 gives false and status 1 gives true.
     */
    public final boolean needShowOptionMenu() {
        boolean hideMenu = isClinicalNoteStopped() && !isClinicalNoteNone();
        LogHelper.debug(TAG, "needShowOptionMenu() called result = [" + !hideMenu + "]", new Object[0]);
        return !hideMenu;
    }

    /**
     * Accepts the same codes as isClinicalNoteInProgress, 1 or 2, but over two reads. Status 2
     * fails the started check and then passes the paused check.
     */
    public final boolean needShowStatusIcon() {
        if (!isClinicalNoteStarted() && !isClinicalNotePaused()) {
            return false;
        }
        return true;
    }

    /**
     * Target status 2, the code isClinicalNotePaused tests for, with reason 0.
     */
    public final boolean pauseClinicalNote() {
        boolean result = changeClinicalNoteStatus(2, 0);
        LogHelper.debug(TAG, "pauseClinicalNote() called result = [" + result + "]", new Object[0]);
        return result;
    }

    /**
     * action goes to the native call unchanged; no range is checked here.
     */
    public final boolean requestToSwitchClinicalNote(int action) {
        LogHelper.debug(TAG, "requestToSwitchClinicalNote() called with: action = [" + action + "]", new Object[0]);
        boolean result = getConfStatusNative().requestToSwitchClinicalNote(getDefaultConfInstInfo(), action);
        LogHelper.debug(TAG, "requestToSwitchClinicalNote() called with: action = [" + action + "], result = [" + result + "]", new Object[0]);
        return result;
    }

    public final boolean respondToSwitchClinicalNote(String reqId, long userId, int action, boolean isDecline) {
        LogHelper.debug(TAG, "respondToSwitchClinicalNote() called with: reqId = " + reqId + ", userID = " + userId + ", action = " + action + ", isDecline = " + isDecline, new Object[0]);
        boolean result = getConfStatusNative().respondToSwitchClinicalNote(getDefaultConfInstInfo(), reqId, userId, action, isDecline);
        LogHelper.debug(TAG, "respondToSwitchClinicalNote() called with: action = [" + action + "], result = [" + result + "]", new Object[0]);
        return result;
    }

    public final boolean resumeClinicalNote() {
        // Target status 1, the code isClinicalNoteStarted tests for, with reason 0.
        boolean result = changeClinicalNoteStatus(1, 0);
        LogHelper.debug(TAG, "resumeClinicalNote() called result = [" + result + "]", new Object[0]);
        return result;
    }

    /**
     * Uses the native start call, not changeClinicalNoteStatus, and still passes status 1 with
     * reason 0.
     */
    public final boolean startClinicalNote() {
        boolean result = getConfStatusNative().startClinicalNote(getDefaultConfInstInfo(), 1, 0);
        LogHelper.debug(TAG, "startClinicalNote() called result = [" + result + "]", new Object[0]);
        return result;
    }

    /**
     * Same target status 3 as cancelClinicalNote; only the reason, 2, differs.
     */
    public final boolean stopClinicalNote() {
        boolean result = changeClinicalNoteStatus(3, 2);
        LogHelper.debug(TAG, "stopClinicalNote() called result = [" + result + "]", new Object[0]);
        return result;
    }
}
