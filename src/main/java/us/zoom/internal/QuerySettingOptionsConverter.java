package us.zoom.internal;

import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;

/**
 * Turns the native layer's AI Companion query setting into the SDK's option. The native layer
 * numbers the settings in the SDK enum's order; an unknown one reads as none.
 */
public final class QuerySettingOptionsConverter {

    private QuerySettingOptionsConverter() {
    }

    public static ZoomSDKAICompanionQuerySettingOptions toQuerySettingOptions(int setting) {
        ZoomSDKAICompanionQuerySettingOptions[] values = ZoomSDKAICompanionQuerySettingOptions.values();
        return setting >= 0 && setting < values.length ? values[setting] : ZoomSDKAICompanionQuerySettingOptions.Options_None;
    }
}
