package us.zoom.internal.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrozo.videobox.VideoBoxApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVirtualBackgroundHelper;
import us.zoom.sdk.IVirtualBGImageInfo;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * The meeting's virtual backgrounds: the app adds images, which are kept as files in the app's
 * storage, and picks one of them or none.
 */
public class InMeetingVirtualBackgroundControllerImpl implements InMeetingVirtualBackgroundController {
    private static final String TAG = "InMeetingVirtualBackgroundController";
    private static final String IMAGE_DIR = "virtual_background";

    /** An added background image, known by its file. */
    static final class VirtualBGImageInfo implements IVirtualBGImageInfo {
        final String path;

        VirtualBGImageInfo(String path) {
            this.path = path;
        }
    }

    @Override
    public MobileRTCSDKError addBGImage(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!isSupportVirtualBG()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        File dir = new File(context.getFilesDir(), IMAGE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
        } catch (IOException e) {
            LogHelper.error(TAG, e, "addBGImage failed");
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        ZoomMeetingSDKVirtualBackgroundHelper.getInstance().addImage(file.getAbsolutePath());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public List<IVirtualBGImageInfo> getBGImageList() {
        List<IVirtualBGImageInfo> list = new ArrayList<>();
        for (String path : ZoomMeetingSDKVirtualBackgroundHelper.getInstance().getImagePaths()) {
            list.add(new VirtualBGImageInfo(path));
        }
        return list;
    }

    @Override
    public boolean isAllowToAddNewVBItem() {
        return isSupportVirtualBG();
    }

    @Override
    public boolean isDeviceSupportSmartVirtualBG() {
        return ZoomMeetingSDKVirtualBackgroundHelper.getInstance().isDeviceSupportSmartVirtualBG();
    }

    @Override
    public boolean isSupportVirtualBG() {
        return ZoomMeetingSDKVirtualBackgroundHelper.getInstance().isSupportVirtualBG();
    }

    /** The image's file goes with it. */
    @Override
    public MobileRTCSDKError removeBGImage(IVirtualBGImageInfo item) {
        if (!(item instanceof VirtualBGImageInfo)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        String path = ((VirtualBGImageInfo) item).path;
        if (!ZoomMeetingSDKVirtualBackgroundHelper.getInstance().removeImage(path)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        new File(path).delete();
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError useBGImage(IVirtualBGImageInfo bgImage) {
        if (!(bgImage instanceof VirtualBGImageInfo)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!isSupportVirtualBG()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        return ZoomMeetingSDKVirtualBackgroundHelper.getInstance().selectImage(((VirtualBGImageInfo) bgImage).path)
                ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError useNoneImage() {
        if (!isSupportVirtualBG()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        ZoomMeetingSDKVirtualBackgroundHelper.getInstance().selectImage(null);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
