/*
 * Forwards finished wallpaper downloads, reported through the meeting SDK's web progress events,
 * to a ShareEventSink. initStatusSink registers one observer on the SDK web agent observable and
 * unbindStatusSink removes it, with a flag making repeated calls harmless. Each event's status
 * code is mapped to a download status. Only a non-blank id with status Downloaded is looked up
 * through ZmShareUtils, and the result is passed on as an id and path pair when both are
 * non-blank.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink

import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink
import us.zoom.core.helper.LogHelper

class WallpaperSink(private val callback: ShareEventSink) {

    /**
     * Tracks whether statusObserver is registered, so observe and unobserve each happen at most
     * once per bind cycle; no events arrive before initStatusSink.
     */
    private var isBound = false

    private val statusObserver = object : WebSink {
        override fun onWebProgressChanged(id: String, type: Int, status: Int) {
            // The type argument is dropped, so only the id and the status code decide what
            // happens.
            this@WallpaperSink.onWallpaperDownloadedImpl(id, status)
        }
    }

    fun unbindStatusSink() {
        if (isBound) {
            LogHelper.e(TAG, "[unbindStatusSink]")
            isBound = false
            MeetingSdkMgr.INSTANCE.getContainer().webAgentObservable
                .unobserve(statusObserver)
        }
    }

    fun initStatusSink() {
        if (!isBound) {
            LogHelper.e(TAG, "[initStatusSink]")
            isBound = true
            MeetingSdkMgr.INSTANCE.getContainer().webAgentObservable
                .observe(statusObserver)
        }
    }

    private fun onWallpaperDownloadedImpl(id: String?, status: Int) {
        val downloadStatus =
            WallpaperDownloadStatus.fromStatusCode(status)
        LogHelper.e(TAG, "[onWallpaperDownloadedImpl] wallpaperId:$id, status:$downloadStatus")
        // Example: status 2 with id "a" keeps "a"; status 1, or any blank or null id, gives null
        // and nothing reaches the callback.
        val wallpaperId = if (id.isNullOrBlank() || downloadStatus != WallpaperDownloadStatus.Downloaded) {
            null
        } else {
            id
        }
        if (wallpaperId != null) {
            ZmShareUtils.INSTANCE.getPresenterWallpaper(wallpaperId)?.also {
                LogHelper.e(TAG, "[onWallpaperDownloadedImpl] wallpaperId:$id, path:${it.path}")
            }?.let {
                // The callback gets the wallpaperId of the looked-up wallpaper, not the incoming
                // id, and the pair is sent on only when both it and the path are non-blank.
                Pair(it.wallpaperId, it.path)
            }
                ?.takeIf { (wallpaperId, path) ->
                    wallpaperId.isBlank() == false && path.isBlank() == false
                }
                ?.let {  (wallpaperId, path) ->
                    callback.onShareEvent(wallpaperId, path)
                }
        }
    }

    /**
     * Codes 0 to 3 map to fixed objects and every other code maps to Unknown, which the handler
     * treats like any status other than Downloaded.
     */
    private sealed class WallpaperDownloadStatus {

        object Idle : WallpaperDownloadStatus()

        object Downloading : WallpaperDownloadStatus()

        object Downloaded : WallpaperDownloadStatus()

        object Failed : WallpaperDownloadStatus()

        object Unknown : WallpaperDownloadStatus()

        override fun toString() = "WallpapaerDownloadStatus.${this.javaClass.simpleName}"

        companion object {
            // maps the status code reported by the web sink
            fun fromStatusCode(status: Int): WallpaperDownloadStatus =
                when (status) {
                    0 -> Idle
                    1 -> Downloading
                    2 -> Downloaded
                    3 -> Failed
                    else -> Unknown
                }
        }
    }

    companion object { 

        private const val TAG = "WallpaperSink"
    }
}
