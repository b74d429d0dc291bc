package us.zoom.sdk;

import java.nio.ByteBuffer;

/**
 * Sends the frames of the app's own share while sharing lasts.
 */
public interface ZoomSDKShareSender {

    MobileRTCSDKError sendShareFrame(ByteBuffer frameBuffer, int width, int height, int stride, ExternalSourceDataFormat format);
}
