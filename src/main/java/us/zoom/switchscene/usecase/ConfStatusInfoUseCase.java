/*
 * Turns conference status into scene-switch decisions: it answers user UI events, host changes,
 * audio and video privilege changes and attendee-control refreshes by returning switch intents or
 * calling the conference status repository. It captures the host's attendee video layout mode
 * once, on the first user UI event that finds a current user, and later uses it for a one-time
 * restore intent. Callers pass the current principle and inside scene in, and methods that read
 * the current user or the default status skip their work when it is null.
 */
package us.zoom.switchscene.usecase;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.AttendeeControlHelper;
import us.zoom.switchscene.repository.ConfStatusInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;

/**
 * conf status 信息的 use case
 */
public class ConfStatusInfoUseCase {

    private static final String TAG = "ConfStatusInfoUseCase";

    /**
     * Marks that no host layout mode is captured, or that a captured one has already been used for
     * a restore.
     */
    private static final int INVALID_MODE = -1;

    private final ConfStatusInfoRepository confStatusRepository;

    private final PrincipleSceneInfoRepository sceneRepository;

    /**
     * Set once the current user is first found; after that initHostVideoLayout is not called
     * again, so the mode is never re-captured.
     */
    private boolean hostVideoLayoutReady = false;

    /**
     * Host's attendee video layout mode from init; stays INVALID_MODE when the user is not host or
     * status is null, and only 0 and 1 lead to a restore.
     */
    private int attendeeVideoLayoutMode = INVALID_MODE;

    public ConfStatusInfoUseCase(@NonNull ConfStatusInfoRepository confStatusRepository, @NonNull PrincipleSceneInfoRepository sceneRepository) {
        this.confStatusRepository = confStatusRepository;
        this.sceneRepository = sceneRepository;
    }

