package us.zoom.module.api.bridge.aic;

/**
 * The link between a chat screen and the AI companion's panel: the screen hands it to the message
 * handlers that open the panel for a message.
 */
public interface AicBridge {
}
