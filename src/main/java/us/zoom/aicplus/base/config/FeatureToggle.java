package us.zoom.aicplus.base.config;

/**
 * Switches of the AI companion page.
 */
public final class FeatureToggle {

    /**
     * Whether a reused companion page (a cached web view already showing the page) is reloaded when
     * the panel opens again. Off: the page is kept as it is and only its sink is attached again.
     */
    private static final boolean RELOAD_ON_REUSE = false;

    private FeatureToggle() {
    }

    public static boolean isReloadOnReuseEnabled() {
        return RELOAD_ON_REUSE;
    }
}
