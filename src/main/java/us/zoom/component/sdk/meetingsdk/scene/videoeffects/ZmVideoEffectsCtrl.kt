/*
 * Implements VideoEffectsApi by handing out six native objects, one per property, each created
 * lazily on its first read and then returned on every later read. Callers reach each native only
 * through the interface type its property declares, and those types do not always follow the
 * property names.
 */
package us.zoom.component.sdk.meetingsdk.scene.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.BeautyApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoFilterApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VirtualBackgroundApi
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.Zm3DAvatarNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmCustomAvatarDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmFaceMakeupDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVideoFilterNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundNative

class ZmVideoEffectsCtrl(private val context: Context, private val scope: CoroutineScope) :
    VideoEffectsApi {
    companion object {
        private const val TAG = "ZmVideoEffectsCtrl"
    }

    /**
     * Each native below is built on the first read of its getter and kept for the life of this
     * controller.
     */
    private val vbNative by lazy { ZmVirtualBackgroundNative() }

    private val vfNative by lazy { ZmVideoFilterNative() }

    private val avatarNative by lazy { Zm3DAvatarNative() }

    private val vbDataNative by lazy { ZmVirtualBackgroundDataNative() }

    private val faceMakeupDataNative by lazy { ZmFaceMakeupDataNative() }

    private val customAvatarDataNative by lazy { ZmCustomAvatarDataNative() }

    /**
     * Typed as BeautyApi, so only that interface's members can be reached through videoFilter.
     */
    override val videoFilter: BeautyApi
        get() = vfNative

    /**
     * Returns the virtual background native under the VideoFilterApi type.
     */
    override val virtualBackground: VideoFilterApi
        get() = vbNative

    /**
     * The 3D avatar native is exposed only as VideoEffectApi.
     */
    override val avatar: VideoEffectApi
        get() = avatarNative

    /**
     * Face makeup, virtual background and custom avatar data each come from their own data native,
     * separate from the effect natives above.
     */
    override val faceMakeupData:
            FaceMakeupApi
        get() = faceMakeupDataNative

    override val virtualBackgroundData:
            VirtualBackgroundApi
        get() = vbDataNative

    override val customAvatarData: AvatarApi
        get() = customAvatarDataNative
}
