/*
 * Holds the parameters of a request about a chat session identified by a SessionKey. These are
 * display flags (active, expanded, hidden, enabled, pinned), an optional title, label, launch
 * Intent and buddy metadata, and a start time. Each constructor sets a different subset, and
 * fields it leaves out keep Java defaults: false, 0 or null. After construction only expanded and
 * pinned can change, through setters that return this for chaining.
 */
package us.zoom.zimmsg.navigation2.model;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation2.SessionKey;
import us.zoom.zmsg.navigation2.base.request.RequestBase;

public class SessionChatRequest extends RequestBase.BaseParams<SessionKey> {
    private boolean active;
    @Nullable
    private ZmBuddyMetaInfo buddyInfo;
    private boolean enabled;
    @Nullable
    private Intent intent;
    private boolean pinned;
    private long startTime;
    @Nullable
    private String title;
    private boolean expanded;
    private boolean hidden;
    @Nullable
    private String label = null;

    /**
     * Sets every field except startTime, pinned and label, which stay at 0, false and null.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey, boolean active, @Nullable String title, @Nullable Intent intent, boolean expanded, boolean hidden, @Nullable ZmBuddyMetaInfo buddyInfo, boolean enabled) {
        super(sessionKey);
        this.active = active;
        this.intent = intent;
        this.expanded = expanded;
        this.hidden = hidden;
        this.buddyInfo = buddyInfo;
        this.enabled = enabled;
        this.title = title;
    }

    /**
     * Only active is set; title, intent and buddy info stay null and every other flag is false.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey, boolean active) {
        super(sessionKey);
        this.active = active;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfo() {
        return this.buddyInfo;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    @Nullable
    public Intent getIntent() {
        return this.intent;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * For a session with a known title and start time. Intent, buddy info and label stay null, and
     * hidden and enabled stay false.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey, boolean active, @Nullable String title, long startTime, boolean expanded) {
        super(sessionKey);
        this.active = active;
        this.title = title;
        this.startTime = startTime;
        this.expanded = expanded;
    }

    /**
     * Same as the eight-argument form plus a label; startTime stays 0.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey, boolean active, @Nullable String title, @Nullable Intent intent, boolean expanded, boolean hidden, @Nullable ZmBuddyMetaInfo buddyInfo, boolean enabled, @Nullable String label) {
        super(sessionKey);
        this.active = active;
        this.intent = intent;
        this.expanded = expanded;
        this.hidden = hidden;
        this.buddyInfo = buddyInfo;
        this.enabled = enabled;
        this.title = title;
        this.label = label;
    }

    public SessionChatRequest setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * No constructor sets pinned, so this setter is the only way to make it true.
     */
    public SessionChatRequest setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    /**
     * Takes startTime between hidden and buddyInfo; label stays null here.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey, boolean active, @Nullable String title, @Nullable Intent intent, boolean expanded, boolean hidden, long startTime, @Nullable ZmBuddyMetaInfo buddyInfo, boolean enabled) {
        super(sessionKey);
        this.active = active;
        this.intent = intent;
        this.expanded = expanded;
        this.hidden = hidden;
        this.title = title;
        this.startTime = startTime;
        this.label = this.label;
        this.buddyInfo = buddyInfo;
        this.enabled = enabled;
    }

    /**
     * Only the key; every flag is false, startTime is 0 and every reference is null.
     */
    public SessionChatRequest(@NonNull SessionKey sessionKey) {
        super(sessionKey);
    }
}
