/*
 * Stand-in for the native client engine's sign language interpretation helper (JNI; the engine
 * and the meeting servers can't be had). Sign language interpretation is enabled, and its
 * languages and interpreters set, by a meeting's host on the meeting's servers; the conference
 * that ZoomMeetingSDKMeetingHelper runs on this device has no host and none of these, so it is
 * off (status 0, not started), the lists are empty and each host action is refused.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;

import us.zoom.internal.jni.bean.ISignInterpretationLanguageInfoImpl;
import us.zoom.internal.jni.bean.ISignInterpreterImpl;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKSignInterpretationHelper {

    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    private static final ZoomMeetingSDKSignInterpretationHelper instance = new ZoomMeetingSDKSignInterpretationHelper();

    public static ZoomMeetingSDKSignInterpretationHelper getInstance() {
        return instance;
    }

    public boolean isSignInterpretationEnabled() {
        return false;
    }

    public boolean isSignInterpreter() {
        return false;
    }

    /** 0 not started, 1 started, 2 stopped. */
    public int getSignInterpretationStatus() {
        return 0;
    }

    public ArrayList<ISignInterpretationLanguageInfoImpl> getAllSignLanguageList() {
        return new ArrayList<>();
    }

    public ArrayList<ISignInterpretationLanguageInfoImpl> getAvailableSignLanguageList() {
        return new ArrayList<>();
    }

    public ArrayList<ISignInterpreterImpl> getSignInterpreterList() {
        return new ArrayList<>();
    }

    /** The interpreters assigned on the web before the meeting. */
    public ArrayList<ISignInterpreterImpl> getWebSignInterpreterList() {
        return new ArrayList<>();
    }

    /** Only a host assigns interpreters. */
    public boolean canAssignSignInterpreter(long userId) {
        return false;
    }

    public int startSignInterpretation(ArrayList<ISignInterpreterImpl> interpreters) {
        return NO_PERMISSION;
    }

    public int updateSignInterpreterList(ArrayList<ISignInterpreterImpl> interpreters) {
        return NO_PERMISSION;
    }

    public int stopSignInterpretation() {
        return NO_PERMISSION;
    }

    public int requestSignLanguageInterpreterToTalk(long userId, boolean request) {
        return NO_PERMISSION;
    }

    /** No one interprets here, so no interpreter is let to talk. */
    public boolean canSignLanguageInterpreterTalk(long userId) {
        return false;
    }

    /** The sign language this user interprets; none. */
    public String getSignInterpreterAssignedLanID() {
        return "";
    }
}
