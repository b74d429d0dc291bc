package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

/**
 * Hands the meeting view settings of the SDK config to the SDK once the meeting is entered.
 */
public final class MeetingViewTweaks {
    private MeetingViewTweaks() {
    }

    public static void apply(ZoomMeetingActivity activity) {
        try {
            MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();
            if (settings != null) settings.setHideNoVideoUsersEnabled(activity.getMeetingConfig().getHideNoVideoUsers());
        } catch (Throwable ignored) {
        }
    }
}
