// Stand-in for the native phone engine's call handoff API (IHandoffCallController): hands a phone
// call over to a meeting room's device. No room device can be reached without the engine, so
// PhoneServerUtil hands this API out to no caller; this states what the room info page asks of it.
package us.zoom.zphone.zpbx.server;

public interface IHandoffCallController {

    /**
     * Starts handing the call off to the room found by its domain, dialling the room's target
     * number; true when the handoff started.
     */
    boolean handoffToRoom(String callId, String targetNumber, String domain, int handoffId);
}
