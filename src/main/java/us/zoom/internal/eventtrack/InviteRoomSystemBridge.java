/*
 * Wraps the room system invitation helper so each public call is recorded after it runs. Every
 * override invokes the superclass, then passes TAG and the method name to ListUtils.trackApiCall,
 * then returns the superclass result. All methods here use the name-only tracking path, including
 * the boolean actions. As a result, the success or failure of a call-out or a pairing attempt is
 * not part of the record.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.RoomSystemDevice;

public class InviteRoomSystemBridge extends us.zoom.internal.impl.InviteRoomSystemHelperImpl {
    private static final String TAG = "InviteRoomSystemHelper";

    @Override
    public void addEventListener(InviteRoomSystemListener listener) {
        super.addEventListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addEventListener");
    }

    @Override
    public boolean callOutRoomSystem(RoomSystemDevice device) {
        // The boolean outcome comes from the superclass and is returned unchanged; the tracker is
        // called the same way whether it is true or false.
        boolean ret = super.callOutRoomSystem(device);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "callOutRoomSystem");
        return ret;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        boolean ret = super.cancelCallOutRoomSystem();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "cancelCallOutRoomSystem");
        return ret;
    }

    @Override
    public String[] getH323Address() {
        String[] ret = super.getH323Address();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getH323Address");
        return ret;
    }

    @Override
    public String getH323Password() {
        // The password value is not handed to the tracker; only TAG and the method name are
        // passed.
        String ret = super.getH323Password();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getH323Password");
        return ret;
    }

    @Override
    public List<RoomSystemDevice> getRoomDevices() {
        List<RoomSystemDevice> ret = super.getRoomDevices();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getRoomDevices");
        return ret;
    }

    @Override
    public void removeEventListener(InviteRoomSystemListener listener) {
        super.removeEventListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "removeEventListener");
    }

    @Override
    public boolean sendMeetingPairingCode(long meetingId, String pairingCode) {
        // Neither the meeting id nor the pairing code reaches the tracking call; both go only to
        // the superclass.
        boolean ret = super.sendMeetingPairingCode(meetingId, pairingCode);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "sendMeetingPairingCode");
        return ret;
    }

}
