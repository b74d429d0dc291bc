package us.zoom.zmsg.message.handler.itf.opt;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.ReactionActionData;

/**
 * Handles the actions of a message's reaction bar: its reaction labels, the add-reaction and reply
 * buttons and the chat app shortcuts, for the actions it lists as supported.
 */
public interface ReactionOptionHandler extends MessageActionProvider<ReactionActionData> {
}
