/*
 * Stand-in for the native client engine's user list for the SDK (JNI; the engine and the meeting
 * servers can't be had). It lists the users of the conference that ZoomMeetingSDKMeetingHelper
 * runs on this device: this user alone while in the meeting, no one outside it.
 */
package us.zoom.confapp;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

public class SDKCmmUserList {

    private List<CmmUser> users() {
        List<CmmUser> users = new ArrayList<>(1);
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself != null) {
            users.add(myself);
        }
        return users;
    }

    public int getUserCount() {
        return users().size();
    }

    /** The user at that position, or null. */
    public CmmUser getUserAt(int index) {
        List<CmmUser> users = users();
        return index >= 0 && index < users.size() ? users.get(index) : null;
    }

    /** The user with that GUID, or null. */
    public CmmUser getUserByGuid(String guid) {
        for (CmmUser user : users()) {
            if (guid != null && guid.equals(user.getUserGUID())) {
                return user;
            }
        }
        return null;
    }
}
