/*
 * Mutable settings for one stream: two strings (streamId, label), six ints (bitrate, width,
 * height, priority, layer, timeout) and nine boolean switches. It is built whole by the
 * 17-argument constructor, or built empty and then filled through setters. Every accessor reads or
 * writes one field directly with no validation, so width and height may be 0 or negative and the
 * strings may be null.
 */
package us.zoom.telemetry.jni.entities;

public class TelemetryConfig {
    private boolean audioEnabled;
    private int bitrate;
    private boolean connected;
    private boolean active;
    private boolean muted;
    private boolean screenShareEnabled;
    private boolean videoEnabled;
    private String streamId;
    private boolean recording;
    private int width;
    private boolean paused;
    private String label;
    private int height;
    private boolean visible;
    private int priority;
    private int layer;
    private int timeout;

    /**
     * The order is streamId, bitrate, width, label, audioEnabled, videoEnabled,
     * screenShareEnabled, active, height, muted, recording, connected, paused, layer, visible,
     * priority, timeout. Width and height are not adjacent: a call that passes dimensions must put
     * height ninth, after the four flags that follow label.
     */
    public TelemetryConfig(String streamId, int bitrate, int width, String label, boolean audioEnabled, boolean videoEnabled, boolean screenShareEnabled, boolean active, int height, boolean muted, boolean recording, boolean connected, boolean paused, int layer, boolean visible, int priority, int timeout) {
        this.streamId = streamId;
        this.bitrate = bitrate;
        this.width = width;
        this.label = label;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
        this.screenShareEnabled = screenShareEnabled;
        this.active = active;
        this.height = height;
        this.muted = muted;
        this.recording = recording;
        this.connected = connected;
        this.paused = paused;
        this.layer = layer;
        this.visible = visible;
        this.priority = priority;
        this.timeout = timeout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Returns null if the empty constructor was used and setStreamId was never called.
     */
    public String getStreamId() {
        return this.streamId;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setScreenShareEnabled(boolean screenShareEnabled) {
        this.screenShareEnabled = screenShareEnabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isRecording() {
        return this.recording;
    }

    public boolean isScreenShareEnabled() {
        return this.screenShareEnabled;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getLabel() {
        return this.label;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the stored layer unchanged; no range or ordering against priority is enforced.
     */
    public int getLayer() {
        return this.layer;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    /**
     * The empty form turns all nine boolean switches on, including muted, paused and recording.
     * streamId and label stay null and the six ints stay 0, so callers see a timeout of 0 until
     * setTimeout is called.
     */
    public TelemetryConfig() {
        this.audioEnabled = true;
        this.videoEnabled = true;
        this.screenShareEnabled = true;
        this.active = true;
        this.muted = true;
        this.recording = true;
        this.connected = true;
        this.paused = true;
        this.visible = true;
    }
}
