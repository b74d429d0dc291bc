/*
 * Handles a slash command typed in a chat. It first dispatches a command webhook action to the
 * repository, then uses the messenger to choose between two paths. One path records the command as
 * the last used robot command; the other forwards the words after the command as an ordinary
 * message through MessageEmitter. When the messenger is null, only the webhook is sent. Every
 * branch returns state 9 except a missing session, which returns state 8.
 */
package us.zoom.zmsg.message.send.emitter

import android.text.SpannableStringBuilder
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.repository.bos.webhook.CommandInfo
import us.zoom.zmsg.repository.bos.webhook.WebhookAction
import us.zoom.zmsg.repository.bos.webhook.WebhookPayload
import us.zoom.zmsg.repository.repoFactory.BosRepositoryFactory

class SlashCommandEmitter(model: SendMessageModel) : MessageSendResultHandler() {
    private var model: SendMessageModel = model

    override fun handleSend(call: Call): MsgResponse {
        val sender = model.sessionId
        val text = model.text.toString()
        val title = model.title
        val messengerInstance = call.messenger

        // This runs before the messenger is checked, so the webhook action goes out even when the
        // later branches return early or the messenger is null.
        BosRepositoryFactory.getRepository(messengerInstance).dispatch(
            WebhookAction(
                3,
                WebhookPayload(
                    "command",
                    CommandInfo(
                        sender,
                        text,
                        title
                    )
                )
            )
        )
        val zoomMessenger = messengerInstance.zoomMessenger
        if (zoomMessenger != null) {
            // An enabled draft only stores the command, built from the text with the title as jid,
            // and returns without sending a message.
            if (model.isEnabled) {
                val robotCommand = IMProtos.RobotCommand.newBuilder()
                    .setCommand(text.toString())
                    .setJid(StringUtils.safeString(title))
                    .setShortDescription("")
                    .build()
                zoomMessenger.setLastUsedRobotCommand(robotCommand)
                return MsgResponse(model.sessionId, state = 9, threadId = model.subject)
            }
            val sessionById = zoomMessenger.getSessionById(sender)
            if (sessionById == null) {
                LogHelper.info(TAG, "[send] session is null.")
                return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
            }
            val sessionBuddy = sessionById.sessionBuddy
            // Sessions with no buddy, or with a buddy that is not a robot, also just store the
            // command; only a robot session reaches the forwarding below.
            if (sessionBuddy == null || !sessionBuddy.isRobot) {
                val robotCommand = IMProtos.RobotCommand.newBuilder()
                    .setCommand(text.toString())
                    .setJid(StringUtils.safeString(title))
                    .setShortDescription("")
                    .build()
                zoomMessenger.setLastUsedRobotCommand(robotCommand)
                return MsgResponse(model.sessionId, state = 9, threadId = model.subject)
            }

            // Drop the leading command word and send the remaining words as a plain message
            val commandlets = text.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val spannableStringBuilder: SpannableStringBuilder
            // Example: "/weather new york" splits into three words and sends "new york", while a
            // lone "/weather" has one word and sends the whole text. Trailing empty pieces are
            // dropped, so "/cmd a " sends "a", while an inner double space survives as an empty
            // piece joined with spaces.
            if (commandlets.size > 1) {
                spannableStringBuilder = SpannableStringBuilder()
                for (i in 1 until commandlets.size) {
                    spannableStringBuilder.append(commandlets[i])
                    if (i != commandlets.size - 1) {
                        spannableStringBuilder.append(" ")
                    }
                }
                LogHelper.debug(TAG, "[send] cmd text: $spannableStringBuilder")
            } else {
                spannableStringBuilder = SpannableStringBuilder(text)
            }
            // The copied draft differs only in editableText. MessageEmitter's response is
            // discarded, and state 9 is returned regardless.
            MessageEmitter(model.copy(editableText = spannableStringBuilder)).handleSend(call)
        }

        LogHelper.info(TAG, "[send] sent slash command.")
        return MsgResponse(model.sessionId, state = 9, threadId = model.subject)
    }

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    override fun getDraft(): SendMessageModel {
        return model
    }

    companion object {
        private const val TAG = "SlashCommandEmitter"
    }
}
