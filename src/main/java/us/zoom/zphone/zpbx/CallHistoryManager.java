package us.zoom.zphone.zpbx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ListUtils;

import us.zoom.libtools.utils.CollectionUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.ui.AutoLineItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmSIPCallHistoryItem;
import us.zoom.zphone.zpbx.server.CmmSIPRecordingItem;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryController;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.ui.CallDetailParams;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * @brief Solo class
 * <p><h1>Public APIs</h1>
 * <pre><code>
 *        CallHistoryManager.getInstance().methodName();
 * </code></pre>
 * <br/>
 */

public class CallHistoryManager {
    //region -------------------------------------------- < p.1 > Member Variables --------------------------------------------

    private static final String LOG_TAG = "CmmPBXCallHistoryManager";
    /**
     * Created lazily by getInstance and never cleared in this class.
     */
    private static volatile CallHistoryManager instance;

    //endregion

    //region -------------------------------------------- < p.2 > Constructors --------------------------------------------

    /**
     * Constructor
     */

    private CallHistoryManager() {

        // Field initializers run before this body, so blockNumberListener already exists here.
        // Since the singleton is built once, the result toasts are registered once.
        addListener(blockNumberListener);
    }

    /**
     * Method to return singleton instance
     * @return singleton instance
     */
    public static CallHistoryManager getInstance() {
        // Checked again under the class lock, so two threads passing the outer check together
        // still create a single instance.
        if (instance == null) {
            synchronized (CallHistoryManager.class) {
                if (instance == null) {
                    instance = new CallHistoryManager();
                }
            }
        }
        return instance;
    }

    //endregion

    //region -------------------------------------------- < p.4 > Getters and setters--------------------------------------------

    /**
     * Check whether filter type 7 is the checked filter
     * @return true if the checked filter type is 7
     */
    public boolean isFilterType7Selected() {
        Pair<Integer, String> currentFilter = getCurrentFilter();
        // getCurrentFilter never returns null and always fills first, so this Integer unboxes
        // safely; the same holds for the type 8 check.
        return currentFilter.first == 7;
    }

