package us.zoom.zmsg.view.adapter.composeBox.ops;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * What a compose box option is checked against: the option's type, the chat (its session id,
 * whether it is a group chat, the contact of a one-to-one chat), whether the chat is restricted,
 * and whether the option is to be shown whatever the policies say.
 */
public class ShortcutsContext {
    private final int optType;
    @Nullable
    private final String sessionId;
    private final boolean group;
    @Nullable
    private final ZmBuddyMetaInfo buddy;
    private final boolean restricted;
    private final boolean forceEnabled;

    public ShortcutsContext(int optType, @Nullable String sessionId, boolean group, @Nullable ZmBuddyMetaInfo buddy,
            boolean restricted, boolean forceEnabled) {
        this.optType = optType;
        this.sessionId = sessionId;
        this.group = group;
        this.buddy = buddy;
        this.restricted = restricted;
        this.forceEnabled = forceEnabled;
    }

    public int getOptType() {
        return optType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddy() {
        return buddy;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isForceEnabled() {
        return forceEnabled;
    }
}
