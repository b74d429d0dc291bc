// Stand-in for the native phone engine's ring-out manager API (turns ringing the user's other
// devices on and off). It keeps the state the code sets.
package us.zoom.zphone.zpbx.server;

public class ISIPRingOutMgrAPI {
    private boolean enabled;

    public synchronized void enable() {
        enabled = true;
    }

    public synchronized void disable() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
