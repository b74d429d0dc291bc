/*
 * Keeps one ZoomMessengerExternalBuddyGroupUI for the meeting messenger. The synchronized
 * getInstance creates it once, then on every call runs init() whenever isInitialized() reports
 * false, so init is attempted again until that check passes.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class ExternalBuddyGroupUIInstance extends ZoomMessengerExternalBuddyGroupUI {

  private static ExternalBuddyGroupUIInstance instance = null;

  public synchronized static ExternalBuddyGroupUIInstance getInstance() {

    if (instance == null) {
      instance = new ExternalBuddyGroupUIInstance();
    }

    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;

  }

  public ExternalBuddyGroupUIInstance() {
    super(MeetingMessenger.getInstance());
  }


}
