/*
 * Keeps every menu entry from DefaultMessageMenu but overrides addEditMenuItem with an empty body,
 * so calling it through this class never adds the edit entry.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class NoOpMessageMenu extends DefaultMessageMenu {

  public static final int VERSION = 0;

  public NoOpMessageMenu(@NonNull DefaultMessageMenu.MenuArgs args) {
    super(args);
  }

  /**
   * Ignores all four arguments and leaves menuItems unchanged.
   */
  @Override
  public void addEditMenuItem(
      @NonNull MenuItemArguments args,
      @NonNull ZoomMessenger zoomMessenger,
      @NonNull MessengerInstance messengerInst,
      @NonNull List<MenuItem2> menuItems) {
    // do nothing
  }
}
