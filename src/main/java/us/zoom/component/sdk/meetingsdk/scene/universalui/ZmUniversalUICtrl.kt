/*
 * Hands out the object behind each universal UI feature. Every getter returns one lazily built
 * native-bridge instance, typed as the interface the UniversalUiApi contract names for it. No
 * getter depends on another, so they may be called in any order. The first call to a getter builds
 * its object, and every later call returns that same instance for the life of this controller.
 * Creation happens on the caller's thread at first use, not when the controller is constructed.
 */
package us.zoom.component.sdk.meetingsdk.scene.universalui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.universalui.ArchiveUi
import us.zoom.component.sdk.meetingsdk.api.universalui.ChatUniversalUI
import us.zoom.component.sdk.meetingsdk.api.universalui.JoinSessionUi
import us.zoom.component.sdk.meetingsdk.api.universalui.MeetingStatusListener
import us.zoom.component.sdk.meetingsdk.api.universalui.PListActionHandler
import us.zoom.component.sdk.meetingsdk.api.universalui.RaiseHandTimeStampProvider
import us.zoom.component.sdk.meetingsdk.api.universalui.SmartNameTagProvider
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiApi
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiListener
import us.zoom.component.sdk.meetingsdk.api.universalui.UserListManager
import us.zoom.component.sdk.meetingsdk.api.universalui.UuiConfUserActionHandler
import us.zoom.component.sdk.meetingsdk.api.universalui.UuiCoOwnerGrantHandler
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmArchiveUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmConfUserActionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmJoinSessionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLTTUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmMeetingChatUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmProcessEmojiUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmRaiseHandUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmVideoPortUniversalUINative

/**
 * A set of universal UI processors which are connected to C++ layer.
 */
class ZmUniversalUICtrl(private val context: Context, private val scope: CoroutineScope) : UniversalUiApi {

    companion object {
        private const val TAG = "ZmUniversalUICtrl"
    }

    /**
     * Each feature object uses Kotlin's default synchronized lazy, so concurrent first calls from
     * several threads still yield one instance, and later reads skip construction entirely.
     */
    private val lttNative by lazy {
        ZmLTTUniversalUINative()
    }

    private val raiseHandNative by lazy {
        ZmRaiseHandUniversalUINative()
    }

    private val processEmojiNative by lazy {
        ZmProcessEmojiUniversalUINative()
    }

    private val aicUniversalUiNative by lazy {
        ZmAicUniversalUiNative()
    }

    private val layoutNative by lazy {
        ZmLayoutUniversalUINative()
    }

    private val plistNative by lazy {
        ZmPListUniversalUINative()
    }

    private val videoPortNative by lazy {
        ZmVideoPortUniversalUINative()
    }

    private val userActionNative by lazy {
        ZmConfUserActionUniversalUINative()
    }

    /**
     * Bridges whose getter is never called are never constructed; for example, a caller that only
     * ever asks for chat causes only this one object to be created.
     */
    private val chatUniversalUINative by lazy {
        ZmMeetingChatUniversalUINative()
    }

    private val archiveNative by lazy {
        ZmArchiveUniversalUINative()
    }

    private val joinSessionNative by lazy {
        ZmJoinSessionUniversalUINative()
    }

    /**
     * Returns the stored reference itself, so any state held by the bridge object is shared by
     * every caller of this getter.
     */
    override fun getChatUniversalUi(): ChatUniversalUI {
        return chatUniversalUINative
    }

    /**
     * Callers see only the methods of the interface type declared here, even though the returned
     * object is the video-port bridge.
     */
    override fun getVideoPortUi(): UuiConfUserActionHandler {
        return videoPortNative
    }

    override fun getArchiveUi(): ArchiveUi {
        return archiveNative
    }

    override fun getProcessEmojiUi(): MeetingStatusListener {
        return processEmojiNative
    }

    override fun getLayoutUi(): UserListManager {
        return layoutNative
    }

    override fun getPlistUi(): PListActionHandler {
        return plistNative
    }

    /**
     * As with the other getters, repeated calls return the identical userActionNative instance, so
     * registering on it twice acts on one object.
     */
    override fun getUserActionUi(): UuiCoOwnerGrantHandler {
        return userActionNative
    }

    override fun getJoinSessionUi(): JoinSessionUi {
        return joinSessionNative
    }

    override fun getAicUniversalUi(): UniversalUiListener {
        return aicUniversalUiNative
    }

    override fun getRaiseHandUi(): RaiseHandTimeStampProvider {
        return raiseHandNative
    }

    /**
     * Reading lttNative here triggers its construction on the first call; until then no LTT bridge
     * object exists.
     */
    override fun getLttUi(): SmartNameTagProvider {
        return lttNative
    }
}
