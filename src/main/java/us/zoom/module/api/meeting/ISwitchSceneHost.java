package us.zoom.module.api.meeting;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

/**
 * The meeting screen's side of scene switching, looked up through the service bridge: it knows
 * which views the meeting activity can show and drives its speaker, gallery and drive views.
 * The switch scene data sources ask it whatever the conference engine does not hold.
 */
public interface ISwitchSceneHost extends IZmService {

    /** The main page may show this view (speaker, companion, gallery, immersive, ...). */
    boolean canShowActiveSpeakerScene();

    boolean canShowCompanionModeScene();

    boolean canShowGalleryViewScene();

    boolean canShowImmersiveShareScene();

    boolean canShowMultiSpeakerScene();

    boolean canShowNormalImmersiveScene();

    boolean canShowPipScene();

    boolean canShowPresentationScene();

    boolean canShowProctoringModeScene();

    boolean canShowSpotlightScene();

    /** The production studio's feed, and the tip that the host will be back, may show. */
    boolean canShowProductionStudioScene();

    boolean canShowHostWillBeBackTipScene();

    /** The host chose the immersive view and its layout is downloaded. */
    boolean isImmersiveModeEnabled();

    boolean isImmersiveLayoutReady();

    /** Starts loading the immersive layout. */
    void prepareImmersiveLayout();

    /** The gallery view may show in the given layout: 1 normal gallery, 2 speaker gallery. */
    boolean canShowGallery(int layoutType);

    /** The gallery supports the layout: 1 normal, 2 immersive. */
    boolean isGalleryLayoutSupported(int layoutType);

    /** The user chose the speaker gallery layout. */
    boolean prefersSpeakerGallery();

    boolean isDriveSceneEnabled();

    boolean isDriveModeBlocked();

    /** A scene switch runs, the user locked the scene, or switching may start. */
    boolean isSceneInTransition();

    boolean isSceneLocked();

    boolean isSceneSwitchAvailable();

    /** The share being received has finished loading. */
    boolean isShareSessionCompleted();

    /** The conference's attendee scene, presentation and share viewer may show in the activity. */
    boolean canShowAttendeeScene(@Nullable FragmentActivity activity);

    boolean canShowPresentationScene(@Nullable FragmentActivity activity);

    boolean canShowShareViewerScene(@Nullable FragmentActivity activity);

    /** Speaker video: whether it may show, and its reset and restart in the activity. */
    boolean isSpeakerVideoAllowed(@Nullable FragmentActivity activity);

    void resetSpeakerVideo(@Nullable FragmentActivity activity);

    void restartSpeakerVideoUI(@Nullable FragmentActivity activity);

    void updateSpeakerVideoUI(@Nullable FragmentActivity activity);

    /** Checks the conference status and shows what it asks for in the activity. */
    void checkConfStatus(@Nullable FragmentActivity activity);

    /** The principle scenes: blocked, sign language page on, pager on. */
    boolean isPrincipleSceneBlocked(@Nullable FragmentActivity activity);

    boolean isSignLanguageSceneEnabled(@Nullable FragmentActivity activity);

    boolean isPrincipleSceneEnabled(@Nullable FragmentActivity activity);

    boolean isDriveModeSupported(@Nullable FragmentActivity activity);

    /** The drive scene was shown or left in the activity. */
    void onDriveSceneShown(@Nullable FragmentActivity activity);

    void onDriveSceneHidden(@Nullable FragmentActivity activity);

    /** The scene pager: swiping is off, the share or remote control panel takes the touch, drive page. */
    boolean isScrollDisabled(@Nullable FragmentActivity activity);

    boolean canConsumeInShareScene(@Nullable FragmentActivity activity, int action);

    boolean canConsumeForRemoteControlPanel(@Nullable FragmentActivity activity);

    boolean canShowDriveScene(@Nullable FragmentActivity activity);

    /** The activity shows the drive scene. */
    boolean isInDriveScene(@Nullable FragmentActivity activity);

    /** Shows or hides the tip that attendees wait in the waiting room. */
    void showAttendeesWaitingTip(@Nullable FragmentActivity activity, boolean show);

    /** The list of users whose share may take the focus changed. */
    void onShareFocusWhitelistChanged(@Nullable FragmentActivity activity);

    /** The users or their roles changed, which can change the sign language interpreters' page. */
    void onUserListOrRoleChanged();
}
