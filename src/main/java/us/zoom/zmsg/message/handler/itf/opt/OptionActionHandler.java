package us.zoom.zmsg.message.handler.itf.opt;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.ItemActionPayload;

/**
 * Handles the item actions a message view reports that point at another place (a channel, a
 * session), for the actions it lists as supported.
 */
public interface OptionActionHandler extends MessageActionProvider<ItemActionPayload> {
}
