/*
 * Forwards a mention-group action and its message id to a ChatListUiReceiver by calling
 * onMentionGroupAction with the action first and the id second. Both values are fixed at
 * construction, so invoking it again repeats the same notification.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.model.MentionGroupAction;

final class MMChatListCallForwarder$mentionGroupUIListener$1$onMentionGroupAction$1 extends Lambda implements Function1 {
    final MentionGroupAction $action;
    /**
     * Message id paired with the action; it is held in a final field, so it cannot change between
     * invocations.
     */
    final String $messageId;

    public MMChatListCallForwarder$mentionGroupUIListener$1$onMentionGroupAction$1(MentionGroupAction mentionGroupAction, String messageId) {
        this.$action = mentionGroupAction;
        this.$messageId = messageId;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.onMentionGroupAction(this.$action, this.$messageId);
    }

    @Override
    public Object invoke(Object receiver) {
        // Untyped bridge that casts to ChatListUiReceiver, runs the typed call, then returns
        // Unit.INSTANCE.
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
