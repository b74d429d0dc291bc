/*
 * Consumer that casts each accepted value to MessageItem and passes it with the fragment to one
 * static comments-fragment handler chosen by mode: 0 click, 1 long click, 2 updated, 3 deleted, 4
 * added, 5 edited, any other value scroll-to.
 */
package unnamed;

import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.MessageItem;

public final class CommentsFragmentConsumer implements androidx.core.util.Consumer {
  public final byte mode;
  public final MMCommentsFragment fragment;

  /**
   * keepVal becomes the mode, fixed for the instance's lifetime.
   */
  public CommentsFragmentConsumer(MMCommentsFragment fragment, byte keepVal) {
    mode = keepVal;
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object val) {
    byte mode = this.mode;
    MMCommentsFragment fragment = this.fragment;
     switch (mode) {
      case 0:
        // A value that is not a MessageItem makes the cast throw ClassCastException.
        MMCommentsFragment.onMessageItemClick(fragment, (MessageItem) val);
        return;
       case 1:
         MMCommentsFragment.onMessageItemLongClick(fragment, (MessageItem) val);
         return;
       case 2:
         MMCommentsFragment.onMessageItemUpdated(fragment, (MessageItem) val);
         return;
       case 3:
         MMCommentsFragment.onMessageItemDeleted(fragment, (MessageItem) val);
         return;
       case 4:
         MMCommentsFragment.onMessageItemAdded(fragment, (MessageItem) val);
         return;
       case 5:
         MMCommentsFragment.onMessageItemEdited(fragment, (MessageItem) val);
         return;
       default:
         MMCommentsFragment.onMessageItemScrollTo(fragment, (MessageItem) val);
         return;
    }
  }

}
