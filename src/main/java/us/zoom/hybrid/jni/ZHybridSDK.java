/*
 * Bridges Java callers to the native hybrid SDK libraries loaded when the class initializes. Each
 * init overload serializes its arguments into a protobuf message and passes the bytes to a native
 * initImpl. A nonzero returned handle counts as success, after which later init calls return true
 * at once. The ViewGroup overload also initializes the four IPC ports with the current process pid
 * and flushes buffered messages. unInit undoes the ports, the native session and this instance's
 * entry in the static notification map, which the split-mode params overload fills.
 */
package us.zoom.hybrid.jni;

import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import unnamed.BuilderUtils;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig;
import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams;
import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos.ZMHybridSDKUnifiedModeInitParams;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.PT2MeetingIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.hybrid.ipc.ZHybridServer2ClientPort;

public class ZHybridSDK {
    private final static String TAG = "ZHybridSDK";

    private String hybridTag;
    static {
        BuilderUtils.loadLibraries("zHybridSDK", "ZoomMeetingBridge", "annotate", "nydus", "mcm");
        System.loadLibrary("viper");
    }

    private boolean initialized = false;
    private long nativeHandler = 0;
    /**
     * Passed to unInitImpl as the second handle alongside nativeHandler.
     */
    private long containerHandler = 0;

    /**
     * Tracks whether the most recent native capture call succeeded, changing only on transitions
     * between success and failure.
     */
    private boolean capturingRawData = false;
    private boolean ipcPortsInitialized = false;
    /**
     * Stays -1 until an init records a type; unInit uses it as the key to drop notification
     * content.
     */
    private int businessType = -1;

    public void setCaptureRawData(int captureBufferWriteIndex, int width, int height, int stridePixels, int pixelStride, int rowPadding, int rotationDegree, ByteBuffer buffer){
        // A null buffer skips the native call and leaves capturingRawData unchanged.
        if(buffer == null){
            return;
        }
        boolean result = setCaptureRawDataImpl(captureBufferWriteIndex, width, height, stridePixels, pixelStride, rowPadding, rotationDegree, buffer);
        if(result && !capturingRawData){
            // started capturing
            capturingRawData = true;

        }
        if(!result && capturingRawData){
            // stopped capturing
            capturingRawData = false;

        }

    }

    private native long initImpl(byte[] params, Object surface);
    public native boolean setCaptureRawDataImpl(int captureBufferWriteIndex, int width, int height, int stridePixels, int pixelStride, int rowPadding, int rotationDegree, ByteBuffer buffer);



    private native void onShareStatusChangedImpl(boolean capturingScreen);

    /**
     * An already-initialized instance returns true without applying the new webview id, business
     * type or surface.
     */
    public boolean init(String premeetingwebviewId, int businessType, ViewGroup surfaceView){
        if(initialized) {
            return true;
        }
        boolean result = true;
        // Set before the native call, so it stays true even when initImpl returns 0.
        ipcPortsInitialized = true;

        ZMHybridSDKUnifiedModeInitParams.Builder initParamsBuilder = ZMHybridSDKUnifiedModeInitParams.newBuilder();
        initParamsBuilder.setBusinesstype(businessType);
        initParamsBuilder.setWebviewid(premeetingwebviewId);




        // Both ports of the pair get the current process pid, so PT2MeetingIPCPort's source and
        // target match and its sends loop back locally. The flush comes after both ports are
        // initialized, so a looped-back packet reaches an initialized Meeting2PTIPCPort.
        PT2MeetingIPCPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        Meeting2PTIPCPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        PT2MeetingIPCPort.getInstance().flushAllBufferedMessage();


        ZHybridServer2ClientPort.getInstance().initialize(HybridApplication.getInstance().getPid());
        ZHybridClient2ServerPort.getInstance().initialize(HybridApplication.getInstance().getPid());

        // Same order as above: both ports are initialized first, then the server-to-client buffer
        // is flushed.
        ZHybridServer2ClientPort.getInstance().flushAllBufferedMessage();




        byte[] initParams = initParamsBuilder.build().toByteArray();



        // A zero handle leaves initialized false, so a later init call tries again.
        nativeHandler = initImpl(initParams, surfaceView);
        if(nativeHandler == 0){
            result = false;
        }
        initialized = result;
        // Recorded even when native init fails.
        this.businessType = businessType;
        return result;
    }



    private native long initImpl(byte[] params);
    private native void unInitImpl(long nativehandler, long sessionHandler);

