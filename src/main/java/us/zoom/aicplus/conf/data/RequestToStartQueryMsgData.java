/*
 * An immutable value holding conference instance info, a request id string and a sender id. equals
 * and hashCode cover all three fields in the same order. The static copy merges fields from an
 * existing instance chosen by bit mask, then delegates to the instance copy. toString renders the
 * fields as a single log line.
 */
package us.zoom.aicplus.conf.data;

import unnamed.DescriptionBuilder;
import kotlin.jvm.internal.Intrinsics;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class RequestToStartQueryMsgData {
    public static final int STABILITY = 8;
    private final ConfInstInfo confInstInfo;

    private final String reqId;

    public final long getSenderId() {
        return senderId;
    }

    private final long senderId;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequestToStartQueryMsgData)) return false;
        RequestToStartQueryMsgData other = (RequestToStartQueryMsgData) obj;
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        // Both reference fields are compared null-tolerantly through Intrinsics.areEqual before
        // the sender id check.
        if (!Intrinsics.areEqual(this.reqId, other.reqId)) return false;
        return this.senderId == other.senderId;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual 31 multiplier:
        // ((info*31)+reqId)*31+Long.hashCode(senderId). Calling hashCode directly means a null
        // info or reqId throws NullPointerException.
        int hash = confInstInfo.hashCode();
        hash = hash * 31 + reqId.hashCode();
        return hash * 31 + Long.hashCode(senderId);
    }

    public RequestToStartQueryMsgData(ConfInstInfo confInstInfo, String reqId, long senderId) {
        this.confInstInfo = confInstInfo;
        this.reqId = reqId;
        this.senderId = senderId;
    }


    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    public final String component2() {
        return reqId;
    }

    public final long component3() {
        return senderId;
    }

    public final String getReqId() {
        return reqId;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static RequestToStartQueryMsgData copy(RequestToStartQueryMsgData original, ConfInstInfo confInstInfo, String reqId, long senderId,
                                                  int mask, Object obj) {
        // Example: mask 2 keeps only the original reqId and uses the passed confInstInfo and
        // senderId; mask 6 would also keep senderId.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            reqId = original.reqId;
        }
        if ((mask & 4) != 0) {
            senderId = original.senderId;
        }
        return original.copy(confInstInfo, reqId, senderId);
    }

    public final RequestToStartQueryMsgData copy(ConfInstInfo confInstInfo, String reqId, long senderId) {
        return new RequestToStartQueryMsgData(confInstInfo, reqId, senderId);
    }


    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final String reqId = this.reqId;
        final long senderId = this.senderId;
        // DescriptionBuilder covers the info, reqId and their labels; senderId and the closing
        // parenthesis are appended after it.
        return DescriptionBuilder.buildDescription(
                confInstInfo,
                "OnReceiveRequestToStartQueryMsgData(confInstInfo=",
                ", reqId=",
                reqId,
                ", senderID="
        ) + senderId
                + ")";
    }


}
