/*
 * Delivers a captured list of session ids to OnMUCSettingUpdated on any ChatListUiReceiver the
 * function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$notificationSettingCallback$1$OnMUCSettingUpdated$1 extends Lambda implements Function1 {
    final List<String> $sessions;

    public MMChatListCallForwarder$notificationSettingCallback$1$OnMUCSettingUpdated$1(List<String> list) {
        super(1);
        // The caller's list is stored as is; later edits to it show up at invoke time.
        this.$sessions = list;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.OnMUCSettingUpdated(this.$sessions);
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast, then Unit.INSTANCE to satisfy Function1.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
