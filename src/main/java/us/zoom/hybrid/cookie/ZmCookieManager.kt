package us.zoom.hybrid.cookie

import android.webkit.CookieManager

/**
 * The cookies of the app's web views, kept in the system's CookieManager: pages get settings such
 * as the language through them, and a page's cookies go when the page does.
 */
class ZmCookieManager private constructor() {

    /** Sets one cookie ("name=value" with its attributes) for the url. */
    fun setCookie(url: String?, cookie: String?) {
        if (url.isNullOrEmpty() || cookie.isNullOrEmpty()) {
            return
        }
        CookieManager.getInstance().setCookie(url, cookie)
    }

    /** Writes the cookies set so far to storage. */
    fun flush() {
        CookieManager.getInstance().flush()
    }

    /** Removes every cookie the url sees, by setting each one expired. */
    fun removeCookies(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        val cookies = cookieManager.getCookie(url) ?: return
        for (cookie in cookies.split(";")) {
            val name = cookie.substringBefore("=").trim()
            if (name.isNotEmpty()) {
                cookieManager.setCookie(url, "$name=; Max-Age=0")
            }
        }
        cookieManager.flush()
    }

    companion object {
        private val sharedInstance by lazy { ZmCookieManager() }

        @JvmStatic
        fun getInstance(): ZmCookieManager = sharedInstance
    }
}
