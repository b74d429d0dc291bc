/*
 * Shows the info screen for one SMS session: a self row and a peer row for a one-to-one
 * conversation, or a member count for a group, plus search, shared images and files, notification
 * and block rows. loadSessionData builds the contacts list (self first, then participants) from
 * the session and renders it; it runs on every resume and again when search results or block data
 * change. Tapping rows opens contact, VIP, block-reason and add-contact menus, and their choices
 * reach handleMenuAction as numeric action ids. Feature-option, presence and block listeners live
 * from onCreateView to onDestroyView, while message, search, network and contacts listeners follow
 * onStart and onStop; several of them close the screen once SMS can no longer be used. The
 * notification toggle is debounced, and its server result is matched back through the value kept
 * in targetNumber.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import unnamed.ArgsBuilder;
import unnamed.HashUtils;
import unnamed.BundleFactory;
import unnamed.StringFormatter;
import com.google.common.eventbus.Subscribe;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.interfaces.PTUiListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.utils.DialogUtils;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zphone.eventbus.SessionEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.ContactMenuHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.CallDetailParams;
import us.zoom.zphone.zpbx.ui.PBXBlockNumberDialogFragment;
import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;
import us.zoom.zphone.zpbx.ui.PbxCallLogItem;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SmsSpamUtils;
import us.zoom.zphone.zpbx.ui.util.PermissionRequestHelper;

/**
 * Serves as the click listener for every row wired in onCreateView and for the self row in
 * loadSessionData; onClick picks the action by comparing the clicked view with the stored row
 * fields, so any other view does nothing.
 */
public class PBXMessageSessionInfoFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String TAG = "PBXMessageSessionInfoFragment";

    /**
     * Bundle key under which show() stores the session id; onCreateView reads it back through the
     * same literal text and openSessionForward reads it through this constant.
     */
    private final static String SESSION_ID_ARG = "ARG_SESSION_ID";

    /**
     * Request codes passed to zm_requestPermissions as the literals 11 and 12 and matched in the
     * permissionHelper callback: 11 resumes a held call, 12 continues adding a device contact.
     */
    private static final int REQUEST_CALL_PERMISSIONS = 11;
    private static final int REQUEST_CONTACTS_PERMISSIONS = 12;

    /**
     * Row views bound in onCreateView; onClick identifies the tapped row by reference equality
     * with these fields.
     */
    private View onChatInfoPanel;
    private View peerInfoLayout;
    private View membersCountLayout;
    private View searchInLayout;
    private View shareImagesLayout;
    private View receiveNotificationLayout;
    private View blockLayout;
    private View selfInfoLayout;
    private AvatarView peerAvatar;
    private AvatarView selfAvatar;
    private PresenceStateView peerPresenceView;
    private TextView peerScreenName;
    private TextView peerNumber;
    private TextView selfNumber;
    private TextView selfScreenName;
    private TextView membersCountText;
    private TextView notificationTitle;
    private TextView blockCallerText;
    private ImageView notificationErrorImage;
    private View membersPanel;
    private View shareFilesLayout;
    private ZMCheckedTextView receiveNotificationCheck;
    private ZMTipLayer tipLayer;

    /**
     * Session whose info is shown, read from the arguments in onCreateView; while it is null or
     * empty, loadSessionData and the session lookup in refreshNotificationState do nothing.
     */
    private String sessionId;
    /**
     * Despite its name, holds the value returned by setReceiveNotification in refreshRunnable;
     * messageEventSink compares each finished request's id with it and refreshes the toggle only
     * on a match.
     */
    private String targetNumber;
    /**
     * Jid of the one-to-one peer as last rendered, or empty when the peer has no buddy item;
     * messengerListener refreshes presence only for this jid.
     */
    private String peerJid;
    /**
     * Rebuilt by loadSessionData: index 0 is the self contact and the rest are the session's
     * participants in order, so a size of exactly 2 means a one-to-one conversation and
     * getPeerContact returns index 1.
     */
    private ArrayList<PBXMessageContact> contacts;
    /**
     * Number and name held while call permissions are requested in startCall; permissionHelper
     * replays the call with them when the grant arrives and then clears both.
     */
    private String pendingPhone;
    private String pendingName;
    /**
     * Number being added as a device contact by menu action 31; the permission callback opens the
     * contact editor for it and contactsListener looks the saved contact up by it.
     */
    private String addContactNumber;

    /**
     * Set by menu action 31 and cleared once contactsListener has found the assistant VIP group,
     * or when contacts permission is denied; while set, onResume forces a contacts sync so the new
     * device contact can be picked up.
     */
    private boolean contactAddPending;
    /**
     * Last session snapshot from loadSessionData, built from the live session or, when the manager
     * no longer has it, from the id alone.
     */
    private SessionInfo sessionInfo;

    /**
     * Held weakly, so get() may return null once a dialog is gone and every use checks for that;
     * dismissMenus closes whichever is still live before a new menu opens.
     */
    private WeakReference<SimpleContextMenuDialog> blockReasonDialogRef;
    private WeakReference<SimpleContextMenuDialog> contextMenuRef;

    /**
     * Main-looper handler used only for the notification debounce; onDestroyView clears all its
     * callbacks, so a toggle made within 300 ms of the view being destroyed is never sent.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends the checkbox state as it stands when the delay expires, so several quick taps become
     * one request carrying the final value; the returned value is kept for matching in
     * messageEventSink.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            targetNumber = CmmSIPMessageManager.getInstance().setReceiveNotification(sessionId, receiveNotificationCheck.isChecked());
        }
    };

    /**
     * Disables the notification checkbox while the data network is down and, on reconnect, lets
     * refreshNotificationState re-read both its enabled and checked state.
     */
    private PTAppEventListener ptUiListener = new PTAppEventListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
            PTAppEventListener.super.onDataNetworkStatusChanged(connected);
            setReceiveNotificationEnabled(connected);
        }
    };

    /**
     * Closes the screen when feature options or web responses show SMS is no longer usable, and
     * otherwise adjusts the rows that depend on individual options.
     */
    private IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty change list carries nothing to react to. The checks run in order and
            // each dismissal returns at once, so no later option is inspected on a screen that is
            // closing.
            if (!(options == null || options.size() == 0)) {
                if (PhoneConfig.isFeatureOptionChanged(options, 45)) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                    return;
                }
                if (!PhoneSmsUtils.isSmsAllowed()) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                    return;
                }
                // Option 10 dismisses only when it changed and SMS is now disabled; a change that
                // leaves SMS enabled falls through to the remaining checks.
                if (PhoneConfig.isFeatureOptionChanged(options, 10) && !PhoneConfig.isSmsEnabled()) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                    return;
                }
                // The search row is only ever hidden here, never shown again; onCreateView sets
                // its first visibility from the same isSmsSearchEnabled check.
                if (PhoneConfig.isFeatureOptionChanged(options, 79) && !PhoneConfig.isSmsSearchEnabled()) {
                    getSearchInLayout(PBXMessageSessionInfoFragment.this).setVisibility(View.GONE);
                }
                // When option 78 or 81 changed and the block reason menu is on screen, its adapter
                // redraws; the reference, the dialog, its window and its adapter may each be gone,
                // so all four are checked first.
                if (PhoneConfig.isFeatureOptionChanged(options, 78) || PhoneConfig.isFeatureOptionChanged(options, 81)) {
                    WeakReference<SimpleContextMenuDialog> reference = PBXMessageSessionInfoFragment.getBlockReasonDialogRef(PBXMessageSessionInfoFragment.this);
                    SimpleContextMenuDialog dialog = reference == null ? null : (SimpleContextMenuDialog) reference.get();
                    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() && dialog.getMenuAdapter() != null) {
                        dialog.getMenuAdapter().notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, options);
            if (success) {
                if (PhoneConfig.isFeatureOptionChanged(options, 45)) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                } else if (!PhoneSmsUtils.isSmsAllowed()) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                }
            }
        }

        @Override
        public void onWebResponse(boolean success, PhoneProtos.CmmPBXWebResponseProto result) {
            super.onWebResponse(success, result);
            if (success) {
                if (CmmSIPCallManager.getInstance().isPBXUnavailable()) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                } else if (!PhoneSmsUtils.isSmsAllowed()) {
                    PBXMessageSessionInfoFragment.this.dismiss();
                }
            }
        }
    };

    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String buddyJid) {
            super.Indicate_BuddyPresenceChanged(buddyJid);
            if (TextUtils.equals(buddyJid, PBXMessageSessionInfoFragment.getPeerJid(PBXMessageSessionInfoFragment.this))) {
                ZoomMessenger zoomMessengerInstance = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessengerInstance != null) {
                    ZoomBuddy buddy = zoomMessengerInstance.getBuddyWithJID(buddyJid);
                    if (buddy != null) {
                        updatePresence(ZmBuddyMetaInfo.fromZoomBuddy(buddy,
                                MessengerModule.getInstance()));
                    }
                }
            }
        }
    };

    /**
     * Receives the request code and grant result as boxed objects, so both are cast first. A
     * granted call request replays startCall with the held number and name and then clears both; a
     * call request that was not granted returns without touching them. For the contacts request, a
     * grant syncs contacts and opens the device contact editor for addContactNumber, while a
     * denial clears the pending flag. Any other code is ignored.
     */
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, new Function2() {
        @Override
        public Object invoke(Object code, Object result) {
            int requestCode = (Integer) code;
            boolean granted = (Boolean) result;
            if (requestCode == REQUEST_CALL_PERMISSIONS && granted) {
                String pendingPhone = PBXMessageSessionInfoFragment.getPendingPhone(PBXMessageSessionInfoFragment.this);
                if (pendingPhone != null) {
                    startCallFrom(PBXMessageSessionInfoFragment.this, pendingPhone, PBXMessageSessionInfoFragment.getPendingName(PBXMessageSessionInfoFragment.this));
                }
                clearPendingPhone(PBXMessageSessionInfoFragment.this);
                clearPendingName(PBXMessageSessionInfoFragment.this);
            } else if (requestCode != REQUEST_CONTACTS_PERMISSIONS) {
                return null;
            } else {
                if (granted) {
                    // Syncing before the editor opens lets the later contacts cache update reach
                    // contactsListener, which finishes the assistant VIP step.
                    BuddyManager.getInstance().syncContacts();
                    AsrEngineNames.openDeviceContact(PBXMessageSessionInfoFragment.this.getContext(), getAddContactNumber(PBXMessageSessionInfoFragment.this), false);
                } else {
                    clearContactAddPending(PBXMessageSessionInfoFragment.this);
                }
            }
            return null;
        }
    });

    private IPBXMessageEventSinkUI.SimpleListener messageEventSink = new IPBXMessageEventSinkUI.SimpleListener() {

        // Result and type are not checked; only the id decides. A match re-reads the session's
        // notification option into the checkbox, so the toggle shows the state the session now
        // holds.
        @Override
        public void onRequestDone(int result, String requestId, String sessionId, int type) {
            if (!StringUtils.isSameString(requestId, getTargetNumber(PBXMessageSessionInfoFragment.this))) {
                return;
            }
            setReceiveNotificationFromSession(PBXMessageSessionInfoFragment.this);
        }
    };

    private final ZMPhoneSearchHelper.SearchListener searchListener = new ZMPhoneSearchHelper.SearchListener() {
        @Override
        public void onSearchResultUpdated(Set<String> set) {
            // A null or empty result set means nothing was resolved, so the session is reloaded
            // only when the search produced entries.
            if (!CollectionUtils.isCollectionEmpty(set)) {
                PBXMessageSessionInfoFragment.reloadSessionData(PBXMessageSessionInfoFragment.this);
            }
        }
    };

    private ContactsListener contactsListener = new ContactsListener() {
        // Finishes menu action 31 once the contacts cache refreshes: the new device contact is
        // looked up by addContactNumber and sent to the assistant VIP group with its display name,
        // labelled phone numbers and type 34. With no add pending, or with the messenger or group
        // missing, nothing changes and the flag and listener stay for the next update. If the
        // group exists but the contact is not found, the flag is still cleared and the listener
        // removed.
        @Override
        public void onContactsCacheUpdated() {
            if (PBXMessageSessionInfoFragment.isContactAddPending(PBXMessageSessionInfoFragment.this)) {
                LogHelper.e("PBXMessageSessionInfoFragment", "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddyGroup group = CmmSIPCallManager.getInstance().getAssistantVipGroup(zoomMessenger);
                    if (group != null) {
                        ZmContact contactItem = BuddyManager.getInstance().getContact(PBXMessageSessionInfoFragment.getAddContactNumber(PBXMessageSessionInfoFragment.this));
                        if (contactItem != null) {
                            IMProtos.VipGroupItem.Builder itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(contactItem.displayName).putAllLabelPhones(CmmSIPCallManager.getInstance().getLabelledPhoneNumbers(contactItem)).setType(34);

                            IMProtos.VipGroup localVipGroup = IMProtos.VipGroup.newBuilder().setGroupId(group.getXmppGroupID()).addItems(itemBuilder.build()).build();
                            zoomMessenger.requestVipGroupAddItems(localVipGroup);
                        }
                        clearContactAddPending(PBXMessageSessionInfoFragment.this);
                        BuddyManager.getInstance().removeListener(PBXMessageSessionInfoFragment.getContactsListener(PBXMessageSessionInfoFragment.this));
                    }
                }
            }
        }
    };

    private CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter blockListener = new CmmBlockSessionServiceSinkUI.BlockSessionSinkAdapter() {

        @Override
        public void onBlockDataChange(List<String> list) {
            // Any block data change reloads the session so the peer label and block row text
            // follow the new spam type; the changed ids are logged only when the list has entries.
            super.onBlockDataChange(list);
            if (!CollectionUtils.isListEmpty(list)) {
                LogHelper.log("PBXMessageSessionInfoFragment",
                        HashUtils.appendList(list, new StringBuilder("onBlockDataChange ")), new Object[0]);
            }
            reloadSessionData(PBXMessageSessionInfoFragment.this);
        }
    };


    /**
     * Going offline only disables the checkbox; coming online re-runs refreshNotificationState,
     * which sets enabled from a live network check and re-reads the checked state.
     */
    private void setReceiveNotificationEnabled(boolean isConnected) {
        this.receiveNotificationCheck.setEnabled(isConnected);
        if (isConnected) {
            refreshNotificationState();
        }
    }

    /**
     * Runs the menu action whose id was given in showContactMenu or showVipGroupMenu; with no
     * context nothing runs. Actions 17 to 19, 21 to 23, 29 and 30 need a buddy item and do nothing
     * without one, and 6 needs the main service. Meeting, chat, invite and call actions close the
     * screen on tablets through dismissIfTablet.
     */
    private void handleMenuAction(PbxCallRecordType menuItem, PBXMessageContact contact) {
        Context ctx = getContext();
        if (ctx != null) {
            IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
            switch (menuItem.getAction()) {
                case 3:
                    blockCaller(contact);
                    return;
                case 4:
                    unblockCaller(contact);
                    return;
                case 5:
                    // The toast appears before the copy, and the raw phone number is copied, not
                    // its display form.
                    ToastUtils.show(ctx.getString(R.string.zm_sip_copy_number_toast_85339), 0);
                    ZmMimeTypeUtils.copyText(ctx, (CharSequence) contact.getPhoneNumber());
                    //recording log
                    CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 52, 40, 235, 459, 208);
                    return;
                case 6:
                    if (zmMainService != null) {
                        zmMainService.showBookItemDetailsActivity(getActivity(), contact.getItem());
                        return;
                    }
                    return;
                case 8:
                    showCreateContactMenu(contact.getPhoneNumber());
                    return;
                case 9:
                    showAddToContactMenu(contact.getPhoneNumber());
                    return;
                // Actions 17 and 18 differ only in the flag passed (1 for with_video, 0 for
                // without_video), the tracked label and the join scenario location recorded.
                case 17:
                    if (contact.getItem() != null) {
                        AsrEngineNames.startMeetingWithVideo(getActivity(), contact.getItem().getJid(), 1);
                        dismissIfTablet();
                        trackMeetingEntry("with_video");
                        if (zmMainService != null) {
                            zmMainService.setJoinMeetingScenarioLocation(23);
                            return;
                        }
                        return;
                    }
                    return;
                case 18:
                    if (contact.getItem() != null) {
                        AsrEngineNames.startMeetingWithVideo(getActivity(), contact.getItem().getJid(), 0);
                        dismissIfTablet();
                        trackMeetingEntry("without_video");
                        if (zmMainService != null) {
                            zmMainService.setJoinMeetingScenarioLocation(24);
                            return;
                        }
                        return;
                    }
                    return;
                case 19:
                    if (contact.getItem() != null) {
                        AsrEngineNames.startChat(getActivity(), contact.getItem());
                        dismissIfTablet();
                        //recording log
                        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 147, 0, 40, 235, 452, 208);
                        return;
                    }
                    return;
                case 20:
                    // The call may wait behind a permission request; see startCall.
                    startCall(contact.getPhoneNumber(), contact.getScreenName());
                    // recording log
                    CmmSIPCallManager.getInstance().trackPhoneInteractEventWithExtra(3, 2, 18, 6, 6, "more_info");
                    return;
                case 21:
                    if (contact.getItem() != null) {
                        AsrEngineNames.inviteToMeeting(getContext(), contact.getItem().getJid());
                        dismissIfTablet();
                        return;
                    }
                    return;
                // Star and unstar both go through toggleStarSession, which picks the direction
                // from the current star state rather than from which item was chosen.
                case 22:
                case 23:
                    if (contact.getItem() != null) {
                        toggleStarSession(contact.getItem());
                        return;
                    }
                    return;
                case 29:
                    if (contact.getItem() != null) {
                        showVipGroupMenu(contact.getItem(), true);
                        return;
                    }
                    return;
                case 30:
                    if (contact.getItem() != null) {
                        showVipGroupMenu(contact.getItem(), false);
                        return;
                    }
                    return;
                // Starts adding a device contact that will later join the assistant VIP group: the
                // number and pending flag are stored and contactsListener registered before the
                // editor opens, so the cache update after saving can finish the job. On Android M
                // and later, missing read or write contacts permission first triggers request 12,
                // and the editor then opens from the permission callback instead.
                case 31:
                    this.addContactNumber = contact.getPhoneNumber();
                    this.contactAddPending = true;
                    BuddyManager.getInstance().addListener(this.contactsListener);
                    if (ZmOsUtils.isAtLeastM() && (checkSelfPermission("android.permission.WRITE_CONTACTS") != 0 || checkSelfPermission("android.permission.READ_CONTACTS") != 0)) {
                        zm_requestPermissions(new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, 12);
                        return;
                    } else {
                        AsrEngineNames.openDeviceContact(getContext(), contact.getPhoneNumber(), false);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Builds and shows the action menu for one contact, closing any other menu first; nothing is
     * shown while the PBX is inactive. Which actions appear depends on the network, the messenger,
     * whether the contact has a buddy item, meeting status, licensing and several policies, and
     * each item carries the action id handleMenuAction switches on.
     */
    private void showContactMenu(final PBXMessageContact contact) {
        dismissMenus();

        if (!CmmSIPCallManager.getInstance().isPBXInactive()) {
            // Network availability gates the meeting, chat, call and star entries, the profile
            // entry and the block entry, but not copy, contact creation, VIP or unblock entries.
            boolean audioOpencall = AudioTypeUtils.isNetworkAvailable(getContext());
            final ListAdapter2 adapter = new ListAdapter2(getContext()) {
                @Override
                public String getItemText(Object item) {
                    return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
                }
            };
            List<PbxCallRecordType> items = new ArrayList<>();
            boolean isConnect = MessengerModule.getInstance().hasZoomMessenger();
            ZmBuddyMetaInfo item = contact.getItem();
            boolean isBuddy = item != null;
            Context clickablectx = getContext();
            if (clickablectx != null) {
                // Adjust visible elements based on service availability.
                if (audioOpencall) {
                    // meet and chat
                    if (isConnect && isBuddy && AsrEngineNames.isMeetingActionAllowed(item)) {
                        // Status 0 without a no-meeting license offers meeting with and without
                        // video; status 2 offers an invite unless a face-to-face meeting is
                        // running now; any other status adds no meeting item, though chat may
                        // still be added.
                        int meetingEntryMode = ArgsBuilder.getMeetingStatus();
                        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
                        LoginApp loginApp = iZmSignService != null ? iZmSignService.getLoginApp() : null;
                        boolean isNoMeetingLicenseUser = loginApp != null && loginApp.isNoMeetingLicenseUser();
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (meetingEntryMode == 0 && !isNoMeetingLicenseUser) {
                            items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_sip_meet_with_video_284954), 17));
                            items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_sip_meet_without_video_284954), 18));
                        } else if (meetingEntryMode == 2) {
                            if (mainService == null || !mainService.hasF2fMeetingNow()) {
                                items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_sip_invite_to_meeting_284954), 21));
                            }
                        }

                        if (!MessengerModule.getInstance().isIMDisabled()) {
                            items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_sip_chat_284954), 19));
                        }
                    }

                    // phone call
                    if (!CmmSIPCallManager.getInstance().isCallOutDisabled()) {
                        items.add(new PbxCallRecordType(clickablectx.getString(R.string.zm_sip_phone_call_284954), 20));
                    }

                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    // Star or unstar is offered from the buddy session's current star state,
                    // matching what toggleStarSession will flip.
                    if (zoomMessenger != null && isConnect && isBuddy && AsrEngineNames.canStarContact(item, zoomMessenger)) {
                        if (zoomMessenger.isStarSession(item.getJid())) {
                            items.add(new PbxCallRecordType(getContext().getString(R.string.zm_lbl_unstar_contact_312668), 23));
                        } else {
                            items.add(new PbxCallRecordType(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
                        }
                    }
                }

                // new contact
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                // Create and add-to-contact entries appear when any source could take the number:
                // a personal contact may be created and none exists for it, no buddy matches the
                // number, or cloud contacts are enabled.
                boolean shouldCreatePersonalContact = zoomMessenger != null
                        && zoomMessenger.personalContactsGetOption() == 1
                        && zoomMessenger.enableCreatePersonalContacts()
                        && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(contact.getPhoneNumber());
                boolean shouldCreateCloudContact = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact.getPhoneNumber()) == null;
                if (shouldCreatePersonalContact || shouldCreateCloudContact || (mainService != null && mainService.enableCloudContact())) {
                    items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8));
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
                }
                // copy phone number
                items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_copy_number_85339), 5));

                if (audioOpencall && isConnect && isBuddy) {
                    // view profile
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
                }

                // Add appears when some VIP group can take the contact and remove when some group
                // holds it, both when both apply. When neither list has entries, the number
                // matches no buddy and an assistant VIP may be added, action 31 instead offers
                // adding it through a new device contact.
                if (isConnect && CmmSIPCallManager.getInstance().isVipContactEnabled()) {
                    List<ZoomBuddyGroup> addList = CmmSIPCallManager.getInstance().getAddableVipGroups(item);
                    List<ZoomBuddyGroup> removeList = CmmSIPCallManager.getInstance().getRemovableVipGroups(item);
                    if (!CollectionUtils.isListEmpty(addList)) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
                    }
                    if (!CollectionUtils.isListEmpty(removeList)) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
                    }
                    if (CollectionUtils.isListEmpty(addList) && CollectionUtils.isListEmpty(removeList)
                            && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact.getPhoneNumber()) == null && CmmSIPCallManager.getInstance().canAddAssistantVip()) {
                        items.add(new PbxCallRecordType(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
                    }
                }

                // A spam type above 1 counts as blocked, so unblock is offered even offline;
                // otherwise block is offered only with network and when policy does not hide it.
                // The same threshold drives the block row in onClick and its label in
                // loadSessionData.
                if (SmsSpamUtils.INSTANCE.getSpamType(contact.getPhoneNumber()) > 1) {
                    items.add(new PbxCallRecordType(getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
                } else if (audioOpencall && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                    items.add(new PbxCallRecordType(this.getContext().getString(R.string.zm_sip_block_number_233217), 3));
                }

                adapter.addAll(items);
                View headerView = null;
                // The header shows the buddy's screen name, else the display form of the number;
                // an empty title means no header at all.
                String contactTitle = isBuddy ? contact.getItem().getScreenName() : contact.getDisplayPhoneNumber();
                if (!StringUtils.isEmptyOrNull(contactTitle)) {
                    headerView = DialogUtils.createTitleView(getContext(), null, contactTitle);
                }

                BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getContext())
                        .setAdapter(adapter, new AdapterListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The clicked position maps back through the adapter to the menu
                                // item, and a null item is ignored.
                                PbxCallRecordType menuItem = (PbxCallRecordType) adapter.getItem(position);
                                if (menuItem != null) {
                                    handleMenuActionFrom(PBXMessageSessionInfoFragment.this, menuItem, contact);
                                }
                            }
                        })
                        .setHeaderView(headerView)
                        .build();
                dialog.show(getFragmentManager());
                // Stored so dismissMenus can close this menu before another one opens.
                contextMenuRef = new WeakReference(dialog);
            }
        }
    }

    /**
     * Static accessors and forwarders through which the anonymous listeners above read and change
     * this fragment's private state.
     */
    public static String getSessionId(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.sessionId;
    }

    public static String getTargetNumber(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.targetNumber;
    }

    public static void setTargetNumber(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, String str) {
        pBXMessageSessionInfoFragment.targetNumber = str;
    }

    public static String getPendingPhone(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.pendingPhone;
    }

    public static String getPendingName(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.pendingName;
    }

    /**
     * Collects add-to-contact sources for the number as codes for ContactMenuHelper: 1001 when a
     * personal contact may be created and none exists, 1000 when cloud contacts are enabled, 1002
     * when the number is non-null and matches no buddy. Without the messenger no menu is shown;
     * with no matching source the helper receives an empty list.
     */
    private void showAddToContactMenu(String contact) {
        boolean personalContact;
        ArrayList<Integer> menuItems = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(contact)) {
            personalContact = true;
        } else {
            personalContact = false;
        }

        if (personalContact) {
            menuItems.add(Integer.valueOf(1001));
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        boolean enableCreateCloudContacts = mainService != null && mainService.enableCloudContact();
        if (enableCreateCloudContacts) {
            menuItems.add(Integer.valueOf(1000));
        }
        if (contact != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact) == null) {
            menuItems.add(Integer.valueOf(1002));
        }

        ContactMenuHelper.showAddToContactMenu(getContext(), menuItems, contact);
    }

    public static String getPeerJid(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.peerJid;
    }

    /**
     * Same code selection as showAddToContactMenu, handed to the create-contact variant of the
     * helper.
     */
    private void showCreateContactMenu(String contact) {
        boolean personalContact;
        ArrayList<Integer> menuItems = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(contact)) {
            personalContact = true;
        } else {
            personalContact = false;
        }

        if (personalContact) {
            menuItems.add(Integer.valueOf(1001));
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        boolean enableCreateCloudContacts = mainService != null && mainService.enableCloudContact();
        if (enableCreateCloudContacts) {
            menuItems.add(Integer.valueOf(1000));
        }
        if (contact != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(contact) == null) {
            menuItems.add(Integer.valueOf(1002));
        }

        ContactMenuHelper.showCreateContactMenu(getContext(), menuItems, contact);
    }


    public static String getAddContactNumber(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.addContactNumber;
    }

    /**
     * Logs a meeting started from the contact menu against the current call id; the detail value
     * is 602 only for "without_video" and 603 for any other label, including "with_video".
     */
    private void trackMeetingEntry(String meetingType) {
        CmmSIPCallManager zmsipCallInstance = CmmSIPCallManager.getInstance();
        zmsipCallInstance.trackInteractionEvent(zmsipCallInstance.getCurrentCallId(), 134, 0, 40, 278, "without_video".equals(meetingType) ? 602 : 603, 209);
    }

    public static boolean isContactAddPending(PBXMessageSessionInfoFragment PBXMessageSessionInfoFragment) {
        return PBXMessageSessionInfoFragment.contactAddPending;
    }

    public static View getSearchInLayout(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.searchInLayout;
    }

    /**
     * Renders the notification row from two sources. With system notifications off for the app,
     * the checkbox is hidden, an error icon shown and the title drawn in the action color, and a
     * tap then leads to settings. Otherwise the checkbox is shown, enabled only with network, and
     * checked when the session's notification option is 0. If the session cannot be found the
     * checked state stays as it was; without an activity nothing changes.
     */
    private void refreshNotificationState() {
        FragmentActivity clickablectx = getActivity();
        if (clickablectx != null) {
            boolean notificationsEnabled = NotificationMgr.isNotificationEnabled(clickablectx);
            View notificationLayout = this.receiveNotificationLayout;
            if (!notificationsEnabled) {
                notificationLayout.setContentDescription(getString(R.string.zm_sip_sms_receive_notification_off_desc_287637));
                notificationTitle.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                receiveNotificationCheck.setVisibility(View.GONE);
                notificationErrorImage.setVisibility(View.VISIBLE);
                return;
            }
            notificationLayout.setContentDescription(getString(R.string.zm_sip_sms_receive_notification_224489));
            notificationTitle.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            receiveNotificationCheck.setVisibility(View.VISIBLE);
            notificationErrorImage.setVisibility(View.GONE);
            receiveNotificationCheck.setEnabled(AudioTypeUtils.isNetworkAvailable(clickablectx));
            IPBXMessageSession session;
            if (!StringUtils.isEmptyOrNull(this.sessionId) && (session = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId)) != null) {
                receiveNotificationCheck.setChecked((session.getNotificationOption() == 0));
            }
        }
    }

    public static ZMTipLayer getTipLayer(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.tipLayer;
    }

    /**
     * Any touch on the tip layer dismisses its tips, and the touch is consumed only as
     * dismissAllTips reports.
     */
    private void setupTipLayer() {
        View tipLayerView = this.tipLayer;
        if (tipLayerView != null) {
            tipLayerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return PBXMessageSessionInfoFragment.getTipLayer(PBXMessageSessionInfoFragment.this).dismissAllTips();
                }
            });
        }
    }

    public static ZMCheckedTextView getReceiveNotificationCheck(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.receiveNotificationCheck;
    }

    /**
     * With system notifications off, a tap opens notification settings instead of flipping the
     * checkbox. Otherwise the checkbox flips at once and the server update is debounced; a
     * disabled checkbox, as while offline, ignores the tap.
     */
    private void onNotificationToggle() {
        FragmentActivity clickablectx = getActivity();
        if (clickablectx != null) {
            if (!NotificationMgr.isNotificationEnabled(clickablectx)) {
                NotificationMgr.openNotificationSettings(clickablectx);
            } else if (this.receiveNotificationCheck.isEnabled()) {
                this.receiveNotificationCheck.setChecked(!this.receiveNotificationCheck.isChecked());
                scheduleRefresh();
            }
        }
    }

    /**
     * Closes the contact or VIP menu and the block reason menu if they are still alive and drops
     * their references, so at most one menu from this screen is open at a time.
     */
    private void dismissMenus() {
        WeakReference<SimpleContextMenuDialog> menuRef = this.contextMenuRef;
        if (menuRef != null && menuRef.get() != null) {
            this.contextMenuRef.get().dismiss();
            this.contextMenuRef = null;
        }

        WeakReference<SimpleContextMenuDialog> blockRef = this.blockReasonDialogRef;
        if (blockRef != null && blockRef.get() != null) {
            this.blockReasonDialogRef.get().dismiss();
            this.blockReasonDialogRef = null;
        }

    }


    /**
     * Both shared-content rows open the same session contents screen; only the third argument
     * differs, 0 for files and 1 for images.
     */
    private void openSharedFiles() {
        PBXSessionContentsFragment.show(this, sessionId, 0, 0);
    }

    private void openSharedImages() {
        PBXSessionContentsFragment.show(this, sessionId, 1, 0);
    }

    public static void clearPendingPhone(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        pBXMessageSessionInfoFragment.pendingPhone = null;
    }

    public static void clearPendingName(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        pBXMessageSessionInfoFragment.pendingName = null;
    }

    public static void clearContactAddPending(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        pBXMessageSessionInfoFragment.contactAddPending = false;
    }

    /**
     * On phones this screen closes first; on tablets it stays. The search is scoped by a key made
     * of pbx_session# followed by the session id, and is hosted by the container dialog when this
     * fragment sits in one, else by this fragment.
     */
    private void openSearchInSession() {
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            dismiss();
        }
        ZoomLogEventTracking.eventTrackSMSInSessionSearch();

        String searchKey = "pbx_session#" + this.sessionId;
        Fragment parentFragment = this.getParentFragment();
        IMSearchTabFragment.show(parentFragment instanceof ZmContainerDialogFragment ? parentFragment : PBXMessageSessionInfoFragment.this, 0, searchKey, 5, null);
    }

    public static void setNotificationsEnabledFrom(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, boolean enabled) {
        pBXMessageSessionInfoFragment.setReceiveNotificationEnabled(enabled);
    }

    /**
     * Only a one-to-one session has a peer, so for groups the tap does nothing.
     */
    private void showPeerContactMenu() {
        PBXMessageContact peerContact = getPeerContact();
        if (peerContact != null) {
            showContactMenu(peerContact);
        }
    }

    /**
     * Skipped for an empty number, a missing activity or when the call manager refuses calls.
     * Missing call permissions park the number and name and request code 11; the permission
     * callback calls back into this method, which checks the permissions again. With permissions
     * in place the call starts and tablets close this screen.
     */
    private void startCall(String phoneNumber, String displayName) {
        if (!StringUtils.isEmptyOrNull(phoneNumber)) {
            FragmentActivity clickablectx = getActivity();
            if (clickablectx != null) {
                if (CmmSIPCallManager.getInstance().checkIsCallAllowed(clickablectx)) {
                    String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
                    if (permissions.length > 0) {
                        this.pendingPhone = phoneNumber;
                        this.pendingName = displayName;
                        zm_requestPermissions(permissions, 11);
                    } else {
                        CmmSIPCallManager.getInstance().makeCall(phoneNumber, displayName);
                        dismissIfTablet();
                    }
                }

            }
        }
    }

    /**
     * On phones the screen stays open after a call, chat or meeting starts; on tablets it closes.
     */
    private void dismissIfTablet() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            dismiss();
        }
    }

    /**
     * Reads the session id from the arguments rather than the field; without arguments nothing
     * opens.
     */
    private void openSessionForward() {
        if (getArguments() == null) {
            return;
        }
        PBXMessageSessionForwardDetailFragment.show(this, getArguments().getString(SESSION_ID_ARG));
    }

    // Debounces the update of the session's notification option.
    private void scheduleRefresh() {
        // Removing before posting restarts the 300 ms window: taps at 0, 100 and 200 ms send a
        // single request at 500 ms carrying the final checkbox state.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300L);
    }

    public static void updatePresenceFrom(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, ZmBuddyMetaInfo info) {
        pBXMessageSessionInfoFragment.updatePresence(info);
    }

    public static void setReceiveNotificationFromSession(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        pBXMessageSessionInfoFragment.refreshNotificationState();
    }

    public static void startCallFrom(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, String phoneNumber, String displayName) {
        pBXMessageSessionInfoFragment.startCall(phoneNumber, displayName);
    }

    public static void reloadSessionData(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        pBXMessageSessionInfoFragment.loadSessionData();
    }

    public static void handleMenuActionFrom(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, PbxCallRecordType menuItem, PBXMessageContact contact) {
        pBXMessageSessionInfoFragment.handleMenuAction(menuItem, contact);
    }

    public static ContactsListener getContactsListener(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.contactsListener;
    }

    /**
     * Lists the VIP groups that can take the buddy (add) or already hold it (remove), one entry
     * per group labelled with the display name found for the group name. Nothing is shown without
     * groups, a fragment manager or a context. A click indexes a copy of groupList by position,
     * which lines up because the adapter was filled in list order.
     */
    public void showVipGroupMenu(final ZmBuddyMetaInfo buddyInfo, final boolean add) {
        dismissMenus();
        CmmSIPCallManager zmsipCallInstance = CmmSIPCallManager.getInstance();
        final List<ZoomBuddyGroup> groupList = add ? zmsipCallInstance.getAddableVipGroups(buddyInfo) : zmsipCallInstance.getRemovableVipGroups(buddyInfo);
        if (!CollectionUtils.isCollectionEmpty(groupList)) {
            FragmentManager fragmentM = this.getFragmentManager();
            if (fragmentM != null) {
                Context clickablectx = this.getContext();
                if (clickablectx != null) {
                    ListAdapter2 adapter = new ListAdapter2(this.getContext()) {
                        @Override
                        public String getItemText(Object item) {
                            return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
                        }
                    };

                    for (ZoomBuddyGroup buddyGroup : groupList) {
                        String groupName = buddyGroup.getName();
                        String cloudContactName = ZMPhoneSearchHelper.getInstance().getDisplayName(groupName, "");
                        adapter.addItem(new PbxCallRecordType(this.getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, new Object[]{cloudContactName != null ? cloudContactName : ""}), 29));
                    }

                    BaseContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(clickablectx).setAdapter(adapter, new AdapterListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                            if (zoomMessenger != null) {
                                if (buddyInfo != null) {
                                    IMProtos.VipGroupItem.Builder itemBuilder;
                                    // A phone-contact buddy being added goes in by screen name and
                                    // labelled phone numbers with type 34 and no jid; every other
                                    // add and every removal is keyed by jid and screen name. A
                                    // removal sends the single group wrapped in a group list.
                                    if (!buddyInfo.isFromPhoneContacts() || !add) {
                                        itemBuilder = IMProtos.VipGroupItem.newBuilder().setJid(buddyInfo.getJid()).setFirstName(buddyInfo.getScreenName());
                                    } else {
                                        // Missing extended info falls back to an empty map, so the
                                        // item then carries no labelled phones.
                                        Map map = buddyInfo.getBuddyExtendInfo() != null ? buddyInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                                        itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(buddyInfo.getScreenName()).putAllLabelPhones(map).setType(34);
                                    }

                                    IMProtos.VipGroup.Builder localVipGroup = IMProtos.VipGroup.newBuilder().setGroupId(((ZoomBuddyGroup) (new ArrayList<>(groupList)).get(position)).getXmppGroupID()).addItems(itemBuilder.build());
                                    if (add) {
                                        zoomMessenger.requestVipGroupAddItems(localVipGroup.build());
                                    } else {
                                        IMProtos.VipGroupList vipGroupList = IMProtos.VipGroupList.newBuilder().addVipGroupList(localVipGroup.build()).build();
                                        zoomMessenger.requestVipGroupRemoveItems(vipGroupList);
                                    }
                                }
                            }
                        }
                    }).build();
                    menuDialog.show(fragmentM);
                    this.contextMenuRef = new WeakReference(menuDialog);
                }
            }
        }
    }

    /**
     * Returns the peer only for a one-to-one session, where contacts holds self then peer; returns
     * null for groups, an empty list or before the first load.
     */
    private PBXMessageContact getPeerContact() {
        if (this.contacts != null && this.contacts.size() == 2) {
            return this.contacts.get(1);
        } else {
            return null;
        }
    }

    /**
     * Rebuilds contacts from the session and renders the one-to-one or group layout. Runs only
     * while attached and with a session id; a session missing from the manager falls back to info
     * built from the id. An empty participant list leaves contacts and the views as they were, and
     * a missing self contact clears contacts and renders nothing further.
     */
    private void loadSessionData() {
        if (isAdded() && !StringUtils.isEmptyOrNull(this.sessionId)) {
            IPBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionById(this.sessionId);
            if (sessionProto == null) {
                this.sessionInfo = SessionInfo.fromSessionId(this.sessionId);
            } else {
                this.sessionInfo = SessionInfo.fromSession(sessionProto);
            }

            if (this.sessionInfo != null) {
                List<PhoneProtos.PBXMessageContact> participants = this.sessionInfo.getContacts();
                if (!CollectionUtils.isListEmpty(participants)) {
                    PhoneProtos.PBXMessageContact self = this.sessionInfo.getSelfContact();
                    if (this.contacts == null) {
                        this.contacts = new ArrayList<>();
                    }
                    this.contacts.clear();
                    if (self != null) {
                        // The self entry starts with the direct-number label and no buddy item;
                        // its display name comes from the session's self contact.
                        PBXMessageContact selfContact = new PBXMessageContact(self.getPhoneNumber(), this.getString(R.string.zm_title_direct_number_31439), null);
                        selfContact.setSelf(true);
                        String selfDisplayName = self.getDisplayName();
                        selfContact.setDisplayName(selfDisplayName);
                        PhoneProtos.PBXExtension forwarder = this.sessionInfo.getExtension();
                        // When the session has an extension, the block row is hidden, the
                        // extension name becomes the self row's forward name and the self row
                        // becomes tappable to open the forward detail. If someone is engaged, the
                        // engaged name reads as you when the engaged extension's jid equals the
                        // self jid, else that extension's name.
                        if (forwarder != null) {
                            this.blockLayout.setVisibility(View.GONE);
                            selfContact.setForwardName(forwarder.getName());
                            PhoneProtos.PBXSessionEngaged engaged = this.sessionInfo.getEngaged();
                            if (engaged != null) {
                                forwarder = engaged.getExtension();
                                if (forwarder != null) {
                                    if (StringUtils.isSameString(forwarder.getJid(), self.getJid())) {
                                        selfContact.setEngagedName(this.getResources().getString(R.string.zm_sip_history_you_82852));
                                    } else {
                                        selfContact.setEngagedName(forwarder.getName());
                                    }
                                }
                            }
                            this.selfInfoLayout.setOnClickListener(this);
                        }

                        this.contacts.add(selfContact);

                        // Null participants are skipped. A participant without a buddy item is
                        // searched in the integration contacts by number, and the first feed
                        // entry, if any, becomes its item.
                        for (PhoneProtos.PBXMessageContact contact : participants) {
                            if (contact != null) {
                                PBXMessageContact participant = PBXMessageContact.fromProto(contact, PhoneSmsUtils.getNumberTypeLabel(contact.getNumberType()));
                                if (participant.getItem() == null) {
                                    ZmContactApp.IntegrationServiceHelper contactsIntegrationService = ZmContactApp.getInstance().getIntegrationServiceHelper();
                                    if (contactsIntegrationService != null) {
                                        IMProtos.CmmIntegrationContactFeedList feeds = contactsIntegrationService.searchByPhoneNumber(contact.getPhoneNumber());
                                        if (feeds != null && feeds.getInfosList() != null && feeds.getInfosCount() > 0) {
                                            ZmBuddyMetaInfo cloudContact = ZmBuddyMetaInfo.fromCloudContactInfo((IMProtos.CmmIntegrationContactFeed) feeds.getInfosList().get(0), MessengerModule.getInstance());
                                            if (cloudContact != null) {
                                                participant.setItem(cloudContact);
                                            }
                                        }
                                    }
                                }
                                this.contacts.add(participant);
                            }
                        }

                        // Exactly two entries, self and one participant, give the one-to-one
                        // layout, which also needs the PBX block service; more than two show the
                        // member count, which includes self, so a group with three participants
                        // reads 4. A list holding only self renders nothing.
                        if (this.contacts.size() > 1) {
                            if (this.contacts.size() == 2) {
                                IPBXModule module = CmmSIPModuleManager.getInstance().getPbxModule();
                                if (module != null && module.getBlockService() != null) {
                                    selfContact = this.contacts.get(0);
                                    PBXMessageContact peerContact = this.contacts.get(1);
                                    if (selfContact != null && peerContact != null) {
                                        ZmBuddyMetaInfo selfItem = selfContact.getItem();
                                        String selfPhoneString = null;
                                        // The self number line is built only when self has an item
                                        // or a display name, prefixed with the number type when
                                        // there is one, so a type of Work yields "Work: " followed
                                        // by the display number; otherwise it stays null.
                                        if (selfItem != null || !StringUtils.isEmptyOrNull(selfContact.getDisplayName())) {
                                            selfPhoneString = StringUtils.isEmptyOrNull(selfContact.getNumberType()) ? selfContact.getDisplayPhoneNumber() : selfContact.getNumberType() + ": " + selfContact.getDisplayPhoneNumber();
                                        }

                                        String forwardName = selfContact.getForwardName();
                                        // Three self renderings: with a forward name, a group
                                        // avatar and the you text formatted with that name;
                                        // without an item, a default avatar, the screen name, and
                                        // the number line hidden when there is no display name;
                                        // with an item, its avatar and the you text formatted with
                                        // its screen name.
                                        if (!StringUtils.isEmptyOrNull(forwardName)) {
                                            this.selfAvatar.show((new AvatarView.ParamsBuilder(0, true)).setResource(R.drawable.zm_ic_avatar_group, (String) null));
                                            this.selfScreenName.setText(this.getString(R.string.zm_pbx_you_100064, new Object[]{forwardName}));
                                            this.selfNumber.setText(selfPhoneString);
                                        } else {
                                            if (selfItem == null) {
                                                this.selfAvatar.setDefaultAvatar(0, true);
                                                this.selfScreenName.setText(selfContact.getScreenName());
                                                int visibility = StringUtils.isEmptyOrNull(selfContact.getDisplayName()) ? 8 : 0;
                                                this.selfNumber.setVisibility(visibility);
                                                this.selfNumber.setText(selfPhoneString);
                                            } else {
                                                this.selfAvatar.show(BuddyAvatarHelper.getAvatarInfo(selfItem));
                                                this.selfScreenName.setText(this.getString(R.string.zm_pbx_you_100064, new Object[]{selfItem.getScreenName()}));
                                                this.selfNumber.setText(selfPhoneString);
                                            }
                                        }

                                        ZmBuddyMetaInfo peerItem = peerContact.getItem();
                                        // The spam type is read once and drives the peer label and
                                        // the block row text; above 1, the spam label is appended
                                        // in parentheses right after the number with no space
                                        // between them.
                                        int blockType = module.getBlockService().getSpamType(peerContact.getPhoneNumber());
                                        String displayPhoneNumber;
                                        String peerNumberText;
                                        // A peer with no item shows its number as the title, hides
                                        // the second line and clears peerJid so presence callbacks
                                        // skip it; a peer with an item shows its name, the typed
                                        // number underneath, and records its jid.
                                        if (peerItem == null) {
                                            this.peerAvatar.setDefaultAvatar(0, true);
                                            displayPhoneNumber = peerContact.getDisplayPhoneNumber();
                                            peerNumberText = displayPhoneNumber;
                                            if (blockType > 1) {
                                                peerNumberText = BundleFactory.concatToBuilder(displayPhoneNumber, "(").append(SmsSpamUtils.INSTANCE.getSpamLabelByType(blockType, this.getContext())).append(")").toString();
                                            }

                                            this.peerScreenName.setText(peerNumberText);
                                            this.peerNumber.setVisibility(View.GONE);
                                            this.peerJid = "";
                                        } else {
                                            this.peerAvatar.show(BuddyAvatarHelper.getAvatarInfo(peerItem));
                                            this.peerScreenName.setText(peerItem.getScreenName());
                                            if (StringUtils.isEmptyOrNull(peerContact.getNumberType())) {
                                                displayPhoneNumber = peerContact.getDisplayPhoneNumber();
                                            } else {
                                                displayPhoneNumber = peerContact.getNumberType() + ": " + peerContact.getDisplayPhoneNumber();
                                            }

                                            peerNumberText = displayPhoneNumber;
                                            if (blockType > 1) {
                                                peerNumberText = BundleFactory.concatToBuilder(displayPhoneNumber, "(").append(SmsSpamUtils.INSTANCE.getSpamLabelByType(blockType, this.getContext())).append(")").toString();
                                            }

                                            this.peerNumber.setText(peerNumberText);
                                            this.peerNumber.setVisibility(View.VISIBLE);
                                            this.peerJid = peerItem.getJid();
                                        }

                                        // A null item hides the presence view.
                                        this.updatePresence(peerItem);
                                        this.membersPanel.setVisibility(View.GONE);
                                        // Null-checked before use; the label matches the block or
                                        // unblock action onClick takes for the same spam type.
                                        if (this.blockCallerText != null) {
                                            if (blockType > 1) {
                                                this.blockCallerText.setText(R.string.zm_sip_unblock_number_233217);
                                            } else {
                                                this.blockCallerText.setText(R.string.zm_sip_block_number_233217);
                                            }
                                        }
                                    }
                                }
                            } else {
                                this.membersCountText.setText(this.getResources().getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, this.contacts.size(), new Object[]{this.contacts.size()}));
                                // The group layout hides the one-to-one panel and the block row
                                // and shows the members panel, whose count row opens the member
                                // list.
                                this.onChatInfoPanel.setVisibility(View.GONE);
                                this.membersPanel.setVisibility(View.VISIBLE);
                                this.blockLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Requires a ZMActivity host; any other host is reported as a runtime exception and nothing is
     * shown. The block parameters carry the number and the buddy's screen name, or null when there
     * is no buddy.
     */
    private void blockCaller(final PBXMessageContact contact) {
        if (contact != null && getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.reportRuntimeException(new ClassCastException("PBXMessageSessionInfoFragment-> onBlockCaller: " + getActivity()));
            } else {
                ZmBuddyMetaInfo buddy = contact.getItem();
                CallDetailParams callInfo = new CallDetailParams(contact.getPhoneNumber(), buddy == null ? null : buddy.getScreenName());
                showBlockReasonMenu(callInfo);
            }
        }
    }

    /**
     * Offers block reasons by enabled policy: spam (type 0) when spam blocking is on, threat (type
     * 1) when threat reasons and number blocking are both on, other (type 2) when number blocking
     * is on. The context itself must be a ZMActivity, because its fragment manager hosts both this
     * menu and the threat dialog.
     */
    private void showBlockReasonMenu(final CallDetailParams callInfo) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        final ListAdapter2 adapter = new ListAdapter2(getContext()) {
            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
            }
        };
        final String spamReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        final String other = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        ArrayList<PbxCallLogItem> callLogItemList = new ArrayList<>();
        if (PhoneConfig.isSpamBlockEnabled()) {
            PbxCallLogItem pbxCallLogItem = new PbxCallLogItem();
            pbxCallLogItem.setLabel(spamReason);
            pbxCallLogItem.setType(0);
            callLogItemList.add(pbxCallLogItem);
        }
        if (PhoneConfig.isThreatBlockReasonEnabled() && PhoneConfig.isBlockNumberEnabled()) {
            PbxCallLogItem pbxCallLogItem = new PbxCallLogItem();
            pbxCallLogItem.setLabel(getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118));
            pbxCallLogItem.setType(1);
            callLogItemList.add(pbxCallLogItem);
        }

        if (PhoneConfig.isBlockNumberEnabled()) {
            PbxCallLogItem pbxCallLogItem2 = new PbxCallLogItem();
            pbxCallLogItem2.setLabel(other);
            pbxCallLogItem2.setType(2);
            callLogItemList.add(pbxCallLogItem2);
        }

        adapter.addAll(callLogItemList);

        final FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getContext()).setAdapter(adapter, new AdapterListener() {
            @Override
            public void onItemClick(View v, int i) {
                // Missing or disabled items are ignored. Types 0 and 2 open the block number
                // dialog and type 1 the threat dialog; each enabled pick is then handed to
                // applyBlockReason.
                PbxCallLogItem item = (PbxCallLogItem) adapter.getItem(i);
                if (item != null && !item.isDisabled()) {
                    switch (item.getType()) {
                        case 0:
                        case 2:
                            if (getActivity() instanceof ZMActivity) {
                                PBXBlockNumberDialogFragment.show((ZMActivity) getActivity(), callInfo, item);
                            }
                            break;
                        case 1:
                            // threat
                            PBXBlockThreatCallDialogFragment pbxBlockThreatCallDialogFragment = PBXBlockThreatCallDialogFragment.newInstance(callInfo, item);
                            pbxBlockThreatCallDialogFragment.show(fm, PBXBlockThreatCallDialogFragment.class.getName());
                            break;
                        default:
                            break;
                    }
                    //block reason
                    applyBlockReasonFrom(PBXMessageSessionInfoFragment.this, item);
                }
            }
        }).build();

        dialog.show(fm);
        blockReasonDialogRef = new WeakReference(dialog);
    }

    /**
     * Flips the star on the buddy's session. AAD contacts with extended info send the parameters
     * from getAddAADContactToDBParams along with the request; the interaction is logged as star or
     * unstar from the state before the flip.
     */
    private void toggleStarSession(final ZmBuddyMetaInfo item) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            Bundle bundle = null;
            if (item.isAADContact() && item.getBuddyExtendInfo() != null) {
                bundle = item.getBuddyExtendInfo().getAddAADContactToDBParams();
            }
            if (!zoomMessenger.isStarSession(item.getJid())) {
                CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 18, 13, 6);
            } else {
                CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 18, 14, 6);
            }
            zoomMessenger.starSessionSetStarV2(item.getJid(), !zoomMessenger.isStarSession(item.getJid()), bundle);
        }
    }

    private void applyBlockReason(PbxCallLogItem item) {
        String label = item.getLabel();
        int blockNumberType = item.getType();
        String spamReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);

        if (blockNumberType == 0) {
            spamReason.equals(label);
        }
    }

    public static void applyBlockReasonFrom(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment, PbxCallLogItem item) {
        pBXMessageSessionInfoFragment.applyBlockReason(item);
    }

    public static WeakReference getBlockReasonDialogRef(PBXMessageSessionInfoFragment pBXMessageSessionInfoFragment) {
        return pBXMessageSessionInfoFragment.blockReasonDialogRef;
    }

    /**
     * Tablets close the surrounding container dialog when there is one, else this dialog; phones
     * finish the hosting screen. Every close in this class, including feature-option changes and
     * session events, goes through here.
     */
    @Override
    public void dismiss() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parentFragment).dismiss();
            } else {
                super.dismiss();
            }
        } else {
            finishFragment(true);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == this.selfInfoLayout) {
            this.openSessionForward();
        } else if (view == this.peerInfoLayout) {
            this.showPeerContactMenu();
        } else if (view == this.membersCountLayout) {
            PBXMessageSessionMembersFragment.show(this, this.sessionId, this.contacts);
        } else if (view == this.searchInLayout) {
            this.openSearchInSession();
        } else if (view == this.shareImagesLayout) {
            this.openSharedImages();
        } else if (view == this.shareFilesLayout) {
            this.openSharedFiles();
        } else {
            PBXMessageContact contact;
            // The block row toggles: a spam type above 1 unblocks, anything else opens the block
            // reason menu; with no single peer it does nothing.
            if (view == this.blockLayout) {
                contact = this.getPeerContact();
                if (contact != null) {
                    if (SmsSpamUtils.INSTANCE.getSpamType(contact.getPhoneNumber()) > 1) {
                        this.unblockCaller(contact);
                    } else {
                        this.blockCaller(contact);
                    }
                }
            } else if (view == this.receiveNotificationLayout) {
                this.onNotificationToggle();
            }
        }

    }

    /**
     * Opens the info screen for a session. On tablets, a dialog host with a container gets this
     * fragment shown at once in its child fragment manager and bound to that container; any other
     * tablet host gets a new container dialog. Phones open it in a separate activity. A null host
     * or an empty id does nothing.
     */
    public static void show(Fragment fragment, String sessionId) {
        if (fragment != null && !StringUtils.isEmptyOrNull(sessionId)) {
            Bundle args = StringFormatter.bundleOf("ARG_SESSION_ID", sessionId);
            if (ZmDeviceUtils.isTabletNew(fragment.getActivity())) {
                if (fragment instanceof ZMDialogFragment) {
                    ZMDialogFragment parent = (ZMDialogFragment) fragment;
                    if (parent.getContainerFragment() != null) {
                        PBXMessageSessionInfoFragment infoFragment = new PBXMessageSessionInfoFragment();
                        infoFragment.setContainer(parent.getContainerFragment());
                        infoFragment.setArguments(args);
                        infoFragment.showNow(fragment.getChildFragmentManager(), TAG);
                        return;
                    }
                }

                ZmContainerDialogFragment.showDialog(fragment.getChildFragmentManager(), PBXMessageSessionInfoFragment.class.getName(), args);
            } else {
                SimpleActivity.show(fragment, PBXMessageSessionInfoFragment.class.getName(), args, 0, false, 1);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views, wires rows and reads the session id, but loads no data; onResume loads it
        // once the listeners are registered. Listeners added here are removed in onDestroyView.
        View view = inflater.inflate(R.layout.zm_pbx_sms_conversation_info, container, false);
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    PBXMessageSessionInfoFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    PBXMessageSessionInfoFragment.this.dismiss();
                }
            });
        }

        this.onChatInfoPanel = view.findViewById(R.id.one_chat_info_panel);
        this.selfInfoLayout = view.findViewById(R.id.self_info_layout);
        this.selfScreenName = (TextView) view.findViewById(R.id.txtSelfScreenName);
        this.selfNumber = (TextView) view.findViewById(R.id.txtSelfNumber);
        this.selfAvatar = (AvatarView) view.findViewById(R.id.selfAvatarView);
        this.peerInfoLayout = view.findViewById(R.id.peer_info_layout);
        this.peerAvatar = (AvatarView) view.findViewById(R.id.peerAvatarView);
        this.peerPresenceView = (PresenceStateView) view.findViewById(R.id.peerPresenceStateView);
        this.peerScreenName = (TextView) view.findViewById(R.id.txtPeerScreenName);
        this.peerNumber = (TextView) view.findViewById(R.id.txtPeerNumber);
        this.membersPanel = view.findViewById(R.id.panelMembers);
        this.membersCountLayout = view.findViewById(R.id.members_count_layout);
        this.membersCountText = (TextView) view.findViewById(R.id.members_count_tv);
        this.searchInLayout = view.findViewById(R.id.optionSearchIn);
        this.shareImagesLayout = view.findViewById(R.id.optionShareImages);
        this.shareFilesLayout = view.findViewById(R.id.optionShareFiles);
        this.notificationTitle = (TextView) view.findViewById(R.id.notificationTitleText);
        this.receiveNotificationLayout = view.findViewById(R.id.receiveNotificationLayout);
        this.receiveNotificationCheck = (ZMCheckedTextView) view.findViewById(R.id.chkReceiveNotification);
        this.notificationErrorImage = (ImageView) view.findViewById(R.id.notificationErrorImageView);
        this.blockLayout = view.findViewById(R.id.block_layout);
        this.blockCallerText = (TextView) view.findViewById(R.id.block_caller_tv);
        this.tipLayer = (ZMTipLayer) view.findViewById(R.id.tipLayer);
        this.setupTipLayer();
        View searchView = this.searchInLayout;
        int searchVisibility;
        // The first search row visibility follows SMS search policy; later feature changes can
        // only hide it.
        if (PhoneConfig.isSmsSearchEnabled()) {
            searchVisibility = 0;
        } else {
            searchVisibility = 8;
        }

        searchView.setVisibility(searchVisibility);
        this.peerInfoLayout.setOnClickListener(this);
        this.membersCountLayout.setOnClickListener(this);
        this.searchInLayout.setOnClickListener(this);
        this.shareImagesLayout.setOnClickListener(this);
        this.shareFilesLayout.setOnClickListener(this);
        this.blockLayout.setOnClickListener(this);
        this.receiveNotificationLayout.setOnClickListener(this);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments the id stays null, and loading and session-based updates become
            // no-ops.
            this.sessionId = arguments.getString("ARG_SESSION_ID");
        }

        // Some sessions hide the notification row entirely; refreshNotificationState still updates
        // its hidden views.
        if (!StringUtils.isEmptyOrNull(this.sessionId) && CmmSIPMessageManager.getInstance().shouldHideNotificationOption(this.sessionId)) {
            this.receiveNotificationLayout.setVisibility(View.GONE);
        }

        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(this.blockListener);
        // Registers for SessionEvent, handled by onSessionEvent.
        EventBus.getInstance().register(this);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // loadSessionData only ever hides the block row and never shows it, so this policy
            // stays in force after reloads.
            if (mainService.policyHideZoomPhoneBlockNumber()) {
                this.blockLayout.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registrations in onCreateView and drops any pending debounced notification
        // update.
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(this.blockListener);
        EventBus.getInstance().unregister(this);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to permissionHelper, whose callback handles codes 11 and 12.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        BuddyManager buddyManager = BuddyManager.getInstance();
        // Contacts sync when the buddy manager needs a refresh or a device contact add is pending,
        // so returning from the contact editor can trigger the cache update contactsListener waits
        // for. The session is reloaded and the notification row refreshed on every resume.
        if (buddyManager.needsRefresh() || this.contactAddPending) {
            buddyManager.syncContacts();
        }

        this.loadSessionData();
        this.refreshNotificationState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These listeners live only while started; contactsListener may also have been added by
        // menu action 31 and is removed in onStop either way.
        CmmSIPMessageManager.getInstance().addMessageListener(this.messageEventSink);
        ZMPhoneSearchHelper.getInstance().addListener(this.searchListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this.ptUiListener);
        }

        BuddyManager.getInstance().addListener(this.contactsListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        CmmSIPMessageManager.getInstance().removeMessageListener(this.messageEventSink);
        ZMPhoneSearchHelper.getInstance().removeListener(this.searchListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(this.ptUiListener);
        }

        BuddyManager.getInstance().removeListener(this.contactsListener);
    }

    /**
     * Unblocks by phone number through SmsSpamUtils; the row label is not changed here and follows
     * the next run of loadSessionData.
     */
    private void unblockCaller(PBXMessageContact item) {
        if (item != null && this.getActivity() != null) {
            SmsSpamUtils.INSTANCE.unblockNumber(item.getPhoneNumber());
        }
    }

    /**
     * Only an attached fragment updates. Presence shows for regular buddies; missing info and
     * personal, shared global directory, AAD or VIP-with-VC-disabled contacts hide it.
     */
    private void updatePresence(ZmBuddyMetaInfo metaInfo) {
        if (this.isAdded()) {
            if (metaInfo == null) {
                this.peerPresenceView.setVisibility(View.GONE);
            } else if (!metaInfo.isPersonalContact() && !metaInfo.isSharedGlobalDirectory() && !metaInfo.isAADContact() && !metaInfo.isVIPContactVCDisabled()) {
                this.peerPresenceView.setVisibility(View.VISIBLE);
                this.peerPresenceView.reset();
                this.peerPresenceView.setState(metaInfo);
            } else {
                this.peerPresenceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any SessionEvent closes an attached screen that has a session id; the event is not compared
     * with this session.
     */
    @Subscribe
    public void onSessionEvent(SessionEvent event) {
        if (this.isAdded() && !StringUtils.isEmptyOrNull(this.sessionId)) {
            dismiss();
        }
    }
}
