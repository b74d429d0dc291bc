package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

/**
 * Adds nothing to FullMessageMenu; it exists only as its own final type.
 */
public final class DefaultMessageMenu extends FullMessageMenu {

  public static final int VERSION = 0;

  public DefaultMessageMenu(@NonNull FullMessageMenu.FullMessageMenuArgs args) {
    super(args);
  }
}
