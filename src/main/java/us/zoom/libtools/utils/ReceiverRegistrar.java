/*
 * Wraps Context.registerReceiver so callers need not branch on the platform level. When
 * ZmOsUtils.isAtLeastU is true, the overload taking an int flags argument is used; otherwise the
 * flagless one is. Each method returns whatever registerReceiver returns.
 */
package us.zoom.libtools.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class ReceiverRegistrar {

    public static Intent registerReceiverWithPermission(Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            String broadcastPermission,
            Handler scheduler) {
        if (ZmOsUtils.isAtLeastU()) {
            // Flag value 2 is passed along with the permission and handler; below that level only
            // the permission and handler are used.
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, 2);
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    /**
     * @see  Context#registerReceiver(BroadcastReceiver, IntentFilter)
     * */
    public static Intent registerReceiver(Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiverWithExport(Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            boolean isRForOIVersion) {
        if (ZmOsUtils.isAtLeastU()) {
            // isRForOIVersion selects flag 2 when true and 4 when false. Older levels get no flag
            // at all, so the choice has no effect there.
            return context.registerReceiver(receiver, filter, isRForOIVersion ? 2: 4);
        }
        return context.registerReceiver(receiver, filter);
    }

    /**
     * @see  Context#registerReceiver(BroadcastReceiver, IntentFilter)
     */
    public static Intent registerReceiverCompat(Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        if (ZmOsUtils.isAtLeastU()) {
            // Behaves the same as registerReceiverWithExport with isRForOIVersion set to true.
            return context.registerReceiver(receiver, filter, 2);
        }
        return context.registerReceiver(receiver, filter);
    }
}
