/*
 * Wraps the production studio controller so that each overridden call is logged to the SDK bridge
 * helper through ListUtils.trackApiCall after the superclass has handled it. None of these calls
 * returns an error code, so only the controller label and method name are recorded. Listener
 * objects, user IDs and boolean results never reach the log.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.ProductionStudioControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.ProductionStudioCtrlListener;

public class ProductionStudioControllerEventTrack extends ProductionStudioControllerImpl {

    private static final String controllerName = "InMeetingProductionStudioController";

    @Override
    public void addListener(ProductionStudioCtrlListener listener) {
        // Registration happens before logging, so a listener added here is already in place even
        // if the tracking call fails afterwards.
        super.addListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "addListener");
    }

    @Override
    public long getPSUserID() {
        long userID = super.getPSUserID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "getPSUserID");
        return userID;
    }

    @Override
    public boolean isPSModeStarted() {
        boolean result = super.isPSModeStarted();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isPSModeStarted");
        return result;
    }

    @Override
    public boolean isSupportPSMode() {
        boolean result = super.isSupportPSMode();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isSupportPSMode");
        return result;
    }

    @Override
    public void removeListener(ProductionStudioCtrlListener listener) {
        super.removeListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "removeListener");
    }
}
