package us.zoom.business.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.utils.meeting.MeetingStarter;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;

/** Opens meetings for the business pages (the chat's links among them). */
public interface PermissionResultHandler {

    /** Joins the meeting a link names (fromChat: the link was opened in a chat). */
    void joinMeetingByURL(@Nullable String url, boolean fromChat);

    /**
     * A permission result that a page handed on: the result of a request this handler made. Joining
     * by link asks for no permission from the page (the meeting asks for its own), so there is no
     * such request to finish.
     */
    default void onRequestPermissionsResult(@Nullable androidx.fragment.app.Fragment fragment, int requestCode,
            @Nullable String[] permissions, @Nullable int[] grantResults) {
    }

    /**
     * Joins the meeting of that number (a decimal string) from the fragment's page, with its
     * passcode and the screen name to join as (empty: none, the signed-in user's name).
     */
    default void joinMeeting(@NonNull Fragment fragment, @NonNull String meetingNumber, @Nullable String password,
            @Nullable String screenName) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && fragment.getActivity() instanceof ZMActivity) {
            mainService.checkExistingCall((ZMActivity) fragment.getActivity(), Long.parseLong(meetingNumber), password,
                    screenName, null);
        }
    }

    /**
     * Starts the user's own meeting of that number (a decimal string) from the fragment's page: the
     * one of the user's meeting list by its link; a meeting the list doesn't hold is joined by its
     * number, with the passcode and screen name given.
     */
    default void startMeeting(@NonNull Fragment fragment, @NonNull String meetingNumber, @Nullable String password,
            @Nullable String screenName) {
        ScheduledMeetingItem item = MeetingListHelper.getMeetingItemByRealNumber(Long.parseLong(meetingNumber));
        if (item != null && fragment.getContext() != null) {
            MeetingStarter.startMeeting(fragment.getContext(), item, null);
        } else {
            joinMeeting(fragment, meetingNumber, password, screenName);
        }
    }
}
