package us.zoom.component.sdk.meetingsdk.api.share;

/**
 * The engine's share settings for a conference instance. Nothing in the business line reads them through this type yet.
 */
public interface ShareConfigMgr {
}