    /** Moves these call logs out of the trash, back to the history; false when none was recovered. */
    public boolean recoverCallHistory(List<String> ids) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && ids != null && !ids.isEmpty() && api.recoverCallHistory(ids);
    }

    /** Whether the trash is one of the history's filters. */
    public boolean isTrashFilterAvailable() {
        // The trash is offered as a filter (type 7) once the repository lists it.
        List<CallHistoryFilterItem> filters = getFilterDataList();
        if (filters != null) {
            for (CallHistoryFilterItem filter : filters) {
                if (filter.getFilterType() == 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check whether filter type 8 is the checked filter
     * @return true if the checked filter type is 8
     */

    public boolean isFilterType8Selected() {
        Pair<Integer, String> currentFilter = getCurrentFilter();
        return currentFilter.first == 8;
    }

    /**
     * Checks if call history is still being sync'ed
     * @return whether the history is being sync'ed
     */
    public boolean isHistorySyncing() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.isCallHistorySyncing();
    }

    /**
     * Checks if voicemails are being sync'ed
     * @return true if the voicemails are being sync'ed and false otherwise
     */

    public boolean isVoicemailSyncing() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.isVoicemailSyncing();
    }

    /**
     * Checks if relationships are being sync'ed
     * @return true if the Voice Mail relationships are being sync'ed and false otherwise
     */

    public boolean isSharedRelationshipSyncing() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.isSharedRelationshipSyncing();
    }

    /**
     * Checks if the shared call lines are being sync'ed
     * @return true if the shared Lines are being sync'ed and false otherwise
     */

    public boolean isLineSyncing() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.isLineSyncing();
    }

    /**
     * Resets the call history repository
     */

    public void resetRepository() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            api.resetRepository();
        }
    }

    /**
     * Method to block a number with a reason and an empty comment
     * @param details the details
     * @param reason the block reason
     * @return true if the block request was accepted
     */

    public boolean blockPhoneNumber(final CallDetailParams details, final String reason) {
        // Delegates with an empty comment, so both overloads reach the same request.
        return blockPhoneNumber(details, reason, "");
    }

    /**
     * Method to add a phone number to the block list.
     *
     * @param details input for the phone number to block
     * @param reason the block reason
     * @param comment the block comment
     * @return true if the block request was accepted otherwise false
     */

    public boolean blockPhoneNumber(final CallDetailParams details, final String reason, final String comment) {
        // Rejected before anything is sent, so no result callback and no toast follow.
        if (null == details || TextUtils.isEmpty(details.getPhoneNumber())) {
            return false;
        }

        LogHelper.e(LOG_TAG, "blockPhoneNumber, number:%s", details.getPhoneNumber());

        // Only the number is normalized. The id, owner name, reason and comment pass through
        // safeString, so an absent reason or comment is sent as an empty string.
        PhoneProtos.CmmSIPCallBlockNumberParam phoneItemBuilder = PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder()
                .setId(StringUtils.safeString(details.getId()))
                .setT(details.getT())
                .setOwnerName(StringUtils.safeString(details.getOwnerName()))
                .setPhoneNumber(AsrEngineNames.normalizeNumber(details.getPhoneNumber()))
                .setReason(StringUtils.safeString(reason))
                .setComment(StringUtils.safeString(comment))
                .build();

        // Wrapped in a one-element list because the controller takes lists; the result callback
        // reads back only element 0.
        List<PhoneProtos.CmmSIPCallBlockNumberParam> itemsList = new ArrayList<>();
        itemsList.add(phoneItemBuilder);

        PhoneProtos.CmmSIPCallBlockNumberParamList paramList = PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder()
                .addAllParams(itemsList)
                .build();

        return blockNumbers(paramList);
    }

    /**
     * Method to remove a phone number from the block list.
     *
     * @param details the details of the number
     * @return true if the unblock request was accepted otherwise false
     */

    public boolean unblockPhoneNumber(final CallDetailParams details) {
        if (null == details || TextUtils.isEmpty(details.getPhoneNumber())) {
            return false;
        }

        LogHelper.e(LOG_TAG, "unblockPhoneNumber, number:%s", details.getPhoneNumber());

        // Unblock and not-spam return false without a network, before any request is built;
        // blocking has no such check.
        boolean isInstantShareAllowed = AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext());
        if (!isInstantShareAllowed) {
            return false;
        }

        PhoneProtos.CmmSIPCallUnblockNumberParam spamNumberParam = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
                .setId(StringUtils.safeString(details.getId()))
                .setT(details.getT())
                .setPhoneNumber(details.getPhoneNumber())
                .setOwnerName(StringUtils.safeString(details.getOwnerName()))
                .build();

        List<PhoneProtos.CmmSIPCallUnblockNumberParam> itemsList = new ArrayList<>();
        itemsList.add(spamNumberParam);

        PhoneProtos.CmmSIPCallUnblockNumberParamList paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
                .addAllParams(itemsList)
                .build();

        return unblockNumbers(paramList);
    }

    /**
     * Method to mark a phone number as not spam.
     *
     * @param details the details of the number
     * @return true if the request was accepted otherwise false
     */

    public boolean markPhoneNumbersNotSpam(final CallDetailParams details) {
        if (null == details || TextUtils.isEmpty(details.getPhoneNumber())) {
            return false;
        }

        LogHelper.e(LOG_TAG, "markPhoneNumbersNotSpam, number:%s", details.getPhoneNumber());

        boolean isInstantShareAllowed = AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext());
        if (!isInstantShareAllowed) {
            return false;
        }

        PhoneProtos.CmmSIPCallUnblockNumberParam spamNumberParam = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
                .setId(StringUtils.safeString(details.getId()))
                .setT(details.getT())
                .setPhoneNumber(details.getPhoneNumber())
                .setOwnerName(StringUtils.safeString(details.getOwnerName()))
                .build();

        List<PhoneProtos.CmmSIPCallUnblockNumberParam> itemsList = new ArrayList<>();
        itemsList.add(spamNumberParam);

        PhoneProtos.CmmSIPCallUnblockNumberParamList paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
                .addAllParams(itemsList)
                .build();

        // Uses the unblock param type, but its result arrives in onMarkPhoneNumbersNotSpamResult
        // rather than onUnblockPhoneNumbersResult.
        return unmarkSpamNumbers(paramList);
    }

    /**
     * Method to filter the call history records by a list of ids
     *
     * @param idList the list of call history Ids
     * @return the matching call history records. Null if the list is empty or there is an error
     */

    public List<CmmSIPCallHistoryItemBean> filterCallHistoryListByID(List<String> idList) {
        LogHelper.e(LOG_TAG, "filterCallHistoryListByID idList.size():%s", (idList == null) ? "NULL" : idList.size());

        // A null or empty id list returns null, not an empty list, without querying the
        // controller.
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXCallHistoryProto> retList = api.filterCallHistoryListByID(idList);
        if (retList == null) {
            LogHelper.e(LOG_TAG, "filterCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto> is null");
            return null;
        }

        LogHelper.e(LOG_TAG, "filterCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto>,size:%d", retList.size());

        // One bean per proto, in the controller's order, so the result has exactly the controller
        // list's size.
        List<CmmSIPCallHistoryItemBean> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    //endregion

    //region -------------------------------------------- < p.5 > Public Methods --------------------------------------------
    /**
     * Method to filter the voicemail records by a list of ids
     *
     * @param idList the list of voicemail ids
     * @return the matching voicemail records. Null if the list is empty or there is an error
     */

    public List<PhoneTabItem> filterVoiceMailHistoryListByID(List<String> idList) {
        LogHelper.e(LOG_TAG, "filterVoiceMailHistoryListByID idList.size():%s", (idList == null) ? "NULL" : idList.size());
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> retList;
        // The voicemail filter flag chooses the controller query. Both return the same proto type,
        // so the conversion below is shared.
        if (CmmPBXVoicemailManager.getInstance().isVoicemailFilterEnabled()) {
            retList = api.filterVoiceMailListByID(idList);
        } else {
            retList = api.filterVoiceMailHistoryListByID(idList);
        }

        if (retList == null) {
            LogHelper.e(LOG_TAG, "filterVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto> is null");
            return null;
        }

        LogHelper.e(LOG_TAG, "filterVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto>,size:%d", retList.size());

        List<PhoneTabItem> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            PhoneTabItem item = PhoneTabItem.fromProto(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to fetch the call history records corresponding to a list of ids
     *
     * @param idList the list of call history Ids
     * @return the matching call history records. Null if the list is empty or there is an error
     */

    public List<CmmSIPCallHistoryItemBean> getCallHistoryListByID(List<String> idList) {
        LogHelper.e(LOG_TAG, "getCallHistoryListByID idList.size():%s", (idList == null) ? "NULL" : idList.size());
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> retList = api.getCallHistoryListByID(idList);
        if (retList == null) {
            LogHelper.e(LOG_TAG, "getCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto> is null");
            return null;
        }

        LogHelper.e(LOG_TAG, "getCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto>,size:%d", retList.size());

        List<CmmSIPCallHistoryItemBean> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to fetch the voicemail records corresponding to a list of ids
     *
     * @param idList the list of voicemail ids
     * @return the matching voicemail records. Null if the list is empty or there is an error
     */

    public List<PhoneTabItem> getVoiceMailHistoryListByID(List<String> idList) {
        LogHelper.e(LOG_TAG, "getVoiceMailHistoryListByID idList.size():%s", (idList == null) ? "NULL" : idList.size());
        // Unlike filterVoiceMailHistoryListByID, this always uses the history query regardless of
        // the voicemail filter flag.
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> retList = api.getVoiceMailHistoryListByID(idList);
        if (retList == null) {
            LogHelper.e(LOG_TAG, "getVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto> is null");
            return null;
        }

        LogHelper.e(LOG_TAG, "getVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto>,size:%d", retList.size());

        List<PhoneTabItem> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            PhoneTabItem item = PhoneTabItem.fromProto(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to build the list of caller ids: the own extension first, then the usable caller ids
     * @return the caller id items, or null if unavailable
     */

    public ArrayList<AutoLineItem> getCallerIdList() {
        if (!PhoneConfig.isLineFilterEnabled()) {
            return null;
        }
        CloudPBX pbx = PhoneServerUtil.getCloudPBX();
        if (pbx == null) {
            return null;
        }
        List<PhoneProtos.SipCallerIDProto> callerIdList = CmmSIPLineMgr.getInstance().getCallerIdList();
        // Returns null, not an empty list, when there are no caller ids, even if the PBX has an
        // extension of its own.
        if (callerIdList == null || callerIdList.isEmpty()) {
            return null;
        }

        ArrayList<AutoLineItem> ret = new ArrayList<>();

        // Without an application context the extension entry gets an empty name rather than the
        // localized title.
        String messagePrefix = "";
        if (ZmBaseApplication.getAppContext() != null) {
            messagePrefix = ZmBaseApplication.getAppContext().getString(R.string.zm_title_extension_35373);
        }

        // The own extension goes first and keeps its raw number as the formatted number. It is
        // left out when the PBX reports no extension.
        String pbxMemberExt = pbx.getExtensionNumber();
        if (!StringUtils.isEmptyOrNull(pbxMemberExt)) {
            AutoLineItem pbxItem = new AutoLineItem();
            pbxItem.setNumber(pbxMemberExt);
            pbxItem.setName(messagePrefix);
            pbxItem.setFormattedNumber(pbxMemberExt);
            pbxItem.setExtensionId(pbx.getExtensionId());
            ret.add(pbxItem);
        }

        // Read once, so every caller id in this pass is judged against the same blocking state.
        boolean isZphoneBlocking = CmmSIPLineMgr.getInstance().isZphoneBlocking();
        for (PhoneProtos.SipCallerIDProto callerID : callerIdList) {
            if (callerID == null) {
                continue;
            }
            String number = callerID.getNumber();
            if (number == null) {
                continue;
            }

            // A caller id is offered only when it is not mode locked and, while blocking is on,
            // not of the block type. Example: with isZphoneBlocking true, an entry with
            // getIsTypeBlock true is dropped; with blocking off the same entry is kept.
            if (!isZphoneBlocking || !callerID.getIsTypeBlock()) {
                if (!callerID.getIsModeLocked()) {
                    AutoLineItem item = new AutoLineItem();
                    String displayNumber = callerID.getDisplayNumber();
                    // Skips a caller id whose display number equals the own extension, which was
                    // already added first, so the extension is not listed twice.
                    if (StringUtils.isSameString(displayNumber, pbxMemberExt)) {
                        continue;
                    }
                    item.setName(callerID.getName());
                    // Items store the display number, and updateFilterDataList later compares the
                    // checked line against it.
                    item.setNumber(displayNumber);
                    item.setFormattedNumber(AsrEngineNames.formatPhoneNumber(displayNumber));
                    item.setExtensionId(callerID.getSourceExtensionId());
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    /**
     * Method to return the current filter status
     *
     * @return the checked filter type (1 by default) and the checked line number
     */

    public Pair<Integer, String> getCurrentFilter() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            // With no controller or no filter data the default is type 1 with an empty line
            // number. The pair is never null, so callers may read first without a null check.
            return new Pair<>(1, "");
        }

        List<PhoneProtos.CmmCallHistoryFilterDataProto> dataList = api.getFilterDataList();
        if (dataList == null) {
            return new Pair<>(1, "");
        } else {
            int filterType = 1;
            String lineNumber = "";
            // Every checked entry is visited. A checked type 6 supplies only the line number, and
            // any other checked type overwrites filterType, so the last checked non-6 entry wins.
            // Example: checked entries [type 2, type 6 with "1001"] give (2, "1001"), and a
            // checked type 6 alone gives (1, "1001").
            for (int i = 0; i < dataList.size(); i++) {
                PhoneProtos.CmmCallHistoryFilterDataProto filterData = dataList.get(i);
                if (filterData.getIsChecked()) {
                    if (filterData.getFilterType() != 6) {
                        filterType = filterData.getFilterType();
                    } else {
                        lineNumber = filterData.getLineNumber();
                    }
                }
            }

            return new Pair<>(filterType, lineNumber);
        }

    }

    /**
     * Method to return the data list to be used to render the list of filters
     *
     * @return list of the available filters
     */

    public List<CallHistoryFilterItem> getFilterDataList() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.CmmCallHistoryFilterDataProto> cmmList = api.getFilterDataList();
        if (cmmList == null) {
            return null;
        }

        List<CallHistoryFilterItem> retList = new ArrayList<>();

        for (int i = 0; i < cmmList.size(); i++) {
            CallHistoryFilterItem item = CallHistoryFilterItem.fromProto(cmmList.get(i));

            // Type 7 and line filters (type 6) are hidden when their config switch is off. The
            // remaining filters keep their order.
            if ((item.getFilterType() == 7 && !PhoneConfig.isFilterType7Enabled())
                    || (item.getFilterType() == 6 && !PhoneConfig.isLineFilterEnabled())) {
                continue;
            }
            retList.add(item);
        }

        return retList;
    }

    /**
     * Method to fetch the list of all call history records from the call history repository.
     *
     * @return list of all call history records. Null in case of errors
     */

    public List<CmmSIPCallHistoryItemBean> getCallHistoryList() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXCallHistoryProto> retList = api.getCallHistoryList();
        if (retList == null) {
            return null;
        }

        List<CmmSIPCallHistoryItemBean> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to get the list of Ids of the checked voicemail shared relationships
     *
     * @return the list of checked Ids. Null in case of errors
     */

    public List<String> getCheckedVoicemailSharedRelationships() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        List<String> ret = api.getCheckedVoicemailSharedRelationships();
        // Logs -1 for a null list so it can be told apart from an empty one.
        LogHelper.e(LOG_TAG, "[getCheckedVoicemailSharedRelationships],list size:%d", ret != null ? ret.size() : -1);
        return ret;
    }

    /**
     * Method to fetch a Voice Mail item from the Voice Mail repository
     *
     * @param id the id of the item to be fetched
     * @return the queried voicemail item. Returns null if the id is empty or there is an error
     */

    public CmmSIPVoiceMailItem getVoicemailItem(final String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getVoicemailItem(id);
    }

    /**
     * Method to fetch a Voice Mail item by its id
     *
     * @param id the id of the item to be fetched
     * @return the queried voicemail item, or null if unavailable
     */

    public CmmSIPVoiceMailItem getVoicemailItemById(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getVoicemailItemById(id);
    }

    /**
     * Method to fetch a Voice Mail item by index
     *
     * @param index the index of the item
     * @return the voicemail item, or null if unavailable
     */

    public CmmSIPVoiceMailItem getVoicemailItemAtIndex(int index) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getVoicemailItemAtIndex(index);
    }

    /**
     * Method to fetch a Voice Mail item by index
     *
     * @param index the index of the item
     * @return the voicemail item, or null if the index is negative or unavailable
     */

    public CmmSIPVoiceMailItem getVoicemailItemAt(int index) {
        // Negative indexes are rejected here. getVoicemailItemAtIndex passes any index straight to
        // the controller.
        if (index < 0) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getVoicemailItemAt(index);
    }

    /**
     * Method to fetch a call history item by index
     *
     * @param index the index of the item
     * @return the call history item, or null if the index is negative or unavailable
     */

    public CmmSIPCallHistoryItem getCallHistoryItemAt(int index) {
        // Negative indexes are rejected here. getCallHistoryItemAtIndex passes any index straight
        // to the controller.
        if (index < 0) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getCallHistoryItemAt(index);
    }

    /**
     * Method to fetch a call history item by index
     *
     * @param index the index of the item
     * @return the call history item, or null if unavailable
     */

    public CmmSIPCallHistoryItem getCallHistoryItemAtIndex(int index) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getCallHistoryItemAtIndex(index);
    }

    /**
     * Method to fetch a recording item
     *
     * @param id the id of the recording
     * @return the recording item, or null if the id is empty or unavailable
     */

    public CmmSIPRecordingItem getRecordingItem(final String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getRecordingItem(id);
    }

    /**
     * Method to fetch a call history item by number
     *
     * @param number the number to look up
     * @return the call history item, or null if the number is empty or unavailable
     */

    public CmmSIPCallHistoryItem getCallHistoryItemByNumber(final String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return null;
        }
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getCallHistoryItemByNumber(number);
    }

    /**
     * Method to check the passed in Id as an entry in the call history repository
     *
     * @param id id of the call history record to be checked
     * @return true if the passed id exists in call history repository otherwise false
     */


    public boolean isCallHistoryItemPresent(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isCallHistoryItemPresent(id);
    }

    /**
     * Method to check the passed in Id as an entry in the voicemail repository
     *
     * @param  id the id of the Voice Mail item to be checked
     * @return true if the voicemail id exists and returns false otherwise
     */

    public boolean isVoicemailItemPresent(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isVoicemailItemPresent(id);
    }

    /**
     * Method to check the passed in Id as an entry in the recording repository
     *
     * @param  id the id of the Recording item to be checked
     * @return true if the Recording id exists and returns false otherwise
     */

    public boolean isRecordingItemPresent(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isRecordingItemPresent(id);
    }

    /**
     * Method to check a flag of the passed in id
     *
     * @param id the id to be checked
     * @return the flag state, or false if unavailable
     */

    public boolean isSharedWithLine(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isSharedWithLine(id);
    }

    /**
     * Method to check a flag of the passed in id
     *
     * @param id the id to be checked
     * @return the flag state, or false if unavailable
     */

    public boolean isVoicemailLocked(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isVoicemailLocked(id);
    }

    /**
     * Method to check a flag of the passed in id
     *
     * @param id the id to be checked
     * @return the flag state, or false if unavailable
     */

    public boolean isRecordingLocked(final String id) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isRecordingLocked(id);
    }

    /**
     * Method to fetch the list of all voicemail records in the repository
     *
     * @return the list of voicemail records. Null in case of any error
     */

    public List<PhoneTabItem> getVoicemailSharedRelationships() {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        // Each voicemail history proto becomes one PhoneTabItem in the controller's order; a null
        // list gives null.
        List<PhoneProtos.PBXVoiceMailHistoryProto> retList = aPI.getVoiceMailHistoryList();
        if (retList == null) {
            return null;
        }

        List<PhoneTabItem> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            PhoneTabItem item = PhoneTabItem.fromProto(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to return the sync state by line when an id is given, otherwise the sync state of more call history
     *
     * @param id the id to be checked
     * @return the sync state, or false if unavailable
     */

    public boolean isVoicemailFlagSet(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        // The id only chooses which state is read; it is not passed on. A non-empty id reports the
        // line call history sync, and an empty or null id reports the more call history sync.
        if (!StringUtils.isEmptyOrNull(id)) {
            return api.isLineCallHistorySyncing();
        }
        return api.isMoreCallHistorySyncing();
    }

    /**
     * Method to return the last synced timestamps
     *
     * @return the last synced timestamps, or null if unavailable
     */

    public Pair<Long, Long> getHistorySyncTime() {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }

        return aPI.getHistorySyncTime();
    }

    /**
     * Method to fetch the list of all voicemail shared relationships from repository
     *
     * @return the list of relationships. Null in case of any error
     */
    public List<VoiceMailShareBean> getVoicemailSharedRelationshipList() {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto> protoList = aPI.getVoicemailSharedRelationships();
        if (protoList == null) {
            LogHelper.e(LOG_TAG, "[getVoicemailSharedRelationships],list null");
            return null;
        }

        List<VoiceMailShareBean> beans = new ArrayList<>(protoList.size());
        for (int i = 0; i < protoList.size(); i++) {
            VoiceMailShareBean bean = VoiceMailShareBean.fromProto(protoList.get(i));
            beans.add(bean);
        }
        LogHelper.e(LOG_TAG, "[getVoicemailSharedRelationships],list size:%d", beans.size());
        return beans;
    }

    /**
     * Builds a sample shared relationship bean from an index
     */
    private VoiceMailShareBean createMockShareBean(int index) {
        VoiceMailShareBean bean = new VoiceMailShareBean();
        bean.setExtensionId("extensionId " + index);
        bean.setExtensionName("extensionName " + index);
        bean.setExtensionLevel(index - 1);
        bean.setChecked(index % 3 == 0);
        return bean;
    }


    /**
     * Method to return the file path of the voicemail file
     *
     * @param id id of the voicemail
     * @param shared the shared flag
     * @param fileType the file type
     * @param preferCdn the cdn flag
     * @return the file path of the voicemail, null otherwise
     */

    public String getVoicemailFilePath(final String id, final boolean shared, final int fileType, final boolean preferCdn) {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        return aPI.getVoicemailFilePath(id, shared, fileType, preferCdn);
    }

    /**
     * Method to check if a particular call history record is locked
     *
     * @param id the id of the call history record to be checked
     * @return the lock state, or false if the id is empty or unavailable
     */

    public boolean isCallHistoryLocked(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.isCallHistoryLocked(id);
    }

    /**
     * Method to fetch the url of the call recording
     *
     * @param id id of the recording for which to fetch the url
     * @return the url of the recording. Null if there is an error
     */

    public String getRecordingUrl(final String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        return aPI.getRecordingUrl(id);
    }

    /**
     * Method to fetch the url of the Voice Mail item
     *
     * @param id the id of the Voice Mail item for which to fetch the url
     * @return the url of the voicemail. Null if there is an error
     */

    public String getVoicemailUrl(final String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        return aPI.getVoicemailUrl(id);
    }

    /**
     * Method to fetch the number of call history records in the repository
     *
     * @return the number of records, 0 if unavailable
     */

    public int getCallHistoryCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getCallHistoryCount();
    }

    /**
     * Method to fetch the number of voicemail records in the repository
     *
     * @return the number of records, 0 if unavailable
     */

    public int getVoicemailCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getVoicemailCount();
    }

    /**
     * Method to fetch the number of recording records in the repository
     *
     * @return the number of records, 0 if unavailable
     */

    public int getRecordingCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getRecordingCount();
    }

    /**
     * @return the missed count, 0 if unavailable
     */

    public int getMissedCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getMissedCount();
    }

    /**
     * @return the unread count, 0 if unavailable
     */

    public int getUnreadCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getUnreadCount();
    }

    /**
     * @param id the id of the call history record
     * @return the status, 0 if unavailable
     */

    public int getCallHistoryStatus(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getCallHistoryStatus(id);
    }

    /**
     * @param id the id of the voicemail
     * @return the duration, 0 if unavailable
     */

    public int getVoicemailDuration(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }
        return api.getVoicemailDuration(id);
    }

    /**
     * @return the flag state, or false if unavailable
     */

    public boolean isAutoSyncEnabled() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.isAutoSyncEnabled();
    }

    /**
     * @return the flag state, or false if unavailable
     */

    public boolean isSyncPending() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.isSyncPending();
    }

    /**
     * @return the flag state, or false if unavailable
     */

    public boolean isSyncScheduled() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.isSyncScheduled();
    }
    //endregion

    //region -------------------------------------------- < p.10 > Private classes--------------------------------------------

    /**
     * Shows the result of block, unblock and not-spam requests
     */
    private ISIPCallRepositoryEventSinkListenerUI.SimpleListener blockNumberListener = new ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
        @Override
        public void onBlockPhoneNumbersResult(int statusCode, PhoneProtos.CmmSIPCallBlockNumberParamList params) {
            // The base listener runs first, before any early return below.
            super.onBlockPhoneNumbersResult(statusCode, params);

            // Only the first param drives the toast, matching the one-number lists built by
            // blockPhoneNumber. A missing or empty list shows nothing.
            if (params == null || params.getParamsCount() == 0) {
                return;
            }

            PhoneProtos.CmmSIPCallBlockNumberParam param = params.getParams(0);

            String blockPhoneNumber = param.getPhoneNumber();
            if (TextUtils.isEmpty(blockPhoneNumber)) {
                return;
            }

            String blockName = param.getOwnerName();

            // The owner name, when present, goes before the formatted number with one space. Owner
            // "A" and formatted number "F" therefore show as "A F".
            String formattedNumber = AsrEngineNames.formatPhoneNumber(blockPhoneNumber);
            if (!TextUtils.isEmpty(blockName)) {
                formattedNumber = ListUtils.concat(blockName, " ", formattedNumber);
            }

            // Checked after the text is built. With no context, no toast is shown for any status.
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }

            // Status 0 means success and shows a plain toast. Every other code shows the failure
            // text as an error toast.
            if (statusCode == 0) {
                String message = context.getResources().getString(R.string.zm_sip_block_number_success_125232, formattedNumber);
                CmmSIPCallManager.getInstance().showToast(message);
            } else {
                String message = context.getResources().getString(R.string.zm_sip_block_number_fail_125232, formattedNumber);
                CmmSIPCallManager.getInstance().showErrorToast(message);
            }
        }

        @Override
        public void onMarkPhoneNumbersNotSpamResult(int statusCode, PhoneProtos.CmmSIPCallUnblockNumberParamList params) {
            super.onMarkPhoneNumbersNotSpamResult(statusCode, params);

            if (params == null || params.getParamsCount() == 0) {
                return;
            }

            PhoneProtos.CmmSIPCallUnblockNumberParam param = params.getParams(0);

            String unblockPhoneNumber = param.getPhoneNumber();
            if (TextUtils.isEmpty(unblockPhoneNumber)) {
                return;
            }

            String unblockName = param.getOwnerName();

            String formattedNumber = AsrEngineNames.formatPhoneNumber(unblockPhoneNumber);
            if (!TextUtils.isEmpty(unblockName)) {
                formattedNumber = ListUtils.concat(unblockName, " ", formattedNumber);
            }

            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }

            // Only failures are shown here; a successful not-spam request shows no toast.
            if (statusCode != 0) {
                String message = context.getResources().getString(R.string.zm_sip_unmark_spam_number_fail_183009, formattedNumber);
                CmmSIPCallManager.getInstance().showErrorToast(message);
            }
        }

        @Override
        public void onUnblockPhoneNumbersResult(int statusCode, PhoneProtos.CmmSIPCallUnblockNumberParamList params) {
            super.onUnblockPhoneNumbersResult(statusCode, params);

            if (params == null || params.getParamsCount() == 0) {
                return;
            }

            // As with blocking, only the first param is shown. The unblock success and failure
            // texts differ from the not-spam ones.
            PhoneProtos.CmmSIPCallUnblockNumberParam param = params.getParams(0);

            String phoneNumber = param.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }

            String contactName = param.getOwnerName();
            String formattedNumber = AsrEngineNames.formatPhoneNumber(phoneNumber);

            if (!TextUtils.isEmpty(contactName)) {
                formattedNumber = ListUtils.concat(contactName, " ", formattedNumber);
            }

            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }

            // Show success or failure message based on the status code
            if (statusCode == 0) {
                String message = context.getResources().getString(R.string.zm_sip_unblock_number_success_183009, formattedNumber);
                CmmSIPCallManager.getInstance().showToast(message);
            } else {
                String message = context.getResources().getString(R.string.zm_sip_unblock_number_fail_183009, formattedNumber);
                CmmSIPCallManager.getInstance().showErrorToast(message);
            }
        };
    };

    //endregion

    //region -------------------------------------------- < p.12 > External Methods calling into CmmSIPCallRepositoryMgr --------------------------------------------

    private ISIPCallRepositoryController getRepositoryController() {
        // Every public method goes through here. A null result turns into that method's neutral
        // default: false, 0, null or no action.
        if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
            return null;
        }

        // A missing PBX module is logged and treated the same as an unavailable Cloud PBX.
        IPBXModule api = CmmSIPModuleManager.getInstance().getPbxModule();
        if (api == null) {
            LogHelper.e(LOG_TAG, "getRepositoryController, api null");
            return null;
        }
        return api.getRepositoryController();
    }

    private CmmVoicemailService getVoicemailService() {
        if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
            return null;
        }
        IPBXModule aPI = CmmSIPModuleManager.getInstance().getPbxModule();
        if (aPI == null) {
            LogHelper.e(LOG_TAG, "getRepositoryController, api null");
            return null;
        }
        return aPI.getVoicemailService();
    }

    /**
     * Method to add the given list of numbers to the block list
     *
     * @param blockList the details of numbers to be blocked
     * @return the controller result, false if the list or controller is missing
     */

    public boolean blockNumbers(PhoneProtos.CmmSIPCallBlockNumberParamList blockList) {
        // A null list returns false without reaching the controller.
        if (null == blockList) {
            return false;
        }
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }
        return aPI.blockNumbers(blockList);
    }

    /**
     * Method to remove the given list of numbers from the block list
     *
     * @param unblockList the details of numbers to be removed
     * @return the controller result, false if the list or controller is missing
     */

    public boolean unblockNumbers(PhoneProtos.CmmSIPCallUnblockNumberParamList unblockList) {

        if (unblockList == null) {
            return false;
        }

        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }

        return aPI.unblockNumbers(unblockList);
    }

    /**
     * Method to mark the given list of numbers as not spam
     *
     * @param unmarkList the details of numbers
     * @return the controller result, false if the list or controller is missing
     */

    public boolean unmarkSpamNumbers(PhoneProtos.CmmSIPCallUnblockNumberParamList unmarkList) {
        if (unmarkList == null) {
            return false;
        }

        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return false;
        }

        return aPI.unmarkSpamNumbers(unmarkList);
    }

    /**
     * Method to set the checked status of the line filter
     *
     * @param lineNumber the line number
     * @param checked the checked status
     */

    public void setLineFilterChecked(final String lineNumber, final boolean checked)

    {
        if (TextUtils.isEmpty(lineNumber)) {
            return;
        }

        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.setLineFilterChecked(lineNumber, checked);
    }

    /**
     * Method to set the checked status of a filter
     *
     * @param filterType the type of filter
     * @param checked the checked status
     * @param lineNumber the line number of the filter
     */

    public void setFilterChecked(int filterType, boolean checked, String lineNumber) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.setFilterChecked(filterType, checked, lineNumber);
    }

    /**
     * Resets the checked line filter to filter type 1 when its line number is no longer among the caller ids
     *
     * @param filterDataList the current filters
     * @param callerIdList the current caller ids
     * @return true if the filter was reset
     */

    public boolean updateFilterDataList(final List<CallHistoryFilterItem> filterDataList, final List<AutoLineItem> callerIdList) {
        // A null filter list changes nothing and returns false.
        if (filterDataList == null) {
            return false;
        }

        String checkedLineNumber;


        String paLinNumber = "";
        // Only the first checked type 6 filter counts. If none is checked, the line number stays
        // empty and nothing is reset.
        for (CallHistoryFilterItem filterItem : filterDataList) {
            if (filterItem.getFilterType() == 6 && filterItem.isSelected()) {
                paLinNumber = filterItem.getLineNumber();
                break;
            }
        }

        checkedLineNumber = paLinNumber;

        if (StringUtils.isEmptyOrNull(checkedLineNumber) || callerIdList == null) {
            return false;
        }

        // The checked line is kept if any caller id number matches it. For the first item that
        // number is the own extension, for the rest it is the display number. A null caller id
        // list also leaves the filter alone.
        for (AutoLineItem callerIdItem : callerIdList) {
            if (callerIdItem == null) {
                continue;
            }
            String extNumber = callerIdItem.getNumber();

            if (StringUtils.isSameString(checkedLineNumber, extNumber)) {
                return false;
            }
        }

        LogHelper.e(LOG_TAG, "updateFilterDataList reset checkedLineNumber = %s", checkedLineNumber);

        // Example: checked line "1001" with caller ids ["1002"] unchecks the type 6 filter for
        // "1001" and checks type 1, the same default getCurrentFilter falls back to. It then
        // returns true.
        setFilterChecked(6, false, checkedLineNumber);

        setFilterChecked(1, true, "");

        return true;
    }

    /**
     * Method to update the share state of a voicemail; does nothing if any id is empty
     *
     * @param destId the destination id
     * @param destName the destination name
     * @param sharedExtensionNo the shared extension number
     * @param share true to share voicemail
     */

    public void updateVoicemailShare(String destId, String destName, String sharedExtensionNo, boolean share) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        // Any empty id, name or extension makes this a silent no-op. The controller is looked up
        // first, so both early exits leave the share state unchanged.
        if (StringUtils.isEmptyOrNull(destId) || StringUtils.isEmptyOrNull(destName) || StringUtils.isEmptyOrNull(sharedExtensionNo)) {
            return;
        }

        api.updateVoicemailShare(destId, destName, sharedExtensionNo, share);
    }

    /**
     * Method to share a voicemail
     *
     * @return the controller result, false if unavailable
     */

    public boolean shareVoicemail(String id, boolean shared, PhoneProtos.CmmPbxVoicemailShareRecipientList recipients, boolean notify, int reason) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.shareVoicemail(id, shared, recipients, notify, reason);
    }

    /**
     * Method to register a new listener
     *
     * @param newClient the new listener to be added
     */

    public void addListener(ISIPCallRepositoryEventSinkListenerUI.Listener newClient) {
        if (null == newClient) {
            return;
        }
        ISIPCallRepositoryEventSinkListenerUI.getInstance().addListener(newClient);
    }

    /**
     * Method to "un"-register a listener
     *
     * @param newClient the listener to be removed
     */

    public void removeListener(ISIPCallRepositoryEventSinkListenerUI.Listener newClient) {
        if (null == newClient) {
            return;
        }
        ISIPCallRepositoryEventSinkListenerUI.getInstance().removeListener(newClient);
    }

    /**
     * Method to trigger the more call history or more voicemail sync finished event
     */

    public void notifySyncFinished(List<String> ids, boolean isCallHistory) {
        if (isCallHistory) {
            // Raised locally with null first arguments and true, so listeners receive the given
            // ids as a finished sync without the controller being involved.
            ISIPCallRepositoryEventSinkListenerUI.getInstance().OnMoreCallHistorySyncFinished(null, null, ids, true);
        } else {
            ISIPCallRepositoryEventSinkListenerUI.getInstance().OnMoreVoiceMailSyncFinished(null, null, ids, true);
        }
    }

    /**
     * Function to clear the call history
     */

    public void clearCallHistory()

    {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.clearCallHistory();
    }

    public void clearLocalCallHistory() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            api.clearLocalCallHistory();
        }
    }

    public void clearLocalVoicemails() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            api.clearLocalVoicemails();
        }
    }

    /**
     * Method to clear all the call history and remove all missed call notifications
     */

    public void clearAllCallHistory() {
        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI != null) {
            aPI.clearAllCallHistory();
        }

        // Missed call notifications are removed even when the controller is unavailable and the
        // history was not cleared.
        IMainService service = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removeAllMissCallNotifications();
        }
    }

    /**
     * Method to delete a call history item
     *
     * @param recId the id of the record
     * @return the controller result, false if unavailable
     */

    public boolean deleteCallHistoryItem(final String recId)

    {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.deleteCallHistoryItem(recId);
    }

    /**
     * Method to delete a call history item
     *
     * @param id the id of the call history item to be deleted
     */

    public void deleteCallHistory(final String id)

    {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.deleteCallHistory(id);
    }

    /**
     * Method to delete all the voice mail items
     */

    public void clearVoicemails() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.clearVoicemails();
    }

    /**
     * Method to delete a particular Voice Mail record
     *
     * @param id the id of the item
     */

    public void deleteVoicemail(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return;
        }

        api.deleteVoicemail((String) id);
    }

    /**
     * Asks for a voicemail's play URL; the URL comes with OnPlayVoicemailURLResult.
     *
     * @return the request's id, or null when it was not sent
     */
    public String requestPlayVoicemailURL(String voicemailId) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null ? api.requestPlayVoicemailURL(voicemailId) : null;
    }

    /**
     * Asks for a media file's download to the given request id; OnMediaFileDownloadFinished tells the end.
     */
    public boolean requestDownloadMediaFile(String fileId, int type, String requestId) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.requestDownloadMediaFile(fileId, type, requestId);
    }

    /**
     * Method to mark a call history record as read or unread
     * @param id the id of the call record to update
     * @param read the read flag
     * @return the controller result, false if unavailable
     */

    public boolean markCallHistoryRead(final String id, final boolean read)

    {
        // A single id becomes a list of one; a null id stays a null element.
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(id);
        return markCallHistoryReadList(ids, read);
    }

    /**
     * Method to mark a list of call history records as read or unread
     * @param ids the list of record Ids
     * @param read the read flag
     * @return the controller result, false if unavailable
     */

    public boolean markCallHistoryReadList(final List<String> ids, final boolean read)

    {
        ISIPCallRepositoryController api = getRepositoryController();

        if (api != null) {
            return api.markCallHistoryRead(ids, read);
        }

        return false;
    }

    /**
     * Method to mark a call history record as unread
     * @param id the id of the call record to update
     * @param unread the unread flag
     * @return the controller result, false if unavailable
     */

    public boolean markCallHistoryUnread(final String id, final boolean unread) {
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(id);
        return markCallHistoryUnreadList(ids, unread);
    }

    /**
     * Method to mark a list of call history records as unread
     * @param ids the list of record Ids
     * @param unread the unread flag
     * @return the controller result, false if unavailable
     */

    public boolean markCallHistoryUnreadList(final List<String> ids, final boolean unread) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            return api.markCallHistoryUnread(ids, unread);
        }
        return false;
    }

    /**
     * Method to mark the passed in Voice Mail record Id as read; a null id is passed as empty
     *
     * @param id the id to be marked as read
     * @return the controller result, false if unavailable
     */

    public boolean markVoicemailRead(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        // A null id is sent as an empty string.
        return api.markVoicemailRead(id != null ? id : "");
    }

    /**
     * Method to mark the passed in Voice Mail record Id as spam
     *
     * @param id the id to be marked as spam
     * @return the controller result, false if unavailable
     */

    public boolean markVoicemailSpam(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        // A single id becomes a list of one, so this and markVoicemailListSpam reach the same
        // controller call.
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(id);
        return api.markVoicemailSpam(ids);
    }

    /**
     * Method to mark the passed in Voice Mail Id as not spam
     *
     * @param id the id of the Voice Mail item
     * @return the controller result, false if unavailable
     */

    public boolean markVoicemailNotSpam(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(id);
        return api.markVoicemailNotSpam(ids);
    }

    /**
     * Method to mark a list of Voice Mail records as spam
     *
     * @param ids the ids to be marked
     * @return the controller result, false if unavailable
     */

    public boolean markVoicemailListSpam(final List<String> ids) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            return api.markVoicemailSpam(ids);
        }
        return false;
    }

    /**
     * Method to mark a list of Voice Mail records as not spam
     *
     * @param ids the ids to be marked
     * @return the controller result, false if unavailable
     */

    public boolean markVoicemailListNotSpam(final List<String> ids) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api != null) {
            return api.markVoicemailNotSpam(ids);
        }
        return false;
    }

    /**
     * Method to fetch the number of filters
     *
     * @return the number of filters, 0 if unavailable
     */

    public int getFilterCount() {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return 0;
        }

        return api.getFilterCount();
    }

    /**
     * Method to request download of recording with a random UUID as name
     *
     * @param id the id we wish to request download for
     * @param fileType the file type format requested
     * @return true if the operation is successful
     */

    public boolean requestRecordingDownload(final String id, int fileType)

    {
        // A random UUID is never empty, so only an empty id can make this return false before the
        // controller is asked.
        String uuid = UUID.randomUUID().toString();
        return requestRecordingDownloadWithName(id, fileType, uuid);
    }

    /**
     * Method to request download of recording
     *
     * @param id the id we wish to request download for
     * @param fileType the file type format requested
     * @param fileName the file name
     * @return true if the operation is successful
     */

    public boolean requestRecordingDownloadWithName(final String id, int fileType, final String fileName)

    {
        // An empty id or file name returns false before the controller is looked up.
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(fileName)) {
            return false;
        }

        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.requestRecordingDownload(id, fileType, fileName);
    }

    /**
     * Method to request download of a voicemail
     *
     * @param id the id of the voicemail we want to download.
     * @param fileType the file type format requested
     * @return true if the operation is successful
     */

    public boolean requestVoicemailDownload(final String id, int fileType)

    {
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }

        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.requestVoicemailDownload(id, fileType);
    }

    /**
     * Method to return the file path of the preview ("preview", "jpg") file
     *
     * @param id id of the item
     * @param fileType the file type
     * @return the file path, null if the id is empty or unavailable
     */

    public String getVoicemailPreviewPath(final String id, final int fileType) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }

        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }
        // Always asks for the "preview" file with the "jpg" extension for the given id and type.
        return aPI.getMediaFilePath(id, fileType, "preview", "jpg");
    }

    /**
     * Method to return the file path of a Call Recording file
     *
     * @param id id of the call recording
     * @param fileType the file type requested
     * @param shared the shared flag
     * @return the call recording file path, null if unavailable
     */

    public String getRecordingFilePath(final String id, int fileType, final boolean shared)

    {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.getRecordingFilePath(id, fileType, shared);
    }

    /**
     * Method to request a transcript task
     *
     * @return the controller result, null if unavailable
     */

    public String requestTranscriptTask(String id, PhoneProtos.CmmSIPCallTranscriptTaskProto task, int type, boolean force) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        return api.requestTranscriptTask(id, task, type, force);
    }

    /**
     * Method to delete the transcript of a voicemail
     *
     * @param id the id of the voicemail
     * @return the controller result, false if unavailable
     */

    public boolean deleteVoicemailTranscript(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.deleteVoicemailTranscript(id);
    }

    /**
     * Method to get the note of a call
     *
     * @param id the id of the call record
     * @return the note, null if unavailable
     */

    public PhoneProtos.CallNoteProto getCallNote(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        return api.getCallNote(id);
    }

    /**
     * Method to save the note of a call
     *
     * @param noteItem the note
     * @return the controller result, false if unavailable
     */

    public boolean saveCallNote(final PhoneProtos.CallNoteProto noteItem)

    {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.saveCallNote(noteItem);
    }

    /**
     * Method to set the transcript language
     *
     * @param param the language parameter
     * @return the controller result, false if the param or controller is missing
     */

    public boolean setTranscriptLanguage(final PhoneProtos.CmmSIPCallTranscriptLangParam param)

    {
        if (null == param) {
            return false;
        }

        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.setTranscriptLanguage(param);
    }

    /**
     * Method to indicate whether the transcript of a call history record is available
     *
     * @param id the id of the record
     * @return the controller result, false if unavailable
     */

    public boolean isTranscriptAvailable(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.isTranscriptAvailable(id);
    }

    /**
     * Method to fetch a media file item
     *
     * @param uuid the id of the media item
     * @param type the type of file requested
     * @return the file item, null if the id is empty or unavailable
     */

    public PhoneProtos.CmmSIPMediaFileItemProto getMediaFileItem(final String uuid, int type) {
        if (StringUtils.isEmptyOrNull(uuid)) {
            return null;
        }

        ISIPCallRepositoryController aPI = getRepositoryController();
        if (aPI == null) {
            return null;
        }

        return aPI.getMediaFileItem(uuid, type);
    }

    /**
     * Method to fetch a call record from the call history repository
     *
     * @param id the id of the item to be fetched
     * @return the fetched item, null if unavailable
     */

    public CmmSIPCallHistoryItem getCallHistoryItemById(final String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        return api.getCallHistoryItemById(id);
    }

    /**
     * Method to fetch a page of call history records
     *
     * @param page the page key
     * @param offset the offset from which to fetch data
     * @return the list of call record items, null if unavailable
     */

    public List<CmmSIPCallHistoryItemBean> getCallHistoryPage(final String page, final int offset) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXCallHistoryProto> retList = api.getCallHistoryPage(page, offset);
        if (retList == null) {
            return null;
        }

        // One bean per proto, in page order; a null page from the controller gives null, not an
        // empty list.
        List<CmmSIPCallHistoryItemBean> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to fetch a page of call history records of a line
     *
     * @param lineNo the line
     * @param offset the offset from which to fetch data
     * @return the list of call record items, null if unavailable
     */

    public List<CmmSIPCallHistoryItemBean> getCallHistoryPageByLine(String lineNo, int offset) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXCallHistoryProto> retList = api.getCallHistoryPageByLine(lineNo, offset);
        if (retList == null) {
            return null;
        }

        List<CmmSIPCallHistoryItemBean> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to fetch a page of voicemail records
     *
     * @param page the page key
     * @param offset the offset from which to fetch data
     * @return the list of voicemail items, null if unavailable
     */

    public List<PhoneTabItem> getVoicemailPage(final String page, final int offset) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXVoiceMailHistoryProto> retList = api.getVoicemailPage(page, offset);
        if (retList == null) {
            return null;
        }

        List<PhoneTabItem> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            PhoneTabItem item = PhoneTabItem.fromProto(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to fetch a page of voicemail records of a line
     *
     * @param lineNo the line
     * @param offset the offset from which to fetch data
     * @return the list of voicemail items, null if unavailable
     */

    public List<PhoneTabItem> getVoicemailPageByLine(String lineNo, int offset) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }

        List<PhoneProtos.PBXVoiceMailHistoryProto> retList = api.getVoicemailPageByLine(lineNo, offset);
        if (retList == null) {
            return null;
        }

        List<PhoneTabItem> itemList = new ArrayList<>(retList.size());

        for (int i = 0; i < retList.size(); i++) {
            PhoneTabItem item = PhoneTabItem.fromProto(retList.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * Method to request a call history sync, skipped while shared relationships are syncing
     *
     * @return true if the request is made or a sync is already running
     */

    public boolean requestSyncCallHistory(boolean hasToken, final boolean scheduled, int sync, int invokeId) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        // While shared relationships are syncing, no request is made and true is returned, so true
        // does not prove a new sync was started.
        if (!api.isSharedRelationshipSyncing()) {
            return api.requestSyncCallHistory(hasToken, scheduled, sync, invokeId);
        }

        return true;

    }

    /**
     * Method to fetch more call logs
     *
     * @param hasToken the sync-past flag
     * @param scheduled the lazy mode flag
     * @param sync the delay in milliseconds
     * @param invokeId the invoke reason
     * @return true if the request is made or a sync is already running
     */

    public boolean requestSyncMoreCallHistory(boolean hasToken, final boolean scheduled, int sync, int invokeId) {
        ISIPCallRepositoryController api = getRepositoryController();

        if (api == null) {
            return false;
        }

        // A running more-history sync makes this return true without a second request. The log
        // labels the arguments syncPast, lazyMode, delayMillis and invokeReason.
        if (!api.isMoreCallHistorySyncing()) {
            LogHelper.e(LOG_TAG, "requestSyncMoreCallHistory, syncPast= %b, lazyMode= %b, delayMillis= %d, invokeReason= %d", hasToken, scheduled, sync, invokeId);
            return api.requestSyncMoreCallHistory(hasToken, scheduled, sync, invokeId);
        }

        return true;
    }

    /**
     * @return the controller result, false if unavailable
     */

    public boolean requestSyncByType(boolean hasToken, int sync, int invokeId) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.requestSyncByType(hasToken, sync, invokeId);
    }

    /**
     * @return the controller result, false if unavailable
     */

    public boolean requestSyncByRange(boolean hasToken, int sync, int invokeId) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        return api.requestSyncByRange(hasToken, sync, invokeId);
    }

    /**
     * Request to sync by ids
     * @param ids the list of ids to be synced
     * @return the controller result, false if unavailable
     */

    public boolean requestSyncByIds(List<String> ids, int hasToken, int offlineType, int reason) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        return api.requestSyncByIds(ids, hasToken, offlineType, reason);
    }

    /**
     * Method to request a sync, skipped while call history is syncing
     *
     * @return true if the request is made or a sync is already running
     */

    public boolean requestSyncLazy(boolean hasToken, final boolean lazyMode, int sync) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        // Skipped while a call history sync runs; true is returned in that case as well.
        if (!api.isCallHistorySyncing()) {
            return api.requestSyncLazy(hasToken, lazyMode, sync);
        }

        return true;


    }

    /**
     * Method to request a voice mail sync, skipped while voicemails are syncing
     *
     * @return true if the request is made or a sync is already running
     */

    public boolean requestSyncVoicemail(boolean hasToken, final boolean lazyMode, int sync) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        // Skipped while a voicemail sync runs, returning true without a new request.
        if (!api.isVoicemailSyncing()) {
            return api.requestSyncVoicemail(hasToken, lazyMode, sync);
        }

        return true;
    }

    /**
     * Method to request a call history sync of a line
     *
     * @param lineId the line id
     * @param lineNumber the line number
     * @param syncTime the sync time
     * @param filterMissed the missed filter
     * @param filterRecording the recording filter
     * @param filterSummary the summary filter
     * @return true if the request is made or a sync is already running
     */

    public boolean requestCallHistorySyncByLine(String lineId, String lineNumber, long syncTime, boolean hasToken, final boolean filterMissed, boolean filterRecording, boolean filterSummary, boolean needSyncWithCloud, int countInSync) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }

        // Skipped while a line call history sync runs, returning true; only a new request is
        // logged.
        if (!api.isLineCallHistorySyncing()) {
            LogHelper.e(LOG_TAG, "requestCallHistorySyncByLine, lineId = %s, lineNumber = %s, filterMissed = %s, filterRecording = %s, filterSummary = %s, syncTime= %s", lineId, lineNumber, filterMissed, filterRecording, filterSummary, syncTime);
            return api.requestCallHistorySyncByLine(lineId, lineNumber, syncTime, hasToken, filterMissed, filterRecording, filterSummary, needSyncWithCloud, countInSync);
        }

        return true;
    }

    //endregion

    //region the voicemail page's list (voicemails and the trash)

    /** Asks for a voicemail sync (more: the next page from the server); true while one runs. */
    public boolean syncVoiceMails(boolean more, boolean lazyMode, int sync, int count) {
        return requestSyncVoicemail(more, lazyMode, sync);
    }

    /** Asks for a sync of the trash's voicemails; true while one runs. */
    public boolean syncTrashVoiceMails(boolean more, boolean lazyMode, int sync) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        if (!api.isTrashVoicemailSyncing()) {
            return api.requestSyncTrashVoicemail(more, lazyMode, sync);
        }
        return true;
    }

    public boolean isSyncingTrashVoiceMails() {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.isTrashVoicemailSyncing();
    }

    public boolean hasMoreVoiceMailsOnServer() {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.hasMoreVoicemailsOnServer(false);
    }

    public boolean hasMoreTrashVoiceMailsOnServer() {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.hasMoreVoicemailsOnServer(true);
    }

    /** Whether the repository keeps voicemails after the one of this id (all when none). */
    public boolean hasMoreLocalVoiceMails(String afterId) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && !CollectionUtils.isCollectionEmpty(api.getVoicemailPage(afterId, 1));
    }

    public boolean hasMoreLocalTrashVoiceMails(String afterId) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && !CollectionUtils.isCollectionEmpty(api.getTrashVoicemailPage(afterId, 1));
    }

    /** A page of the trash's voicemails after the one of this id. */
    public List<PhoneTabItem> loadTrashVoiceMails(String afterId, int count) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return null;
        }
        List<PhoneTabItem> itemList = new ArrayList<>();
        for (PhoneProtos.PBXVoiceMailHistoryProto proto : api.getTrashVoicemailPage(afterId, count)) {
            itemList.add(PhoneTabItem.fromProto(proto));
        }
        return itemList;
    }

    /** The voicemail of this id if it is in the trash, else null. */
    public CmmSIPVoiceMailItem getTrashVoiceMailItem(String id) {
        CmmSIPVoiceMailItem item = getVoicemailItem(id);
        return item != null && item.isInTrash() ? item : null;
    }

    /** The voicemail the call left, or null. */
    public PhoneTabItem getVoiceMailByCallId(String callId) {
        ISIPCallRepositoryController api = getRepositoryController();
        PhoneProtos.PBXVoiceMailHistoryProto proto = api != null ? api.getVoicemailByCallId(callId) : null;
        return proto != null ? PhoneTabItem.fromProto(proto) : null;
    }

    /** Deletes the voicemails: to the trash when the account keeps deleted voicemails. */
    public boolean deleteVoiceMails(List<String> ids) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null || CollectionUtils.isCollectionEmpty(ids)) {
            return false;
        }
        boolean deleted = api.deleteVoicemails(ids, PhoneConfig.isRecentlyDeletedEnabled());
        if (deleted) {
            ISIPCallRepositoryEventSinkListenerUI.getInstance().OnVoiceMailDeleted(ids, true, 0);
        }
        return deleted;
    }

    /**
     * Recovers (op 1) or removes for good (op 2) trashed voicemails: those of the ids, or all when
     * isAll is 1. The listeners hear the result (status 2: done).
     */
    public boolean operateTrash(List<String> ids, int op, int dataType, int isAll) {
        ISIPCallRepositoryController api = getRepositoryController();
        if (api == null) {
            return false;
        }
        boolean done = api.operateTrash(ids != null ? ids : new ArrayList<>(), op, isAll == 1);
        ISIPCallRepositoryEventSinkListenerUI.getInstance().OnTrashOperationDone(op, 2, dataType, done ? 0 : 1);
        return done;
    }

    public boolean updateVoiceMailReadStatus(String id, boolean isUnread) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.setVoicemailUnread(id, isUnread);
    }

    public boolean updateVoiceMailFollowUp(String id, boolean isFollowUp) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null && api.setVoicemailFollowUp(id, isFollowUp);
    }

    /** Asks the server for the voicemail of this id; the request's id, or null when none is sent. */
    public String requestVoiceMailById(String id) {
        ISIPCallRepositoryController api = getRepositoryController();
        return api != null ? api.requestVoicemailById(id) : null;
    }

    //endregion
}
