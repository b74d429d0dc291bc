/*
 * Sends a Giphy for the session in model, either by asking the messenger to look up Giphy results
 * for typed text or by sending one Giphy attachment the user already chose. handleSend branches on
 * model.text. Non-empty text requests a lookup and returns code 9 with no message id. Empty text
 * builds a MessageInput, sends it with sendMessageForGiphy, and reports the outcome both in the
 * returned MsgResponse and through the call's SendListener. setModel replaces the model field, so
 * each handleSend reads the model set last.
 */
package us.zoom.zmsg.message.send.emitter

import android.content.Context
import android.text.TextUtils
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.internal.SendMessageTask
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class GiphyEmitter(private var model: SendMessageModel): MessageSendResultHandler() {

    override fun getDraft(): SendMessageModel = model

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    companion object {
        private const val TAG = "GiphyEmitter"
    }

    override fun handleSend(call: Call): MsgResponse {

        val messenger = call.messenger
        val ptMessenger = messenger.zoomMessenger
        if(ptMessenger is ZoomMessenger) {
            val sender = model.sessionId
            val allText = model.text

            val subject: String? = model.subject

            if (!allText.isNullOrEmpty()) {
                // Strip the /giphy command and surrounding whitespace.
                val giphyStr = allText.toString().replace("/giphy", "", false).trim{ it <= ' '}
                // Text that was only "/giphy" leaves an empty query, so no lookup is requested,
                // yet code 9 is still returned below.
                if(!giphyStr.isNullOrEmpty()) {
                    ptMessenger.getGiphyInfoByStr(giphyStr, sender, 1);
                }
                return MsgResponse(
                    sender,
                    null,
                    9,
                    threadId = model.subject
                )
            } else {
                val fileItems = model.attachments
                // The attachment path needs exactly one file item; zero items and several items
                // both end here with code 8.
                if(fileItems.size != 1) {
                    LogHelper.error(TAG, "[send] attempt to send single giphy image, but image list has more than 1.")
                    return MsgResponse(
                        sender,
                        null,
                        8, threadId = subject
                    )
                }

                val giphyPreviewItemInfoId = fileItems[0].id
                if(StringUtils.isEmptyOrNull(giphyPreviewItemInfoId)) {
                    LogHelper.error(TAG, "[send] giphyPreviewItemInfoId is null.")
                    return MsgResponse(
                        sender,
                        null,
                        8, threadId = subject
                    )
                }

                val zmBuddyMeta = ZmBuddyMetaInfo.fromZoomBuddy(ptMessenger.getMyself(), messenger)
                val fallbackString = buildUnsupportedText(zmBuddyMeta, giphyPreviewItemInfoId)

                // One-slot out array that sendMessageForGiphy fills with the new message id. It
                // can stay null, and msgID[0] is passed as is into both responses below.
                val msgID = arrayOfNulls<String>(1)
                val message = ZMsgProtos.MessageInput.newBuilder()
                if (!TextUtils.isEmpty(fallbackString)) {
                    message.setBody(fallbackString)
                }
                message.setMsgType(17)
                    .setSessionID(sender)
                // No subject means a top-level message with sub type 1. A subject makes it a
                // thread reply with sub type 2, whose CommentInfo takes the thread id from
                // subject, the time from model.timestamp and the owner jid from model.label.
                if(StringUtils.isEmptyOrNull(subject)) {
                    message.setMsgSubType(1)
                } else {
                    message.setMsgSubType(2)
                    val commentInfo = ZMsgProtos.CommentInfo.newBuilder()
                    commentInfo.setThrId(subject)
                    commentInfo.setThrTime(model.timestamp)
                    commentInfo.setThrOwnerJid(model.label)
                    message.setCommentInfo(commentInfo)
                }

                configureInput(message)
                message.setGiphyID(giphyPreviewItemInfoId)

                // Only a SendMessageTask carries a listener callback; any other Call falls back to
                // SendListener.NONE, so the calls below need no null check.
                var listener = (call as? SendMessageTask)?.listenerCallback
                if(listener == null) listener = SendListener.NONE
                val msgErrorCode: Int = ptMessenger.sendMessageForGiphy(
                    message.build() as ZMsgProtos.MessageInput,
                    msgID
                )

                // An error code of 0 counts as success: code 9 is returned and onIntercept
                // receives the call, the response and the model.
                if (msgErrorCode == 0) {

                    val messageResponse = MsgResponse(sender, msgID[0], 9, threadId = subject)
                    messageResponse.request = model
                    listener.onIntercept(call, messageResponse, model)
                    return messageResponse
                }

                // Any other error code returns code 11, and onSendFailed receives 8 together with
                // the messenger's own error code.
                val messageResponse = MsgResponse(sender, msgID[0], 11, threadId = subject)
                messageResponse.request = model

                listener.onSendFailed(call, 8, msgErrorCode)
                return messageResponse

            }
        } else {
            LogHelper.error(TAG, "[send] messenger is null")
            return MsgResponse(model.sessionId, null, 8, threadId = model.subject)
        }
    }

    fun configureInput(message: ZMsgProtos.MessageInput.Builder) {}

    /**
     * Formats zm_mm_giphy_unsupport with info's screen name, or with an empty name when info is
     * null; the !! throws if no application context is available.
     */
    fun buildUnsupportedText(info: ZmBuddyMetaInfo?, sessionId: String?): String {
        val context: Context = AppContextProvider.getAppContext()!!
        return context.getString(R.string.zm_mm_giphy_unsupport, if(info != null) info.screenName else "")
    }
}
