package us.zoom.internal.impl;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.internal.jni.helper.ZoomMeetingSDKProductionStudioHelper;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.ProductionStudioCtrlListener;

/**
 * Answers whether the meeting's production studio mode runs, and who its user is, from the native
 * production studio helper, and keeps the app's listeners.
 */
public class ProductionStudioControllerImpl implements InMeetingProductionStudioController {
    private final ListenerRegistry listeners = new ListenerRegistry();

    @Override
    public void addListener(ProductionStudioCtrlListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ProductionStudioCtrlListener listener) {
        listeners.remove(listener);
    }

    @Override
    public long getPSUserID() {
        return ZoomMeetingSDKProductionStudioHelper.getInstance().getPSUserID();
    }

    @Override
    public boolean isPSModeStarted() {
        return ZoomMeetingSDKProductionStudioHelper.getInstance().isPSModeStarted();
    }

    @Override
    public boolean isSupportPSMode() {
        return ZoomMeetingSDKProductionStudioHelper.getInstance().isSupportPSMode();
    }
}
