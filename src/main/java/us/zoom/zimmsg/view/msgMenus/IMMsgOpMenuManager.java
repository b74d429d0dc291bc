/*
 * Builds message operation menu lists for this module by adding providers and filters to MenusList
 * objects in order. createFileMenus pairs the factory's option menu with a filter for file menu
 * items. The needs-update list gets the standard needs-update provider followed by a filter for
 * message menu items, and the default list gets only the default provider. Both filters read
 * messenger settings at the time items are added and remove items from the list they are given by
 * action code.
 */
package us.zoom.zimmsg.view.msgMenus;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.view.msgMenus.factory.MsgMenuFactory;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.DefaultContextMenus;
import us.zoom.zmsg.view.mm.message.menus.MenuEntry;
import us.zoom.zmsg.view.mm.message.menus.MenuProvider;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;
import us.zoom.zmsg.view.mm.message.menus.NeedsUpdateContextMenus;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuCreator;

public final class IMMsgOpMenuManager extends MsgOpMenuManager {

  public IMMsgOpMenuManager(@NonNull MessageMenu contextData) {
    super(contextData);
  }

  @Override
  public @NonNull MenusList<MenuEntry<FileMenuItem>, FileMenuItem> createFileMenus(@NonNull MsgMenuPolicy.InitParams provider) {
    MenuEntry<FileMenuItem> optionMenu =
        MsgMenuFactory.INSTANCE.createMenu(provider);
    // If the factory gives no option menu, the empty list is returned and no filter is added.
    if (optionMenu != null) {
      MenusList<MenuEntry<FileMenuItem>, FileMenuItem> list = new MenusList<>(getMessageMenu());
      list.add(optionMenu);
      list.add(new EmojiMenuFilterAdapter<>(provider));
      return list;
    }
    return Controllers.emptyMenusList();
  }

  @Override
  public <R extends MessageMenuHost.MessageMenuArgs> void addNeedsUpdateMenus(
      MenusList<MessageMenuHost, MenuItem2> list, @NonNull R constructor) {
    list.add(new NeedsUpdateContextMenus(constructor));
    list.add(new CommonMesssageFilterAdapter(constructor));
  }

  @Override
  public <R extends MessageMenuHost.MessageMenuArgs> void addDefaultMenus(
      MenusList<MessageMenuHost, MenuItem2> list, @NonNull R constructor) {
    list.add(new DefaultContextMenus(constructor));
  }

  private static final class EmojiMenuFilterAdapter<R extends MsgMenuPolicy.InitParams>
      implements MenuEntry<FileMenuItem> {

    private final @NonNull R menuItem;

    public EmojiMenuFilterAdapter(@NonNull R menuItem) {
      this.menuItem = menuItem;
    }

    @Override
    public void addMenuItems(@NonNull List<FileMenuItem> list, @NonNull MenuItemArguments args) {
      // With no messenger the list is left unchanged.
      ZoomMessenger messenger = args.requireContext().getMessengerInst().getZoomMessenger();
      if (messenger == null) {
        return;
      }

      // Without message copy permission the copy action is dropped
      if (messenger.msgCopyGetOption() != 1) {
        // Iterator.remove deletes items during the walk without a ConcurrentModificationException.
        for (Iterator<FileMenuItem> iterator = list.iterator(); iterator.hasNext(); ) {
          FileMenuItem menuItem = iterator.next();
          if (menuItem.getAction() == 7) {
            iterator.remove();
          }
        }
      }
      // The action-5 item stays only when chat emoji is enabled and selected-chat emoji is not. In
      // the other three cases the first item with that action is removed.
      if (args.requireContext().getMessengerInst().isChatEmojiEnabled()
          && !messenger.isSelectedChatEmojiEnabled()) {
        return;
      }

      for (Iterator<FileMenuItem> iterator = list.iterator(); iterator.hasNext(); ) {
        FileMenuItem menuItem = iterator.next();
        if (menuItem.getAction() == 5) {
          iterator.remove();
          // Only the first match is removed.
          break;
        }
      }
    }
  }

  /**
   * Filter for message menu items that removes action codes based on the messenger's copy option
   * and on the message itself.
   */
  static final class CommonMesssageFilterAdapter
      implements MessageMenuHost {

    private final @NonNull MessageMenuHost.MessageMenuArgs callback;

    public CommonMesssageFilterAdapter(@NonNull MessageMenuHost.MessageMenuArgs callback) {
      this.callback = callback;
    }

    @Override
    public void addMenuItems(@NotNull List<MenuItem2> list, @NotNull MenuItemArguments args) {
      ZoomMessenger messenger = args.requireContext().getMessengerInst().getZoomMessenger();
      if (messenger == null) {
        return;
      }

      // Without message copy permission the copy-related actions are dropped
      if (messenger.msgCopyGetOption() != 1) {
        for (Iterator<MenuItem2> iterator = list.iterator(); iterator.hasNext(); ) {
          MenuItem2 menuItem = iterator.next();
          if (menuItem.getAction() == 21 || menuItem.getAction() == 16
              || menuItem.getAction() == 22) {
            iterator.remove();
          }
        }
      }

      // A message with extraInfo loses every action-16 item, even when copying is allowed.
      MessageItem messageItem = callback.getMessageItem();
      if (messageItem != null && messageItem.extraInfo != null) {
        CollectionsKt.removeAll(list, (k) -> k.getAction() == 16);
      }
    }

    /**
     * The provider comes from MessageMenuCreator's createDefaultProvider.
     */
    @Override
    public @NotNull MenuProvider getModel() {
      return MessageMenuCreator.INSTANCE.createDefaultProvider();
    }
  }
}
