/*
 * Mutable per-conference audio state, set by callers through setters and read back as plain flags
 * and ints, covering why audio was stopped, which audio types apply and a ConfStatusSnapshot whose
 * confEnabled flag stands for audio focus. Focus reads and writes go through that snapshot, so
 * they only take effect once one is stored. Two queries look past the fields: isConnected asks the
 * current audio status manager each time, and canSwitchToBluetooth combines the off-hook and
 * paused flags. release() prepares the store for the next conference.
 */
package com.belrozo.videobox.conference.module.status;

import com.belrozo.videobox.conference.helper.ConfStatusSnapshot;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;

/**
 * Holds per-conference status. release() puts each field it resets back to its declared starting
 * value, for example preferAudioType -1, the source and fallback types 0 and conf null.
 */
public class ConfStatusStore implements ConfStatusListener {

    /**
     * Null before setAudioFocusSnapshot and after release(); while null, focus reads answer false
     * and focus writes are dropped.
     */
    private ConfStatusSnapshot conf;

    private boolean ready = false;

    private boolean phoneCallOffHook = false;

    private boolean playoutStoppedByPhone = false;

    private boolean audioStoppedByPhone = false;

    private boolean audioPaused = false;

    private boolean ringerModeChanged = false;

    private boolean audioStopped = false;

    /**
     * -1 means no preferAudioType has been set. release() restores it.
     */
    private int preferAudioType = -1;

    private int audioSourceType = 0;

    private int fallbackAudioType = 0;

    private boolean audioStoppedByFocusLoss = false;

    private boolean audioStoppedByCallOffHook = false;

    private boolean audioStoppedOnPause = false;

    /**
     * Returns the stored reference itself, so a caller that changes its confEnabled also changes
     * what isAudioFocusGained reports here.
     */
    public ConfStatusSnapshot getAudioFocusSnapshot() {
        return conf;
    }

    public void setAudioStoppedByPhone(boolean audioStoppedByPhone) {
        this.audioStoppedByPhone = audioStoppedByPhone;
    }

    /**
     * Reads confEnabled from the held snapshot; with no snapshot the answer is false.
     */
    public boolean isAudioFocusGained() {
        return conf != null && conf.confEnabled;
    }

    /** This user's audio is connected in the current conference. */
    public boolean isConnected() {
        // Not cached: each call fetches the current manager from AudioStatusMgrFactory, so the
        // answer follows whichever manager is current at that moment.
        return AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioConnected();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPlayoutStoppedByPhone(boolean playoutStoppedByPhone) {
        this.playoutStoppedByPhone = playoutStoppedByPhone;
    }

    public boolean isAudioPaused() {
        return audioPaused;
    }

    public void setPhoneCallOffHook(boolean phoneCallOffHook) {
        this.phoneCallOffHook = phoneCallOffHook;
    }

    public void setAudioStopped(boolean audioStopped) {
        this.audioStopped = audioStopped;
    }

    /**
     * Writes into the held snapshot only; with none held the value is dropped, so the snapshot
     * must be stored first or isAudioFocusGained keeps reading false.
     */
    public void setAudioFocusGained(boolean confEnabled) {
        if (conf != null) {
            conf.confEnabled = confEnabled;
        }
    }

    public boolean isPlayoutStoppedByPhone() {
        return playoutStoppedByPhone;
    }

    public boolean isAudioStoppedByCallOffHook() {
        return audioStoppedByCallOffHook;
    }

    public boolean isPhoneCallOffHook() {
        return phoneCallOffHook;
    }

    public boolean isAudioStopped() {
        return audioStopped;
    }

    public boolean isRingerModeChanged() {
        return ringerModeChanged;
    }

    /**
     * Leaves audioPaused untouched.
     */
    @Override
    public void release() {
        // Dropping the snapshot makes isAudioFocusGained false until a new one is stored.
        conf = null;
        ready = false;
        phoneCallOffHook = false;
        playoutStoppedByPhone = false;
        audioStoppedByPhone = false;
        ringerModeChanged = false;
        audioStopped = false;
        preferAudioType = -1;
        audioSourceType = 0;
        fallbackAudioType = 0;
        audioStoppedByCallOffHook = false;
        audioStoppedByFocusLoss = false;
        audioStoppedOnPause = false;
    }

    /**
     * Stores the reference as given; null is accepted and behaves like having no snapshot.
     */
    public void setAudioFocusSnapshot(ConfStatusSnapshot conf) {
        this.conf = conf;
    }

    /**
     * No range check: any int is kept, and -1 reads the same as never set.
     */
    public void setPreferAudioType(int preferAudioType) {
        this.preferAudioType = preferAudioType;
    }

    public int getPreferAudioType() {
        return preferAudioType;
    }

    public int getFallbackAudioType() {
        return fallbackAudioType;
    }

    public void setAudioStoppedByCallOffHook(boolean audioStoppedByCallOffHook) {
        this.audioStoppedByCallOffHook = audioStoppedByCallOffHook;
    }

    public boolean isAudioStoppedByPhone() {
        return audioStoppedByPhone;
    }

    public boolean isAudioStoppedByFocusLoss() {
        return audioStoppedByFocusLoss;
    }

    public void setRingerModeChanged(boolean ringerModeChanged) {
        this.ringerModeChanged = ringerModeChanged;
    }

    /**
     * Not reset by release(), so a true value carries into the next conference and keeps
     * canSwitchToBluetooth false.
     */
    public void setAudioPaused(boolean audioPaused) {
        this.audioPaused = audioPaused;
    }

    public int getAudioSourceType() {
        return audioSourceType;
    }

    public void setAudioSourceType(int audioSourceType) {
        this.audioSourceType = audioSourceType;
    }

    public boolean isReady() {
        return ready;
    }

    public void setFallbackAudioType(int fallbackAudioType) {
        this.fallbackAudioType = fallbackAudioType;
    }

    public void setAudioStoppedByFocusLoss(boolean audioStoppedByFocusLoss) {
        this.audioStoppedByFocusLoss = audioStoppedByFocusLoss;
    }

    public boolean isAudioStoppedOnPause() {
        return audioStoppedOnPause;
    }

    public void setAudioStoppedOnPause(boolean audioStoppedOnPause) {
        this.audioStoppedOnPause = audioStoppedOnPause;
    }

    /** Bluetooth may take the audio unless a phone call holds it or the audio is paused. */
    public boolean canSwitchToBluetooth() {
        // Example: off-hook false and paused false gives true; either one true gives false.
        // audioStopped and the other stop flags play no part here.
        return !phoneCallOffHook && !audioPaused;
    }
}