    /**
     * Returns (gallery allowed, intent). When the normal gallery can be shown, first is true and
     * the intent restores the captured host layout, or is null. Otherwise first is false and the
     * intent switches to MainScene, except in DriveScene or immersive gallery, where it is null.
     */
    public Pair<Boolean, ISwitchSceneIntent> onUserUiEventReceived(PrincipleScene curPrincipleScene, InsideScene curInsideScene, boolean canShowNormalGalleryScene) {
        LogHelper.logFormat(TAG, "[onUserUIEventReceived] principle scene:" + curPrincipleScene
                + ", inside scene:" + curInsideScene + ", canSwitchToNormalGalleryScene:" + canShowNormalGalleryScene, new Object[0]);
        // Capture runs lazily here, so the first event that finds a current user fixes whether a
        // host layout will be restored.
        if (!hostVideoLayoutReady) {
            initHostVideoLayout();
        }
        if (canShowNormalGalleryScene) {
            ISwitchSceneIntent restoreIntent = null;
            // Restore is attempted only with a captured mode; restoreHostVideoLayout then clears
            // it, so later events return a null intent.
            if (hostVideoLayoutReady && attendeeVideoLayoutMode != INVALID_MODE) {
                restoreIntent = restoreHostVideoLayout(curPrincipleScene, curInsideScene);
            }
            return new Pair<>(true, restoreIntent);
        } else {
            boolean isInDriveScene = curPrincipleScene == PrincipleScene.DriveScene;
            boolean isCurrentInImmersiveScene = curPrincipleScene == PrincipleScene.GalleryViewScene && curInsideScene == GalleryInsideScene.ImmersiveScene;
            // In DriveScene or immersive gallery the caller stays put: the pair reports gallery
            // not allowed but carries no switch.
            if (isInDriveScene || isCurrentInImmersiveScene) {
                return new Pair<>(false, null);
            } else {
                ISwitchSceneIntent intent = new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnUserUIEventReceived);
                return new Pair<>(false, intent);
            }
        }
    }

    /**
     * Only acts when the current user is host: speaker or drive scene sets the attendee layout to
     * active, normal gallery sets it to video wall, and any other scene leaves it unchanged.
     */
    public void onHostChanged(PrincipleScene curPrincipleScene, InsideScene curInsideScene) {
        LogHelper.logFormat(TAG, "[onHostChanged]", new Object[0]);
        CmmUser userModel = confStatusRepository.getCmmMyself();
        if (userModel != null && userModel.isHost()) {
            boolean isInSpeakerScene = curPrincipleScene == PrincipleScene.MainScene && curInsideScene == MainInsideScene.SpeakerScene;
            boolean isInDriveScene = curPrincipleScene == PrincipleScene.DriveScene;
            boolean isInNormalGalleryScene = curPrincipleScene == PrincipleScene.GalleryViewScene && curInsideScene == GalleryInsideScene.NormalScene;
            if (isInSpeakerScene || isInDriveScene) {
                confStatusRepository.updateAttendeeVideoLayoutToActive();
            } else if (isInNormalGalleryScene) {
                confStatusRepository.updateAttendeeVideoLayoutToVideoWall();
            }
        }
    }

    public void onMyAudioSourceTypeChanged(Pair<PrincipleScene, InsideScene> sceneInfo) {
        LogHelper.log(TAG, "[onMyAudioSourceTypeChanged]");
        // Speaker video UI is refreshed only in the main speaker scene; other scenes ignore the
        // change.
        if (sceneInfo.first == PrincipleScene.MainScene && sceneInfo.second == MainInsideScene.SpeakerScene) {
            confStatusRepository.updateSpeakerVideoUI();
        }
    }

    public void onReceiveVideoPrivilegeChanged(Pair<PrincipleScene, InsideScene> sceneInfo) {
        LogHelper.log(TAG, "[onReceiveVideoPrivilegeChanged]");
        // Only the main speaker scene restarts its video UI; every other scene pair is ignored.
        if (sceneInfo.first == PrincipleScene.MainScene) {
            if (sceneInfo.second == MainInsideScene.SpeakerScene) {
                confStatusRepository.restartSpeakerVideoUI();
            }
        }
    }

    /**
     * Builds at most one switch intent, since each branch adds no more than one. Returns an empty
     * list when speaker video is active, the scene is blocked or no default status exists. Forced
     * speaker view wins over forced gallery view, which wins over following the host's layout.
     */
    @NonNull
    public List<ISwitchSceneIntent> refreshAttendeeControl(Pair<PrincipleScene, InsideScene> sceneInfo) {
        List<ISwitchSceneIntent> resultList = new ArrayList<>();
        if (!confStatusRepository.isSpeakerVideoActive() && !isSceneBlocked(sceneInfo)) {
            IDefaultConfStatus status = confStatusRepository.getDefaultConfStatus();
            if (status != null) {
                if (AttendeeControlHelper.isSpeakerViewForced(status)) {
                    if (sceneInfo.first != PrincipleScene.MainScene) {
                        // No intent when already in MainScene, so repeated refreshes do not switch
                        // again.
                        resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                    }
                } else if (AttendeeControlHelper.isGalleryViewForced(status)) {
                    // Gallery is forced only when it can be shown and the user is neither already
                    // in gallery nor viewing a share.
                    if (sceneRepository.canShowGalleryViewScene() && (sceneInfo.first != PrincipleScene.GalleryViewScene && !isShareViewerScene(sceneInfo))) {
                        resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                    }
                } else if (AttendeeControlHelper.isFollowingHostLayout(status) && !isShareViewerScene(sceneInfo)) {
                    if (AttendeeControlHelper.isHostSpeakerLayout(status)) {
                        // Following a host speaker layout does not pull the user out of share
                        // viewing or spotlight.
                        if (sceneInfo.first != PrincipleScene.MainScene && !isShareViewerScene(sceneInfo) && !isSpotlightScene(sceneInfo)) {
                            resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                        }
                    } else if (AttendeeControlHelper.isHostGalleryLayout(status) && sceneInfo.first != PrincipleScene.GalleryViewScene && sceneRepository.canShowGalleryViewScene()) {
                        resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                    }
                }
            }
        }
        LogHelper.logFormat(TAG, "[refreshAttendeeControl] resultList:" + resultList, new Object[0]);
        return resultList;
    }

    /**
     * Marks the layout ready whenever a current user exists, even a non-host, so a non-host never
     * gets a captured mode and never restores.
     */
    private void initHostVideoLayout() {
        LogHelper.logFormat(TAG, "[initHostVideoLayout]", new Object[0]);
        CmmUser _user = confStatusRepository.getCmmMyself();
        if (_user != null) {
            hostVideoLayoutReady = true;
            if (_user.isHost()) {
                IDefaultConfStatus status = confStatusRepository.getDefaultConfStatus();
                if (status != null) {
                    attendeeVideoLayoutMode = status.getAttendeeVideoLayoutMode();
                }
            }
        }
    }

    private boolean isShareViewerScene(@NonNull Pair<PrincipleScene, InsideScene> sceneInfo) {
        // Both the share viewer and immersive share inside scenes count as viewing a share, but
        // only under MainScene.
        return sceneInfo.first == PrincipleScene.MainScene && (sceneInfo.second == MainInsideScene.ShareViewerScene || sceneInfo.second == MainInsideScene.ImmersiveShareScene);
    }

    private boolean isSpotlightScene(@NonNull Pair<PrincipleScene, InsideScene> sceneInfo) {
        return sceneInfo.first == PrincipleScene.MainScene && sceneInfo.second == MainInsideScene.SpotlightScene;
    }

    public boolean isSwitchDriveSceneBlocked() {
        boolean isBlocked = confStatusRepository.isSwitchDriveSceneBlocked();
        LogHelper.logFormat(TAG, "[isSwitchDriveSceneBlocked] result:" + isBlocked, new Object[0]);
        return isBlocked;
    }

    /**
     * Passes the activity to the status repository; this use case keeps no reference itself.
     */
    public void setActivity(FragmentActivity activity) {
        confStatusRepository.attachActivity(activity);
    }

    /**
     * Returns an intent only if the host's current mode differs from the captured one. Example:
     * captured 1, now 0, in the MainScene speaker scene gives a compound switch to normal gallery;
     * captured 0 gives a MainScene switch whatever the scene.
     */
    @Nullable
    private ISwitchSceneIntent restoreHostVideoLayout(PrincipleScene curPrincipleScene, InsideScene curInsideScene) {
        LogHelper.logFormat(TAG, "[restoreHostVideoLayout]", new Object[0]);
        ISwitchSceneIntent intent = null;
        CmmUser userModel = confStatusRepository.getCmmMyself();
        if (userModel != null && userModel.isHost()) {
            IDefaultConfStatus status = confStatusRepository.getDefaultConfStatus();
            if (status != null) {
                if (status.getAttendeeVideoLayoutMode() != attendeeVideoLayoutMode) {
                    boolean isViewSharing = isViewSharing(curPrincipleScene, curInsideScene);
                    if (attendeeVideoLayoutMode == 0) {// for speaker
                        intent = new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnUserUIEventReceived);
                    } else if (attendeeVideoLayoutMode == 1) {// for gallery
                        // Gallery is not restored while viewing a share, but the captured mode is
                        // still cleared below.
                        if (!isViewSharing) {
                            intent = new CompoundSwitchIntent(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene, SwitchSceneReason.RestoreHostVideoLayout);
                        }
                    }
                }
                // Cleared whenever status was read, even with no intent built, so the restore is
                // one-shot; a null status or non-host user leaves it set for the next event to
                // retry.
                attendeeVideoLayoutMode = INVALID_MODE;
            }
        }
        return intent;
    }

    private boolean isViewSharing(PrincipleScene curPrincipleScene, InsideScene curInsideScene) {
        boolean isViewSharing = curPrincipleScene == PrincipleScene.MainScene && (curInsideScene == MainInsideScene.ShareViewerScene || curInsideScene == MainInsideScene.ImmersiveShareScene);
        LogHelper.logFormat(TAG, "[isViewSharing] result:" + isViewSharing, new Object[0]);
        return isViewSharing;
    }

    /**
     * Three cases block attendee control: sign language scene while drive scene is enabled,
     * production studio when scene switching is unavailable, and share present scene during a
     * transition; every other scene is unblocked.
     */
    private boolean isSceneBlocked(Pair<PrincipleScene, InsideScene> sceneInfo) {
        boolean isBlocked = false;
        if (sceneInfo.first == PrincipleScene.SignLanguageScene) {
            isBlocked = confStatusRepository.isDriveSceneEnabled();
        } else if (sceneInfo.first == PrincipleScene.MainScene) {
            if (sceneInfo.second == MainInsideScene.ProductionStudioScene) {
                isBlocked = !confStatusRepository.isSceneSwitchAvailable();
            } else if (sceneInfo.second == MainInsideScene.SharePresentScene) {
                isBlocked = confStatusRepository.isSceneInTransition();
            }
        }
        return isBlocked;
    }

    /**
     * Only drive mode 1 recovers: the speaker video is reset before the DriveScene intent is
     * returned, and any other mode returns null.
     */
    @Nullable
    public ISwitchSceneIntent recoverByFailOver() {
        if (confStatusRepository.getDriveMode() == 1) {
            confStatusRepository.resetSpeakerVideo();
            return new SwitchPrincipleSceneIntent(PrincipleScene.DriveScene, SwitchPrincipleSceneReason.RecoverByFailOver);
        }
        return null;
    }
}
