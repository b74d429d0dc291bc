package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;

import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

/**
 * The inside scene shown by the sign language page; it is never switched, so it has no reason.
 */
public class SignLanguageSceneState extends InsideSceneState<SignLanguageInsideScene, Void> {

    public SignLanguageSceneState(@NonNull SignLanguageInsideScene insideScene) {
        super(insideScene);
    }
}
