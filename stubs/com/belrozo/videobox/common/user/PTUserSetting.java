/*
 * Stand-in for the native client engine's settings of the signed-in user (JNI; the engine can't be
 * had). ZmPTApp's user app hands out the one instance.
 */
package com.belrozo.videobox.common.user;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

public class PTUserSetting {

    /**
     * The data center regions the user's account may choose for its meetings' data: none, the
     * stand-in's accounts have no data center choice.
     */
    public List<CustomDCInfo> getCustomDCInfoList(String userId) {
        return new ArrayList<>();
    }

    /** Loads the settings of the user (or scheduling group) of this id: nothing to load in the stand-in. */
    public void loadUserSetting(String userId) {
    }

    /** A meeting's continuous chat may add all users: no, the stand-in's accounts have no continuous meeting chat. */
    public boolean isCmcAllUserTypeEnabled(String userId) {
        return false;
    }

    /** A meeting's continuous chat may add the users of the organization: no (as above). */
    public boolean isCmcOrgUserTypeEnabled(String userId) {
        return false;
    }

    /** A meeting's continuous chat may add its invitees: no (as above). */
    public boolean isCmcAttendeeUserTypeEnabled(String userId) {
        return false;
    }

    /** The user may record meetings on this device: yes, recording locally needs no account storage. */
    public boolean isLocalRecordingEnabled(String userId) {
        return true;
    }

    /** The user may record meetings to the cloud: no, the stand-in's accounts have no cloud storage. */
    public boolean isCloudRecordingEnabled(String userId) {
        return false;
    }

    /** The user's cloud recording storage is full: no, as they have none (see isCloudRecordingEnabled). */
    public boolean isCmrStorageFull(String userId) {
        return false;
    }

    /** The user may schedule meetings from templates: no, the stand-in's accounts have no meeting templates. */
    public boolean isMeetingTemplateEnabled(String userId) {
        return false;
    }

    /**
     * Whether the account lets participants join a set time before the host (not only at any
     * time); the stand-in's accounts do.
     */
    public boolean isJbhTimeSupported(String userId) {
        return true;
    }

    /** The tracking fields the account asks its meetings to carry; the stand-in's accounts define none. */
    public List<com.belrozo.videobox.ptapp.TrackingFieldInfo> getTrackingFields(String userId) {
        return new java.util.ArrayList<>();
    }

    /**
     * The account's ways of letting only signed-in users join its meetings; the stand-in's accounts
     * have none.
     */
    public List<com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem> getMeetingAuthItems(String userId) {
        return new java.util.ArrayList<>();
    }
}
