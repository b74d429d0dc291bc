/*
 * Keeps one BillingDetails per call ID in a static map and drives billable-time tracking for phone
 * calls. Start requests arrive through the BillingActionListener methods or from a call-status
 * callback. They fetch a billing ID from the PBX billing API, look up the peer's contact, store a
 * running BillingDetails and notify the registered BillableStateListeners. Pause, resume and
 * terminate forward to the stored details and also notify. When a call ends, the callback
 * terminates, reports and then drops that call's entry; initialize registers the callbacks and
 * release unregisters them and empties the map and listener set.
 */
package us.zoom.zphone.zpbx.ui.billing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IPBXBillingAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.billing.bean.BillingHourBean;
import us.zoom.zphone.zpbx.ui.billing.listener.BillableStateListener;
import us.zoom.zphone.zpbx.ui.billing.listener.BillingActionListener;
import us.zoom.zphone.zpbx.ui.billing.listener.CmmBillingListener;

public final class BillableHoursManager implements BillingActionListener, CmmBillingListener.BillingHourListener {

    private static final String LOG_TAG = "BillableHoursManager";

    public static final BillableHoursManager INSTANCE = new BillableHoursManager();
    /**
     * Maps call ID to BillingDetails. It is static, so the single INSTANCE shares it, and an entry
     * lives until release() or the call-terminate callback removes it.
     */
    private static HashMap<String, BillingDetails> hashMap;
    /**
     * Listeners told of each start, pause, resume and terminate, in insertion order; adding the
     * same listener twice keeps one entry.
     */
    private static final Set<BillableStateListener> linkedSet;

    static {
        hashMap = new HashMap<>();
        linkedSet = new LinkedHashSet<>();
    }

    private BillableHoursManager() {
    }

    /**
     * Returns null when the SIP module has no PBX module, and every caller treats that as billing
     * being unavailable rather than failing.
     */
    private final IPBXBillingAPI getBillingApi() {
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        return pbxModule != null ? pbxModule.getBillingAPI() : null;
    }

    /**
     * Builds details from a stored billing record rather than a live timer: recordCallLog puts
     * them in CALL_LOG state with the bean's billed time, and they are stored only when callID is
     * non-null. For a new record the trace ID is the call ID, otherwise the bean's own ID. With a
     * null bean, client code and notes are null and billed time is 0. The billingID argument goes
     * to recordCallLog's remarks parameter, while the constructor's billing ID is null.
     */
    public final void createBillingDetails(String callID, BillingHourBean billingHourBean, boolean isNewBillingRecord, String contactID, String displayName, long callStartTime, long callDuration, String billingID) {
        BillingDetails billingDetails;
        String clientCode;
        long billedTime;
        String billingNotes;
        if (billingHourBean != null) {
            clientCode = billingHourBean.getClientCode();
            billedTime = billingHourBean.getBilledTime() * 1000L;  // Multiply by 1000 to convert to milliseconds
            billingNotes = billingHourBean.getBillingNotes();
        } else {
            clientCode = null;
            billedTime = 0L;
            billingNotes = null;
        }
//    Assign id based on 'isNewBillingRecord' and conditionally retrieve value from billingHourBean
        String id = isNewBillingRecord ? callID : (billingHourBean != null ? billingHourBean.getId() : null);

// Create new BillingDetails instance
        billingDetails = new BillingDetails(
                isNewBillingRecord,  // 'true' if new billing record, 'false' otherwise
                id,  // 'id' based on 'isNewBillingRecord' and 'billingHourBean'
                contactID,  // contactId
                displayName,  // userName
                callStartTime,  // callStartTime
                null  // billingId
        );

        billingDetails.recordCallLog(clientCode, billedTime, billingNotes, callDuration, billingID);
        if (callID != null) hashMap.put(callID, billingDetails);

        LogHelper.log(LOG_TAG, "create billing details: " + billingDetails, new Object[0]);
    }

