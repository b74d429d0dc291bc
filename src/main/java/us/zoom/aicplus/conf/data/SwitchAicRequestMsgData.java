/*
 * An immutable value holding conference instance info, a request id, a sender id, a long AIC
 * option and an int switch action. equals compares all five fields and hashCode folds them in
 * constructor order. The static copy reads a five-bit mask to decide which fields come from an
 * existing instance, then delegates to the instance copy. toString renders every field on one log
 * line.
 */
package us.zoom.aicplus.conf.data;

import unnamed.DescriptionBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogFormat;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class SwitchAicRequestMsgData {
    public static final int STABILITY = 8;
    private final long aicOption;

    private final int switchAction;

    @Override
    public int hashCode() {
        // Folds the fields in constructor order: info and reqId with the multiplier 31, senderId
        // and aicOption through LogFormat.hashLong, then adds switchAction as its own int value. A
        // null info or reqId throws NullPointerException.
        int hash = confInstInfo.hashCode();
        hash = hash * 31 + reqId.hashCode();
        hash = LogFormat.hashLong(hash * 31, 31, senderId);
        // This call takes the value returned by the senderId step as its starting hash, so
        // changing the order of these steps changes every hash.
        hash = LogFormat.hashLong(hash, 31, aicOption);
        return hash + Integer.hashCode(switchAction);
    }

    public SwitchAicRequestMsgData(ConfInstInfo confInstInfo, String reqId, long senderId, long aicOption, int switchAction) {
        this.confInstInfo = confInstInfo;
        this.reqId = reqId;
        this.senderId = senderId;
        this.aicOption = aicOption;
        this.switchAction = switchAction;
    }

    // Each bit set in mask takes that field from the original instead of the argument
    public static SwitchAicRequestMsgData copy(SwitchAicRequestMsgData original, ConfInstInfo confInstInfo, String reqId, long senderId, long aicOption, int switchAction,
                                               int mask, Object object) {
        // The bits map to constructor order: 1 info, 2 reqId, 4 senderId, 8 aicOption, 16
        // switchAction. Example: mask 24 keeps the original aicOption and switchAction and takes
        // the other three from the arguments.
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
            aicOption = original.aicOption;
        }
        if ((mask & 16) != 0) {
            switchAction = original.switchAction;
        }
        return original.copy(confInstInfo, reqId, senderId, aicOption, switchAction);
    }

    public final String getReqId() {
        return reqId;
    }

    private final ConfInstInfo confInstInfo;

    private final String reqId;

    public final long getSenderId() {
        return senderId;
    }

    public final long getAicOption() {
        return aicOption;
    }

    public final int getSwitchAction() {
        return switchAction;
    }

    private final long senderId;

    /**
     * component1 through component5 return the fields by constructor position; component4 is
     * aicOption and component5 is switchAction.
     */
    public final long component4() {
        return aicOption;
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

    public final int component5() {
        return switchAction;
    }

    public final SwitchAicRequestMsgData copy(ConfInstInfo confInstInfo, String reqId, long senderId, long aicOption, int switchAction) {
        return new SwitchAicRequestMsgData(confInstInfo, reqId, senderId, aicOption, switchAction);
    }

    public final ConfInstInfo component1() {
        return confInstInfo;
    }

    @Override
    public String toString() {
        final ConfInstInfo confInstInfo = this.confInstInfo;
        final String reqId = this.reqId;
        final long senderId = this.senderId;
        final long aicOption = this.aicOption;
        final int switchAction = this.switchAction;
        // DescriptionBuilder formats info and reqId under the label requestID; senderId,
        // aicOption, switchAction and the closing parenthesis are appended in that order.
        return DescriptionBuilder.buildDescription(
                confInstInfo,
                "OnReceiveSwitchAICRequestMsgData(confInstInfo=",
                ", requestID=",
                reqId,
                ", senderID="
        ) + senderId
                + ", aicOption=" + aicOption + ", switchAction=" + switchAction + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SwitchAicRequestMsgData)) return false;
        SwitchAicRequestMsgData other = (SwitchAicRequestMsgData) obj;
        // The two reference fields are compared null-tolerantly first, then the three primitives
        // are compared with ==.
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) return false;
        if (!Intrinsics.areEqual(this.reqId, other.reqId)) return false;
        if (this.senderId != other.senderId) return false;
        if (this.aicOption != other.aicOption) return false;
        return this.switchAction == other.switchAction;
    }


}
