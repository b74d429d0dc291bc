/*
 * Answers native queries about the webview: nativeInit is called from ZappCommonJni.init after
 * both libraries load, and the overrides report the installed WebView version and the platform
 * default user agent.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.WebViewHelper

class ZappWebViewDelegate : WebViewInfoProvider {
    companion object {
        private const val TAG = "ZappWebViewDelegate"
    }

    external fun nativeInit()

    override fun GetWebviewVersionInUse(): String {
        val version = WebViewHelper.getWebViewVersion()
        LogHelper.e(TAG, "GetWebviewVersionInUse: $version")
        return version
    }

    /**
     * webviewGuid is ignored; every webview gets the same default user agent, read through the
     * application context.
     */
    override fun GetOriginalUserAgent(webviewGuid: String): String {
        val userAgent = WebSettings.getDefaultUserAgent(AppContextProvider.getAppContext())
        LogHelper.e(TAG, "GetOriginalUserAgent: $userAgent")
        return userAgent
    }
}
