/*
 * Holds one ThreadDataUI bound to the meeting messenger. getInstance creates it under the class
 * lock, calls init() when initialized() is false, and returns it typed as ThreadDataUI.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;

public class ThreadDataInstance extends ThreadDataUI {

  private static ThreadDataInstance instance = null;

  synchronized public static ThreadDataUI getInstance() {
    if (instance == null) {
      instance = new ThreadDataInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }

    return instance;
  }

  public ThreadDataInstance() {
    super(MeetingMessenger.getInstance());
  }
}
