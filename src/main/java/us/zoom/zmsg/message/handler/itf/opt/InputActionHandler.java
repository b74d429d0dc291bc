package us.zoom.zmsg.message.handler.itf.opt;

/**
 * A handler of a chat screen that takes what the screen's input asks of it; the screen finds it
 * among its handlers by this type.
 */
public interface InputActionHandler {
}
