/*
 * Forwards a connection result, made of an error code and the MessengerInstance it concerns, to
 * the onConnectReturn method of the ChatListUiReceiver this function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;

final class MMChatListCallForwarder$messengerUICallback$1$onConnectReturn$1 extends Lambda implements Function1 {
    final int $errorCode;
    /**
     * Stored by reference, so the receiver gets the same MessengerInstance object that was
     * supplied to the constructor.
     */
    final MessengerInstance $messengerInst;

    public MMChatListCallForwarder$messengerUICallback$1$onConnectReturn$1(int errorCode, MessengerInstance messengerInst) {
        super(1);
        this.$errorCode = errorCode;
        this.$messengerInst = messengerInst;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onConnectReturn(this.$errorCode, this.$messengerInst);
    }

    /**
     * Casts the argument to ChatListUiReceiver, which throws ClassCastException otherwise,
     * delegates, and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
