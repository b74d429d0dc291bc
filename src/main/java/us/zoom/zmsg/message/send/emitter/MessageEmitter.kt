/*
 * Turns the editable text in model, with its mention spans, font styles, attachments and app card
 * previews, into a MessageSendInfo and sends it through the messenger's sendMessage. handleSend
 * first converts the still-valid mention spans into AtInfoItem entries. It then picks the message
 * type, copies the model's flags, builds the font style in two passes, and attaches mentions,
 * previews and thread info before sending. Several later steps can raise the type to 17 after it
 * was first set, so the final type depends on all of them. The send result goes to the inherited
 * handleResponse; the early exits return code 8.
 */
package us.zoom.zmsg.message.send.emitter

import android.text.TextUtils
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.MessageSendInfo
import us.zoom.zmsg.msgapp.AtAllUtils
import us.zoom.zmsg.msgapp.model.AtSpanInfo
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.FontStyleHelper

class MessageEmitter(private var model: SendMessageModel): MessageSendResultHandler() {

    override fun getDraft(): SendMessageModel = model

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    companion object {
        private const val TAG = "MessageEmitter"
    }

    override fun handleSend(call: Call): MsgResponse {


        // Collects the outgoing mention items, including the extra per-member items of expanded
        // mention groups.
        val atInfoItems = mutableListOf<ZMsgProtos.AtInfoItem>()
        val atInfoList = mutableListOf<AtSpanInfo>()
        val commandEditText = model.editText
        val sender = model.sessionId
        val editText = model.editableText

        // Without editable text nothing can be sent, so this returns before the messenger is
        // touched.
        if(editText == null) {
            LogHelper.error(TAG, "[send] text is null")
            return MsgResponse(sender, null, 8, threadId = model.subject)
        }

        // Only spans of types 2 and 3 are read, type 2 first; when there is no command edit text,
        // no mentions are sent.
        commandEditText?.let {
            atInfoList.addAll(it.getSpans(editText, 2))
            atInfoList.addAll(it.getSpans(editText, 3))
        }
        val messenger = call.messenger
        val ptMessenger = messenger.zoomMessenger
        val textLength = editText.length
        // Set only when an at-all mention is accepted below, and later sent as the message's
        // at-all flag.
        var hasAtIndividuals = false
        // With no messenger the whole block is skipped and the code 8 return at the end is used.
        ptMessenger?.let { molmessenger ->
            if (!atInfoList.isNullOrEmpty()) {
                for (atInfo in atInfoList) {
                    if (atInfo.type == 3 &&
                            TextUtils.equals(atInfo.jid, sender)
                    ) {
                        // Skip CMC spans that point to the current session.
                        continue
                    }
                    val name = editText.subSequence(atInfo.start, atInfo.end).toString()
                    // A span is kept only while the text it covers still equals its recorded text
                    // and it ends within textLength. Edited spans are dropped.
                    if (StringUtils.isSameString(name, atInfo.text)
                            && atInfo.end <= textLength) {
                        val atItemBuilder = ZMsgProtos.AtInfoItem.newBuilder()
                        atItemBuilder.setJid(atInfo.jid)
                        atItemBuilder.setPositionStart(atInfo.start)
                        // positionEnd points at the last character of the name. A span "@Ann "
                        // with start 0 and end 5 ends with a space, so 5 - 2 = 3; "@Ann" with end
                        // 4 gives 4 - 1 = 3.
                        val trimLastSpace = if (name.endsWith(" ")) 2 else 1
                        atItemBuilder.setPositionEnd(atInfo.end - trimLastSpace)

                        // Span type 2 becomes item type 4 when mention groups are enabled and the
                        // jid is a known mention group, otherwise type 1. Span type 3 stays 3, and
                        // any other type becomes 0.
                        if (atInfo.type == 2) {
                            val sessionMgr = molmessenger.mentionGroupMgr
                            if (molmessenger.isEnableMentionGroups && sessionMgr != null && sessionMgr.isMentionGroup(atInfo.jid)) {
                                atItemBuilder.setType(4)
                                // Without the enhancement, each group member is also added as its
                                // own type 1 item at position 0 to 0, placed before the group's
                                // item.
                                if (!molmessenger.isEnableMentionGroupEnhancement) {
                                    val members: List<String> = sessionMgr.getMentionGroupMembers(atInfo.jid)!!
                                    for (member in members) {
                                        val item = ZMsgProtos.AtInfoItem.newBuilder()
                                                .setJid(member)
                                                .setType(1)
                                                .setPositionStart(0)
                                                .setPositionEnd(0)
                                                .build()
                                        atInfoItems.add(item)
                                    }
                                }
                            } else {
                                atItemBuilder.setType(1)
                            }
                        } else if (atInfo.type == 3) {
                            atItemBuilder.setType(3)
                        } else {
                            atItemBuilder.setType(0)
                        }
                        // Runs after the mapping above. A type 2 span naming everyone becomes type
                        // 2 with the session's at-all jid only when at-all is enabled for this
                        // session; otherwise it keeps the type chosen above.
                        if ((StringUtils.isSameString(atInfo.jid, "jid_select_everyone") ||
                                TextUtils.equals(atInfo.jid, AtAllUtils.getAtAllJid(sender)))
                            && atInfo.type == 2
                        ) {
                            if (ChatSessionHelper.isAtAllEnabled(molmessenger, sender)) {
                                atItemBuilder.setType(2)
                                atItemBuilder.setJid(AtAllUtils.getAtAllJid(sender))
                                hasAtIndividuals = true
                            }
                        }
                        val atStruct = atItemBuilder.build()
                        atInfoItems.add(atStruct)
                    }
                }
            }


            val comment = model.subject
            val shouldEncrypt = model.isAttached
            val rawText = model.isSaved
            val activity = model.activity
            val shouldForwardEnabled = model.isExpanded
            val robotCommandRequestInfo = model.prefix
            val fontStyle = model.fontStyles
            val shouldWebBreakLines = model.isHighlighted
            var fileItem: List<FileItem>? = null
            var mergedPatternPreviewList: List<FileItem>? = null
            var appCardsPreviewList: List<ZMsgProtos.ChatAppMessagePreviewV2>? = null
            // Attachments and previews are read only when hasAttachments is set; the merged list
            // puts mentions before recipients.
            if (model.hasAttachments) {
                fileItem = model.attachments
                val linkPreviewList = model.recipients
                mergedPatternPreviewList = model.mentions + linkPreviewList
                appCardsPreviewList = model.appMessagePreviews
            }

            val message = MessageSendInfo()

            // Empty text is allowed only with attachments; otherwise this state is invalid and
            // returns code 8 without a thread id.
            if (editText.isEmpty()) {
                if (model.hasAttachments) {
                    message.setMessageType(17)
                } else {
                    LogHelper.error(TAG,"incorrect state here.")
                    return MsgResponse(sender, null, 8)
                }
            } else if(model.hasAttachments && molmessenger.isDefaultSendMixedMessageEnabled) {
                message.setMessageType(17)
            } else {
                message.setMessageType(0)
            }

            // Thread type 1 marks a top-level message, and 2 marks a message whose subject names
            // the thread.
            message.setThreadType(if (comment.isNullOrEmpty()) 1 else 2)
            message.setE2EMessage(shouldEncrypt)
            message.setSessionId(sender)
            message.setMessage(editText.toString())
            message.setE2EFakeMessage(activity.getString(R.string.zm_msg_e2e_fake_message))
            message.setAtAll(hasAtIndividuals)
            message.setForwardEnabled(shouldForwardEnabled)
            message.setRawText(rawText)
            message.setWebBreakLines(shouldWebBreakLines)

            if(robotCommandRequestInfo != null) {
                message.setRobotCommandRequestInfo(robotCommandRequestInfo)
            }

            //Add font style
            var aggregateFontStyle = FontStyleHelper.buildFontStyle(editText, null, messenger.zoomMessenger)
            val fontStyleList = ArrayList<ZMsgProtos.FontStyleItem>()
            // Start offset handed to the append helpers. With 2 model font styles and the text
            // "hello", it starts at 2 + 5 = 7.
            var offset = (if(fontStyle == null) 0 else fontStyle.size) + StringUtils.normalize(editText.toString()).length
            // Whiteboard items are added only to unencrypted messages.
            if(!shouldEncrypt) {
                FontStyleHelper.appendWhiteboardItems(editText, fontStyleList, offset, messenger)
            }
            // Whiteboard items force type 17 for non-empty text, are merged into the aggregate
            // style, and move the offset past themselves. Clearing the list lets the second pass
            // reuse it for file items alone.
            if(!CollectionUtils.isListEmpty(fontStyleList)) {
                if(!editText.isEmpty()) message.setMessageType(17)
                aggregateFontStyle =
                        if(aggregateFontStyle == null) ZMsgProtos.FontStyle.newBuilder().addAllItem(fontStyleList).build()
                        else aggregateFontStyle.toBuilder().addAllItem(fontStyleList).build()
                offset += fontStyleList.size
                fontStyleList.clear()
            }
            // Second pass: file and preview items are appended from the new offset. The styled
            // body is parsed before those items are merged, using an aggregate that so far holds
            // only text and whiteboard styles.
            FontStyleHelper.appendFileItems(activity, fontStyleList, fontStyle, fileItem, mergedPatternPreviewList, offset, messenger)
            message.setStyledBody(FontStyleHelper.parseHighlightInfo(editText.toString(), fontStyleList, aggregateFontStyle, atInfoItems, messenger.zoomMessenger))
            // Here type 17 is forced only for non-empty, unencrypted text, unlike in the
            // whiteboard pass.
            if(!CollectionUtils.isListEmpty(fontStyleList)) {
                if(!editText.isEmpty() && !shouldEncrypt) message.setMessageType(17)
                aggregateFontStyle =
                        if(aggregateFontStyle == null) ZMsgProtos.FontStyle.newBuilder().addAllItem(fontStyleList).build()
                        else aggregateFontStyle.toBuilder().addAllItem(fontStyleList).build()
            }
            if(aggregateFontStyle != null){
                message.setFontStyle(aggregateFontStyle)
            }




            if(!CollectionUtils.isListEmpty(atInfoItems)) {

                val atInfoList = ZMsgProtos.AtInfoList.newBuilder()
                atInfoList.addAllAtInfoItem(atInfoItems)

                message.setAtInfoList(atInfoList.build() as ZMsgProtos.AtInfoList);
            }

            // App card previews force type 17 whatever type was chosen above.
            if(appCardsPreviewList != null && !appCardsPreviewList.isEmpty()) {
                message.setMessageType(17)
                message.setChatAppPreviews(appCardsPreviewList)
            }




            // Thread replies carry the thread id from subject, the time from model.timestamp and
            // the owner jid from model.label.
            if(!comment.isNullOrEmpty()) {
                val commentInfo = ZMsgProtos.CommentInfo.newBuilder()
                commentInfo.setThrId(comment)
                commentInfo.setThrTime(model.timestamp)
                commentInfo.setThrOwnerJid(model.label)
                message.setCommentInfo(commentInfo.build() as ZMsgProtos.CommentInfo)
            }

            // sendMessage fills msgResult, which handleResponse turns into the returned
            // MsgResponse.
            val msgResult = MessageResponseResult()
            molmessenger.sendMessage(message, true, msgResult)

            return handleResponse(call, msgResult, molmessenger, model)
        }

        LogHelper.error(TAG, "[send] messenger is null")
        return MsgResponse(sender, null, 8, threadId = model.subject)
    }


}
