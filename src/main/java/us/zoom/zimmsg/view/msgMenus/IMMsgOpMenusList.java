/*
 * MsgMenuPolicy subclass that only forwards its InitParams to the parent constructor.
 */
package us.zoom.zimmsg.view.msgMenus;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;

public final class IMMsgOpMenusList extends MsgMenuPolicy {

  public IMMsgOpMenusList(@NonNull MsgMenuPolicy.InitParams data) {
    super(data);
  }
}
