/*
 * Attaches a FastScrollBar to a RecyclerView only when both are non-null and share the same parent
 * view. Otherwise it logs an error, or does nothing when either is null.
 */
package com.belrozo.videobox.scroller;

import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;

public final class SmartScrollBarHelper {

    private static final String TAG = "SmartScrollBarCompat";

    public static final void attachScrollBar(@Nullable RecyclerView recyclerView, @Nullable FastScrollBar smartScrollBar) {
        if (smartScrollBar != null && recyclerView != null)  {
            ViewParent parent = recyclerView.getParent();
            // Intrinsics.areEqual compares with equals and treats two nulls as equal, so two views
            // that both have no parent also pass this check.
            if (Intrinsics.areEqual(parent, smartScrollBar.getParent())) {
                smartScrollBar.attachRecyclerView(recyclerView);
            } else {
                LogHelper.e(TAG, "recyclerView" + recyclerView + "'s parent is equal to the smartScrollBar" + smartScrollBar + "'s");
            }
        }

    }

    /**
     * Exposes the log tag used for errors here.
     */
    public static final String getTag() {
        return TAG;
    }
}
