/*
 * Serves AnnotateApi by exposing one ZmAnnoSessionNative as annoSession, built on first access and
 * returned unchanged by later reads.
 */
package us.zoom.component.sdk.meetingsdk.scene.annotate

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotateApi
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationHost
import us.zoom.component.sdk.meetingsdk.jni.annotate.ZmAnnoSessionNative

internal class ZmAnnotateCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
) : AnnotateApi {

    companion object {
        private const val TAG = "ZmAnnotateCtrl"
    }

    /**
     * Under lazy's default synchronized mode, concurrent first reads still construct only one
     * instance.
     */
    private val annoSessionNative = lazy {
        ZmAnnoSessionNative()
    }

    override val annoSession: AnnotationHost
        get() = annoSessionNative.value
}