    public void unInit(){
        if(!initialized){
            return;
        }

        // Ports are torn down with the same current-process pid they were initialized with.
        if(ipcPortsInitialized) {
            PT2MeetingIPCPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
            Meeting2PTIPCPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
            ZHybridServer2ClientPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
            ZHybridClient2ServerPort.getInstance().uninitialize(HybridApplication.getInstance().getPid());
        }


        // Drops the shared entry for this business type, which also removes content that another
        // instance registered under the same type.
        notificationContents.remove(businessType);
        unInitImpl(nativeHandler, containerHandler);
        // Clearing the handle after the native call turns header-map updates into no-ops, and with
        // initialized reset the instance can be initialized again.
        nativeHandler = 0;
        initialized = false;
        ipcPortsInitialized = false;

    }

    private native void updateSplitModeInMeetingWebViewRequestHeaderMapImpl(long nativeHandle, byte[] config);
    public void updateSplitModeInMeetingWebViewRequestHeaderMap(Map<String, String> map){
        // With no native session the map is ignored and nothing is sent.
        if(nativeHandler == 0){
            return;
        }
        ZMHybridSDKInMeetingWebViewConfig.Builder builder = ZMHybridSDKInMeetingWebViewConfig.newBuilder();
        // Each header entry is copied into the protobuf message; the native side receives only the
        // serialized bytes.
        builder.putAllRequestheadermap(map);
        updateSplitModeInMeetingWebViewRequestHeaderMapImpl(nativeHandler, builder.build().toByteArray());
    }


    public void setHybridTag(String hybridTag) {
        this.hybridTag = hybridTag;
    }



    /**
     * Static, so every instance shares it; only the init(ZMHybridSDKSplitModeInitParams) overload
     * adds entries.
     */
    private static Map<Integer, String> notificationContents = new HashMap<>();

    /**
     * 获取设置notification loc 的内容资源
     */
    public static String getNotificationContent(int businessType) {
        // Returns null for a type with no entry, for example before that init or after unInit.
        return notificationContents.get(businessType);
    }
    public String getHybridTag() {
        return hybridTag;
    }

    /**
     * Split-mode path that neither initializes IPC ports nor records notification content, and
     * calls the single-argument initImpl with no surface.
     */
    @Deprecated
    public boolean init(String premeetingwebviewId, String inMeetingHomeUrl, String inmeetingTitle, Map<String, String> requestHeaderMap, int businessType){
        if(initialized) {
            return true;
        }
        boolean result = true;

        ZMHybridSDKSplitModeInitParams.Builder initParamsBuilder = ZMHybridSDKSplitModeInitParams.newBuilder();
        ZMHybridSDKInMeetingWebViewConfig.Builder webviewConfigBuilder = ZMHybridSDKInMeetingWebViewConfig.newBuilder();
        initParamsBuilder.setPremeetingwebviewid(premeetingwebviewId);
        initParamsBuilder.setBusinesstype(businessType);
        initParamsBuilder.setInmeetingtitle(inmeetingTitle);


        webviewConfigBuilder.setHomeurl(inMeetingHomeUrl);
        webviewConfigBuilder.putAllRequestheadermap(requestHeaderMap);
        initParamsBuilder.setInmeetingwebviewconfig(webviewConfigBuilder);

        byte[] initParams = initParamsBuilder.build().toByteArray();

        nativeHandler = initImpl(initParams);
        if(nativeHandler == 0){
            result = false;
        }
        initialized = result;
        this.businessType = businessType;
        return result;
    }

    public boolean init(ZMHybridSDKSplitModeInitParams initParams){
        if(initialized) {
            return true;
        }
        boolean result = true;

        // Stored before the native call, so the content and business type remain even if initImpl
        // returns 0.
        notificationContents.put(initParams.getBusinesstype(), initParams.getNotificationcontent());
        businessType = initParams.getBusinesstype();




        nativeHandler = initImpl(initParams.toByteArray());
        if(nativeHandler == 0){
            result = false;
        }
        initialized = result;
        return result;
    }

    public boolean init(String premeetingwebviewId, String inMeetingHomeUrl, String inmeetingTitle, int businessType) {
        // Supplies an empty header map and leaves everything else to the deprecated overload, so
        // it also gets that overload's early return.
        return init(premeetingwebviewId, inMeetingHomeUrl,inmeetingTitle, new HashMap<>(), businessType);
    }

}
