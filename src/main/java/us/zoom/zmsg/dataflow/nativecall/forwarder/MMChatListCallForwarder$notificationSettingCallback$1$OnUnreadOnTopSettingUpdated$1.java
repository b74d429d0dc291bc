/*
 * Notifies a ChatListUiReceiver through OnUnreadOnTopSettingUpdated that the unread-on-top setting
 * changed. It takes no data, so the single INSTANCE covers every notification.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$notificationSettingCallback$1$OnUnreadOnTopSettingUpdated$1 extends Lambda implements Function1 {
    /**
     * Stateless, so one shared object replaces new allocations.
     */
    public static final MMChatListCallForwarder$notificationSettingCallback$1$OnUnreadOnTopSettingUpdated$1 INSTANCE = new MMChatListCallForwarder$notificationSettingCallback$1$OnUnreadOnTopSettingUpdated$1();

    public MMChatListCallForwarder$notificationSettingCallback$1$OnUnreadOnTopSettingUpdated$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast fails for any argument that is not a ChatListUiReceiver.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.OnUnreadOnTopSettingUpdated();
    }
}
