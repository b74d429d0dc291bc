package com.belrozo.videobox.conference.module.status;

import com.belrozo.videobox.conference.helper.ConfStatusSnapshot;

/**
 * Holds per-conference status. release() puts each field it resets back to its declared starting
 * value, for example index -1, counts 0 and conf null.
 */
public class ConfStatusStore implements ConfStatusListener {

    private ConfStatusSnapshot conf;

    private boolean ready = false;

    private boolean enabled = false;

    private boolean started = false;

    private boolean connected = false;

    private boolean paused = false;

    private boolean locked = false;

    private boolean hidden = false;

    /**
     * -1 means no index has been set. release() restores it.
     */
    private int index = -1;

    private int count = 0;

    private int total = 0;

    private boolean sent = false;

    private boolean visible = false;

    public ConfStatusSnapshot getAudioFocusSnapshot() {
        return conf;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Reports false while no snapshot is held, so callers need no null check of their own.
     */
    public boolean isConfEnabled() {
        return conf != null && conf.confEnabled;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * With no snapshot held, the value is dropped rather than kept for a later setConf. The
     * snapshot is the object passed to setConf, not a copy, so this write changes that caller's
     * object too.
     */
    public void setConfEnabled(boolean confEnabled) {
        if (conf != null) {
            conf.confEnabled = confEnabled;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Leaves paused untouched.
     */
    @Override
    public void release() {
        conf = null;
        ready = false;
        enabled = false;
        started = false;
        connected = false;
        locked = false;
        hidden = false;
        index = -1;
        count = 0;
        total = 0;
        visible = false;
        sent = false;
    }

    public void setAudioFocusSnapshot(ConfStatusSnapshot conf) {
        this.conf = conf;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isSent() {
        return sent;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReady() {
        return ready;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
