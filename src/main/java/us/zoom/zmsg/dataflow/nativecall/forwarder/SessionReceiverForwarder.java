/*
 * Wraps a SharedSpaceCallReceiver in a NativeCallWrapper whose kind is 0. Both call hooks are
 * empty, so starting or ending a call on a MessengerInstance adds no work here.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import us.zoom.zmsg.dataflow.nativecall.NativeCallWrapper;
import us.zoom.zmsg.dataflow.nativecall.receiver.SharedSpaceCallReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;

public final class SessionReceiverForwarder extends NativeCallWrapper<SharedSpaceCallReceiver> {
    /**
     * Same value as ChatReceiverForwarder.KIND; both forwarders report kind 0.
     */
    public static final int KIND = 0;

    public SessionReceiverForwarder(SharedSpaceCallReceiver reference) {
        super(reference);
    }

    @Override
    public void onCallStart(MessengerInstance instance) {
    }

    @Override
    public void onCallEnd(MessengerInstance instance) {
    }
}
