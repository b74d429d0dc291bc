/*
 * Serves two roles. The four-argument constructor builds an item-click listener that sends sender
 * info, a flag and a list to one of three fragment handlers chosen by kind. The three-argument
 * constructor builds a result mapper that resends a request when a task result equals 402. The
 * casts in each method assume the matching constructor was used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;

public final class FaxHistoryClickListener implements AdapterListener, ResultMapper {
    public final Object payload;
    public final Object extra;
    public final boolean enabled;
    public final byte kind;

    @Override
    public final void onItemClick(View view, int position) {
        switch (this.kind) {
            // Kinds 0 and 1 each have their own handler, and every other kind goes to the history
            // fragment's menu handler.
            case 0: {
                ZmBuddyMetaInfo sender = (ZmBuddyMetaInfo) payload;
                List menu = (List) extra;
                FaxDetailsFragment.onVipGroupItemClick(sender, enabled, menu, view, position);
                break;
            }

            case 1: {
                ZmBuddyMetaInfo sender = (ZmBuddyMetaInfo) payload;
                List menu = (List) extra;
                PBXFaxHistoryFragment.onVipItemClick(sender, enabled, menu, view, position);
                return;
            }

            default: {
                ZmBuddyMetaInfo sender = (ZmBuddyMetaInfo) payload;
                List message = (List) extra;
                PhonePBXHistoryNewFragment.onVipMenuItem(sender, enabled, message, view, position);
            }
        }
    }

    @Override
    public final Object mapResult(TaskResult result) {
        Context context = (Context) payload;
        Intent params = (Intent) extra;
        // The result must hold an Integer. Any value other than 402 is returned unchanged, without
        // a resend.
        if (((Integer) result.getResult()).intValue() != 402) {
            return result;
        }
        // The same context, intent and flag are used for the resend, and a continuation and an
        // error handler are chained onto the new task.
        return ActionModeCallbackWrapper.resendRequest(context, params, enabled)
                .continueWith(new TaskContinuation((byte) 1), new TaskErrorHandler((byte) 18));
    }

    public FaxHistoryClickListener(Context context, Intent intent, boolean flag) {
        this.payload = context;
        this.extra = intent;
        this.enabled = flag;
        // Kind 3 matters only if onItemClick is called, where it falls to the default case.
        this.kind = (byte) 3;
    }

    public FaxHistoryClickListener(ZmBuddyMetaInfo meta, boolean flag, List list, byte kind) {
        this.kind = kind;
        this.payload = meta;
        this.enabled = flag;
        this.extra = list;
    }
}
