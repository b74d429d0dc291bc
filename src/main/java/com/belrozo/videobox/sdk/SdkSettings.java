package com.belrozo.videobox.sdk;

/**
 * The SDK's settings for the meeting screen, as returned by getSdkSettings().
 */
public interface SdkSettings {
}
