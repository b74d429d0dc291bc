/*
 * Lazily creates a single ZoomMessengerGroupUI for the meeting messenger. Each synchronized
 * getInstance call re-checks initialized() and calls init() if needed, then returns the shared
 * object typed as the base class.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;

public class GroupUIInstance extends ZoomMessengerGroupUI {

  private static GroupUIInstance instance = null;

  public synchronized static ZoomMessengerGroupUI getInstance() {

    if (instance == null) {
      instance = new GroupUIInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  public GroupUIInstance() {
    super(MeetingMessenger.getInstance());
  }

}
