/*
 * Wraps the BO data object for a native handle so that each query and the event registration first
 * run the inherited BODataImpl code and then record the call through ListUtils.trackApiCall. Each
 * record uses the shared ZoomMeetingSDKBridgeHelper instance, the label IBOData and the method's
 * name. Results come back unchanged. Recording happens only after the inherited call returns, so a
 * call that throws is never recorded.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.BODataImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.IBOMeeting;

public class BODataEventTrack extends BODataImpl {

    /**
     * Label sent with every record from this class; method names are passed as literal strings
     * beside it, so renaming a method here does not change what is recorded.
     */
    private final static String DATA_NAME = "IBOData";

    /**
     * The handle goes unchanged to BODataImpl; this class keeps no other state.
     */
    public BODataEventTrack(long data) {
        super(data);
    }

    @Override
    public IBOMeeting getBOMeetingByID(String boId) {
        // The meeting is fetched before the call is recorded and is returned as the superclass
        // produced it, without being wrapped again here.
        IBOMeeting iboMeeting = super.getBOMeetingByID(boId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "getBOMeetingByID");
        return iboMeeting;
    }

    @Override
    public List<String> getBOMeetingIDList() {
        List<String> boMeetingIDList = super.getBOMeetingIDList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "getBOMeetingIDList");
        return boMeetingIDList;

    }

    @Override
    public String getBOUserName(String userId) {
        String boUserName = super.getBOUserName(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "getBOUserName");
        return boUserName;

    }

    @Override
    public String getCurrentBoName() {
        String currentBoName = super.getCurrentBoName();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "getCurrentBoName");
        return currentBoName;
    }

    @Override
    public List<String> getUnassginedUserList() {
        List<String> unassginedUserList = super.getUnassginedUserList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "getUnassginedUserList");
        return unassginedUserList;

    }

    @Override
    public boolean isBOUserMyself(String userId) {
        boolean e = super.isBOUserMyself(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "isBOUserMyself");
        return e;

    }

    @Override
    public void setEvent(IBODataEvent event) {
        // setEvent returns nothing, so its record shows only that the registration call returned.
        super.setEvent(event);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), DATA_NAME, "setEvent");
    }
}
