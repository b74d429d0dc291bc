/*
 * Provides the meeting messenger's MessengerUtilHelper. The constructor is private, so the
 * synchronized getInstance, which builds the object on its first call and then reuses it, is its
 * only source.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.MessengerUtilHelper;

public class MeetingMessengerUtilHelper extends MessengerUtilHelper {

  private static MeetingMessengerUtilHelper instance = null;

  synchronized public static MeetingMessengerUtilHelper getInstance() {

    if (instance == null) {
      instance = new MeetingMessengerUtilHelper();
    }

    return instance;
  }

  private MeetingMessengerUtilHelper() {
    super(MeetingMessenger.getInstance());
  }

}
