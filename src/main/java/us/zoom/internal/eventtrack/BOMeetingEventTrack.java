/*
 * Wraps the BO meeting object for a native handle, running each inherited BOMeetingImpl getter and
 * then recording the call with ListUtils.trackApiCall under the label IBOMeeting. Values are
 * returned untouched. Recording follows the getter, so only calls that return are logged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.BOMeetingImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.BOCtrlUserStatus;

public class BOMeetingEventTrack extends BOMeetingImpl {

    private final static String MEETING_NAME = "IBOMeeting";

    public BOMeetingEventTrack(long meeting) {
        super(meeting);
    }

    @Override
    public BOCtrlUserStatus getBOUserStatus(String userId) {
        // The status enum is recorded only by method name, not by ordinal as the MobileRTCSDKError
        // results are in the controller classes.
        BOCtrlUserStatus boUserStatus = super.getBOUserStatus(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),MEETING_NAME,"getBOUserStatus");
        return boUserStatus;
    }

    @Override
    public String getBoId() {
        String boId = super.getBoId();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),MEETING_NAME,"getBoId");
        return boId;
    }

    @Override
    public String getBoName() {
        String boName = super.getBoName();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),MEETING_NAME,"getBoName");
        return boName;
    }

    @Override
    public List<String> getBoUserList() {
        List<String> boUserList = super.getBoUserList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),MEETING_NAME,"getBoUserList");
        return boUserList;
    }
}
