package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * One message of a meeting's chat, as a meeting card of a channel lists it after the meeting.
 */
public class ChatMessageModel {

    public String messageId;
    public String senderJid;
    public String senderName;
    public String content;
    /** When it was sent, in milliseconds. */
    public long sendTime;

    @NonNull
    public static ChatMessageModel fromProto(@NonNull ZMsgProtos.MCCMessageInfo info) {
        ChatMessageModel model = new ChatMessageModel();
        model.messageId = info.getMsgId();
        model.senderJid = info.getSenderJid();
        model.senderName = info.getSenderName();
        model.content = info.getContent();
        model.sendTime = info.getSendTime();
        return model;
    }
}
