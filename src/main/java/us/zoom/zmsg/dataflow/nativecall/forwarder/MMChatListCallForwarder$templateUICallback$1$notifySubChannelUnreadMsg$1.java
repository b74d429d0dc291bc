/*
 * Passes a session id and a message id to notifySubChannelUnreadMsg on a ChatListUiReceiver to
 * report an unread message in a sub-channel.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$templateUICallback$1$notifySubChannelUnreadMsg$1 extends Lambda implements Function1 {
    final String $messageID;
    final String $sessionID;

    /**
     * Both parameters are Strings, so swapping them at the call site compiles but sends the ids to
     * the wrong slots; the order must stay sessionID, messageID.
     */
    public MMChatListCallForwarder$templateUICallback$1$notifySubChannelUnreadMsg$1(String sessionID, String messageID) {
        super(1);
        this.$sessionID = sessionID;
        this.$messageID = messageID;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.notifySubChannelUnreadMsg(this.$sessionID, this.$messageID);
    }

    @Override
    public Object invoke(Object o) {
        // Adapts the typed call to Function1: cast, call, then return Unit.INSTANCE.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
