/*
 * Holds parameters for opening a thread, or a message within it, in a chat session. Thread id,
 * server times, message id, group flag and source go to the ParamRequest.Params parent. This class
 * adds an optional anchor, buddy metadata, launch Intent, unread info and view options. The view
 * options scrollToBottom, visible, anchorEnabled and timeoutMillis can also be set later through
 * setters that return this for chaining. They start as false, true, false and 600.
 */
package us.zoom.zimmsg.navigation2.model;

import android.content.Intent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;


import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation2.SessionKey;
import us.zoom.zmsg.navigation2.base.request.ParamRequest;

public class SessionThreadRequest extends ParamRequest.Params<SessionKey> {
    /**
     * Starting timeoutMillis. It is replaced only when setTimeoutMillis receives zero or more, or
     * when subclass code assigns the field directly.
     */
    private static final long DEFAULT_DELAY = 600;
    @Nullable
    private MMContentMessageAnchorInfo anchorInfo;
    /**
     * Fields marked protected can be assigned directly by subclasses. For timeoutMillis this skips
     * the non-negative check in setTimeoutMillis.
     */
    protected boolean anchorEnabled;
    @Nullable
    private ZmBuddyMetaInfo buddyInfo;
    @Nullable
    private Intent intent;
    protected boolean scrollToBottom;
    protected long timeoutMillis = DEFAULT_DELAY;
    private boolean visible = true;
    private ThreadUnreadInfo unreadInfo;

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId) {
        // Passes server time 0 to the parent for the thread.
        super(sessionKey, threadId, 0L);
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @Nullable String threadId, @Nullable String messageId, long threadServerTime, boolean isGroup, @Nullable String source) {
        super(sessionKey, threadId, messageId, threadServerTime, isGroup, source);
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, @NonNull String messageId, boolean scrollToBottom, long threadServerTime, long messageServerTime, boolean isGroup) {
        // The parent receives messageId last, after both server times and isGroup, unlike the
        // order of this constructor's parameters.
        super(sessionKey, threadId, threadServerTime, messageServerTime, isGroup, messageId);
        this.scrollToBottom = scrollToBottom;
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, long threadServerTime) {
        // No thread id; the String cast selects the parent constructor that takes a String.
        super(sessionKey, (String) null, threadServerTime);
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, long threadServerTime, boolean isGroup) {
        super(sessionKey, threadId, threadServerTime, isGroup);
    }

    /**
     * The only constructor that sets buddyInfo and intent, and one of two that set unreadInfo.
     */
    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, long threadServerTime, boolean isGroup, @Nullable ZmBuddyMetaInfo buddyInfo, @Nullable Intent intent, @Nullable ThreadUnreadInfo unreadInfo) {
        super(sessionKey, threadId, threadServerTime, isGroup);
        this.buddyInfo = buddyInfo;
        this.intent = intent;
        this.unreadInfo = unreadInfo;
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, @NonNull String messageId, long threadServerTime, boolean isGroup) {
        super(sessionKey, threadId, messageId, threadServerTime, isGroup);
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, @NonNull String messageId, long threadServerTime, boolean isGroup, boolean anchorEnabled) {
        super(sessionKey, threadId, messageId, threadServerTime, isGroup);
        this.anchorEnabled = anchorEnabled;
    }

    public SessionThreadRequest(@NonNull SessionKey sessionKey, @NonNull String threadId, @NonNull String messageId, long threadServerTime, long messageServerTime, boolean isGroup, boolean anchorEnabled) {
        super(sessionKey, threadId, threadServerTime, messageServerTime, isGroup, messageId);
        this.anchorEnabled = anchorEnabled;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfo() {
        return this.buddyInfo;
    }

    @Nullable
    public ThreadUnreadInfo getUnreadInfo() {
        return this.unreadInfo;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Nullable
    public Intent getIntent() {
        return this.intent;
    }

    public SessionThreadRequest setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
        return this;
    }

    public SessionThreadRequest setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Nullable
    public MMContentMessageAnchorInfo getAnchorInfo() {
        return this.anchorInfo;
    }

    public boolean isAnchorEnabled() {
        return this.anchorEnabled;
    }

    /**
     * A negative value is ignored and the old value kept; for example, -1 on a new request leaves
     * 600, while 0 is stored.
     */
    public SessionThreadRequest setTimeoutMillis(long timeoutMillis) {
        if (timeoutMillis >= 0) {
            this.timeoutMillis = timeoutMillis;
        }
        return this;
    }

    public boolean isScrollToBottom() {
        return this.scrollToBottom;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public SessionThreadRequest setAnchorEnabled(boolean anchorEnabled) {
        this.anchorEnabled = anchorEnabled;
        return this;
    }

    /**
     * Thread id and thread server time are read from anchorInfo. A null session id in anchorInfo
     * throws a NullPointerException, so unreadInfo and anchorInfo are stored only when it is
     * present.
     */
    public SessionThreadRequest(@NonNull SessionKey sessionKey, boolean isGroup, @NonNull ThreadUnreadInfo unreadInfo, @NonNull MMContentMessageAnchorInfo anchorInfo) {
        super(sessionKey, anchorInfo.getThrId(), anchorInfo.getThrSvr(), isGroup);
        if (anchorInfo.getSessionId() != null) {
            this.unreadInfo = unreadInfo;
            this.anchorInfo = anchorInfo;
            return;
        }
        Intrinsics.throwJavaNpe("");
        throw null;
    }
}
