/*
 * Holds one lazily created AppBridgeUIHandler bound to the meeting messenger. The synchronized
 * getInstance creates it on the first call and calls init() on any call that finds initialized()
 * false, so a failed init is retried on the next call.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.AppBridgeUIHandler;

public class AppBridgeUIInstance extends AppBridgeUIHandler {

  private static AppBridgeUIInstance instance = null;

  public synchronized static AppBridgeUIInstance getInstance() {

    if (instance == null) {
      instance = new AppBridgeUIInstance();
    }

    if (!instance.initialized()) {
      instance.init();

    }
    return instance;

  }

  public AppBridgeUIInstance() {
    super(MeetingMessenger.getInstance());
  }


}
