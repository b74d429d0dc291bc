package us.zoom.xbinder;

/**
 * Told when a process whose provider this process used has died (after its provider and handlers
 * were dropped).
 */
public interface IRpcDeathIntercept {
    void onProcessDied(String processName);
}
