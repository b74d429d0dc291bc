package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InviteRoomSystemListener extends IListener {

    void onParingRoomSystemResult(InviteRoomSystemHelper.PairingRoomSystemResult result, long meetingNo);

    void onCallOutRoomSystemStatusChanged(InviteRoomSystemHelper.CallOutRoomSystemStatus status);
}
