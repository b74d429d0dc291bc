package us.zoom.module.api.sdk;

/**
 * A module of the meeting SDK that the host app enables; the conference status keeps their list.
 */
public interface SdkModule {
}
