package us.zoom.zmsg.message.handler.itf.base;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageBinding;

/**
 * Handles what a tap on a message of a message list asks for.
 */
public interface MessageClickHandler extends MessageActionProvider<MessageBinding> {
}
