package us.zoom.zmsg.message.handler.itf.opt;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;

/**
 * Runs an action a message view reported on a message screen, through the screen's handlers.
 */
public interface MessageActionHandler {

    /** True when a handler took the action. */
    boolean handleAction(@Nullable MessageItemAction action, @Nullable MessageItemBase item);
}
