/*
 * Gives a shared-space chat-list operator its native-call handler. getHandler returns one
 * SessionReceiverForwarder that wraps this receiver. It is built lazily on the first call and
 * reused for every later call.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.receivers;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.Lazy;

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.dataflow.nativecall.forwarder.SessionReceiverForwarder;
import us.zoom.zmsg.dataflow.nativecall.receiver.SharedSpaceCallReceiver;

public final class CSLSharedSpaceCallReceiver extends IMChatListOperator implements SharedSpaceCallReceiver {
    public static final int MAX_COUNT = 8;

    private final Lazy forwarderLazy;

    public CSLSharedSpaceCallReceiver(FilteredChatList filteredChatList) {
        super(filteredChatList);
        // Kotlin's default lazy runs this initializer at most once, so every handler request gets
        // this same forwarder.
        forwarderLazy = LazyKt.lazy(new Function0<SessionReceiverForwarder>() {

            @Override
            public SessionReceiverForwarder invoke() {
                return new SessionReceiverForwarder(CSLSharedSpaceCallReceiver.this);
            }
        });
    }

    @Override
    public NativeCallHandler getHandler() {
        // The cast is needed because the raw Lazy field yields Object.
        return (NativeCallHandler) forwarderLazy.getValue();
    }
}
