package com.belrozo.videobox.sdk;

/**
 * The app's delegate for the meeting screen, as the SDK keeps it in {@link SDKUIDelegateHolder}.
 * The SDK's own delegate type builds on it; it is also the listener the toolbar asks.
 */
public interface SDKUIDelegate extends ToolbarClickListener {
}
