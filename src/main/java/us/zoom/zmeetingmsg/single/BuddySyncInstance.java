/*
 * Keeps one lazily built ZMBuddySyncInstance tied to the meeting messenger. The synchronized
 * getInstance creates it on the first call and returns that same object afterwards, with no init
 * step.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class BuddySyncInstance extends ZMBuddySyncInstance {
  private static BuddySyncInstance instance = null;

  synchronized static public BuddySyncInstance getInstance() {
    if (instance == null) {
      instance = new BuddySyncInstance();
    }
    return instance;
  }

  public BuddySyncInstance() {
    super(MeetingMessenger.getInstance());
  }
}
