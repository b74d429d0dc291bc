/*
 * Reports which inside scene this fragment shows to the activity-wide SwitchSceneViewModel as the
 * fragment really resumes or pauses. onViewCreated fetches the view model first. After that,
 * onRealResume sends a "switched" intent and onRealPause sends a "left" intent, both built from
 * the scene that getCurrentInsideScene returns. If the view model could not be obtained, both
 * hooks only log an error and the base lifecycle still runs.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason;
import us.zoom.switchscene.data.MainInsideSceneLeavedReason;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.GalleryInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.SignLanguageInsideSceneSwitchedIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

/**
 * Inside-scene fragment that reports its current {@link InsideScene} to the {@link SwitchSceneViewModel}
 * through {@link MainInsideSceneSwitchedIntent} & {@link MainInsideSceneLeavedIntent} and the like
 * when it is really resumed or paused.<br/>
 */
public abstract class BaseInsideSceneFragment<T extends InsideScene> extends ZmBaseSceneFragment {

    private static final String TAG = "BaseInsideSceneFragment";

    /**
     * Taken from the hosting activity, so it is shared with the other scene fragments of that activity.
     */
    protected SwitchSceneViewModel switchSceneViewModel;

    /**
     * Only a MainInsideScene has a "left" intent. For a sign-language or gallery scene, pausing
     * sends nothing, so the view model learns of those changes only from the next "switched"
     * intent.
     */
    private void sendLeaveSceneIntent(@NonNull SwitchSceneViewModel switchSceneViewModel) {
        T currentInsideScene = getCurrentInsideScene();
        ISwitchSceneIntent intent = null;
        if (currentInsideScene instanceof MainInsideScene) {
            intent = new MainInsideSceneLeavedIntent((MainInsideScene)currentInsideScene, MainInsideSceneLeavedReason.OnRealPause);
        }
        if (intent != null) {
            switchSceneViewModel.sendUiIntent(intent);
        }
    }

    /**
     * Picks the intent type from the runtime subtype of the current scene and always gives the
     * reason OnRealResumed. A scene that is none of the three handled subtypes produces no intent
     * and no log.
     */
    private void sendSwitchSceneIntent(@NonNull SwitchSceneViewModel switchSceneViewModel) {
        T currentInsideScene = getCurrentInsideScene();
        ISwitchSceneIntent intent = null;
        if (currentInsideScene instanceof MainInsideScene) {
            intent = new MainInsideSceneSwitchedIntent((MainInsideScene)currentInsideScene, MainInsideSceneSwitchedReason.OnRealResumed);
        } else if (currentInsideScene instanceof SignLanguageInsideScene) {
            intent = new SignLanguageInsideSceneSwitchedIntent((SignLanguageInsideScene)currentInsideScene, SignLanguageInsideSceneSwitchedReason.OnRealResumed);
        } else if (currentInsideScene instanceof GalleryInsideScene) {
            intent = new GalleryInsideSceneSwitchedIntent((GalleryInsideScene)currentInsideScene, GalleryInsideSceneSwitchedReason.OnRealResumed);
        }
        if (intent != null) {
            switchSceneViewModel.sendUiIntent(intent);
        }
    }

    @Override
    public void onRealPause() {
        // The view model stays null until onViewCreated has run, and also when the host activity
        // is not a ZMActivity. In either case the leave is skipped and only logged.
        if (this.switchSceneViewModel == null) {
            LogHelper.error(TAG, "[onRealPause] switchSceneViewModel is null");
        } else {
            sendLeaveSceneIntent(switchSceneViewModel);
        }
        // The leave intent goes out before the base pause runs, while the scene this fragment
        // reports is still the one being left.
        super.onRealPause();
    }

    @Override
    public void onRealResume() {
        // The base resume runs first, and the switch intent is sent afterwards, so the scene
        // reported is the one that is current after resuming.
        super.onRealResume();
        if (this.switchSceneViewModel == null) {
            LogHelper.error(TAG, "[onRealResume] switchSceneViewModel is null");
            return;
        }
        sendSwitchSceneIntent(switchSceneViewModel);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This can yield null, because the helper returns a view model only for a ZMActivity host,
        // which is why both real-lifecycle hooks null-check this field.
        switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(requireActivity());
    }

    /**
     * Must not return null, because its runtime type alone chooses which intent, if any, is sent.
     */
    @NonNull
    public abstract T getCurrentInsideScene();
}
