package us.zoom.internal.impl;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import us.zoom.internal.SDKTypeConverter;
import us.zoom.internal.SDKWBDashBoardActivity;
import us.zoom.internal.SDKWhiteBoardActivity;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWhiteboardHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.InMeetingWhiteboardCtrlEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKWhiteboardCreateOption;
import us.zoom.sdk.SDKWhiteboardShareOption;
import us.zoom.sdk.SDKWhiteboardStatus;

/**
 * Adapts the native whiteboard helper to InMeetingWhiteboardController and opens the whiteboard
 * dashboard. While the dashboard is open it takes the whiteboard statuses through its status
 * listener; otherwise they go to the app's event.
 */
public class InMeetingWhiteboardControllerImpl implements InMeetingWhiteboardController {

    /** Takes the whiteboard statuses in place of the app's event while it is set. */
    public interface WhiteboardStatusListener {
        void onStatusChanged(SDKWhiteboardStatus sdkWhiteboardStatus);
    }

    private InMeetingWhiteboardCtrlEvent event;
    private WhiteboardStatusListener statusListener;
    private WeakReference<Activity> dashboardActivity;

    @Override
    public CannotShareReasonType canStartShareWhiteboard() {
        return SDKTypeConverter.toCannotShareReasonType(ZoomMeetingSDKWhiteboardHelper.getInstance().canStartShareWhiteboard());
    }

    @Override
    public MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable) {
        return SdkResultHelper.toSDKError(ZoomMeetingSDKWhiteboardHelper.getInstance().enableParticipantsCreateWithoutHost(enable), "enableParticipantsCreateWithoutHost");
    }

    /** 0, 1 and 2 map to the options in order; any other value (no meeting) to host only. */
    @Override
    public SDKWhiteboardCreateOption getWhiteboardCreateOption() {
        int option = ZoomMeetingSDKWhiteboardHelper.getInstance().getWhiteboardCreateOption();
        SDKWhiteboardCreateOption[] values = SDKWhiteboardCreateOption.values();
        return option >= 0 && option < values.length ? values[option] : SDKWhiteboardCreateOption.SDKWhiteboardCreateOption_HostOnly;
    }

    /** 1, 2 and 3 map to the options in order; any other value (no meeting) to the host sharing. */
    @Override
    public SDKWhiteboardShareOption getWhiteboardShareOption() {
        int option = ZoomMeetingSDKWhiteboardHelper.getInstance().getWhiteboardShareOption();
        SDKWhiteboardShareOption[] values = SDKWhiteboardShareOption.values();
        return option >= 1 && option <= values.length ? values[option - 1] : SDKWhiteboardShareOption.SDKWhiteboardShareOption_HostShare;
    }

    @Override
    public boolean isOtherSharingWhiteboard() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isOtherSharingWhiteboard();
    }

    @Override
    public boolean isParticipantsCreateWithoutHostEnabled() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isParticipantsCreateWithoutHostEnabled();
    }

    @Override
    public boolean isSharingWhiteboardOut() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isSharingWhiteboardOut();
    }

    @Override
    public boolean isSupportWhiteBoard() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isSupportWhiteBoard();
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event) {
        this.event = event;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption option) {
        if (option == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkResultHelper.toSDKError(ZoomMeetingSDKWhiteboardHelper.getInstance().setWhiteboardCreateOption(option.ordinal()), "setWhiteboardCreateOption");
    }

    @Override
    public MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption option) {
        if (option == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkResultHelper.toSDKError(ZoomMeetingSDKWhiteboardHelper.getInstance().setWhiteboardShareOption(option.ordinal() + 1), "setWhiteboardShareOption");
    }

    /** Opens the whiteboard screen for a result; only in a meeting that supports whiteboards and lets this user share one. */
    @Override
    public MobileRTCSDKError showDashboardView(Activity activity, int requestCode) {
        if (activity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!isSupportWhiteBoard()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        if (canStartShareWhiteboard() != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // The same preference as MeetingSDKModuleService's: with whiteboards switched with the normal
        // share the dashboard opens, else the whiteboard's own screen.
        Class<?> screen = PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)
                ? SDKWBDashBoardActivity.class : SDKWhiteBoardActivity.class;
        boolean started = ActivityUtils.startActivityForResult(activity, new Intent(activity, screen), requestCode);
        return started ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    public void setStatusListener(WhiteboardStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /** Hands a whiteboard status to the dashboard's listener while one is set, else to the app's event. */
    public void notifyWhiteboardStatus(SDKWhiteboardStatus status) {
        WhiteboardStatusListener listener = this.statusListener;
        if (listener != null) {
            listener.onStatusChanged(status);
            return;
        }
        InMeetingWhiteboardCtrlEvent event = this.event;
        if (event != null) {
            event.onWhiteboardStatusChanged(status);
        }
    }

    /** The dashboard now open. */
    public void attachActivity(Activity activity) {
        dashboardActivity = new WeakReference<>(activity);
    }

    /** Forgets the dashboard when it is the one open; finishes it too when finish is set. */
    public void detachActivity(Activity activity, boolean finish) {
        Activity current = dashboardActivity != null ? dashboardActivity.get() : null;
        if (current != activity) {
            return;
        }
        dashboardActivity = null;
        if (finish && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
