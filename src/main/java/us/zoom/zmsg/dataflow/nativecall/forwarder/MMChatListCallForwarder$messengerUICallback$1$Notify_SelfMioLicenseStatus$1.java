/*
 * Passes one boolean to a ChatListUiReceiver through Notify_SelfMioLicenseStatus. The flag is
 * fixed at construction. The untyped invoke casts to the receiver type and returns Unit.INSTANCE
 * for Function1.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_SelfMioLicenseStatus$1 extends Lambda implements Function1 {
    final boolean $isMioLicenseEnabled;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_SelfMioLicenseStatus$1(boolean isMioLicenseEnabled) {
        this.$isMioLicenseEnabled = isMioLicenseEnabled;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // The same flag value reaches every receiver this instance is applied to.
        chatListUiReceiver.Notify_SelfMioLicenseStatus(this.$isMioLicenseEnabled);
    }

    @Override
    public Object invoke(Object receiver) {
        // The cast comes first, so the typed call runs only for a ChatListUiReceiver.
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
