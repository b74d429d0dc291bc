/*
 * Offers a shared MessengerUtil bound to the meeting messenger. The synchronized getInstance
 * constructs it on the first request and returns the same object on every later call.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.MessengerUtil;

public class MeetingUtilInstance extends MessengerUtil {

  private static MeetingUtilInstance instance = null;

  synchronized public static MeetingUtilInstance getInstance() {

    if (instance == null) {
      instance = new MeetingUtilInstance();
    }

    return instance;
  }

  public MeetingUtilInstance() {
    super(MeetingMessenger.getInstance());
  }

}
