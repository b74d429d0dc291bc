package com.belrozo.videobox.sdk;

/**
 * The video settings used while no SDK has set its own.
 */
public class DefaultUiConfig implements UiConfig {
}
