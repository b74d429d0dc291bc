/*
 * An immutable value holding conference instance info, a request id, a sender id and an int
 * expected setting. equals and hashCode cover all four fields. The static copy uses a bit mask to
 * choose which fields come from an existing instance, then hands off to the instance copy, which
 * builds a new object. toString renders every field as a one-line log string.
 */
package us.zoom.aicplus.conf.data;

import unnamed.DescriptionBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogFormat;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class ChangeQueryPrivilegeSettingMsgData {
    public static final int STABILITY = 8;
    private final int expectSetting;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChangeQueryPrivilegeSettingMsgData)) return false;
        ChangeQueryPrivilegeSettingMsgData other = (ChangeQueryPrivilegeSettingMsgData) obj;
        // Intrinsics.areEqual lets the reference fields be null on both sides; the primitive
        // fields below are compared with ==.
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        if (!Intrinsics.areEqual(this.reqId, other.reqId)) return false;
        if (this.senderId != other.senderId) return false;
        return this.expectSetting == other.expectSetting;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on confInstInfo and reqId directly, so a null in either throws
        // NullPointerException here.
        int hash = confInstInfo.hashCode();
        hash = hash * 31 + reqId.hashCode();
        // LogFormat.hashLong receives the running hash times 31, the multiplier 31 and senderId;
        // expectSetting is then added as its own int value, since Integer.hashCode returns the int
        // unchanged.
        hash = LogFormat.hashLong(hash * 31, 31, senderId);
        return hash + Integer.hashCode(expectSetting);
    }

    public ChangeQueryPrivilegeSettingMsgData(ConfInstInfo confInstInfo, String reqId, long senderId, int expectSetting) {
        this.confInstInfo = confInstInfo;
        this.reqId = reqId;
        this.senderId = senderId;
        this.expectSetting = expectSetting;
    }

    private final ConfInstInfo confInstInfo;

    private final String reqId;

    private final long senderId;

    // Each bit set in mask takes that field from the original instead of the argument
    public static ChangeQueryPrivilegeSettingMsgData copy(ChangeQueryPrivilegeSettingMsgData original, ConfInstInfo confInstInfo, String reqId, long senderId, int expectSetting, int mask, Object object) {
        // Example: mask 5 (bits 1 and 4) keeps the original confInstInfo and senderId and uses the
        // passed reqId and expectSetting; mask 15 gives a copy equal to the original.
        if ((mask & 1) != 0) {
            confInstInfo = original.confInstInfo;
        }
        if ((mask & 2) != 0) {
            reqId = original.reqId;
        }
        if ((mask & 4) != 0) {
            senderId = original.senderId;
        }
        if ((mask & 8) != 0) {
            expectSetting = original.expectSetting;
        }
        // The passed values have already been replaced where the mask asked, so the instance copy
        // only has to construct the result.
        return original.copy(confInstInfo, reqId, senderId, expectSetting);
    }

    public final String getReqId() {
        return reqId;
    }

    public final long getSenderId() {
        return senderId;
    }

    public final int getExpectSetting() {
        return expectSetting;
    }


    public final ConfInstInfo getConfInstInfo() {
        return confInstInfo;
    }

    /**
     * The component accessors return the fields by constructor position, from component1
     * (confInstInfo) to component4 (expectSetting).
     */
    public final String component2() {
        return reqId;
    }

    public final long component3() {
        return senderId;
    }

    public final int component4() {
        return expectSetting;
    }

    public final ChangeQueryPrivilegeSettingMsgData copy(ConfInstInfo confInstInfo, String reqId, long senderId, int expectSetting) {
        return new ChangeQueryPrivilegeSettingMsgData(confInstInfo, reqId, senderId, expectSetting);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final String reqId = this.reqId;
        final long senderId = this.senderId;
        final int expectSetting = this.expectSetting;
        // DescriptionBuilder formats confInstInfo, the labels and reqId; senderId, expectSetting
        // and the closing parenthesis are appended after it.
        return DescriptionBuilder.buildDescription(
                confInstInfo,
                "OnReceiveChangeQueryPrivilegeSettingReqMsgData(confInstInfo=",
                ", reqId=",
                reqId,
                ", senderID="
        ) + senderId
                + ", expectSetting=" + expectSetting + ")";
    }
}
