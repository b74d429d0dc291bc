package unnamed;

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.internal.helper.MeetingStateHelper;

/** String building helpers that the compiler lowered from string templates. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends the value, the label and the second value to the builder and returns its text. */
    public static String appendStringPair(StringBuilder builder, String value, String label, String secondValue) {
        builder.append(value);
        builder.append(label);
        builder.append(secondValue);
        return builder.toString();
    }

    /** A builder holding the three texts and then any further values, in order, for a log line to go on. */
    public static StringBuilder newBuilder(String a, String b, String c, Object... more) {
        StringBuilder builder = new StringBuilder().append(a).append(b).append(c);
        for (Object o : more) {
            builder.append(o);
        }
        return builder;
    }

    /** Appends the flag and the suffix to the builder and returns its text. */
    public static String appendAndBuild(boolean value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Loads the five native libraries, in order. */
    public static void loadLibraries(String first, String second, String third, String fourth, String fifth) {
        System.loadLibrary(first);
        System.loadLibrary(second);
        System.loadLibrary(third);
        System.loadLibrary(fourth);
        System.loadLibrary(fifth);
    }

    /** Whether this user is in a conference, joined and not only connecting. */
    /** The text between prefix and suffix, with the flag written in between (a log line's "name = [true]"). */
    public static String formatBoolean(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    public static boolean isInConf() {
        return MeetingStateHelper.isInMeeting();
    }

    /** Whether a conference exists, from connecting until it has ended. */
    public static boolean isConfActive() {
        return MeetingStateHelper.isMeetingConnected();
    }

    /**
     * Whether the local video may move to another camera: the conference is ready and its current
     * instance has a video session to switch in.
     */
    public static boolean isCameraSwitchAllowed() {
        return isConfAppReady() && ZmVideoMultiInstHelper.getVideoSessionMgr() != null;
    }

    /** Whether the conference is ready for the calls that need it. */
    public static boolean isConfAppReady() {
        return MeetingStateHelper.isInMeeting();
    }
}
