/*
 * Base for the page fragments that each host one principle scene, with T as the inside-scene type
 * the page can show. onViewCreated wires it up in order: silent-mode observers, the shared
 * SwitchSceneViewModel, a principle-scene observer that replays a page resume on Recover, and then
 * the subclass views. Real pause sends a PrincipleSceneLeavedIntent. Real resume sends a
 * PrincipleSceneSwitchedIntent, or, in multi-window mode before the fragment is resumed, defers it
 * to onResume through pendingResume. Silent-mode changes drive the same real pause and resume
 * paths, and switchInsideScene tracks the shown inside scene and notifies the subclass.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.switchscene.data.PrincipleSceneLeavedReason;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.PrincipleSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.PrincipleSceneSwitchedIntent;
import us.zoom.switchscene.ui.state.InsideSceneState;
import us.zoom.switchscene.ui.state.PrincipleSceneState;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;

/**
 * Refer to {@link PrincipleScene}, each particular principle scene has particular fragment.
 */
public abstract class BasePrincipleSceneFragment<T extends InsideScene> extends ZmMvvmViewPageFragment {

    /**
     * Set when a real resume arrives in multi-window mode before the fragment itself is resumed.
     * onResume then sends the deferred switch intent and clears the flag.
     */
    private boolean pendingResume = false;

    /**
     * Stays null until the first switchInsideScene call, so the first non-null scene always counts
     * as a change.
     */
    protected T currentScene = null;

    protected SwitchSceneViewModel switchSceneViewModel = null;

    /**
     * Its observers are bound to the view lifecycle and are removed explicitly in onDestroyView.
     */
    protected final ConfLiveDataHolder confLiveDataManager = new ConfLiveDataHolder();

    /**
     * Observes principle-scene state for as long as the view lives. This does nothing if the view
     * model is null, which happens when the host is not a ZMActivity.
     */
    private void initDefaultSwitchSceneObserver() {
        SwitchSceneViewModel switchSceneViewModel = this.switchSceneViewModel;
        if (switchSceneViewModel != null) {
            switchSceneViewModel.principleSceneLiveData.observe(getViewLifecycleOwner(),
                    new Observer() {
                        public void onUiStateChanged(PrincipleSceneState uiState) {
                            LogHelper.info(BasePrincipleSceneFragment.this.getTAG(), "[initDefaultSwitchSceneOberver] uiState:" + uiState);
                            // Only a Recover state that targets this page's own scene re-runs
                            // performPageResume. Every other reason or scene is only logged here.
                            if (uiState.reason == SwitchPrincipleSceneReason.Recover) {
                                if (getPrincipleScene() == uiState.scene) {
                                    performPageResume();
                                }
                            }
                        }

                        @Override
                        public void onChanged(Object value) {
                            onUiStateChanged((PrincipleSceneState) value);
                        }
                    });
        }
    }

    /**
     * Maps the silent-mode flag onto the real lifecycle: true runs onRealPause, which sends the
     * leave intent, and false runs onRealResume, which sends or defers the switch intent. A null
     * value is reported and changes nothing.
     */
    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observersMap = new HashMap<>();
        observersMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer() {
            public void onSilentModeChanged(Boolean result) {
                if (result == null) {
                    ErrorReporter.reportNullPointer("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                if (result) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }

            @Override
            public void onChanged(Object value) {
                onSilentModeChanged((Boolean) value);
            }
        });
        // This needs the view lifecycle owner, so it must run from onViewCreated or later.
        this.confLiveDataManager.addConfLiveDataObservers(requireActivity(), UiUtils.getViewLifecycleOwner(this), observersMap);
    }

    public void switchInsideScene(InsideSceneState<T, ?> state) {
        // Scenes are compared by reference. Asking for the scene already shown logs an error and
        // skips onInsideSceneChanged, so subclasses never get a callback for a scene that has not
        // changed.
        if (state.insideScene == currentScene) {
            LogHelper.error(getTAG(), "[switchInsideScene] switch to same scene");
            return;
        }
        currentScene = state.insideScene;
        onInsideSceneChanged(currentScene);
    }

    @NonNull
    @Override
    public String getTAG() {
        // The tag embeds the string form of getPrincipleScene(), which gives each page its own log
        // tag.
        return "Fragment@" + getPrincipleScene();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // The conf observers are removed before the base view teardown.
        this.confLiveDataManager.removeObservers();
        super.onDestroyView();
    }

    public abstract void initSceneViews();

    public abstract PrincipleScene getPrincipleScene();

    /**
     * Called when the current inside scene changes to another one.
     * @param scene the scene target
     */
    public abstract void onInsideSceneChanged(@NonNull T scene);

    @Override
    @CallSuper
    public void onRealPause() {
        if (switchSceneViewModel != null) {
            PrincipleSceneLeavedIntent intent = new PrincipleSceneLeavedIntent(getPrincipleScene(), PrincipleSceneLeavedReason.OnRealPause);
            switchSceneViewModel.sendUiIntent(intent);
        }
        super.onRealPause();
    }

    @Override
    @CallSuper
    public void onRealResume() {
        super.onRealResume();
        // For example, in split screen a real resume may arrive while isResumed() is still false.
        // The intent is then held back until onResume, rather than being sent for a page that is
        // not yet resumed.
        if (isInMultWindowMode() && !isResumed()) {
            pendingResume = true;
        } else {
            sendSwitchSceneIntent(PrincipleSceneSwitchedReason.OnRealResumed);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            sendSwitchSceneIntent(PrincipleSceneSwitchedReason.OnRealResumed);
            // The flag is cleared after sending, so a deferred resume produces exactly one switch
            // intent.
            pendingResume = false;
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model must be set before initDefaultSwitchSceneObserver, which reads it.
        // initSceneViews runs last, so subclasses see the view model and the observers already in
        // place.
        super.onViewCreated(view, savedInstanceState);
        initBaseConfLiveLiveData();
        switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(requireActivity());
        initDefaultSwitchSceneObserver();
        initSceneViews();
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A visibility change as a pager page maps onto performPageResume or performPageStop.
        if (visible) {
            performPageResume();
        } else {
            performPageStop();
        }
    }

    private void sendSwitchSceneIntent(PrincipleSceneSwitchedReason reason) {
        // Without a view model (a non-ZMActivity host) the switch is silently dropped.
        if (switchSceneViewModel != null) {
            PrincipleSceneSwitchedIntent intent = new PrincipleSceneSwitchedIntent(getPrincipleScene(), reason);
            switchSceneViewModel.sendUiIntent(intent);
        }
    }
}
