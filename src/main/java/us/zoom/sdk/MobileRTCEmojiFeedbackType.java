package us.zoom.sdk;

public enum MobileRTCEmojiFeedbackType {

    MobileRTCEmojiFeedbackType_None,
    MobileRTCEmojiFeedbackType_Yes,
    MobileRTCEmojiFeedbackType_No,
    MobileRTCEmojiFeedbackType_SpeedUp,
    MobileRTCEmojiFeedbackType_SlowDown,
    MobileRTCEmojiFeedbackType_Away
}
