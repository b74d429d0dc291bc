/*
 * Pauses GIF animations in a thread message list while it scrolls and resumes them once scrolling
 * stops, by attaching one scroll listener to the given RecyclerView.
 */
package us.zoom.zmsg.fragment.extension;

import androidx.recyclerview.widget.RecyclerView;


import us.zoom.zmsg.message.adapter.ThreadBaseMessageAdapter;

public final class RecyclerScrollExtensions {
   public static final void bindScrollListener(RecyclerView view) {
      // A null view gets no listener and nothing happens.
      if (view != null) {
         view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               // The adapter is read on each state change, so a swapped adapter is picked up;
               // other adapter types are ignored.
               RecyclerView.Adapter adapter = recyclerView.getAdapter();
               if (adapter instanceof ThreadBaseMessageAdapter) {
                  // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging or settling pauses the
                  // animations.
                  if (newState == 0) {
                     ((ThreadBaseMessageAdapter) adapter).resumeGifAnimations();
                  } else {
                     ((ThreadBaseMessageAdapter) adapter).pauseGifAnimations();
                  }
               }
            }
         });
      }

   }
}
