package us.zoom.switchscene.ui.data;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The views that the main page of the scene pager can show.
 */
public enum MainInsideScene implements InsideScene {
    SpeakerScene(R.string.zm_scene_description_speaker),
    SpotlightScene(R.string.zm_scene_description_spotlight),
    ShareViewerScene(R.string.zm_scene_description_share_viewer),
    SharePresentScene(R.string.zm_scene_description_share_present),
    WhiteboardScene(R.string.zm_scene_description_whiteboard),
    ZoomDocsShareScene(R.string.zm_scene_description_docs_share),
    ImmersiveShareScene(R.string.zm_scene_description_immersive_share),
    NormalImmersiveScene(R.string.zm_scene_description_immersive),
    OffAirScene(R.string.zm_scene_description_off_air),
    HostWillBeBackTipScene(R.string.zm_scene_description_host_will_be_back),
    PipCompanionScene(R.string.zm_scene_description_pip_companion),
    ProductionStudioScene(R.string.zm_scene_description_production_studio),
    ProctoringModeViewerScene(R.string.zm_description_scene_proctoring_552876);

    @StringRes
    private final int descriptionRes;

    MainInsideScene(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    @Nullable
    @Override
    public String getContentDescription() {
        return descriptionRes == 0 ? null : AppContextProvider.getString(descriptionRes);
    }
}
