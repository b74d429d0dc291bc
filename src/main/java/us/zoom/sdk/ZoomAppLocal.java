package us.zoom.sdk;

/**
 * Where the SDK keeps its local data; the engine receives the ordinal. A null value counts as the
 * first constant.
 */
public enum ZoomAppLocal {

    ZoomAppLocal_Default,
    ZoomAppLocal_Custom
}
