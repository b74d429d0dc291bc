package com.belrozo.videobox.conference.module.status;

import android.app.Activity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.HashMap;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;

/**
 * Holds conference-wide flags. isSingleUserCall and isForcedOrNotWebinar read native conference
 * state through ConfInstMgr on every call, so their results can change without any setter here
 * being called.
 */
public class ConfStatus implements ConfStatusListener {

    private static final String TAG = "ZmConfStatus";

    private boolean ready = false;

    private boolean pipMode = false;

    private boolean silenced = false;

    private boolean muted = false;

    private boolean recording = false;

    private int state = -1;

    private long timestamp = 0;

    private boolean sessionActive = false;

    private transient int userCount = 0;

    private transient boolean checking = false;

    private boolean forced = false;
    private boolean confLocked = false;
    private boolean callDeclined = false;
    private boolean commonLeaveComplete = false;
    private boolean launchConfParamReady = false;
    private boolean multiUserJoined = false;
    private boolean newUIGLViewReleased = false;
    private boolean companion = false;
    private boolean voiceOn = false;
    private boolean practiceSessionOff = false;
    private int layoutIndex = -1;
    /**
     * Entries are added only by setPipMode and removed by it when the activity leaves
     * picture-in-picture; release() does not remove them.
     */
    private HashMap<Activity, Boolean> activityStates = new HashMap<>();
    /**
     * Starts true, and release() sets it back to true, unlike the other flags.
     */
    private boolean visible = true;

    /**
     * A null activity, or one never passed to setPipMode, reads as false.
     */
    public boolean getActivityFlag(Activity activity) {
        if (activity == null) {
            return false;
        }
        Boolean value = activityStates.get(activity);
        return value == null ? false : value.booleanValue();
    }

