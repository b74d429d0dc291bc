package us.zoom.internal.impl;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.os.Build;

import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sdk.ConfBottomBarActions;
import com.belrozo.videobox.sdk.SDKUIDelegateHolder;
import com.belrozo.videobox.sdk.SdkUiActionHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.eventtrack.ZoomUIDelegateEventTracker;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.ICustomShareOptionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NewMeetingActivity;
import us.zoom.sdk.ZoomUIDelegate;
import us.zoom.sdk.ZoomUIService;

/**
 * The meeting screen's settings as the app sets them, and its scene switches. The settings that
 * the meeting screen reads from the preferences (the meeting activity, the hidden self view) are
 * written there; the others are kept here. The mini meeting window is the meeting screen in
 * picture-in-picture.
 */
public class ZoomUIServiceImpl implements ZoomUIService {
    /** The app's meeting activity, read by the SDK's module service when it opens the meeting. */
    private static final String KEY_NEW_MEETING_UI = "sdk_zoom_ui_activity_new_meeting_ui";
    /** Whether the own video is left out of the gallery, read when a meeting's conf app is made. */
    private static final String KEY_HIDE_MY_VIDEO = "hide_my_videos_view";

    private boolean freeMeetingUpgradeTipsDisabled;
    private boolean pipModeDisabled;
    private boolean javaScriptForShareWebViewEnabled;
    private boolean minimizeMeetingEnabled = true;
    private boolean changeToAttendeeHidden;
    private boolean promoToPanelistHidden;
    private boolean cloudWhiteboardAboutButtonHidden;
    private boolean cloudWhiteboardFeedbackButtonHidden;
    private boolean cloudWhiteboardShareButtonHidden;
    private boolean disconnectAudioHidden;
    private boolean joinMeetingNamePasswordDialogHidden;
    private boolean meetingInviteUrlHidden;
    private boolean reactionsHidden;
    private boolean requestRecordPrivilegeDialogHidden;
    private boolean confirmStartArchiveDialogHidden;
    private boolean meetingInputUserInfoWindowHidden;
    private boolean registerWebinarInfoWindowHidden;
    private boolean webinarNameInputWindowHidden;
    private String webinarRegistrationEmail;
    private String webinarRegistrationName;
    private String cloudWhiteboardFeedbackUrl;
    private String invitationDomain;
    private String pollingUrl;
    private boolean pollingUrlEnabled;
    private final List<ICustomShareOptionItem> customShareOptions = new ArrayList<>();
    private final List<Integer> hiddenShareOptions = new ArrayList<>();
    private CustomizedMiniMeetingViewSize miniMeetingViewSize;

    public void disableFreeMeetingNeedAdminUpgradeTips(boolean disable) {
        freeMeetingUpgradeTipsDisabled = disable;
    }

    public void disablePIPMode(boolean disable) {
        pipModeDisabled = disable;
    }

