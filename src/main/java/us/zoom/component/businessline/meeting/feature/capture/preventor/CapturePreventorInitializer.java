/*
 * Connects capture prevention to meeting events. initialize hands CapturePreventorManager a
 * GenerateApiFunction that builds a PreventorApi through createApi, then attaches a static
 * MeetingEventSink to the meeting event observable. release detaches that sink and then releases
 * the manager. The sink asks the manager to refresh capture prevention when the conference status
 * command is 8 or 159. The private constructor leaves instance as the only object, and the sink is
 * static, so both methods act on shared state.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventor;

import kotlin.jvm.functions.Function0;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;

public final class CapturePreventorInitializer {
    private static final String TAG = "CapturePreventorInitializer";
    public static final CapturePreventorInitializer instance = new CapturePreventorInitializer();
    /**
     * There is one shared listener, so the unobserve call in release removes the same object that
     * initialize passed to observe.
     */
    private static final MeetingEventSink confStatusListener = new MeetingEventSink() {
        @Override
        public void OnConfStatusChanged(ConfInstInfo conf, int cmd, long arg) {
            // Any other command is ignored, and both handled commands run the same refresh,
            // differing only in the logged label.
            switch(cmd) {
            case 8:
                LogHelper.e("CapturePreventorInitializer", "[CMD_CONF_READY]");
                CapturePreventorManager.INSTANCE.getDi().refreshCapturePrevention();
                break;
            case 159:
                LogHelper.e("CapturePreventorInitializer", "[CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED]");
                CapturePreventorManager.INSTANCE.getDi().refreshCapturePrevention();
                break;
            }

        }
    };
    public static final int stability;

    static {
        stability = 8;
    }

    private CapturePreventorInitializer() {
    }

    private final PreventorApi generateApi() {
        return new PreventorApi();
    }

    public final void initialize() {
        LogHelper.e("CapturePreventorInitializer", "[initialize]");
        CapturePreventorManager.INSTANCE.initialize((Function0)(new GenerateApiFunction(this)));
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(confStatusListener);
    }

    public final void release() {
        LogHelper.e("CapturePreventorInitializer", "[release]");
        // The listener is detached first, so conference events no longer reach
        // refreshCapturePrevention once the manager is released.
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(confStatusListener);
        CapturePreventorManager.INSTANCE.release();
    }

    // Lets the function reference reach the private factory method.
    public static final PreventorApi createApi(CapturePreventorInitializer initializer) {
        return initializer.generateApi();
    }

}
