package us.zoom.sdk;

import java.util.ArrayList;

public interface InMeetingAICompanionController {

    void addListener(InMeetingAICompanionController.IAICompanionListener listener);

    boolean canRequestTurnOnAllAICompanions();

    boolean canRequestTurnoffAllAICompanions();

    boolean canTurnOffAllAICompanions();

    boolean canTurnOnAllAICompanions();

    ZoomSDKAICompanionQueryHelper getQueryHelper();

    ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper();

    boolean isTurnOnAllAICompanionsSupported();

    boolean isTurnoffAllAICompanionsSupported();

    void removeListener(InMeetingAICompanionController.IAICompanionListener listener);

    MobileRTCSDKError requestTurnOnAllAICompanions();

    MobileRTCSDKError requestTurnoffAllAICompanions();

    MobileRTCSDKError turnOffAllAICompanions(boolean deleteAssets);

    MobileRTCSDKError turnOnAllAICompanions();

    enum AICompanionFeature {
    }

    interface IAICompanionFeatureSwitchHandler {
        long getRequestUserID();

        boolean isTurnOn();

        MobileRTCSDKError agree(boolean includeMyVoice);

        MobileRTCSDKError decline();
    }

    interface IAICompanionFeatureTurnOnAgainHandler {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> GetAssetsDeletedFeatureList();

        MobileRTCSDKError agreeTurnOff();

        ArrayList<InMeetingAICompanionController.AICompanionFeature> getFeatureList();

        MobileRTCSDKError turnOnAgain();
    }

    interface IAICompanionListener extends us.zoom.core.interfaces.IListener {
    }

    InMeetingSmartSummaryController getInMeetingSmartSummaryController();
}
