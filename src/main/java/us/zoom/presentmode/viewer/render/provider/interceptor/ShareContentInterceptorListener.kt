package us.zoom.presentmode.viewer.render.provider.interceptor

/**
 * Told by [ShareContentUnitCombineInterceptor] after its wrapped share content unit was updated,
 * started or released.
 */
interface ShareContentInterceptorListener {
    fun onUnitUpdated()

    fun onStarted()

    fun onReleased()
}
