/*
 * Wraps the UI service implementation so that each override first calls the superclass and then
 * records the call against one shared service label, using the bridge helper from
 * ZoomMeetingSDKBridgeHelper.getInstance(). No argument value, whether a flag, URL, list, size,
 * activity class or delegate, is included in any record; a call is identified only by its method
 * name and, where one exists, its result ordinal. Because recording follows delegation, a
 * superclass call that throws leaves no record. Every value the superclass returns is passed back
 * to the caller unchanged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.ZoomUIServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.ICustomShareOptionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NewMeetingActivity;
import us.zoom.sdk.ZoomUIDelegate;

// Reports each UI service API call, with its result where there is one.
public class ZoomUIServiceTracker extends ZoomUIServiceImpl {

    /**
     * Label sent with every record from this class, on both the reportApiCall and the
     * ListUtils.trackApiCall route.
     */
    private static final String serviceName = "ZoomUIService";

    @Override
    public void disableFreeMeetingNeedAdminUpgradeTips(boolean disable) {
        // The disable flag is applied by the superclass before tracking; the record is the same
        // for true and false.
        super.disableFreeMeetingNeedAdminUpgradeTips(disable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "disableFreeMeetingNeedAdminUpgradeTips");
    }

    @Override
    public void disablePIPMode(boolean disable) {
        // Delegation comes first, so a throwing superclass call leaves no tracked entry for this
        // method.
        super.disablePIPMode(disable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "disablePIPMode");
    }

    /**
     * Methods that return MobileRTCSDKError report the result's ordinal through the bridge helper
     * directly. All other methods go through ListUtils.trackApiCall with the name only. The ordinal
     * follows enum declaration order, so reordering the constants changes the reported numbers.
     */
    @Override
    public MobileRTCSDKError enableHideSelfView(boolean enable) {
        // ordinal() is called on this result before it is returned, so the superclass must not
        // return null here.
        MobileRTCSDKError enableHideSelfView = super.enableHideSelfView(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "enableHideSelfView", enableHideSelfView.ordinal());
        return enableHideSelfView;
    }

    @Override
    public void enableJavaScriptForShareWebView(boolean enable) {
        // Only the method name is tracked; whether JavaScript was switched on or off cannot be
        // told from the record.
        super.enableJavaScriptForShareWebView(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "enableJavaScriptForShareWebView");
    }

    @Override
    public void enableMinimizeMeeting(boolean enable) {
        super.enableMinimizeMeeting(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "enableMinimizeMeeting");
    }

    @Override
    public void hiddenChangeToAttendee(boolean hidden) {
        super.hiddenChangeToAttendee(hidden);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hiddenChangeToAttendee");
    }

    @Override
    public void hiddenPromoToPanelist(boolean hidden) {
        super.hiddenPromoToPanelist(hidden);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hiddenPromoToPanelist");
    }

    @Override
    public void hideCloudWhiteboardAboutButton(boolean hide) {
        super.hideCloudWhiteboardAboutButton(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideCloudWhiteboardAboutButton");
    }

    @Override
    public void hideCloudWhiteboardFeedbackButton(boolean hide) {
        super.hideCloudWhiteboardFeedbackButton(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideCloudWhiteboardFeedbackButton");
    }

    @Override
    public void hideCloudWhiteboardShareButton(boolean hide) {
        super.hideCloudWhiteboardShareButton(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideCloudWhiteboardShareButton");
    }

    @Override
    public void hideDisconnectAudio(boolean hide) {
        super.hideDisconnectAudio(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideDisconnectAudio");
    }

    @Override
    public void hideJoinMeetingNamePasswordDialog(boolean hide) {
        super.hideJoinMeetingNamePasswordDialog(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideJoinMeetingNamePasswordDialog");
    }

    @Override
    public void hideMeetingInviteUrl(boolean hide) {
        super.hideMeetingInviteUrl(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideMeetingInviteUrl");
    }

    @Override
    public void hideMiniMeetingWindow() {
        // Takes no argument and returns nothing, so the tracked name is the whole record.
        super.hideMiniMeetingWindow();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideMiniMeetingWindow");
    }

    @Override
    public void hideReactionsOnMeetingUI(boolean hide) {
        super.hideReactionsOnMeetingUI(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideReactionsOnMeetingUI");
    }

    @Override
    public void hideRequestRecordPrivilegeDialog(boolean hide) {
        super.hideRequestRecordPrivilegeDialog(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "hideRequestRecordPrivilegeDialog");
    }

    @Override
    public boolean isHideConfirmStartArchiveDialog() {
        // The getter's value is returned unchanged and left out of the record, so reading true and
        // reading false are tracked identically.
        boolean isHideConfirmStartArchiveDialog = super.isHideConfirmStartArchiveDialog();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isHideConfirmStartArchiveDialog");
        return isHideConfirmStartArchiveDialog;
    }

    @Override
    public boolean isHideMeetingInputUserInfoWindow() {
        boolean isHideMeetingInputUserInfoWindow = super.isHideMeetingInputUserInfoWindow();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isHideMeetingInputUserInfoWindow");
        return isHideMeetingInputUserInfoWindow;
    }

    @Override
    public boolean isHideRegisterWebinarInfoWindow() {
        boolean isHideRegisterWebinarInfoWindow = super.isHideRegisterWebinarInfoWindow();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isHideRegisterWebinarInfoWindow");
        return isHideRegisterWebinarInfoWindow;
    }

    @Override
    public boolean isHideSelfViewEnabled() {
        boolean isHideSelfViewEnabled = super.isHideSelfViewEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isHideSelfViewEnabled");
        return isHideSelfViewEnabled;
    }

    @Override
    public boolean isHideWebinarNameInputWindow() {
        boolean isHideWebinarNameInputWindow = super.isHideWebinarNameInputWindow();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isHideWebinarNameInputWindow");
        return isHideWebinarNameInputWindow;
    }

    @Override
    public boolean isTabletDevice() {
        // Even this device query is tracked: each call adds one entry, so three calls in a row
        // produce three identical entries.
        boolean isTabletDevice = super.isTabletDevice();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "isTabletDevice");
        return isTabletDevice;
    }

    @Override
    public void prePopulateWebinarRegistrationInfo(String email, String userName) {
        // email and userName are handed only to the superclass and never passed to the tracking
        // call.
        super.prePopulateWebinarRegistrationInfo(email, userName);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "prePopulateWebinarRegistrationInfo");
    }

    @Override
    public MobileRTCSDKError setCloudWhiteboardFeedbackUrl(String url) {
        // The url is not part of the record, only the returned ordinal; two calls with different
        // URLs and the same result are recorded identically.
        MobileRTCSDKError cloudWhiteboardFeedbackUrl = super.setCloudWhiteboardFeedbackUrl(url);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setCloudWhiteboardFeedbackUrl", cloudWhiteboardFeedbackUrl.ordinal());
        return cloudWhiteboardFeedbackUrl;
    }

    @Override
    public void setCustomShareOptions(List<ICustomShareOptionItem> list) {
        // The list goes to the superclass as received; neither its size nor its items are tracked,
        // so an empty list and a full one are recorded the same.
        super.setCustomShareOptions(list);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setCustomShareOptions");
    }

    @Override
    public MobileRTCSDKError setCustomizedInvitationDomain(String domain) {
        MobileRTCSDKError customizedInvitationDomain = super.setCustomizedInvitationDomain(domain);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setCustomizedInvitationDomain", customizedInvitationDomain.ordinal());
        return customizedInvitationDomain;
    }

    @Override
    public MobileRTCSDKError setCustomizedPollingUrl(String url, boolean enable) {
        // Both url and enable are dropped; for example, enabling and later disabling with the same
        // result each send the label, this name and the same ordinal.
        MobileRTCSDKError customizedPollingUrl = super.setCustomizedPollingUrl(url, enable);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setCustomizedPollingUrl", customizedPollingUrl.ordinal());
        return customizedPollingUrl;
    }

    @Override
    public void setHideConfirmStartArchiveDialog(boolean hide) {
        super.setHideConfirmStartArchiveDialog(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setHideConfirmStartArchiveDialog");
    }

    @Override
    public void setHideMeetingInputUserInfoWindow(boolean hide) {
        super.setHideMeetingInputUserInfoWindow(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setHideMeetingInputUserInfoWindow");
    }

    @Override
    public void setHideRegisterWebinarInfoWindow(boolean hide) {
        super.setHideRegisterWebinarInfoWindow(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setHideRegisterWebinarInfoWindow");
    }

    @Override
    public void setHideShareOptions(List<Integer> list) {
        // The Integer codes in the list are not inspected here; they reach only the superclass.
        super.setHideShareOptions(list);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setHideShareOptions");
    }

    @Override
    public void setHideWebinarNameInputWindow(boolean hide) {
        super.setHideWebinarNameInputWindow(hide);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setHideWebinarNameInputWindow");
    }

    @Override
    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize customizedMiniMeetingViewSize) {
        // The size object is forwarded as given, and none of its values appear in the tracked
        // entry.
        super.setMiniMeetingViewSize(customizedMiniMeetingViewSize);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setMiniMeetingViewSize");
    }

    @Override
    public void setNewMeetingUI(Class<? extends NewMeetingActivity> clazz) {
        // The activity class is forwarded as given; the record names the call, not the class
        // chosen.
        super.setNewMeetingUI(clazz);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setNewMeetingUI");
    }

    @Override
    public void setZoomUIDelegate(ZoomUIDelegate zoomUIDelegate) {
        // The delegate is handed to the superclass only; replacing it is recorded the same way as
        // setting it the first time.
        super.setZoomUIDelegate(zoomUIDelegate);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "setZoomUIDelegate");
    }

    @Override
    public boolean showMiniMeetingWindow() {
        // The boolean from the superclass is returned but not tracked, so the entry is the same
        // whichever value came back.
        boolean showMiniMeetingWindow = super.showMiniMeetingWindow();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "showMiniMeetingWindow");
        return showMiniMeetingWindow;
    }

    @Override
    public void switchToActiveSpeaker() {
        // The scene switches take no arguments, so this and the following switchTo overrides
        // record nothing beyond their own names.
        super.switchToActiveSpeaker();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToActiveSpeaker");
    }

    @Override
    public void switchToDriveScene() {
        super.switchToDriveScene();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToDriveScene");
    }

    @Override
    public void switchToNextPage() {
        super.switchToNextPage();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToNextPage");
    }

    @Override
    public void switchToPreviousPage() {
        super.switchToPreviousPage();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToPreviousPage");
    }

    @Override
    public void switchToSignLanguageView() {
        super.switchToSignLanguageView();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToSignLanguageView");
    }

    @Override
    public void switchToVideoWall() {
        super.switchToVideoWall();
        // As with the other scene switches, tracking happens only after the superclass call
        // returns normally.
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), serviceName, "switchToVideoWall");
    }
}
