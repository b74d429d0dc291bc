/*
 * Callback pair that receives the messenger when a call starts and ends.
 */
package us.zoom.zmsg.dataflow.nativecall;

import us.zoom.zmsg.msgapp.MessengerInstance;

public interface NativeCallHandler {
    void onCallStart(MessengerInstance messenger);

    void onCallEnd(MessengerInstance messenger);
}
