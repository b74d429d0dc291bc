package us.zoom.internal;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.InMeetingNotificationHandle;

/**
 * The SDK's meeting state as the meeting screens read it: whether the SDK is initialized, whether
 * a conference runs, and the app's handler for the meeting's notification.
 */
public final class MeetingState {

    private static InMeetingNotificationHandle confHandler;

    private MeetingState() {
    }

    /** Whether the SDK has been initialized and its app authenticated. */
    public static boolean isInitialized() {
        return ZmPTApp.getInstance().getSdkApp().getSdkAuthResult() == 0;
    }

    /** Whether a conference exists, from joining until it has ended. */
    public static boolean isConfActive() {
        return MeetingStateHelper.isMeetingConnected();
    }

    public static boolean isInMeeting() {
        return MeetingStateHelper.isInMeeting();
    }

    /**
     * Whether the app draws its own meeting screen: the same setting that the SDK's module service
     * copies into the engine's storage when a meeting's conference app is made.
     */
    public static boolean isCustomUi() {
        return PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
    }

    /** The attendees' view mode is a webinar's; it is disabled in any other meeting. */
    public static boolean isAttendeeViewModeDisabled() {
        return !MeetingStateHelper.isWebinarMeeting();
    }

    /** The app's handler for a tap on the meeting's notification, or null for the default. */
    public static InMeetingNotificationHandle getConfHandler() {
        return confHandler;
    }

    public static void setNotificationHandle(InMeetingNotificationHandle handle) {
        confHandler = handle;
    }
}
