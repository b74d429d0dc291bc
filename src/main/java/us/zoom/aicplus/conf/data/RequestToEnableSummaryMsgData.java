/*
 * An immutable value holding conference instance info and a sender id. equals and hashCode are
 * consistent over both fields. The static copy lets a bit mask decide which fields come from an
 * existing instance before the instance copy constructs the result. toString renders a one-line
 * log string.
 */
package us.zoom.aicplus.conf.data;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class RequestToEnableSummaryMsgData {
    public static final int STABILITY = 8;
    private final ConfInstInfo confInstInfo;
    private final long senderId;

    public RequestToEnableSummaryMsgData(ConfInstInfo confInstInfo, long senderID) {
        this.confInstInfo = confInstInfo;
        this.senderId = senderID;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static RequestToEnableSummaryMsgData copy(RequestToEnableSummaryMsgData original, ConfInstInfo confInstInfo, long senderID,
                                                     int mask, Object object) {
        // Example: mask 0 takes every argument, so the result is simply a new instance built from
        // the passed confInstInfo and senderID.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            senderID = original.senderId;
        }
        return original.copy(confInstInfo, senderID);
    }

    public final long getSenderId() {
        return senderId;
    }

    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    public final long component2() {
        return senderId;
    }

    public final RequestToEnableSummaryMsgData copy(ConfInstInfo confInstInfo, long senderID) {
        return new RequestToEnableSummaryMsgData(confInstInfo, senderID);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequestToEnableSummaryMsgData)) return false;
        RequestToEnableSummaryMsgData other = (RequestToEnableSummaryMsgData) obj;
        // The info is compared null-tolerantly; senderId must match exactly.
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        return this.senderId == other.senderId;
    }

    @Override
    public int hashCode() {
        // A null confInstInfo throws NullPointerException. Example: with an info hash of 1 and
        // senderId -1, Long.hashCode(-1) XORs all-ones halves to 0, giving 1*31+0 = 31.
        int hash = confInstInfo.hashCode();
        return hash * 31 + Long.hashCode(senderId);
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final long senderId = this.senderId;
        // The helper formats everything up to senderId; the closing parenthesis is added here.
        return ListUtils.buildConfLogWithLong(
                confInstInfo,
                "OnReceiveRequestToEnableSummaryMsgData(confInstInfo=",
                ", senderID=",
                senderId
        ) + ")";
    }

}
