package us.zoom.zmsg.model;

/**
 * The instant-meeting settings of a channel whose owner is in another account, as the channel's
 * info reports them: the largest member count allowed (0: no limit) and who may start one
 * (0 = everyone, 1 = only the owner and admins, 2 = nobody).
 */
public class ThreadInfo {
    private final int memberLimit;
    private final int accessLevel;

    public ThreadInfo(int memberLimit, int accessLevel) {
        this.memberLimit = memberLimit;
        this.accessLevel = accessLevel;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public int getAccessLevel() {
        return accessLevel;
    }
}
