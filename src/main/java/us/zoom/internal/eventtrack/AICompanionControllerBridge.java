/*
 * Wraps the AI Companion feature handler so that each public call is recorded. Every override
 * first runs the superclass method, then reports the call through ZoomMeetingSDKBridgeHelper under
 * TAG, then returns the superclass result unchanged. Query, getter and listener methods report
 * only the method name via ListUtils.trackApiCall. The request and turn on or off actions report
 * the ordinal of their MobileRTCSDKError result through trackApiResult. No state is added beyond
 * the TAG constant shared by all methods.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class AICompanionControllerBridge extends us.zoom.internal.impl.AiCompanionFeatureHandler {
    /**
     * Label passed with every tracking call in this class; it holds the public controller
     * interface name rather than this class name.
     */
    private static final String TAG = "InMeetingAICompanionController";

    @Override
    public void addListener(InMeetingAICompanionController.IAICompanionListener listener) {
        // The superclass registers the listener before tracking runs, so if the superclass throws,
        // the call is never recorded.
        super.addListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addListener");
    }

    @Override
    public boolean canRequestTurnOnAllAICompanions() {
        // Only the method name is reported; the boolean answer itself is not passed to the
        // tracker, whether it is true or false.
        boolean ret = super.canRequestTurnOnAllAICompanions();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canRequestTurnOnAllAICompanions");
        return ret;
    }

    @Override
    public boolean canRequestTurnoffAllAICompanions() {
        boolean ret = super.canRequestTurnoffAllAICompanions();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canRequestTurnoffAllAICompanions");
        return ret;
    }

    @Override
    public boolean canTurnOffAllAICompanions() {
        boolean ret = super.canTurnOffAllAICompanions();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canTurnOffAllAICompanions");
        return ret;
    }

    @Override
    public boolean canTurnOnAllAICompanions() {
        boolean ret = super.canTurnOnAllAICompanions();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canTurnOnAllAICompanions");
        return ret;
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        // The controller object returned by the superclass is passed through as is, so the caller
        // receives the same reference the superclass produced.
        InMeetingSmartSummaryController ret = super.getInMeetingSmartSummaryController();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInMeetingSmartSummaryController");
        return ret;
    }

    @Override
    public ZoomSDKAICompanionQueryHelper getQueryHelper() {
        ZoomSDKAICompanionQueryHelper ret = super.getQueryHelper();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getQueryHelper");
        return ret;
    }

    @Override
    public ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper() {
        ZoomSDKAICompanionSmartSummaryHelper ret = super.getSmartSummaryHelper();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSmartSummaryHelper");
        return ret;
    }

    @Override
    public boolean isTurnOnAllAICompanionsSupported() {
        boolean ret = super.isTurnOnAllAICompanionsSupported();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isTurnOnAllAICompanionsSupported");
        return ret;
    }

    @Override
    public boolean isTurnoffAllAICompanionsSupported() {
        boolean ret = super.isTurnoffAllAICompanionsSupported();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isTurnoffAllAICompanionsSupported");
        return ret;
    }

    @Override
    public void removeListener(InMeetingAICompanionController.IAICompanionListener listener) {
        super.removeListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "removeListener");
    }

    @Override
    public MobileRTCSDKError requestTurnOnAllAICompanions() {
        // ret must be non-null here, because calling ordinal() on a null result would throw
        // NullPointerException before anything is returned. The ordinal is the enum constant's
        // position; for example, the first MobileRTCSDKError constant reports 0.
        MobileRTCSDKError ret = super.requestTurnOnAllAICompanions();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "requestTurnOnAllAICompanions", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError requestTurnoffAllAICompanions() {
        MobileRTCSDKError ret = super.requestTurnoffAllAICompanions();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "requestTurnoffAllAICompanions", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError turnOffAllAICompanions(boolean value) {
        // The value flag goes straight to the superclass and is not part of the tracked data; only
        // the error ordinal is recorded.
        MobileRTCSDKError ret = super.turnOffAllAICompanions(value);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "turnOffAllAICompanions", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError turnOnAllAICompanions() {
        MobileRTCSDKError ret = super.turnOnAllAICompanions();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "turnOnAllAICompanions", ret.ordinal());
        return ret;
    }

}
