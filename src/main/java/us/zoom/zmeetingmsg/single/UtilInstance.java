package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.MessageSyncer;

public class UtilInstance extends MessageSyncer {

  private static UtilInstance instance = null;

  synchronized static public UtilInstance getInstance() {
    if (instance == null) {
      instance = new UtilInstance();
    }

    return instance;
  }

  public UtilInstance() {
    super(MeetingMessenger.getInstance());
    // Marked ready right after binding to the messenger. There is no separate init step.
    this.ready = true;
  }
}