    @Override
    public MobileRTCSDKError enableHideSelfView(boolean enable) {
        PreferenceUtil.saveBooleanValue(KEY_HIDE_MY_VIDEO, enable);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isHideSelfViewEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_HIDE_MY_VIDEO, false);
    }

    public void enableJavaScriptForShareWebView(boolean enable) {
        javaScriptForShareWebViewEnabled = enable;
    }

    public void enableMinimizeMeeting(boolean enable) {
        minimizeMeetingEnabled = enable;
    }

    public void hiddenChangeToAttendee(boolean hidden) {
        changeToAttendeeHidden = hidden;
    }

    public void hiddenPromoToPanelist(boolean hidden) {
        promoToPanelistHidden = hidden;
    }

    public void hideCloudWhiteboardAboutButton(boolean hide) {
        cloudWhiteboardAboutButtonHidden = hide;
    }

    public void hideCloudWhiteboardFeedbackButton(boolean hide) {
        cloudWhiteboardFeedbackButtonHidden = hide;
    }

    public void hideCloudWhiteboardShareButton(boolean hide) {
        cloudWhiteboardShareButtonHidden = hide;
    }

    public void hideDisconnectAudio(boolean hide) {
        disconnectAudioHidden = hide;
        ConfStatusHolder.getInstance().setDisconnectAudioHidden(hide);
    }

    public void hideJoinMeetingNamePasswordDialog(boolean hide) {
        joinMeetingNamePasswordDialogHidden = hide;
    }

    public void hideMeetingInviteUrl(boolean hide) {
        meetingInviteUrlHidden = hide;
    }

    public void hideReactionsOnMeetingUI(boolean hide) {
        reactionsHidden = hide;
    }

    public void hideRequestRecordPrivilegeDialog(boolean hide) {
        requestRecordPrivilegeDialogHidden = hide;
    }

    public boolean isHideConfirmStartArchiveDialog() {
        return confirmStartArchiveDialogHidden;
    }

    public void setHideConfirmStartArchiveDialog(boolean hide) {
        confirmStartArchiveDialogHidden = hide;
    }

    public boolean isHideMeetingInputUserInfoWindow() {
        return meetingInputUserInfoWindowHidden;
    }

    public void setHideMeetingInputUserInfoWindow(boolean hide) {
        meetingInputUserInfoWindowHidden = hide;
    }

    public boolean isHideRegisterWebinarInfoWindow() {
        return registerWebinarInfoWindowHidden;
    }

    public void setHideRegisterWebinarInfoWindow(boolean hide) {
        registerWebinarInfoWindowHidden = hide;
        ConfStatusHolder.getInstance().setWebinarRegisterHidden(hide);
    }

    public boolean isHideWebinarNameInputWindow() {
        return webinarNameInputWindowHidden;
    }

    public void setHideWebinarNameInputWindow(boolean hide) {
        webinarNameInputWindowHidden = hide;
    }

    public boolean isTabletDevice() {
        return ZmDeviceUtils.isTabletNew();
    }

    public void prePopulateWebinarRegistrationInfo(String email, String userName) {
        webinarRegistrationEmail = email;
        webinarRegistrationName = userName;
    }

    public MobileRTCSDKError setCloudWhiteboardFeedbackUrl(String url) {
        cloudWhiteboardFeedbackUrl = url;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public void setCustomShareOptions(List<ICustomShareOptionItem> list) {
        customShareOptions.clear();
        if (list != null) {
            customShareOptions.addAll(list);
        }
    }

    public void setHideShareOptions(List<Integer> list) {
        hiddenShareOptions.clear();
        if (list != null) {
            hiddenShareOptions.addAll(list);
        }
    }

    public MobileRTCSDKError setCustomizedInvitationDomain(String domain) {
        invitationDomain = domain;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError setCustomizedPollingUrl(String url, boolean enable) {
        pollingUrl = url;
        pollingUrlEnabled = enable;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /**
     * Shrinks the running meeting's screen to a picture-in-picture window. False without a meeting
     * screen, with picture-in-picture disabled, or where the system has none.
     */
    public boolean showMiniMeetingWindow() {
        Activity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (activity == null || pipModeDisabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }

    /** Brings a meeting screen shown in picture-in-picture back to full size. */
    public void hideMiniMeetingWindow() {
        Activity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (activity != null && activity.isInPictureInPictureMode()) {
            activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize customizedMiniMeetingViewSize) {
        miniMeetingViewSize = customizedMiniMeetingViewSize;
    }

    /** The meeting opens in the app's own activity; null goes back to the SDK's. */
    public void setNewMeetingUI(Class<? extends NewMeetingActivity> clazz) {
        if (clazz == null) {
            PreferenceUtil.removeValue(KEY_NEW_MEETING_UI);
        } else {
            PreferenceUtil.saveStringValue(KEY_NEW_MEETING_UI, clazz.getName());
        }
    }

    /** The meeting screen asks the app's delegate, whose callbacks are recorded. */
    public void setZoomUIDelegate(ZoomUIDelegate zoomUIDelegate) {
        SDKUIDelegateHolder.getInstance().setDelegate(zoomUIDelegate == null ? null : new ZoomUIDelegateEventTracker(zoomUIDelegate));
        ConfBottomBarActions.getInstance().setListener(SDKUIDelegateHolder.getInstance().getDelegate());
    }

    @Override
    public void switchToActiveSpeaker() {
        SdkUiActionHelper.getInstance().switchToActiveSpeaker();
    }

    public void switchToDriveScene() {
        SdkUiActionHelper.getInstance().switchToDriveScene();
    }

    public void switchToNextPage() {
        SdkUiActionHelper.getInstance().switchToAlternateScene();
    }

    public void switchToPreviousPage() {
        SdkUiActionHelper.getInstance().switchToPreviousScene();
    }

    public void switchToSignLanguageView() {
        SdkUiActionHelper.getInstance().switchToSignLanguage();
    }

    @Override
    public void switchToVideoWall() {
        SdkUiActionHelper.getInstance().switchToVideoWall();
    }
}
