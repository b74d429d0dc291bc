/*
 * Holds the state of one ring-out session identified by its session id. updateFromStatus copies
 * duration, status and end reason from a status message only when the message's session id
 * matches, and stamps the start time when status 100 arrives. equals and hashCode use only the
 * session id.
 */
package us.zoom.zphone.client;

import android.os.SystemClock;

import com.belrozo.videobox.ptapp.PhoneProtos;

import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RingOutData {

    public static final int VERSION = 8;
    private long ringStartTime;
    private String sessionId;
    private int durationTime;
    private int ringOutStatus;
    private int endReason;

    public RingOutData(String sessionId) {
        this.sessionId = sessionId;
        // -1 marks that no end reason has been received yet.
        this.endReason = -1;
    }

    public final void updateFromStatus(PhoneProtos.RingOutStatus status) {
        // A status for another session is ignored.
        if (Intrinsics.areEqual(status.getRingOutParam().getSessionId(), this.sessionId)) {
            this.durationTime = status.getDurationTime();
            this.ringOutStatus = status.getRingOutStatus();
            this.endReason = status.getEndReason();
            // elapsedRealtime is monotonic and ignores wall-clock changes. Each status 100 update
            // restarts the timer.
            if (status.getRingOutStatus() == 100) {
                this.ringStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public final void setSessionId(String str) {
        this.sessionId = str;
    }

    public final void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public final int getDurationTime() {
        return this.durationTime;
    }

    public final String getSessionKey() {
        return this.sessionId;
    }

    @Override
    public boolean equals(Object obj) {
        // An empty or null id is never equal to anything, not even to the same object.
        return (obj instanceof RingOutData) && !(this.sessionId == null
                || this.sessionId.length() == 0) && Intrinsics.areEqual(this.sessionId, ((RingOutData) obj).sessionId);
    }

    public final long getRingStartTime() {
        return ringStartTime;
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals; it dereferences sessionId, so the id must be non-null
        // here.
        return this.sessionId.hashCode();
    }

    @Override
    public String toString() {
        return ListUtils.concat("RingOutData(sessionId=", sessionId, ")");
    }

    /**
     * When bit 0 of i is set, the source's own session id is used. Example: i=1 with any str
     * copies with ringOutData's id.
     */
    public static RingOutData copyForSession(RingOutData ringOutData, String str, int i,
                                                                  Object obj) {
        if ((i & 1) != 0) {
            str = ringOutData.sessionId;
        }
        return ringOutData.copyForSession(str);
    }

    /**
     * Only the id is carried over; duration, status and start time start at zero and endReason at
     * -1.
     */
    public final RingOutData copyForSession(String sessionId) {
        return new RingOutData(sessionId);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final int getRingOutStatus() {
        return this.ringOutStatus;
    }

    public final void setRingStartTime(long j) {
        this.ringStartTime = j;
    }

    public final int getEndReason() {
        return this.endReason;
    }

    public final void setRingOutStatus(int ringOutStatus) {
        this.ringOutStatus = ringOutStatus;
    }

    public final void setEndReason(int endReason) {
        this.endReason = endReason;
    }
}
