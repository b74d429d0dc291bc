package us.zoom.switchscene.ui.data;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The view of the sign language page of the scene pager.
 */
public enum SignLanguageInsideScene implements InsideScene {
    DefaultScene(R.string.zm_scene_description_sign_language);

    @StringRes
    private final int descriptionRes;

    SignLanguageInsideScene(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    @Nullable
    @Override
    public String getContentDescription() {
        return descriptionRes == 0 ? null : AppContextProvider.getString(descriptionRes);
    }
}
