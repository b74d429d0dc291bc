package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The meeting timer of the status strip: whether it runs. The meeting screen keeps one under its
 * class name.
 */
public class TimerViewModel {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
