/*
 * Holds a single ZoomMessageTemplateUI wired to the meeting messenger. Every synchronized
 * getInstance call checks initialized() and runs init() when it is false, so init is retried until
 * that check passes.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;

public class MessageTemplateInstance extends ZoomMessageTemplateUI {

  private static MessageTemplateInstance instance = null;

  synchronized public static MessageTemplateInstance getInstance() {
    if (instance == null) {
      instance = new MessageTemplateInstance();
    }

    if (!instance.initialized()) {
      instance.init();
    }

    return instance;
  }

  public MessageTemplateInstance() {
    super(MeetingMessenger.getInstance());
  }
}
