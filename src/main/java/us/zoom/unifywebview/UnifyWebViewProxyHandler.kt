/*
 * Answers WebView HTTP authentication requests that come from a proxy. When the callbacks hold
 * saved credentials for the requesting host, the request is answered at once. Otherwise the first
 * HTTP proxy that the system selector picks for the page URL is looked up. The handler is then
 * parked in the callbacks and the user is prompted for that proxy's host and port. If no usable
 * proxy is found, the request is cancelled.
 */
package us.zoom.unifywebview

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI

class UnifyWebViewProxyHandler(
    private val callbacks: ProxyAuthCallbacks,
) {

    companion object {
        private const val TAG = "UnifyWebViewProxyHandler"
    }

    /**
     * Returns true when the request was answered or handed to the prompt. Returns false when
     * handler is null, or when no usable proxy exists and the handler was cancelled.
     */
    fun handleHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
        url: String,
    ): Boolean {
        LogHelper.info(TAG, "onReceivedHttpAuthRequest: proceed, host($host), realm($realm)")
        if (handler != null) {
            val credentials = callbacks.getCredentials()
            // Saved credentials apply only when their host equals the requested host exactly
            // (String ==, case-sensitive) and the user name is non-empty; a saved host
            // "proxy.local" does not match a request for "Proxy.local", so that request falls
            // through to the prompt.
            if (credentials != null && host != null && host == credentials.host && !StringUtils.isEmptyOrNull(credentials.userName)) {
                handler.proceed(credentials.userName, credentials.password)
                LogHelper.info(TAG, "authenticated, handler.proceed")
                return true
            }
            LogHelper.info(TAG, "prompt to input proxy authentication info")
            // The proxy is looked up from the page url, not from the host argument, so the prompt
            // shows whatever the system selector returns for that URL.
            val address = resolveProxyAddress(url)
            return if (address == null) {
                handler.cancel()
                false
            } else {
                // The handler is stored before prompting, so the prompt side can later proceed or
                // cancel it with the values the user enters.
                callbacks.pendingHandler = handler
                callbacks.promptCredentials(address.hostString, address.port, realm ?: "")
                LogHelper.info(TAG, "Proxy Info: host(${address.hostString}), port(${address.port})")
                true
            }
        }
        LogHelper.error(TAG, "onReceivedHttpAuthRequest: handler is null")
        return false
    }

    /**
     * Returns null when there is no HTTP proxy, when its address is not an InetSocketAddress (a
     * null address also fails the is-check), or when its host string is empty.
     */
    private fun resolveProxyAddress(url: String): InetSocketAddress? {
        val proxy = selectHttpProxy(url)
        return if (proxy != null) {
            val address = proxy.address()
            if (address !is InetSocketAddress) {
                LogHelper.error(TAG, "Proxy address is invalid")
                return null
            } else if (StringUtils.isEmptyOrNull(address.hostString)) {
                LogHelper.error(TAG, "Proxy host is empty or null")
                return null
            } else {
                address
            }
        } else {
            null
        }
    }

    // First HTTP proxy the system proxy selector returns for the url.
    private fun selectHttpProxy(url: String): Proxy? {
        // URI.create throws IllegalArgumentException for a malformed url, and nothing here catches
        // it.
        val proxySelected = ProxySelector.getDefault().select(URI.create(url))
        return if (!proxySelected.isNullOrEmpty()) {
            // Entries that are NO_PROXY or of a non-HTTP type such as SOCKS are skipped, so
            // [DIRECT, SOCKS x, HTTP y] yields y.
            proxySelected.firstNotNullOfOrNull { if (it != Proxy.NO_PROXY && it.type() == Proxy.Type.HTTP) it else null }
        } else {
            return null
        }
    }

    /**
     * getCredentials supplies the saved values, promptCredentials asks for new ones, and
     * pendingHandler holds the handler waiting for an answer.
     */
    interface ProxyAuthCallbacks {
        fun promptCredentials(host: String, port: Int, realm: String)
        fun getCredentials(): UnifyWebViewProxyInfo?

        var pendingHandler: HttpAuthHandler?
    }

    data class UnifyWebViewProxyInfo(
        val host: String?,
        val port: Int,
        val userName: String?,
        val password: String?,
    )

}
