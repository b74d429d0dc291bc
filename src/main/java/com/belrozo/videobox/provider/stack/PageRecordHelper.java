/*
 * Gives IMPageStack a string key for an activity, used to match records in bringToFront, and a way
 * to drop an element record by name from a group's window list.
 */
package com.belrozo.videobox.provider.stack;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageRecord;
import us.zoom.core.helper.LogHelper;

/**
 * Builds activity keys and removes element records from a window list.
 */
public final class PageRecordHelper {
    private static final String buildActivityKey(FragmentActivity fragmentActivity) {
        // The key joins the class name and the hex hash code, so an activity of class a.B with
        // hashCode 255 yields a.B:ff.
        return fragmentActivity.getClass().getName() + ":" + Integer.toHexString(fragmentActivity.hashCode());
    }

    public static final String getActivityKey(FragmentActivity activity) {
        return buildActivityKey(activity);
    }

    /**
     * Stops at the first record whose name matches, so later duplicates remain; no match leaves
     * the list unchanged.
     */
    private static final void removeRecordByName(List<PageRecord> windows, String name) {
        Iterator<PageRecord> it = windows.iterator();
        while (it.hasNext()) {
            PageRecord next = it.next();
            if (Intrinsics.areEqual(next.getName(), name)) {
                it.remove();
                LogHelper.info("MutableList<PageRecord>", "[remove] remove " + next);
                return;
            }
        }
    }

    public static final void removeRecord(List<PageRecord> collection, String name) {
        removeRecordByName(collection, name);
    }
}
