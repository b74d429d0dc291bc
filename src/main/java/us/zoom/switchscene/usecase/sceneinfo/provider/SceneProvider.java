package us.zoom.switchscene.usecase.sceneinfo.provider;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * The main scenes a kind of meeting shows, each with its priority, highest first; the last entry
 * is the scene shown when no other can be.
 */
public class SceneProvider {

    @NonNull
    private final ArrayList<Pair<Integer, MainInsideScene>> priorities = new ArrayList<>();

    public SceneProvider(@NonNull MainInsideScene... scenesByPriority) {
        int priority = scenesByPriority.length;
        for (MainInsideScene scene : scenesByPriority) {
            priorities.add(new Pair<>(priority--, scene));
        }
    }

    /** A copy of the list, highest priority first. */
    @NonNull
    public ArrayList<Pair<Integer, MainInsideScene>> getScenePriorities() {
        return new ArrayList<>(priorities);
    }

    public boolean supportsScene(@NonNull MainInsideScene scene) {
        for (Pair<Integer, MainInsideScene> pair : priorities) {
            if (pair.second == scene) {
                return true;
            }
        }
        return false;
    }
}
