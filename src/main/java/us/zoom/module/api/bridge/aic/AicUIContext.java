package us.zoom.module.api.bridge.aic;

import androidx.annotation.Nullable;

/**
 * The screen the AI companion is opened from; its name tells the companion which context to
 * answer in ("docs", "events", "workspaces", ...). A chat screen opens it through its link to
 * the companion's panel (host), and may hand the companion a payload (forwardPayload).
 */
public abstract class AicUIContext {

    /** The chat screen's link to the companion's panel; null for a screen that has none. */
    @Nullable
    protected final AicBridge host;

    public AicUIContext() {
        this(null);
    }

    public AicUIContext(@Nullable AicBridge host) {
        this.host = host;
    }

    /** The context's name; null when the screen names none (the companion answers in its default one). */
    @Nullable
    public String getContextName() {
        return null;
    }

    /**
     * The companion's panel is open and asks for what the screen hands it: a screen with a payload
     * (a chat message's AI menu) sends it here; the others have nothing to send.
     */
    public void forwardPayload() {
    }
}
