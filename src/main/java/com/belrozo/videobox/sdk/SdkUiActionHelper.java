/*
 * Drives the meeting UI on behalf of SDK calls: it switches the conference screen between scenes,
 * opens meeting options and resets AI disclaimer view models. Each scene method takes the current
 * ZmConfActivity from ConfStatusHolder, gets its SwitchSceneViewModel and sends one
 * CompoundSwitchIntent tagged MeetingServiceRequest. If the activity or view model is missing, the
 * method returns quietly, some variants logging an error first. switchToPreviousScene and
 * switchToAlternateScene read the current principle scene and delegate to a single-scene method,
 * which looks up the activity and view model again and applies its own checks.
 */
package com.belrozo.videobox.sdk;

import android.util.Pair;

import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.Iterator;

import unnamed.HashUtils;

import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.zmsg.util.ChatUtils;

/**
 * A helper to handle zoom sdk ui
 * 控制UI
 */
public class SdkUiActionHelper {

    private static final String TAG = "SDKZoomUIActionHelper";
    private static volatile SdkUiActionHelper sInstance;

    public static SdkUiActionHelper getInstance() {
        if (sInstance == null) {
            synchronized (SdkUiActionHelper.class) {
                if (sInstance == null) {
                    sInstance = new SdkUiActionHelper();
                }
            }
        }
        return sInstance;
    }

    public void resetAicPlusDisclaimers() {
        // Calls showAudioVideoDisclaimerDefault on every AicPlusDisclaimerViewModel the iterator
        // yields; with none it does nothing.
        Iterator<AicPlusDisclaimerViewModel> it = HashUtils.iterateInstances(AicPlusDisclaimerViewModel.class);
        while (it.hasNext()) {
            it.next().showAudioVideoDisclaimerDefault();
        }
    }

    public void showMeetingOptions() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        // Returns without logging when no conference activity is held, unlike most of the scene
        // switches, which log.
        if (confActivity == null) {
            return;
        }
        MeetingHelper.showMeetingOptions(confActivity);
    }

    public void switchToActiveSpeaker() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            LogHelper.error(TAG, "switchToActiveSpeaker fail for null confActivity");
            return;
        }
        SwitchSceneViewModel switchSceneViewModelFromVM = SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if (switchSceneViewModelFromVM == null) {
            return;
        }
        // Targets the speaker view inside the main scene; both cycle methods use this as their
        // main-scene destination.
        switchSceneViewModelFromVM.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.SpeakerScene, SwitchSceneReason.MeetingServiceRequest));
    }

    public void switchToDriveScene() {
        // Checked before anything else: when chat is unavailable on the phone the switch is
        // skipped with no log, so switchToAlternateScene from MainScene then leaves the scene as
        // it is.
        if(!ChatUtils.isChatAvailableOnPhone()){
            return;
        }
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            LogHelper.error(TAG, "switchToDriveScene fail for null confActivity");
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if(sceneViewModel == null){
            return;
        }
        sceneViewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene, SwitchSceneReason.MeetingServiceRequest));
    }

    public void switchToPreviousScene() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel =SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if(sceneViewModel == null){
            return;
        }
        // Only the principle half of the pair picks the target; the inside scene is ignored.
        Pair<PrincipleScene, InsideScene> scenePair = sceneViewModel.getCurrentScenePair();
        if(scenePair == null){
            return;
        }
        PrincipleScene curStatusPageType = scenePair.first;
        if(curStatusPageType == null){
            return;
        }
        // Previous cycle: DriveScene goes to the MainScene speaker view. MainScene goes to
        // SignLanguageScene when isSignLanguageSceneSwitchable() is true, else to
        // GalleryViewScene. SignLanguageScene goes to GalleryViewScene. Any other scene,
        // GalleryViewScene included, is left unchanged.
        switch (curStatusPageType) {
            case DriveScene:
                switchToActiveSpeaker();
                break;
            case MainScene:
                if(sceneViewModel.isSignLanguageSceneSwitchable()){
                    switchToSignLanguage();
                }else{
                    switchToVideoWall();
                }
                break;
            case SignLanguageScene:
                switchToVideoWall();
                break;
            default:
        }
    }

    public void switchToAlternateScene() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel =SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if(sceneViewModel == null){
            return;
        }
        Pair<PrincipleScene, InsideScene> scenePair = sceneViewModel.getCurrentScenePair();
        if(scenePair == null){
            return;
        }
        PrincipleScene curStatusPageType = scenePair.first;
        if(curStatusPageType == null){
            return;
        }
        // Alternate cycle: GalleryViewScene goes to SignLanguageScene when it is switchable, else
        // to the MainScene speaker view. MainScene goes to DriveScene, and SignLanguageScene goes
        // to the MainScene speaker view. DriveScene and any other scene are left unchanged.
        // Example: from MainScene with chat unavailable, switchToDriveScene returns early and
        // nothing changes.
        switch (curStatusPageType) {
            case GalleryViewScene:
                if(sceneViewModel.isSignLanguageSceneSwitchable()){
                    switchToSignLanguage();
                }else{
                    switchToActiveSpeaker();
                }
                break;
            case MainScene:
                switchToDriveScene();
                break;
            case SignLanguageScene:
                switchToActiveSpeaker();
                break;
            default:
        }
    }

    /**
     * 展示手语视图
     */
    public void switchToSignLanguage() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            LogHelper.error(TAG, "switchToSignLanguage fail for null confActivity");
            return;
        }
        SwitchSceneViewModel switchSceneViewModelFromVM = SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if(switchSceneViewModelFromVM == null){
            return;
        }
        switchSceneViewModelFromVM.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.SignLanguageScene, SignLanguageInsideScene.DefaultScene, SwitchSceneReason.MeetingServiceRequest));
    }

    /**
     * 切换到全部矩阵视图
     */
    public void switchToVideoWall() {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            LogHelper.error(TAG, "switchToVideoWall fail for null confActivity");
            return;
        }
        SwitchSceneViewModel switchSceneViewModelFromVM = SwitchSceneHelper.getSwitchSceneViewModel(confActivity);
        if(switchSceneViewModelFromVM == null){
            return;
        }
        switchSceneViewModelFromVM.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene, SwitchSceneReason.MeetingServiceRequest));
    }


}
