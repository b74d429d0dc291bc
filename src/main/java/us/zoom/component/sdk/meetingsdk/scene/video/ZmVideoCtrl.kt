/*
 * Exposes the video session part of VideoApi as a single ZmVideoSessionNative, created on the
 * first read of videoSession and returned on every later read.
 */
package us.zoom.component.sdk.meetingsdk.scene.video

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.video.MeetingVideoApi
import us.zoom.component.sdk.meetingsdk.api.video.VideoApi
import us.zoom.component.sdk.meetingsdk.jni.video.ZmVideoSessionNative

internal class ZmVideoCtrl(private val context: Context, private val scope: CoroutineScope) :
    VideoApi {
    companion object {
        private const val TAG = "ZmVideoCtrl"
    }

    private val videoSessionNative by lazy { ZmVideoSessionNative() }

    override val videoSession: MeetingVideoApi
        get() = videoSessionNative
}
