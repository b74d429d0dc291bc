/*
 * Stand-in for the native client engine's breakout room controller (JNI; the engine and the
 * meeting servers can't be had). It keeps the breakout rooms of the running meeting by id, their
 * status and which room this user is in. The engine opens rooms only when a meeting's host has set
 * them up on its servers, so a meeting joined here has none: every call on a room id finds no room
 * and is refused.
 */
package us.zoom.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

public class BOController {

    /** getBOStatus before the rooms are opened. */
    public static final int BO_STATUS_NOT_STARTED = 0;
    public static final int BO_STATUS_STARTED = 2;

    private static final BOController instance = new BOController();

    /** Room name by room id. */
    private final Map<Long, String> rooms = new HashMap<>();
    private final List<IBOControllerListener> listeners = new ArrayList<>();
    private int status = BO_STATUS_NOT_STARTED;
    private long myRoom;
    private boolean initialized;

    public static BOController getInstance() {
        return instance;
    }

    public void addListener(IBOControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getBOStatus() {
        return status;
    }

    /**
     * Seconds left before the running rooms close on their own, when the host set a timer. The
     * rooms here run without a timer: 0.
     */
    public int getBORemainingSeconds() {
        return 0;
    }

    public boolean isInBOMeeting() {
        return myRoom != 0;
    }

    public String getBOName(long boId) {
        return rooms.get(boId);
    }

    public boolean canStartBO(long boId) {
        return rooms.containsKey(boId) && status == BO_STATUS_NOT_STARTED;
    }

    public boolean startBO(long boId) {
        if (!canStartBO(boId)) {
            return false;
        }
        status = BO_STATUS_STARTED;
        return true;
    }

    public boolean stopBO(long boId) {
        if (!rooms.containsKey(boId) || status != BO_STATUS_STARTED) {
            return false;
        }
        status = BO_STATUS_NOT_STARTED;
        myRoom = 0;
        return true;
    }

    public boolean joinBO(long boId) {
        if (!rooms.containsKey(boId) || status != BO_STATUS_STARTED) {
            return false;
        }
        myRoom = boId;
        return true;
    }

    public boolean leaveBO(long boId) {
        if (myRoom == 0 || myRoom != boId) {
            return false;
        }
        myRoom = 0;
        return true;
    }

    public boolean returnToMainSession() {
        return leaveBO(myRoom);
    }

    public boolean isCanReturnMainSession(long boId) {
        return myRoom != 0 && myRoom == boId;
    }

    public boolean isHostInThisBO(long boId) {
        return false;
    }

    /** Help, messages and moves go to the users of a running room; there are none here. */
    public boolean requestForHelp(long boId) {
        return isRunning(boId) && myRoom == boId;
    }

    public boolean broadcastMessage(long boId, String message) {
        return isRunning(boId) && message != null && !message.isEmpty();
    }

    public boolean assignNewUserToRunningBO(String assignmentId, String participantId, long boId) {
        return false;
    }

    public boolean switchAssignedUserToRunningBO(String assignedId, String userId, long boId) {
        return false;
    }

    public boolean ignoreUserHelpRequest(long boId, String assignmentId) {
        return false;
    }

    public boolean inviteBOUserReturnToMainSession(long boId, String userId) {
        return false;
    }

    public boolean joinBOByUserRequest(long boId, String userId) {
        return false;
    }

    /** The ids of the meeting's rooms. */
    public List<Long> getBOIdList() {
        return new ArrayList<>(rooms.keySet());
    }

    public long getCurrentBOId() {
        return myRoom;
    }

    /** The users (by GUID) a host assigned to a room; no one assigns here. */
    public List<String> getBOUserList(long boId) {
        return new ArrayList<>();
    }

    /** Whether the user (by GUID) is in that room now: this user in the room it joined. */
    public boolean isUserInBO(long boId, String userGuid) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        return myRoom != 0 && myRoom == boId && myself != null && myself.getUserGUID().equals(userGuid);
    }

    /** The users (by GUID) no room holds: everyone in the meeting, as no one is assigned. */
    public List<String> getUnassignedUserList() {
        List<String> users = new ArrayList<>();
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself != null && myRoom == 0) {
            users.add(myself.getUserGUID());
        }
        return users;
    }

    /** The name of the user with that GUID, or null. */
    public String getBOUserName(String userGuid) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        return myself != null && myself.getUserGUID().equals(userGuid) ? myself.getScreenName() : null;
    }

    private boolean isRunning(long boId) {
        return rooms.containsKey(boId) && status == BO_STATUS_STARTED;
    }

    /** Room events of the engine. */
    public interface IBOControllerListener {
        void onBOWaitingroomUserUpdated(List<Long> firstUserIds, List<Long> secondUserIds, List<Long> updatedUserIds);
    }

    public static class SimpleBOControllerListener implements IBOControllerListener {
        @Override
        public void onBOWaitingroomUserUpdated(List<Long> firstUserIds, List<Long> secondUserIds, List<Long> updatedUserIds) {
        }
    }

    /** Attaches to the running meeting's breakout rooms. */
    public void initialize() {
        initialized = true;
    }

    /** Detaches when the SDK's meeting module shuts down: the rooms and the listeners are dropped. */
    public void unInit() {
        initialized = false;
        rooms.clear();
        listeners.clear();
        status = BO_STATUS_NOT_STARTED;
        myRoom = 0;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
