package us.zoom.module.api.bridge.aic;

/**
 * The screen the AI companion is opened from; its name tells the companion which context to
 * answer in ("docs", "events", "workspaces", ...).
 */
public abstract class AicUIContext {
    public abstract String getContextName();
}
