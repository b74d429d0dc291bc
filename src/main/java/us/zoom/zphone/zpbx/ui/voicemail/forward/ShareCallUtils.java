/*
 * Holds the constants and conversions for sharing a call or voicemail: fixed type lists, a
 * type-to-label map, size limits and argument key strings. The two toShareCallBean overloads copy
 * the same eleven fields, in the same order, from either a CallHistoryItem or a
 * CmmSIPCallHistoryItemBean into a PBXShareCallBean. As a result, beans from either source are
 * built the same way. The lists and the map are built once in the static block, and each getter
 * hands out those shared instances.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.history.CallHistoryItem;
import us.zoom.zphone.zpbx.history.CallLogEntity;

public final class ShareCallUtils {
    public static final int MAX_ITEM_COUNT = 1000;

    public static final int MAX_SELECT_COUNT = 200;

    /**
     * Matches the single value held in both DEFAULT_TYPES and DEFAULT_FILTER_TYPES.
     */
    public static final int DEFAULT_TYPE = 0;

    public static final String ARG_VOICEMAIL_ID = "arg_voicemail_id";

    public static final String ARG_SHARE_SUMMARY = "arg_share_summary";

    private static final List<Integer> SUPPORTED_TYPES;

    private static final List<Integer> DEFAULT_TYPES;

    private static final List<Integer> DEFAULT_FILTER_TYPES;

    /**
     * Its keys are exactly the three supported types, so a lookup for any other type returns null.
     */
    private static final Map<Integer, Integer> TYPE_LABEL_MAP;

    static {
        // Built once at class load; every getter call returns the same instance.
        List<Integer> supportedTypes = CollectionsKt.listOf(0, 6, 7);
        SUPPORTED_TYPES = supportedTypes;
        List<Integer> defaultTypes = CollectionsKt.listOf(0);
        DEFAULT_TYPES = defaultTypes;
        DEFAULT_FILTER_TYPES = CollectionsKt.listOf(0);
        // Maps 0 to 1, 6 to 2 and 7 to 3, so each supported type maps to its 1-based position in
        // SUPPORTED_TYPES.
        TYPE_LABEL_MAP = MapsKt.mapOf(new Pair(0, 1), new Pair(6, 2), new Pair(7, 3));
    }

    public static final List<Integer> getSupportedTypes() {
        return SUPPORTED_TYPES;
    }

    public static final List<Integer> getDefaultTypes() {
        return DEFAULT_TYPES;
    }

    public static final List<Integer> getDefaultFilterTypes() {
        return DEFAULT_FILTER_TYPES;
    }

    public static final Map<Integer, Integer> getTypeLabelMap() {
        return TYPE_LABEL_MAP;
    }

    /**
     * Each entity may be null: a missing to, from or owner entity puts null in that bean field
     * rather than throwing. The owner entity supplies two fields, its eid and its phone number.
     */
    public static final PBXShareCallBean toShareCallBean(CallHistoryItem callHistoryItem) {
        CallLogEntity toEntity;
        CallLogEntity fromEntity;
        CallLogEntity ownerEntity;
        CallLogEntity ownerNumberEntity;
        return new PBXShareCallBean(
                callHistoryItem.getId(),
                callHistoryItem.getCallId(),
                callHistoryItem.isInbound(),
                (toEntity = callHistoryItem.getToEntity()) != null ? toEntity.getEid() : null,
                (fromEntity = callHistoryItem.getFromEntity()) != null ? fromEntity.getEid() : null,
                (ownerEntity = callHistoryItem.getOwnerEntity()) != null ? ownerEntity.getEid() : null,
                callHistoryItem.isSla(),
                (ownerNumberEntity = callHistoryItem.getOwnerEntity()) != null ? ownerNumberEntity.getPhoneNumber() : null,
                callHistoryItem.getDisplayName(),
                callHistoryItem.getDisplayPhoneNumber(),
                callHistoryItem.getCreateTime()
        );
    }

    /**
     * Passes the bean's getters through in the same argument order as the CallHistoryItem
     * overload, with no null checks of its own.
     */
    public static final PBXShareCallBean toShareCallBean(CmmSIPCallHistoryItemBean cmmSIPCallHistoryItemBean) {
        return new PBXShareCallBean(
                cmmSIPCallHistoryItemBean.getId(),
                cmmSIPCallHistoryItemBean.getCallID(),
                cmmSIPCallHistoryItemBean.isInBound(),
                cmmSIPCallHistoryItemBean.getToExtensionID(),
                cmmSIPCallHistoryItemBean.getFromExtensionID(),
                cmmSIPCallHistoryItemBean.getOwnerExtensionID(),
                cmmSIPCallHistoryItemBean.isSLAType(),
                cmmSIPCallHistoryItemBean.getOwnerPhoneNumber(),
                cmmSIPCallHistoryItemBean.getDisplayName(),
                cmmSIPCallHistoryItemBean.getDisplayPhoneNumber(),
                cmmSIPCallHistoryItemBean.getCreateTime()
        );
    }

    /**
     * These two keys use the "args_" prefix while the other keys use "arg_", so code reading them
     * should use the constants rather than retyping the literals.
     */
    public static final String ARG_SHARE_RECIPIENT_LIST = "args_share_recipient_list";

    public static final String ARG_SHARE_SELECTED_RECIPIENT_LIST = "args_share_selected_recipient_list";

    public static final String ARG_VOICEMAIL_FROM_CONTACT = "arg_voicemail_from_contact";

    public static final String ARG_SHARE_CALL_BEAN = "arg_share_call_bean";

    public static final String ARG_TYPE = "arg_type";

    public static final String ARG_SHARE_CALL = "arg_share_call";

    public static final String ARG_SHARE_VOICEMAIL = "arg_share_voicemail";
}
