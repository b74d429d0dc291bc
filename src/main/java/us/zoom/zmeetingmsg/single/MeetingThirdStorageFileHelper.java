/*
 * Keeps one ThirdStorageFileHelper bound to the meeting messenger, created lazily by the
 * synchronized getInstance. Unlike the callback wrappers in this package, it has no init check.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class MeetingThirdStorageFileHelper extends ThirdStorageFileHelper {

  private static MeetingThirdStorageFileHelper instance = null;

  synchronized static public MeetingThirdStorageFileHelper getInstance() {
    if (instance == null) {
      instance = new MeetingThirdStorageFileHelper();
    }
    return instance;
  }

  public MeetingThirdStorageFileHelper() {
    super(MeetingMessenger.getInstance());
  }

}
