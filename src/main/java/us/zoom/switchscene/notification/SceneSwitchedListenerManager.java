package us.zoom.switchscene.notification;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * The scene listeners, each with the lifecycle owner it was registered with: a listener is
 * dropped when its owner is destroyed, and told of switches in the order of registration.
 */
public class SceneSwitchedListenerManager {

    private final Map<SceneSwitchedListener, LifecycleOwner> listeners = new LinkedHashMap<>();

    public void register(@NonNull LifecycleOwner lifecycleOwner, @NonNull SceneSwitchedListener listener) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        listeners.put(listener, lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                listeners.remove(listener);
                owner.getLifecycle().removeObserver(this);
            }
        });
    }

    public void onSceneSwitched(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        for (SceneSwitchedListener listener : snapshot()) {
            listener.onSceneChanged(principleScene, insideScene);
        }
    }

    public void onMainInsideSceneUiStateChanged(@NonNull MainInsideScene insideScene,
            @NonNull MainInsideSceneUiStatusChangedReason reason) {
        for (SceneSwitchedListener listener : snapshot()) {
            listener.onMainInsideSceneUiStateChanged(insideScene, reason);
        }
    }

    public void clear() {
        listeners.clear();
    }

    /** A listener may unregister itself (its owner ends) while being told. */
    @NonNull
    private List<SceneSwitchedListener> snapshot() {
        return new ArrayList<>(listeners.keySet());
    }
}
