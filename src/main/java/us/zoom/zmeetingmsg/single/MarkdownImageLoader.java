/*
 * Lazily builds one MarkdownImageLoader2 for the meeting messenger. Because getInstance is
 * synchronized, concurrent first calls still create only one object, and later calls return that
 * object.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.markdown.image.MarkdownImageLoader2;

public class MarkdownImageLoader extends MarkdownImageLoader2 {

  private static MarkdownImageLoader instance = null;

  synchronized static public MarkdownImageLoader getInstance() {
    if (instance == null) {
      instance = new MarkdownImageLoader();
    }
    return instance;
  }

  public MarkdownImageLoader() {
    super(MeetingMessenger.getInstance());
  }

}
