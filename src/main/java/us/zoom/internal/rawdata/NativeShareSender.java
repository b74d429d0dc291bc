/*
 * Forwards raw share frames from an application to native code through a handle given at
 * construction. sendShareFrame checks the handle, turns the frame format into a small integer
 * code, calls the share raw data helper and maps the native result to a MobileRTCSDKError. Once
 * the handle is zeroed, every later send returns SDKERR_WRONG_USAGE without reaching native code.
 */
package us.zoom.internal.rawdata;

import java.nio.ByteBuffer;

import us.zoom.internal.RTCConference;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.ExternalSourceDataFormat;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKShareSender;

public class NativeShareSender implements ZoomSDKShareSender {
    /**
     * On status 1 the listener zeroes the handle and unregisters itself, so later sends fail fast
     * instead of using a stale handle.
     */
    SDKConfUIEventHandler.ISDKConfUIListener confListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int status, long param) {
            if (status == 1) {
                NativeShareSender.this.clearHandle();
                SDKConfUIEventHandler.getInstance().removeListener(NativeShareSender.this.confListener);
            }
            return true;
        }
    };
    private long nativeHandle;

    public NativeShareSender(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void release() {
        clearHandle();
    }

    @Override
    public MobileRTCSDKError sendShareFrame(ByteBuffer buf, int width, int height, int strid, ExternalSourceDataFormat format) {
        // Formats other than the two I420 cases keep code 0.
        int srcFormat = 0;
        if (this.nativeHandle == 0) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        switch (format) {
            case ExternalSourceDataFormat_I420_LIMITED:
                srcFormat = 1;
                break;
            case ExternalSourceDataFormat_I420_FULL:
                srcFormat = 2;
                break;
        }
        return toSdkError(RTCConference.getInstance().getShareRawDataHelper().sendShareFrame(this.nativeHandle, buf, width, height, strid, srcFormat));
    }

    // Native error codes continue the enum after SDKERR_OTHER_ERROR
    private MobileRTCSDKError toSdkError(int error) {
        if (error == 0) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
        // For example, if SDKERR_OTHER_ERROR had ordinal 10, native error 2 would select ordinal
        // 12 when the enum has more than 12 constants; codes past the end fall back to
        // SDKERR_OTHER_ERROR.
        int sdkError = error + MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal();
        if (sdkError < MobileRTCSDKError.values().length) {
            return MobileRTCSDKError.values()[sdkError];
        }
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    private void clearHandle() {
        this.nativeHandle = 0;
    }
}
