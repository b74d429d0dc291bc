package us.zoom.zmsg.msgapp.model;

/**
 * A shared space as its list shows it: its id and name, the unread messages in its channels, whether
 * one of them mentions the user (or everyone), failed to send or is muted, and whether the space is new.
 */
public class SharedSpaceItem {
    private final String id;
    private String name;
    private int unreadCount;
    private boolean unread;
    private boolean atMe;
    private boolean atMePlus;
    private boolean errorMessage;
    private boolean muted;
    private boolean isNew;

    public SharedSpaceItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Sets the unread count; a count above 0 also marks the space unread. */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        this.unread = unread || unreadCount > 0;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public void setAtMe(boolean atMe) {
        this.atMe = atMe;
    }

    public boolean isAtMePlus() {
        return atMePlus;
    }

    public void setAtMePlus(boolean atMePlus) {
        this.atMePlus = atMePlus;
    }

    public boolean hasErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(boolean errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
