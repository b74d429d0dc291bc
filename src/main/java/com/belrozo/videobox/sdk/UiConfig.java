package com.belrozo.videobox.sdk;

/**
 * The SDK's video settings for the meeting screen, as returned by getConfig().
 */
public interface UiConfig {
}
