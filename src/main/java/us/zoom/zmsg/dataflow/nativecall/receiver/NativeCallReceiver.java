package us.zoom.zmsg.dataflow.nativecall.receiver;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;

/**
 * A part of a chat list that hears the messenger's events through the forwarder its handler
 * gives.
 */
public interface NativeCallReceiver extends NativeCallHost {
}
