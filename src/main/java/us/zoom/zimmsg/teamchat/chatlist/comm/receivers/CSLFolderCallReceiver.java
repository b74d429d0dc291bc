package us.zoom.zimmsg.teamchat.chatlist.comm.receivers;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.Lazy;

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListOperatorContext;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.dataflow.nativecall.forwarder.ChatReceiverForwarderCSLFolder;
import us.zoom.zmsg.dataflow.nativecall.receiver.NativeCallReceiver;

/**
 * Chat-list operator whose native folder callbacks go to a ChatReceiverForwarderCSLFolder that
 * wraps this receiver.
 */
public final class CSLFolderCallReceiver extends IMChatListOperator implements NativeCallReceiver {
    public static final int MAX_COUNT = 8;

    private final Lazy forwarderLazy;

    public CSLFolderCallReceiver(ChatListOperatorContext filteredChatList) {
        super(filteredChatList);
        // The forwarder is built on the first getNativeCall, not here, so this receiver is fully
        // constructed before the forwarder gets a reference to it.
        forwarderLazy = LazyKt.lazy(new Function0<ChatReceiverForwarderCSLFolder>() {

            @Override
            public ChatReceiverForwarderCSLFolder invoke() {
                return new ChatReceiverForwarderCSLFolder(CSLFolderCallReceiver.this);
            }
        });
    }

    @Override
    public NativeCallHandler getNativeCall() {
        // This cast throws ClassCastException if the forwarder is not a NativeCallHandler.
        return (NativeCallHandler) forwarderLazy.getValue();
    }
}
