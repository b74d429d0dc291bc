/*
 * Gives one FileImageManager bound to the meeting messenger. The synchronized getInstance creates
 * it on first use and returns it unchanged on later calls; there is no separate initialization
 * step.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.markdown.image.FileImageManager;

public class MarkdownImageInstance extends FileImageManager {

  private static MarkdownImageInstance instance = null;

  synchronized public static MarkdownImageInstance getInstance() {
    if (instance == null) {
      instance = new MarkdownImageInstance();
    }

    return instance;
  }

  public MarkdownImageInstance() {
    super(MeetingMessenger.getInstance());
  }
}
