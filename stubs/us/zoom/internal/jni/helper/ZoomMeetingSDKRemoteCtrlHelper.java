/*
 * Stand-in for the native client engine's remote control of shared screens (JNI; the engine and
 * the other users' devices can't be had). A user may control another user's shared screen once
 * that user grants it; it keeps the sharers who granted this user control and the one it controls
 * now. The engine stand-in's meetings have this user alone, so no other user shares or grants
 * control. Results are MobileRTCSDKError ordinals.
 */
package us.zoom.internal.jni.helper;

import java.util.HashSet;
import java.util.Set;

public class ZoomMeetingSDKRemoteCtrlHelper {

    private static final int SUCCESS = 0;
    private static final int WRONG_USAGE = 1;
    private static final int INVALID_PARAMETER = 2;

    private static final ZoomMeetingSDKRemoteCtrlHelper instance = new ZoomMeetingSDKRemoteCtrlHelper();

    /** Sharers who granted this user control of their screen. */
    private final Set<Long> privileges = new HashSet<>();
    /** The sharer whose screen this user controls now, 0 for none. */
    private long controlling;

    public static ZoomMeetingSDKRemoteCtrlHelper getInstance() {
        return instance;
    }

    public boolean hasRemoteControlPrivilege(long userId) {
        return privileges.contains(userId);
    }

    public boolean isRemoteController(long userId) {
        return controlling != 0 && controlling == userId;
    }

    /** A share may be controlled once its sharer has granted control. */
    public boolean canRemoteControl(long shareSourceId) {
        return privileges.contains(shareSourceId);
    }

    public int grabRemoteControl(long userId) {
        return startRemoteControl(userId);
    }

    public int startRemoteControl(long userId) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return WRONG_USAGE;
        }
        if (!privileges.contains(userId)) {
            return INVALID_PARAMETER;
        }
        controlling = userId;
        return SUCCESS;
    }

    public int remoteControlSingleTap(long userId, float x, float y) {
        return input(userId);
    }

    public int remoteControlDoubleTap(long userId, float x, float y) {
        return input(userId);
    }

    public int remoteControlLongPress(long userId, float x, float y) {
        return input(userId);
    }

    public int remoteControlSingleMove(long userId, float x, float y) {
        return input(userId);
    }

    public int remoteControlDoubleScroll(long userId, float dx, float dy) {
        return input(userId);
    }

    public int remoteControlCharInput(long userId, String text) {
        return text == null || text.isEmpty() ? INVALID_PARAMETER : input(userId);
    }

    public int remoteControlKeyInput(long userId, int keyType) {
        return input(userId);
    }

    /** Input goes to the screen this user controls. */
    private int input(long userId) {
        return isRemoteController(userId) ? SUCCESS : WRONG_USAGE;
    }
}
