package com.belrozo.videobox.sdk;

/**
 * The settings used while no SDK has set its own.
 */
public class DefaultSdkSettings implements SdkSettings {
}
