package us.zoom.zimmsg.view.msgMenus;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.message.menus.MsgOpMenusList;

/**
 * Adds nothing and passes Params straight to MsgOpMenusList.
 */
public final class IMMsgOpMenusList extends MsgOpMenusList {

  public IMMsgOpMenusList(@NonNull MsgOpMenusList.Params data) {
    super(data);
  }
}
