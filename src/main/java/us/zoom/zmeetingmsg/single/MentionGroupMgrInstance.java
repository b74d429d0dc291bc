/*
 * Supplies one MentionGroupMgrUI for the meeting messenger. The synchronized getInstance creates
 * it on first use and, on any call where isInitialized() is false, calls init() before returning
 * it.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;

public class MentionGroupMgrInstance extends MentionGroupMgrUI {

  private static MentionGroupMgrInstance instance = null;

  public synchronized static MentionGroupMgrInstance getInstance() {

    if (instance == null) {
      instance = new MentionGroupMgrInstance();
    }

    if (!instance.isInitialized()) {
      instance.init();
    }

    return instance;
  }

  public MentionGroupMgrInstance() {
    super(MeetingMessenger.getInstance());
  }
}
