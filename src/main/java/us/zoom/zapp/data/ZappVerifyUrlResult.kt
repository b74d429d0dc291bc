package us.zoom.zapp.data

/** The engine's answer whether an app may load url; the page loads it only when verifyOk. */
data class ZappVerifyUrlResult(val appId: String?, val url: String?, val verifyOk: Boolean)
