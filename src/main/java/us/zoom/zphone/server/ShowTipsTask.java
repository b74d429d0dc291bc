/*
 * Carries the full set of parameters for one tip and is read field by field by
 * ShowTipsEventAction. The parameters are offset, gravity, icon, error flag, message, duration,
 * tablet margin, optional action and mode. When run, it posts that action to the front activity's
 * event task manager. Unlike the error dialog task, it does not also try the top created activity.
 * If there is no front activity or it has no manager, the tip is dropped silently, since the toast
 * fallback lives inside the event action.
 */
package us.zoom.zphone.server;

import android.graphics.drawable.Drawable;
import android.view.View;

import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.ZMActivity;

class ShowTipsTask implements Runnable {
    final CmmSIPCallManager callManager;
    /**
     * A value of 0 or less lets the event action derive an offset for IM activities. A positive
     * value is used as given.
     */
    final int yOffset;
    /**
     * Compared against 48 (Gravity.TOP) and 80 (Gravity.BOTTOM) to choose the anchor, the margins
     * and the automatic offset.
     */
    final int gravity;
    final Drawable icon;
    final boolean isError;
    final CharSequence message;
    final int duration;
    final int tabletMargin;
    final String actionText;
    /**
     * Used only together with a non-null actionText. If either one is null, the action is hidden.
     */
    final View.OnClickListener actionListener;
    /**
     * A value of 2 leaves the snackbar's mode unchanged. Other values are applied only when no
     * action is shown.
     */
    final int mode;

    public ShowTipsTask(CmmSIPCallManager callManager0,
                        int yOffset0,
                        int gravity,
                        Drawable icon0,
                        boolean isError0,
                        CharSequence message0,
                        int duration0,
                        int tabletMargin0,
                        String actionText0,
                        View.OnClickListener actionListener0,
                        int mode0) {
        super();
        this.callManager = callManager0;
        this.yOffset = yOffset0;
        this.gravity = gravity;
        this.icon = icon0;
        this.isError = isError0;
        this.message = message0;
        this.duration = duration0;
        this.tabletMargin = tabletMargin0;
        this.actionText = actionText0;
        this.actionListener = actionListener0;
        this.mode = mode0;
    }

    @Override
    public void run() {
        // Only the front activity is considered, and a null result or a missing manager drops the
        // tip.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            EventTaskManager manager = activity.getEventTaskManager();
            if (manager != null) {
                manager.postAsync(new ShowTipsEventAction(this));
            }
        }
    }

}
