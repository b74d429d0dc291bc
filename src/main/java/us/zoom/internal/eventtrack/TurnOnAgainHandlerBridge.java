/*
 * Decorates an AI Companion turn-on-again handler. The constructor hands the supplied handler to
 * BaseEventTracker, and each interface method calls the inherited delegate, records the call under
 * the inherited tag, then returns the delegate's result. The feature list getters record only the
 * method name, while agreeTurnOff and turnOnAgain record the ordinal of their error result.
 */
package us.zoom.internal.eventtrack;

import java.util.ArrayList;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.MobileRTCSDKError;

public class TurnOnAgainHandlerBridge extends BaseEventTracker<InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler> implements InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler {

    /**
     * Every method here dereferences this.delegate, so it must be non-null before any of them is
     * called.
     */
    public TurnOnAgainHandlerBridge(InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler uiDelegate) {
        super(uiDelegate);
    }

    @Override
    public ArrayList<InMeetingAICompanionController.AICompanionFeature> GetAssetsDeletedFeatureList() {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> ret = this.delegate.GetAssetsDeletedFeatureList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), this.tag, "GetAssetsDeletedFeatureList");
        return ret;
    }

    @Override
    public MobileRTCSDKError agreeTurnOff() {
        // The delegate runs first; a null result would make ordinal() throw before anything is
        // recorded or returned.
        MobileRTCSDKError ret = this.delegate.agreeTurnOff();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(this.tag, "agreeTurnOff", ret.ordinal());
        return ret;
    }

    @Override
    public ArrayList<InMeetingAICompanionController.AICompanionFeature> getFeatureList() {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> ret = this.delegate.getFeatureList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), this.tag, "getFeatureList");
        return ret;
    }

    @Override
    public MobileRTCSDKError turnOnAgain() {
        MobileRTCSDKError ret = this.delegate.turnOnAgain();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(this.tag, "turnOnAgain", ret.ordinal());
        return ret;
    }

}
