/*
 * Lets an application register one external share source, with an optional audio source, and
 * relays native start and stop events to them. setExternalShareSource registers a native event
 * handler that wraps the shared listener; on success it records both sources and sets
 * shareSourceRegistered. The listener passes start events to whichever sources are current. On
 * stop it notifies them, releases the native sender and clears the stored source. A conference
 * status of 0 or 1 also clears both sources, so a different source can be set afterwards.
 */
package us.zoom.internal.rawdata;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RawDataErrorMapper;
import us.zoom.internal.event.RTCShareRawDataEventHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.ZoomSDKShareAudioSender;
import us.zoom.sdk.ZoomSDKShareAudioSource;
import us.zoom.sdk.ZoomSDKShareSender;
import us.zoom.sdk.ZoomSDKShareSource;
import us.zoom.sdk.ZoomSDKShareSourceHelper;

public class ShareSourceHelperImpl implements ZoomSDKShareSourceHelper {
    private static final String TAG = "ZoomSDKShareSourceHelperImpl";
    /**
     * Status 0 or 1 drops both sources and the registered flag, which lets a later call register a
     * different source.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int status, long param) {
            if (status == 1 || status == 0) {
                ShareSourceHelperImpl.this.clearShareSource();
                ShareSourceHelperImpl.this.clearShareAudioSource();
            }
            return true;
        }
    };
    private ZoomSDKShareSource shareSource;
    /**
     * True only after native registration succeeded for the current shareSource. A source stored
     * before the conference app exists stays false, so the next call registers it.
     */
    private boolean shareSourceRegistered = false;
    private ZoomSDKShareAudioSource shareAudioSource;
    /**
     * Keeps the senders it handed out so the stop callbacks can release them; this one instance is
     * wrapped by every handler that setExternalShareSource creates.
     */
    private RTCShareRawDataEventHandler.ShareRawDataListener shareRawDataListener = new RTCShareRawDataEventHandler.ShareRawDataListener() {
        private ZoomSDKShareAudioSender shareAudioSender;
        private ZoomSDKShareSender shareSender;

        @Override
        public void onStartSend(ZoomSDKShareSender shareSender) {
            // If no source is set when sending starts, the sender is not kept, and onStopSend then
            // has nothing to release.
            ZoomSDKShareSource temp = ShareSourceHelperImpl.this.getShareSource();
            if (temp != null) {
                temp.onStartSend(shareSender);
                this.shareSender = shareSender;
            }
        }

        @Override
        public void onStopSend() {
            ZoomSDKShareSource temp = ShareSourceHelperImpl.this.getShareSource();
            if (temp != null) {
                temp.onStopSend();
            }
            // The cast expects the sender given to onStartSend to be a NativeShareSender. Release
            // zeroes its handle, so a reference the application kept stops reaching native code.
            if (this.shareSender != null) {
                ((NativeShareSender) this.shareSender).release();
            }
            // Clearing after the notification lets the next setExternalShareSource accept a
            // different source.
            ShareSourceHelperImpl.this.clearShareSource();
        }

        @Override
        public void onStartSendAudio(ZoomSDKShareAudioSender shareAudioSender) {
            ZoomSDKShareAudioSource temp = ShareSourceHelperImpl.this.getShareAudioSource();
            if (temp != null) {
                temp.onStartSendAudio(shareAudioSender);
                this.shareAudioSender = shareAudioSender;
            }
        }

        @Override
        public void onStopSendAudio() {
            ZoomSDKShareAudioSource temp = ShareSourceHelperImpl.this.getShareAudioSource();
            if (temp != null) {
                temp.onStopSendAudio();
            }
            // The audio source is dropped before its sender is released. Resetting the sender
            // field keeps a second stop from releasing it again.
            ShareSourceHelperImpl.this.clearShareAudioSource();
            if (this.shareAudioSender != null) {
                ((NativeShareAudioSender) this.shareAudioSender).release();
                this.shareAudioSender = null;
            }
        }
    };

    public ShareSourceHelperImpl() {
        // Registering at construction means status changes clear the sources from the start.
        SDKConfUIEventHandler.getInstance().addListener(this.confListener);
    }

    @Override
    public MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource shareSource, ZoomSDKShareAudioSource shareAudioSource) {
        // Before the conference app exists, only remember the video source
        if (!((ZmSdkMainBoard) ZmMainBoardMgr.getMainboard().getSdkMainBoard()).isSDKConfAppCreated()) {
            this.shareSource = shareSource;
            // The cleared flag makes the later call, once the app exists, go through native
            // registration even for this same source.
            this.shareSourceRegistered = false;
            return MobileRTCRawDataError.MobileRTCRawData_Success;
        }
        RTCConference rtcc = RTCConference.getInstance();
        // Checked only after the app exists; before that, the source is stored without the
        // conference instance.
        if (rtcc == null) {
            return MobileRTCRawDataError.MobileRTCRawData_Uninitialized;
        }
        if (shareSource == null) {
            return MobileRTCRawDataError.MobileRTCRawData_Invalid_Param;
        }
        // Passing the same source again after it is registered succeeds with no effect. A different
        // source is refused until stop or a conference status change clears the current one.
        if (this.shareSource != null) {
            if (this.shareSource != shareSource) {
                return MobileRTCRawDataError.MobileRTCRawData_WrongUsage;
            }
            if (this.shareSourceRegistered) {
                return MobileRTCRawDataError.MobileRTCRawData_Success;
            }
        }
        // Each attempt builds a new native event handler, and all of them share the one listener.
        RTCShareRawDataEventHandler shareRawDataEventHandler = new RTCShareRawDataEventHandler(this.shareRawDataListener);
        boolean bHasShareAudioSource = false;
        // Native code only learns whether audio exists; the audio source itself stays in Java and
        // is reached through the listener.
        if (shareAudioSource != null) {
            bHasShareAudioSource = true;
        }
        int error = rtcc.getShareRawDataHelper().setExternalShareSource(shareRawDataEventHandler.getNativeHandle(), bHasShareAudioSource);
        // On failure nothing is stored: a pending source stays pending and can be retried, and an
        // empty slot stays empty.
        if (error == 0) {
            this.shareSource = shareSource;
            this.shareAudioSource = shareAudioSource;
            this.shareSourceRegistered = true;
        }
        LogHelper.info("ZoomSDKShareSourceHelperImpl", "setExternalShareSource:" + error, new Object[0]);
        return toRawDataError(error);
    }

    private MobileRTCRawDataError toRawDataError(int error) {
        return RawDataErrorMapper.toRawDataError(error);
    }

    private void clearShareSource() {
        this.shareSource = null;
        this.shareSourceRegistered = false;
    }

    private void clearShareAudioSource() {
        this.shareAudioSource = null;
    }

    private ZoomSDKShareSource getShareSource() {
        return this.shareSource;
    }

    private ZoomSDKShareAudioSource getShareAudioSource() {
        return this.shareAudioSource;
    }
}
