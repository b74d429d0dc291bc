package us.zoom.zmsg.navigation2.base.core;

/**
 * Registers the request builders of the modules with NavManager (each module's builder classes,
 * through NavManager.register). No module of this build brings a request builder yet, so there is
 * nothing to register: NavManager.getRequest answers null for every class.
 */
public final class NavInitializer {
    public static final NavInitializer INSTANCE = new NavInitializer();

    private NavInitializer() {
    }

    public void initialize() {
    }
}
