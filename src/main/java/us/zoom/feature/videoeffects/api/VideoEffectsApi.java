/*
 * Driver interface that hands out the per-effect data sources, activity classes and preview render
 * units, and subscribes render units to cameras or to 3D avatar drawing. VideoEffectsManager calls
 * only getCallbackDataSource and getVideoEffectsActivityClass, and it checks both for null.
 */
package us.zoom.feature.videoeffects.api;

import android.app.Activity;

import us.zoom.common.render.units.ZmBaseRenderUnit;

public interface VideoEffectsApi {
    static final Defaults defaults = Defaults.instance;
    /**
     * Interface fields are implicitly public static final; this one aliases the constant held in
     * Defaults, so both names give the same string.
     */
    String customizedAvatarImagePath = Defaults.specialImagePath;

    public static final class Defaults {

        public static final String specialImagePath = "special_image_path:customized_avatar";
        /**
         * Single instance, exposed through the interface's defaults field; the private constructor
         * prevents any other.
         */
        static final Defaults instance = new Defaults();

        private Defaults() {
        }
    }

    AvatarDataSource getAvatarDataSource();

    CallbackDataSource getCallbackDataSource();

    Class<? extends Activity> getCreateAvatarActivityClass();

    CustomizedAvatarDataSource getCustomizedAvatarDataSource();

    EraseBackgroundDataSource getEraseBackgroundDataSource();

    ZmBaseRenderUnit getPreview3DAvatarDrawingUnit(int index, int width, int height);

    ZmBaseRenderUnit getPreview3DAvatarKeyUnit(int index, int width, int height);

    ZmBaseRenderUnit getPreviewVideoEffectsDrawingUnit(int index, int width, int height);

    ZmBaseRenderUnit getPreviewVideoEffectsKeyUnit(int index, int width, int height);

    Class<? extends Activity> getVideoEffectsActivityClass();

    VideoEffectsDataSource getVideoEffectsDataSource();

    IVideoEffectsEventTrackDataSource getVideoEffectsEventTrackDataSource();

    VideoFilterDataSource getVideoFilterDataSource();

    VirtualBackgroundDataSource getVirtualBackgrondDataSource();

    boolean rotateCamera(ZmBaseRenderUnit zmBaseRenderUnit, int rotation);

    boolean subscribeCamera(ZmBaseRenderUnit zmBaseRenderUnit, String cameraId, boolean flag);

    boolean subscribeWith3DAvatarDrawingUnit(ZmBaseRenderUnit zmBaseRenderUnit);

    boolean unsubscribeCamera(ZmBaseRenderUnit zmBaseRenderUnit, boolean flag);

    boolean unsubscribeWith3DAvatarDrawingUnit(ZmBaseRenderUnit zmBaseRenderUnit);
}
