package us.zoom.zmsg.view.mm;

import android.view.View;

/**
 * Kept with a message row's view. release lets the row go when it is recycled: the animation it
 * runs stops and the touches still queued for it are dropped.
 */
public final class MessageHolderHelper {
    private final View itemView;

    public MessageHolderHelper(View itemView) {
        this.itemView = itemView;
    }

    public static void release(MessageHolderHelper helper) {
        helper.itemView.animate().cancel();
        helper.itemView.clearAnimation();
        helper.itemView.cancelPendingInputEvents();
    }
}
