/*
 * Schedules dialogs on the front activity through ZmDialogTask, keyed by a tag. showDialog queues
 * a plain action. showWaitingDialog first drops any queued task for the tag when no dialog with
 * that tag is on screen. It then starts a tracked action that shows a waiting dialog once an
 * active activity is in front.
 */
package com.belrozo.videobox.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.core.ZmDialogTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public final class DialogUtil {
    /**
     * The queued action shows the tagged dialog on whichever activity is in front when it runs,
     * and does nothing if there is none.
     */
    public static void showDialog(final String tag) {
        us.zoom.libtools.core.ZmDialogTask task = us.zoom.libtools.core.ZmDialogTask.obtain(tag, true);
        if (task != null) {
            task.setTask(new ZmDialogTask.Action() {
                @Override
                public void run() {
                    FragmentActivity act = ZMActivity.getFrontActivity();
                    if (act != null) {
                        us.zoom.uicommon.utils.ZmDialogHelper.showDialog(act.getSupportFragmentManager(), tag);
                    }
                }
            });
        }
    }

    /**
     * True only when the front activity's fragment manager holds a ZMDialogFragment under this
     * tag; no front activity gives false.
     */
    private static boolean isDialogShowing(String tag) {
        Fragment f = null;
        FragmentActivity act = ZMActivity.getFrontActivity();
        if (act == null) {
            return false;
        }
        f = act.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof ZMDialogFragment;
    }

    public static void showWaitingDialog(final String tag) {
        if (!isDialogShowing(tag)) {
            us.zoom.libtools.core.ZmDialogTask.clear(tag);
        }
        us.zoom.libtools.core.ZmDialogTask task = us.zoom.libtools.core.ZmDialogTask.obtain(tag, false);
        if (task != null) {
            task.setTask(new ZmDialogTask.TrackedAction() {
                @Override
                public void run() {
                    ZMActivity act = ZMActivity.getFrontActivity();
                    if (act == null || !act.isActive()) {
                        return;
                    }
                    act.getSupportFragmentManager();
                    // Marks the tracked action as handled; the early return above leaves it
                    // unmarked.
                    handled = true;
                    us.zoom.uicommon.utils.WaitingDialogUtils.show(act.getSupportFragmentManager(),
                            R.string.zm_msg_waiting, tag);
                }
            }).start();
        }
    }

    public interface WaitingDialogKeys {
        String waitingDialogTag = "zoom_events_hybrid_waiting_dialog";
    }
}
