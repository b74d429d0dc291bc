package com.belrozo.videobox.sdk;

/**
 * The in-meeting views whose fonts and icons applyDimension() sizes from the SDK's dimension
 * settings.
 */
public enum SDKDimensionUIType {
    SDK_DIMENSION_UI_TYPE_ANN_PANNEL,
    SDK_DIMENSION_UI_TYPE_ALERT_DIALOG,
    SDK_DIMENSION_UI_TYPE_DISCLAIMER_WINDOW,
    SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL,
    SDK_DIMENSION_UI_TYPE_ZSS_PANEL
}
