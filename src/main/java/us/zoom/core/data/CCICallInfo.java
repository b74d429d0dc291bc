package us.zoom.core.data;

import androidx.annotation.Nullable;

/**
 * An incoming contact-center call as its push message announces it: the task it belongs to (its
 * task sid, which tells one call from another) and who calls.
 */
public class CCICallInfo {
    @Nullable
    private final String taskSid;
    @Nullable
    private final String from;

    public CCICallInfo(@Nullable String taskSid, @Nullable String from) {
        this.taskSid = taskSid;
        this.from = from;
    }

    @Nullable
    public String getTaskSid() {
        return taskSid;
    }

    @Nullable
    public String getFrom() {
        return from;
    }
}
