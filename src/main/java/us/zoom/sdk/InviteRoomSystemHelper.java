package us.zoom.sdk;

import java.util.List;

public interface InviteRoomSystemHelper {

    void onParingCodeEvent(long meetingNo, long result, boolean status);

    void onRoomCallEvent(int callStatus, long result, boolean hasError);

    void addEventListener(InviteRoomSystemListener listener);

    boolean sendMeetingPairingCode(long meetingNo, String meetingPassword);

    boolean callOutRoomSystem(RoomSystemDevice device);

    boolean cancelCallOutRoomSystem();

    List<RoomSystemDevice> getRoomDevices();

    String getH323Password();

    String[] getH323Address();

    void removeEventListener(InviteRoomSystemListener listener);
}
