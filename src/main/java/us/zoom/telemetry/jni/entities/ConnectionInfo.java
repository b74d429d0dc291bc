/*
 * Mutable record of one connection's state: connected, ready, video, relayed and encrypted flags,
 * plus session count, retry count, latency, priority and last error code. Values come in through
 * the ten-argument constructor, or through setters after the empty constructor. No method
 * validates or derives anything, so each getter returns exactly what was last stored.
 */
package us.zoom.telemetry.jni.entities;

public class ConnectionInfo {
    private boolean relayed;
    private int retryCount;
    private int priority;
    private boolean videoEnabled;
    private boolean connected;
    private int latency;
    private int lastError;
    private boolean encrypted;
    private boolean ready;
    private int sessionCount;

    /**
     * All ten values are positional and many neighbours share a type, so an int or boolean swapped
     * at a call site still compiles. The order is connected, sessionCount, ready, retryCount,
     * latency, priority, lastError, videoEnabled, relayed, encrypted.
     */
    public ConnectionInfo(boolean connected, int sessionCount, boolean ready, int retryCount, int latency, int priority, int lastError, boolean videoEnabled, boolean relayed, boolean encrypted) {
        this.connected = connected;
        this.sessionCount = sessionCount;
        this.ready = ready;
        this.retryCount = retryCount;
        this.latency = latency;
        this.priority = priority;
        this.lastError = lastError;
        this.videoEnabled = videoEnabled;
        this.relayed = relayed;
        this.encrypted = encrypted;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getLatency() {
        return this.latency;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isRelayed() {
        return this.relayed;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public int getLastError() {
        return this.lastError;
    }

    public int getSessionCount() {
        return this.sessionCount;
    }

    public void setRelayed(boolean relayed) {
        this.relayed = relayed;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setLastError(int lastError) {
        this.lastError = lastError;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    /**
     * The empty form starts connected but not ready, with zero retries, error code 0, and the
     * video, relayed and encrypted flags false. latency, priority and sessionCount are not
     * assigned, so they stay at Java's default 0.
     */
    public ConnectionInfo() {
        this.connected = true;
        this.ready = false;
        this.retryCount = 0;
        this.lastError = 0;
        this.videoEnabled = false;
        this.relayed = false;
        this.encrypted = false;
    }
}
