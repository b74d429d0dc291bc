/*
 * Wraps the waiting-room controller implementation so that each override first calls the
 * superclass and then records the call under one shared controller label, using the bridge helper
 * from ZoomMeetingSDKBridgeHelper.getInstance(). Overrides returning MobileRTCSDKError pass the
 * label, the method name and the result's ordinal to reportApiCall. Overrides returning booleans,
 * user info or the user list go through ListUtils.trackApiCall with only the label and name.
 * Listener registration is forwarded with no record at all. Because recording follows delegation,
 * a superclass call that throws leaves no record, and every return value is handed back unchanged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingWaitingRoomControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each waiting-room API call, with its result where there is one.
public class WaitingRoomControllerTracker extends InMeetingWaitingRoomControllerImpl {
    /**
     * Label passed with every record from this class, on both the reportApiCall and the
     * ListUtils.trackApiCall route; changing it relabels every call made here.
     */
    private static final String controllerName = "InMeetingWaitingRoomController";

    /**
     * Forwarded unchanged and not recorded, unlike the tracked overrides; removeListener below
     * behaves the same way.
     */
    @Override
    public void addListener(InMeetingWaitingRoomController.InMeetingWaitingRoomListener inMeetingWaitingRoomListener) {
        super.addListener(inMeetingWaitingRoomListener);
    }

    @Override
    public MobileRTCSDKError admitAllToMeeting() {
        // The superclass runs first so the record carries the real outcome; if it throws, the
        // exception propagates and nothing is recorded.
        MobileRTCSDKError admitAllToMeeting = super.admitAllToMeeting();
        // ordinal() is the constant's position in MobileRTCSDKError's declaration order, so if the
        // result is the first declared constant, 0 is sent. The superclass must return a non-null
        // value, since ordinal() is called on it here.
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "admitAllToMeeting", admitAllToMeeting.ordinal());
        return admitAllToMeeting;
    }

    @Override
    public MobileRTCSDKError admitToMeeting(long userId) {
        // userId reaches only the superclass and is not part of the record; only the label, method
        // name and result ordinal are sent.
        MobileRTCSDKError admitToMeeting = super.admitToMeeting(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "admitToMeeting", admitToMeeting.ordinal());
        return admitToMeeting;
    }

    @Override
    public boolean canExpelUser() {
        // Boolean results are not sent. Only the controller label and method name are reported,
        // through ListUtils.trackApiCall rather than the overload that takes a result.
        boolean canExpelUser = super.canExpelUser();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canExpelUser");
        return canExpelUser;
    }

    @Override
    public boolean canRenameUser() {
        boolean canRenameUser = super.canRenameUser();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "canRenameUser");
        return canRenameUser;
    }

    @Override
    public MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable) {
        // The enable flag is not recorded, so turning the option on or off yields the same record
        // apart from the result ordinal.
        MobileRTCSDKError enableWaitingRoomOnEntry = super.enableWaitingRoomOnEntry(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "enableWaitingRoomOnEntry", enableWaitingRoomOnEntry.ordinal());
        return enableWaitingRoomOnEntry;
    }

    @Override
    public MobileRTCSDKError expelUser(long userId) {
        MobileRTCSDKError expelUser = super.expelUser(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "expelUser", expelUser.ordinal());
        return expelUser;
    }

    @Override
    public InMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        // The user info is returned as the superclass produced it, without inspection; the call is
        // tracked the same way whatever the superclass returned for userId.
        InMeetingUserInfo waitingRoomUserInfoByID = super.getWaitingRoomUserInfoByID(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getWaitingRoomUserInfoByID");
        return waitingRoomUserInfoByID;
    }

    @Override
    public List<Long> getWaitingRoomUserLst() {
        // The same list reference from the superclass is returned, and neither its size nor its
        // IDs are part of the tracked entry.
        List<Long> waitingRoomUserLst = super.getWaitingRoomUserLst();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getWaitingRoomUserLst");
        return waitingRoomUserLst;
    }

    @Override
    public boolean isAudioEnabledInWaitingRoom() {
        boolean isAudioEnabledInWaitingRoom = super.isAudioEnabledInWaitingRoom();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isAudioEnabledInWaitingRoom");
        return isAudioEnabledInWaitingRoom;
    }

    @Override
    public boolean isSupportWaitingRoom() {
        boolean isSupportWaitingRoom = super.isSupportWaitingRoom();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isSupportWaitingRoom");
        return isSupportWaitingRoom;
    }

    @Override
    public boolean isVideoEnabledInWaitingRoom() {
        boolean isVideoEnabledInWaitingRoom = super.isVideoEnabledInWaitingRoom();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isVideoEnabledInWaitingRoom");
        return isVideoEnabledInWaitingRoom;
    }

    @Override
    public boolean isWaitingRoomOnEntryFlagOn() {
        boolean isWaitingRoomOnEntryFlagOn = super.isWaitingRoomOnEntryFlagOn();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isWaitingRoomOnEntryFlagOn");
        return isWaitingRoomOnEntryFlagOn;
    }

    @Override
    public boolean isWaitingRoomOnEntryLocked() {
        boolean isWaitingRoomOnEntryLocked = super.isWaitingRoomOnEntryLocked();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isWaitingRoomOnEntryLocked");
        return isWaitingRoomOnEntryLocked;
    }

    @Override
    public MobileRTCSDKError putInWaitingRoom(long userId) {
        MobileRTCSDKError putInWaitingRoom = super.putInWaitingRoom(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "putInWaitingRoom", putInWaitingRoom.ordinal());
        return putInWaitingRoom;
    }

    @Override
    public void removeListener(InMeetingWaitingRoomController.InMeetingWaitingRoomListener inMeetingWaitingRoomListener) {
        super.removeListener(inMeetingWaitingRoomListener);
    }

    @Override
    public MobileRTCSDKError renameUser(long userId, String newName) {
        // Neither userId nor newName is sent; a rename is recorded only by its method name and
        // result ordinal.
        MobileRTCSDKError renameUser = super.renameUser(userId, newName);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "renameUser", renameUser.ordinal());
        return renameUser;
    }

    @Override
    public MobileRTCSDKError requestCustomWaitingRoomData() {
        // The ordinal sent is the immediate return value of the superclass call.
        MobileRTCSDKError requestCustomWaitingRoomData = super.requestCustomWaitingRoomData();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(controllerName, "requestCustomWaitingRoomData", requestCustomWaitingRoomData.ordinal());
        return requestCustomWaitingRoomData;
    }
}