    /**
     * Refreshes the contact ID and display name of the current call's details from a phone-number
     * search. It does nothing when there is no current call, when that call has no details yet, or
     * when the search finds no match.
     */
    public final void createDetailsForCurrentCall() {
        SipCall currentCallItem = CmmSIPCallManager.getInstance().getCurrentCall();
        if (currentCallItem != null) {
            if (getDetails(currentCallItem.getCallId()) != null) {
                ZMPhoneSearchHelper zmPhoneSearchHelper = ZMPhoneSearchHelper.getInstance();

                String phoneNumber = currentCallItem.getPeerNumber();
                // A null peer number is searched as an empty string rather than passed on as null.
                if (phoneNumber == null)
                    phoneNumber = "";

                ZMPhoneSearchHelper.SearchResult searchResult = zmPhoneSearchHelper.search(null, phoneNumber, false);
                if (searchResult != null) {
                    if(searchResult.isMatched()) {
                        String callID = currentCallItem.getCallId();

                        String contactID = searchResult.getJid();
                        String displayName = searchResult.getName();

                        updateDetails(callID, contactID, displayName);
                    }
                }
            }
        }
    }


    /**
     * Only logs the outcome of a billing-hour report; no state changes here.
     */
    @Override
    public void onBillingHourResult(boolean isEnableBilling, String userName) {

        LogHelper.log(LOG_TAG, "OnReportBillingHourResult: success = " + isEnableBilling + ", peerName = " + userName, new Object[0]);
    }

    /**
     * Starts a fresh running record whose billed time counts from the call's own start, so time
     * already spent on the call is included, and replaces any details stored earlier for this
     * call. Nothing happens for a null call ID. If the call item is not found, only the
     * billing-API request is made, with no details and no notification.
     */
    @Override
    public void startBillingFromBeginning(String callId) {
        if (callId == null) return;

        LogHelper.log(LOG_TAG, "start billing from beginning", new Object[0]);
        // May be null when the billing API is unavailable; the details are then created with a
        // null billing ID.
        String newBillingId = getBillingId();
        submitBillingRecord(callId, newBillingId);


        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        SipCall sipCall = cmmSIPCallManager.getCallItem(callId);
        if (sipCall != null) {
            String peerNumber = sipCall.getPeerNumber();

            ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
            ZmBuddyMetaInfo buddyMetaInfo = searchHelper.getBuddyByPhoneNumber(peerNumber);
            long callStartTime = sipCall.getCallStartTime();

                // Scaled by 1000 so that it shares units with System.currentTimeMillis(), which
                // BillingDetails.terminate subtracts it from.
                Long callStartTimeNew = callStartTime*1000L;

                String traceId = sipCall.getTraceId();
                String contactId = buddyMetaInfo != null ? buddyMetaInfo.getJid() : null;
                String userName = null;
                if (buddyMetaInfo != null)
                    userName = buddyMetaInfo.getDisplayName();

                if(userName==null)
                    userName = peerNumber;

                BillingDetails billingDetails = new BillingDetails(true, traceId, contactId,
                        userName, callStartTimeNew, newBillingId);
            hashMap.put(callId, billingDetails);
                // Starting at the call's start time means getBillableHours includes the whole call
                // so far; e.g. with a scaled start 120000 ms before now, the first reading is
                // about 120000.
                billingDetails.start(callStartTime*1000L);
                notifyBillableStateUpdated(BillableState.START);
                submitBillingRecord(newBillingId, callId);
        }
    }


    /**
     * Same as startBillingFromBeginning except that the timer starts at the current time, so
     * earlier call time is not billed, and the record is submitted to the billing API only once.
     * The call start time is still kept for the call duration computed at terminate.
     */
    @Override
    public void startBillingFromNow(String callId) {
        if (callId == null) return;

        LogHelper.log(LOG_TAG, "start billing from now", new Object[0]);
        String newBillingId = getBillingId();
        submitBillingRecord(callId, newBillingId);

        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        SipCall sipCall = cmmSIPCallManager.getCallItem(callId);
        if (sipCall != null) {
            String peerNumber = sipCall.getPeerNumber();

            ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
            ZmBuddyMetaInfo buddyMetaInfo = searchHelper.getBuddyByPhoneNumber(peerNumber);

                String traceId = sipCall.getTraceId();
                String contactId = buddyMetaInfo != null ? buddyMetaInfo.getJid() : null;
                String userName = null;
                if (buddyMetaInfo != null)
                    userName = buddyMetaInfo.getDisplayName();

                // Falls back to the raw peer number so a record without a matched contact still
                // shows the number.
                if(userName==null)
                    userName = peerNumber;

                Long callStartTimeNew = sipCall.getCallStartTime()*1000L;

                BillingDetails billingDetails = new BillingDetails(true, traceId, contactId,
                        userName, callStartTimeNew, newBillingId);

            hashMap.put(callId, billingDetails);
                billingDetails.start(System.currentTimeMillis());
                notifyBillableStateUpdated(BillableState.START);

        }
    }

