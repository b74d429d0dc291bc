/*
 * A menu that takes the standard message arguments but appends nothing, so the caller's list comes
 * back unchanged whatever the message or its state.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class EmptyThreadMessageMenu extends
    MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

  public static final int VERSION = 0;

  public EmptyThreadMessageMenu(@NonNull MessageMenuHost.MessageMenuArgs args) {
    super(args);
  }

  /**
   * Leaves menuItems untouched and reads no messenger or message fields.
   */
  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems,
      @NonNull MenuItemArguments args) {
    // This menu offers no items.
  }
}
