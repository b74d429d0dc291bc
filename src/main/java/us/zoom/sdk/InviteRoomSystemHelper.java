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

    enum CallOutRoomSystemStatus {
        CallOutRoomSystem_Unknown,
        CallOutRoomSystem_Success,
        CallOutRoomSystem_Ring,
        CallOutRoomSystem_Timeout,
        CallOutRoomSystem_Busy,
        CallOutRoomSystem_Decline,
        CallOutRoomSystem_Failed
    }

    enum PairingRoomSystemResult {
        PairingRoomSystem_Unknown,
        PairingRoomSystem_Success,
        PairingRoomSystem_Meeting_Not_Exist,
        PairingRoomSystem_PairingCode_Not_Exist,
        PairingRoomSystem_No_Privilege,
        PairingRoomSystem_Other_Error
    }
}
