/*
 * An immutable value holding conference instance info, a request id string and a sender id. equals
 * compares all three fields and hashCode combines them in the same order, so equal objects hash
 * alike. The static copy takes fields from an existing instance where the mask bits are set and
 * passes the result to the instance copy. toString produces a one-line log description.
 */
package us.zoom.aicplus.conf.data;

import unnamed.DescriptionBuilder;
import kotlin.jvm.internal.Intrinsics;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class RequestToStartSummaryMsgData {
    public static final int STABILITY = 8;
    private final ConfInstInfo confInstInfo;

    private final String requestId;

    public final long getSenderId() {
        return senderId;
    }

    private final long senderId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequestToStartSummaryMsgData)) return false;
        RequestToStartSummaryMsgData other = (RequestToStartSummaryMsgData) obj;
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        // requestId may be null on both sides and still compare equal, since areEqual handles
        // null.
        if (!Intrinsics.areEqual(this.requestId, other.requestId)) return false;
        return this.senderId == other.senderId;
    }

    @Override
    public int hashCode() {
        // Combines as ((info*31)+requestId)*31+Long.hashCode(senderId); for example, hashes 1 and
        // 2 with senderId 3 give (31+2)*31+3 = 1026. Null info or requestId throws
        // NullPointerException.
        int hash = confInstInfo.hashCode();
        hash = hash * 31 + requestId.hashCode();
        return hash * 31 + Long.hashCode(senderId);
    }

    public RequestToStartSummaryMsgData(ConfInstInfo confInstInfo, String requestId, long senderId) {
        this.confInstInfo = confInstInfo;
        this.requestId = requestId;
        this.senderId = senderId;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static RequestToStartSummaryMsgData copy(RequestToStartSummaryMsgData original, ConfInstInfo confInstInfo, String requestId, long senderId, int mask, Object object) {
        // Bit 1 selects confInstInfo, bit 2 requestId and bit 4 senderId; mask 7 returns a copy
        // equal to the original.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            requestId = original.requestId;
        }
        if ((mask & 4) != 0) {
            senderId = original.senderId;
        }
        return original.copy(confInstInfo, requestId, senderId);
    }

    public final String getRequestId() {
        return requestId;
    }

    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    public final String component2() {
        return requestId;
    }

    public final long component3() {
        return senderId;
    }

    public final RequestToStartSummaryMsgData copy(ConfInstInfo confInstInfo, String requestId, long senderId) {
        return new RequestToStartSummaryMsgData(confInstInfo, requestId, senderId);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final String requestId = this.requestId;
        final long senderId = this.senderId;
        // The builder formats up to the senderID label; the sender id and the closing parenthesis
        // are concatenated afterwards.
        return DescriptionBuilder.buildDescription(
                confInstInfo,
                "OnReceiveRequestToStartSummaryMsgData(confInstInfo=",
                ", requestID=",
                requestId,
                ", senderID="
        ) + senderId
                + ")";
    }

}
