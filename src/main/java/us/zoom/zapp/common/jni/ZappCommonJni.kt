/*
 * Kotlin front end to the zApp native libraries: each public call logs, makes sure the native side
 * is initialized, then forwards to an external function. Open requests are serialized into
 * protobuf bytes and passed along with the native pointer of a ZappCommonSink that wraps the
 * caller's callback. The sinks map keeps one sink per webview guid on the Java side and is
 * rewritten by openApp, openAppWithOptions and requestAppInfo. init must run before any external
 * call; ensureInitialized does this on demand, and uninit tears the native state down.
 */
package us.zoom.zapp.common.jni

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.zapp.protos.ZappProtos

/**
 * debugMode is fixed at construction and passed both to native init and to the lab app lookup.
 */
class ZappCommonJni(private val debugMode: Boolean) : ZappAppManager {

    companion object {
        private const val TAG = "ZappCommonJni"
    }

    /**
     * Guards init and uninit so the native setup runs at most once until uninit resets it.
     */
    private var initialized = false

    private val webViewDelegate = ZappWebViewDelegate()

    /**
     * Keyed by webview guid; holds a reference to each sink whose nativePtr has been handed to
     * native code.
     */
    private val sinks = hashMapOf<String, ZappCommonSink>()

    /**
     * Does nothing unless init ran; resetting the flag lets a later init or ensureInitialized run
     * the native setup again.
     */
    fun uninit() {
        if (initialized) {
            nativeUninit()
            initialized = false
        }
    }

    fun init() {
        if (initialized) {
            return
        }
        // The flag is set before the libraries load, so repeated calls stop at the check above.
        initialized = true
        // Both libraries must be loaded before any external function here or in
        // ZappWebViewDelegate can be called; zAppJNI loads first.
        System.loadLibrary("zAppJNI")
        System.loadLibrary("zApp")
        webViewDelegate.nativeInit()
        nativeInit(debugMode)
    }

    /**
     * Every overriding entry point calls this, so callers never have to call init themselves.
     */
    private fun ensureInitialized() {
        if (!initialized) {
            init()
        }
    }

