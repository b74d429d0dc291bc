/*
 * Wraps a NativeCallReceiver in a NativeCallWrapper whose kind is 0. Both call hooks have empty
 * bodies, so onCallStart and onCallEnd add no work here for any MessengerInstance.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import us.zoom.zmsg.dataflow.nativecall.NativeCallWrapper;
import us.zoom.zmsg.dataflow.nativecall.receiver.NativeCallReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;

public final class ChatReceiverForwarder extends NativeCallWrapper<NativeCallReceiver> {
    /**
     * Same value as SessionReceiverForwarder.KIND; both forwarders report kind 0.
     */
    public static final int KIND = 0;

    public ChatReceiverForwarder(NativeCallReceiver reference) {
        super(reference);
    }

    @Override
    public void onCallStart(MessengerInstance instance) {
    }

    @Override
    public void onCallEnd(MessengerInstance instance) {
    }
}
