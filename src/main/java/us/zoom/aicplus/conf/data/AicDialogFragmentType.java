package us.zoom.aicplus.conf.data;

/**
 * The AI Companion dialogs of a meeting, one constant per dialog fragment. AicConfDialogManager keeps
 * at most one shown fragment per type.
 */
public enum AicDialogFragmentType {
    ZmAicEnableAicDialogFragment,
    ZmAicPracticeSessionStartDialogFragment,
    ZmAicReceiveAccessQueryRequestDialogFragment,
    ZmAicReceiveEnableDialogFragment,
    ZmAicReceiveEnableFreeSummaryDialogFragment,
    ZmAicReceiveEnableSummaryDialogFragment,
    ZmAicReceiveRequestToStartQueryDialogFragment,
    ZmAicReceiveRequestToStartSummaryMsgDialogFragment,
    ZmAicReceiveTurnOnAiFeaturesDialogFragment,
    ZmAicRequestAccessQueryConfirmDialogFragment,
    ZmAicRequestAicEnableDialogFragment,
    ZmAicRequestStartQueryConfirmDialogFragment,
    ZmAicRequestStartSummaryConfirmDialogFragment,
    ZmAicRequestTurnOffAIFeatureDialogFragment,
    ZmAicRequestTurnOnAIFeaturesDialogFragment,
    ZmAicSelfClickTurnOffDialogFragment,
    ZmAicTurnOffAllFeaturesDialogFragment,
    ZmAicTurnOffWithDeleteAssetsDialogFragment,
    ZmAicTurnOnAIFeatureDialogFragment,
    ZmAicTurnOnAgainFeaturesDialogFragment,
    ZmAskHostTurnOffTurnOnAIDialogFragment,
    ZmCheckStopAICDialogFragment,
    ZmReceiveAicTurnOffDialogFramgent
}
