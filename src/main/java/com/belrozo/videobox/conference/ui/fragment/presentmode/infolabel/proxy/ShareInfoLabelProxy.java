/*
 * Holds the info label's shared state, three strings and a toolbar flag, and pushes each change to
 * registered ShareInfoLabelListener objects. Each setter compares the new value with the stored
 * one and returns early when they match. Otherwise it stores the value, wraps it in a notifier
 * object and hands that to notifyListeners, which applies it to every listener in registration
 * order. The content callback is only stored and returned here, never invoked.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ShareInfoLabelProxy {
    public static final int STABLE_VERSION = 8;

    private Function0 contentCallback;
    private final List<ShareInfoLabelListener> listeners = new ArrayList<>();
    private String pausedInfoContent;
    private String shareUserInfoContent;
    private boolean toolbarVisibility;
    private String waitingInfoContent;

    /**
     * Duplicates are ignored, so a listener added twice is still notified once per change. The
     * contains check makes each add linear in the number of listeners.
     */
    public final void addListener(ShareInfoLabelListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(ShareInfoLabelListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Walks the live list, so adding or removing listeners from inside a callback would trip the
     * ArrayList iterator's ConcurrentModificationException check.
     */
    private final void notifyListeners(Function1 b) {
        Iterator<ShareInfoLabelListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            b.invoke(it.next());
        }
    }

    public final String getShareUserInfoContent() {
        return this.shareUserInfoContent;
    }

    public final void setShareUserInfoContent(String value) {
        // Listeners are not notified when Intrinsics.areEqual(old, new) is true. The waiting and paused setters
        // use the same check, and null is accepted as a value.
        if (!Intrinsics.areEqual(this.shareUserInfoContent, value)) {
            this.shareUserInfoContent = value;
            // The field is set before listeners run, so a listener that reads
            // getShareUserInfoContent already sees the new value.
            notifyListeners(new ShareUserInfoContentNotifier(value));
        }
    }

    public final String getWaitingInfoContent() {
        return this.waitingInfoContent;
    }

    public final void setWaitingInfoContent(String value) {
        if (!Intrinsics.areEqual(this.waitingInfoContent, value)) {
            this.waitingInfoContent = value;
            notifyListeners(new WaitingInfoContentNotifier(value));
        }
    }

    public final String getPausedInfoContent() {
        return this.pausedInfoContent;
    }

    public final void setPausedInfoContent(String value) {
        if (!Intrinsics.areEqual(this.pausedInfoContent, value)) {
            this.pausedInfoContent = value;
            notifyListeners(new PausedInfoContentNotifier(value));
        }
    }

    public final boolean getToolbarVisibility() {
        return this.toolbarVisibility;
    }

    public final void setToolbarVisibility(boolean value) {
        // This is a plain boolean comparison, and the field starts false. Calling
        // setToolbarVisibility(false) on a fresh proxy therefore notifies no one, while calling it
        // with true notifies every listener once.
        if (this.toolbarVisibility != value) {
            this.toolbarVisibility = value;
            notifyListeners(new ToolbarVisibilityNotifier(value));
        }
    }

    public final Function0 getContentCallback() {
        return this.contentCallback;
    }

    public final void setContentCallback(Function0 callback) {
        this.contentCallback = callback;
    }
}
