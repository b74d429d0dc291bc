/*
 * Answers gallery inside-scene questions by turning a scene into a layout code for
 * GalleryDataSource and by reading the immersive flag.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;


import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

public class GalleryInsideSceneInfoRepository {

    private static final String TAG = "GalleryInsideSceneInfoRepository";

    @NonNull
    private final GalleryDataSource galleryDataSource;

    public GalleryInsideSceneInfoRepository(@NonNull GalleryDataSource galleryDataSource) {
        this.galleryDataSource = galleryDataSource;
    }

    public boolean isSceneSupported(GalleryInsideScene scene) {
        // NormalScene becomes 1 and ImmersiveScene becomes 2. Any other scene falls through as 0,
        // and the data source alone decides whether 0 is supported.
        int layoutType = 0;
        switch (scene) {
            case NormalScene:
                layoutType = 1;
                break;
            case ImmersiveScene:
                layoutType = 2;
                break;
            default:
                break;
        }
        return galleryDataSource.isLayoutSupported(layoutType);
    }

    public boolean isImmersiveOn() {
        boolean isOn = galleryDataSource.isImmersiveOn();
        LogHelper.debug(TAG, "[isImmersiveOn] isOn:" + isOn);
        return isOn;
    }
}
