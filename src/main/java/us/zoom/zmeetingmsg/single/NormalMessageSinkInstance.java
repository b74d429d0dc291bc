/*
 * Provides one ZoomNormalMessageSinkUI bound to the meeting messenger, created lazily under the
 * class lock. getInstance calls init() whenever initialized() returns false, then returns the
 * shared object.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;

public class NormalMessageSinkInstance extends ZoomNormalMessageSinkUI {
  private static NormalMessageSinkInstance instance = null;

  synchronized static public NormalMessageSinkInstance getInstance() {
    if (instance == null) {
      instance = new NormalMessageSinkInstance();
    }

    if (!instance.initialized()) {
      instance.init();

    }
    return instance;
  }

  public NormalMessageSinkInstance() {
    super(MeetingMessenger.getInstance());
  }

}