    /**
     * Folds the running segment into billed time through BillingDetails.pause. Listeners are
     * notified of PAUSE even when the call has no details.
     */
    @Override
    public void pauseBilling(String callId) {
        LogHelper.log(LOG_TAG, "pause billing", new Object[0]);
        BillingDetails billingDetails = getDetails(callId);

        if (billingDetails != null) {
            billingDetails.pause();
        }

        notifyBillableStateUpdated(BillableState.PAUSE);
    }

    /**
     * Opens a new running segment from now; listeners get RESUME whether or not details exist.
     */
    @Override
    public void resumeBilling(String callId) {
        LogHelper.log(LOG_TAG, "resume billing", new Object[0]);

        BillingDetails billingDetails = getDetails(callId);
        if (billingDetails != null) {
            billingDetails.resume();
        }

        notifyBillableStateUpdated(BillableState.RESUME);
    }

    /**
     * Sets call duration and billing end time and adds any open segment. It neither reports nor
     * removes the entry; the call-terminate callback does those next.
     */
    @Override
    public void terminateBilling(String callId) {
        LogHelper.log(LOG_TAG, "terminate billing", new Object[0]);

        BillingDetails billingDetails = getDetails(callId);
        if (billingDetails != null) {
            billingDetails.terminate();
        }

        notifyBillableStateUpdated(BillableState.TERMINATE);
    }

    /**
     * Sends the details to the server via BillingDetails.report; a call without details is skipped
     * silently.
     */
    @Override
    public void reportBillingHour(String callId) {
        LogHelper.log(LOG_TAG, "report billing hour", new Object[0]);

        BillingDetails billingDetails = getDetails(callId);
        if (billingDetails != null) {
            billingDetails.report();
        }
    }

    /**
     * Returns the billing API's answer, or false when the API is unavailable.
     */
    public final boolean submitBillingRecord(String billingID, String callID) {
        IPBXBillingAPI billingApi = getBillingApi();
        return billingApi != null && billingApi.startBilling(billingID, callID);
    }

    /**
     * The value is the details' current billed time in milliseconds, or null when the call has no
     * details or its timer never started.
     */
    public final Long getBillableHours(String callId) {
        BillingDetails billingDetails = getDetails(callId);

        Long billableHours = null;
        if (billingDetails != null) {
            billableHours = billingDetails.getBillableHours();
        }

        LogHelper.log(LOG_TAG, "get billable hours: " + billableHours, new Object[0]);

        return billableHours;
    }

    /**
     * Returns null for a null call ID or for a call with no stored details.
     */
    public final BillingDetails getDetails(String callId) {
        if (callId == null) {
            return null;
        }
        return hashMap.get(callId);
    }

    /**
     * Applies only the non-null arguments, so a caller can change one field and leave the others;
     * passing null never clears a field. Billed time is stored as given, with none of the scaling
     * that createBillingDetails applies.
     */
    public final void updateBillingDetails(String callId, Long billedTime, String clientCode, String billingNotes, String displayName) {
        BillingDetails billingDetails = getDetails(callId);
        if (billingDetails != null) {
            if (billedTime != null) {
                billingDetails.setBilledTime(billedTime.longValue());
            }
            if (clientCode != null) {
                billingDetails.setClientCode(clientCode);
            }
            if (billingNotes != null) {
                billingDetails.setBillingNotes(billingNotes);
            }
            if (displayName != null) {
                billingDetails.setDisplayName(displayName);
            }
        }
    }

    /**
     * Same partial-update rule as updateBillingDetails, for the contact ID and display name.
     */
    public final void updateDetails(String callId, String contactId, String displayName) {
        BillingDetails billingDetails = getDetails(callId);
        if (billingDetails != null) {
            if (contactId != null) {
                billingDetails.setContactId(contactId);
            }
            if (displayName != null) {
                billingDetails.setDisplayName(displayName);
            }
        }
    }

