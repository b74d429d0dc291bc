package us.zoom.switchscene.ui.data;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The views that the gallery page of the scene pager can show; None while it shows none.
 */
public enum GalleryInsideScene implements InsideScene {
    None(0),
    NormalScene(R.string.zm_scene_description_gallery),
    ImmersiveScene(R.string.zm_scene_description_immersive_gallery);

    @StringRes
    private final int descriptionRes;

    GalleryInsideScene(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    @Nullable
    @Override
    public String getContentDescription() {
        return descriptionRes == 0 ? null : AppContextProvider.getString(descriptionRes);
    }
}
