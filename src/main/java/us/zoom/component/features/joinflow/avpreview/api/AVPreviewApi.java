/*
 * Contract that the audio and video preview uses to reach camera and avatar rendering. Through it
 * the preview obtains render units sized by width and height and subscribes them to a camera by id
 * or to an avatar, then rotates or unsubscribes them. It also switches cameras and reads the
 * camera count, the selected camera, the user picture and display flags.
 */
package us.zoom.component.features.joinflow.avpreview.api;

import androidx.fragment.app.FragmentActivity;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.clientbase.uicore.image.ImageData;

public interface AVPreviewApi {
    void launchVEPage(FragmentActivity activity);

    boolean switchToNextCam(boolean toNavigateToBack);

    String getUserSelectedCamera();

    int getNumberOfCameras();

    ZmBaseRenderUnit getVideoDrawingUnit(int width, int height, int keepLastFrame);

    ZmBaseRenderUnit getLipsyncAvatarDrawingUnit(int width, int height, int keepLastFrame);

    ZmBaseRenderUnit getLipsyncAvatarKeyUnit(int width, int height, int keepLastFrame);

    int getCameraBtnAxTextId(String selectedCameraName);

    ZmBaseRenderUnit getVideoKeyUnit(int width, int height, int keepLastFrame);

    ImageData getUserPic();

    boolean isSupportSwitchCamera();

    boolean unsubscribeAvatar(ZmBaseRenderUnit drawingUnit);

    boolean subscribeAvatar(ZmBaseRenderUnit drawingUnit);

    boolean subscribeCamera(ZmBaseRenderUnit drawingUnit, String cameraId);

    boolean unsubscribeCamera(ZmBaseRenderUnit drawingUnit);

    boolean isShow3DAvatarInNewJoinFlow();

    boolean rotateCamera(ZmBaseRenderUnit drawingUnit, int rotation);
}
