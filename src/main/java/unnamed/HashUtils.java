package unnamed;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;

/**
 * Shared steps of the generated hashCode methods, and the meeting SDK's state accessor.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** Adds a flag's hash to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    /** Adds a value's hash (0 for null) to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, Object value) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends the exception to the builder and returns its text. */
    public static String appendException(Throwable e, StringBuilder builder) {
        return builder.append(e).toString();
    }

    /** Appends the first number, the label, the second number and the next label to the builder. */
    public static void appendIntPair(StringBuilder builder, int first, String label, int second, String nextLabel) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(nextLabel);
    }

    /** The meeting state accessor of the SDK's meeting controller. */
    public static MeetingStateAccessor getMeetingStateAccessor(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor();
    }

    /** Returns the prefix, the flag, the label and the number. */
    public static String concat(int value, String prefix, String label, boolean flag) {
        return prefix + flag + label + value;
    }
}
