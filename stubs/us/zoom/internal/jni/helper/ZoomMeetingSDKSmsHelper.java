/*
 * Stand-in for the native client engine's SMS verification helper (JNI; the engine and the SMS
 * service that texts a verification code can't be had). A meeting that asks a joining user to
 * verify a phone number sends the code through it; there is no SMS service behind the stand-in,
 * so no code is sent and each request fails.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKSmsHelper {

    private static final ZoomMeetingSDKSmsHelper instance = new ZoomMeetingSDKSmsHelper();

    public static ZoomMeetingSDKSmsHelper getInstance() {
        return instance;
    }

    /** Asks for a verification code texted to the phone number; whether it was sent. */
    public boolean retrieveVerificationCode(String countryCode, String phoneNumber) {
        return false;
    }
}
