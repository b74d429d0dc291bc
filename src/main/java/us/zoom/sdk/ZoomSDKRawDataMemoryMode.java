package us.zoom.sdk;

/**
 * Where raw audio, video and share frames are kept. Only Heap changes the conference's mode.
 */
public enum ZoomSDKRawDataMemoryMode {

    ZoomSDKRawDataMemoryModeStack,
    ZoomSDKRawDataMemoryModeHeap
}
