package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

/**
 * Reports that an inside scene of the sign language page is now shown.
 */
public class SignLanguageInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    @NonNull
    public final SignLanguageInsideScene scene;
    @NonNull
    public final SignLanguageInsideSceneSwitchedReason reason;

    public SignLanguageInsideSceneSwitchedIntent(@NonNull SignLanguageInsideScene scene, @NonNull SignLanguageInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "SignLanguageInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