    override fun openApp(
        guid: String,
        openAppParam: OpenAppParam,
        callback: ZappCommonCallback
    ): Boolean {
        ZappCommonLog.getLogger().i("openApp, guid: $guid, openAppParam: $openAppParam", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("openApp must be called in main thread")
        // Constructing the sink creates its native object and registers it on the callback through
        // setSink; binding records guid as one of its webviews.
        val sink = ZappCommonSink(callback).apply {
            bindWebview(guid)
        }
        // Replaces any sink previously stored for this guid in the map.
        sinks[guid] = sink
        // Every OpenAppParam field is copied, including the extra parameter map through
        // putAllExTraParas.
        val bytes = ZappProtos.ZappOpenAppParam.newBuilder().apply {
            setAppId(openAppParam.appId)
            setAction(openAppParam.action)
            setRunningEnv(openAppParam.runningEnv)
            setAllowAllWhiteDomains(openAppParam.allowAllWhiteDomains)
            setInvitationUUID(openAppParam.invitationUUID)
            setOpenPurpose(openAppParam.openPurpose)
            setIsTransferredApp(openAppParam.isTransferredApp)
            setTargetUrl(openAppParam.targetUrl)
            setNeedNavigate(openAppParam.needNavigate)
            setType(openAppParam.type)
            setNavigationCheckType(openAppParam.navigationCheckType)
            putAllExTraParas(openAppParam.extraParaMap)
            setRoutingUrl(openAppParam.routingUrl)
            setLocation(openAppParam.location)
            setOpenAppPayloadJson(openAppParam.openAppPayloadJson)
        }.build().toByteArray()
        // Native code receives the serialized request plus the sink pointer, and its result is
        // returned unchanged.
        return OpenAppImpl(guid, bytes, sink.nativePtr)
    }

    override fun openAppWithOptions(guid: String, launcherParam: OpenLauncherParam, callback: ZappCommonCallback): Boolean {
        ZappCommonLog.getLogger().i("openAppLauncher, guid: $guid, launcherParam: $launcherParam", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("openAppLauncher must be called in main thread")
        val sink = ZappCommonSink(callback).apply {
            bindWebview(guid)
        }
        sinks[guid] = sink
        val bytes = ZappProtos.ZappOpenLauncherParam.newBuilder().apply {
            setRunningEnv(launcherParam.runningEnv)
            setPurpose(launcherParam.purpose)
            setNeedNavigate(launcherParam.needNavigate)
            // appId, channelId and inClientAuthUrl go into a nested OpenLauncherExtraPara message,
            // not the top-level one.
            setExtraParas(ZappProtos.OpenLauncherExtraPara.newBuilder().apply {
                setAppId(launcherParam.appId)
                setChannelId(launcherParam.channelId)
                setInClientOauthUrl(launcherParam.inClientAuthUrl)
            }.build())
        }.build().toByteArray()
        return OpenAppLauncherImpl(guid, bytes, sink.nativePtr)
    }

    override fun hasAppPermission(guid: String, refreshType: Int): Boolean {
        ZappCommonLog.getLogger().i("refreshApp, guid: $guid, refreshType: $refreshType", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("refreshApp must be called in main thread")
        // Returns the native result directly; no sink or callback is involved.
        return RefreshAppImpl(guid, refreshType)
    }

    override fun updateAppState(webviewGuid: String, message: String, runningEnv: Int) {
        ZappCommonLog.getLogger().i("handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("handleNonAppWebMessage must be called in main thread")
        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun requestAppInfo(webviewGuid: String, callback: ZappCommonCallback?) {
        ZappCommonLog.getLogger().i("updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $callback", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("updateAppCallback must be called in main thread")
        // A null callback detaches the guid: its map entry is dropped and native code is given
        // pointer 0.
        if (callback == null) {
            sinks.remove(webviewGuid)
            UpdateAppSink(webviewGuid, 0)
            return
        }
        sinks[webviewGuid]?.run {
            // The ZappCommonSink constructor calls callback.setSink, so a callback already wrapped
            // by the stored sink returns that same sink here, and the call ends without changes.
            if (this == callback.getSink()) {
                ZappCommonLog.getLogger().i("updateAppCallback: callback is not changed, ignore", TAG)
                return
            }
            // The old sink stops tracking this guid before a new sink replaces it in the map and
            // in native code.
            unbindWebview(webviewGuid)
        }
        val sink = ZappCommonSink(callback).apply {
            bindWebview(webviewGuid)
        }
        sinks[webviewGuid] = sink
        UpdateAppSink(webviewGuid, sink.nativePtr)
    }

    /**
     * Returns an empty ZoomLabAppInfo when native code gives null or bytes that fail to parse, so
     * callers never see a parse exception.
     */
    override fun getLabAppInfo(appIndex: Int): ZappProtos.ZoomLabAppInfo {
        ZappCommonLog.getLogger().i("getAppInLabByIndex, appIndex: $appIndex", TAG)
        ensureInitialized()
        val bytes = GetAppInLabByIndex(appIndex, debugMode)
        if (bytes == null) {
            return ZappProtos.ZoomLabAppInfo.newBuilder().build()
        }
        try {
            return ZappProtos.ZoomLabAppInfo.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            return ZappProtos.ZoomLabAppInfo.newBuilder().build()
        }
    }

    /**
     * appId is passed to the native hover-link lookup; null is returned when native code returns
     * no info.
     */
    override fun getAppUrl(appId: String): String? {
        ZappCommonLog.getLogger().i("getHoverLinkAppInfo, hoverUrl: $appId", TAG)
        ensureInitialized()
        return GetHoverLinkAppInfoImpl(appId)
    }

    /**
     * Returns whatever GetLauncherAppIdImpl yields for runningEnv.
     */
    override fun getAppName(runningEnv: Int): String {
        ZappCommonLog.getLogger().i("getLauncherAppId, runningEnv: $runningEnv", TAG)
        ensureInitialized()
        ZappCommonLog.assertNotMainThread("getLauncherAppId must be called in main thread")
        return GetLauncherAppIdImpl(runningEnv = runningEnv)
    }

    private external fun GetAppInLabByIndex(appIndex: Int, debugMode: Boolean): ByteArray?

    private external fun GetHoverLinkAppInfoImpl(hoverUrl: String): String?

    private external fun GetLauncherAppIdImpl(runningEnv: Int): String

    private external fun HandleNonAppWebMessageImpl(
        webviewGuid: String,
        message: String,
        runningEnv: Int
    )

    private external fun OpenAppImpl(
        guid: String,
        bytes: ByteArray,
        nativePtr: Long
    ): Boolean

    private external fun OpenAppLauncherImpl(
        guid: String,
        bytes: ByteArray,
        nativePtr: Long
    ): Boolean

    private external fun RefreshAppImpl(
        guid: String,
        refreshType: Int,
    ): Boolean

    private external fun nativeInit(debugMode: Boolean)

    private external fun nativeUninit()

    private external fun UpdateAppSink(webviewGuid: String, nativePtr: Long)
}
