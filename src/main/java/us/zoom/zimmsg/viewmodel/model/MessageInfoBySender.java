/*
 * Holds one message's identity (session, message and thread ids with their two long values, fixed
 * at construction) plus a MessageItem and display body that setters can replace. copy and
 * copy$default build new instances, component1 to component7 return the fields in constructor
 * order, and equals, hashCode and toString all cover the same seven fields, so replacing message
 * or body changes the equality and hash of an existing instance.
 */
package us.zoom.zimmsg.viewmodel.model;

import unnamed.ArgsBuilder;
import unnamed.HashUtils;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.view.mm.MessageItem;

public final class MessageInfoBySender {
    public static final int $stable = 8;

    private final String sessionID;

    private final String messageID;

    private final long messageSvr;

    private final String threadID;

    private final long threadSvr;

    /**
     * One of the two mutable fields; an instance used as a hash key must not have this or body
     * replaced while stored.
     */
    private MessageItem message;

    private CharSequence body;

    public MessageInfoBySender(String sessionID, String messageID, long messageSvr, String threadID, long threadSvr, MessageItem message, CharSequence body) {
        this.sessionID = sessionID;
        this.messageID = messageID;
        this.messageSvr = messageSvr;
        this.threadID = threadID;
        this.threadSvr = threadSvr;
        this.message = message;
        this.body = body;
    }

    /**
     * Each set bit in mask makes the copy take the source's field instead of the passed argument:
     * 1 sessionID, 2 messageID, 4 messageSvr, 8 threadID, 16 threadSvr, 32 message, 64 body. For
     * example mask 33 keeps the source's sessionID and message and takes the other five from the
     * arguments; marker is never read.
     */
    public static MessageInfoBySender copy$default(MessageInfoBySender source, String sessionID, String messageID, long messageSvr, String threadID, long threadSvr, MessageItem message, CharSequence body, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sessionID = source.sessionID;
        }
        if ((mask & 2) != 0) {
            messageID = source.messageID;
        }
        if ((mask & 4) != 0) {
            messageSvr = source.messageSvr;
        }
        if ((mask & 8) != 0) {
            threadID = source.threadID;
        }
        if ((mask & 16) != 0) {
            threadSvr = source.threadSvr;
        }
        if ((mask & 32) != 0) {
            message = source.message;
        }
        if ((mask & 64) != 0) {
            body = source.body;
        }
        return source.copy(sessionID, messageID, messageSvr, threadID, threadSvr, message, body);
    }

    /**
     * The new instance refers to the same message and body objects that were passed in.
     */
    public final MessageInfoBySender copy(String sessionID, String messageID, long messageSvr, String threadID, long threadSvr, MessageItem message, CharSequence body) {
        return new MessageInfoBySender(sessionID, messageID, messageSvr, threadID, threadSvr, message, body);
    }

    /**
     * component1 to component7 follow the constructor's argument order, so positional unpacking
     * lines up with construction.
     */
    public final String component1() {
        return this.sessionID;
    }

    public final String component2() {
        return this.messageID;
    }

    public final long component3() {
        return this.messageSvr;
    }

    public final String component4() {
        return this.threadID;
    }

    public final long component5() {
        return this.threadSvr;
    }

    public final MessageItem component6() {
        return this.message;
    }

    public final CharSequence component7() {
        return this.body;
    }

    public final String getThreadID() {
        return this.threadID;
    }

    public final long getThreadSvr() {
        return this.threadSvr;
    }

    public final String getMessageID() {
        return this.messageID;
    }

    public final long getMessageSvr() {
        return this.messageSvr;
    }

    public final String getSessionID() {
        return this.sessionID;
    }

    public final void setBody(CharSequence body) {
        this.body = body;
    }

    public final void setMessage(MessageItem message) {
        this.message = message;
    }

    @Override
    public String toString() {
        String sessionID = this.sessionID;
        String messageID = this.messageID;
        long messageSvr = this.messageSvr;
        String threadID = this.threadID;
        long threadSvr = this.threadSvr;
        MessageItem message = this.message;
        CharSequence body = this.body;
        // The labels go to the builder helpers in field order, with message and body appended
        // last, giving MessageInfoBySender(sessionID=..., ..., body=...).
        StringBuilder builder = MessageFormatter.newBuilder("MessageInfoBySender(sessionID=", sessionID, ", messageID=", messageID, ", messageSvr=");
        MessageFormatter.appendLongField(messageSvr, ", threadID=", threadID, builder);
        ArgsBuilder.appendLongPair(threadSvr, ", threadSvr=", ", message=", builder);
        builder.append(message);
        builder.append(", body=");
        builder.append((Object) body);
        builder.append(")");
        return builder.toString();
    }

    public final MessageItem getMessage() {
        return this.message;
    }

    public final CharSequence getBody() {
        return this.body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageInfoBySender)) {
            return false;
        }
        MessageInfoBySender that = (MessageInfoBySender) other;
        if (!Intrinsics.areEqual(this.sessionID, that.sessionID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageID, that.messageID)) {
            return false;
        }
        if (this.messageSvr != that.messageSvr) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadID, that.threadID)) {
            return false;
        }
        if (this.threadSvr != that.threadSvr) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, that.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // sessionID, messageID, messageSvr, threadID and threadSvr are folded with factor 31,
        // message's hash is added, the sum is multiplied by 31 and body's hash is added. hashCode
        // is called directly on each reference field, so none may be null here.
        return this.body.hashCode() + ((this.message.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.sessionID.hashCode() * 31, 31, this.messageID), 31, this.messageSvr), 31, this.threadID), 31, this.threadSvr)) * 31);
    }
}
