/*
 * Forwards the SDK's universal UI events to the AicUniversalUiManager singleton. startObserving
 * registers the single INSTANCE on the SDK's universal UI observable, and stopObserving removes
 * it. Text updates log their params at error level before forwarding, while UI action codes pass
 * through unchanged.
 */
package us.zoom.aicplus.conf.sink;

import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBasicSink;
import us.zoom.core.helper.LogHelper;

public final class UniversalUiSink implements UuiBasicSink {
    public static final UniversalUiSink INSTANCE = new UniversalUiSink();
    private static final String TAG = "AICPlusUniversalUiSink";
    public static final int STABLE = 0;

    private UniversalUiSink() {
    }

    public void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUiEvents().observe(this);
    }

    public void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUiEvents().unobserve(this);
    }

    @Override
    public void onUiTextUpdated(ConfInstInfo confInfo, String params) {
        LogHelper.e(TAG, "onAicUiNeedDoAction => params :" + params);
        // confInfo and params are passed through as received.
        AicUniversalUiManager.getInstance().onUiTextUpdated(confInfo, params);
    }

    @Override
    public void onUiCodeReceived(ConfInstInfo confInfo, int uiAction) {
        AicUniversalUiManager.getInstance().onUiCodeReceived(confInfo, uiAction);
    }
}