    public final String getBillingId() {
        IPBXBillingAPI billingApi = getBillingApi();
        return billingApi != null ? billingApi.getBillingId() : null;
    }

    public final void setBillingListener() {
        LogHelper.log(LOG_TAG, "set CmmBillingListener", new Object[0]);

        IPBXBillingAPI billingApi = getBillingApi();
        if (billingApi != null) {
            billingApi.setBillingListener();
        }
    }

    public final void clearBillingListener() {
        LogHelper.log(LOG_TAG, "clear CmmBillingListener", new Object[0]);

        IPBXBillingAPI billingApi = getBillingApi();
        if (billingApi != null) {
            billingApi.clearBillingListener();
        }
    }

    /**
     * Registers for call-status and billing-hour callbacks; pair each call with release to
     * unregister them.
     */
    public final void initialize() {
        LogHelper.log(LOG_TAG, "init", new Object[0]);
        ICallServiceListenerUI.Companion.getInstance().addListener(callStatusListener);
        CmmBillingListener.Companion.getInstance().addListener(this);
    }

    /**
     * Besides unregistering, this drops every stored details entry and every
     * BillableStateListener. Details of calls still in progress are discarded without a report,
     * and listeners must register again after the next initialize.
     */
    public final void release() {
        LogHelper.log(LOG_TAG, "unInit", new Object[0]);
        ICallServiceListenerUI.Companion.getInstance().removeListener(callStatusListener);
        CmmBillingListener.Companion.getInstance().removeListener(this);
        linkedSet.clear();
        hashMap.clear();
    }

    public final void addBillableStateListener(BillableStateListener listener) {
        linkedSet.add(listener);
    }

    public final void removeBillableStateListener(BillableStateListener listener) {
        linkedSet.remove(listener);
    }

    /**
     * Calls the listeners synchronously, in the order they were added.
     */
    private final void notifyBillableStateUpdated(BillableState billableState) {
        Iterator<BillableStateListener> iterator = linkedSet.iterator();
        while (iterator.hasNext()) {
            iterator.next().onBillableStateUpdated(billableState);
        }
    }

    public static final int STABILITY = 8;

    private static final ICallServiceListenerUI.CallServiceListener callStatusListener = new ICallServiceListenerUI.CallServiceListenerAdapter() {
        @Override
        public void OnCallStatusUpdate(String callId, int callStatus) {
            // Auto-start applies only when the call status is 12 and both the tracking and
            // auto-tracking settings are on. Billing then begins at the moment of that status
            // update, not at the call's start.
            if (callStatus == 12 && INSTANCE.isTrackEnabled() && INSTANCE.isAutoTrackEnabled()) {
                INSTANCE.startBillingFromNow(callId);
            }
        }

        @Override
        public void OnCallTerminate(String callId, int terminateReason) {

            // Order matters: terminate fixes duration and billed time before report sends them.
            // The entry is removed last because both steps look it up by call ID.
            LogHelper.log(LOG_TAG, "call terminate, terminate billing and report billing hour", new Object[0]);
            INSTANCE.terminateBilling(callId);
            INSTANCE.reportBillingHour(callId);
            getDetailsMap().remove(callId);
        }

    };

    /**
     * Boolean.TRUE.equals turns a missing main service or a null setting into false.
     */
    public final boolean isTrackEnabled() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);

        Boolean enabled = null;
        if (iMainService != null) {
            enabled = iMainService.isEnableTrackBillableHours();

        }
        return Boolean.TRUE.equals(enabled);
    }

    /**
     * Same null-to-false rule for the automatic-tracking setting; auto-start also needs
     * isTrackEnabled.
     */
    public final boolean isAutoTrackEnabled() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);

        Boolean enabled = null;
        if (iMainService != null) {
            enabled = iMainService.isEnableAutoTrackBillableHours();

        }
        return Boolean.TRUE.equals(enabled);
    }

    /**
     * Exposes the live static map itself; the terminate callback removes entries through it.
     */
    public static final HashMap getDetailsMap() {
        return hashMap;
    }
}
