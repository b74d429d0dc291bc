package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The principle scenes' content descriptions, the list of them in pager order and the cached sign
 * language flag, kept for one meeting activity.
 */
public class PrincipleSceneInfoLocalDataSource {
    public final List<String> sceneDescriptionList = new ArrayList<>();
    @Nullable
    public String driveSceneDescription;
    @Nullable
    public String mainSceneDescription;
    @Nullable
    public String signLanguageSceneDescription;
    @Nullable
    public String gallerySceneDescription;
    public boolean signLanguageEnabled = false;
    @Nullable
    private FragmentActivity activity;

    public PrincipleSceneInfoLocalDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void attachActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    /** Whether the meeting activity shows in picture-in-picture. */
    public boolean isInPipMode() {
        return activity != null && activity.isInPictureInPictureMode();
    }
}
