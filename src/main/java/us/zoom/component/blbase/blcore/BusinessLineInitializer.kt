/*
 * Runs process startup in a fixed order. Preferences and crash reporting come first, then the app
 * contexts and proxy settings, then Firebase (skipped for the "meta" vendor), then the voice
 * engine meeting flag, audio routing, bitmap cache callbacks and the image manager. The crash
 * handler is installed early, so exceptions thrown during the later steps reach it. isVoiceCapable
 * feeds the audio route config, which then picks either the ConnectionService-based or the normal
 * audio route manager.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import android.telephony.TelephonyManager
import com.belrozo.cmmlib.AppContext
import com.belrozo.cmmlib.CmmProxySettings
import com.belrozo.cmmlib.crash.ZmJavaCrashHandler
import com.belrozo.videobox.utils.CrashReportUtils
import com.belrozo.videobox.utils.VendorUtils
import com.google.firebase.FirebaseApp
import org.webrtc.voiceengine.VoiceEngineCompat
import unnamed.AudioRouteConfig
import unnamed.AudioRouteManagerFactory
import us.zoom.component.blbase.blcore.interfaces.LaunchHandler
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.helper.BitmapCache
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.util.AndroidContext

class BusinessLineInitializer(
    private val utils: BusinessLineUtils,
) : LaunchHandler {

    companion object {
        private const val TAG = "ZmBusinessLineInitializer"
    }

    override fun onLaunch(context: Context, processName: String) {
        LogHelper.debug(TAG, "initializeForNewProcess called")
        PreferenceUtil.initialize(context)
        CrashReportUtils.startDeviceInfoCheck(context)
        setupCrashHandler()
        CrashReportUtils.packageTombstones(context)
        CrashReportUtils.warmUp(context)
        AndroidContext.initialize(context)
        AppContext.initialize(context)
        CmmProxySettings.initialize(context)
        if (!VendorUtils.isVendor("meta")) {
            FirebaseApp.initializeApp(context)
        }
        onInitialized()
        // The flag is true only when the current process belongs to the Meeting line, matched by
        // that enum entry's ordinal.
        VoiceEngineCompat.setIsInMeeting(
            utils.isCurrentProcessLine(IZmBusinessLine.Meeting.ordinal)
        )
        initAudioRouter(context)
        // Registering the cache as component callbacks lets it receive the context's configuration
        // and low-memory notifications.
        context.registerComponentCallbacks(BitmapCache.getInstance())
        ImageManager.getInstance().init()
    }

    /**
     * Returns false when the telephony service is absent, is not a TelephonyManager, or throws
     * when read. Otherwise it returns the platform's voice-capable value.
     */
    fun isVoiceCapable(mContext: Context): Boolean {
        var isVoiceCapable = false
        try {
            val systemService = mContext.getSystemService(Context.TELEPHONY_SERVICE)
            val telephonyManager = if (systemService is TelephonyManager) {
                systemService
            } else null

            if (telephonyManager == null) return false
            isVoiceCapable = telephonyManager.isVoiceCapable
            LogHelper.info(TAG, "isVoiceCapable = %b", isVoiceCapable)
            return isVoiceCapable
        } catch (e: Exception) {
            LogHelper.error(TAG, "get TelephonyManager:isVoiceCapable failed")
        }
        return isVoiceCapable
    }

    private fun setupCrashHandler() {
        val zmJavaCrashHandler = ZmJavaCrashHandler()
        // The crash file name depends on the vendor. "meta" is checked before "intune", so a build
        // matching both gets the meta name.
        zmJavaCrashHandler.setCrashFileName(
            if (VendorUtils.isVendor("meta")) {
                "zVideoApp-meta"
            } else if (VendorUtils.isVendor("intune")) {
                "zVideoApp-intune"
            } else {
                "zVideoApp"
            }
        )
        // Becomes the handler for uncaught exceptions on every thread that has no handler of its
        // own, replacing any earlier default.
        Thread.setDefaultUncaughtExceptionHandler(zmJavaCrashHandler)
    }

    private fun onInitialized() {

    }

    private fun initAudioRouter(context: Context) {
        val audioRouteConfig = AudioRouteConfig.getInstance()
        val isVoiceCapable = isVoiceCapable(context)
        // All three routers are switched on for every launch. Only the voice capability differs by
        // device.
        audioRouteConfig.useCsRouter = true
        audioRouteConfig.useNormalRouter = true
        audioRouteConfig.useBluetoothRouter = true
        audioRouteConfig.isVoiceCapable = isVoiceCapable
        // Exactly one route manager is initialized per launch, chosen by the config's
        // ConnectionService check.
        if (AudioRouteConfig.getInstance().isConnectionServiceEnabled()) {
            LogHelper.info(TAG, "initialize connectionService newAudioRouter")
            AudioRouteManagerFactory.getInstance().initCsAudioRouteManager(context)
        } else {
            LogHelper.info(TAG, "initialize normal newAudioRouter")
            AudioRouteManagerFactory.getInstance().initNormalAudioRouteManager(context)
        }
    }
}
