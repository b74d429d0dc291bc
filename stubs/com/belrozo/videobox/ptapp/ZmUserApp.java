/*
 * Stand-in for the native client engine's user app (JNI; the engine can't be had): it holds the
 * signed-in user's settings and profile.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.common.user.PTUserSetting;

public class ZmUserApp {

    private final PTUserSetting userSetting = new PTUserSetting();
    private final PTUserProfile userProfile = new PTUserProfile();

    public PTUserSetting getUserSetting() {
        return userSetting;
    }

    /** The signed-in user's display name; "" while no user is signed in. */
    public String getUserName() {
        PTUserProfile profile = getCurrentUserProfile();
        return profile == null ? "" : profile.getUserName();
    }

    /** The signed-in user's profile, or null while no user is signed in. */
    public PTUserProfile getCurrentUserProfile() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn() ? userProfile : null;
    }

    /**
     * Asks the account's server to change the signed-in user's personal meeting ID from oldPMI to
     * newPMI; the result code, 0 when it is changed. The stand-in's account gives its users no
     * personal meeting ID (PTUserProfile.isPMIDisabled), so the server refuses with 4106 (the ID is
     * turned off); with no user signed in no server is reached: 5000.
     */
    public int modifyPMI(long newPMI, long oldPMI) {
        PTUserProfile profile = getCurrentUserProfile();
        if (profile == null) {
            return 5000;
        }
        return profile.isPMIDisabled() ? 4106 : 3411;
    }

    /**
     * The meeting held on the signed-in user's personal meeting ID, with its options; the stand-in's
     * account gives its users no personal meeting ID: null.
     */
    public com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getPMIMeeting() {
        return null;
    }

    /**
     * Asks the account's server to keep these options for the meeting on the signed-in user's
     * personal meeting ID; the result code, 0 when kept. Refused as modifyPMI refuses: 4106 for the
     * stand-in's account, 5000 with no user signed in.
     */
    public int updatePMIMeeting(com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto meeting) {
        return modifyPMI(meeting.getMeetingNumber(), meeting.getMeetingNumber());
    }
}
