/*
 * Holds the meeting messenger's IMCallbackUI. The synchronized getInstance builds it once, runs
 * init() on any call where initialized() is false, and returns it typed as the base IMCallbackUI.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

public class IMCallbackInstance extends IMCallbackUI {

  private static IMCallbackInstance instance = null;

  synchronized public static IMCallbackUI getInstance() {
    if (instance == null) {
      instance = new IMCallbackInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }

    return instance;
  }

  public IMCallbackInstance() {
    super(MeetingMessenger.getInstance());
  }
}
