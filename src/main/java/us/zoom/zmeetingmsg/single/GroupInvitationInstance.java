/*
 * Supplies one ZoomGroupInvitationUI bound to the meeting messenger, created lazily under the
 * class lock and passed through init() whenever initialized() is false. The getter's declared
 * return type is the base class, so callers see only its API.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;

public class GroupInvitationInstance extends ZoomGroupInvitationUI {

  private static GroupInvitationInstance instance = null;

  synchronized public static ZoomGroupInvitationUI getInstance() {
    if (instance == null) {
      instance = new GroupInvitationInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }

    return instance;
  }

  public GroupInvitationInstance() {
    super(MeetingMessenger.getInstance());
  }

}
