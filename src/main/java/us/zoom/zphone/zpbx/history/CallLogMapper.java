/*
 * Turns call log protos into CallHistoryItem objects, one at a time or as a whole list. toCallLog
 * reads the proto's fields in the positional order the CallHistoryItem constructor expects. It
 * hands nested messages to their own mappers: CallLogEntityMapper for parties, BillingHourMapper
 * for billing hours, and the recording and emergency-info beans for those sub-messages.
 * toCallLogList applies toCallLog to each element.
 */
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;
import us.zoom.zphone.zpbx.ui.billing.bean.BillingHourMapper;

public final class CallLogMapper {

    public static final CallHistoryItem toCallLog(PhoneProtos.CmmCallLogProto cmmCallLogProto) {
        // The optional party messages (from, to, operator, receptionist, and the status caller and
        // callee) and the billing hour are checked with hasX and become null when absent, so
        // consumers must handle null there. Recording, D911Ex and the belong-ex flags are
        // converted without a presence check, and getCallStatusInfo is read directly, so those
        // paths get the proto's default message when the field is unset. The argument order must
        // track the CallHistoryItem constructor exactly.
        return new CallHistoryItem(cmmCallLogProto.getId(), cmmCallLogProto.getCallId(), cmmCallLogProto.getCallType(), cmmCallLogProto.getConnectType(), cmmCallLogProto.getStartTime(), cmmCallLogProto.getDuration(), cmmCallLogProto.getIsInbound(), cmmCallLogProto.getEvent(), cmmCallLogProto.getResult(), cmmCallLogProto.hasFrom() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getFrom()) : null, cmmCallLogProto.hasTo() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getTo()) : null, cmmCallLogProto.hasOperatorInfo() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getOperatorInfo()) : null, CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(cmmCallLogProto.getRecording()), cmmCallLogProto.getRecordingType(), cmmCallLogProto.getRecordingId(), cmmCallLogProto.getVoicemailId(), cmmCallLogProto.getSpam(), cmmCallLogProto.getDeleted(), cmmCallLogProto.getDeleteTime(), cmmCallLogProto.getAttestLevel(), cmmCallLogProto.getResultReason(), cmmCallLogProto.getOptions(), cmmCallLogProto.getAllowPlayRecording(), cmmCallLogProto.getAllowDownloadRecording(), cmmCallLogProto.getVersion(), CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(cmmCallLogProto.getD911Ex()), cmmCallLogProto.getCallSummaryId(), cmmCallLogProto.getCallSummaryState(), cmmCallLogProto.getIsTrash(), cmmCallLogProto.getIsMissedCall(), cmmCallLogProto.getIsEnableFxo(), cmmCallLogProto.getIsRestrictedCall(), cmmCallLogProto.getIsThreatCall(), cmmCallLogProto.getIsE2Ee(), cmmCallLogProto.getIsEmergencyCall(), cmmCallLogProto.getIsNormalCall(), cmmCallLogProto.getIsParkCall(), cmmCallLogProto.getIsMonitorCall(), cmmCallLogProto.getIsSla(), cmmCallLogProto.getIsSlg(), cmmCallLogProto.getIsDeletePending(), cmmCallLogProto.getIsSupportLocation(), new CallLogBelongFlags(cmmCallLogProto.getEnumBelongEx()), cmmCallLogProto.getIsDraftExist(), cmmCallLogProto.getIsZraCall(), cmmCallLogProto.getBlockType(), cmmCallLogProto.hasCmmBillingHour() ? BillingHourMapper.toBillingHour(cmmCallLogProto.getCmmBillingHour()) : null, cmmCallLogProto.hasReceptionist() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getReceptionist()) : null, cmmCallLogProto.getCallStatusInfo().getStatusCode(), cmmCallLogProto.getCallStatusInfo().hasCaller() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getCallStatusInfo().getCaller()) : null, cmmCallLogProto.getCallStatusInfo().hasCallee() ? CallLogEntityMapper.toCallLogEntity(cmmCallLogProto.getCallStatusInfo().getCallee()) : null);
    }

    public static final List<CallHistoryItem> toCallLogList(PhoneProtos.CmmCallLogProtoList cmmCallLogProtoList) {
        // Builds a new mutable list in the proto's order; an empty proto list yields an empty
        // list, never null.
        ArrayList arrayList = new ArrayList();
        Iterator<PhoneProtos.CmmCallLogProto> it = cmmCallLogProtoList.getCallLogsList().iterator();
        while (it.hasNext()) {
            PhoneProtos.CmmCallLogProto next = it.next();
            arrayList.add(toCallLog(next));
        }
        return arrayList;
    }
}
