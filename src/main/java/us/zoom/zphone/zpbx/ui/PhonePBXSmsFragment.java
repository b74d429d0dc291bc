/*
 * Shows the list of SMS sessions under a header of keypad, new-chat, search and more buttons, and
 * keeps that list in step with the message manager. onCreateView inflates a tablet or phone
 * header, wires the list and registers the message, schedule, storage, data, module, search,
 * contact, block, app and bus listeners, and onDestroyView removes the same ones and cancels the
 * posted tasks. Message and data events update the list directly. Storage, module and resume
 * events go through two handler tasks that are debounced to one run a second after the last
 * request. Long-pressing a row builds a context menu whose items carry action codes; its click
 * handler maps them to delete, call, chat, meeting, star, contact, block and VIP-group operations.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import unnamed.ArgsBuilder;
import unnamed.BundleFactory;
import unnamed.HashUtils;
import com.google.common.eventbus.Subscribe;
import kotlin.Unit;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.tab.TabReselectEvent;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.model.VisibilityListener;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;

import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxSmsBinding;
import us.zoom.videomeetings.databinding.ZmLayoutPbxSmsHeaderBinding;
import us.zoom.videomeetings.databinding.ZmLayoutPbxSmsHeaderNewNavBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.ContactMenuHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;
import us.zoom.zphone.zpbx.ui.sms.SessionInfo;
import us.zoom.zphone.zpbx.ui.sms.SessionListAdapter;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SmsSpamUtils;
import us.zoom.zphone.zpbx.ui.util.PermissionRequestHelper;

public class PhonePBXSmsFragment extends ZMDialogFragment implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerViewListener, VisibilityListener {
    private static final String TAG = "PhonePBXSmsFragment";
    /**
     * Set in onCreateView and released, but not set to null, in onDestroyView. The message, data
     * and search sink callbacks use it without a null check, so they rely on those sinks being
     * registered only while a view exists.
     */
    private PhonePBXMessageSessionRecyclerView sessionList;
    private View keypadView;
    private View newChatView;
    private View moreView;
    private View searchView;
    private View emptyView;
    /**
     * Id of the outstanding next-page request started from the scroll listener. While it is set no
     * further page is requested, and onSessionRequestDone clears it only when the finishing
     * request carries the same id.
     */
    private String pendingRequestId = null;
    /**
     * Id of the outstanding schedule-message request started by refreshSessionIdTask. The task
     * issues nothing while it is set. A schedule callback with the matching id clears it, and so
     * does onDestroyView.
     */
    private String pendingRefreshId = null;
    /**
     * Filled lazily by isLoggedIn and kept from then on; it stays null until the sign service can
     * supply one.
     */
    private LoginApp loginApp;

    /**
     * Bound to the main looper, so the posted tasks run on the UI thread and may touch the list
     * and header views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The number and flag for the device-contact add started by menu action 31. While the flag is
     * set, onStart resyncs contacts and onContactsCacheUpdated adds the contact to the assistant
     * VIP group; the flag is cleared once that group is found or the permission is denied.
     */
    private String pendingContactNumber = null;
    private boolean pendingContactAdd = false;

    /**
     * Compared with moduleState in moduleListener; only a state equal to this value reloads an
     * empty list and re-arms the schedule refresh.
     */
    private static final int DEFAULT_FLAG = 1;
    /**
     * Chooses between a full and an incremental sync. With no sync token in storage nothing has
     * been synced yet, so it only requests a full sync. Otherwise it first reloads an empty list
     * from local data and then asks for the changes since the token. It does nothing when the
     * message API or its storage is missing.
     */
    private final Runnable loadSessionsTask = new Runnable() {

        @Override
        public void run() {
            IPBXMessageAPI instance = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (instance == null || instance.getMessageDataStorage() == null) {
                return;
            }
            if (TextUtils.isEmpty(instance.getMessageDataStorage().getSyncToken())) {
                instance.requestFullSync(false, 0);
                return;
            }
            if (PhonePBXSmsFragment.this.sessionList != null && PhonePBXSmsFragment.this.sessionList.getCount() <= 0) {
                PhonePBXSmsFragment.this.sessionList.reloadSessions();
            }
            instance.requestIncrementalSync(false, 0);
        }
    };
    /**
     * Starts at most one schedule-message request at a time. With no sync token from the manager
     * it loads the schedule messages; with one it syncs only new ones. The returned id is kept in
     * pendingRefreshId, so later runs do nothing until a matching schedule callback clears it.
     */
    private final Runnable refreshSessionIdTask = new Runnable() {

        @Override
        public void run() {
            if (StringUtils.isEmptyOrNull(PhonePBXSmsFragment.this.pendingRefreshId)) {
                String refreshSessionId = CmmSIPMessageManager.getInstance().getSyncToken();
                if (TextUtils.isEmpty(refreshSessionId)) {
                    PhonePBXSmsFragment.this.pendingRefreshId =
                            CmmSIPMessageManager.getInstance().requestLoadScheduleMessages(false, 0);
                } else {
                    PhonePBXSmsFragment.this.pendingRefreshId =
                            CmmSIPMessageManager.getInstance().requestSyncNewScheduleMessages(false, 0);
                }
            }
        }
    };

    /**
     * Each storage change only re-arms the debounced refresh task. A burst of changes therefore
     * yields at most one schedule request, one second after the last change.
     */
    private IPBXScheduleMessageDataStorageSinkUI.DataStorageSink dataStorageSink =
            new IPBXScheduleMessageDataStorageSinkUI.DataStorageSink() {

                @Override
                public void onDataStorageChanged() {
                    PhonePBXSmsFragment.this.postRefreshTask();
                }
            };

    /**
     * Maps message manager events onto the session list. Callbacks that can change the row count
     * also call updateEmptyState, so the empty placeholder and the list swap visibility as rows
     * appear or disappear.
     */
    private final IPBXMessageEventSinkUI.Listener messageEventSink =
            new IPBXMessageEventSinkUI.SimpleListener() {

                @Override
                public void onSessionUpdated(String sessionId) {
                    super.onSessionUpdated(sessionId);
                    PhonePBXSmsFragment.this.sessionList.insertSessionFromManager(sessionId);
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onUnreadCountChanged(PhoneProtos.PBXSessionUnreadCountList unreadCountList) {
                    super.onUnreadCountChanged(unreadCountList);
                    List<PhoneProtos.PBXSessionUnreadCount> items = unreadCountList.getItemsList();
                    if (CollectionUtils.isListEmpty(items)) {
                        return;
                    }
                    ArrayList<String> sessionIds = new ArrayList<>();
                    for (PhoneProtos.PBXSessionUnreadCount item : items) {
                        sessionIds.add(item.getSessionId());
                    }
                    PhonePBXSmsFragment.this.sessionList.updateSessions(null, sessionIds, null);
                }

                @Override
                public void onSessionsUpdated(int reason, String sessionId, List<String> addedList,
                                              List<String> updatedList, List<String> removedList) {
                    PhonePBXSmsFragment.this.sessionList.updateSessions(addedList, updatedList, removedList);
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionRequestDone(int result, String requestId, List<String> sessionIds) {
                    super.onSessionRequestDone(result, requestId, sessionIds);
                    if (TextUtils.equals(requestId, PhonePBXSmsFragment.this.pendingRequestId)) {
                        PhonePBXSmsFragment.this.pendingRequestId = null;
                        if (result != 0) {
                            return;
                        }
                        if (CollectionUtils.isListEmpty(sessionIds)) {
                            return;
                        }
                        PhonePBXSmsFragment.this.sessionList.updateSessions(sessionIds, null, null);
                        PhonePBXSmsFragment.this.updateEmptyState();
                    }
                }

                @Override
                public void onSessionsDeleteDone(int result, String requestId, List<String> sessionIds) {
                    super.onSessionsDeleteDone(result, requestId, sessionIds);
                    if (result == 0) {
                        PhonePBXSmsFragment.this.sessionList.updateSessions(null, null, sessionIds);
                        PhonePBXSmsFragment.this.updateEmptyState();
                        return;
                    }
                    EventTaskManager eventTaskManager = PhonePBXSmsFragment.this.getEventTaskManager();
                    if (eventTaskManager != null) {
                        eventTaskManager.post(new EventTask("PhonePBXSmsFragment.OnRequestDoneForDeleteSessions") {
                            @Override
                            public void run(EventData data) {
                                // The task gets the fragment back as its event data; any other
                                // payload is reported instead of showing the dialog.
                                if (data instanceof PhonePBXSmsFragment) {
                                    Activity activity = ((PhonePBXSmsFragment)data).getActivity();
                                    if (activity instanceof ZMActivity) {
                                        DialogUtils.showSimpleDialog((ZMActivity)activity,
                                                R.string.zm_sip_delete_session_error_117773,
                                                R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                                    }
                                } else {
                                    ErrorReporter.reportNullPointer("PhonePBXSmsFragment OnRequestDoneForDeleteSessions");
                                }
                            }
                        });
                    }
                }

                @Override
                public void onReloadRequested() {
                    // A reload request redraws all sessions rather than clearing and refetching
                    // them.
                    super.onReloadRequested();
                    PhonePBXSmsFragment.this.sessionList.refreshSessions();
                }

                @Override
                public void onSessionAdded(String sessionId) {
                    super.onSessionAdded(sessionId);
                    PhonePBXSmsFragment.this.sessionList.addSession(sessionId);
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionInfoUpdated(String sessionId, String status) {
                    super.onSessionInfoUpdated(sessionId, status);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(sessionId);
                }

                @Override
                public void onSessionsReset(int result) {
                    super.onSessionsReset(result);
                    // A reset replaces the rows with a fresh load and then rechecks the empty
                    // state, since the count may have dropped to zero.
                    PhonePBXSmsFragment.this.sessionList.reloadSessions();
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionsRemoved(List<String> ids) {
                    super.onSessionsRemoved(ids);
                    PhonePBXSmsFragment.this.sessionList.updateSessions(null, null, ids);
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionRead(String status, String sessionId) {
                    super.onSessionRead(status, sessionId);
                    PhonePBXSmsFragment.this.sessionList.insertSessionById(status);
                    if (!TextUtils.isEmpty(sessionId)) {
                        PhonePBXSmsFragment.this.sessionList.insertSessionFromManager(sessionId);
                    }
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionDeletedRemote(String sessionId) {
                    super.onSessionDeletedRemote(sessionId);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(sessionId);
                }

                @Override
                public void onSessionGroupChanged(int result, String sessionId, String status, List<String> list) {
                    super.onSessionGroupChanged(result, sessionId, status, list);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(status);
                }

                @Override
                public void onSessionPairChanged(String sessionId, String status) {
                    super.onSessionPairChanged(sessionId, status);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(sessionId);
                }

                @Override
                public void onSessionMetaChanged(int result, String sessionId, String status) {
                    super.onSessionMetaChanged(result, sessionId, status);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(status);
                }

                @Override
                public void onSessionRefreshRequested(String s) {
                    PhonePBXSmsFragment.this.sessionList.updateSessionAndRefresh(s, false);
                }

                @Override
                public void onSessionParticipantsChanged(String sessionId, List<String> list) {
                    super.onSessionParticipantsChanged(sessionId, list);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(sessionId);
                }

                @Override
                public void onSessionGroupUpdated(int result, String sessionId, String status, List<String> list) {
                    super.onSessionGroupUpdated(result, sessionId, status, list);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(status);
                }

                @Override
                public void onSessionExtraUpdated(int result, String sessionId, String status, String extraSessionId, String extraPhoneNumber) {
                    super.onSessionExtraUpdated(result, sessionId, status, extraSessionId, extraPhoneNumber);
                    PhonePBXSmsFragment.this.sessionList.updateSessionInfo(status);
                    // Besides the session itself, the row named by extraSessionId is also redrawn,
                    // so both sides of the change stay current.
                    PhonePBXSmsFragment.this.sessionList.refreshSessionItem(extraSessionId);
                }

                @Override
                public void onSessionStatusChanged(String sessionId, String status) {
                    super.onSessionStatusChanged(sessionId, status);
                    // A status change redraws one row and rechecks the empty state, since the
                    // change can alter the number of rows shown.
                    PhonePBXSmsFragment.this.sessionList.refreshSessionItem(sessionId);
                    PhonePBXSmsFragment.this.updateEmptyState();
                }

                @Override
                public void onSessionEngagedChanged(String sessionId, PhoneProtos.PBXSessionEngaged engaged, PhoneProtos.PBXSessionEngaged newEngaged) {
                    super.onSessionEngagedChanged(sessionId, engaged, newEngaged);
                    PhonePBXSmsFragment.this.sessionList.updateSessionAndRefresh(sessionId, false);
                }

                @Override
                public void onSessionTransferChanged(String sessionId, int result, PhoneProtos.SessionTransfer sessionTransfer, PhoneProtos.SessionTransfer sessionTransfer2, boolean isActiveTransferee) {
                    PhonePBXSmsFragment.this.sessionList.updateSessionAndRefresh(sessionId, false);
                }
            };

    /**
     * Both callbacks only release the single-request guard. When the reported id equals
     * pendingRefreshId it is cleared, so the next refreshSessionIdTask run may start a new
     * request; ids from other requests leave it set. The result code is not checked, so a failed
     * request also frees the guard.
     */
    private final IPBXScheduleMessageServiceEventSinkUI.ScheduleEventListener scheduleEventSink =
            new IPBXScheduleMessageServiceEventSinkUI.ScheduleEventAdapter() {

                @Override
                public void onScheduleMessageChanged(int result, String sessionId) {
                    if (!StringUtils.isSameString(PhonePBXSmsFragment.this.pendingRefreshId, sessionId)) {
                        return;
                    }
                    PhonePBXSmsFragment.this.pendingRefreshId = null;
                }

                @Override
                public void onScheduleMessageListChanged(int result, String sessionId, List<String> ids,
                                                         List<String> updates, List<String> removals) {
                    if (!StringUtils.isSameString(PhonePBXSmsFragment.this.pendingRefreshId, sessionId)) {
                        return;
                    }
                    PhonePBXSmsFragment.this.pendingRefreshId = null;
                }
            };

    /**
     * When a module reports the DEFAULT_FLAG state, an empty list is reloaded from local data and
     * the schedule refresh is re-armed. Other states only reach the adapter's default handling.
     */
    private final IPBXModuleListenerUI.Listener moduleListener =
            new IPBXModuleListenerUI.PBXModuleListenerAdapter() {

                @Override
                public void onModuleEvent(int moduleType, int moduleState) {
                    super.onModuleEvent(moduleType, moduleState);
                    if (moduleState == DEFAULT_FLAG) {
                        if (PhonePBXSmsFragment.this.sessionList != null
                                && PhonePBXSmsFragment.this.sessionList.getCount() <= 0) {
                            PhonePBXSmsFragment.this.sessionList.reloadSessions();
                        }
                        PhonePBXSmsFragment.this.postRefreshTask();
                    }
                }
            };

    /**
     * Feature option changes are applied only while the fragment is added, and the request-done
     * variant also needs success. A data refresh redraws all sessions.
     */
    private final IDataServiceListenerUI.DataServiceListener dataServiceListener =
            new IDataServiceListenerUI.DataServiceListenerAdapter() {

                @Override
                public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
                    super.OnPBXFeatureOptionsChanged(options);
                    if (!PhonePBXSmsFragment.this.isAdded()) {
                        return;
                    }
                    PhonePBXSmsFragment.this.applyFeatureOptions(options);
                }

                @Override
                public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
                    super.OnRequestDoneForUpdatePBXFeatureOptions(success, options);
                    if (!PhonePBXSmsFragment.this.isAdded() || !success) {
                        return;
                    }
                    PhonePBXSmsFragment.this.applyFeatureOptions(options);
                }

                @Override
                public void onDataRefreshed() {
                    super.onDataRefreshed();
                    PhonePBXSmsFragment.this.sessionList.refreshSessions();
                }
            };

    private ZMPhoneSearchHelper.SearchListener searchListener =
            new ZMPhoneSearchHelper.SearchListener() {

                @Override
                public void onSearchResultUpdated(Set<String> jids) {
                    // A null or empty result set skips the redraw; any found jid redraws all
                    // sessions, so rows matching the found contacts are drawn again.
                    if (CollectionUtils.isCollectionEmpty(jids)) {
                        return;
                    }
                    PhonePBXSmsFragment.this.sessionList.refreshSessions();
                }
            };

    /**
     * Completes the add started by menu action 31, and acts only while pendingContactAdd is set.
     * When the messenger and the assistant VIP group both exist, it looks up the device contact
     * for pendingContactNumber and, if found, asks to add it to that group with its labelled
     * numbers. The flag is then cleared and the listener removed even when no contact matched, so
     * later cache updates do not retry. Without a messenger or group the flag stays set for the
     * next update.
     */
    private ContactsListener contactsListener = new ContactsListener() {

        @Override
        public void onContactsCacheUpdated() {
            if (PhonePBXSmsFragment.this.pendingContactAdd) {
                LogHelper.logInfo(TAG, "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddyGroup group = CmmSIPCallManager.getInstance().getAssistantVipGroup(zoomMessenger);
                    if (group != null) {
                        ZmContact contact = BuddyManager.getInstance().getContact(PhonePBXSmsFragment.this.pendingContactNumber);
                        if (contact != null) {
                            IMProtos.VipGroupItem.Builder itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(contact.displayName)
                                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getLabelledPhoneNumbers(contact))
                                    .setType(34);
                            zoomMessenger.requestVipGroupAddItems((IMProtos.VipGroup) IMProtos.VipGroup.newBuilder()
                                    .setGroupId(group.getXmppGroupID())
                                    .addItems((IMProtos.VipGroupItem) itemBuilder.build()).build());
                        }
                        PhonePBXSmsFragment.this.pendingContactAdd = false;
                        BuddyManager.getInstance().removeListener(PhonePBXSmsFragment.this.contactsListener);
                    }
                }
            }
        }
    };

    /**
     * Must equal the literal 12 that menu action 31 passes to zm_requestPermissions, since the
     * permission callback reacts to this code only.
     */
    private static final int PERMISSION_REQUEST_CODE = 12;

    /**
     * On a grant it syncs contacts and opens the device contact editor for the pending number; the
     * following cache update then finishes the VIP add. On a denial it drops the pending add.
     * Results for other request codes change nothing.
     */
    private PermissionRequestHelper permissionHelper =
            new PermissionRequestHelper(this, new Function2() {

                public Unit onPermissionAction(Integer requestCode, Boolean granted) {
                    if (requestCode.intValue() == PERMISSION_REQUEST_CODE) {
                        if (granted) {
                            BuddyManager.getInstance().syncContacts();
                            AsrEngineNames.openDeviceContact(PhonePBXSmsFragment.this.getContext(), PhonePBXSmsFragment.this.pendingContactNumber, false);
                        } else {
                            PhonePBXSmsFragment.this.pendingContactAdd = false;
                        }
                    }
                    return null;
                }

                @Override
                public Object invoke(Object requestCode, Object granted) {
                    // Casts the untyped arguments of the Kotlin two-argument function to the typed
                    // handler; the value returned is null.
                    return onPermissionAction((Integer) requestCode, (Boolean) granted);
                }
            });

    private us.zoom.business.interfaces.PTAppEventListener ptAppListener =
            new PTAppEventListener() {

                @Override
                public void onPTAppEvent(int eventCode, long eventParam) {
                    // Only event code 0 with parameter 0 acts, and only while the fragment is
                    // resumed. It calls onResume again, which reposts the visible refresh, the
                    // session load and the schedule refresh.
                    if (eventParam == 0L && eventCode == 0) {
                        if (PhonePBXSmsFragment.this.isResumed()) {
                            PhonePBXSmsFragment.this.onResume();
                        }
                    }
                }
            };

    private CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter blockSessionSink =
            new CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter() {

                @Override
                public void onBlockDataChange(List<String> sessionIds) {
                    super.onBlockDataChange(sessionIds);
                    // The ids are logged only when present, but even a null or empty list is
                    // passed on to the session list.
                    if (!CollectionUtils.isListEmpty(sessionIds)) {
                        LogHelper.logDebug(TAG,
                                HashUtils.appendList(sessionIds, new StringBuilder("onBlockDataChange ")), new Object[0]);
                    }
                    PhonePBXMessageSessionRecyclerView sessionList = PhonePBXSmsFragment.this.sessionList;
                    // After onDestroyView the list may be gone from the layout, and a null
                    // reference drops the event.
                    if (sessionList == null) {
                        return;
                    }
                    sessionList.updateBlockedSessions(sessionIds);
                }
            };

    private void updateNewChatState() {
        if (this.newChatView != null) {
            // Enabled only when PhoneSmsUtils.isSmsAllowed() is true and the user is
            // web-signed-on.
            this.newChatView.setEnabled(PhoneSmsUtils.isSmsAllowed() && isLoggedIn());
        }
    }

    /**
     * Visibility follows the SMS search config, while the enabled state needs SMS to be allowed
     * and the user to be web-signed-on. A visible search button can therefore still be disabled.
     */
    private void updateSearchView() {
        if (this.searchView != null) {
            this.searchView.setVisibility(PhoneConfig.isSmsSearchEnabled() ? View.VISIBLE : View.GONE);
            this.searchView.setEnabled(PhoneSmsUtils.isSmsAllowed() && isLoggedIn());
        }
    }

    /**
     * Runs only while this fragment and its parent are user-visible, the fragment is added and the
     * list exists. It first loads data if the list is empty, then redraws the visible rows and
     * updates every header control.
     */
    private void refreshOnVisible() {
        if (isUserVisibleNow() && isAdded() && this.sessionList != null) {
            initDataOnVisible();
            updateEmptyState();
            this.sessionList.refreshVisibleItems();
            updateKeypadView();
            updateNewChatState();
            updateSearchView();
            updateMoreView();
        }
    }

    /**
     * Builds the long-press menu for the row at position. It returns true only when a dialog is
     * shown, so the long press is not consumed when there is nothing to offer. Each
     * PbxCallRecordType carries an action code that the click handler below dispatches on; a new
     * item needs a matching branch there. It gives up during a stream conflict, or without a
     * context, list, session or fragment manager.
     */
    private boolean showSessionMenu(int position) {
        if (CmmSIPCallManager.getInstance().isStreamConflict()) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        PhonePBXMessageSessionRecyclerView sessionList = this.sessionList;
        if (sessionList == null) {
            return false;
        }
        // A negative position, such as the -1 RecyclerView uses for "no position", shows no menu.
        if (position < 0) {
            return false;
        }
        SessionInfo session = sessionList.getSessionAt(position);
        if (session == null) {
            return false;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        IMainService mainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        // Most items depend on this network check; without it only the contact create and add pair
        // can still appear.
        boolean isAudioEnabled = AudioTypeUtils.isNetworkAvailable(getContext());
        boolean hasMessenger = MessengerModule.getInstance().hasZoomMessenger();
        boolean isLoggedIn = isLoggedIn();
        ListAdapter2<PbxCallRecordType> adapter = new ListAdapter2<PbxCallRecordType>(context) {

            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<PbxCallRecordType> items = new ArrayList<>();
        List<PhoneProtos.PBXMessageContact> contacts = session.getContacts();
        // Contact-specific items need exactly one contact. A session with several contacts, or
        // none, gets no call, chat, meeting, star, contact, VIP or block items, though delete is
        // still offered.
        boolean singleContact = contacts != null && contacts.size() == 1;
        PhoneProtos.PBXMessageContact contact = singleContact ? contacts.get(0) : null;
        ZmBuddyMetaInfo buddyInfo = null;
        // Buddy info is looked up only for an active number type. When it stays null, the profile,
        // chat, meeting and star items are left out.
        if (singleContact && PhoneSmsUtils.isActiveStatus(contact.getNumberType())) {
            buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(contact.getJid(), contact.getPhoneNumber());
        }
        if (isAudioEnabled && isLoggedIn) {
            // Mark-as-read appears only when the session has unread messages.
            if (session.getUnreadCount() > 0) {
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_mark_session_as_read_117773), 13));
            }
            if (contact != null && hasMessenger) {
                if (buddyInfo != null && AsrEngineNames.isMeetingActionAllowed(buddyInfo)) {
                    int meetingMode = ArgsBuilder.getMeetingStatus();
                    boolean noMeetingLicense = this.loginApp != null && this.loginApp.isNoMeetingLicenseUser();
                    // Meeting mode 0 without the no-meeting-license flag offers both meet items.
                    // Mode 2 offers the invite item unless mainService reports hasF2fMeetingNow.
                    // Other modes offer neither, while chat depends only on IM not being disabled.
                    if (meetingMode == 0 && !noMeetingLicense) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_meet_with_video_284954),
                                17));
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_meet_without_video_284954),
                                18));
                    } else if (meetingMode == 2 && (mainService == null || !mainService.hasF2fMeetingNow())) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_invite_to_meeting_284954),
                                21));
                    }
                    if (!MessengerModule.getInstance().isIMDisabled()) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_chat_284954), 19));
                    }
                }
                // The call item needs a non-empty phone number and a dialpad that is not disabled.
                if (!StringUtils.isEmptyOrNull(contact.getPhoneNumber()) && !AsrEngineNames.shouldDisableDialpad()) {
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_phone_call_284954), 20));
                }
            }
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Only one of the two star items appears, chosen by the current star state; both codes
        // lead to toggleStarSession, which flips that state.
        if (zoomMessenger != null && isAudioEnabled && hasMessenger && isLoggedIn && buddyInfo != null &&
                AsrEngineNames.canStarContact(buddyInfo, zoomMessenger)) {
            if (zoomMessenger.isStarSession(buddyInfo.getJid())) {
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_lbl_unstar_contact_312668),
                        23));
            } else {
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
            }
        }
        if (zoomMessenger != null && contact != null) {
            // The create and add items appear together when any one condition holds. These are:
            // personal contacts can be created and the number has none yet; no buddy matches the
            // number (hasCloudContact is then true); or cloud contacts are enabled. Example: a
            // number already matched by a buddy, with the personal option off and cloud contacts
            // disabled, gets neither item.
            boolean hasPersonalContactOption = zoomMessenger.personalContactsGetOption() == 1
                    && zoomMessenger.enableCreatePersonalContacts()
                    && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(contact.getPhoneNumber());
            boolean hasCloudContact = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact.getPhoneNumber()) == null;
            if (hasPersonalContactOption || hasCloudContact ||
                    (mainService != null && mainService.enableCloudContact())) {
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058),
                        8));
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197),
                        9));
            }
        }
        if (isAudioEnabled) {
            if (contact != null) {
                if (hasMessenger && buddyInfo != null) {
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
                }
                if (hasMessenger && CmmSIPCallManager.getInstance().isCallFeatureAvailable()) {
                    // The add and remove items follow the addable and removable group lists
                    // independently. Code 31 is the fallback when neither list has groups and no
                    // buddy matches the number, and it adds the contact through the device
                    // contacts instead.
                    List<ZoomBuddyGroup> groupsForBuddy = CmmSIPCallManager.getInstance().getAddableVipGroups(buddyInfo);
                    List<ZoomBuddyGroup> vipBuddyGroups = CmmSIPCallManager.getInstance().getRemovableVipGroups(buddyInfo);
                    if (!CollectionUtils.isListEmpty(groupsForBuddy)) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
                    }
                    if (!CollectionUtils.isListEmpty(vipBuddyGroups)) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
                    }
                    if (CollectionUtils.isListEmpty(groupsForBuddy) && CollectionUtils.isListEmpty(vipBuddyGroups) &&
                            ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact.getPhoneNumber()) == null && CmmSIPCallManager.getInstance().isCallFeatureAvailable()) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
                    }
                }
                // A spam type above 1 offers unblock and never block. Otherwise block is offered
                // only when the session has no block info, the user is signed in, either block
                // config is on and policy does not hide it. Example: spam type 2 shows only
                // unblock.
                int spamType = SmsSpamUtils.INSTANCE.getSpamType(contact.getPhoneNumber());
                if (isLoggedIn && spamType > 1) {
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
                } else if (session.getBlockInfo() == null && isLoggedIn &&
                        (PhoneConfig.isBlockNumberEnabled() || PhoneConfig.isSpamBlockEnabled()) &&
                        (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_block_number_233217), 3));
                }
            }
            // Delete is offered to signed-in users for any session, group sessions included, and
            // is drawn in the error colour.
            if (isLoggedIn) {
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_sms_delete_session_117773),
                        1, getResources().getColor(R.color.text_text_alternative_error)));
            }
        }
        // With no items the method returns false and shows nothing.
        if (CollectionUtils.isListEmpty(items)) {
            return false;
        }
        adapter.addAll(items);
        new SimpleContextMenuDialog.Builder(context)
                .setHeaderView(DialogUtils.createTitleView(context, null, session.getDisplayName()))
                .setAdapter(adapter, new AdapterListener() {

                    @Override
                    public void onItemClick(View view, int clickedPosition) {
                        PbxCallRecordType item = (PbxCallRecordType) adapter.getItem(clickedPosition);
                        if (item == null) {
                            return;
                        }
                        // The contact is read from the session again at click time. The buddy info
                        // is looked up from its jid and number, held in phoneNumber and status
                        // respectively. With no contacts both are null, so the contact-based
                        // actions do nothing.
                        PhoneProtos.PBXMessageContact existingContact = CollectionUtils.isListEmpty(session.getContacts()) ? null : (PhoneProtos.PBXMessageContact) session.getContacts().get(0);
                        String status = null;
                        String phoneNumber = existingContact == null ? null : existingContact.getJid();
                        status = existingContact == null ? status : existingContact.getPhoneNumber();
                        ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(phoneNumber, status);
                        String key = session.getSessionId();
                        int action = item.getAction();
                        // Action 1 deletes only after a confirmation dialog, and only for a
                        // session with a non-empty id shown in a ZMActivity.
                        if (action == 1) {
                            if (!StringUtils.isEmptyOrNull(key)) {
                                Activity activity = PhonePBXSmsFragment.this.getActivity();
                                if (activity instanceof ZMActivity) {
                                    DialogUtils.showAlertDialog((ZMActivity) activity,
                                            PhonePBXSmsFragment.this.getString(R.string.zm_sip_title_delete_session_117773),
                                            PhonePBXSmsFragment.this.getString(R.string.zm_sip_lbl_delete_session_117773),
                                            R.string.zm_btn_delete, R.string.zm_btn_cancel,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    CmmSIPMessageManager msgManager = CmmSIPMessageManager.getInstance();
                                                    // A blocked session is only removed locally. Any
                                                    // other session is deleted by a request whose
                                                    // failure arrives later in onSessionsDeleteDone. An
                                                    // empty request id means nothing was sent, so the
                                                    // error dialog is shown at once.
                                                    if (msgManager.isSessionBlocked(key)) {
                                                        msgManager.removeSession(key);
                                                        return;
                                                    }
                                                    String resultId = msgManager.sendDeleteSession(key);
                                                    if (TextUtils.isEmpty(resultId)) {
                                                        DialogUtils.showSimpleDialog((ZMActivity) activity,
                                                                R.string.zm_sip_delete_session_error_117773,
                                                                R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                                                    } else {
                                                        msgManager.processSession(key);
                                                    }
                                                }
                                            });
                                    CmmSIPCallManager.getInstance().trackInteractionEvent(null, 150, 0, 40, 235, 150, 209);
                                }
                            }
                        } else if (action == 6) {
                            if (info != null) {
                                IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                                if (service != null) {
                                    service.showBookItemDetailsActivity(PhonePBXSmsFragment.this.getActivity(), info);
                                }
                            }
                        } else if (action == 13) {
                            // Mark-as-read passes the session id to processSession, the same call
                            // the delete path makes after a successful request.
                            CmmSIPMessageManager.getInstance().processSession(key);
                        } else if (action == 3) {
                            PhonePBXSmsFragment.this.openSessionChat(session);
                        } else if (action == 4) {
                            SmsSpamUtils.INSTANCE.unblockSingleContact(session);
                        } else if (action == 8) {
                            PhonePBXSmsFragment.this.showAddContactDialogAlt(status);
                        } else if (action == 9) {
                            PhonePBXSmsFragment.this.showAddContactDialog(status);
                        } else {
                            boolean isSharedContact;
                            // The remaining codes are split over two switches with disjoint cases,
                            // so at most one of them acts on a click, and an unknown code does
                            // nothing.
                            switch (action) {
                                case 20:
                                    if (existingContact != null && !StringUtils.isEmptyOrNull(status)) {
                                        Fragment fragment = PhonePBXSmsFragment.this.getParentFragment();
                                        if (fragment instanceof PhonePBXTabFragment) {
                                            ((PhonePBXTabFragment) fragment).startCallWithName(status,
                                                    existingContact.getDisplayName());
                                            CmmSIPCallManager.getInstance().trackPhoneInteractEvent(3, 2, 5, 6, 6);
                                        }
                                    }
                                    break;
                                case 19:
                                    if (info != null) {
                                        // Chat, meeting and invite are skipped when the buddy
                                        // comes from the shared global directory or is a personal
                                        // contact, so the click then does nothing.
                                        isSharedContact = info.isSharedGlobalDirectory() || info.isPersonalContact();
                                        if (!isSharedContact) {
                                            AsrEngineNames.startChat(PhonePBXSmsFragment.this.getActivity(), info);
                                            CmmSIPCallManager.getInstance().trackInteractionEvent(null, 147, 0, 40, 235, 147, 209);
                                        }
                                    }
                                    break;
                                case 17:
                                    if (info != null) {
                                        isSharedContact = info.isSharedGlobalDirectory() || info.isPersonalContact();
                                        if (!isSharedContact) {
                                            AsrEngineNames.startMeetingWithVideo(PhonePBXSmsFragment.this.getActivity(),
                                                    info.getJid(), 1);
                                            PhonePBXSmsFragment.this.trackCallAction("with_video");
                                            if (mainService != null) {
                                                mainService.setJoinMeetingScenarioLocation(23);
                                            }
                                        }
                                    }
                                    break;
                                case 18:
                                    if (info != null) {
                                        isSharedContact = info.isSharedGlobalDirectory() || info.isPersonalContact();
                                        if (!isSharedContact) {
                                            AsrEngineNames.startMeetingWithVideo(PhonePBXSmsFragment.this.getActivity(), info.getJid(), 0);
                                            PhonePBXSmsFragment.this.trackCallAction("without_video");
                                            if (mainService != null) {
                                                mainService.setJoinMeetingScenarioLocation(24);
                                            }
                                        }
                                    }
                                    break;
                                case 22:
                                case 23:
                                    if (info != null) {
                                        PhonePBXSmsFragment.this.toggleStarSession(info);
                                    }
                                    break;
                                case 21:
                                    if (info != null) {
                                        isSharedContact = info.isSharedGlobalDirectory() || info.isPersonalContact();
                                        if (!isSharedContact) {
                                            AsrEngineNames.inviteToMeeting(PhonePBXSmsFragment.this.getContext(), info.getJid());
                                        }
                                    }
                            }
                            switch (action) {
                                case 29:
                                    PhonePBXSmsFragment.this.showVipGroupMenu(info, true);
                                    break;
                                case 30:
                                    PhonePBXSmsFragment.this.showVipGroupMenu(info, false);
                                    break;
                                case 31:
                                    // The pending number and flag are set and the contacts
                                    // listener registered before the permission check. Whichever
                                    // path opens the device contact editor, the next contact cache
                                    // update can then finish the VIP add.
                                    PhonePBXSmsFragment.this.pendingContactNumber = status;
                                    PhonePBXSmsFragment.this.pendingContactAdd = true;
                                    BuddyManager.getInstance().addListener(PhonePBXSmsFragment.this.contactsListener);
                                    // On Android M and later, a missing write or read contacts
                                    // permission (checkSelfPermission not 0, PERMISSION_GRANTED)
                                    // triggers a request. The editor is then opened from the
                                    // permission callback instead of here.
                                    if (ZmOsUtils.isAtLeastM()) {
                                        if (PhonePBXSmsFragment.this.checkSelfPermission("android.permission.WRITE_CONTACTS") != 0
                                                || PhonePBXSmsFragment.this.checkSelfPermission("android.permission.READ_CONTACTS") != 0) {
                                            PhonePBXSmsFragment.this.zm_requestPermissions(new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, 12);
                                            return;
                                        }
                                    }
                                    AsrEngineNames.openDeviceContact(PhonePBXSmsFragment.this.getContext(), status, false);
                                    break;
                            }
                        }
                    }
                }).build().show(fragmentManager);
        return true;
    }

    /**
     * Flips the star state of the buddy's session. The tracked event differs between starring and
     * unstarring, and the new state is the negation of the current one. The AAD params are passed
     * only for an AAD contact that has extended info; otherwise null is passed.
     */
    private void toggleStarSession(ZmBuddyMetaInfo buddyInfo) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Bundle addAADContactToDBParams = (
                buddyInfo.isAADContact() && buddyInfo.getBuddyExtendInfo() != null) ?
                buddyInfo.getBuddyExtendInfo().getAddAADContactToDBParams() : null;
        if (!zoomMessenger.isStarSession(buddyInfo.getJid())) {
            CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 5, 13, 6);
        } else {
            CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 5, 14, 6);
        }
        zoomMessenger.starSessionSetStarV2(buddyInfo.getJid(), !zoomMessenger.isStarSession(buddyInfo.getJid()),
                addAADContactToDBParams);
    }

    /**
     * The conversation page beside the list (on a tablet) now shows this session, which its first
     * message has just made: the list reads it and shows it at its top.
     */
    public void selectSession(String sessionId) {
        if (sessionList != null) {
            sessionList.updateSessionAndRefresh(sessionId, true);
        }
    }

    /**
     * An empty id or a missing activity does nothing. An activity that is not a ZMActivity is
     * reported as a ClassCastException rather than opening the session.
     */
    private void gotoSession(String str) {
        if (StringUtils.isEmptyOrNull(str) || getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(
                    new ClassCastException("PhonePBXSmsFragment-> gotoSession: " + getActivity()));
        } else {
            PBXSMSActivity.showAsSession(getActivity(), str);
        }
    }

    /**
     * Collects the scenes that apply to the number, in the order 1001, 1000, 1002, and passes them
     * with the number to the add-to-contact menu. With no messenger no menu is shown. A null
     * number skips the buddy lookup, so scene 1002 is never added for it.
     */
    private void showAddContactDialog(String str) {
        ArrayList<Integer> addContactSceneList = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(str)) {
            addContactSceneList.add(1001);
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            if (iMainService.enableCloudContact()) {
                addContactSceneList.add(1000);
            }
        }
        if (str != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(str) == null) {
            addContactSceneList.add(1002);
        }
        ContactMenuHelper.showAddToContactMenu(getContext(), addContactSceneList, str);
    }

    /**
     * Uses the same scene rules as showAddContactDialog, but opens the create-contact menu with
     * them.
     */
    private void showAddContactDialogAlt(String str) {
        ArrayList<Integer> addContactSceneList = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(str)) {
            addContactSceneList.add(1001);
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            if (iMainService.enableCloudContact()) {
                addContactSceneList.add(1000);
            }
        }
        if (str != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(str) == null) {
            addContactSceneList.add(1002);
        }
        ContactMenuHelper.showCreateContactMenu(getContext(), addContactSceneList, str);
    }

    /**
     * Only "without_video" selects 602; any other string, such as "with_video", selects 603.
     */
    private void trackCallAction(String str) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        callManager.trackInteractionEvent(callManager.getCurrentCallId(), 134, 0, 40, 235,
                "without_video".equals(str) ? 602 : 603, 209);
    }

    /**
     * Sessions are reloaded only when the list is empty, so rows and pages already loaded survive
     * a resume; the empty state is then rechecked.
     */
    private void initDataOnVisible() {
        boolean isVisible = isUserVisibleNow();
        LogHelper.logInfo(TAG, "initDataOnVisible,%s,isUser:%b", new Object[]{this, Boolean.valueOf(isVisible)});
        if (isVisible && isAdded() && this.sessionList != null) {
            if (this.sessionList.getCount() <= 0) {
                this.sessionList.reloadSessions();
            }
            updateEmptyState();
        }
    }

    /**
     * With no parent fragment this is false, so a fragment without a parent never counts as
     * visible, and refreshOnVisible and initDataOnVisible do nothing.
     */
    private boolean isParentUserVisible() {
        Fragment parent = getParentFragment();
        if (parent != null) {
            return parent.getUserVisibleHint();
        }
        return false;
    }

    private boolean isPhoneFeatureEnabled() {
        return PhoneConfig.isSmsInputOptionEnabled();
    }

    private boolean isUserVisibleNow() {
        return getUserVisibleHint() && isParentUserVisible();
    }

    /**
     * Looks the login app up from the sign service on each call until one is found, then reuses
     * it. With no login app the user counts as signed out.
     */
    private boolean isLoggedIn() {
        if (this.loginApp == null) {
            IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (service != null) {
                this.loginApp = service.getLoginApp();
            }
        }
        return this.loginApp != null && this.loginApp.isWebSignedOn();
    }

    /**
     * Opens the call detail for the session's number through the parent tab, and only when the
     * parent is PhonePBXTabFragment and the session has exactly one contact.
     */
    private void openSessionChat(SessionInfo sessionInfo) {
        Fragment parentFragment = getParentFragment();
        List<PhoneProtos.PBXMessageContact> contacts = sessionInfo.getContacts();
        if (parentFragment instanceof PhonePBXTabFragment && contacts != null && contacts.size() == 1) {
            ((PhonePBXTabFragment) parentFragment).showCallDetail(new CallDetailParams(contacts.get(0).getPhoneNumber(), sessionInfo.getDisplayName()));
        }
    }

    private void openKeypadFromParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).showDialKeyboard();
        }
    }

    /**
     * Offers the schedule list item only when SMS input options are enabled; with no items no
     * dialog appears. The dialog is shown on the child fragment manager.
     */
    private void showScheduleMenu() {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ArrayList<BaseListItem> items = new ArrayList<>();
        if (PhoneConfig.isSmsInputOptionEnabled()) {
            items.add(new BaseListItem(1, context.getString(R.string.zm_sip_sms_schedule_msg_list_title_647297)));
        }
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }
        ListAdapter2<BaseListItem> adapter = new ListAdapter2<BaseListItem>(context) {

            @Override
            public String getItemText(Object item) {
                return "";
            }
        };
        adapter.addAll(items);
        SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, new AdapterListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        BaseListItem item = (BaseListItem) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        if (item.getAction() == 1) {
                            PhonePBXSmsFragment.this.openScheduleMsgList();
                        }
                    }
                }).build().show(getChildFragmentManager());
    }

    private void openScheduleMsgList() {
        if (!isAdded()) {
            return;
        }
        SmsScheduleMsgListFragment.open(this, "");
    }

    private void trackKeypadClick() {
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 51, 40, 309, 490, 209);
    }

    private void trackNewChatClick() {
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 54, 40, 309, 529, 209);
    }

    private void updateKeypadView() {
        if (this.keypadView != null) {
            View view = this.keypadView;
            // The keypad is hidden when ASR is disabled and enabled only when signed in.
            int i = AsrEngineNames.shouldDisableDialpad() ? View.GONE : View.VISIBLE;
            view.setVisibility(i);
            this.keypadView.setEnabled(isLoggedIn());
        }
    }

    /**
     * The more button is shown only when SMS input options are enabled, the same condition under
     * which showScheduleMenu has its single item; the button is enabled only when signed in.
     */
    private void updateMoreView() {
        if (this.moreView != null) {
            this.moreView.setVisibility(isPhoneFeatureEnabled() ? View.VISIBLE : View.GONE);
            this.moreView.setEnabled(isLoggedIn());
        }
    }

    // Updates only the header parts affected by the changed feature option bits.
    private void applyFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        // Options that arrive while the fragment is detached are dropped; refreshOnVisible updates
        // every header control again when the fragment next becomes visible.
        if (!isAdded()) {
            return;
        }
        // Each group is checked in turn. When options from several groups change in one event,
        // the views of every matching group are updated.
        if (PhoneConfig.isFeatureOptionChanged(options, 46) || PhoneConfig.isFeatureOptionChanged(options, 199)) {
            updateKeypadView();
        }
        if (PhoneConfig.isFeatureOptionChanged(options, 79)) {
            updateSearchView();
        }
        if (PhoneConfig.isFeatureOptionChanged(options, 78) || PhoneConfig.isFeatureOptionChanged(options, 81)
                || PhoneConfig.isFeatureOptionChanged(options, 118)) {
            // For these options the whole adapter is rebound, so every session row is drawn again.
            if (this.sessionList != null && this.sessionList.getAdapter() != null) {
                this.sessionList.getAdapter().notifyDataSetChanged();
            }
        }
        if (PhoneConfig.isFeatureOptionChanged(options, 186)) {
            updateMoreView();
        }
    }

    /**
     * Removing the pending run before posting makes this a debounce. Example: calls at 0, 300 and
     * 600 ms leave one run at 1600 ms.
     */
    private void postRefreshTask() {
        this.handler.removeCallbacks(this.refreshSessionIdTask);
        this.handler.postDelayed(this.refreshSessionIdTask, 1000L);
    }

    /**
     * Debounced in the same way as postRefreshTask, so a session load runs one second after the
     * last call.
     */
    private void postLoadSessions() {
        this.handler.removeCallbacks(this.loadSessionsTask);
        this.handler.postDelayed(this.loadSessionsTask, 1000L);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The tablet header includes the keypad button, while the phone header has only new chat,
        // more and search. The stub must be given its layout before inflate, which returns the
        // inflated header that the binding is bound to.
        ZmFragmentPbxSmsBinding binding = ZmFragmentPbxSmsBinding.inflate(paramLayoutInflater, paramViewGroup, false);
        if (ZmDeviceUtils.isTabletNew()) {
            binding.layoutHeaderViewStub.setLayoutResource(R.layout.zm_layout_pbx_sms_header);
            ZmLayoutPbxSmsHeaderBinding headerBinding = ZmLayoutPbxSmsHeaderBinding.bind(binding.layoutHeaderViewStub.inflate());
            this.keypadView = headerBinding.ivKeypad;
            this.newChatView = headerBinding.ivNewChat;
            this.moreView = headerBinding.btnMore;
            this.searchView = headerBinding.ivSearch;
        } else {
            binding.layoutHeaderViewStub.setLayoutResource(R.layout.zm_layout_pbx_sms_header_new_nav);
            ZmLayoutPbxSmsHeaderNewNavBinding headerNewNavBinding = ZmLayoutPbxSmsHeaderNewNavBinding.bind(binding.layoutHeaderViewStub.inflate());
            this.newChatView = headerNewNavBinding.ivNewChat;
            this.moreView = headerNewNavBinding.btnMore;
            this.searchView = headerNewNavBinding.ivSearch;
        }
        // keypadView is assigned only by the tablet header, so on a phone it stays null; this
        // check and updateKeypadView both allow for that.
        if (this.keypadView != null) {
            this.keypadView.setOnClickListener(this);
        }
        if (this.newChatView != null) {
            this.newChatView.setOnClickListener(this);
        }
        if (this.moreView != null) {
            this.moreView.setOnClickListener(this);
        }
        if (this.searchView != null) {
            this.searchView.setOnClickListener(this);
        }
        this.emptyView = binding.layoutEmpty;
        // The phone layout swaps in a different empty-state image, while the tablet keeps the one
        // from the layout.
        if (!ZmDeviceUtils.isTabletNew()) {
            binding.ivEmpty.setImageResource(R.drawable.ic_pbx_sms_empty_new_nav);
        }
        this.sessionList = binding.rvSessionList;
        this.sessionList.setOnRecyclerViewListener(this);
        this.sessionList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so paging and row refresh happen only
                // once scrolling stops.
                if (newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (layoutManager instanceof LinearLayoutManager && adapter != null) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Request the next page once the last item is fully visible.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 &&
                                !((PhonePBXMessageSessionRecyclerView) recyclerView).isLoadingMore()) {
                            CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
                            // The next request asks for 50 sessions, and only when the manager
                            // reports more and no page request is already outstanding; its id is
                            // kept until onSessionRequestDone.
                            if (manager.hasMoreSessions() && TextUtils.isEmpty(PhonePBXSmsFragment.this.pendingRequestId)) {
                                PhonePBXSmsFragment.this.pendingRequestId = manager.getNextSessionId(50);
                            }
                        }
                    }
                    // Runs on every idle state whether or not a page was requested, so the visible
                    // rows are refreshed after each scroll.
                    PhonePBXSmsFragment.this.sessionList.handleScrollState(newState);
                    ((PhonePBXMessageSessionRecyclerView) recyclerView).refreshVisibleItems();
                }
            }
        });
        // Each registration here has a matching removal in onDestroyView; adding one without the
        // other would leave callbacks running against a released list.
        CmmSIPMessageManager.getInstance().addMessageListener(this.messageEventSink);
        CmmSIPMessageManager.getInstance().addScheduleEventSink(this.scheduleEventSink);
        CmmSIPMessageManager.getInstance().addDataStorageSink(this.dataStorageSink);
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(this.moduleListener);
        ZMPhoneSearchHelper.getInstance().addListener(this.searchListener);
        BuddyManager.getInstance().addListener(this.contactsListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(this.blockSessionSink);
        IMainService iMainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.addPTUIListener(this.ptAppListener);
        }
        // Registers with the event bus so onTabChanged receives tab reselect events; onDestroyView
        // unregisters it.
        EventBus.getInstance().register((Object) this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the list first, then removes the same listeners that onCreateView added.
        if (this.sessionList != null) {
            this.sessionList.release();
        }
        CmmSIPMessageManager.getInstance().removeMessageListener(this.messageEventSink);
        CmmSIPMessageManager.getInstance().removeScheduleEventSink(this.scheduleEventSink);
        CmmSIPMessageManager.getInstance().removeDataStorageSink(this.dataStorageSink);
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(this.moduleListener);
        ZMPhoneSearchHelper.getInstance().removeListener(this.searchListener);
        BuddyManager.getInstance().removeListener(this.contactsListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(this.blockSessionSink);
        IMainService iMainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.removePTUIListener(this.ptAppListener);
        }
        // Cancels both posted tasks so neither runs after the view is gone.
        this.handler.removeCallbacks(this.loadSessionsTask);
        this.handler.removeCallbacks(this.refreshSessionIdTask);
        // Clearing the guard lets the next view start a schedule request even if the previous one
        // never reported back.
        this.pendingRefreshId = null;
        EventBus.getInstance().unregister((Object) this);
        super.onDestroyView();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // The keyboard is hidden before the session opens. A position with no session passes null,
        // which gotoSession ignores.
        SoftInputUtils.hideSoftInput(getContext(), getView());
        if (this.sessionList == null) {
            return;
        }
        SessionInfo sessionInfo = this.sessionList.getSessionAt(position);
        gotoSession(sessionInfo == null ? null : sessionInfo.getSessionId());
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // The long press is consumed only when showSessionMenu actually shows a menu.
        return showSessionMenu(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper runs the permission callback, which reacts only to PERMISSION_REQUEST_CODE.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.logInfo(TAG, "onResume");
        // Posting defers the refresh until after onResume returns. It runs the visible refresh at
        // once and arms the debounced session load and schedule refresh.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                PhonePBXSmsFragment.this.refreshOnVisible();
                PhonePBXSmsFragment.this.postLoadSessions();
                PhonePBXSmsFragment.this.postRefreshTask();
            }
        });
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // When a device-contact add is pending, for example after returning from the contact
        // editor, contacts are resynced so the cache update can finish the VIP add.
        syncPendingContacts();
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched against the header fields; keypadView is null on phones, so
        // a phone click never matches it.
        if (view == this.keypadView) {
            openKeypadFromParent();
            trackKeypadClick();
        } else if (view == this.newChatView) {
            Activity activity = getActivity();
            if (activity instanceof ZMActivity) {
                PBXSMSActivity.showAsToNumbers((ZMActivity) activity, null);
                trackNewChatClick();
            }
        } else if (view == this.searchView) {
            ZoomLogEventTracking.eventTrackSMSTabSearch();
            // On a phone the search tab opens directly from here.
            if (!ZmDeviceUtils.isTabletNew(getContext())) {
                IMSearchTabFragment.show(this, 0, 5);
                return;
            }
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment.isAdded()) {
                // On a tablet a route bundle is sent as a fragment result to the parent's parent
                // manager, asking it to add the search fragment to the left pane with animation.
                // Nothing is sent when the parent is missing or not added.
                Bundle bundle = BundleFactory.createBundle(5, "search_type");
                bundle.putString("route_classname", IMSearchTabFragment.class.getName());
                bundle.putBoolean("arg_set_primary_navigation_fragment", false);
                bundle.putString("route_action", "fragment_route_add_to_left");
                bundle.putBoolean("tablet_fragment_show_animation", true);
                parentFragment.getParentFragmentManager().setFragmentResult("tablet_phone_fragment_route", bundle);
            }
        } else if (view == this.moreView) {
            showScheduleMenu();
        }
    }

    /**
     * Clears the adapter's search keyword, passing true to that call; it does nothing before the
     * list or its adapter exist.
     */
    public void resetAdapterState() {
        if (this.sessionList != null) {
            SessionListAdapter adapter = (SessionListAdapter) this.sessionList.getAdapter();
            if (adapter != null) {
                adapter.clearSearchKeyword(true);
            }
        }
    }

    /**
     * Hands the keyword to the list adapter; it does nothing before the list or its adapter exist.
     */
    public void applySearchFilter(String keyword) {
        if (this.sessionList != null) {
            SessionListAdapter adapter = (SessionListAdapter) this.sessionList.getAdapter();
            if (adapter != null) {
                adapter.setSearchKeyword(keyword);
            }
        }
    }

    /**
     * Only syncs while a device-contact add is pending, so the cache update that follows can
     * finish the VIP add.
     */
    public void syncPendingContacts() {
        if (this.pendingContactAdd) {
            BuddyManager.getInstance().syncContacts();
        }
    }

    @Subscribe
    public void onTabChanged(TabReselectEvent tabSelectEvent) {
        // Reselecting the tab while this fragment is hidden does nothing. Otherwise, for the phone
        // tab ids, the list scrolls back to the top.
        if (!isUserVisibleNow()) {
            return;
        }
        if ("Phone".equals(tabSelectEvent.getUniqueId()) || "TabletTabPhone".equals(tabSelectEvent.getUniqueId())) {
            if (this.sessionList != null) {
                this.sessionList.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * A count of zero shows the empty view in place of the list; any other count shows the list.
     * Nothing happens before both views are set.
     */
    public void updateEmptyState() {
        if (this.sessionList == null || this.emptyView == null) {
            return;
        }
        if (this.sessionList.getCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.sessionList.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.sessionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the addable (isAdd true) or removable VIP groups for the buddy and, on a click, sends
     * one request for the chosen group. It returns without a dialog when there are no groups, no
     * fragment manager or no context.
     */
    public void showVipGroupMenu(ZmBuddyMetaInfo buddyInfo, boolean isAdd) {
        List<ZoomBuddyGroup> groups;
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (isAdd) {
            groups = callManager.getAddableVipGroups(buddyInfo);
        } else {
            groups = callManager.getRemovableVipGroups(buddyInfo);
        }
        if (CollectionUtils.isCollectionEmpty((Collection) groups)) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        ListAdapter2<PbxCallRecordType> adapter = new ListAdapter2<PbxCallRecordType>(ctx) {

            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        // Each group becomes one menu item labelled with its display name, or with an empty name
        // when the lookup returns null, so a menu position maps to the same index in groups.
        for (ZoomBuddyGroup zb : groups) {
            String entryName = ZMPhoneSearchHelper.getInstance().getDisplayName(zb.getName(), "");
            String displayLabel = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284,
                    entryName != null ? entryName : "");
            adapter.addItem(new PbxCallRecordType(displayLabel, 29));
        }
        final List<ZoomBuddyGroup> finalGroups = groups;
        SimpleContextMenuDialog.builder(ctx)
                .setAdapter(adapter, new AdapterListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger != null) {
                            if (buddyInfo == null) {
                                return;
                            }
                            IMProtos.VipGroupItem.Builder builder;
                            // A buddy from phone contacts being added is sent with its labelled
                            // numbers and type 34, falling back to an empty map without extended
                            // info. Every other case is sent with its jid and screen name.
                            if (!buddyInfo.isFromPhoneContacts() || !isAdd) {
                                builder = IMProtos.VipGroupItem.newBuilder().setJid(buddyInfo.getJid()).setFirstName(buddyInfo.getScreenName());
                            } else {
                                Map phoneNumbers = buddyInfo.getBuddyExtendInfo() != null
                                        ? buddyInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface()
                                        : new HashMap<>();
                                builder = IMProtos.VipGroupItem.newBuilder().setFirstName(buddyInfo.getScreenName())
                                        .putAllLabelPhones(phoneNumbers).setType(34);
                            }
                            // The clicked position picks the group from a copy of finalGroups, in
                            // the same order the items were added.
                            IMProtos.VipGroup.Builder groupBuilder = IMProtos.VipGroup.newBuilder()
                                    .setGroupId(((ZoomBuddyGroup) new ArrayList<>(finalGroups).get(position)).getXmppGroupID())
                                    .addItems((IMProtos.VipGroupItem) builder.build());
                            // An add sends the group directly. A removal wraps it in a group list,
                            // which is the form the remove request takes.
                            if (isAdd) {
                                zoomMessenger.requestVipGroupAddItems((IMProtos.VipGroup) groupBuilder.build());
                                return;
                            }
                            IMProtos.VipGroupList perGroupList = (IMProtos.VipGroupList) IMProtos.VipGroupList.newBuilder()
                                    .addVipGroupList((IMProtos.VipGroup) groupBuilder.build()).build();
                            zoomMessenger.requestVipGroupRemoveItems(perGroupList);
                        }
                    }
                }).build().show(fm);
    }
}
