package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class MeetingMessengerHelper extends ThirdStorageFileHelper {

  private static MeetingMessengerHelper instance = null;

  /**
   * Created lazily under the class lock and bound to the MeetingMessenger singleton.
   */
  synchronized static public MeetingMessengerHelper getInstance() {
    if (instance == null) {
      instance = new MeetingMessengerHelper();
    }
    return instance;
  }

  public MeetingMessengerHelper() {
    super(MeetingMessenger.getInstance());
  }

}
