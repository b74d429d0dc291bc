package us.zoom.core.data;

/**
 * How capable the device is, which decides how much rendering and message work the app takes on.
 */
public enum DeviceModelRank {
    Low,
    Medium,
    High
}
