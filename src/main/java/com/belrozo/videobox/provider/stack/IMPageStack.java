/*
 * Tracks pages in groups on top of a stack of host pages, and finishes their activities when
 * groups are replaced or removed. registerRecordGroup pushes a host record onto threadStack and
 * creates its group, first letting PageStrategyExecutor trim the stack with unregisterGroup as its
 * callback. recordElement and unrecordElement then add or remove element pages in the group of the
 * top host. The three static collections are shared by every call. A group must be registered
 * before elements are recorded, otherwise the calls only log a warning.
 */
package com.belrozo.videobox.provider.stack;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageRecord;
import us.zoom.bridge.core.interfaces.service.PageWindowManager.PageStack;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;

public final class IMPageStack {
    public static final IMPageStack INSTANCE = new IMPageStack();
    private static final String TAG = "IMPageStack";
    /**
     * Host records in registration order, with the last element as the top; recordElement and
     * unrecordElement use the top to find the current group.
     */
    private static final LinkedList<PageRecord> threadStack = new LinkedList<>();
    /**
     * Host record for each registered group name; a later registration of the same name by another
     * activity overwrites the entry.
     */
    private static final HashMap<String, PageRecord> recordsByName = new HashMap<>();
    /**
     * Group for each name, holding the host record and the list of element pages recorded on top
     * of it.
     */
    private static final HashMap<String, PageStack> groupsByName = new HashMap<>();
    public static final int MAX_SIZE = 8;

    private IMPageStack() {
    }

    /**
     * Sets the strategy on the shared PageStrategyExecutor, so it applies to every later
     * registerRecordGroup call; a null mode throws.
     */
    public final void applyStrategy(ThreadDestroyStrategy
                                            strategyMode) {
        strategyMode.getClass();
        PageStrategyExecutor.INSTANCE.setStrategy(strategyMode);
    }

