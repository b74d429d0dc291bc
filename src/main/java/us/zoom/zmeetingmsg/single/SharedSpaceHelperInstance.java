/*
 * Lazily creates one SharedSpaceHelperUI tied to the meeting messenger. The check and init() both
 * happen inside the synchronized getInstance, so two threads cannot run that path through
 * getInstance at the same time.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;

public class SharedSpaceHelperInstance extends SharedSpaceHelperUI {

  private static SharedSpaceHelperInstance instance = null;

  synchronized static public SharedSpaceHelperInstance getInstance() {
    if (instance == null) {
      instance = new SharedSpaceHelperInstance();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }

  public SharedSpaceHelperInstance() {
    super(MeetingMessenger.getInstance());
  }
}
