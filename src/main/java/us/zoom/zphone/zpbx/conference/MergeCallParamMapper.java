/*
 * Converts MergeCallParamBean to and from MergeCallParamProto field by field, so a bean with
 * non-null ids sent through toProto and read back with fromProto keeps all five values.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class MergeCallParamMapper {
    /**
     * Protobuf setters throw NullPointerException on null, so both call ids must be non-null here.
     */
    public static final PhoneProtos.MergeCallParamProto toProto(MergeCallParamBean mergeCallParamBean) {
        return PhoneProtos.MergeCallParamProto.newBuilder().setAddCallId(mergeCallParamBean.getAddCallIdValueString()).setMergeCallId(mergeCallParamBean.getMergeCallIdValue()).setAddCallType(mergeCallParamBean.getAddCallTypeValueInt()).setMergeCallType(mergeCallParamBean.getMergeCallTypeValueInt()).setIsNeedHold(mergeCallParamBean.isNeedHoldValue()).build();
    }

    public static final MergeCallParamBean fromProto(PhoneProtos.MergeCallParamProto mergeCallParamProto) {
        String mergeCallId = mergeCallParamProto.getMergeCallId();
        int mergeCallType = mergeCallParamProto.getMergeCallType();
        String addCallId = mergeCallParamProto.getAddCallId();
        return new MergeCallParamBean(mergeCallId, mergeCallType, addCallId, mergeCallParamProto.getAddCallType(), mergeCallParamProto.getIsNeedHold());
    }
}
