/*
 * Send-pipeline step that runs the draft's text through a DLP policy check before sending. process
 * needs the draft's activity to be a ZMActivity because the check's callbacks receive a
 * DialogInterface. When the policy fires, process reports an error code and returns a response
 * carrying that code. The dialog's proceed or cancel choice later calls the companion helpers.
 * Because isEnabled is false, every success path ends in ctx.buildResult rather than
 * buildCancelResult, including the deferred proceed path.
 */
package us.zoom.zmsg.message.send.internal

import android.content.DialogInterface
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.listeners.SendListener2.ListenerContext
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageBuilder
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.util.DlpPolicyUtils

class ChatDLPValidateInterceptor : SendListener2 {

    companion object {
        private const val TAG = "ChatDLPValidateInterceptor"

        /**
         * Proceed callback: casts the draft to SendMessageBuilder, which throws ClassCastException
         * for any other model, and marks it flagged. It then builds the result through the same
         * isEnabled switch that process uses.
         */
        private fun proceedAfterDlp(draft: SendMessageModel, interceptor: ChatDLPValidateInterceptor, ctx: ListenerContext, dialogInterface: DialogInterface?, which: Int) {
            LogHelper.info(TAG, "passed dlp policy expectedly.")
            (draft as SendMessageBuilder).markFlagged()
            if (interceptor.isEnabled()) {
                ctx.buildCancelResult(draft)
            } else {
                ctx.buildResult(draft)
            }
        }

        private fun reportSendFailure(ctx: ListenerContext, dialogInterface: DialogInterface?, which: Int) {
            // Cancel callback: reports error code 8 and produces no response of its own.
            ctx.onError(8, RuntimeException("send failure."))
        }
    }

    override fun process(ctx: ListenerContext): MsgResponse {
        val message = ctx.draft
        val activity = message.activity
        val text = message.text.toString()
        val messenger = ctx.sender.messenger
        return if (activity is ZMActivity) {
            // while the result of the policy check is true,
            // the message triggers a DLP policy and is not sent now.
            val isDlpTriggered = DlpPolicyUtils.handleDlpPolicyWithCancel(activity, text, messenger, proceed@ { dialogInterface, which ->
                proceedAfterDlp(message, this, ctx, dialogInterface, which)
            }, cancel@ { dialogInterface, which ->
                reportSendFailure(ctx, dialogInterface, which)
            })

            if (isDlpTriggered) {
                val state = DlpPolicyUtils.getDlpActionType(text, messenger)
                LogHelper.info(TAG, "At present the sending message triggers chat dlp policy[${state}]")
                // Action type 3 maps to code 4, where the message is blocked outright. Any other
                // type maps to code 5, where the send waits on the user's choice.
                val (code, msg) = when (state) {
                    3 -> {
                        4 to "dlp blocked this message to send."
                    }
                    else -> {
                        5 to "dlp interrupts this sending message, and needs user confirm whether sending message."
                    }
                }

                ctx.onError(code, RuntimeException(msg))
                MsgResponse(message.sessionId, state = code, threadId = message.subject)
            } else {
                if (isEnabled()) ctx.buildCancelResult(message)
                else ctx.buildResult(message)
            }
        } else {
            // Without a ZMActivity no policy check runs, and the send fails with error 13.
            ctx.onError(13, RuntimeException("activity is not ZMActivity"))
            MsgResponse(message.sessionId, state = 13, threadId = message.subject)
        }
    }

    override fun isEnabled(): Boolean {
        return false
    }
}
