/*
 * Turns revoke-message results from the messenger into IndicateResult emissions, each of which may
 * carry a dialog event. startListening and stopListening attach and detach the UI listener. Its
 * callback goes through the companion's dispatchRevokeResult into handleRevokeResult. That method
 * reads the result's extras, picks a dialog, looks up the session and message, and emits on the
 * live data returned by getIndicateLiveData. The same listener is also handed to the
 * IndicateController.
 */
package com.belrozo.videobox.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.model.indicate.IndicateResult
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.viewmodel.indicate.MMLiveData

class MMIndicateViewModel(
    private val msgApp: MessengerInstance
) : ViewModel() {

    private val listener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_RevokeMessageResult(
            actionOwnerJid: String?, sessionId: String?, sessionName: String?,
            msgId: String?, msgTime: Long, serverTime: Long, success: Boolean,
            members: List<String?>?, extend: Bundle?, messengerInstance: MessengerInstance
        ) {
            dispatchRevokeResult(this@MMIndicateViewModel, actionOwnerJid, sessionId, sessionName, msgId, msgTime, serverTime, success, extend)
        }
    }

    private val indicateController: IndicateController = IndicateController(listener, msgApp)

    private val indicateLiveData = MMLiveData<IndicateResult>()

    /**
     * Returns without emitting if the messenger or the current user is unavailable. Otherwise each
     * call emits exactly one result.
     */
    private fun handleRevokeResult(
        actionOwnerJid: String?, sessionId: String?, sessionName: String?,
        msgId: String?, msgTime: Long, serverTime: Long, success: Boolean,
        extend: Bundle?
    ) {
        val messenger = msgApp.zoomMessenger ?: return
        val myself = messenger.myself ?: return
        // A missing bundle or act_type key yields 0, so actTypeDelete is false. The ol_del flag
        // likewise defaults to false.
        val flag = extend?.getInt("act_type", 0)
        val actTypeDelete = Integer.valueOf(flag ?: 0) == 3
        val deleteOnline = extend?.getBoolean("ol_del", false) ?: false
        val amActionOwner = StringUtils.isSameString(myself.jid, actionOwnerJid)
        val amMsgOwner = StringUtils.isSameString(myself.jid, extend?.getString("msg_owner"))

        LogHelper.log(
            TAG,
            "indicateRevokeMessageResult, result: $success, $actionOwnerJid, $sessionId, " +
                    "$sessionName, $msgId, $msgTime, $serverTime, deletedByAdmin: $actTypeDelete, " +
                    "deleteOnline: $deleteOnline, amActionOwner: $amActionOwner extra: $extend"
        )

        // Branches are tried in order. For example, success true, ol_del true, act_type 3 and my
        // jid equal to actionOwnerJid gives the actioner success dialog. The same case with only
        // msg_owner matching gives the other success dialog. A failure shows a dialog only to the
        // action owner of an online delete, using the remove text when act_type is 3.
        val event = when {
            !success -> {
                if (!deleteOnline || !amActionOwner) null
                else createDialogEvent(
                    "RevokeMessageFailed", "RevokeMessage",
                    if (actTypeDelete) R.string.zm_mm_lbl_remove_failed_416576 else R.string.zm_mm_lbl_delete_failed_64189
                )
            }
            !deleteOnline || !actTypeDelete -> null
            // This branch is checked before amMsgOwner, so a user who is both owners gets the
            // actioner text.
            amActionOwner -> {
                createDialogEvent(
                    "RevokeMessageSuccess", "RevokeMessage",
                    R.string.zm_mm_lbl_remove_success_actioner_416576
                )
            }
            amMsgOwner -> {
                createDialogEvent(
                    "RevokeMessageSuccess", "RevokeMessage",
                    R.string.zm_mm_lbl_remove_success_466928
                )
            }
            else -> null
        }
        // The session and message may be null when their ids are not found, and the result is
        // still emitted.
        val componentType = extend?.getInt("msg_component_type", 0) ?: 0
        val session = messenger.getSessionById(sessionId)
        val message = session?.getMessageById(msgId)

        // Emitted even when event is null, so observers see every result and only some results
        // carry a dialog.
        indicateLiveData.emit(
            IndicateResult(
                sessionId, sessionName, msgTime, serverTime, success,
                session, message, event, componentType
            )
        )
    }

    fun getIndicateLiveData(): MMLiveData<IndicateResult> {
        return indicateLiveData
    }

    /**
     * Adds the listener to the messenger's listener manager. stopListening removes the same
     * instance.
     */
    fun startListening() {
        msgApp.messengerUIListenerMgr.addListener(listener)
    }

    fun stopListening() {
        msgApp.messengerUIListenerMgr.removeListener(listener)
    }

    fun getIndicateController(): IndicateController {
        return indicateController
    }


    private fun createDialogEvent(name: String, tag: String, @StringRes resId: Int): EventTask {
        return DialogDisplayEvent(name, resId, tag)
    }


    class DialogDisplayEvent(name: String, @StringRes private val resId: Int, private val tag: String) : EventTask(name) {

        /**
         * Runs only on a ZMDialogFragment that is neither hidden nor detached. Any other receiver
         * drops the event without showing anything.
         */
        override fun run(receiver: EventData) {
            if (receiver !is ZMDialogFragment || receiver.isHidden || receiver.isDetached) {
                return
            }
            SimpleMessageDialog.newInstance(resId).show(receiver.fragmentManager, tag)
        }
    }

    companion object {
        private const val TAG = "MMIndicateViewModel"

        /**
         * Static entry point the listener uses to reach the private handler of the given view
         * model.
         */
        @JvmStatic
        fun dispatchRevokeResult(
            mmIndicateViewModel: MMIndicateViewModel,
            actionOwnerJid: String?, sessionId: String?, sessionName: String?,
            msgId: String?, msgTime: Long, serverTime: Long, success: Boolean,
            extend: Bundle?
        ) {
            mmIndicateViewModel.handleRevokeResult(actionOwnerJid, sessionId, sessionName, msgId, msgTime, serverTime, success, extend)
        }

        const val CAPACITY = 8
    }

}
