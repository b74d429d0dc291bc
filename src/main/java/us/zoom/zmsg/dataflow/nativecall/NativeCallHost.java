/*
 * Lets an implementer start or end a call by forwarding the messenger to whichever handler
 * getHandler returns.
 */
package us.zoom.zmsg.dataflow.nativecall;

import us.zoom.zmsg.msgapp.MessengerInstance;

public interface NativeCallHost {
    default void startCall(MessengerInstance messengerInstance) {
        getHandler().onCallStart(messengerInstance);
    }

    default void endCall(MessengerInstance messengerInstance) {
        getHandler().onCallEnd(messengerInstance);
    }

    /**
     * Called anew on every startCall and endCall; a null result throws NullPointerException.
     */
    NativeCallHandler getHandler();
}
