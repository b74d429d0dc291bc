/*
 * Provides a MessageSyncer bound to the meeting messenger, created once by the synchronized
 * getInstance and reused afterwards.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.MessageSyncer;

public class MeetingMessageSyncer extends MessageSyncer {

  private static MeetingMessageSyncer instance = null;

  synchronized static public MeetingMessageSyncer getInstance() {
    if (instance == null) {
      instance = new MeetingMessageSyncer();
    }

    return instance;
  }

  public MeetingMessageSyncer() {
    super(MeetingMessenger.getInstance());
    // This assignment runs after the superclass constructor, so each instance ends construction
    // with ready set to true, whatever the superclass set it to.
    this.ready = true;
  }
}
