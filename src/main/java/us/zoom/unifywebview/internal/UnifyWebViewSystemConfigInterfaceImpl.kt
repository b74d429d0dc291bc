/*
 * Builds a JSON snapshot of theme, app version, time zone, locale, device, font scale and WebView
 * details, which page script reads through a JavaScript bridge. The keyPairs list pairs each JSON
 * key with a private setter of shape (key, json). getSystemParam walks that list and lets every
 * setter write its entry into one shared JSONObject, then logs and returns the result as a string.
 * A new field needs a key constant, a setter and a pair in keyPairs.
 */
package us.zoom.unifywebview.internal

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.webkit.JavascriptInterface
import org.json.JSONObject
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.TimeZoneUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewUtil
import java.util.TimeZone

class UnifyWebViewSystemConfigInterfaceImpl(private val context: Context) {

    /**
     * While this is null, isFromFirstPage is reported as false.
     */
    var controller: UnifyWebViewController? = null

    companion object {
        private const val KEY_CLIENT_THEME = "clientTheme"
        private const val KEY_CLIENT_VERSION = "clientVersion"
        private const val KEY_BUILD_NUMBER = "buildNumber"
        private const val KEY_TIME_ZONE_OFFSET = "timeZoneOffset"
        private const val KEY_DEVICE_TYPE = "deviceType"
        private const val KEY_GLOBAL_LANG = "globalLang"
        private const val KEY_IS_24_TIME_FORMAT = "is24TimeFormat"
        private const val KEY_IS_FROM_FIRST_PAGE = "isFromFirstPage"
        private const val KEY_OS_VERSION = "osVersion"
        private const val KEY_DEVICE_OS = "deviceOs"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_ARCHITECTURE = "architecture"
        private const val KEY_SYSTEM_FONT_SIZE = "systemFontSize"
        private const val KEY_TIME_ZONE = "timeZone"
        private const val KEY_WEBVIEW_NAME = "webviewName"
        private const val KEY_WEBVIEW_VERSION = "webviewVersion"
        private const val KEY_SKIN = "skin"

        private const val LOG_TAG = "WebViewSystemConfig"
        const val ANDROID_CONFIG_NAME = "android_config"
    }

    /**
     * Each setter takes its key from the pair instead of hard-coding it, so a key's name lives
     * only in its constant.
     */
    private val keyPairs: List<Pair<String, (String, JSONObject) -> Unit>> = listOf(
        KEY_CLIENT_THEME to ::setClientTheme,
        KEY_CLIENT_VERSION to ::setClientVersion,
        KEY_BUILD_NUMBER to ::setBuildNumber,
        KEY_TIME_ZONE_OFFSET to ::setTimeZoneOffset,
        KEY_DEVICE_TYPE to ::setDeviceType,
        KEY_GLOBAL_LANG to ::setGlobalLang,
        KEY_IS_24_TIME_FORMAT to ::setIs24TimeFormat,
        KEY_IS_FROM_FIRST_PAGE to ::setIsFromFirstPage,
        KEY_OS_VERSION to ::setOsVersion,
        KEY_DEVICE_OS to ::setDeviceOs,
        KEY_PLATFORM to ::setPlatform,
        KEY_ARCHITECTURE to ::setArchitecture,
        KEY_SYSTEM_FONT_SIZE to ::setSystemFontSize,
        KEY_TIME_ZONE to ::setTimeZone,
        KEY_WEBVIEW_NAME to ::setWebviewName,
        KEY_WEBVIEW_VERSION to ::setWebviewVersion,
        KEY_SKIN to ::setSkin,
    )

    @JavascriptInterface
    fun getSystemParam(): String {
        val json = JSONObject()
        for (pair in keyPairs) {
            // Invokes the setter with its paired key and the shared object being filled.
            pair.second(pair.first, json)
        }
        LogHelper.log(LOG_TAG, "getSystemParam, res=$json")
        return json.toString()
    }

    private fun setClientTheme(key: String, json: JSONObject) {
        // Reports only "dark" or "light".
        if (UnifyWebViewUtil.INSTANCE.isDarkTheme(context)) {
            json.put(key, "dark")
        } else {
            json.put(key, "light")
        }
    }

    private fun setClientVersion(key: String, json: JSONObject) {
        // The clientVersion entry holds the service's user agent string, not a bare version
        // number.
        json.put(key, UnifyWebViewServiceImpl.INSTANCE.getUserAgent())
    }

    private fun setBuildNumber(key: String, json: JSONObject) {
        json.put(key, AppVersionUtil.getBuildNumber())
    }

    private fun setTimeZoneOffset(key: String, json: JSONObject) {
        // Uses the default zone at call time, so a zone change on the device shows up on the next
        // call.
        json.put(key, TimeZoneUtils.getGmtOffsetString(TimeZone.getDefault().id))
    }

    private fun setDeviceType(key: String, json: JSONObject) {
        if (UnifyWebViewServiceImpl.INSTANCE.isTablet(context)) {
            json.put(key, "tablet")
        } else {
            json.put(key, "phone")
        }
    }

    private fun setGlobalLang(key: String, json: JSONObject) {
        json.put(key, UnifyWebViewUtil.INSTANCE.getGlobalLang(context))
    }

    private fun setIs24TimeFormat(key: String, json: JSONObject) {
        // Stored as a JSON boolean, not the strings "true" or "false".
        json.put(key, DateFormat.is24HourFormat(context))
    }

    private fun setIsFromFirstPage(key: String, json: JSONObject) {
        // Reads the controller's enabled flag at call time; a null controller gives false.
        json.put(key, controller?.enabled ?: false)
    }

    private fun setOsVersion(key: String, json: JSONObject) {
        json.put(key, Build.VERSION.RELEASE)
    }

    private fun setDeviceOs(key: String, json: JSONObject) {
        // Both deviceOs and platform carry the same constant value.
        json.put(key, "android")
    }

    private fun setPlatform(key: String, json: JSONObject) {
        json.put(key, "android")
    }

    private fun setArchitecture(key: String, json: JSONObject) {
        json.put(key, ZmDeviceUtils.getPreferredCpuABI())
    }

    private fun setSystemFontSize(key: String, json: JSONObject) {
        // Scales a base of 16 by the user's font scale, for example 16 × 1.25 = 20.0; the value is
        // stored as a number.
        json.put(key, 16f * context.resources.configuration.fontScale)
    }

    private fun setTimeZone(key: String, json: JSONObject) {
        json.put(key, TimeZone.getDefault().id)
    }

    private fun setWebviewName(key: String, json: JSONObject) {
        // The check is case-sensitive; "com.huawei.webview" gives "huawei", while a null package
        // name or any other name, such as "com.google.android.webview", gives "chrome".
        val res = if (AppVersionUtil.getWebViewPackageName()?.let { it.contains("huawei", false) } == true) {
            "huawei"
        } else {
            "chrome"
        }
        json.put(key, res)
    }

    private fun setWebviewVersion(key: String, json: JSONObject) {
        json.put(key, AppVersionUtil.getWebViewVersion())
    }

    private fun setSkin(key: String, json: JSONObject) {
        // Skin is not reported.
    }
}
