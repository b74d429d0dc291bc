/*
 * Stand-in for the native audio engine's Java side (its library can't be had). It keeps whether
 * this process runs a meeting, which the engine reads to pick its audio mode.
 */
package org.webrtc.voiceengine;

public class VoiceEngineCompat {

    private static volatile boolean inMeeting;

    public static void setIsInMeeting(boolean isInMeeting) {
        inMeeting = isInMeeting;
    }
}
