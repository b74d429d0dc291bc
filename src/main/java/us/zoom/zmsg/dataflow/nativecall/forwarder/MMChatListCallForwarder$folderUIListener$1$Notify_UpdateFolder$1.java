/*
 * Carries a folder list to a ChatListUiReceiver. The constructor stores the list, and each call of
 * invoke hands that same list to the receiver's Notify_UpdateFolder, so one instance can be
 * applied to many receivers.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$folderUIListener$1$Notify_UpdateFolder$1 extends Lambda implements Function1 {
    final List<IMProtos.PersonalFolderInfo> $foldersList;

    public MMChatListCallForwarder$folderUIListener$1$Notify_UpdateFolder$1(List<IMProtos.PersonalFolderInfo> foldersList) {
        this.$foldersList = foldersList;
        // Lambda is given arity 1, matching the single receiver argument that Function1 takes.
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.Notify_UpdateFolder(this.$foldersList);
    }

    @Override
    public Object invoke(Object receiver) {
        // The untyped Function1 entry casts its argument, so anything that is not a
        // ChatListUiReceiver throws ClassCastException before a notification is made.
        invoke((ChatListUiReceiver) receiver);
        // Unit.INSTANCE is returned because Function1 needs an object result, even though the
        // receiver call returns nothing.
        return Unit.INSTANCE;
    }
}
