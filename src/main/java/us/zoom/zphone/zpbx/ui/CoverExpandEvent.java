package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;

/**
 * Asks the call history list to expand an item's cover to the given part (summary or
 * transcription).
 */
public final class CoverExpandEvent {
    private final int value;
    private final String info;
    private final CoverExpandType type;

    public CoverExpandEvent(int value, String info, CoverExpandType type) {
        this.value = value;
        this.info = info;
        this.type = type;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getInfo() {
        return this.info;
    }

    public final CoverExpandType getType() {
        return this.type;
    }
}
