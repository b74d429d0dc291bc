package us.zoom.module.data.model;

/**
 * A user command of the meeting as the bridge carries it to other modules: the conference instance
 * type, the command, the user's node id, the command's value and whether more commands follow.
 */
public class UserCmdInfo {

    private final int confInstType;
    private final int cmd;
    private final long userId;
    private final int value;
    private final boolean hasMore;

    public UserCmdInfo(int confInstType, int cmd, long userId, int value, boolean hasMore) {
        this.confInstType = confInstType;
        this.cmd = cmd;
        this.userId = userId;
        this.value = value;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "UserCmdInfo{confInstType=" + confInstType + ", cmd=" + cmd + ", userId=" + userId + ", value=" + value
            + ", hasMore=" + hasMore + "}";
    }
}
