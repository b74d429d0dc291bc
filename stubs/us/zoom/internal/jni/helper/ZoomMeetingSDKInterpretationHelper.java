/*
 * Stand-in for the native client engine's language interpretation helper (JNI; the engine and the
 * meeting servers can't be had). Interpretation is enabled, and its languages and interpreters
 * set, by a meeting's host on the meeting's servers; the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device has no host and none of these, so
 * interpretation is off, there are no languages or interpreters, and each call that would start,
 * change or join it is refused.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;

import us.zoom.internal.jni.bean.InterpretationLanguageDetailNative;
import us.zoom.internal.jni.bean.InterpreterInfoNative;
import us.zoom.internal.jni.bean.WebInterpreterInfoNative;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKInterpretationHelper {

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    private static final ZoomMeetingSDKInterpretationHelper instance = new ZoomMeetingSDKInterpretationHelper();

    public static ZoomMeetingSDKInterpretationHelper getInstance() {
        return instance;
    }

    /** Writes whether the meeting has interpretation into enabled[0]. */
    public int isInterpretationEnabled(boolean[] enabled) {
        enabled[0] = false;
        return OK;
    }

    public int isInterpretationStarted(boolean[] started) {
        started[0] = false;
        return OK;
    }

    public int isInterpreter(boolean[] interpreter) {
        interpreter[0] = false;
        return OK;
    }

    /** Adds the meeting's languages to the list; a meeting here has none. */
    public int getAllLanguageList(ArrayList<InterpretationLanguageDetailNative> languages) {
        return OK;
    }

    /** The native ids of the languages one can listen to now. */
    public int[] getAvailableLanguages(boolean format) {
        return new int[0];
    }

    public int[] getInterpreterAvailableLanguages() {
        return new int[0];
    }

    /** The language with that native id, or null when the meeting has none. */
    public InterpretationLanguageDetailNative getLanguageDetail(int languageId) {
        return null;
    }

    public int getInterpreterList(ArrayList<InterpreterInfoNative> interpreters) {
        return OK;
    }

    public int getWebInterpreterList(ArrayList<WebInterpreterInfoNative> interpreters) {
        return OK;
    }

    /** Only a host assigns interpreters. */
    public boolean canUserBeInterpreter(long userId) {
        return false;
    }

    public int startInterpretationList(ArrayList<InterpreterInfoNative> interpreters) {
        return NO_PERMISSION;
    }

    public int updateInterpreterList(ArrayList<InterpreterInfoNative> interpreters) {
        return NO_PERMISSION;
    }

    public int stopInterpretation() {
        return NO_PERMISSION;
    }

    /** An interpreter's two languages; this user is no interpreter. */
    public int getInterpreterLans(int[] languages) {
        return WRONG_USAGE;
    }

    public int getInterpreterActiveLan(int[] language) {
        return WRONG_USAGE;
    }

    public int setInterpreterActiveLan(int language) {
        return WRONG_USAGE;
    }

    public int setInterpreterActiveLan(int language, boolean notify) {
        return WRONG_USAGE;
    }

    /** The language an interpreter listens to; -1, none. */
    public int getInterpreterListenLan() {
        return -1;
    }

    public int setInterpreterListenLan(int language) {
        return WRONG_USAGE;
    }

    /** The language channel this user listens to; there is none to join before interpretation starts. */
    public int getJoinedLanguage(int[] language) {
        language[0] = -1;
        return WRONG_USAGE;
    }

    public int setParticipantActiveLan(int language) {
        return WRONG_USAGE;
    }

    /** The original audio stays on while no language channel is joined. */
    public boolean isMajorAudioTurnOff() {
        return false;
    }

    public int setOriginalAudioChannelEnable(boolean enable) {
        return WRONG_USAGE;
    }
}
