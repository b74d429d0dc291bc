/*
 * Immutable pair of enabled and visible flags, set once in the constructor and exposed only
 * through getters.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

public final class TeamChatPairFlags {

    public static final int DEFAULT_FLAGS = 0;

    private final boolean enabled;
    private final boolean visible;

    public TeamChatPairFlags(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
