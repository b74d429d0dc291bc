/*
 * Exposes the clinical notes module to the host: it builds the module, gives its name, and
 * produces the route bundle and the notes fragment. It also relays clinical-note push events to
 * one listener. registerZPNSListener stores the listener and registers this object with the main
 * service for push events. onPushNotifyClinicalNoteEvent then forwards each event to that
 * listener. unregisterZPNSListener clears the listener and deregisters. Only one listener is held
 * at a time, and a new registration replaces the old one.
 */
package us.zoom.clinical.notes

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.business.interfaces.ZpnsListener
import us.zoom.clinical.notes.ui.ZmClinicalNotesFragment
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.core.interfaces.ZmModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.IMainService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService

internal class ZmClinicalNoteServiceImpl : IZClinicalNoteService, ZpnsListener {

    /**
     * Single slot. While it is null, incoming push events are logged and then dropped.
     */
    private var mPTZPNSListener: PushNotifyListener? = null

    companion object {
        private const val TAG = "ZmClinicalNoteServiceIm"
    }

    interface PushNotifyListener : ListenerArrayProvider {
        fun onPushNotifyClinicalNoteEvent(noteName: String, fileStatus: Int)
    }

    /**
     * 创建模块
     */
    override fun createModule(type: ZmMainboardType): ZmModule {
        // The type argument is ignored; the module is always built for zChatApp.
        return ClinicalNotesModule(ZmMainboardType.zChatApp)
    }

    /**
     * 获取模块名称
     */
    override fun getModuleName(): String {
        return "MODULES_CLINICAL_NOTES"
    }

    /**
     * 获取 UI 路由包
     */
    override fun getUiRouteBundle(route: String?, isAuthenticated: Boolean): Bundle {
        // Marks the PT process and a launch that is not from the main tab, then adds module_type
        // on top.
        return AppHelper.createBundle(
            "PROCESS", "PT",
            "is_launch_from_main_tab", false
        ).apply {
            putInt("module_type", 45)
        }
    }

    /**
     * 获取临床笔记 Fragment
     */
    override fun getClinicalNotesFragment(): Fragment {
        // Same extras as getUiRouteBundle except is_launch_from_main_tab is true. The bundle
        // becomes the new fragment's arguments.
        return AppHelper.createBundle("PROCESS", "PT", "is_launch_from_main_tab", true)
            .apply {
                putInt("module_type", 45)
            }
            .let { ZmClinicalNotesFragment().apply { arguments = it } }
    }

    /**
     * 消息接收回调
     */
    override fun <T> onMessageReceived(messageTemplate: BridgeMessage<T>) {
    }

    override fun onPushNotifyClinicalNoteEvent(noteName: String, fileStatus: Int) {
        LogHelper.e(TAG, "onPushNotifyClinicalNoteEvent note_name=$noteName file_status=$fileStatus")
        mPTZPNSListener?.onPushNotifyClinicalNoteEvent(noteName, fileStatus)
    }

    fun registerZPNSListener(l: PushNotifyListener) {
        LogHelper.e(TAG, "registerZPNSListener")
        // The listener is stored before registering with the service, so an event that arrives
        // right after registration already finds it.
        mPTZPNSListener = l
        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        service?.registerZpns(this)
    }

    fun unregisterZPNSListener() {
        LogHelper.e(TAG, "unregisterZPNSListener")
        // The listener is cleared before deregistering, so any event arriving in between is logged
        // and dropped.
        mPTZPNSListener = null
        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        service?.unregisterZpns(this)
    }

}
