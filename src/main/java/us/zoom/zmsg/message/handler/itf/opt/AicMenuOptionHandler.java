package us.zoom.zmsg.message.handler.itf.opt;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.AICSettingItem;

/**
 * Runs the options of a message's AI Companion menu (a setting picked on a meeting card opens the
 * companion's panel for the message).
 */
public interface AicMenuOptionHandler extends MessageActionProvider<AICSettingItem> {
}
