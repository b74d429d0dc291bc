/*
 * Menu context for one message. The MessageItem goes to the parent, the FakeSessionHost config is
 * fixed, and the menu key may be null and can be replaced later through setMenuKey.
 */
package us.zoom.zimmsg.view.msgMenus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.view.mm.MessageItem;

public final class IMMsgOpMenuContext
    extends us.zoom.zmsg.view.mm.message.menus.MsgOpMenuContext {

  private final @NonNull FakeSessionHost menuConfig;

  /**
   * Not final because setMenuKey replaces it after construction.
   */
  private @Nullable String menuKey;

  public IMMsgOpMenuContext(
      @Nullable String menuKey, @NonNull FakeSessionHost menuConfig,
      @NonNull MessageItem messageItem
  ) {
    super(messageItem);

    this.menuKey = menuKey;
    this.menuConfig = menuConfig;
  }

  public void setMenuKey(@Nullable String menuKey) {
    this.menuKey = menuKey;
  }

  @Override
  public @Nullable String getMenuKey() {
    return menuKey;
  }

  @Override
  public @NonNull FakeSessionHost getMenuConfig() {
    return menuConfig;
  }
}
