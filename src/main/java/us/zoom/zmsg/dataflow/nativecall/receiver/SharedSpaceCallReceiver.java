package us.zoom.zmsg.dataflow.nativecall.receiver;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;

/**
 * A part of a chat list that follows the shared spaces its sessions belong to.
 */
public interface SharedSpaceCallReceiver extends NativeCallHost {
}
