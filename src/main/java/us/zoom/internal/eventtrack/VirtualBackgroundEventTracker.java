/*
 * Wraps the virtual background controller so each override first calls the inherited
 * implementation and then reports to the ZoomMeetingSDKBridgeHelper singleton under TAG. Methods
 * returning MobileRTCSDKError, such as adding, removing or selecting images, report the error
 * ordinal through trackApiResult. The boolean and list queries only log their name through
 * ListUtils.trackApiCall.
 */
package us.zoom.internal.eventtrack;

import android.graphics.Bitmap;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingVirtualBackgroundControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IVirtualBGImageInfo;
import us.zoom.sdk.MobileRTCSDKError;

public class VirtualBackgroundEventTracker extends InMeetingVirtualBackgroundControllerImpl {
    private static final String TAG = "InMeetingVirtualBackgroundController";

    @Override
    public MobileRTCSDKError addBGImage(Bitmap srcBitmap) {
        // The Bitmap goes to super untouched and only the outcome's ordinal is recorded; super
        // must return a non-null error for ordinal() to succeed.
        MobileRTCSDKError ret = super.addBGImage(srcBitmap);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "addBGImage", ret.ordinal());
        return ret;
    }

	@Override
	public java.util.List<IVirtualBGImageInfo> getBGImageList() {
		// The image list is returned exactly as super built it, whether empty or not.
		java.util.List<IVirtualBGImageInfo> ret = super.getBGImageList();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getBGImageList");
		return ret;
	}

	@Override
	public boolean isAllowToAddNewVBItem() {
		boolean ret = super.isAllowToAddNewVBItem();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAllowToAddNewVBItem");
		return ret;
	}

	@Override
	public boolean isDeviceSupportSmartVirtualBG() {
		boolean ret = super.isDeviceSupportSmartVirtualBG();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isDeviceSupportSmartVirtualBG");
		return ret;
	}

	@Override
	public boolean isSupportVirtualBG() {
		boolean ret = super.isSupportVirtualBG();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSupportVirtualBG");
		return ret;
	}

	@Override
	public MobileRTCSDKError removeBGImage(IVirtualBGImageInfo item) {
		MobileRTCSDKError ret = super.removeBGImage(item);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "removeBGImage", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError useBGImage(IVirtualBGImageInfo bgImage) {
		MobileRTCSDKError ret = super.useBGImage(bgImage);
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "useBGImage", ret.ordinal());
		return ret;
	}

	@Override
	public MobileRTCSDKError useNoneImage() {
		// This takes no image argument, yet it is tracked on the same result path as useBGImage.
		MobileRTCSDKError ret = super.useNoneImage();
		ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "useNoneImage", ret.ordinal());
		return ret;
	}
}
