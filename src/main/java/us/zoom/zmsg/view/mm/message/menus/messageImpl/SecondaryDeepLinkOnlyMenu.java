package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

/**
 * Adds nothing to DeepLinkOnlyMenu; it exists only as its own final type (message types 27 and 28).
 */
public final class SecondaryDeepLinkOnlyMenu extends DeepLinkOnlyMenu {

  public SecondaryDeepLinkOnlyMenu(@NonNull DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs args) {
    super(args);
  }
}
