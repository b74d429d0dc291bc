/*
 * Supplies a single DeepLinkHelper for the meeting messenger. The constructor is private, so the
 * synchronized getInstance, which builds the object on its first call, is the only way to obtain
 * one.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.deeplink.DeepLinkHelper;

public class DeepLinkInstance extends DeepLinkHelper {

  private static DeepLinkInstance instance = null;

  synchronized static public DeepLinkInstance getInstance() {
    if (instance == null) {
      instance = new DeepLinkInstance();
    }
    return instance;
  }

  private DeepLinkInstance() {
    super(MeetingMessenger.getInstance());
  }

}
