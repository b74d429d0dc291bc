/*
 * Builds response beans for transfer, voicemail and conference actions, and converts them, along
 * with conference notifications and participants, to and from their proto forms. Each create
 * method first makes a DirectCallResponseBase tagged with a fixed command code and a result of 0
 * or -1, then wraps it with the action's own fields. The matching to method converts that base
 * through toDirectCallResponseBase and adds the extra fields, turning null strings into empty
 * ones. The from methods go the other way: they turn participant protos that may be null into
 * ParticipantThirdParty values with empty-string and zero defaults.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxBlindTransferResponseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCompleteWarmTransferResponseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxConferenceNotificationProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxDirectCallResponseBaseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxParticipantThirdPartyProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxStartConferenceResponseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxStartWarmTransferResponseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxTransferToVoicemailResponseProto;
import com.belrozo.videobox.ptapp.PhoneProtos.ConferenceParticipantEventProto;
import com.belrozo.videobox.ptapp.PhoneProtos.ConferenceParticipantProto;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallActionResponseFactory {
    public static final int VERSION = 1;

    /**
     * Tags the base with command code 13 and keeps both the transfer target and the id of the
     * transfer call.
     */
    public static final StartWarmTransferResponse createStartWarmTransfer(String errorMsg, String transferTarget, String transferCallId, boolean success, String traceId, int action) {
        return new StartWarmTransferResponse(createDirectCallRequest(13, errorMsg, success, traceId, action), transferTarget, transferCallId);
    }

    /**
     * Uses command code 16 and keeps only the transfer target.
     */
    public static final BlindTransferResponse createBlindTransfer(String errorMsg, String transferTarget, boolean success, String traceId, int action) {
        return new BlindTransferResponse(createDirectCallRequest(16, errorMsg, success, traceId, action), transferTarget);
    }

    /**
     * Uses command code 17 and keeps the target, in the same shape as a blind transfer.
     */
    public static final TransferToVoicemailBean createTransferToVoicemail(String errorMsg, String transferTarget, boolean success, String traceId, int action) {
        return new TransferToVoicemailBean(createDirectCallRequest(17, errorMsg, success, traceId, action), transferTarget);
    }

    /**
     * Uses command code 14; unlike the start response, it carries no transfer call id.
     */
    public static final CompleteWarmTransferResponse createCompleteWarmTransfer(String errorMsg, String transferTarget, boolean success, String traceId, int action) {
        return new CompleteWarmTransferResponse(createDirectCallRequest(14, errorMsg, success, traceId, action), transferTarget);
    }

    /**
     * Uses command code 21 and hands both id lists and both call ids straight to the bean, after
     * the base.
     */
    public static final StartConferenceResponse createStartConference(String errorMsg, boolean success, String traceId, int action, ArrayList<String> additionalIds, ArrayList<String> failedIds, String conferenceCallId, String mergedCallId) {
        return new StartConferenceResponse(createDirectCallRequest(21, errorMsg, success, traceId, action), additionalIds, failedIds, conferenceCallId, mergedCallId);
    }

    // A successful call reports result 0, a failed one -1.
    public static final DirectCallResponseBase createDirectCallRequest(int cmd, String errorMsg, boolean success, String traceId, int action) {
        // The constructor takes the result before the trace id and message, which reverses this
        // method's order. For example, (13, busy, false, t1, 2) gives cmd 13, result -1, trace id
        // t1, message busy and action 2.
        return new DirectCallResponseBase(cmd, success ? 0 : -1, traceId, errorMsg, action);
    }

    /**
     * Fills the base proto embedded by each of the five response converters below, copying cmd,
     * result, message, trace id and action.
     */
    public static final CmmPbxDirectCallResponseBaseProto toDirectCallResponseBase(DirectCallResponseBase directCallResponseBase) {
        CmmPbxDirectCallResponseBaseProto.Builder builder = CmmPbxDirectCallResponseBaseProto.newBuilder();
        builder.setCmd(directCallResponseBase.getCmd());
        builder.setResult(directCallResponseBase.getMResult());
        String errorText = directCallResponseBase.getMErrorMsg();
        // Protobuf string setters throw on null, so a missing message is sent as an empty string;
        // the trace id gets the same treatment just after.
        if (errorText == null) {
            errorText = "";
        }
        builder.setErrorMsg(errorText);
        String traceIdValue = directCallResponseBase.getTraceId();
        builder.setTraceId(traceIdValue != null ? traceIdValue : "");
        builder.setAction(directCallResponseBase.getMAction());
        return builder.build();
    }

    public static final CmmPbxStartWarmTransferResponseProto toStartWarmTransferResponse(StartWarmTransferResponse startWarmTransferResponse) {
        CmmPbxStartWarmTransferResponseProto.Builder builder = CmmPbxStartWarmTransferResponseProto.newBuilder();
        // The base goes through the shared converter, so it gets the same empty-string defaults.
        builder.setBaseResponse(toDirectCallResponseBase(startWarmTransferResponse.getBaseBean()));
        String transferTargetValue = startWarmTransferResponse.getTransferTarget();
        // The target and the transfer call id are each replaced by an empty string when null.
        if (transferTargetValue == null) {
            transferTargetValue = "";
        }
        builder.setTransferTarget(transferTargetValue);
        String transferCallIdValue = startWarmTransferResponse.getTransferCallId();
        builder.setTransferCallId(transferCallIdValue != null ? transferCallIdValue : "");
        return builder.build();
    }

    public static final CmmPbxBlindTransferResponseProto toBlindTransferResponse(BlindTransferResponse blindTransferResponse) {
        CmmPbxBlindTransferResponseProto.Builder builder = CmmPbxBlindTransferResponseProto.newBuilder();
        // Same shape as the warm-transfer converter without the call id: the base goes in first,
        // then the target, with a null target replaced by an empty string.
        builder.setBaseResponse(toDirectCallResponseBase(blindTransferResponse.getBaseBean()));
        String target = blindTransferResponse.getTransferTarget();
        if (target == null) {
            target = "";
        }
        builder.setTransferTarget(target);
        return builder.build();
    }

    public static final CmmPbxCompleteWarmTransferResponseProto toCompleteWarmTransferResponse(CompleteWarmTransferResponse completeWarmTransferResponse) {
        CmmPbxCompleteWarmTransferResponseProto.Builder builder = CmmPbxCompleteWarmTransferResponseProto.newBuilder();
        // Takes the same steps as toBlindTransferResponse, written into the complete-warm-transfer
        // proto.
        builder.setBaseResponse(toDirectCallResponseBase(completeWarmTransferResponse.getBaseBean()));
        String target = completeWarmTransferResponse.getTransferTarget();
        if (target == null) {
            target = "";
        }
        builder.setTransferTarget(target);
        return builder.build();
    }

    public static final CmmPbxTransferToVoicemailResponseProto toTransferToVoicemailResponse(TransferToVoicemailBean transferToVoicemailBean) {
        CmmPbxTransferToVoicemailResponseProto.Builder builder = CmmPbxTransferToVoicemailResponseProto.newBuilder();
        builder.setBaseResponse(toDirectCallResponseBase(transferToVoicemailBean.getBaseBean()));
        // component2() supplies the value sent as the transfer target here, with the usual
        // empty-string fallback.
        String target = transferToVoicemailBean.component2();
        if (target == null) {
            target = "";
        }
        builder.setTransferTarget(target);
        return builder.build();
    }

    public static final CmmPbxStartConferenceResponseProto toStartConferenceResponse(StartConferenceResponse startConferenceResponse) {
        CmmPbxStartConferenceResponseProto.Builder builder = CmmPbxStartConferenceResponseProto.newBuilder();
        builder.setBaseResponse(toDirectCallResponseBase(startConferenceResponse.getBaseBean()));
        // Both id lists are appended whole and in order; an empty list adds nothing.
        builder.addAllAdditionalCallIds(startConferenceResponse.getAdditionalCallIds());
        builder.addAllFailedCallIds(startConferenceResponse.getFailedCallIds());
        // The conference and merged call ids are set as the bean returns them, without the
        // empty-string step that the transfer converters apply.
        builder.setConferenceCallId(startConferenceResponse.getConferenceCallId());
        builder.setMergedCallId(startConferenceResponse.getMergedCallId());
        return builder.build();
    }

    public static final CmmPbxConferenceNotificationProto toConferenceNotification(ConferenceNotification conferenceNotification) {
        CmmPbxConferenceNotificationProto.Builder builder = CmmPbxConferenceNotificationProto.newBuilder();
        // Action, trace id and conference id are copied directly; after that, each updated
        // participant is converted by toParticipantThirdParty and appended in list order.
        builder.setAction(conferenceNotification.getAction());
        builder.setTraceId(conferenceNotification.getTraceId());
        builder.setConferenceId(conferenceNotification.getConferenceId());
        Iterator<ParticipantThirdParty> iterator = conferenceNotification.getUpdatedList().iterator();
        while (iterator.hasNext()) {
            builder.addUpdatedList(toParticipantThirdParty(iterator.next()));
        }
        return builder.build();
    }

    /**
     * Copies the five fields one to one; the bean's type is written to the proto's ptype field.
     */
    public static final CmmPbxParticipantThirdPartyProto toParticipantThirdParty(ParticipantThirdParty participantThirdParty) {
        CmmPbxParticipantThirdPartyProto.Builder builder = CmmPbxParticipantThirdPartyProto.newBuilder();
        builder.setName(participantThirdParty.getName());
        builder.setNumber(participantThirdParty.getNumber());
        builder.setPtype(participantThirdParty.getType());
        builder.setMemberId(participantThirdParty.getMemberId());
        builder.setFlags(participantThirdParty.getFlags());
        return builder.build();
    }

    /**
     * Each missing string becomes empty and a missing proto gives ptype 0. A null argument
     * therefore yields an empty name, number, member id and flags with ptype 0, rather than an
     * exception.
     */
    public static final ParticipantThirdParty fromParticipant(ConferenceParticipantProto participantProto) {
        String name = participantProto != null ? participantProto.getName() : null;
        if (name == null) {
            name = "";
        }
        String number = participantProto != null ? participantProto.getNumber() : null;
        if (number == null) {
            number = "";
        }
        int ptype = participantProto != null ? participantProto.getPtype() : 0;
        String memberId = participantProto != null ? participantProto.getMemberId() : null;
        if (memberId == null) {
            memberId = "";
        }
        String flags = participantProto != null ? participantProto.getFlags() : null;
        if (flags == null) {
            flags = "";
        }
        return new ParticipantThirdParty(name, number, ptype, memberId, flags);
    }

    /**
     * Uses the same mapping and defaults as fromParticipant, so it gives an equal result for every
     * input.
     */
    public static final ParticipantThirdParty fromConferenceParticipant(ConferenceParticipantProto participantProto) {
        String name = participantProto != null ? participantProto.getName() : null;
        if (name == null) {
            name = "";
        }
        String number = participantProto != null ? participantProto.getNumber() : null;
        if (number == null) {
            number = "";
        }
        int ptype = participantProto != null ? participantProto.getPtype() : 0;
        String memberId = participantProto != null ? participantProto.getMemberId() : null;
        if (memberId == null) {
            memberId = "";
        }
        String flags = participantProto != null ? participantProto.getFlags() : null;
        if (flags == null) {
            flags = "";
        }
        return new ParticipantThirdParty(name, number, ptype, memberId, flags);
    }

    /**
     * Takes the participant out of the event and applies the fromParticipant defaults; a null
     * event or a null participant yields all-empty strings with ptype 0.
     */
    public static final ParticipantThirdParty fromParticipantEvent(ConferenceParticipantEventProto conferenceParticipantEventProto) {
        ConferenceParticipantProto participant = conferenceParticipantEventProto != null ? conferenceParticipantEventProto.getParticipant() : null;
        String name = participant != null ? participant.getName() : null;
        if (name == null) {
            name = "";
        }
        // The participant is fetched again before each field, but every fetch comes from the same
        // event, so all five fields come from one participant.
        participant = conferenceParticipantEventProto != null ? conferenceParticipantEventProto.getParticipant() : null;
        String number = participant != null ? participant.getNumber() : null;
        if (number == null) {
            number = "";
        }
        participant = conferenceParticipantEventProto != null ? conferenceParticipantEventProto.getParticipant() : null;
        int ptype = participant != null ? participant.getPtype() : 0;
        participant = conferenceParticipantEventProto != null ? conferenceParticipantEventProto.getParticipant() : null;
        String memberId = participant != null ? participant.getMemberId() : null;
        if (memberId == null) {
            memberId = "";
        }
        participant = conferenceParticipantEventProto != null ? conferenceParticipantEventProto.getParticipant() : null;
        String flags = participant != null ? participant.getFlags() : null;
        if (flags == null) {
            flags = "";
        }
        return new ParticipantThirdParty(name, number, ptype, memberId, flags);
    }
}
