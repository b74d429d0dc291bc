package us.zoom.core.data;

import androidx.annotation.Nullable;

/**
 * An incoming contact-center call as its push message announces it: the task it belongs to (its
 * task sid, which tells one call from another) and who calls. A push's JSON body is read into it
 * by field name (action, e123, task); the push strategy then fills in the rest from the task.
 */
public class CCICallInfo {
    @Nullable
    private String taskSid;
    @Nullable
    private String from;
    /** What the push asks: incoming_call or cancel_call. */
    @Nullable
    private String action;
    /** The caller's number in E.123 form. */
    @Nullable
    private String e123;
    @Nullable
    private Task task;
    @Nullable
    private String payload;
    @Nullable
    private String toQueue;
    @Nullable
    private String fromName;
    @Nullable
    private String fromLocation;
    private boolean fromPush;

    /** The contact center task the call is for: its reservation and its attributes (a JSON string). */
    public static class Task {
        @Nullable
        private String reservation_id;
        @Nullable
        private String attributes;

        @Nullable
        public String getReservation_id() {
            return reservation_id;
        }

        @Nullable
        public String getAttributes() {
            return attributes;
        }
    }

    public CCICallInfo(@Nullable String taskSid, @Nullable String from) {
        this.taskSid = taskSid;
        this.from = from;
    }

    @Nullable
    public String getTaskSid() {
        return taskSid;
    }

    public void setTaskSid(@Nullable String taskSid) {
        this.taskSid = taskSid;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    @Nullable
    public String getAction() {
        return action;
    }

    @Nullable
    public String getE123() {
        return e123;
    }

    @Nullable
    public Task getTask() {
        return task;
    }

    /** The push's body as it came (with the time it was received). */
    public void setPayload(@Nullable String payload) {
        this.payload = payload;
    }

    /** The queue the call came through. */
    @Nullable
    public String getToQueue() {
        return toQueue;
    }

    public void setToQueue(@Nullable String toQueue) {
        this.toQueue = toQueue;
    }

    /** The caller's name, as the customer gave it. */
    @Nullable
    public String getFromName() {
        return fromName;
    }

    public void setFromName(@Nullable String fromName) {
        this.fromName = fromName;
    }

    public void setFromLocation(@Nullable String fromLocation) {
        this.fromLocation = fromLocation;
    }

    /** The call came by push (not from the contact center page itself). */
    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }
}
