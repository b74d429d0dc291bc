/*
 * Immutable value describing a merge of two calls: the call being merged into, the call being
 * added, a type code for each, and whether holding is needed. ISIPConferenceControllerAPI and
 * MergeCallParamMapper read it through the Value, ValueInt and ValueString getters, and several
 * getter pairs return the same field.
 */
package us.zoom.zphone.zpbx.conference;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MergeCallParamBean {
    public static final int $stable = 0;
    private final String addCallId;
    private final int addCallType;
    private final boolean isNeedHold;
    private final String mergeCallId;
    private final int mergeCallType;

    /**
     * Values are stored as given with no validation, so ids may be null or empty; addParticipant
     * in the controller is where empty ids are rejected.
     */
    public MergeCallParamBean(String mergeCallId, int mergeCallType, String addCallId, int addCallType, boolean isNeedHold) {
        this.mergeCallId = mergeCallId;
        this.mergeCallType = mergeCallType;
        this.addCallId = addCallId;
        this.addCallType = addCallType;
        this.isNeedHold = isNeedHold;
    }

    /**
     * getMergeCallTypeValue and getMergeCallTypeValueInt both return mergeCallType; the other
     * getter pairs in this class alias their fields the same way.
     */
    public final int getMergeCallTypeValue() {
        return this.mergeCallType;
    }

    public final String getAddCallIdValue() {
        return this.addCallId;
    }

    public final int getAddCallTypeValue() {
        return this.addCallType;
    }

    public final boolean isNeedHold() {
        return this.isNeedHold;
    }

    /**
     * Equality compares all five fields; the ids go through Intrinsics.areEqual, which treats two
     * null ids as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MergeCallParamBean)) {
            return false;
        }
        MergeCallParamBean mergeCallParamBean = (MergeCallParamBean) obj;
        if (!Intrinsics.areEqual(this.mergeCallId, mergeCallParamBean.mergeCallId)) {
            return false;
        }
        if (this.mergeCallType != mergeCallParamBean.mergeCallType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addCallId, mergeCallParamBean.addCallId)) {
            return false;
        }
        if (this.addCallType != mergeCallParamBean.addCallType) {
            return false;
        }
        return this.isNeedHold == mergeCallParamBean.isNeedHold;
    }

    public final String getAddCallIdValueString() {
        return this.addCallId;
    }

    public final int getAddCallTypeValueInt() {
        return this.addCallType;
    }

    public final String getMergeCallIdValue() {
        return this.mergeCallId;
    }

    @Override
    public int hashCode() {
        // The hash mixes all five fields that equals compares, so any field difference that equals
        // detects can also change the hash.
        return Boolean.hashCode(this.isNeedHold) + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.mergeCallId.hashCode() * 31, 31, this.mergeCallType), 31, this.addCallId), 31, this.addCallType);
    }

    public final int getMergeCallTypeValueInt() {
        return this.mergeCallType;
    }

    public final boolean isNeedHoldValue() {
        return this.isNeedHold;
    }

    @Override
    public String toString() {
        return "MergeCallParamBean(mergeCallId=" + this.mergeCallId + ", mergeCallType=" + this.mergeCallType + ", addCallId=" + this.addCallId + ", addCallType=" + this.addCallType + ", isNeedHold=" + this.isNeedHold + ')';
    }

    /**
     * Builds a new bean from the arguments alone; no value is taken from this instance.
     */
    public final MergeCallParamBean copy(String mergeCallId, int mergeCallType, String addCallId, int addCallType, boolean isNeedHold) {
        return new MergeCallParamBean(mergeCallId, mergeCallType, addCallId, addCallType, isNeedHold);
    }

    public final String getMergeCallId() {
        return this.mergeCallId;
    }
}
