/*
 * An immutable value pairing conference instance info with a sender id. equals and hashCode cover
 * both fields. The static copy uses a two-bit mask to take fields from an existing instance, then
 * calls the instance copy, and toString gives a one-line log form.
 */
package us.zoom.aicplus.conf.data;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class RequestToEnableQueryMsgData {
    public static final int STABILITY = 8;
    private final ConfInstInfo confInstInfo;

    private final long senderId;

    public final long getSenderId() {
        return senderId;
    }

    @Override
    public int hashCode() {
        // Example: with a confInstInfo hash of 2 and senderId 5, Long.hashCode(5) is 5, so the
        // result is 2*31+5 = 67. A null confInstInfo throws NullPointerException here.
        int result = confInstInfo.hashCode();
        result = result * 31 + Long.hashCode(senderId);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestToEnableQueryMsgData)) {
            return false;
        }

        RequestToEnableQueryMsgData o = (RequestToEnableQueryMsgData) other;

        // areEqual treats two null infos as equal; any other mismatch makes the objects unequal.
        if (!Intrinsics.areEqual(this.confInstInfo, o.confInstInfo)) {
            return false;
        }

        return this.senderId == o.senderId;
    }

    public RequestToEnableQueryMsgData(final ConfInstInfo confInstInfo, final long senderId) {
        this.confInstInfo = confInstInfo;
        this.senderId = senderId;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static RequestToEnableQueryMsgData copy(RequestToEnableQueryMsgData original, ConfInstInfo confInstInfo, long senderId, int mask, Object obj) {
        // Example: mask 3 keeps both original fields, so the result equals the original but is a
        // separate object.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            senderId = original.senderId;
        }
        return original.copy(confInstInfo, senderId);
    }

    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    public final long component2() {
        return senderId;
    }

    public final RequestToEnableQueryMsgData copy(ConfInstInfo confInstInfo, long senderId) {
        return new RequestToEnableQueryMsgData(confInstInfo, senderId);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final long senderId = this.senderId;
        // The helper formats info, labels and senderId, and only the closing parenthesis is added
        // after it.
        return ListUtils.buildConfLogWithLong(
                confInstInfo,
                "OnReceiveRequestToEnableQueryMsgData(confInstInfo=",
                ", senderID=",
                senderId
        ) + ")";
    }

}
