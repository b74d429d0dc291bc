/*
 * Serves AudioApi by exposing one ZmAudioSessionNative as audioSession, created on first access
 * and shared by later reads.
 */
package us.zoom.component.sdk.meetingsdk.scene.audio

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.sdk.meetingsdk.api.audio.AudioApi
import us.zoom.component.sdk.meetingsdk.api.audio.AudioControl
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative

internal class ZmAudioCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
) : AudioApi {

    companion object {
        private const val TAG = "ZmAudioCtrl"
    }

    /**
     * lazy's default synchronized mode keeps concurrent first reads to one construction.
     */
    private val audioSessionNative = lazy { ZmAudioSessionNative() }

    override val audioSession: AudioControl
        get() = audioSessionNative.value
}
