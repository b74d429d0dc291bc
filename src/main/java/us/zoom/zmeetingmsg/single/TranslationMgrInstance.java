/*
 * Supplies a single TranslationMgrUI bound to the meeting messenger. The synchronized getInstance
 * creates it on the first call and, whenever isInitialized() is false, calls init() before
 * returning it.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.TranslationMgrUI;

public class TranslationMgrInstance extends TranslationMgrUI {

  private static TranslationMgrInstance instance = null;

  synchronized static public TranslationMgrInstance getInstance() {
    if (instance == null) {
      instance = new TranslationMgrInstance();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }

  public TranslationMgrInstance() {
    super(MeetingMessenger.getInstance());
  }

}
