/*
 * Gathers the conference-side queries and commands that scene switching needs behind one object.
 * It reads from three data sources given at construction and mostly forwards calls to them with
 * debug logging. A few methods combine sources: isSwitchDriveSceneBlocked folds conf, scene-lock
 * and principle-scene checks into one answer, and isSpeakerVideoActive mixes speaker permission
 * with the scene lock.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;

/**
 * Conf & app related apis used by the switch scene module, e.g. for
 * {@link ConfStatusInfoRepository#isSwitchDriveSceneBlocked()}.
 */
public class ConfStatusInfoRepository {

    private static final String TAG = "ConfStatusInfoRepository";

    @NonNull
    private final ConfStatusInfoDataSource confStatusDataSource;

    @NonNull
    private final PrincipleSceneInfoDataSource principleSceneDataSource;

    @NonNull
    private final ConfSceneStatusDataSource sceneStatusDataSource;

    public ConfStatusInfoRepository(@NonNull ConfStatusInfoDataSource confStatusDataSource, @NonNull PrincipleSceneInfoDataSource principleSceneDataSource,
                                    @NonNull ConfSceneStatusDataSource sceneStatusDataSource) {
        this.confStatusDataSource = confStatusDataSource;
        this.principleSceneDataSource = principleSceneDataSource;
        this.sceneStatusDataSource = sceneStatusDataSource;
    }

    @Nullable
    public CmmUser getCmmMyself() {
        LogHelper.debug(TAG, "[getCmmMyself]");
        return confStatusDataSource.getMyself();
    }

    @Nullable
    public IDefaultConfStatus getDefaultConfStatus() {
        LogHelper.debug(TAG, "[getDefaultConfStatus]");
        return confStatusDataSource.getDefaultConfStatus();
    }

    /**
     * Reads the "drivingMode" int from the conf context's app parameters. It yields -1 when there
     * is no conf context or the key is absent, so -1 means "unknown" rather than a mode.
     */
    public int getDriveMode() {
        IDefaultConfContext confContext = confStatusDataSource.getConfContext();
        int result = -1;
        if (confContext != null) {
            result = confContext.getAppContextParams().getInt("drivingMode", -1);
        }
        LogHelper.debug(TAG, BundleFactory.concat(result, "[getDriveMode] result:"));
        return result;
    }

    public boolean isDriveSceneEnabled() {
        return sceneStatusDataSource.isDriveSceneEnabled();
    }

    public boolean isSceneSwitchAvailable() {
        return sceneStatusDataSource.isSceneSwitchAvailable();
    }

    public boolean isSceneInTransition() {
        return sceneStatusDataSource.isSceneInTransition();
    }

    public boolean isSwitchDriveSceneBlocked() {
        // The conf status is checked first, so the conditions below are evaluated after that
        // refresh.
        confStatusDataSource.checkConfStatus();
        boolean result = true;
        // Switching is allowed only when all four conditions hold: a conf context exists, drive
        // mode is not blocked, the scene is not locked, and the principle scene is not blocked.
        // For example, a locked scene alone makes the result true.
        boolean canSwitch = confStatusDataSource.getConfContext() != null && !confStatusDataSource.isDriveModeBlocked() && !sceneStatusDataSource.isSceneLocked() && !principleSceneDataSource.isPrincipleSceneBlocked();
        if (canSwitch) {
            result = false;
        }
        LogHelper.debug(TAG, "[isSwitchDriveSceneBlocked] result:" + result);
        return result;
    }

    public void restartSpeakerVideoUI() {
        LogHelper.debug(TAG, "[restartSpeakerVideoUI]");
        confStatusDataSource.restartSpeakerVideoUI();
    }

    public void resetSpeakerVideo() {
        confStatusDataSource.resetSpeakerVideo();
    }

    public boolean isSpeakerVideoActive() {
        // This returns false only when speaker video is disallowed and the scene is locked. An
        // unlocked scene counts as active even if speaker video is disallowed.
        return confStatusDataSource.isSpeakerVideoAllowed() || !sceneStatusDataSource.isSceneLocked();
    }

    public void updateAttendeeVideoLayoutToActive() {
        LogHelper.debug(TAG, "[updateAttendeeVideoLayoutToActive]");
        // The two layout methods differ only in the layout code passed: 0 here and 1 in the
        // video-wall variant.
        confStatusDataSource.updateAttendeeVideoLayout(0);
    }

    public void updateAttendeeVideoLayoutToVideoWall() {
        LogHelper.debug(TAG, "[updateAttendeeVideoLayoutTotVideoWall]");
        confStatusDataSource.updateAttendeeVideoLayout(1);
    }

    public void updateSpeakerVideoUI() {
        LogHelper.debug(TAG, "[updateSpeakerVideoUI]");
        confStatusDataSource.updateSpeakerVideoUI();
    }

    public void attachActivity(FragmentActivity activity) {
        // Only the conf status source is attached. The other two sources are not given the
        // activity here.
        confStatusDataSource.attachActivity(activity);
    }
}
