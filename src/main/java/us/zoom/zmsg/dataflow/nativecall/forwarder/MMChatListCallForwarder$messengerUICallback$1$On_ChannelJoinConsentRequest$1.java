/*
 * Captures a channel join consent request (action code, session id, session name and organization
 * name). When applied to a ChatListUiReceiver, it calls that receiver's
 * On_ChannelJoinConsentRequest with exactly those four values.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$On_ChannelJoinConsentRequest$1 extends Lambda implements Function1 {
    final int $action;
    final String $sessionId;
    final String $sessionName;
    final String $orgName;

    public MMChatListCallForwarder$messengerUICallback$1$On_ChannelJoinConsentRequest$1(int action, String sessionId, String sessionName, String orgName) {
        super(1);
        this.$action = action;
        this.$sessionId = sessionId;
        this.$sessionName = sessionName;
        this.$orgName = orgName;
    }

    /**
     * The same stored values are passed on every invocation, so applying this function to several
     * receivers gives each of them an identical call.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.On_ChannelJoinConsentRequest(this.$action, this.$sessionId, this.$sessionName, this.$orgName);
    }

    /**
     * Bridge for callers that see only Function1; it casts the argument, delegates, then returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
