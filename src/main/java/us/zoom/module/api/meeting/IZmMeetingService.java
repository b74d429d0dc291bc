package us.zoom.module.api.meeting;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.data.model.SidecarModels;

/**
 * The meeting module's service, looked up through the service bridge.
 */
public interface IZmMeetingService extends IZmService {

    /** The current conference instance changed from oldConfInstType to newConfInstType. */
    void checkResetAudioState(int newConfInstType, int oldConfInstType);

    /** This device is paired with a room system. */
    boolean isPairedZR();

    /** The main meeting's conference is connected. */
    boolean isConfConnected();

    /** The device's own audio (VoIP and phone) is disabled for this meeting. */
    boolean isDisableDeviceAudio();

    /** This user entered the webinar from its debrief session. */
    boolean isEnterWebinarByDebrief();

    /** The meeting's immersive view is on. */
    boolean isImmersiveModeEnabled();

    /** The immersive view's share page is shown. */
    boolean isInImmersiveShareFragment();

    /** The meeting's main board (the conference app's modules) is initialized. */
    boolean isMainBoardInitialize();

    /** The SDK's conference app has been created. */
    boolean isSDKConfAppCreated();

    /** The meeting is view-only for this user (a webinar attendee's or a large meeting's view). */
    boolean isViewOnlyMeeting();

    /** The driving-mode page should be offered. */
    boolean shouldShowDriverMode();

    /** Brings the immersive view back after the screen was rebuilt. */
    void tryToRecoverImmersiveUI();

    /** The meeting screen's main view model of the activity (null when the activity shows no meeting). */
    ViewModel getMainConfViewModel(FragmentActivity activity);

    /** The meeting screen's toolbar is showing. */
    boolean isToolbarShowing(ViewModel mainConfViewModel);

    /** The share on the meeting screen is being edited (annotated). */
    boolean isInEdit(ViewModel mainConfViewModel);

    /** The height of the toolbar part that is visible now, in pixels. */
    int getToolbarVisibleHeight(ViewModel mainConfViewModel);

    /** The height of the top bar, in pixels. */
    int getTopBarHeight(ViewModel mainConfViewModel);

    /** The height of the part of the top bar that is visible now, in pixels. */
    int getTopBarVisibleHeight(ViewModel mainConfViewModel);

    /** The height of the meeting screen's bottom toolbar, in pixels. */
    int getConfToolbarHeight(ViewModel mainConfViewModel);

    /** The activity class of the integrations page. */
    Class<?> getIntegrationActivityClass();

    /** The folder local recordings are written to. */
    String getRecordPath();

    /** The immersive view's layout is downloaded and ready. */
    boolean immersiveLayoutReady();

    /** Sign-language interpretation can be used in this meeting. */
    boolean canUseSignInterpretation();

    /** Stops presenting to a paired room; sendStopResponse also answers the room's stop request. */
    void stopPresentToRoom(boolean sendStopResponse);

    /** Gallery view can be shown with the given page size limit. */
    boolean canSwitchToGalleryView(int pageLimitInMode);

    /** How many gallery pages the users fill at the given page size limit. */
    int getPageCountInGalleryView(int pageLimitInMode);

    /** Whether the share tip should be shown. */
    void setShowShareTip(boolean showTip);

    /** A file the platform side handed over to share in the meeting. */
    void setShareFleFromPT(android.net.Uri uri);

    /** This device can control the paired room's meeting. */
    boolean canControlZRMeeting();

    /** Mutes (on) or restores this user's video as the meeting screen's video sink. */
    void sinkInMuteVideo(ViewModel confViewModel, boolean on);

    /** Switches the meeting screen to the whiteboard scene. */
    void switchToWhiteBoardScene(ViewModel confViewModel);

    /** Switches back to the default scene, and shows again what was shown before when asked. */
    void switchToDefaultSceneAndTryRestoreLastShow(ViewModel confViewModel, boolean restoreLastShow);

    /** Writes a whiteboard line to the memory log. */
    void wbMemlog(String message);

    /** Opens the contact picker to share the shared doc (the docs page's request) with the chosen contacts. */
    void docShareSelectContact(String request);

    /** The activity class that shows the meeting screen. */
    Class<? extends FragmentActivity> getConfActivityImplClass();

    /** The name of the activity class that shows the meeting screen; null when there is none. */
    default String getConfActivityImplClassName() {
        Class<? extends FragmentActivity> cls = getConfActivityImplClass();
        return cls == null ? null : cls.getName();
    }

    /**
     * Shows the fragment of that class in the meeting's simple activity: the UI session type, the
     * fragment's arguments, the request code, the animation, whether the layout ignores the
     * keyboard, and the process it runs in.
     */
    void showInSimpleActivity(FragmentActivity activity, int sessionType, String fragmentClass, Bundle args,
            int requestCode, int animType, boolean layoutIgnoreKeyboard, int process);

    /** A new input fragment of the meeting's chat (the multitasking one when useCompat). */
    Object createChatInputFragment(boolean useCompat);

    /** The factory of the meeting's UI sessions. */
    Object getUISessionAbstractFactory();

    /** Hides the meeting's floating thumbnail shown over the client's screens. */
    void hideThumbnail();

    /** Starts (open) or stops this user's video in the meeting. */
    void openOrCloseVideo(boolean open);

    /** Keeps the app (by id and name) as opened for the meeting about to start, so the meeting opens it. */
    void writeZappOpenedInfo(String appId, String appName);

    /** Starts a meeting from the app's page (activity), for the app appId. */
    void startMeetingForZapp(Activity activity, String appId);

    /**
     * Opens the app on the paired room system: its id, name, where it is opened from (source 1 the
     * meeting, 0 the client), the page to show, and whether the app moves to the room.
     */
    void openZoomAppOnZR(String appId, String appName, int source, String url, boolean isTransfer);

    /** Brings the running meeting's screen back to the front, from a client screen (activity). */
    void returnToConf(Activity activity);

    /** Opens the meeting's captions over the front meeting screen. */
    void startCaptionsMultitaskContent();

    /** Closes the meeting's multitasking sheet (the panel that shows a page beside the meeting) when it is up. */
    void closeMultitaskingBottomSheet();

    /** The documents the meeting's side car app shows now. */
    void doUpdateActivateDocumentItems(java.util.List<SidecarModels.DocumentItem> items);

    /** A side car document changed (1 created, 2 deleted, 3 updated). */
    void doUpdateDocumentInfo(String documentId, int status);

    /** The speakers the meeting's side car app shows now. */
    void updateActivateSpeakerItems(java.util.List<SidecarModels.SpeakerItem> items);

    /** A side car speaker changed (1 created, 2 deleted, 3 edited). */
    void doUpdateSpeakerInfo(String speakerId, int action);

    /** The calls to action the meeting's side car app shows now. */
    void doUpdateActivateCTAItem(java.util.List<SidecarModels.CtaItem> items);

    /** A side car call to action changed (1 created, 2 edited, 3 deleted). */
    void doUpdateCTAInfo(String ctaId, int status);

    /** Asks for the address of the side car's calls to action. */
    void requestSidecarCTAUrl();

    /** Asks for the address of the side car's resources (its documents). */
    void requestSidecarResourceUrl();

    /** Asks the user, over the front meeting screen, for the permission the side car app needs. */
    void showPermissionDialog(String permission);

    /** Asks the user for the permission from the meeting screen given, after delayMs; the answer comes back to it under requestCode. */
    void requestPermission(Activity activity, String permission, int requestCode, long delayMs);
}
