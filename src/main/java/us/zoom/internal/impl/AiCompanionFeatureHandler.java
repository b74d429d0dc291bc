package us.zoom.internal.impl;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

/**
 * The AI Companion controller: turns all the AI Companion features on or off (or asks the host
 * to), answers a user's request to switch them, and hands out the query and smart summary helpers
 * and the smart summary controller, each made when first asked for.
 */
public class AiCompanionFeatureHandler implements InMeetingAICompanionController {
    private final ListenerRegistry listeners = new ListenerRegistry();
    private AICompanionQueryHelperImpl queryHelper;
    private SmartSummaryHelperImpl smartSummaryHelper;
    private SmartSummaryControllerImpl smartSummaryController;

    /** When the meeting is ready (conference status 13), the helpers made so far report its state. */
    public AiCompanionFeatureHandler() {
        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged(int status) {
                if (status == 13) {
                    onConfReady();
                }
                return true;
            }
        });
    }

    private synchronized void onConfReady() {
        if (queryHelper != null) {
            queryHelper.onConfReady();
        }
        if (smartSummaryHelper != null) {
            smartSummaryHelper.checkSmartSummaryState();
        }
    }

    @Override
    public void addListener(InMeetingAICompanionController.IAICompanionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(InMeetingAICompanionController.IAICompanionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isTurnOnAllAICompanionsSupported() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().isTurnOnAllSupported();
    }

    @Override
    public boolean isTurnoffAllAICompanionsSupported() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().isTurnOffAllSupported();
    }

    @Override
    public boolean canTurnOnAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canTurnOnAll();
    }

    @Override
    public boolean canTurnOffAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canTurnOffAll();
    }

    @Override
    public boolean canRequestTurnOnAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canRequestTurnOnAll();
    }

    @Override
    public boolean canRequestTurnoffAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canRequestTurnOffAll();
    }

    @Override
    public MobileRTCSDKError turnOnAllAICompanions() {
        if (!canTurnOnAllAICompanions()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().turnOnAll(), "turnOnAllAICompanions");
    }

    @Override
    public MobileRTCSDKError turnOffAllAICompanions(boolean deleteAssets) {
        if (!canTurnOffAllAICompanions()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().turnOffAll(deleteAssets), "turnOffAllAICompanions");
    }

    @Override
    public MobileRTCSDKError requestTurnOnAllAICompanions() {
        if (!canRequestTurnOnAllAICompanions()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestTurnOnAll(), "requestTurnOnAllAICompanions");
    }

    @Override
    public MobileRTCSDKError requestTurnoffAllAICompanions() {
        if (!canRequestTurnoffAllAICompanions()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestTurnOffAll(), "requestTurnoffAllAICompanions");
    }

    /**
     * Answers the request of requestUserId to start (actionType 2) or stop (1) the features in the
     * conference with this key; the engine's result code.
     */
    public int handleFeature(String conferenceKey, long requestUserId, int actionType, boolean accept, boolean includeMyVoice) {
        return ZoomMeetingSDKAICompanionHelper.getInstance().handleFeatureRequest(conferenceKey, requestUserId, actionType, accept, includeMyVoice);
    }

    @Override
    public synchronized ZoomSDKAICompanionQueryHelper getQueryHelper() {
        if (queryHelper == null) {
            queryHelper = new AICompanionQueryHelperImpl();
        }
        return queryHelper;
    }

    @Override
    public synchronized ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper() {
        if (smartSummaryHelper == null) {
            smartSummaryHelper = new SmartSummaryHelperImpl();
        }
        return smartSummaryHelper;
    }

    @Override
    public synchronized InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        if (smartSummaryController == null) {
            smartSummaryController = new SmartSummaryControllerImpl();
        }
        return smartSummaryController;
    }
}
