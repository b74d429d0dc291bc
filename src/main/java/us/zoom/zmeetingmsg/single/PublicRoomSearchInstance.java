/*
 * Keeps one ZoomPublicRoomSearchUI for the meeting messenger. The synchronized getInstance builds
 * it on the first call and, on each call, runs init() if initialized() is false before handing it
 * back.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;

public class PublicRoomSearchInstance extends ZoomPublicRoomSearchUI {

  private static PublicRoomSearchInstance instance = null;

  synchronized static public PublicRoomSearchInstance getInstance() {
    if (instance == null) {
      instance = new PublicRoomSearchInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }

    return instance;
  }

  public PublicRoomSearchInstance() {
    super(MeetingMessenger.getInstance());
  }
}
