package us.zoom.bridge.template;

/** A service that the service bridge hands out by its interface. */
public interface BridgeTemplate {
}
