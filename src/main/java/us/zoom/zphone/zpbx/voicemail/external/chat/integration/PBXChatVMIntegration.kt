/*
 * Holds one shared Java-side bridge to the native PBX module's chat voicemail integration.
 * obtainInstance points the instance at the module's current native handle and initializes it,
 * which registers the UI callback's native sink with that handle. Every query and sink call is
 * skipped while no handle is bound (0).
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import us.zoom.business.common.BaseInitializable
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.IPBXModule

class PBXChatVMIntegration : BaseInitializable() {
    companion object {
        private const val TAG = "PBXChatVMIntegration"

        private val INSTANCE = PBXChatVMIntegration()

        /**
         * Returns null when there is no PBX module; otherwise it re-syncs the single instance to
         * the module's handle before returning it.
         */
        fun obtainInstance() =
            CmmSIPModuleManager.instance.pbxModule?.let {
                INSTANCE.also { instance -> instance.updateModule(it) }
            }
    }

    /**
     * 0 means no module is bound; every native call checks it first.
     */
    private var nativeHandle = 0L

    override fun getTag() = TAG

    override fun initialize() {
        if (isInitialized()) {
            return
        }
        addSink(PbxChatVMIntegrationUICallback.INSTANCE.nativeHandle)
        super.initialize()
    }

    override fun unInitialize() {
        if (!isInitialized()) {
            return
        }
        removeSink(PbxChatVMIntegrationUICallback.INSTANCE.nativeHandle)
        super.unInitialize()
    }

    /**
     * A handle of 0 is ignored and keeps the old binding. When the handle changes, e.g. from A to
     * B, super.unInitialize clears the initialized flag, so initialize then adds the sink on B;
     * with the same handle nothing happens once initialized.
     */
    private fun updateModule(module: IPBXModule) {
        val handle = module.nativeHandle
        if (handle == 0L) {
            return
        }
        if (nativeHandle != handle) {
            super.unInitialize()
            nativeHandle = handle
        }
        if (!isInitialized()) {
            initialize()
        }
    }

    private fun addSink(sink: Long) {
        if (nativeHandle == 0L || sink == 0L) {
            return
        }
        addSinkImpl(nativeHandle, sink)
    }

    private fun removeSink(sink: Long) {
        if (nativeHandle == 0L || sink == 0L) {
            return
        }
        removeSinkImpl(nativeHandle, sink)
    }

    fun isVoicemailEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isVoicemailEnabledImpl(nativeHandle)
    }

    /**
     * Returns false for a null or empty call id or when no handle is bound, so the !! cannot
     * throw.
     */
    fun hasVoicemailItem(callId: String?) =
        if (nativeHandle == 0L || StringUtils.isEmptyOrNull(callId)) {
            false
        } else {
            queryVoiceMailItemImpl(nativeHandle, callId!!)
        }

    private external fun isVoicemailEnabledImpl(nativeHandle: Long): Boolean

    private external fun addSinkImpl(nativeHandle: Long, sink: Long)

    private external fun removeSinkImpl(nativeHandle: Long, sink: Long)

    private external fun queryVoiceMailItemImpl(nativeHandle: Long, callId: String): Boolean
}
