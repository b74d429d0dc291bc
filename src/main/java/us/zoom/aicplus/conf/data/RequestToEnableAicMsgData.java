/*
 * An immutable value holding conference instance info, a sender id and a long AIC option. equals
 * and hashCode cover all three fields. The static copy uses a bit mask to pick which fields come
 * from an existing instance and passes the merged values to the instance copy. toString builds a
 * one-line log description.
 */
package us.zoom.aicplus.conf.data;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LogFormat;
import unnamed.ListUtils;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class RequestToEnableAicMsgData {
    public static final int STABILITY = 8;
    private final long aicOption;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequestToEnableAicMsgData)) return false;
        RequestToEnableAicMsgData other = (RequestToEnableAicMsgData) obj;
        // confInstInfo is compared null-tolerantly through Intrinsics.areEqual; the two longs are
        // compared with ==.
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        if (this.senderId != other.senderId) return false;
        return this.aicOption == other.aicOption;
    }

    @Override
    public int hashCode() {
        // A null confInstInfo throws NullPointerException here, even though equals accepts it.
        int hash = confInstInfo.hashCode();
        // senderId goes through LogFormat.hashLong with the running hash times 31; aicOption is
        // added last as its Long hash, the XOR of its upper and lower 32 bits.
        hash = LogFormat.hashLong(hash * 31, 31, senderId);
        return hash + Long.hashCode(aicOption);
    }

    public RequestToEnableAicMsgData(ConfInstInfo confInstInfo, long senderID, long aicOption) {
        this.confInstInfo = confInstInfo;
        this.senderId = senderID;
        this.aicOption = aicOption;
    }

    private final ConfInstInfo confInstInfo;

    public final long getSenderId() {
        return senderId;
    }

    private final long senderId;

    public final long getAicOption() {
        return aicOption;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static RequestToEnableAicMsgData copy(RequestToEnableAicMsgData original, ConfInstInfo confInstInfo, long senderID, long aicOption, int mask, Object object) {
        // Example: mask 6 (bits 2 and 4) keeps the original senderId and aicOption and takes
        // confInstInfo from the argument.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            senderID = original.senderId;
        }
        if ((mask & 4) != 0) {
            aicOption = original.aicOption;
        }
        return original.copy(confInstInfo, senderID, aicOption);
    }


    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    public final long component2() {
        return senderId;
    }

    public final long component3() {
        return aicOption;
    }

    public final RequestToEnableAicMsgData copy(ConfInstInfo confInstInfo, long senderID, long aicOption) {
        return new RequestToEnableAicMsgData(confInstInfo, senderID, aicOption);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final long senderId = this.senderId;
        final long aicOption = this.aicOption;
        // ListUtils.buildConfLogWithLong formats the info, labels and senderId; aicOption and the
        // closing parenthesis are appended here.
        return ListUtils.buildConfLogWithLong(
                confInstInfo,
                "OnReceiveRequestToEnableAICMsgData(confInstInfo=",
                ", senderID=",
                senderId
        )
                + ", aicOption=" + aicOption + ")";
    }

}
