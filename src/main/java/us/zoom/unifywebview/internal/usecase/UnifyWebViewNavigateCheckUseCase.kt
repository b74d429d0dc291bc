/*
 * Decides whether a web view may navigate to a URI by matching the URI's host against a domain
 * list that works either as an allow list or as a deny list. updateDomains replaces the list and
 * its mode together. isNavigationAllowed reads that list on each call: it first returns early
 * through isAllowAll, then tests every pattern against the host. register and unregister do
 * nothing.
 */
package us.zoom.unifywebview.internal.usecase

import android.net.Uri
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl

class UnifyWebViewNavigateCheckUseCase(
    private val controller: UnifyWebViewController
) : UnifyWebViewUseCaseApi {

    companion object {
        private const val TAG = "UnifyWebViewNavigateCheckUseCase"
    }

    private val whitelistEnabled: Boolean = UnifyWebViewServiceImpl.INSTANCE.isForceDark()

    private var domainConfig: UnifyWebViewData.WebResourceAllowDomains = UnifyWebViewData.WebResourceAllowDomains.EMPTY

    override fun register() {

    }

    /**
     * The domains and the mode are swapped as one object, so a check never sees new domains paired
     * with the old mode. When containDomains is true the list is an allow list; when false it is a
     * deny list.
     */
    fun updateDomains(allowedDomains: List<String>, containDomains: Boolean = true) {
        domainConfig = UnifyWebViewData.WebResourceAllowDomains(allowedDomains, containDomains)
    }

    // An allow list containing "*" or an empty deny list lets every navigation through
    private fun isAllowAll(): Boolean {
        return if (domainConfig.isAllowDomains) {
            domainConfig.domains.contains("*")
        } else {
            domainConfig.domains.isEmpty()
        }
    }

    fun isNavigationAllowed(uri: Uri): Boolean {
        if (isAllowAll()) return true
        // The host excludes any port or user-info, so "example.com:8080" matches a plain
        // "example.com" pattern.
        val host = uri.normalizeScheme().host ?: ""
        val isMatch = domainConfig.domains.any { pattern ->
            if (pattern.startsWith("*.")) {
                // A pattern such as "*.example.com" gives the base "example.com". That base
                // matches "example.com" and "a.example.com", but not "badexample.com", because of
                // the required leading dot.
                val baseDomain = pattern.substring(2)
                host.equals(baseDomain, ignoreCase = true) ||
                    host.endsWith(".$baseDomain", ignoreCase = true)
            } else {
                pattern.equals(host, ignoreCase = true)
            }
        }
        // In deny mode the result is inverted, so a host that matches no pattern is allowed.
        return if (domainConfig.isAllowDomains) {
            isMatch
        } else {
            !isMatch
        }
    }

    override fun unregister() {

    }
}
