package us.zoom.sdk;

/**
 * One of a user's assets (recordings, whiteboards, ...) that a new host or co-host may use.
 */
public class GrantCoOwnerAssetsInfo {
}
