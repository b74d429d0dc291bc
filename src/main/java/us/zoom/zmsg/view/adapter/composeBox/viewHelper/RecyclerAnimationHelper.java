/*
 * Holds one shared layout animation that slides items in from the right, and refreshes a
 * RecyclerView's adapter, optionally playing that animation first. The animation is built once in
 * the static initializer and reused on every call. As a result, setDelay and setLayoutAnimation
 * act on a single controller shared by all lists. refreshWithAnimation does nothing when the
 * adapter is missing or empty. Otherwise it optionally scrolls to the top and schedules the
 * animation, then notifies the adapter that all data changed.
 */
package us.zoom.zmsg.view.adapter.composeBox.viewHelper;

import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAnimationHelper {
    public static final RecyclerAnimationHelper INSTANCE = new RecyclerAnimationHelper();
    private static final LayoutAnimationController layoutAnimation;
    public static final int ITEM_LIMIT;

    private RecyclerAnimationHelper() {
    }

    static {
        AnimationSet animationSet = new AnimationSet(true);
        // Slide in from half the width to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.5f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        // Type 2 above is relative to the parent, so in a 400 px wide list an item starts 200 px
        // right and reaches 0 in 150 ms, slowing down.
        translateAnimation.setDuration(150);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setStartOffset(0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(150);
        layoutAnimation = new LayoutAnimationController(animationSet);
        ITEM_LIMIT = 8;
    }

    public static final void refreshWithAnimation(RecyclerView recyclerView, boolean animate) {
        if (recyclerView.getAdapter() != null) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter.getItemCount() != 0) {
                if (animate) {
                    // Jumping to the first item makes the staggered animation run from the top of
                    // the list.
                    recyclerView.scrollToPosition(0);
                    LayoutAnimationController layoutAnimationController = layoutAnimation;
                    // The delay is a fraction of the 150 ms duration, so each item starts 15 ms
                    // after the one before it.
                    layoutAnimationController.setDelay(0.1f);
                    recyclerView.setLayoutAnimation(layoutAnimationController);
                    recyclerView.scheduleLayoutAnimation();
                }
                // The adapter is read again outside the animate branch, so it is notified even
                // when animate is false.
                RecyclerView.Adapter<?> adapter2 = recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }
}
