package us.zoom.sdk;

import android.graphics.Bitmap;
import java.util.List;

public interface InMeetingVirtualBackgroundController {

    MobileRTCSDKError addBGImage(Bitmap srcBitmap);

    java.util.List<IVirtualBGImageInfo> getBGImageList();

    boolean isAllowToAddNewVBItem();

    boolean isDeviceSupportSmartVirtualBG();

    boolean isSupportVirtualBG();

    MobileRTCSDKError removeBGImage(IVirtualBGImageInfo item);

    MobileRTCSDKError useBGImage(IVirtualBGImageInfo bgImage);

    MobileRTCSDKError useNoneImage();
}
