/*
 * Records which principle scene and inside scene are on screen, and the one shown before, in the
 * shared SceneStateDataSource. Both update overloads build a SceneData and hand it to
 * pushSceneData, which decides whether the current slot, the previous slot, both or neither
 * change. The getters read those two slots back as stored. clearSignLanguageScene empties
 * whichever slot holds the sign language scene. validationFlag is set by callers and cleared here
 * when a real switch lands on a principle scene other than MainScene. The two notify methods
 * forward fixed event codes to the event data source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.datasource.SceneEventDataSource;
import us.zoom.switchscene.datasource.SceneStateDataSource;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SwitchSceneProcessRepository {

    private final SceneStateDataSource sceneDataSource;
    private final SceneEventDataSource sceneEventDataSource;


    public SwitchSceneProcessRepository(SceneStateDataSource sceneDataSource,
                                        SceneEventDataSource sceneEventDataSource) {
        this.sceneDataSource = sceneDataSource;
        this.sceneEventDataSource = sceneEventDataSource;
    }

    private static final String TAG = "SwitchSceneProcessRepository";

    public void updateCurrentShownScene(@NonNull PrincipleScene principleScene) {
        LogHelper.logFormat(TAG, "[updateCurrentShownPrincipleSceneUI] principleScene:" + principleScene, new Object[0]);
        // A null inside scene makes pushSceneData ignore a call whose principle scene matches the
        // current one, so this overload can switch principle scenes but never clears an inside
        // scene.
        pushSceneData(new SceneData(principleScene, null));
    }

    public void updateCurrentShownScene(@NonNull PrincipleScene principleScene, @Nullable InsideScene insideScene) {
        LogHelper.logFormat(TAG, "[updateCurrentShownPrincipleSceneUI] principleScene:" + principleScene
                + ", insideScene:" + insideScene, new Object[0]);
        pushSceneData(new SceneData(principleScene, insideScene));
    }

    // Keeps the previous scene only when the shown scene really changes.
    private void pushSceneData(SceneData s) {
        SceneData last = sceneDataSource.currentShownSceneData;
        // First scene, or the current slot was emptied by clearSignLanguageScene: there is nothing
        // to remember, so the previous slot is cleared as well and the flag check is skipped.
        if (last == null) {
            sceneDataSource.lastShownSceneData = null;
            sceneDataSource.currentShownSceneData = s;
            return;
        }
        // Same principle scene: a null inside scene changes nothing, a first inside scene replaces
        // the current entry without touching the previous one, and an identical inside scene is a
        // no-op; only a different inside scene falls through. Example: current (MainScene, null),
        // then (MainScene, X) becomes current while previous stays; then (MainScene, Y) moves
        // (MainScene, X) into previous.
        if (last.principleScene == s.principleScene) {
            InsideScene current = s.insideScene;
            if (current == null) {
                return;
            }
            InsideScene currentInside = last.insideScene;
            if (currentInside == null) {
                sceneDataSource.currentShownSceneData = s;
                return;
            } else if (currentInside == current) {
                return;
            }
        }

        // A real switch: the old entry becomes the previous one, and this is the only path that
        // checks the validation flag.
        sceneDataSource.lastShownSceneData = last;
        sceneDataSource.currentShownSceneData = s;
        checkFlagValidation(s);
    }

    @Nullable
    public SceneData getCurrentShownSceneData() {
        LogHelper.log(TAG, "[getCurrentShownSceneData]");
        return sceneDataSource.currentShownSceneData;
    }

    @Nullable
    public SceneData getLastShownSceneData() {
        LogHelper.log(TAG, "[getLastShownSceneData]");
        return sceneDataSource.lastShownSceneData;
    }

    public void clearSignLanguageScene() {
        LogHelper.logFormat(TAG, "[onSignLanguageSceneDisabled]", new Object[0]);
        // Each slot is checked on its own, so a sign language entry is dropped from whichever slot
        // holds it while the other slot keeps its value.
        SceneData s = sceneDataSource.currentShownSceneData;
        if (s != null && s.principleScene == PrincipleScene.SignLanguageScene) {
            sceneDataSource.currentShownSceneData = null;
        }

        s = sceneDataSource.lastShownSceneData;
        if (s != null && s.principleScene == PrincipleScene.SignLanguageScene) {
            sceneDataSource.lastShownSceneData = null;
        }
    }


    /**
     * Set to true only through setValidationFlag; inside this class it is only ever cleared, in
     * checkFlagValidation.
     */
    private boolean validationFlag = false;

    public boolean isValidationFlag() {
        return validationFlag;
    }

    public void setValidationFlag(boolean flag) {
        this.validationFlag = flag;
    }

    public void notifyEventOne() {
        sceneEventDataSource.notifyEvent(125);
    }

    public void notifyEventTwo() {
        sceneEventDataSource.notifyEvent(308);
    }

    private void checkFlagValidation(SceneData s) {
        // A switch to MainScene leaves the flag set; a switch to any other principle scene clears
        // it.
        if (validationFlag
                && s.principleScene != PrincipleScene.MainScene) {
            validationFlag = false;
            LogHelper.logFormat(TAG, "[checkFlagValidation] reset to true!", new Object[0]);
        }
    }
}
