/*
 * Holds a mutable snapshot of one media stream: fifteen boolean flags and six int measures (frame
 * rate, packet loss, jitter, buffer size, resolution, bitrate). It is filled either by the
 * 21-argument constructor or by setters after the empty constructor. Nothing here computes,
 * validates or relates one field to another, so flags such as audioOnly and videoPresent can both
 * be true at once.
 */
package us.zoom.telemetry.jni.entities;

public class MediaStatus {
    /**
     * Each accessor below reads or writes exactly one of these fields with no side effects, so
     * changing one flag never adjusts another.
     */
    private boolean sending;
    private int frameRate;
    private boolean receiving;
    private boolean decoding;
    private int packetLoss;
    private boolean encrypted;
    private int jitter;
    private int bitrate;
    private boolean keyframe;
    private int bufferSize;
    private boolean reconnecting;
    private boolean muted;
    private boolean audioPresent;
    private boolean screenPresent;
    private int resolution;
    private boolean videoPresent;
    private boolean dropped;
    private boolean audioOnly;
    private boolean active;
    private boolean stalled;
    private boolean paused;

    /**
     * Arguments are positional and mix ints with booleans in an order unlike the field list:
     * sending, frameRate, receiving, decoding, packetLoss, encrypted, jitter, keyframe, stalled,
     * muted, dropped, reconnecting, paused, bufferSize, audioOnly, audioPresent, videoPresent,
     * screenPresent, resolution, active, bitrate. Because fifteen of them are boolean, swapping
     * two adjacent flags compiles silently, so each call site must be checked against this order.
     */
    public MediaStatus(boolean sending, int frameRate, boolean receiving, boolean decoding, int packetLoss, boolean encrypted, int jitter, boolean keyframe, boolean stalled, boolean muted, boolean dropped, boolean reconnecting, boolean paused, int bufferSize, boolean audioOnly, boolean audioPresent, boolean videoPresent, boolean screenPresent, int resolution, boolean active, int bitrate) {
        this.sending = sending;
        this.frameRate = frameRate;
        this.receiving = receiving;
        this.decoding = decoding;
        this.packetLoss = packetLoss;
        this.encrypted = encrypted;
        this.jitter = jitter;
        this.keyframe = keyframe;
        this.stalled = stalled;
        this.muted = muted;
        this.dropped = dropped;
        this.reconnecting = reconnecting;
        this.paused = paused;
        this.bufferSize = bufferSize;
        this.audioOnly = audioOnly;
        this.audioPresent = audioPresent;
        this.videoPresent = videoPresent;
        this.screenPresent = screenPresent;
        this.resolution = resolution;
        this.active = active;
        this.bitrate = bitrate;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getJitter() {
        return this.jitter;
    }

    public void setReceiving(boolean receiving) {
        this.receiving = receiving;
    }

    public void setVideoPresent(boolean videoPresent) {
        this.videoPresent = videoPresent;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public void setScreenPresent(boolean screenPresent) {
        this.screenPresent = screenPresent;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isKeyframe() {
        return this.keyframe;
    }

    public boolean isReceiving() {
        return this.receiving;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public void setDecoding(boolean decoding) {
        this.decoding = decoding;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setStalled(boolean stalled) {
        this.stalled = stalled;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isSending() {
        return this.sending;
    }

    public boolean isReconnecting() {
        return this.reconnecting;
    }

    public boolean isDecoding() {
        return this.decoding;
    }

    public boolean isAudioPresent() {
        return this.audioPresent;
    }

    public boolean isStalled() {
        return this.stalled;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    /**
     * Returns the stored value as given; its unit and range are whatever the constructor or setter
     * received, with no clamping.
     */
    public int getPacketLoss() {
        return this.packetLoss;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getResolution() {
        return this.resolution;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isVideoPresent() {
        return this.videoPresent;
    }

    public boolean isAudioOnly() {
        return this.audioOnly;
    }

    public boolean isScreenPresent() {
        return this.screenPresent;
    }

    public void setAudioPresent(boolean audioPresent) {
        this.audioPresent = audioPresent;
    }

    public boolean isDropped() {
        return this.dropped;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setKeyframe(boolean keyframe) {
        this.keyframe = keyframe;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    /**
     * Any int is accepted, including negative values, and nothing here ties bitrate to frameRate
     * or resolution.
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    /**
     * The empty form sets every boolean flag to true, including stalled, dropped, muted and
     * paused, and sets frameRate, packetLoss, jitter, resolution and bitrate to 0. bufferSize is
     * not assigned and stays at Java's default 0, so all six ints start at zero. A caller who
     * needs a flag false must clear it with its setter after construction.
     */
    public MediaStatus() {
        this.sending = true;
        this.frameRate = 0;
        this.receiving = true;
        this.decoding = true;
        this.packetLoss = 0;
        this.encrypted = true;
        this.jitter = 0;
        this.keyframe = true;
        this.stalled = true;
        this.muted = true;
        this.dropped = true;
        this.reconnecting = true;
        this.paused = true;
        this.audioOnly = true;
        this.audioPresent = true;
        this.videoPresent = true;
        this.screenPresent = true;
        this.resolution = 0;
        this.active = true;
        this.bitrate = 0;
    }
}
