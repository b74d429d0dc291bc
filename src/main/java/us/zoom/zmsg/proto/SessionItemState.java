/*
 * Observable state of one session row in a chat list: identity, flags, names, last-message text,
 * times, counters and display attributes. Every setter has the same shape. It returns at once if
 * the new value matches the current one; otherwise it passes its CHANGE_ code to setChanged and
 * only then stores the value. Strings and CharSequences are matched with TextUtils.equals, object
 * fields with Objects.equals, and primitives with ==. copyFrom overwrites every field without
 * reporting changes, and getItemId derives an id from eight of the fields.
 */
package us.zoom.zmsg.proto;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.Objects;

import us.zoom.zmsg.dataflow.ObservableModel;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public abstract class SessionItemState extends ObservableModel<String> {
    /**
     * The codes run from 0 to 50 without gaps. A setter reports exactly one code, and only when it
     * actually changes a value.
     */
    public static final int CHANGE_SESSION_ID = 0;
    public static final int CHANGE_PINNED = 1;
    public static final int CHANGE_ARCHIVED = 2;
    public static final int CHANGE_HAS_DRAFT = 3;
    public static final int CHANGE_EXPANDED = 4;
    public static final int CHANGE_SELECTED = 5;
    public static final int CHANGE_LOCKED = 6;
    public static final int CHANGE_BLOCKED = 7;
    public static final int CHANGE_ONLINE = 8;
    public static final int CHANGE_TYPING = 9;
    public static final int CHANGE_MUTED = 10;
    public static final int CHANGE_FAVORITE = 11;
    public static final int CHANGE_VISIBLE = 12;
    public static final int CHANGE_BUDDY_META_INFO = 13;
    public static final int CHANGE_TITLE = 14;
    public static final int CHANGE_SESSION_NAME = 15;
    public static final int CHANGE_MUC_NAME_LIST = 16;
    public static final int CHANGE_DRAFT_TEXT = 17;
    public static final int CHANGE_HAS_MENTION = 18;
    public static final int CHANGE_LAST_MESSAGE_TEXT = 19;
    public static final int CHANGE_LAST_MESSAGE_PREVIEW = 20;
    public static final int CHANGE_TIME_STAMP = 21;
    public static final int CHANGE_LAST_READ_TIME = 22;
    public static final int CHANGE_LAST_ACTIVE_TIME = 23;
    public static final int CHANGE_SUBTITLE = 24;
    public static final int CHANGE_SUMMARY = 25;
    public static final int CHANGE_MEMBER_COUNT = 26;
    public static final int CHANGE_ONLINE_COUNT = 27;
    public static final int CHANGE_PRIORITY = 28;
    public static final int CHANGE_SORT_ORDER = 29;
    public static final int CHANGE_REFRESHING = 30;
    public static final int CHANGE_LOADED = 31;
    public static final int CHANGE_PENDING_REMOVAL = 32;
    public static final int CHANGE_AVATAR_URL = 33;
    public static final int CHANGE_GROUP = 34;
    public static final int CHANGE_CHANNEL = 35;
    public static final int CHANGE_BOT = 36;
    public static final int CHANGE_BADGE_LEVEL = 37;
    public static final int CHANGE_PINNED_TOP = 38;
    public static final int CHANGE_SECRET = 39;
    public static final int CHANGE_COLOR_INDEX = 40;
    public static final int CHANGE_ICON_URL = 41;
    public static final int CHANGE_EXTERNAL = 42;
    public static final int CHANGE_READ_ONLY = 43;
    public static final int CHANGE_SILENT = 44;
    public static final int CHANGE_DELETED = 45;
    public static final int CHANGE_PINNED_AT = 46;
    public static final int CHANGE_SYNC_PENDING = 47;
    public static final int CHANGE_HIDDEN = 48;
    public static final int CHANGE_BADGE_COUNT = 49;
    /**
     * CHANGE_VIEW_TYPE is also returned by getViewType, which gives session rows view type 50 and
     * keeps them apart from SessionExtraState's 7.
     */
    public static final int CHANGE_VIEW_TYPE = 50;

    private String sessionId;
    private boolean pinned;
    private boolean archived;
    private boolean hasDraft;
    private boolean expanded;
    private boolean selected;
    private boolean locked;
    private boolean blocked;
    private boolean online;
    private boolean typing;
    private boolean muted;
    private boolean favorite;
    private boolean visible;
    private ZmBuddyMetaInfo buddyMetaInfo;
    private String title;
    private String sessionName;
    private IMProtos.MucNameList mucNameList;
    private String draftText;
    private boolean hasMention;
    /**
     * These CharSequence fields may carry styling, but the equality checks in their setters look
     * only at the characters.
     */
    private CharSequence lastMessageText;
    private CharSequence lastMessagePreview;
    private long timeStamp;
    private long lastReadTime;
    private long lastActiveTime;
    private CharSequence subtitle;
    private CharSequence summary;
    private int memberCount;
    private int onlineCount;
    private int priority;

    private int sortOrder;

    private boolean refreshing;
    private boolean loaded;
    private boolean pendingRemoval;
    private String avatarUrl;
    private boolean group;
    private boolean channel;
    private boolean bot;
    private int badgeLevel;
    private boolean pinnedTop;
    private boolean secret;

    private int colorIndex;
    private String iconUrl;
    private boolean external;
    private boolean readOnly;
    private boolean silent;
    private boolean deleted;
    private boolean temporary;

    private boolean syncPending;
    private boolean hidden;
    private int badgeCount;

    @Override
    public int getViewType() {
        return CHANGE_VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        // Objects.hash over the eight listed values, in this order. A boolean hashes to 1231 or
        // 1237 and a null subtitle to 0, and the int result is widened to long. Fields outside the
        // list, such as sessionId or title, never affect the id. So distinct sessions whose eight
        // values match get the same id, while updating any of the eight usually gives the row a
        // new id.
        return Objects.hash(
            muted, timeStamp, lastReadTime, lastActiveTime,
            subtitle, memberCount, onlineCount, priority
        );
    }

    /**
     * Assigns each field from other directly, bypassing the setters, so no change code is
     * reported. Object fields such as buddyMetaInfo, mucNameList and the CharSequences end up
     * shared by reference.
     */
    public void copyFrom(SessionItemState other) {
        sessionId = other.sessionId;
        pinned = other.pinned;
        archived = other.archived;
        hasDraft = other.hasDraft;
        expanded = other.expanded;
        selected = other.selected;
        locked = other.locked;
        blocked = other.blocked;
        online = other.online;
        typing = other.typing;
        muted = other.muted;
        favorite = other.favorite;
        visible = other.visible;
        buddyMetaInfo = other.buddyMetaInfo;
        title = other.title;
        sessionName = other.sessionName;
        mucNameList = other.mucNameList;
        draftText = other.draftText;
        hasMention = other.hasMention;
        lastMessageText = other.lastMessageText;
        lastMessagePreview = other.lastMessagePreview;
        timeStamp = other.timeStamp;
        lastReadTime = other.lastReadTime;
        lastActiveTime = other.lastActiveTime;
        subtitle = other.subtitle;
        summary = other.summary;
        memberCount = other.memberCount;
        onlineCount = other.onlineCount;
        priority = other.priority;
        sortOrder = other.sortOrder;
        refreshing = other.refreshing;
        loaded = other.loaded;
        pendingRemoval = other.pendingRemoval;
        avatarUrl = other.avatarUrl;
        group = other.group;
        channel = other.channel;
        bot = other.bot;
        badgeLevel = other.badgeLevel;
        pinnedTop = other.pinnedTop;
        secret = other.secret;
        colorIndex = other.colorIndex;
        iconUrl = other.iconUrl;
        external = other.external;
        readOnly = other.readOnly;
        silent = other.silent;
        deleted = other.deleted;
        temporary = other.temporary;
        syncPending = other.syncPending;
        hidden = other.hidden;
        badgeCount = other.badgeCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        // TextUtils.equals treats two nulls as equal but null and "" as different, so a change
        // from null to "" reports CHANGE_SESSION_ID.
        if (TextUtils.equals(this.sessionId, sessionId)) {
            return;
        }

        // The code is reported before the assignment, so anything run inside setChanged that reads
        // sessionId gets the old value. Moving the assignment above this call would hand it the
        // new one.
        setChanged(CHANGE_SESSION_ID);

        this.sessionId = sessionId;
    }

    /**
     * A call with the current value is a no-op and reports nothing; the same holds for every
     * boolean setter below.
     */
    public void setPinned(boolean pinned) {
        if (this.pinned == pinned) {
            return;
        }

        setChanged(CHANGE_PINNED);

        this.pinned = pinned;
    }

    public void setArchived(boolean archived) {
        if (this.archived == archived) {
            return;
        }

        setChanged(CHANGE_ARCHIVED);

        this.archived = archived;
    }

    /**
     * hasDraft is independent of draftText. Setting the draft text does not touch this flag, so
     * the two can disagree unless both are set.
     */
    public void setHasDraft(boolean hasDraft) {
        if (this.hasDraft == hasDraft) {
            return;
        }

        setChanged(CHANGE_HAS_DRAFT);

        this.hasDraft = hasDraft;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * expanded and selected are view flags, and neither feeds getItemId.
     */
    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }

        setChanged(CHANGE_EXPANDED);

        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }

        setChanged(CHANGE_SELECTED);

        this.selected = selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        if (this.locked == locked) {
            return;
        }

        setChanged(CHANGE_LOCKED);

        this.locked = locked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        if (this.blocked == blocked) {
            return;
        }

        setChanged(CHANGE_BLOCKED);

        this.blocked = blocked;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The parameter is named status, but it stores online and reports CHANGE_ONLINE.
     */
    public void setOnline(boolean status) {
        if (this.online == status) {
            return;
        }

        setChanged(CHANGE_ONLINE);

        this.online = status;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        if (this.typing == typing) {
            return;
        }

        setChanged(CHANGE_TYPING);

        this.typing = typing;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * muted is the only boolean that feeds getItemId, so toggling it usually changes the item id
     * as well.
     */
    public void setMuted(boolean muted) {
        if (this.muted == muted) {
            return;
        }

        setChanged(CHANGE_MUTED);

        this.muted = muted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        if (this.favorite == favorite) {
            return;
        }

        setChanged(CHANGE_FAVORITE);

        this.favorite = favorite;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }

        setChanged(CHANGE_VISIBLE);

        this.visible = visible;
    }

    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }

    public void setBuddyMetaInfo(ZmBuddyMetaInfo buddyMetaInfo) {
        // Delegates to ZmBuddyMetaInfo.equals on the current value. A change from null to
        // non-null, or back, always counts as a change.
        if (Objects.equals(this.buddyMetaInfo, buddyMetaInfo)) {
            return;
        }

        setChanged(CHANGE_BUDDY_META_INFO);

        this.buddyMetaInfo = buddyMetaInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (TextUtils.equals(this.title, title)) {
            return;
        }

        setChanged(CHANGE_TITLE);

        this.title = title;
    }

    public String getSessionName() {
        return sessionName;
    }

    /**
     * title and sessionName are separate strings with separate codes, 14 and 15; setting one
     * leaves the other as it was.
     */
    public void setSessionName(String sessionName) {
        if (TextUtils.equals(this.sessionName, sessionName)) {
            return;
        }

        setChanged(CHANGE_SESSION_NAME);

        this.sessionName = sessionName;
    }

    public IMProtos.MucNameList getMucNameList() {
        return mucNameList;
    }

    public void setMucNameList(IMProtos.MucNameList mucNameList) {
        // Null handling is the same as in setBuddyMetaInfo; whether two name lists match depends
        // on MucNameList.equals.
        if (Objects.equals(this.mucNameList, mucNameList)) {
            return;
        }

        setChanged(CHANGE_MUC_NAME_LIST);

        this.mucNameList = mucNameList;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        if (TextUtils.equals(this.draftText, draftText)) {
            return;
        }

        setChanged(CHANGE_DRAFT_TEXT);

        this.draftText = draftText;
    }

    /**
     * hasMention is set only through this method; nothing here derives it from lastMessageText.
     */
    public void setHasMention(boolean hasMention) {
        if (this.hasMention == hasMention) {
            return;
        }

        setChanged(CHANGE_HAS_MENTION);

        this.hasMention = hasMention;
    }

    public CharSequence getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(CharSequence lastMessageText) {
        // TextUtils.equals compares characters only. Passing text with the same characters but
        // different spans reports no CHANGE_LAST_MESSAGE_TEXT and keeps the old object.
        if (TextUtils.equals(this.lastMessageText, lastMessageText)) {
            return;
        }

        setChanged(CHANGE_LAST_MESSAGE_TEXT);

        this.lastMessageText = lastMessageText;
    }

    public CharSequence getLastMessagePreview() {
        return lastMessagePreview;
    }

    public void setLastMessagePreview(CharSequence lastMessagePreview) {
        // The same character-only check as in setLastMessageText applies here.
        if (TextUtils.equals(this.lastMessagePreview, lastMessagePreview)) {
            return;
        }

        setChanged(CHANGE_LAST_MESSAGE_PREVIEW);

        this.lastMessagePreview = lastMessagePreview;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        // The comparison is exact. timeStamp is one of the getItemId inputs, so a change here
        // usually changes the item id too.
        if (this.timeStamp == timeStamp) {
            return;
        }

        setChanged(CHANGE_TIME_STAMP);

        this.timeStamp = timeStamp;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    /**
     * Like timeStamp, both lastReadTime and lastActiveTime feed getItemId.
     */
    public void setLastReadTime(long lastReadTime) {
        if (this.lastReadTime == lastReadTime) {
            return;
        }

        setChanged(CHANGE_LAST_READ_TIME);

        this.lastReadTime = lastReadTime;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        if (this.lastActiveTime == lastActiveTime) {
            return;
        }

        setChanged(CHANGE_LAST_ACTIVE_TIME);

        this.lastActiveTime = lastActiveTime;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        // subtitle also feeds getItemId, which hashes the stored CharSequence object, while this
        // check compares characters. A same-text subtitle of another CharSequence type is
        // therefore not stored, and the id stays as it was.
        if (TextUtils.equals(this.subtitle, subtitle)) {
            return;
        }

        setChanged(CHANGE_SUBTITLE);

        this.subtitle = subtitle;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        // Unlike subtitle, summary is not part of getItemId.
        if (TextUtils.equals(this.summary, summary)) {
            return;
        }

        setChanged(CHANGE_SUMMARY);

        this.summary = summary;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * There is no range check, so negative counts are stored as given. memberCount and onlineCount
     * both feed getItemId, and nothing here keeps onlineCount at or below memberCount.
     */
    public void setMemberCount(int memberCount) {
        if (this.memberCount == memberCount) {
            return;
        }

        setChanged(CHANGE_MEMBER_COUNT);

        this.memberCount = memberCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        if (this.onlineCount == onlineCount) {
            return;
        }

        setChanged(CHANGE_ONLINE_COUNT);

        this.onlineCount = onlineCount;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * priority feeds getItemId, but sortOrder below does not, so a reorder alone keeps the item
     * id.
     */
    public void setPriority(int priority) {
        if (this.priority == priority) {
            return;
        }

        setChanged(CHANGE_PRIORITY);

        this.priority = priority;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        if (this.sortOrder == sortOrder) {
            return;
        }

        setChanged(CHANGE_SORT_ORDER);

        this.sortOrder = sortOrder;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }

        setChanged(CHANGE_REFRESHING);

        this.refreshing = refreshing;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        if (this.loaded == loaded) {
            return;
        }

        setChanged(CHANGE_LOADED);

        this.loaded = loaded;
    }

    public boolean isPendingRemoval() {
        return pendingRemoval;
    }

    /**
     * pendingRemoval, refreshing and loaded do not feed getItemId, and copyFrom copies them like
     * any other field.
     */
    public void setPendingRemoval(boolean pendingRemoval) {
        if (this.pendingRemoval == pendingRemoval) {
            return;
        }

        setChanged(CHANGE_PENDING_REMOVAL);

        this.pendingRemoval = pendingRemoval;
    }

    public boolean isSyncPending() {
        return syncPending;
    }

    /**
     * This reports code 47 even though the setter sits between pendingRemoval and avatarUrl; codes
     * follow the constant table, not the order of the methods.
     */
    public void setSyncPending(boolean syncPending) {
        if (this.syncPending == syncPending) {
            return;
        }

        setChanged(CHANGE_SYNC_PENDING);

        this.syncPending = syncPending;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        // The URL string is compared with TextUtils.equals and is neither parsed nor validated, so
        // any text, including "", is stored.
        if (TextUtils.equals(this.avatarUrl, avatarUrl)) {
            return;
        }

        setChanged(CHANGE_AVATAR_URL);

        this.avatarUrl = avatarUrl;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        if (this.group == group) {
            return;
        }

        setChanged(CHANGE_GROUP);

        this.group = group;
    }

    public boolean isChannel() {
        return channel;
    }

    public void setChannel(boolean channel) {
        if (this.channel == channel) {
            return;
        }

        setChanged(CHANGE_CHANNEL);

        this.channel = channel;
    }

    public boolean isBot() {
        return bot;
    }

    public void setBot(boolean bot) {
        if (this.bot == bot) {
            return;
        }

        setChanged(CHANGE_BOT);

        this.bot = bot;
    }

    public int getBadgeLevel() {
        return badgeLevel;
    }

    /**
     * Any int is accepted. badgeLevel and badgeCount are separate fields with separate codes, 37
     * and 49.
     */
    public void setBadgeLevel(int badgeLevel) {
        if (this.badgeLevel == badgeLevel) {
            return;
        }

        setChanged(CHANGE_BADGE_LEVEL);

        this.badgeLevel = badgeLevel;
    }

    public boolean isPinnedTop() {
        return pinnedTop;
    }

    public void setPinnedTop(boolean pinnedTop) {
        if (this.pinnedTop == pinnedTop) {
            return;
        }

        setChanged(CHANGE_PINNED_TOP);

        this.pinnedTop = pinnedTop;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        if (this.secret == secret) {
            return;
        }

        setChanged(CHANGE_SECRET);

        this.secret = secret;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /**
     * The index is stored as given, with no bounds check against any palette.
     */
    public void setColorIndex(int colorIndex) {
        if (this.colorIndex == colorIndex) {
            return;
        }

        setChanged(CHANGE_COLOR_INDEX);

        this.colorIndex = colorIndex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        // iconUrl is separate from avatarUrl, and changing one never reports the other's code.
        if (TextUtils.equals(this.iconUrl, iconUrl)) {
            return;
        }

        setChanged(CHANGE_ICON_URL);

        this.iconUrl = iconUrl;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        if (this.external == external) {
            return;
        }

        setChanged(CHANGE_EXTERNAL);

        this.external = external;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        if (this.readOnly == readOnly) {
            return;
        }

        setChanged(CHANGE_READ_ONLY);

        this.readOnly = readOnly;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        if (this.temporary == temporary) {
            return;
        }

        setChanged(CHANGE_PINNED_AT);

        this.temporary = temporary;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * silent is independent of muted and, unlike muted, does not feed getItemId.
     */
    public void setSilent(boolean silent) {
        if (this.silent == silent) {
            return;
        }

        setChanged(CHANGE_SILENT);

        this.silent = silent;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Setting deleted leaves hidden, visible and pendingRemoval untouched, since each flag reports
     * only its own code.
     */
    public void setDeleted(boolean deleted) {
        if (this.deleted == deleted) {
            return;
        }

        setChanged(CHANGE_DELETED);

        this.deleted = deleted;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        if (this.hidden == hidden) {
            return;
        }

        setChanged(CHANGE_HIDDEN);

        this.hidden = hidden;
    }

    /**
     * Reads the flag set by setHasDraft. Like hasMention below, it is named without the is prefix.
     */
    public boolean hasDraft() {
        return hasDraft;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean hasMention() {
        return hasMention;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * badgeCount is not part of getItemId, so a badge update keeps the item id and shows up only
     * through CHANGE_BADGE_COUNT.
     */
    public void setBadgeCount(int badgeCount) {
        if (this.badgeCount == badgeCount) {
            return;
        }

        setChanged(CHANGE_BADGE_COUNT);

        this.badgeCount = badgeCount;
    }
}
