package us.zoom.bridge.core.interfaces;

/**
 * Where a routed navigation is delivered (a page host a request builder may aim its navigation
 * at instead of the default one).
 */
public interface BridgeTarget {
}
