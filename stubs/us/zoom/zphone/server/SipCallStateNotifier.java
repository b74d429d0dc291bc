// Stand-in for the native phone engine's call state notifier (SipCallStateNotifier): the engine tells
// the phone pages when a call's state or the phone line's registration changed, so that they read
// the calls and the line again. Here the call manager stand-in reports its own calls' changes.
package us.zoom.zphone.server;

public class SipCallStateNotifier {

    /** The call state events; each is empty by default. */
    public static class SimpleStateListener {
        /** A call started, changed or ended. */
        public void onCallStateChanged() {
        }

        /** The phone line's registration changed. */
        public void onRegisterStateChanged() {
        }
    }
}
