package us.zoom.internal;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.DimensionType;
import us.zoom.sdk.DimensionValue;
import us.zoom.sdk.InMeetingNotificationHandle;

/**
 * The SDK's meeting state as the meeting screens read it: whether the SDK is initialized, whether
 * a conference runs, and the app's handler for the meeting's notification.
 */
public final class MeetingState {

    private static InMeetingNotificationHandle confHandler;
    private static final Map<DimensionType, DimensionValue> dimensions = new EnumMap<>(DimensionType.class);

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

    /** Whether the running meeting offers docs: the engine's docs service supports them. */
    public static boolean isDocsEnabled() {
        return ZoomMeetingSDKDocsHelper.getInstance().isSupportDocs();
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

    /** The size the app set for a part of the meeting's panels, or null to keep the layout's. */
    public static synchronized DimensionValue getDimensionValue(DimensionType type) {
        return dimensions.get(type);
    }

    /** Drops what the meeting screens keep for the app: the panel sizes it set. */
    public static synchronized void clearCache() {
        dimensions.clear();
    }

    /**
     * Whether the one-time hint at the given place of the meeting screens is still to be shown:
     * true the first time it is asked, after which the hint counts as shown.
     */
    public static boolean shouldShowHint(Context ctx, String path) {
        if (ctx == null || path == null) {
            return false;
        }
        String key = "sdk_hint_shown_" + path;
        if (PreferenceUtil.readBooleanValue(key, false)) {
            return false;
        }
        PreferenceUtil.saveBooleanValue(key, true);
        return true;
    }

    /** Sets the size of a part of the meeting's panels; null goes back to the layout's. */
    public static synchronized void setDimensionValue(DimensionType type, DimensionValue value) {
        if (value == null) {
            dimensions.remove(type);
        } else {
            dimensions.put(type, value);
        }
    }
}
