/*
 * Gives the meeting messenger's MessageSingletonBase. The synchronized getInstance creates it
 * once, on the first call, and returns that object afterwards, with no init step.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.single.MessageSingletonBase;

public class SingleInstance extends MessageSingletonBase {


  private static SingleInstance instance = null;

  synchronized public static SingleInstance getInstance() {

    if (instance == null) {
      instance = new SingleInstance();
    }

    return instance;
  }

  public SingleInstance() {
    super(MeetingMessenger.getInstance());
  }

}
