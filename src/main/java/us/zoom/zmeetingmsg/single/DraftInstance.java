/*
 * Provides a shared DraftUpdateHelper bound to the meeting messenger. It is created on the first
 * synchronized getInstance call and reused afterwards; unlike the callback wrappers here, it has
 * no init check.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.draft.DraftUpdateHelper;

public class DraftInstance extends DraftUpdateHelper {

  private static DraftInstance instance = null;

  synchronized static public DraftInstance getInstance() {
    if (instance == null) {
      instance = new DraftInstance();
    }
    return instance;
  }

  public DraftInstance() {
    super(MeetingMessenger.getInstance());
  }

}
