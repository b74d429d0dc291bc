/*
 * Wraps a native audio controller identified by a handle, forwarding each call to an external
 * function with that handle. When the handle is 0, every Boolean method returns false without a
 * native call, and the event sink methods do nothing. String arguments are made non-null, or
 * normalized, before they cross into native code. setEventSink and removeEventSink pair up around
 * the IAudioControllerEventSinkUI singleton: the first initializes and attaches it, and the second
 * detaches and uninitializes it. The current instance comes from ISIPModuleCreator.
 */
package us.zoom.zphone.server

import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.libtools.utils.StringUtils

class IAudioController(private val nativeHandle: Long)
{
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * safeString turns the nullable path into the non-null String that playSoundFileImpl requires.
     */
    fun playSoundFile(absolutePath: String?, numLoop: Int, startPos: Int, volume: Float): Boolean {
        return if (nativeHandle == 0L) false else {
            val file = StringUtils.safeString(absolutePath)
            playSoundFileImpl(nativeHandle, file, numLoop, startPos, volume)
        }
    }

    fun enableSIPAudio(enable: Boolean, connect: Boolean): Boolean {
        return if (nativeHandle == 0L) false else enableSIPAudioImpl(nativeHandle, enable, connect)
    }

    fun setAudioAndroidGuid(guid: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        } else {
            // The guid is normalized through AudioSettingHelper. An empty or null result returns
            // false without reaching native code.
            val normalizeGuid = AudioSettingHelper.getInstance().normalizeDeviceName(guid)
            return if (StringUtils.isEmptyOrNull(normalizeGuid)) false else setAudioAndroidGuidImpl(
                nativeHandle,
                normalizeGuid
            )
        }
    }

    fun audioDeviceChanged(oldDeviceID: String?, newDeviceID: String?): Boolean {
        return if (nativeHandle == 0L) false else {
            val oldDevice = StringUtils.safeString(oldDeviceID)
            val newDevice = StringUtils.safeString(newDeviceID)
            audioDeviceChangedImpl(nativeHandle, oldDevice, newDevice)
        }
    }


    private external fun playSoundFileImpl(
        nativeHandle: Long,
        absolutePath: String,
        numLoop: Int,
        startPos: Int,
        volume: Float
    ): Boolean

    private external fun enableSIPAudioImpl(
        nativeHandle: Long,
        enable: Boolean,
        connect: Boolean
    ): Boolean

    private external fun operateSipPhoneAudioDeviceImpl(nativeHandle: Long, operate: Int): Boolean

    private external fun setAudioAndroidGuidImpl(nativeHandle: Long, guid: String?): Boolean

    private external fun audioDeviceChangedImpl(
        nativeHandle: Long,
        oldDeviceID: String,
        newDeviceID: String
    ): Boolean

    private external fun setEventSinkImpl(nativeHandle: Long, nativeSink: Long)

    private external fun removeEventSinkImpl(nativeHandle: Long, nativeSink: Long)

    fun operateSipPhoneAudioDevice(operate: Int): Boolean {
        return if (nativeHandle == 0L) false else operateSipPhoneAudioDeviceImpl(nativeHandle, operate)
    }

    fun setEventSink() {
        if (nativeHandle != 0L) {
            val eventsinkui: IAudioControllerEventSinkUI = IAudioControllerEventSinkUI.getInstance()

            // Attaches only when the sink is already initialized or init returns a non-zero
            // handle. Otherwise it skips silently and reports nothing.
            if (eventsinkui.initialized() || eventsinkui.init() != 0L) {
                setEventSinkImpl(nativeHandle, eventsinkui.getMNativeHandler())
            }
        }
    }

    fun removeEventSink() {
        if (nativeHandle != 0L) {
            val eventsinkui: IAudioControllerEventSinkUI = IAudioControllerEventSinkUI.getInstance()
            // Detaching from the controller comes before nativeUninit, and an uninitialized sink
            // is left alone.
            if (eventsinkui.initialized()) {
                removeEventSinkImpl(nativeHandle, eventsinkui.getMNativeHandler())
                eventsinkui.nativeUninit()
            }
        }
    }

    fun setPersonalizedVoiceIsolation(isEnabled: Boolean): Boolean {
        return if (nativeHandle == 0L) false else setPersonalizedVoiceIsolationImpl(
            nativeHandle, isEnabled
        )
    }

    fun deletePersonalizedAudioSignature(): Boolean {
        return if (nativeHandle == 0L) false else deletePersonalizedAudioSignatureImpl(
            nativeHandle
        )
    }

    /**
     * Returns false both when the handle is 0 and when the call is not muted, so callers cannot
     * tell those cases apart.
     */
    fun isCallMuted(): Boolean {
        return if (nativeHandle == 0L) false else isCallMutedImpl(nativeHandle)
    }

    fun muteCall(isEnabled: Boolean): Boolean {
        return if (nativeHandle == 0L) false else muteCallImpl(nativeHandle, isEnabled)
    }

    private external fun setPersonalizedVoiceIsolationImpl(
        nativeHandle: Long,
        isEnabled: Boolean
    ): Boolean

    private external fun deletePersonalizedAudioSignatureImpl(nativeHandle: Long): Boolean

    private external fun isCallMutedImpl(nativeHandle: Long): Boolean

    private external fun muteCallImpl(nativeHandle: Long, isMuted: Boolean): Boolean

    companion object {
        const val DEFAULT_INT = 0

        /**
         * This is computed on each access rather than cached, and it is null when
         * ISIPModuleCreator has no instance.
         */
        val instance: IAudioController?
            get() {
                val moduleCreator = ISIPModuleCreator.getInstance()
                return if (moduleCreator != null) {
                    moduleCreator.audioController
                } else {
                    null
                }
            }
    }
}
