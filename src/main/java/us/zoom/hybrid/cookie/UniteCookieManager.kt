package us.zoom.hybrid.cookie

import android.webkit.CookieManager

import us.zoom.core.helper.LogHelper

/**
 * Cookie store of one web profile: the default profile, or the profile named after a unite
 * instance (profileName). Writes go through the profile's CookieManager and are flushed at once.
 */
class UniteCookieManager private constructor(private val profileName: String?) {

    /**
     * The web view library here has no per-profile stores, so every name shares the default
     * profile's CookieManager, as ProfileCompat does without MULTI_PROFILE.
     */
    private fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            LogHelper.error(TAG, e.message)
            null
        }
    }

    /** Removes every cookie of this profile. */
    fun clear() {
        getCookieManager()?.let {
            it.removeAllCookies(null)
            it.flush()
        }
    }

    /** Writes name=value for the url, limited to the domain when one is given. */
    fun setCookie(url: String?, name: String?, value: String?, domain: String?) {
        if (url.isNullOrEmpty() || name.isNullOrEmpty()) return
        val cookie = StringBuilder(name).append('=').append(value ?: "")
        if (!domain.isNullOrEmpty()) cookie.append("; Domain=").append(domain)
        write(url, cookie.toString())
    }

    /** Writes name=value for the url with its Domain, Path, HttpOnly and SameSite=Strict attributes. */
    fun setCookieWithAttributes(url: String?, name: String?, value: String?, domain: String?, path: String?,
                                httpOnly: Boolean, sameSiteStrict: Boolean) {
        if (url.isNullOrEmpty() || name.isNullOrEmpty()) return
        val cookie = StringBuilder(name).append('=').append(value ?: "")
        if (!domain.isNullOrEmpty()) cookie.append("; Domain=").append(domain)
        if (!path.isNullOrEmpty()) cookie.append("; Path=").append(path)
        if (httpOnly) cookie.append("; HttpOnly")
        if (sameSiteStrict) cookie.append("; SameSite=Strict")
        write(url, cookie.toString())
    }

    /** Expires every cookie the profile sends to the url. */
    fun removeCookies(url: String?) {
        if (url.isNullOrEmpty()) return
        val cookieManager = getCookieManager() ?: return
        val cookies = cookieManager.getCookie(url)
        if (cookies.isNullOrEmpty()) return
        for (entry in cookies.split(";")) {
            val index = entry.indexOf('=')
            val name = (if (index != -1) entry.substring(0, index) else entry).trim()
            if (name.isNotEmpty()) {
                cookieManager.setCookie(url, "$name=; Max-Age=0; Expires=$EXPIRED_DATE")
            }
        }
        cookieManager.flush()
    }

    private fun write(url: String, cookie: String) {
        val cookieManager = getCookieManager() ?: return
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, cookie)
        cookieManager.flush()
    }

    companion object {
        private const val TAG = "UniteCookieManager"
        private const val EXPIRED_DATE = "Thu, 01 Jan 1970 00:00:10 GMT"
        private val defaultManager = UniteCookieManager(null)
        private val managers = HashMap<String, UniteCookieManager>()

        fun getDefault(): UniteCookieManager = defaultManager

        /** The store of the named profile; an empty name gives the default store. */
        @Synchronized
        fun getInstance(name: String?): UniteCookieManager {
            if (name.isNullOrEmpty()) return defaultManager
            return managers.getOrPut(name) { UniteCookieManager(name) }
        }
    }
}
