/*
 * Passes a list of session ids to a ChatListUiReceiver's OnChannelsUnreadBadgeSettingUpdated,
 * reporting which channels had their unread badge setting changed.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$notificationSettingCallback$1$OnChannelsUnreadBadgeSettingUpdated$1 extends Lambda implements Function1 {
    final List<String> $sessions;

    public MMChatListCallForwarder$notificationSettingCallback$1$OnChannelsUnreadBadgeSettingUpdated$1(List<String> list) {
        super(1);
        // The list is kept by reference, not copied.
        this.$sessions = list;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.OnChannelsUnreadBadgeSettingUpdated(this.$sessions);
    }

    @Override
    public Object invoke(Object o) {
        // Any non-ChatListUiReceiver argument throws ClassCastException at this cast.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