    /**
     * Moves the record of the given activity to the top of the thread page stack.
     */
    private final void bringToFront(FragmentActivity fragmentActivity) {
        Integer valueOf;
        String activityKey = PageRecordHelper.getActivityKey((FragmentActivity) fragmentActivity);
        Iterator<PageRecord> it = threadStack.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                int index = i + 1;
                PageRecord record = it.next();
                // A record matches by activity key (class name plus hex hash code) or by identity,
                // and only the first match counted from the bottom is moved.
                if (Intrinsics.areEqual(PageRecordHelper.getActivityKey(record.getActivity()), activityKey) || record.getActivity() == fragmentActivity) {
                    valueOf = Integer.valueOf(i);
                    break;
                }
                i = index;
            } else {
                valueOf = -1;
                break;
            }
        }
        if (valueOf > -1) {
            LinkedList<PageRecord> linkedList = threadStack;
            // remove(int) takes the record out and add appends it, so [A,B,C] with B's activity
            // becomes [A,C,B].
            linkedList.add(linkedList.remove(valueOf.intValue()));
        }
    }

    /**
     * Finishes every live activity held in the windows, the host records and the thread stack,
     * then empties all three collections; activities already finishing or destroyed are only
     * dropped.
     */
    public final void clearAll() {
        Iterator<PageStack> it = groupsByName.values().iterator();
        while (it.hasNext()) {
            List<PageRecord> windows = it.next().getWindows();
            for (PageRecord next : windows) {
                if (!next.getActivity().isFinishing() && !next.getActivity().isDestroyed()) {
                    next.getActivity().finish();
                }
            }
            windows.clear();
        }
        groupsByName.clear();
        for (PageRecord next2 : recordsByName.values()) {
            if (!next2.getActivity().isFinishing() && !next2.getActivity().isDestroyed()) {
                next2.getActivity().finish();
            }
        }
        recordsByName.clear();
        LinkedList<PageRecord> linkedList = threadStack;
        for (PageRecord next3 : linkedList) {
            if (!next3.getActivity().isFinishing() && !next3.getActivity().isDestroyed()) {
                next3.getActivity().finish();
            }
        }
        linkedList.clear();
    }

    /**
     * Only switches the strategy to UniqueInstance; existing records stay untouched until the next
     * registration runs the strategy.
     */
    public final void clearUniqueInstances() {
        applyStrategy(ThreadDestroyStrategy.UniqueInstance);
    }

    /**
     * Recording and registering are skipped on tablets, while unrecordElement and
     * unregisterRecordGroup have no such check.
     */
    private final boolean isNotTablet() {
        return !ZmDeviceUtils.isTabletNew();
    }

    /**
     * Record the page in the window list of the group on top of the thread page stack.
     * Nothing is recorded if there is no thread page in the page stack.
     */
    public final void recordElement(String name, FragmentActivity fragmentActivity) {
        name.getClass();
        fragmentActivity.getClass();
        if (!isNotTablet()) {
            return;
        }
        if (name.length() == 0) {
            LogHelper.warn(TAG, "[recordElement] name cannot be empty!");
        } else if (threadStack.isEmpty()) {
            LogHelper.warn(TAG, "[recordElement] there is no any thread page entered by you at present.");
        } else {
            // The element always joins the group of the newest thread record, not a group chosen
            // by the caller.
            String name2 = threadStack.getLast().getName();
            if (recordsByName.get(name2) == null) {
                LogHelper.warn(TAG, "[recordElement] please call the method \"registerRecord\" before the cur method invokes.");
            } else if (groupsByName.get(name2) == null) {
                LogHelper.warn(TAG, "[recordElement] please call the method \"registerRecord\" before the cur method invokes[group].");
            } else {
                List<PageRecord> windows = groupsByName.get(name2).getWindows();
                windows.add(new PageRecord(name, fragmentActivity));
            }
        }
    }

    /**
     * Entry to register the page grouping to isolate tasks.
     */
    public final void registerRecordGroup(String structName, FragmentActivity activity) {
        structName.getClass();
        activity.getClass();
        if (!isNotTablet()) {
            return;
        }
        if (structName.length() == 0) {
            LogHelper.warn(TAG, "[registerRecordGroup] name cannot be empty!");
            return;
        }
        if (recordsByName.get(structName) != null && recordsByName.get(structName).getActivity() == activity) {
            LogHelper.warn(TAG, "[registerRecordGroup] " + structName + " has been registered. Don't register it again!");
            // On a repeat registration by the same activity the existing record is moved to the
            // top, and no new record is added. Another activity under this name meets the strategy.
            bringToFront(activity);
            return;
        }
        LinkedList<PageRecord> linkedList = threadStack;
        if (!linkedList.isEmpty()) {
            LogHelper.info(TAG, "[registerRecordGroup] starts to adjust the thread warehouse.");
            // The strategy runs before the new record is stored, so callbacks for a name equal to
            // structName still find the previous host in the maps. The callback passes false so
            // that unregisterGroup leaves threadStack to the executor, which is iterating and
            // editing that list itself.
            PageStrategyExecutor.INSTANCE.executeStrategy(structName, activity, linkedList, groupName -> {
                INSTANCE.unregisterGroup(groupName, false);
                return Unit.INSTANCE;
            });
            LogHelper.info(TAG, "[registerRecordGroup] ends adjusting.");
        }
        // When a different activity registers an existing structName, both map entries are
        // replaced, while the older record stays in threadStack unless the strategy removed it.
        PageRecord record = new PageRecord(structName, activity);
        groupsByName.put(structName, new PageStack(structName, record));
        linkedList.add(record);
        recordsByName.put(structName, record);
    }

    /**
     * Public removal also drops the host from threadStack, unlike the strategy callback.
     */
    public final void unregisterRecordGroup(String name) {
        name.getClass();
        unregisterGroup(name, true);
    }

    private final void unregisterGroup(String name, boolean z) {
        int i;
        if (name.length() == 0) {
            LogHelper.warn(TAG, "[unregisterRecordGroup] name cannot be empty!");
            return;
        }
        LinkedList<PageRecord> linkedList = threadStack;
        // With no thread page left, clearAll finishes and drops any groups and records still held.
        if (linkedList.isEmpty()) {
            clearAll();
            LogHelper.warn(TAG, "[unregisterRecordGroup] there is no any thread page entered by you at present.");
        } else if (recordsByName.get(name) == null) {
            LogHelper.warn(TAG, "[unregisterRecordGroup] " + name + " has not been registered.");
        } else if (groupsByName.get(name) == null) {
            LogHelper.warn(TAG, "[unregisterRecordGroup] " + name + " has not been registered[group].");
        } else {
            // Every live element activity is finished and the window list emptied before the host
            // itself is finished.
            for (PageRecord record : groupsByName.get(name).getWindows()) {
                if (record.getActivity().isFinishing() || record.getActivity().isDestroyed()) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i == 0) {
                    record.getActivity().finish();
                }
            }
            groupsByName.get(name).getWindows().clear();
            if (z) {
                // This removes this group's host entry from threadStack, wherever it sits.
                linkedList.remove(recordsByName.get(name));
            }
            groupsByName.remove(name);
            PageRecord remove = recordsByName.remove(name);
            if (remove != null && !remove.getActivity().isFinishing() && !remove.getActivity().isDestroyed()) {
                remove.getActivity().finish();
            }
        }
    }

    /**
     * Mirrors recordElement: removes only the first element with this name from the top group's
     * windows, and also runs on tablets.
     */
    public final void unrecordElement(String name, FragmentActivity fragmentActivity) {
        name.getClass();
        fragmentActivity.getClass();
        if (name.length() == 0) {
            LogHelper.warn(TAG, "[unrecordElement] name cannot be empty!");
        } else if (threadStack.isEmpty()) {
            LogHelper.warn(TAG, "[unrecordElement] there is no any thread page entered by you at present.");
        } else {
            String name2 = threadStack.getLast().getName();
            if (recordsByName.get(name2) == null) {
                LogHelper.warn(TAG, "[unrecordElement] please call the method \"registerRecord\" before the cur method invokes.");
            } else if (groupsByName.get(name2) == null) {
                LogHelper.warn(TAG, "[unrecordElement] please call the method \"registerRecord\" before the cur method invokes[group].");
            } else {
                List<PageRecord> windows = groupsByName.get(name2).getWindows();
                PageRecordHelper.removeRecord(windows, name);
            }
        }
    }

    /**
     * Finishes the group's live windows and host activity and drops both map entries, but leaves
     * the host's entry in threadStack; an unregistered name changes nothing.
     */
    private final void removeRecord(String str) {
        int i;
        if (str.length() == 0) {
            LogHelper.warn(TAG, "[registerRecordGroup] name cannot be empty!");
        } else if (recordsByName.get(str) == null) {
        } else {
            LogHelper.info(TAG, "[removeRecord] start to remove record.");
            PageStack group = groupsByName.get(str);
            if (group != null) {
                if (!Intrinsics.areEqual(group.getName(), str)) {
                    group = null;
                }
                if (group != null) {
                    for (PageRecord record : group.getWindows()) {
                        if (!record.getActivity().isDestroyed() && !record.getActivity().isFinishing()) {
                            i = 0;
                        } else {
                            i = 1;
                        }
                        if (i == 0) {
                            LogHelper.info(TAG, "[removeRecord] removed record[name=" + record.getName() + ",activity=" + record.getActivity() + ']');
                            record.getActivity().finish();
                        }
                    }
                    group.getWindows().clear();
                    if (!group.getRecord().getActivity().isDestroyed() && !group.getRecord().getActivity().isFinishing()) {
                        LogHelper.info(TAG, "[removeRecord] " +
                                "removed host record[name=" +
                                group.getRecord().getName() +
                                ",activity=" +
                                group.getRecord().getActivity() +
                                ']');
                        group.getRecord().getActivity().finish();
                    }
                }
            }
            groupsByName.remove(str);
            recordsByName.remove(str);
        }
    }
}
