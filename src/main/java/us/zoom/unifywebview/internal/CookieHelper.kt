/*
 * Writes and expires cookies in Android's CookieManager. Expiring works by reading the cookie
 * string CookieManager returns for a URL, splitting it on ";" and writing the chosen entries back
 * with Max-Age 0 and a past Expires, so the store drops them. Cookie strings are built from
 * name/value pairs by UnifyWebViewCookieUtil.joinCookies. Every write goes through
 * setCookieInternal, which turns cookie acceptance on first; setCookie and removeCookie then flush
 * the store.
 */
package us.zoom.unifywebview.internal

import android.webkit.CookieManager

import us.zoom.libtools.utils.ErrorReporter

internal class CookieHelper internal constructor(profile: String = DEFAULT_PROFILE) {
    private var profile = profile

    /**
     * Only the first entry whose trimmed name equals name is rewritten, with the caller's path and
     * domain, and then flushed. For "a=1; b=2" and name "b", the entry " b=2" matches because
     * getCookieName trims it to "b".
     */
    fun removeCookie(url: String, name: String, domain: String, path: String) {
        var cookies = getCookies(url)
        if (cookies.isEmpty()) return
        val matcherList = splitCookies(cookies);
        for (i in 0 until matcherList.size) {
            if (getCookieName(matcherList[i]) == name) {
                val paramList = mutableListOf<Pair<String, String>>()
                paramList.add(UnifyWebViewCookieUtil.parseCookie(matcherList[i]))
                paramList.add(Pair(ATTR_PATH, path))
                paramList.add(Pair(ATTR_DOMAIN, domain))
                paramList.add(Pair(ATTR_MAX_AGE, ZERO))
                paramList.add(Pair(ATTR_EXPIRES, EXPIRED_DATE))
                cookies = UnifyWebViewCookieUtil.joinCookies(paramList)

                setCookieInternal(url, cookies)
                flushCookies()
                break;
            }
        }
    }

    private fun splitCookies(cookies: String): List<String> {
        return cookies.split(COOKIE_SEPARATOR)
    }

    /**
     * Takes the text before the first "=", trimmed, so " b=2" gives "b"; an entry with no "=" is
     * its own name, so " flag" gives "flag".
     */
    private fun getCookieName(cookie: String): String {
        val index = cookie.indexOf(NAME_VALUE_SEPARATOR)
        val name = if (index != -1) cookie.substring(0, index) else cookie;
        return name.trim();
    }

    fun setProfile(profile: String) {
        this.profile = profile
    }

    fun resetProfile() {
        this.profile = DEFAULT_PROFILE
    }

    fun getProfile(): String {
        return profile
    }

    /**
     * Returns null when CookieManager.getInstance throws, which turns every caller into a no-op.
     */
    private fun getCookieManager(): CookieManager? {
        var cm: CookieManager? = null
        try {
            cm = CookieManager.getInstance()
        }catch (ignored: Exception) {}
        return cm
    }

    private fun setCookieInternal(url: String, cookie: String) {
        val cookieManager = getCookieManager()
        if (cookieManager == null) return

        // Acceptance is turned on before each write so that setCookie is not refused when cookies
        // are disabled.
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, cookie)
    }

    fun setCookie(
        url: String,
        name: String,
        value: String,
        domain: String,
        path: String,
        httpOnly: Boolean,
        sameSiteStrict: Boolean
    ) {
        val paramList = mutableListOf<Pair<String, String>>()
        paramList.add(Pair(name, value))
        paramList.add(Pair(ATTR_PATH, path))
        paramList.add(Pair(ATTR_DOMAIN, domain))
        // HttpOnly is a flag attribute, so it is added with no value of its own.
        if (httpOnly) paramList.add(Pair(ATTR_HTTP_ONLY, ""))
        if (sameSiteStrict) paramList.add(Pair(ATTR_SAME_SITE, SAME_SITE_STRICT))

         setCookieInternal(url, UnifyWebViewCookieUtil.joinCookies(paramList))
        flushCookies()
    }

    fun clearCookies(url: String) {
        val cookies = getCookies(url)
        if (cookies.isEmpty())  return

        val cookieList = splitCookies(cookies)

        // Each entry is expired with its own call, without Path or Domain, and no flush follows
        // these writes.
        cookieList.forEach {
            val paramList = mutableListOf<Pair<String, String>>()
            paramList.add(UnifyWebViewCookieUtil.parseCookie(it))
            paramList.add(Pair(ATTR_MAX_AGE, ZERO))
            paramList.add(Pair(ATTR_EXPIRES, EXPIRED_DATE))
            val value = UnifyWebViewCookieUtil.joinCookies(paramList)
            setCookieInternal(url, value)
        }
    }

    /**
     * A missing manager and a null result both become an empty string, which callers treat as
     * nothing to do.
     */
    private fun getCookies(url: String):String {
        var cookie = getCookieManager()?.getCookie(url)
        if (cookie == null) cookie = ""
        return cookie
    }

    /**
     * Flush failures go to ErrorReporter instead of being thrown to the caller.
     */
    private fun flushCookies() {
        try {
            getCookieManager()?.flush()
        }catch (e: Exception) {
            ErrorReporter.reportThrowable(e)
        }
    }

    companion object {
        private const val TAG = "UnifyWebViewCookieHelper"
        private const val DEFAULT_PROFILE = "Default"
        private const val COOKIE_SEPARATOR = ";"
        private const val NAME_VALUE_SEPARATOR = "="
        private const val ATTR_PATH = "Path"
        private const val ATTR_DOMAIN = "Domain"
        private const val ATTR_MAX_AGE = "Max-Age"
        private const val ATTR_EXPIRES = "Expires"
        private const val ATTR_SAME_SITE = "SameSite"
        /**
         * Used together with Max-Age 0, so either attribute marks the cookie as expired.
         */
        private const val EXPIRED_DATE = "Thu, 01 Jan 1970 00:00:10 GMT"
        private const val ZERO = "0"
        private const val ATTR_SECURE = "Secure"
        private const val ATTR_HTTP_ONLY = "HttpOnly"
        private const val SAME_SITE_STRICT = "Strict"
    }
}
