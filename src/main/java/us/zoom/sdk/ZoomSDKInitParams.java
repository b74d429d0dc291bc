package us.zoom.sdk;

/**
 * Parameters of ZoomSDK.initialize. jwtToken is required; an empty domain makes initialize report
 * result 101 before any auth is requested.
 */
public class ZoomSDKInitParams {

    public String jwtToken;
    public String domain;
    public boolean enableLog;
    public boolean enableGenerateDump;
    public int logSize;
    public ZoomAppLocal appLocal;
    public boolean autoRetryVerifyApp;
    public int wrapperType;
    public boolean enableLogicalMultiCamera;
    public ZoomSDKRawDataMemoryMode audioRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
    public ZoomSDKRawDataMemoryMode shareRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
}
