/*
 * Mutable snapshot of breakout-session settings, copied field by field from an IBOConfigs proto in
 * the constructor and logged once there. BOList keeps one instance and hands out that same object
 * through getConfigs, so setter calls change what the NewBOUtils checks read afterwards. Nothing
 * here validates or derives values; each flag and number is stored as received.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.core.helper.LogHelper;

public class BOConfigs {

    private static final String TAG = "ZmBOConfigs";

    /**
     * These initializers are always overwritten, because the only constructor assigns every field
     * from the proto.
     */
    private boolean containAttendee = false;
    /**
     * Mode numbers are copied unchanged, and no code here interprets them.
     */
    private int panelistMode;
    private boolean allowPanelistChooseRoom = false;
    private int  attendeeMode ;
    private boolean allowAttendeeChooseRoom = false;
    private boolean allowReturnMainSessionAtAnyTime = false;
    /**
     * Filled from getBAutoMoveAssignedPanelistIntoBO.
     */
    private boolean autoMoveAssignedIntoBO = false;
    private boolean autoMoveJoinedIntoMainSession = false;
    private boolean enableTimer = false;
    /**
     * Timer length in minutes; NewBOUtils.getTimerMinutes returns it whether or not enableTimer is
     * set.
     */
    private long minutesForTimer = 0;
    private boolean notifyWhenTimeUp = false;
    private boolean countdownAfterClosing = false;
    /**
     * Countdown length in seconds; NewBOUtils.getCurrentRoomCountdownSeconds reports it only when
     * countdownAfterClosing is true.
     */
    private long secondsForCountdown = 0;
    private boolean enableUserConfigMaxRoomUserLimits = false;
    /**
     * Per-room user cap that goes with enableUserConfigMaxRoomUserLimits; the two are stored
     * separately, and nothing here gates the number on the flag.
     */
    private long userConfigMaxRoomUserLimits = 0;

    /**
     * iBOConfigs must be non-null, since every field is read from it without a check.
     */
    public BOConfigs(ConfAppProtos.IBOConfigs iBOConfigs) {
        this.allowAttendeeChooseRoom = iBOConfigs.getBAllowAttendeeChooseRoom();
        this.allowPanelistChooseRoom = iBOConfigs.getBAllowPanelistChooseRoom();
        this.panelistMode = iBOConfigs.getNPanelistMode();
        this.attendeeMode = iBOConfigs.getNAttendeeMode();
        this.containAttendee = iBOConfigs.getBContainAttendee();
        this.allowReturnMainSessionAtAnyTime =
                iBOConfigs.getBAllowReturnMainSessionAtAnyTime();
        this.autoMoveAssignedIntoBO = iBOConfigs.getBAutoMoveAssignedPanelistIntoBO();
        this.autoMoveJoinedIntoMainSession =
                iBOConfigs.getBAutoMoveJoinedIntoMainSession();
        this.enableTimer = iBOConfigs.getBEnableTimer();
        this.minutesForTimer = iBOConfigs.getNMinutesForTimer();
        this.notifyWhenTimeUp = iBOConfigs.getBNotifyMeWhenTimeUp();
        this.countdownAfterClosing = iBOConfigs.getBCountdownAfterClosing();
        this.secondsForCountdown = iBOConfigs.getNSecondsForCountdown();
        this.enableUserConfigMaxRoomUserLimits =
                iBOConfigs.getBEnableUserConfigMaxRoomUserLimits();
        this.userConfigMaxRoomUserLimits = iBOConfigs.getNUserConfigMaxRoomUserLimits();
        // Logging this calls toString, which reads every field, so it must stay after all the
        // assignments to show the copied values.
        LogHelper.log(TAG, "ZmBOConfigs ==" + this, new Object[0]);
    }

    public int getAttendeeMode() {
        return attendeeMode;
    }

    public void setPanelistMode(int panelistMode) {
        this.panelistMode = panelistMode;
    }

    public int getPanelistMode() {
        return panelistMode;
    }

    public void setAutoMoveAssignedIntoBO(boolean autoMoveAssignedIntoBO) {
        this.autoMoveAssignedIntoBO = autoMoveAssignedIntoBO;
    }

    public void setAutoMoveJoinedIntoMainSession(boolean autoMoveJoinedIntoMainSession) {
        this.autoMoveJoinedIntoMainSession = autoMoveJoinedIntoMainSession;
    }

    public void setContainAttendee(boolean containAttendee) {
        this.containAttendee = containAttendee;
    }

    public boolean isAllowPanelistChooseRoom() {
        return allowPanelistChooseRoom;
    }

    public boolean isAllowReturnMainSessionAtAnyTime() {
        return allowReturnMainSessionAtAnyTime;
    }

    public boolean isAutoMoveAssignedIntoBO() {
        return autoMoveAssignedIntoBO;
    }

    public boolean isAutoMoveJoinedIntoMainSession() {
        return autoMoveJoinedIntoMainSession;
    }

    public boolean isContainAttendee() {
        return containAttendee;
    }

    public boolean isCountdownAfterClosing() {
        return countdownAfterClosing;
    }

    public boolean isEnableTimer() {
        return enableTimer;
    }

    public boolean isEnableUserConfigMaxRoomUserLimits() {
        return enableUserConfigMaxRoomUserLimits;
    }

    public boolean isNotifyWhenTimeUp() {
        return notifyWhenTimeUp;
    }

    /**
     * Keys use the prefixed names of the proto getters, for example bEnableTimer for enableTimer,
     * rather than the Java field names.
     */
    @Override
    public String toString() {
        return "ZmBOConfigs{" +
                "bContainAttendee=" + containAttendee +
                ", nPanelistMode=" + panelistMode +
                ", bAllowPanelistChooseRoom=" + allowPanelistChooseRoom +
                ", nAttendeeMode=" + attendeeMode +
                ", bAllowAttendeeChooseRoom=" + allowAttendeeChooseRoom +
                ", bAllowReturnMainSessionAtAnyTime=" + allowReturnMainSessionAtAnyTime +
                ", bAutoMoveAssignedIntoBO=" + autoMoveAssignedIntoBO +
                ", bAutoMoveJoinedIntoMainSession=" + autoMoveJoinedIntoMainSession +
                ", bEnableTimer=" + enableTimer +
                ", nMinutesForTimer=" + minutesForTimer +
                ", bNotifyMeWhenTimeUp=" + notifyWhenTimeUp +
                ", bCountdownAfterClosing=" + countdownAfterClosing +
                ", nSecondsForCountdown=" + secondsForCountdown +
                ", bEnableUserConfigMaxRoomUserLimits=" + enableUserConfigMaxRoomUserLimits +
                ", nUserConfigMaxRoomUserLimits=" + userConfigMaxRoomUserLimits +
                '}';
    }

    public void setAttendeeMode(int attendeeMode) {
        this.attendeeMode = attendeeMode;
    }

    public void setAllowPanelistChooseRoom(boolean allowPanelistChooseRoom) {
        this.allowPanelistChooseRoom = allowPanelistChooseRoom;
    }

    public void setAllowReturnMainSessionAtAnyTime(boolean allowReturnMainSessionAtAnyTime) {
        this.allowReturnMainSessionAtAnyTime = allowReturnMainSessionAtAnyTime;
    }

    public long getSecondsForCountdown() {
        return secondsForCountdown;
    }

    public long getUserConfigMaxRoomUserLimits() {
        return userConfigMaxRoomUserLimits;
    }

    public boolean isAllowAttendeeChooseRoom() {
        return allowAttendeeChooseRoom;
    }

    public void setCountdownAfterClosing(boolean countdownAfterClosing) {
        this.countdownAfterClosing = countdownAfterClosing;
    }

    public void setEnableTimer(boolean enableTimer) {
        this.enableTimer = enableTimer;
    }

    public void setEnableUserConfigMaxRoomUserLimits(boolean enableUserConfigMaxRoomUserLimits) {
        this.enableUserConfigMaxRoomUserLimits = enableUserConfigMaxRoomUserLimits;
    }

    public void setNotifyWhenTimeUp(boolean notifyWhenTimeUp) {
        this.notifyWhenTimeUp = notifyWhenTimeUp;
    }

    public void setAllowAttendeeChooseRoom(boolean allowAttendeeChooseRoom) {
        this.allowAttendeeChooseRoom = allowAttendeeChooseRoom;
    }

    public long getMinutesForTimer() {
        return minutesForTimer;
    }

    public void setUserConfigMaxRoomUserLimits(long userConfigMaxRoomUserLimits) {
        this.userConfigMaxRoomUserLimits = userConfigMaxRoomUserLimits;
    }

    public void setMinutesForTimer(long minutesForTimer) {
        this.minutesForTimer = minutesForTimer;
    }

    public void setSecondsForCountdown(long secondsForCountdown) {
        this.secondsForCountdown = secondsForCountdown;
    }
}