    /** The floating video thumbnail shows in the activity unless it is in picture-in-picture. */
    public boolean isThumbnailShown(Activity activity) {
        return activity != null && !getActivityFlag(activity);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns true for a call with launch reason 1, unless the flag is set and two or more users are present.
     */
    public boolean isSingleUserCall() {
        // While a check is in progress the call is never reported as single-user.
        if (isChecking()) {
            return false;
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }

        // Example: with isCall true and launchReason 1, a set flag and userCount 2 gives false,
        // but userCount 1 gives true. With the flag clear, the user count is not looked at.
        boolean isAlwaysAudioVO = ConfHelper2.isAlwaysAudioVO();
        boolean isCall = confContext.isCall();
        int launchReason = confContext.getLaunchReason();
        int userCount = getUserCount();
        // Logged at error level on every call that reaches the native context.
        LogHelper.e(TAG, "isCall=%b, launchReason=%d, userCount=%d", isCall, launchReason, userCount);
        return isCall && launchReason == 1 && (!isAlwaysAudioVO || userCount < 2);
    }

    public void setReadyState(boolean ready) {
        this.ready = ready;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPipMode() {
        return pipMode;
    }

    public boolean isVisibleFlag() {
        return visible;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isSilenced() {
        return silenced;
    }

    public boolean isCompanion() {
        return companion;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public boolean isVisible() {
        return recording;
    }

    /**
     * True when forced is set, or whenever the conference is not in a webinar practice session. A
     * missing native context or status also counts as not in one.
     */
    public boolean isForcedOrNotWebinar() {
        return forced || !isWebinarPracticeSession();
    }

    /** The account restricts the meeting, so restricted features stay off in it. */
    public boolean isRestricted() {
        return ConfHelper2.isInRestrictedMeeting();
    }

    /** The host locked sharing in the meeting: only the host may share. */
    public boolean isSharingLocked() {
        return ZoomMeetingSDKShareHelper.getInstance().isShareLocked();
    }

    /** The main conference is being left: the leave was asked for and has not completed yet. */
    public boolean isLeavingConf() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus()
                == ZoomMeetingSDKMeetingHelper.CONF_STATUS_LEAVING;
    }

    public boolean isChecking() {
        return checking;
    }

    @Override
    public void release() {
        ready = false;
        pipMode = false;
        silenced = false;
        muted = false;
        recording = false;
        // -1 and 0 match the declared starting values of state and timestamp.
        state = -1;
        timestamp = 0;
        sessionActive = false;
        userCount = 0;
        checking = false;
        companion = false;
        voiceOn = false;
        forced = false;
        practiceSessionOff = false;
        visible = true;
        confLocked = false;
        callDeclined = false;
        commonLeaveComplete = false;
        launchConfParamReady = false;
        multiUserJoined = false;
        newUIGLViewReleased = false;
        layoutIndex = -1;
    }

    public void setConfLocked(boolean confLocked) {
        this.confLocked = confLocked;
    }

    /** The call was declined by the one called; the conference then ends. */
    public void setCallDeclined(boolean callDeclined) {
        this.callDeclined = callDeclined;
    }

    /** The engine has finished leaving the conference. */
    public boolean isCommonLeaveComplete() {
        return commonLeaveComplete;
    }

    public void setCommonLeaveComplete(boolean commonLeaveComplete) {
        this.commonLeaveComplete = commonLeaveComplete;
    }

    public void setLaunchConfParamReady(boolean launchConfParamReady) {
        this.launchConfParamReady = launchConfParamReady;
    }

    /** A second user joined during this conference. */
    public void setMultiUserJoined(boolean multiUserJoined) {
        this.multiUserJoined = multiUserJoined;
    }

    public void setNewUIGLViewReleased(boolean newUIGLViewReleased) {
        this.newUIGLViewReleased = newUIGLViewReleased;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    /** The webinar's practice session was turned off (it went live), as CMD 28 told. */
    public boolean isPracticeSessionOff() {
        return practiceSessionOff;
    }

    public void setPracticeSessionOff(boolean practiceSessionOff) {
        this.practiceSessionOff = practiceSessionOff;
    }

    public void setSilenced(boolean silenced) {
        this.silenced = silenced;
    }

    public void setCompanion(boolean companion) {
        this.companion = companion;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the shared flag and this activity's entry together. The shared flag reflects the latest
     * call for any activity. A null key is stored, but getActivityFlag answers false for null
     * before any lookup.
     */
    public void setPipMode(Activity activity, boolean pipMode) {
        this.pipMode = pipMode;
        if (pipMode) {
            this.activityStates.put(activity, pipMode);
        } else {
            this.activityStates.remove(activity);
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public void setSessionActive(boolean active) {
        this.sessionActive = active;
    }

    public void setMutedFlag(boolean muted) {
        this.muted = muted;
    }

    /**
     * The meeting's end message is left out when the one called declined the call: the conference
     * ends because of the decline, not because the meeting ended.
     */
    public boolean shouldSkipEndMessage() {
        return callDeclined;
    }

    /** Likewise no leaving message after a declined call. */
    public boolean shouldSkipLeavingMessage() {
        return callDeclined;
    }

    /**
     * Has the engine drop every video unit of the main conference that is still open (units the
     * render manager no longer holds). False when there is no video object or the engine fails.
     */
    public boolean forceReleaseAllUnits() {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj();
        return videoObj != null && videoObj.releaseAllUnits();
    }

    /** Switching the audio between device and phone is allowed unless the account restricts phone audio. */
    public boolean isAudioSwitchAllowed() {
        return !ConfHelper2.isTelephonyRestricted();
    }

    /** The video layout page last chosen; -1 when none is (the default layout). */
    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    public int getLayoutIndex() {
        return layoutIndex;
    }

    /**
     * True only when the context exists, is a webinar, has the practice-session feature on, and
     * the status object reports being in one. Any missing object gives false.
     */
    private boolean isWebinarPracticeSession() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        if (!confContext.isWebinar()) {
            return false;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return false;
        }
        return confContext.isPracticeSessionFeatureOn() && confStatus.isInPracticeSession();
    }

    /**
     * A phone call-out (IDefaultConfStatus.startCallOut) is under way. The engine stand-in places
     * no phone calls (startCallOut answers false), so none ever is.
     */
    public boolean isCallingOut() {
        return false;
    }
}
