/*
 * Stand-in for the native conference engine's user list of one conference instance (JNI; the
 * engine can't be had). It reads the users that the instance holds, so a user who joins or leaves
 * the instance shows here at once.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.IConfInst;

public class CmmUserList {

    private final IConfInst confInst;

    public CmmUserList(IConfInst confInst) {
        this.confInst = confInst;
    }

    /** How many users the instance holds, the local one included. */
    public int getUserCount() {
        return confInst.getAllUsers().size();
    }

    /** The user at the index (in the order they joined), or null outside the list. */
    public CmmUser getUserAt(int index) {
        java.util.List<CmmUser> users = confInst.getAllUsers();
        return index >= 0 && index < users.size() ? users.get(index) : null;
    }

    /** The user with that node id, or null. */
    public CmmUser getUserById(long userId) {
        return confInst.getUserById(userId);
    }

    /** The user with that conference user id, or null. */
    public CmmUser getUserByUserId(String confUserId) {
        for (CmmUser user : confInst.getAllUsers()) {
            if (confUserId != null && confUserId.equals(user.getConfUserID())) {
                return user;
            }
        }
        return null;
    }

    /** The user with that unique user id (the same across the meeting's instances), or null. */
    public CmmUser getUserByUniqueUserId(long uniqueUserId) {
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.getUniqueUserID() == uniqueUserId) {
                return user;
            }
        }
        return null;
    }

    /** The user with that join index, or null. */
    public CmmUser getUserByUniqueJoinIndex(long uniqueJoinIndex) {
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.getUniqueJoinIndex() == uniqueJoinIndex) {
                return user;
            }
        }
        return null;
    }

    /** The user with that user guid (the same in each of the meeting's instances), or null. */
    public CmmUser getUserByGuid(String guid) {
        for (CmmUser user : confInst.getAllUsers()) {
            if (guid != null && guid.equals(user.getUserGUID())) {
                return user;
            }
        }
        return null;
    }

    /** The users who have left the instance. The instance keeps only the users present: none. */
    public java.util.List<CmmUser> getLeftUsers() {
        return new java.util.ArrayList<>();
    }

    /** This device's own user in the instance, or null. */
    public CmmUser getMyself() {
        return confInst.getMyself();
    }

    /** Some user in the instance is a co-host. */
    public boolean hasCoHostUserInMeeting() {
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.isCoHost()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A user who has left the instance, by node id. The instance keeps only the users present, so
     * a user who left is no longer found.
     */
    public CmmUser getLeftUserById(long userId) {
        return null;
    }

    /**
     * The one user besides the local one, counting users with video on (containVideoOn) or off
     * (containVideoOff); null when there is no such user.
     */
    public CmmUser getPeerUser(boolean containVideoOn, boolean containVideoOff) {
        CmmUser myself = confInst.getMyself();
        for (CmmUser user : confInst.getAllUsers()) {
            if (myself != null && user.getNodeId() == myself.getNodeId()) {
                continue;
            }
            if (user.isSendingVideo() ? containVideoOn : containVideoOff) {
                return user;
            }
        }
        return null;
    }

    /** How many users wait in silent mode, the waiting room. */
    public int getSilentModeUserCount() {
        int count = 0;
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.inSilentMode()) {
                count++;
            }
        }
        return count;
    }

    /** The users who live stream the meeting from their own device. */
    public java.util.List<CmmUser> getLocalLiveStreamingUserList() {
        java.util.List<CmmUser> result = new java.util.ArrayList<>();
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.isLocalLiveStreaming()) {
                result.add(user);
            }
        }
        return result;
    }

    /** How many users live stream the meeting from their own device. */
    public int getLocalLiveStreamUserCount() {
        int count = 0;
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.isLocalLiveStreaming()) {
                count++;
            }
        }
        return count;
    }

    /** The user the host assigned to type the captions: none, the stand-in's captions come from the servers. */
    public CmmUser getCCEditorUser() {
        return null;
    }
}
