/*
 * Defers a Notify_SidebarOptionUpdate call. The constructor keeps the sidebar setting parameter,
 * and applying this function to a ChatListUiReceiver hands that same parameter object to it.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_SidebarOptionUpdate$1 extends Lambda implements Function1 {
    final IMProtos.SidebarSettingInfoPara $param;

    /**
     * super(1) declares arity one, matching the single receiver argument that invoke expects; the
     * parameter travels as a field rather than an argument.
     */
    public MMChatListCallForwarder$messengerUICallback$1$Notify_SidebarOptionUpdate$1(IMProtos.SidebarSettingInfoPara param) {
        super(1);
        this.$param = param;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.Notify_SidebarOptionUpdate(this.$param);
    }

    /**
     * Untyped bridge that casts to ChatListUiReceiver, delegates to the typed invoke and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
