/*
 * Applies the current ThreadDestroyStrategy to the thread stack before IMPageStack pushes a newly
 * registered host page. The strategy lives in the single INSTANCE and is set through setStrategy.
 * executeStrategy reads it, finishes the activities of the records it removes or replaces, and
 * passes their names to recordReplacer so the caller can drop their groups. The stack is read
 * bottom-first, with the newest record last.
 */
package com.belrozo.videobox.provider.stack;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;

import kotlin.jvm.functions.Function1;

import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageRecord;
import us.zoom.core.helper.LogHelper;

/**
 * [PageStrategyValidate]
 * Validate the strategy-mode for a container and the process of executing the strategy
 *
 */
public final class PageStrategyExecutor {
    private static final String TAG = "PageStrategyValidate";
    public static final int DEFAULT_MODE = 0;
    public static final PageStrategyExecutor INSTANCE = new PageStrategyExecutor();

    /** The mode the container runs with; DEFAULT_MODE is the first mode, Duplicates. */
    private ThreadDestroyStrategy strategy = ThreadDestroyStrategy.values()[DEFAULT_MODE];

    private PageStrategyExecutor() {}

    /**
     * True from six records on, so with five the strategy still runs and the push that follows
     * makes six.
     */
    private final boolean isOversize(Queue<PageRecord> collection) {
        return collection.size() > 5;
    }

    /**
     * Under UniqueInstance no two names count as matching; otherwise names match by exact
     * equality, and a null name throws.
     */
    public final boolean matchesRecord(String pageA, String pageB) {
        pageA.getClass();
        pageB.getClass();
        if (strategy != ThreadDestroyStrategy.UniqueInstance) {
            return pageA.equals(pageB);
        }
        return false;
    }

    public final void setStrategy(ThreadDestroyStrategy strategyMode) {
        strategyMode.getClass();
        strategy = strategyMode;
    }

    /**
     * This is a core method which executes the strategy mode.
     */
    public final void executeStrategy(String name,
                                      FragmentActivity activity,
                                      LinkedList<PageRecord> stack,
                                      Function1<? super String, ?> recordReplacer) {
        name.getClass();
        activity.getClass();
        stack.getClass();
        // When oversize, the strategy is skipped. Only the oldest, bottom record is popped and
        // finished, and recordReplacer receives its name.
        if (isOversize(stack)) {
            LogHelper.debug(TAG, "[executeStrategy] oversize.", new Object[0]);
            PageRecord oldest = stack.pop();
            if (recordReplacer != null) {
                recordReplacer.invoke(oldest.getName());
            }
            if (oldest.getActivity().isDestroyed() || oldest.getActivity().isFinishing()) {
                return;
            }
            oldest.getActivity().finish();
            return;
        }
        LogHelper.info(TAG, ListUtils.concat("[executeStrategy] The cur strategy is ", strategy.name()));
        // Duplicates keeps every record, so the same page can appear several times in the stack.
        if (strategy == ThreadDestroyStrategy.Duplicates) {
            return;
        }
        // Every record is reported and its live activity finished, but this loop leaves the
        // entries in stack.
        if (strategy == ThreadDestroyStrategy.SingleInstance) {
            Iterator<PageRecord> it = stack.iterator();
            while (it.hasNext()) {
                PageRecord next = it.next();
                if (recordReplacer != null) {
                    recordReplacer.invoke(next.getName());
                }
                if (!next.getActivity().isDestroyed() && !next.getActivity().isFinishing()) {
                    next.getActivity().finish();
                }
            }
        } else {
            // Starting the iterator at size places it after the top record, so previous() returns
            // the newest record first.
            ListIterator<PageRecord> listIterator = stack.listIterator(stack.size());
            listIterator.getClass();
            // walk from the top of the stack to the latest record with the same name
            while (listIterator.hasPrevious()) {
                PageRecord record = listIterator.previous();
                if (!Intrinsics.areEqual(record.getName(), name)) {
                    continue;
                }
                // Only the newest matching record is handled because the loop breaks after the
                // switch; no match changes nothing.
                switch (strategy) {
                    case UniqueInstance:
                        if (recordReplacer != null) {
                            recordReplacer.invoke(record.getName());
                        }
                        if (!record.getActivity().isDestroyed() && !record.getActivity().isFinishing()) {
                            record.getActivity().finish();
                        }
                        listIterator.remove();
                        break;
                    // After the match is removed, next() walks the records above it: with stack
                    // A,B,C,D and name B, the records B, C and D are finished and removed, leaving
                    // A.
                    case UniqueInstanceAndViolentClearMiddleInstances:
                        if (recordReplacer != null) {
                            recordReplacer.invoke(record.getName());
                        }
                        if (!record.getActivity().isDestroyed() && !record.getActivity().isFinishing()) {
                            record.getActivity().finish();
                        }
                        listIterator.remove();
                        while (listIterator.hasNext()) {
                            PageRecord above = listIterator.next();
                            if (recordReplacer != null) {
                                recordReplacer.invoke(above.getName());
                            }
                            if (!above.getActivity().isDestroyed() && !above.getActivity().isFinishing()) {
                                above.getActivity().finish();
                            }
                            listIterator.remove();
                        }
                        break;
                    // Acts only when the match is the top record: name B on A,B removes B, while B
                    // on B,A removes nothing.
                    case SingleTop:
                        if (!listIterator.hasNext()) {
                            if(recordReplacer != null) {
                                recordReplacer.invoke(record.getName());
                            }
                            if (!record.getActivity().isDestroyed() && !record.getActivity().isFinishing()) {
                                record.getActivity().finish();
                            }
                            listIterator.remove();
                        }
                        break;
                    // UniqueInstanceAndBack reaches this branch and changes nothing.
                    default:
                        break;
                }
                break;
            }
            Iterator<PageRecord> it3 = stack.iterator();
            it3.getClass();
            while (stack.size() > 5 && it3.hasNext()) {
                it3.remove();
                it3.next();
            }
        }
    }
}
