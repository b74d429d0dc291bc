/*
 * Observable per-session model holding extra display flags plus the app and segment keys of a chat
 * item. Each setter returns at once when the new value equals the current one. Otherwise it
 * reports its CHANGE_ code through setChanged and only then stores the value, so during setChanged
 * the field still holds the old value. copyFrom bulk-copies the state without reporting any
 * change.
 */
package us.zoom.zmsg.proto;

import java.util.Objects;

import us.zoom.zmsg.dataflow.ObservableModel;

public abstract class SessionExtraState extends ObservableModel<String> {
    public static final int CHANGE_ENABLED = 0;
    public static final int CHANGE_ALLOW_EDIT = 1;
    public static final int CHANGE_SHOW_AVATAR = 2;
    public static final int CHANGE_ALLOW_REPLY = 3;
    public static final int CHANGE_SHOW_PREVIEW = 4;
    public static final int CHANGE_APP_KEY = 5;
    public static final int CHANGE_SEGMENT_KEY = 6;
    public static final int CHANGE_VIEW_TYPE = 7;

    private boolean enabled;
    private boolean allowEdit;
    private boolean showAvatar;
    private boolean allowReply;
    private boolean showPreview;
    private ChatItemDiff.ChatAppKey appKey;
    private ChatItemDiff.SegmentKey segmentKey;

    @Override
    public int getViewType() {
        // CHANGE_VIEW_TYPE doubles as the view type, which is 7 for this model.
        return CHANGE_VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        // The inherited hashCode is widened to long, so a negative int stays negative.
        return super.hashCode();
    }

    /**
     * Keys are copied by reference, so both states then share the same ChatAppKey and SegmentKey
     * objects, and addSegment on one shows through the other. No change codes are reported.
     */
    public void copyFrom(SessionExtraState other) {
        enabled = other.enabled;
        allowEdit = other.allowEdit;
        showAvatar = other.showAvatar;
        allowReply = other.allowReply;
        showPreview = other.showPreview;
        appKey = other.appKey;
        segmentKey = other.segmentKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }

        setChanged(CHANGE_ENABLED);

        this.enabled = enabled;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        if (this.allowEdit == allowEdit) {
            return;
        }

        setChanged(CHANGE_ALLOW_EDIT);

        this.allowEdit = allowEdit;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        if (this.showAvatar == showAvatar) {
            return;
        }

        setChanged(CHANGE_SHOW_AVATAR);

        this.showAvatar = showAvatar;
    }

    public boolean isAllowReply() {
        return allowReply;
    }

    public void setAllowReply(boolean allowReply) {
        if (this.allowReply == allowReply) {
            return;
        }

        setChanged(CHANGE_ALLOW_REPLY);

        this.allowReply = allowReply;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public void setShowPreview(boolean showPreview) {
        if (this.showPreview == showPreview) {
            return;
        }

        setChanged(CHANGE_SHOW_PREVIEW);

        this.showPreview = showPreview;
    }

    public ChatItemDiff.ChatAppKey getAppKey() {
        return appKey;
    }

    public void setAppKey(ChatItemDiff.ChatAppKey appKey) {
        // This calls the old key's equals, which compares built key strings. A change from null to
        // a key, or from a key to null, counts as a change; two nulls do not.
        if (Objects.equals(this.appKey, appKey)) {
            return;
        }

        setChanged(CHANGE_APP_KEY);

        this.appKey = appKey;
    }

    public ChatItemDiff.SegmentKey getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(ChatItemDiff.SegmentKey segmentKey) {
        // SegmentKey.equals compares sizes first, then segment text and cache flags, so a freshly
        // built key differs after an emoji becomes cached and CHANGE_SEGMENT_KEY is reported.
        if (Objects.equals(this.segmentKey, segmentKey)) {
            return;
        }

        setChanged(CHANGE_SEGMENT_KEY);

        this.segmentKey = segmentKey;
    }
}
