package us.zoom.sdk;

import java.util.ArrayList;

public interface InMeetingAICompanionController {

    long getRequestUserID();

    boolean isTurnOn();

    MobileRTCSDKError agree(boolean includeMyVoice);

    MobileRTCSDKError decline();

    ArrayList<InMeetingAICompanionController.AICompanionFeature> GetAssetsDeletedFeatureList();

    MobileRTCSDKError agreeTurnOff();

    ArrayList<InMeetingAICompanionController.AICompanionFeature> getFeatureList();

    MobileRTCSDKError turnOnAgain();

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

    interface IAICompanionListener {
    }

    InMeetingSmartSummaryController getInMeetingSmartSummaryController();
}
