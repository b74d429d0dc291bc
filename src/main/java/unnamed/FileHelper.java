package unnamed;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCplusApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;

/** String building helpers that the compiler lowered from string templates, and the meeting SDK's accessors. */
public final class FileHelper {
    private FileHelper() {
    }

    /** Appends the four parts to the builder in order. */
    public static void appendStringFields(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Returns the prefix, the text, the label and the number. */
    public static String concat(int value, String prefix, String text, String label) {
        return prefix + text + label + value;
    }

    /** Returns the three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Starts a builder with the prefix, the text, the label and the number, for the caller to go on appending. */
    public static StringBuilder buildString(long value, String prefix, String text, String label) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(text);
        builder.append(label);
        builder.append(value);
        return builder;
    }

    /** Starts a builder with the prefix, the flag and the label, for the caller to go on appending. */
    public static StringBuilder buildMessage(String prefix, String label, boolean value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(label);
        return builder;
    }

    /** Starts a builder with the text and the separator, for the caller to go on appending. */
    public static StringBuilder newBuilder(String text, String separator) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(separator);
        return builder;
    }

    /** Appends the text, the label, the number and the next label to the builder. */
    public static void appendStringAndInt(StringBuilder builder, String text, String label, int value, String nextLabel) {
        builder.append(text);
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }

    /** The AI companion settings and state of the SDK's AI companion controller. */
    public static AiCplusApi getAiSettings(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getAicPlus().getAicPlus();
    }

    /** The meeting information accessor of the SDK's meeting controller. */
    public static MeetingInfoAccessor getMeetingInfoAccessor(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor();
    }

    /** The meeting feature accessor of the SDK's meeting controller. */
    public static MeetingFeatureAccessor getMeetingFeatureAccessor(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingFeatureAccessor();
    }

    /** The user property accessor of the SDK's user controller. */
    public static UserPropertyAccessor getUserPropertyAccessor(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getUser().getUserPropertyAccessor();
    }

    /**
     * Inflates the layout into the stub's place, the inflated view taking the id inflatedId; with
     * no stub, the view already in the container with that id.
     */
    public static android.view.View inflateViewStub(android.view.ViewStub stub, int layoutId,
            android.view.View container, int inflatedId) {
        if (stub == null) {
            return container.findViewById(inflatedId);
        }
        stub.setLayoutResource(layoutId);
        stub.setInflatedId(inflatedId);
        return stub.inflate();
    }

    /** Whether path names a file that exists and is not empty. */
    public static boolean isValidFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        return file.isFile() && file.length() > 0;
    }
}
