/*
 * Wraps one of twelve deferred actions in a single Runnable. The kind byte picks which static
 * method gets target, cast to the type that method takes. Kinds 0 to 10 each have their own call,
 * and any other value, negative ones included, runs the last clear call. A target of the wrong
 * type makes run throw ClassCastException. Exactly one action runs per call.
 */
package unnamed;

import java.util.List;

import com.belrozo.videobox.performance.ApmReporter;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.zmsg.fragment.composebox.ComposeSelectionManager;
import us.zoom.zmsg.fragment.composebox.PanelDispatcher;
import us.zoom.zmsg.message.adapter.MessageViewHolder;
import us.zoom.zmsg.message.adapter.ThreadBaseMessageAdapter;
import us.zoom.zmsg.message.send.Dispatcher2;
import us.zoom.zmsg.view.mm.MessageHolderHelper;
import us.zoom.zphone.zpbx.ptt.PttChannelLiveDetector;
import us.zoom.zphone.zpbx.ui.dialog.ZPhoneDialogHelper;
import us.zoom.zphone.zpbx.ui.menu.ZPhoneMenuHelper;
import us.zoom.zphone.zpbx.ui.p2t.PttHeadsetDetectDialog;
import us.zoom.zphone.zpbx.ui.p2t.PttHeadsetDetectDialog.ChannelListener;
import us.zoom.zphone.zpbx.ui.select.ZPhoneSelectHelper;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Set at construction and used only to pick the switch branch.
     */
    public final byte kind;
    /**
     * Handed to the chosen method after a cast: kind 0 expects a Runnable, kind 1 a List.
     */
    public final Object target;

    public DispatchRunnable5(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void run() {
        byte kind2 = this.kind;
        Object obj = this.target;
        switch (kind2) {
            case 0:
                Dispatcher2.runOnCurrentThread((Runnable) obj);
                return;
            case 1:
                BuddyManager.refresh((List) obj);
                return;
            case 2:
                ApmReporter.triggerScheduledRun((ApmReporter) obj);
                return;
            case 3:
                MessageHolderHelper.release((MessageHolderHelper) obj);
                return;
            case 4:
                ThreadBaseMessageAdapter.focusHolder((MessageViewHolder) obj);
                return;
            case 5:
                ChannelListener.resetPendingTest((PttHeadsetDetectDialog) obj);
                return;
            case 6:
                PttChannelLiveDetector.runTimeoutTask((PttChannelLiveDetector) obj);
                return;
            case 7:
                PanelDispatcher.runPendingDispatch((PanelDispatcher) obj);
                return;
            case 8:
                ComposeSelectionManager.restoreSelectionStatic((ComposeSelectionManager) obj);
                return;
            case 9:
                ZPhoneDialogHelper.dismiss((ZPhoneDialogHelper) obj);
                return;
            case 10:
                ZPhoneMenuHelper.clear((ZPhoneMenuHelper) obj);
                return;
            // Catches 11 and every byte value not listed above.
            default:
                ZPhoneSelectHelper.clear((ZPhoneSelectHelper) obj);
                return;
        }
    }
}
