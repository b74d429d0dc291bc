/*
 * Adapts the meeting layer to the AV preview API: it hands out render units for camera video and
 * the lipsync avatar, starts, stops and rotates them on request, and answers camera,
 * avatar-picture and feature queries. It does this by delegating to CameraUtils, the
 * MeetingManager dependency containers and the meeting SDK held here. The units come in pairs per
 * group index, a drawing unit and a key unit, each with its own id. A unit created by a get*Unit
 * method is expected to come back to the matching subscribe, unsubscribe or rotate method. Those
 * methods act only on the matching concrete class and return false for anything else.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.avpreview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import unnamed.ListUtils;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.render.KeyRenderUnit;
import us.zoom.component.businessline.meeting.render.unit.LipsyncAvatarRenderUnit;
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit;
import us.zoom.component.businessline.meeting.utils.CameraUtils;
import us.zoom.component.businessline.meeting.utils.MeetingFeatureHelper;
import us.zoom.component.businessline.meeting.utils.VideoRenderUtils;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public final class AvPreviewProvider
implements AVPreviewApi {
    private final Context context;
    /**
     * Used by getUserPic to resolve the current conference instance and the local user's avatar
     * path.
     */
    private final MeetingSdkApi meetingSdk;
    public static final int MAX_SIZE = 8;

    public AvPreviewProvider(Context context, MeetingSdkApi meetingSdkApi) {
        this.context = context;
        this.meetingSdk = meetingSdkApi;
    }

    @Override
    public int getCameraBtnAxTextId(String cameraId) {
        return CameraUtils.INSTANCE.getCameraSwitchStringRes(cameraId);
    }

    @Override
    public ZmBaseRenderUnit getLipsyncAvatarDrawingUnit(int groupIndex, int width, int height) {
        // The id joins a fixed prefix and the group index, so group 2 gives
        // "AVPreview_LipsyncAvatarDrawingUnit_Group_2". Calling again with the same index builds a
        // new unit with the same id.
        LipsyncAvatarRenderUnit lipsyncAvatarRenderUnit = new LipsyncAvatarRenderUnit(true, 0);
        lipsyncAvatarRenderUnit.setId("AVPreview_LipsyncAvatarDrawingUnit_Group_" + groupIndex);
        return lipsyncAvatarRenderUnit;
    }

    @Override
    public ZmBaseRenderUnit getLipsyncAvatarKeyUnit(int groupIndex, int width, int height) {
        // The prefix differs from the drawing unit's, so the key and drawing units of one group
        // never share an id.
        KeyRenderUnit keyRenderUnit = new KeyRenderUnit();
        keyRenderUnit.setId("AVPreview_LipsyncKeyUnit_Group_" + groupIndex);
        return keyRenderUnit;
    }

    @Override
    public int getNumberOfCameras() {
        return CameraUtils.INSTANCE.getCameraCount();
    }

    @Override
    public ImageData getUserPic() {
        // The path is null either when the SDK finds no local user or when it has no avatar path
        // for that user.
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        UserInfo myself = this.meetingSdk.getServiceContainer().getUser().getUserQueryService().getMyself(confInstInfo);
        String avatarPath = myself == null ? null : this.meetingSdk.getServiceContainer().getUser().getUserPropertyAccessor().getAvatarPath(myself);
        // A missing path becomes an empty string, so loadBitmapFromPath never receives null.
        // Whatever it returns decides which ImageData is built below.
        if (avatarPath == null) {
            avatarPath = "";
        }
        Bitmap bitmap = VideoRenderUtils.INSTANCE.loadBitmapFromPath(avatarPath);
        if (bitmap != null) {
            // Only the bitmap slot of ImageData is set here. The fallback below sets only the
            // drawable resource slot.
            return new ImageData(null, null, null, bitmap, null);
        }
        // No avatar image available: fall back to the placeholder drawable
        return new ImageData(null, null, null, null, R.drawable.icon_no_avatar);
    }

    @Override
    public String getUserSelectedCamera() {
        return CameraUtils.INSTANCE.getCaptureCameraId();
    }

    @Override
    public ZmBaseRenderUnit getVideoDrawingUnit(int groupIndex, int width, int height) {
        // Same id scheme as the avatar units, but with the video prefix; for example, group 0
        // gives "AVPreview_DrawingUnit_Group_0".
        PreviewCameraRenderUnit previewCameraRenderUnit = new PreviewCameraRenderUnit(true, 0);
        previewCameraRenderUnit.setId("AVPreview_DrawingUnit_Group_" + groupIndex);
        return previewCameraRenderUnit;
    }

    @Override
    public ZmBaseRenderUnit getVideoKeyUnit(int groupIndex, int width, int height) {
        KeyRenderUnit keyRenderUnit = new KeyRenderUnit();
        keyRenderUnit.setId("AVPreview_KeyUnit_Group_" + groupIndex);
        return keyRenderUnit;
    }

    @Override
    public boolean isShow3DAvatarInNewJoinFlow() {
        // The 3D avatar option depends only on this single meeting-feature availability check.
        return MeetingFeatureHelper.INSTANCE.isMeetingFeatureAvailable();
    }

    @Override
    public boolean isSupportSwitchCamera() {
        // Reads the cached feature-toggle data, so the answer reflects whatever the cache holds at
        // call time.
        return MeetingManager.instance.getDiContainer().getDataCache().getFeatureToggleData().getSupportSwitchCamera();
    }

    @Override
    public void launchVEPage(FragmentActivity fragmentActivity) {
        MeetingManager.instance.getDiContainer().getDependencyContainer().getVeMgr().showInActivity(fragmentActivity);
    }

    @Override
    public boolean rotateCamera(ZmBaseRenderUnit zmBaseRenderUnit, int rotation) {
        // The instanceof test below is false for null as well, so a null unit or any other unit
        // class returns false without any call being made.
        PreviewCameraRenderUnit previewCameraRenderUnit;
        boolean result = false;
        if (zmBaseRenderUnit instanceof PreviewCameraRenderUnit) {
            previewCameraRenderUnit = (PreviewCameraRenderUnit) zmBaseRenderUnit;
        } else {
            previewCameraRenderUnit = null;
        }
        if (previewCameraRenderUnit != null) {
            result = previewCameraRenderUnit.rotateCamera(rotation);
        }
        return result;
    }

    @Override
    public boolean subscribeAvatar(ZmBaseRenderUnit zmBaseRenderUnit) {
        LipsyncAvatarRenderUnit lipsyncAvatarRenderUnit;
        boolean result = false;
        if (zmBaseRenderUnit instanceof LipsyncAvatarRenderUnit) {
            lipsyncAvatarRenderUnit = (LipsyncAvatarRenderUnit) zmBaseRenderUnit;
        } else {
            lipsyncAvatarRenderUnit = null;
        }
        if (lipsyncAvatarRenderUnit != null) {
            // The result is whatever startUnit reports, so true means the avatar unit accepted the
            // start.
            result = lipsyncAvatarRenderUnit.startUnit();
        }
        return result;
    }

    @Override
    public boolean subscribeCamera(ZmBaseRenderUnit zmBaseRenderUnit, String cameraId) {
        PreviewCameraRenderUnit previewCameraRenderUnit;
        boolean result = false;
        if (zmBaseRenderUnit instanceof PreviewCameraRenderUnit) {
            previewCameraRenderUnit = (PreviewCameraRenderUnit) zmBaseRenderUnit;
        } else {
            previewCameraRenderUnit = null;
        }
        if (previewCameraRenderUnit != null) {
            // The camera id is passed through unchanged to the preview unit, for example the value
            // from getUserSelectedCamera.
            result = previewCameraRenderUnit.startCamera(cameraId);
        }
        return result;
    }

    @Override
    public boolean switchToNextCam(boolean flag) {
        // The flag is forwarded to the camera manager's switchToDefaultCamera, and its boolean
        // result is returned as it stands.
        return MeetingManager.instance.getDiContainer().getBizCenter().getCameraManager().switchToDefaultCamera(flag);
    }

    @Override
    public boolean unsubscribeAvatar(ZmBaseRenderUnit zmBaseRenderUnit) {
        LipsyncAvatarRenderUnit lipsyncAvatarRenderUnit;
        boolean result = false;
        if (zmBaseRenderUnit instanceof LipsyncAvatarRenderUnit) {
            lipsyncAvatarRenderUnit = (LipsyncAvatarRenderUnit) zmBaseRenderUnit;
        } else {
            lipsyncAvatarRenderUnit = null;
        }
        if (lipsyncAvatarRenderUnit != null) {
            // Stops the avatar unit with the same true argument that unsubscribeCamera uses for
            // camera units.
            result = lipsyncAvatarRenderUnit.stopRunning(true);
        }
        return result;
    }

    @Override
    public boolean unsubscribeCamera(ZmBaseRenderUnit zmBaseRenderUnit) {
        PreviewCameraRenderUnit previewCameraRenderUnit;
        boolean result = false;
        if (zmBaseRenderUnit instanceof PreviewCameraRenderUnit) {
            previewCameraRenderUnit = (PreviewCameraRenderUnit) zmBaseRenderUnit;
        } else {
            previewCameraRenderUnit = null;
        }
        if (previewCameraRenderUnit != null) {
            result = previewCameraRenderUnit.stopRunning(true);
        }
        return result;
    }
}
