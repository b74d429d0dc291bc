package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

/**
 * Adds nothing to FullMessageMenu; it exists only as its own final type (message types 67 and 68).
 */
public final class SecondaryFullMessageMenu extends FullMessageMenu {

  public SecondaryFullMessageMenu(@NonNull FullMessageMenu.FullMessageMenuArgs args) {
    super(args);
  }
}
