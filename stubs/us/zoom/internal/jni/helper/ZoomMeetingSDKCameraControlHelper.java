/*
 * Stand-in for the native client engine's remote camera control (JNI; the engine and the other
 * users' devices can't be had). It keeps whose camera this user controls and who asked to control
 * this user's camera. Only users of the running meeting other than this user can be asked or
 * answered; results are MobileRTCSDKError ordinals. It keeps whom this user let control its
 * camera until it takes the control back.
 */
package us.zoom.internal.jni.helper;

import java.util.HashSet;
import java.util.Set;

public class ZoomMeetingSDKCameraControlHelper {

    private static final int SUCCESS = 0;
    private static final int WRONG_USAGE = 1;
    private static final int INVALID_PARAMETER = 2;

    private static final ZoomMeetingSDKCameraControlHelper instance = new ZoomMeetingSDKCameraControlHelper();

    /** Users whose camera this user controls. */
    private final Set<Long> controlled = new HashSet<>();
    /** Users this user asked for control who have not answered yet. */
    private final Set<Long> requested = new HashSet<>();
    /** Users who asked to control this user's camera. */
    private final Set<Long> requesters = new HashSet<>();
    /** Users this user let control its camera. */
    private final Set<Long> controllers = new HashSet<>();

    public static ZoomMeetingSDKCameraControlHelper getInstance() {
        return instance;
    }

    public boolean canControlCamera(long userId) {
        return controlled.contains(userId);
    }

    public int requestControlRemoteCamera(long userId) {
        int check = checkRemoteUser(userId);
        if (check != SUCCESS) {
            return check;
        }
        requested.add(userId);
        return SUCCESS;
    }

    public int giveUpControlRemoteCamera(long userId) {
        if (!controlled.remove(userId) && !requested.remove(userId)) {
            return WRONG_USAGE;
        }
        return SUCCESS;
    }

    public int turnLeft(long userId, int level) {
        return move(userId, level);
    }

    public int turnRight(long userId, int level) {
        return move(userId, level);
    }

    public int turnUp(long userId, int level) {
        return move(userId, level);
    }

    public int turnDown(long userId, int level) {
        return move(userId, level);
    }

    public int zoomIn(long userId, int level) {
        return move(userId, level);
    }

    public int zoomOut(long userId, int level) {
        return move(userId, level);
    }

    public int approveCameraControlRequest(long userId) {
        if (!requesters.remove(userId)) {
            return WRONG_USAGE;
        }
        controllers.add(userId);
        return SUCCESS;
    }

    /** Takes back control of this user's camera from everyone it was given to; the result is the last error. */
    public void revokeCameraControlPrivilege() {
        int result = controllers.isEmpty() ? WRONG_USAGE : SUCCESS;
        controllers.clear();
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(result);
    }

    /** Whether another user controls this user's camera (this user let it and has not taken it back). */
    public boolean isControlledByOthers() {
        return !controllers.isEmpty();
    }

    public int declineCameraControlRequest(long userId) {
        return requesters.remove(userId) ? SUCCESS : WRONG_USAGE;
    }

    /** A move needs control of the user's camera and a level from 10 to 100. */
    private int move(long userId, int level) {
        if (!controlled.contains(userId)) {
            return WRONG_USAGE;
        }
        return level < 10 || level > 100 ? INVALID_PARAMETER : SUCCESS;
    }

    /** The running meeting's users are this user alone, so no other user can be reached. */
    private static int checkRemoteUser(long userId) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting() || userId == meeting.getMyUserId()) {
            return WRONG_USAGE;
        }
        return INVALID_PARAMETER;
    }
}
