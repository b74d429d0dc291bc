/*
 * Links the whiteboard-visible flag kept by WebWbManager to meeting video and scene calls.
 * resetCanvasVideoState reads that flag as "video on before share". When the flag is set, it
 * clears it and passes false to the meeting service's sinkInMuteVideo for the activity's
 * conference view model. The other methods look up IZmMeetingService through ServiceBridge on each
 * call and forward scene switches and log text, skipping the call when no service is registered.
 */
package com.belrozo.videobox.webwb.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.meeting.IZmMeetingService;

public class MeetingWebMeetingUtils {
    private static final String TAG = "MeetingWebMeetingUtils";

    public static void resetCanvasVideoState(FragmentActivity fragmentActivity) {
        if (!isVideoOnBeforeShare()) {
            return;
        }
        LogHelper.e(TAG, "checkOnCanvasDestory");
        // Clearing the flag first makes a second call return early, so the restore runs once for
        // each time the flag is set.
        MeetingWebMeetingUtils.setVideoOnBeforeShare(false);
        MeetingWebMeetingUtils.restoreVideoState(fragmentActivity);
    }

    private static void restoreVideoState(FragmentActivity fragmentActivity) {
        LogHelper.e(TAG, "restoreVideoState");
        ViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(fragmentActivity);
        muteVideoInSink(confViewModel, false);
    }

    private static boolean isVideoOnBeforeShare() {
        // This is the shared WebWbManager visibility flag, which setVideoOnBeforeShare also
        // writes.
        boolean mVideoOnBeforeShare = WebWbManager.instance.isWebWbVisible();
        LogHelper.e(TAG, "isVideoOnBeforeShare, mVideoOnBeforeShare=" + mVideoOnBeforeShare);
        return mVideoOnBeforeShare;
    }

    public static void setVideoOnBeforeShare(boolean bOn) {
        LogHelper.e(TAG, "setIsVideoOnBeforeShare, bOn =" + bOn);
        WebWbManager.instance.setWebWbVisible(bOn);
    }

    private static void muteVideoInSink(ViewModel viewModel, boolean on) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // With no service, there is no video change and no error.
        if (service != null) {
            service.sinkInMuteVideo(viewModel, on);
        }
    }

    public static void switchToWhiteboardScene(ZmBaseConfViewModel mViewModel) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return;
        }
        service.switchToWhiteBoardScene(mViewModel);
    }


    public static void switchToDefaultScene(ZmBaseConfViewModel mViewModel) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return;
        }
        service.switchToDefaultSceneAndTryRestoreLastShow(mViewModel, false);
    }

    public static void logWbMessage(String msg) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return;
        }
        service.wbMemlog(msg);
    }
}
