/*
 * Forwards the outcome of joining a room, its room id and an error code, to a ChatListUiReceiver's
 * onJoinRoom.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$publicRoomSearchUIListener$1$onJoinRoom$1 extends Lambda implements Function1 {
    final int $errCode;
    final String $roomId;

    /**
     * Arguments arrive as roomId then errCode, which is also the order onJoinRoom receives them,
     * even though the fields are declared the other way round.
     */
    public MMChatListCallForwarder$publicRoomSearchUIListener$1$onJoinRoom$1(String roomId, int errCode) {
        super(1);
        this.$roomId = roomId;
        this.$errCode = errCode;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.onJoinRoom($roomId, $errCode);
    }

    @Override
    public Object invoke(Object o) {
        // Casts unchecked and yields Unit.INSTANCE.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
