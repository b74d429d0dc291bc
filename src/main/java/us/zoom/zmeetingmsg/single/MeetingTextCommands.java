package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.TextCommandHelper;

/**
 * The text commands of the meeting's chat, bound to the meeting messenger.
 */
public class MeetingTextCommands extends TextCommandHelper {

  private static MeetingTextCommands instance = null;

  /**
   * Created lazily under the class lock, like the other meeting singletons.
   */
  synchronized public static MeetingTextCommands getInstance() {
    if (instance == null) {
      instance = new MeetingTextCommands();
    }
    return instance;
  }

  private MeetingTextCommands() {
    super(MeetingMessenger.getInstance());
  }
}
