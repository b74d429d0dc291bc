/*
 * Adds nothing of its own; it passes its arguments to ThreadMessageMenu and inherits that menu's
 * items.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

public final class BasicMessageMenu extends ThreadMessageMenu {

  public static final int VERSION = 0;

  public BasicMessageMenu(@NonNull ThreadMessageMenu.ThreadMessageMenuArgs args) {
    super(args);
  }
}
