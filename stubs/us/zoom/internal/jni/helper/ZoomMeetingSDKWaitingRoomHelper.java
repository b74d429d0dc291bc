/*
 * Stand-in for the native client engine's waiting room (JNI; the engine and the meeting servers
 * can't be had). The engine puts a user in a meeting's waiting room when the host has turned it
 * on, and downloads the room's customized look from the servers. A meeting joined here has no
 * host, so this user is never in a waiting room and no download waits for a retry.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKWaitingRoomHelper {

    private static final ZoomMeetingSDKWaitingRoomHelper instance = new ZoomMeetingSDKWaitingRoomHelper();

    private boolean inWaitingRoom;
    private boolean customizeDataDownloadFailed;

    public static ZoomMeetingSDKWaitingRoomHelper getInstance() {
        return instance;
    }

    /** Whether this user waits in the meeting's waiting room. */
    public boolean isSelfInWaitingRoom() {
        return inWaitingRoom;
    }

    /** Starts the failed download of the waiting room's customized look again. */
    public boolean retryDownloadWaitingRoomCustomizeData() {
        if (!inWaitingRoom || !customizeDataDownloadFailed) {
            return false;
        }
        customizeDataDownloadFailed = false;
        return true;
    }
}
