package us.zoom.component.features.joinflow.waitingroom.data;

import unnamed.am2;
import unnamed.xl1;

public enum WaitingRoomLayoutType {
    DEFAULT,
    LOGO,
    VIDEO;

    /**
     * Built once from values() when the enum class loads, so every getEntries call returns the
     * same object.
     */
    private static final xl1 entries = am2.c(values());

    public static xl1 getEntries() {
        return entries;
    }
}
