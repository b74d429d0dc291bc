/*
 * Mutable holder for a session identifier, count, index and enabled flag, with plain getters and
 * setters that store values unchecked.
 */
package us.zoom.telemetry.jni.entities;

public class CallSession {
    private String sessionId;
    private int count;
    private boolean enabled;
    private int index;

    /**
     * Arguments run sessionId, count, index, enabled, so index comes before enabled here.
     */
    public CallSession(String sessionId, int count, int index, boolean enabled) {
        this.sessionId = sessionId;
        this.count = count;
        this.index = index;
        this.enabled = enabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCount() {
        return this.count;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getIndex() {
        return this.index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The empty form sets index to -1 and enabled to true, leaving sessionId null and count 0.
     */
    public CallSession() {
        this.index = -1;
        this.enabled = true;
    }
}
