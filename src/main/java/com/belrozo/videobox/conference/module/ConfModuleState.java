package com.belrozo.videobox.conference.module;

/**
 * The conference modules' shared state: whether the local video is moving to another camera. A
 * switch is marked at its start and end; while one is under way, another is blocked.
 */
public final class ConfModuleState {
    private static final ConfModuleState INSTANCE = new ConfModuleState();

    private volatile boolean switchingCamera;

    private ConfModuleState() {
    }

    public static ConfModuleState getInstance() {
        return INSTANCE;
    }

    /** True at the start of a camera switch, false at its end. */
    public void setSwitchingCamera(boolean switching) {
        switchingCamera = switching;
    }

    /** Whether a camera switch is under way, so another may not start. */
    public boolean isSwitchCameraBlocked() {
        return switchingCamera;
    }
}
