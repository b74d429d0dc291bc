package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.MessengerUtilHelper;

public class MeetingUtilInstanceX extends MessengerUtilHelper {

  private static MeetingUtilInstanceX instance = null;

  synchronized public static MeetingUtilInstanceX getInstance() {

    if (instance == null) {
      instance = new MeetingUtilInstanceX();
    }

    return instance;
  }

  /**
   * The constructor is private, so getInstance() is the only way to obtain one. It binds to the
   * MeetingMessenger singleton.
   */
  private MeetingUtilInstanceX() {
    super(MeetingMessenger.getInstance());
  }

}
