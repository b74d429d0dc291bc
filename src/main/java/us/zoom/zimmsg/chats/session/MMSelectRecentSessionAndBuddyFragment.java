package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.uicommon.utils.WaitingDialogUtils;

import us.zoom.bridge.core.ServiceRouter;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsListener;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.FragmentUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.uicommon.widget.view.ThrottledClickListener;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ChipSpan;
import us.zoom.zimmsg.contacts.ContactsHelper;
import us.zoom.zimmsg.contacts.ContactsViewModel;
import us.zoom.zimmsg.contacts.ContactsViewModelFactory;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.contacts.select.biz.ContactsBiz;
import us.zoom.zimmsg.contacts.select.biz.SelectionListener;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zimmsg.utils.FolderParamHelper;
import us.zoom.zimmsg.utils.IMNewChatOptionHelper;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.ErrorCodeMapper;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.deeplink.DeepLinkNavigator;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.model.ExternalCollabSetting;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.RepositoryProvider;
import us.zoom.zmsg.util.MMChatUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.InviteLinkPolicy;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.viewmodel.InviteLinkViewModel;
import us.zoom.zmsg.viewmodel.factory.RepositoryViewModelFactory;

public class MMSelectRecentSessionAndBuddyFragment extends MMAbsSelectContactsFragment<RecentSessionSelector>
    implements View.OnClickListener, ContactsListener, SimpleActivity.OnBackListener,
    SessionAdapter.Listener, SelectionListener {

    public static final String TAG = "MMSelectRecentSessionAndBuddyFragment";

    /**
     * Intent extra key for the chosen item; finishWithSelectedItem writes the same "selectedItem"
     * text as a literal, so the two must be kept equal.
     */
    public static final String RESULT_SELECTED_ITEM = "selectedItem";

    /**
     * Intent extra key for the group flag; finishWithSelectedItem writes the same "isgroup" text
     * as a literal, so keep the two in step.
     */
    public static final String RESULT_IS_GROUP = "isgroup";

    /**
     * Has the same value as the literal 5 in onActivityResult. Fewer picked members than this
     * become separate chips; this many or more collapse into one summary chip.
     */
    public static final int MIN_BUDDIES_FOR_SUMMARY_CHIP = 5;

    /**
     * Read from the "recent_session_parameter" argument in onCreateView and stays null when that
     * argument is absent. Its flags (isNewChat, isGroup, isCreateChannelGroup, isCreateFolder,
     * isUpdateFolder, isNotReturnSelectedData) choose which branch confirmSelection and
     * handleSelection take.
     */
    private SelectRecentSessionParameter sessionParameter;

    /**
     * Parcelable read from the "actionSendIntent" argument; openChatAndDismiss passes it to
     * startGroupChat when a newly made or reused group is opened.
     */
    private Intent actionSendIntent;

    // Request id of the make group request; the group action result is matched against it.
    private String makeGroupReqId;

    /**
     * Request id from addBuddyToGroup; handleGroupActionAddBuddies acts only on a group action
     * carrying this id, then resets the field to "".
     */
    private String addBuddyReqId;

    /**
     * Request id from FolderParamHelper.createFolder; onCreateFolderEvent drops folder callbacks
     * with any other id.
     */
    private String createFolderReqId;

    /**
     * Request id of the latest addMemberToFolder call. updateFolder can overwrite it, and
     * onAddFolderMemberEvent compares against whatever value it holds last.
     */
    private String addMemberReqId;

    /**
     * Request id from deleteMemberFromFolder, matched in onDeleteMemberEvent.
     */
    private String deleteMemberReqId;

    /**
     * Request id from updateFolder's rename call, matched in onUpdateEvent.
     */
    private String updateFolderReqId;

    /**
     * Request id of the running channel member search; Indicate_SearchChannelMemberResponse hides
     * the progress view and stores results only for this id.
     */
    private String searchChannelMemberReqId;

    /**
     * Request id from queryIfUsersInChannelRequest; On_NotifyAddedInfo replaces alreadyInGroupIds
     * only when the reply carries this id.
     */
    private String queryUsersReqId;

    private MMSelectRecentSessionsRecyclerView sessionsRecyclerView;

    /**
     * Reset-invite-link row; hidden in onCreateView unless the parameter's isResetLinkEnabled is
     * set.
     */
    private ViewGroup resetLinkLayout;

    private SessionAdapter sessionAdapter;

    private View searchDivider;

    private View recentView;

    /**
     * Wraps the list; filterRunnable puts dimmedDrawable on its foreground to dim the list, and
     * onKeyboardClosed clears it.
     */
    private FrameLayout listContainer;

    /**
     * From the "max" argument. Bundle.getInt returns 0 when the key is missing, and
     * confirmSelection alerts when the distinct selected ids exceed this value.
     */
    private int maxCount;

    /**
     * From the "min" argument, 0 when missing. It is the selection size that enables the OK
     * button, and the chat topic field appears once the selection is strictly larger than this
     * value.
     */
    private int minCount;

    /**
     * From the "containGroup" argument, default true. While it is true and groupSelectionSingle is
     * false, onItemChecked skips notifySelectionChanged and search focus leaves the group results
     * as they are.
     */
    private boolean containGroup;

    /**
     * From the "groupSelectionSingle" argument, default false. When set, confirmSelection returns
     * a single checked group at once, and single-group tracking is done in onGroupSelectionChanged
     * and applySelectedContacts.
     */
    private boolean groupSelectionSingle;

    private Button okButton;

    private TextView emptyView;

    private TextView inviteTipsCenter;

    private View emptyLinear;

    private TextView contactHintText;

    private ZMEditText searchEditText;

    private EditText chatTopicEditText;

    private TextView inviteByLinkText;

    private ZMPrismDefaultTopBar topBar;

    private View inviteByLinkLayout;

    private InviteLinkViewModel inviteLinkViewModel;

    private String titleName;

    /**
     * Alert text shown when the selection exceeds maxCount; comes from the "reachMax" argument or
     * a default string.
     */
    private String reachMaxMessage;

    /**
     * Holds the last alert dialog shown by confirmSelection so that onDestroy can dismiss it if it
     * is still showing. It is unrelated to the "WaitingAddGroupDialog" fragment.
     */
    private Dialog waitingDialog;

    /**
     * Progress view shown while a large channel member search runs; hidden again when the matching
     * response arrives.
     */
    private LinearLayout processLinear;

    /**
     * Created once by scheduleRefresh and reused after that, so removeCallbacks and hasCallbacks
     * always see the same Runnable instance.
     */
    private Runnable pendingRefreshTask = null;

    /**
     * Set by handleSelection just before dismiss. Together with groupSelectionSingle it makes
     * On_SearchGroupByBuddyJids ignore late group search results.
     */
    private boolean submitted = false;

    private boolean keyboardOpened = false;

    /** The picker starts a new chat (the parameter's isNewChat): a topic may be typed, the hint shows. */
    private boolean isNewChatMode = false;

    /**
     * Mirrors showBuddiesLiveData. shouldShowInviteByLink uses it as the external-allowed value
     * when the user is in the same organisation as the group owner.
     */
    private boolean showBuddies = true;

    /**
     * From "isSharedSpaceSupport", default true; passed to the selector.
     */
    private boolean sharedSpaceSupport = true;

    /**
     * From "invitingMember"; updateShowBuddies forwards a change to the selector only when this is
     * true.
     */
    private boolean invitingMember = false;

    /**
     * From "preSelectedDisable". When true, confirmSelection counts preSelectedIds against
     * maxCount and onActivityCreated does not turn them into chips or selections.
     */
    private boolean preSelectedDisable = false;

    private ContactsViewModel contactsViewModel = null;

    /**
     * Built in onCreateView from the dimmed foreground colour; filterRunnable applies it while
     * there is no usable search result.
     */
    private Drawable dimmedDrawable = null;

    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment. The
     * filter, search and refresh tasks all post here, and dismiss clears every pending one.
     */
    private Handler handler = new Handler();

    /**
     * Insertion ordered, so folder requests receive members in the order they were picked.
     */
    private Set<String> selectedFolderMembers = new LinkedHashSet<>();

    private Set<String> selectedBuddyIds = new HashSet<>();

    private Set<String> selectedGroupIds = new HashSet<>();

    private Set<String> selectedEmails = new HashSet<>();

    /**
     * Maps a key to member jids. The key is a group id when a whole group was picked in the
     * sub-picker, or "fake_id_" plus the group id for a summary chip of some members. Counting and
     * merging skip keys that are also in selectedGroupIds, because that group id is already sent
     * on its own.
     */
    private Map<String, List<String>> groupMembersMap = new HashMap<>();

    /**
     * Holds the request id that searchBuddyByKeyV2 returns rather than a keyword;
     * onSearchBuddyResult accepts only replies with this id.
     */
    private String searchKeywordValue = "";

    /**
     * Caches channel member search hits by search text. A text with a cached, non-empty list is
     * not searched again, and its jids are shown disabled and checked in large channels.
     */
    private Map<String, List<String>> channelMemberSearchResults = new HashMap<>();

    /**
     * Jids the server reports as already in the large channel; such items are shown disabled and
     * checked.
     */
    private List<String> alreadyInGroupIds = new ArrayList<>();

    /**
     * Filled in onCreateView from SelectionCache.ids or the "preSelected" argument, and shared
     * with the selector.
     */
    private ArrayList<String> preSelectedIds = new ArrayList<>();

    /**
     * Filters the adapter by the text typed after the chips. It dims the list when the text is
     * empty or nothing matches, unless the top bar is visible. For example, with typed text "an"
     * and 3 matches the foreground is cleared; with "" and a hidden top bar the list is dimmed.
     */
    private final Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            if (sessionAdapter == null) {
                return;
            }
            String text = getSearchText();
            sessionAdapter.filter(text);

            if (text.length() <= 0 || sessionAdapter.getDataCount() <= 0) {
                if (topBar == null || topBar.getVisibility() != View.VISIBLE) {
                    listContainer.setForeground(dimmedDrawable);
                    return;
                }
            }
            listContainer.setForeground(null);
        }
    };

    /**
     * Runs 300 ms after the last keystroke via scheduleSearchMore and starts a server contact
     * search. A non-empty returned request id marks the selector as searching until
     * onSearchBuddyResult matches it.
     */
    private Runnable searchMoreRunnable = new Runnable() {

        @Override
        public void run() {
            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                LogHelper.logWarning(TAG, "doSearchMore, cannot get messenger");
                return;
            }

            searchKeywordValue = zoomMessenger.searchBuddyByKeyV2(getSearchText(), "IMClient_MMSelectRecentSessionAndBuddyFragment", false);
            if (!StringUtils.isEmptyOrNull(searchKeywordValue)) {
                if (selector != null) {
                    selector.setSearching(true);
                }
            }
        }
    };

    /**
     * Forwards folder callbacks to handlers that first check the folder mode and the stored
     * request id.
     */
    private ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {

        @Override
        public void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String requestId, int result) {
            onAddFolderMemberEvent(param, requestId, result);
        }

        @Override
        public void On_CreateFolder(List<IMProtos.CreatePersonalFolderParam> param, String requestId, int result) {
            onCreateFolderEvent(param, requestId, result);
        }

        @Override
        public void On_DeleteMemberFromFolder(String folderId, List<String> members, String requestId, int result) {
            onDeleteMemberEvent(folderId, members, requestId, result);
        }

        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> param, String requestId, int result) {
            onUpdateEvent(param, requestId, result);
        }
    };

    /**
     * Messenger callbacks. Most only forward to fragment methods, which check isResumed or isAdded
     * themselves before touching the UI.
     */
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_AddSystemMessage(String groupId) {
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            onUserStatusChanged(jid);
        }

        @Override
        public void On_NotifyAddedInfo(int result, String requestId, List<String> addedBuddies) {
            if (!isAdded()) {
                return;
            }
            // The waiting dialog is dismissed for any reply. alreadyInGroupIds is replaced only
            // for a successful reply to queryUsersReqId with a non-empty list.
            dismissWaitingDialog();
            if (result == 0 && StringUtils.isSameString(requestId, queryUsersReqId)
                    && !CollectionUtils.isListEmpty(addedBuddies)) {
                alreadyInGroupIds.clear();
                alreadyInGroupIds.addAll(addedBuddies);
                refreshAlreadyInGroupItems();
            }
        }

        @Override
        public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult searchResult, String keyword) {
            // Group search results are dropped only when a single-group selection has already been
            // submitted; in every other case they go to contactsBiz.
            if (!submitted || !groupSelectionSingle) {
                if (contactsBiz != null) {
                    contactsBiz.onSearchGroupResult(searchResult, keyword);
                }
            }
        }

        @Override
        public void onBeginConnect() {
            MMSelectRecentSessionAndBuddyFragment.this.onBeginConnect();
        }

        @Override
        public void onConnectReturn(int result, MessengerInstance shareInstance) {
            onConnectResult(result);
        }

        @Override
        public void onGroupAction(int result, GroupAction groupAction, String groupId, MessengerInstance shareInstance) {
            onGroupActionUpdate(result, groupAction, groupId);
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMSelectRecentSessionAndBuddyFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            onUserStatusChanged(jid);
        }

        @Override
        public void onNotify_ChatSessionListUpdate() {
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
            MMSelectRecentSessionAndBuddyFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
        }

        @Override
        public void onSearchBuddyByKeyV2(String keyword, String searchKey, String requestId, int result, MessengerInstance shareInstance) {
            onSearchBuddyResult(keyword, searchKey, requestId, result);
        }
    };

    /**
     * IM callbacks for local contact search and channel member search, forwarded to the fragment
     * methods with the same names.
     */
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {

        @Override
        public void Indicate_LocalSearchContactResponse(String keyword, List<String> jids) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_LocalSearchContactResponse(keyword, jids);
        }

        @Override
        public void Indicate_SearchChannelMemberResponse(String requestId, int result, IMProtos.ChannelMemberSearchResponse response) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_SearchChannelMemberResponse(requestId, result, response);
        }
    };

    /**
     * Callbacks for shared spaces.
     */
    private final SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesCallback = new SharedSpaceHelperUI.SharedSpacesUICallback() {
        @Override
        public void NotifySharedSpacePropertyUpdate(int code, IMProtos.SharedSpacesResultInfo result) {
            // The id from getSharedSpaceName is handled as a group id, so the adapter refreshes
            // that entry the same way as for a group info update.
            if (result != null) {
                String updatedSharedSpaceId = result.getSharedSpaceID();
                LogHelper.logDebug(TAG, "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=" + updatedSharedSpaceId
                        + " updatedName" + result.getPropertyInfo().getSharedSpacesName());

                String groupId = MMChatUtils.getSharedSpaceName(MessengerModule.getMessengerInstance(), updatedSharedSpaceId);
                if (!StringUtils.isEmptyOrNull(groupId)) {
                    onNotify_MUCGroupInfoUpdatedImpl(groupId);
                }
            }
        }
    };

    /**
     * Wraps confirmSelection in a ThrottledClickListener constructed with an 800 ms interval.
     */
    private final ThrottledClickListener okClickListener = new ThrottledClickListener(800L) {
        @Override
        public void onThrottledClick(View v) {
            confirmSelection();
        }
    };

    /**
     * Ids of the groups checked in single-group mode. Only onGroupSelectionChanged updates it,
     * which then chooses the selector's single group id from it.
     */
    private HashSet<String> singleSelectedSet = new HashSet<>();

    /**
     * Runs the OK action in a fixed order: the direct-message block, the single-group shortcut,
     * the maxCount check, the 500-member check, merging the summary-chip members, then dispatch to
     * folder handling, the add-buddy search for a lone email, or handleSelection. Each check that
     * fails shows an alert and returns before anything is sent.
     */
    private void confirmSelection() {
        if (getActivity() == null) {
            return;
        }

        if (isNewChatMode
                && selectedBuddyIds.size() == 1
                && MessengerModule.getMessengerInstance().isDirectMessageDisabled()) {
            // If Disable DM and current selected only 1 person for new chat, show alert to prompt user
            DialogUtils.showAlert((Activity) getActivity(), null, getString(R.string.zm_mm_msg_dm_disable_tip_957868));
            return;
        }

        // A do-while(false) block: each break falls through to the general path below, and the one
        // return inside handles a single checked group that the messenger knows as a group
        // session.
        do {
            if (!(groupSelectionSingle && selectedGroupIds.size() == 1)) {
                break;
            }

            String groupId = selectedGroupIds.iterator().next();

            ZoomChatSession session = null;
            ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (messenger != null) {
                session = messenger.getSessionById(groupId);
            }

            if (session == null) {
                break;
            }

            if (!session.isGroup()) {
                break;
            }

            if (sessionParameter != null) {
                // groupSelectionSingle should return the ID always
                sessionParameter.isNotReturnSelectedData = false;
            }

            handleSelection(null, new ArrayList<>(Collections.singletonList(groupId)), null);
            return;
        } while (false);

        // Check if total of selected buddies + already in groups is beyond max buddy count making group
        Set<String> usersToCheck = new HashSet<>(selectedBuddyIds);
        usersToCheck.addAll(selectedGroupIds);

        // Pre-selected members that cannot be deselected still count toward the limit.
        if (preSelectedDisable) {
            usersToCheck.addAll(preSelectedIds);
        }

        // Members behind summary chips count one by one. For example, 2 picked buddies plus a
        // summary entry of 6 jids (one of them shared) make 7 distinct ids, which is compared with
        // maxCount.
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (selectedGroupIds.contains(entry.getKey())) {
                continue;
            }
            usersToCheck.addAll(entry.getValue());
        }

        if (usersToCheck.size() > maxCount) {
            // Stored in waitingDialog so that onDestroy can close it.
            waitingDialog = DialogUtils.showAlert((Activity) getActivity(), null, reachMaxMessage);
            return;
        }

        SoftInputUtils.hideSoftInput(getActivity(), getView());

        // Adds the number of selected groups to the size of each unselected map entry, without
        // removing duplicates. For example, 3 groups plus a 498-member summary entry give 501,
        // which is at or above 500 and blocks the action. A set groupId picks the add-members
        // message; otherwise the create message is shown.
        int totalGroupSize = selectedGroupIds.size();
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (selectedGroupIds.contains(entry.getKey())) {
                continue;
            }
            totalGroupSize += entry.getValue().size();
        }

        if (totalGroupSize >= 500) {
            boolean isAddMembers = false;
            if (sessionParameter != null) {
                isAddMembers = !StringUtils.isEmptyOrNull(sessionParameter.groupId);
            }
            if (isAddMembers) {
                waitingDialog = DialogUtils.showAlert((Activity) getActivity(), null, getString(R.string.zm_msg_announcements_add_exceed_500_178459));
            } else {
                waitingDialog = DialogUtils.showAlert((Activity) getActivity(), null, getString(R.string.zm_msg_announcements_create_exceed_500_178459));
            }
            return;
        }

        // Copies the summary-chip members into selectedBuddyIds, so they are sent as individual
        // buddies. The set keeps them after this call.
        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (selectedGroupIds.contains(entry.getKey())) {
                continue;
            }

            selectedBuddyIds.addAll(entry.getValue());
        }

        // Folder modes return the ordered folder member list instead of buddies and groups.
        if (sessionParameter != null
                && (sessionParameter.isCreateFolder || sessionParameter.isUpdateFolder)) {
            handleFolderSelection(new ArrayList<>(selectedFolderMembers));
            return;
        }

        // New chat with a single email selected: open the add buddy search with that email.
        if (sessionParameter != null
                && sessionParameter.isNewChat
                && CollectionUtils.isCollectionEmpty(selectedBuddyIds)
                && CollectionUtils.isCollectionEmpty(selectedGroupIds)
                && selectedEmails.size() == 1) {
            openAddBuddySearch(new ArrayList<>(selectedEmails).get(0));
            return;
        }

        // Copies the sets into lists, because handleSelection and the intent extras need ArrayList
        // values.
        handleSelection(new ArrayList<>(selectedBuddyIds), new ArrayList<>(selectedGroupIds), new ArrayList<>(selectedEmails));
    }

    /**
     * Asks for confirmation before resetting; onResetLinkConfirmed runs only when the positive
     * button is tapped. A null parameter means no dialog, so the confirm handler never runs
     * without a group id.
     */
    private void showResetInviteLinkDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (sessionParameter == null) {
            return;
        }

        new CommonAlertDialog.Builder(context)
            .setMessage(getString(R.string.zm_lbl_advanced_permissions_reset_invite_link_description_858973))
            .setTitle(getString(R.string.zm_lbl_advanced_permissions_reset_invite_link_858973))
            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
            .setPositiveButton(R.string.zm_lbl_advanced_permissions_reset_invite_link_reset_858973,
                this::onResetLinkConfirmed)
            .create()
            .show();
    }

    /**
     * Asks contactsBiz to refresh; does nothing until onCreateView has created it.
     */
    private void notifySelectionChanged() {
        if (contactsBiz == null) {
            return;
        }
        contactsBiz.refresh();
    }

    /**
     * Shows the disconnected message in a SimpleMessageDialog through openMessageDialog, not in a
     * toast.
     */
    private void showDisconnectedToast() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        openMessageDialog(context.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    private void showProcessing() {
        if (processLinear != null) {
            processLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In folder modes, create enables once selectedFolderMembers reaches minCount. Update enables
     * once a new name is set and the count reaches minCount, or when an empty original folder gets
     * at least one member, or when the member set differs from the original. Otherwise the count
     * path is used: plain set sizes first, then distinct ids with summary members added. For
     * example, with minCount 3, 1 buddy and a summary entry of 2 other jids give 3 distinct ids
     * and enable the button.
     */
    private void updateConfirmButtonState() {
        if (sessionParameter != null
                && (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder)) {
            if (sessionParameter.isCreateFolder
                    && selectedFolderMembers.size() >= minCount) {
                okButton.setEnabled(true);
                return;
            }

            if (sessionParameter.isUpdateFolder) {
                if (!StringUtils.isEmptyOrNull(sessionParameter.createFolderName)
                        && selectedFolderMembers.size() >= minCount) {
                    okButton.setEnabled(true);
                    return;
                }

                List<String> initMembers = sessionParameter.orgFolderMembers;
                if (CollectionUtils.isCollectionEmpty(initMembers)) {
                    if (selectedFolderMembers.size() >= minCount
                            && selectedFolderMembers.size() > 0) {
                        okButton.setEnabled(true);
                        return;
                    }
                } else if (selectedFolderMembers.size() != initMembers.size()
                        || !selectedFolderMembers.containsAll(initMembers)) {
                    okButton.setEnabled(true);
                    return;
                }
            }

            okButton.setEnabled(false);
            return;
        }

        int selectedTotalCount = selectedBuddyIds.size() + selectedGroupIds.size();
        selectedTotalCount += selectedEmails.size();

        // Check if total of selected buddies + already in groups is enough to create group
        if (selectedTotalCount >= minCount) {
            okButton.setEnabled(true);
            return;
        }

        Set<String> usersToCheck = new HashSet<>(selectedBuddyIds);

        if (!CollectionUtils.isCollectionEmpty(selectedGroupIds)) {
            usersToCheck.addAll(selectedGroupIds);
        }

        if (!CollectionUtils.isCollectionEmpty(selectedEmails)) {
            usersToCheck.addAll(selectedEmails);
        }

        for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
            if (selectedGroupIds.contains(entry.getKey())) {
                continue;
            }
            usersToCheck.addAll(entry.getValue());
            if (usersToCheck.size() >= minCount) {
                okButton.setEnabled(true);
                return;
            }
        }

        okButton.setEnabled(false);
    }

    /**
     * Only new-chat mode shows the selection warning from getSelectionWarning; an empty warning
     * hides the view.
     */
    private void updateContactHint() {
        if (!isNewChatMode) {
            return;
        }
        String hint = getSelectionWarning();
        if (StringUtils.isEmptyOrNull(hint)) {
            contactHintText.setVisibility(View.GONE);
        } else {
            contactHintText.setVisibility(View.VISIBLE);
            contactHintText.setText(hint);
        }
    }

    /**
     * Passes local search hits to the adapter and clears the dim as soon as it has rows; it never
     * adds the dim here.
     */
    private void Indicate_LocalSearchContactResponse(String keyword, List<String> jids) {
        if (sessionAdapter != null) {
            sessionAdapter.onLocalSearchResult(keyword, jids);
            if (sessionAdapter.getDataCount() > 0) {
                listContainer.setForeground(null);
            }
        }
    }

    private void refreshContactsState() {
        if (contactsViewModel == null) {
            return;
        }
        contactsViewModel.refresh();
    }

    /**
     * The messenger connection state chooses the title: -1, 0 and 1 restore titleName, 2 shows the
     * connecting title, and any other value leaves the title as it is.
     */
    private void updateConnectionTitle() {
        int connectState = MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().getConnectionState();
        switch (connectState) {
            case -1:
            case 0:
            case 1:
                if (topBar != null) {
                    topBar.setTitle(titleName);
                }
                break;
            case 2:
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_mm_title_chats_connecting));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The topic field is shown only in new-chat mode when the distinct members plus emails exceed
     * minCount. Members of every groupMembersMap entry are included. For example, with minCount 2,
     * one buddy plus an entry of 3 new jids gives 4, which shows the field. Hiding it also clears
     * any typed topic.
     */
    private void updateChatTopicVisibility() {
        if (chatTopicEditText == null) {
            return;
        }
        if (isNewChatMode) {
            int size = selectedBuddyIds.size();
            if (size + selectedEmails.size() > minCount) {
                chatTopicEditText.setVisibility(View.VISIBLE);
                return;
            }

            Set<String> set = new HashSet<>(selectedBuddyIds);
            for (Map.Entry<String, List<String>> entry : groupMembersMap.entrySet()) {
                set.addAll(entry.getValue());
                size = set.size();

                if (size + selectedEmails.size() > minCount) {
                    chatTopicEditText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            chatTopicEditText.setText(null);
            chatTopicEditText.setVisibility(View.GONE);
        } else {
            chatTopicEditText.setText(null);
            chatTopicEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on a real change: it refreshes the view model, re-evaluates the invite-link row
     * and, while inviting members, tells the selector.
     */
    private void updateShowBuddies(boolean show) {
        if (showBuddies != show) {
            showBuddies = show;
            refreshContactsState();
            inviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
            if (selector != null && invitingMember) {
                selector.setShowBuddies(show);
            }
        }
    }

    /**
     * Handles a successful folder add. On tablets it copies the arguments with
     * "addFolderMemberSuccess" into the fragment result; on phones it sets it as an activity
     * result. A failure shows a toast and leaves the screen open.
     */
    private void onAddFolderMemberResult(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
            return;
        }
        Activity activity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("addFolderMemberSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("addFolderMemberSuccess", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    /**
     * Same pattern as onAddFolderMemberResult, with the "removeFolderMemberSuccess" flag.
     */
    private void onDeleteFolderMemberResult(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
            return;
        }
        Activity activity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("removeFolderMemberSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("removeFolderMemberSuccess", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    /**
     * Same pattern as onAddFolderMemberResult, with the "updateFolderNameSuccess" flag.
     */
    private void onUpdateFolderResult(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
            return;
        }
        Activity activity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("updateFolderNameSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("updateFolderNameSuccess", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    /**
     * Ignored when the messenger is missing or the fragment is not resumed; otherwise it refreshes
     * the title and reloads the list.
     */
    private void onConnectResult(int result) {
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null || !isResumed()) {
            return;
        }

        updateConnectionTitle();
        if (sessionAdapter != null) {
            sessionAdapter.reloadData();
        }
    }

    private void setSearchResultVisibility(int visibility) {
        if (contactsBiz != null) {
            contactsBiz.setResultVisibility(visibility);
        }
    }

    /**
     * Creates a channel from the selection with an option mask built from the parameter. It stops
     * silently when the channel name is empty. On success it stores makeGroupReqId and waits; the
     * outcome arrives through onGroupActionUpdate as a make-group action.
     */
    private void createChannel(ArrayList<String> buddyList, ArrayList<String> groupList, ArrayList<String> emailList) {
        if (sessionParameter == null) {
            return;
        }
        ArrayList<String> emails = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(emailList)) {
            emails.addAll(emailList);
        }
        ArrayList<String> groupIds = removeEmptyIds(groupList);
        ArrayList<String> buddyIds = removeEmptyIds(buddyList);
        boolean isPrivateGroup = sessionParameter.isPrivateGroup;
        if (StringUtils.isEmptyOrNull(sessionParameter.createChannelName)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedToast();
            return;
        }
        ChatInteractTelemetry.sendEvent149(MessengerModule.getMessengerInstance());

        // Build the channel option flags from the selected settings.
        long options = isPrivateGroup ? 8L : 10L;
        // Each setting ORs in its own bit. Private groups start from 8 and others from 10.
        if (!sessionParameter.isCanMakeShareLink) {
            options |= 0x1000000000L;
        }
        if (sessionParameter.isAccessHistory) {
            options |= 0x20L;
        }
        if (sessionParameter.isOnlyAdminCanAddMembers) {
            options |= 0x200000L;
        }
        if (sessionParameter.isRestrictSameOrg) {
            options |= 4L;
        }
        if (sessionParameter.isOnlyAdminCanAddExternalUsers) {
            options |= 0x400000L;
        }
        if (!sessionParameter.isExternalUsersCanAddExternalUsers) {
            options |= 0x400L;
        }
        if (sessionParameter.isPostByAdmin) {
            options |= 0x100L;
        }
        if (sessionParameter.isAllowEveryoneToReply) {
            options |= 0x400000000000L;
        }
        // The two @all settings exclude each other; when both are set, isAtAllDisabled wins.
        if (sessionParameter.isAtAllDisabled) {
            options |= 2147483648L;
        } else if (sessionParameter.isAtAllRestrictedToAdmins) {
            options |= 1073741824L;
        }
        // Only the values 2 and 1 add a bit; any other value adds nothing. The same holds for
        // whoCanUseWorkFlow below.
        int whoCanAddAppInChat = sessionParameter.whoCanAddAppInChat;
        if (whoCanAddAppInChat == 2) {
            options |= 8589934592L;
        } else if (whoCanAddAppInChat == 1) {
            options |= 72057594037927936L;
        }
        int whoCanUseWorkFlow = sessionParameter.whoCanUseWorkFlow;
        if (whoCanUseWorkFlow == 1) {
            options |= 2251799813685248L;
        } else if (whoCanUseWorkFlow == 2) {
            options |= 4503599627370496L;
        }
        if (sessionParameter.whoCanEditTabs == 0) {
            options |= 0x400000000000000L;
        }
        if (!sessionParameter.isRequireApprovalToInviteLink) {
            options |= 0x800000000000000L;
        }

        ArrayList<String> buddies = new ArrayList<>(buddyIds);
        LogHelper.logWarning(TAG, "buddies size:" + buddies.size());
        LogHelper.logWarning(TAG, "groupids:" + groupIds.size());
        int instantMeetingLimit = zoomMessenger.getChannelInstantMeetingLimitMembers();
        // A limit of 0 or less means no instant-meeting limit. For example, with a limit of 100
        // and 150 buddies, the option is treated as unavailable and the else bit is set.
        boolean overInstantMeetingLimit = instantMeetingLimit > 0 && buddies.size() > instantMeetingLimit;
        if (sessionParameter.isInstantMeetingOptionEnable && !overInstantMeetingLimit) {
            if (sessionParameter.whoCanChannelInstantMeeting == 2) {
                options |= 4611686018427387904L;
            }
        } else {
            options |= 2305843009213693952L;
        }
        // Passes !isPrivateGroup to the limit lookup. Exceeding it shows error 40, the
        // too-many-buddies message, before any request is sent.
        int groupLimitCount = zoomMessenger.getGroupLimitCount(!isPrivateGroup);
        if (buddies.size() > groupLimitCount) {
            showMakeGroupError(40, 0);
            return;
        }
        PTAppProtos.MakeGroupResult result = zoomMessenger.makeGroup(buddies, sessionParameter.createChannelName,
                options, null, groupIds, emails, sessionParameter.classificationId);
        if (result != null && result.getResult()) {
            makeGroupReqId = result.getReqID();
            showWaitingDialog();
            return;
        }
        LogHelper.logWarning(TAG, "makeGroup, selected item has no jid. groupName=%s", sessionParameter.createChannelName);
        // A null result is reported as code 1, which falls to the generic make-group message.
        showMakeGroupError(result != null ? ErrorCodeMapper.mapMakeGroupError(result.getError()) : 1, zoomMessenger.getGroupInviteLimit());
    }

    /**
     * Builds a group chat from the picked buddies plus the parameter's buddyId and the user's own
     * jid, which is added once. If the messenger reports a valid reusable group, that chat opens
     * at once; otherwise makeGroupReqId is stored and the result comes later as a group action.
     */
    private void makeGroupWithNewBuddies(ArrayList<String> buddyList, ArrayList<String> groupList, ArrayList<String> emailList) {
        if (sessionParameter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ArrayList<String> buddyIds = new ArrayList<>();
        ArrayList<String> emails = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(emailList)) {
            emails.addAll(emailList);
        }
        if (buddyList != null) {
            for (String id : buddyList) {
                if (!StringUtils.isEmptyOrNull(id)) {
                    buddyIds.add(id);
                }
            }
        }
        if (!StringUtils.isEmptyOrNull(sessionParameter.buddyId)) {
            buddyIds.add(sessionParameter.buddyId);
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        String jid = myself.getJid();
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        if (!buddyIds.contains(jid)) {
            buddyIds.add(jid);
        }
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedToast();
            return;
        }
        // Unlike createChannel, the limit here is always fetched with false, and the count
        // includes the user's own jid.
        int groupLimitCount = zoomMessenger.getGroupLimitCount(false);
        if (buddyIds.size() > groupLimitCount) {
            showMakeGroupError(40, 0);
            return;
        }
        PTAppProtos.MakeGroupResult result = zoomMessenger.makeGroup(buddyIds, "", 80L, null, groupList, emails);
        int errorCode;
        if (result != null) {
            if (result.getResult()) {
                if (result.getValid()) {
                    String reusableGroupId = result.getReusableGroupId();
                    if (getActivity() != null) {
                        if (!(getActivity() instanceof ZMActivity)) {
                            ErrorReporter.reportThrowable(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> makeGroupWithNewBuddies: "
                                    + getActivity()));
                            return;
                        }
                        ZMActivity activity = (ZMActivity) getActivity();
                        if (activity != null && !StringUtils.isEmptyOrNull(reusableGroupId)) {
                            openChatAndDismiss(activity, reusableGroupId);
                        }
                    }
                    return;
                }
                makeGroupReqId = result.getReqID();
                showWaitingDialog();
                return;
            }
            errorCode = ErrorCodeMapper.mapMakeGroupError(result.getError());
        } else {
            errorCode = 1;
        }
        showMakeGroupError(errorCode, zoomMessenger.getGroupInviteLimit());
    }

    /**
     * Applies folder edits. It renames when createFolderName is not null. For an originally empty
     * folder it adds every member. Otherwise it diffs the lists: original [a, b] and new [b, c]
     * delete a and add c. Up to three requests run, each with its own stored id, and whichever
     * successful result arrives first finishes the screen.
     */
    private void updateFolder(ArrayList<String> members) {
        if (sessionParameter == null || !sessionParameter.isUpdateFolder) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393)
                    .show(fragmentManager, "updateFolderNetwork");
            return;
        }
        if (sessionParameter.createFolderName != null) {
            IMProtos.PersonalFolderInfo.Builder builder = IMProtos.PersonalFolderInfo.newBuilder();
            builder.setFolderId(sessionParameter.folderId);
            builder.setName(sessionParameter.createFolderName);
            builder.setIndex(FolderParamHelper.getFolderIndex(sessionParameter.folderId));
            ArrayList<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();
            folders.add(builder.build());
            updateFolderReqId = folderMgr.updateFolder(folders);
        }
        List<String> orgFolderMembers = sessionParameter.orgFolderMembers;
        if (CollectionUtils.isCollectionEmpty(orgFolderMembers)) {
            addMemberReqId = folderMgr.addMemberToFolder(sessionParameter.folderId,
                    FolderParamHelper.buildMemberParams(zoomMessenger, null, members), new ArrayList<>(),
                    FolderParamHelper.buildMemberIndexes(folderMgr, members));
            return;
        }
        ArrayList<String> removedMembers = new ArrayList<>();
        ArrayList<String> addedMembers = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(members)) {
            removedMembers.addAll(orgFolderMembers);
        } else {
            for (String id : members) {
                if (!orgFolderMembers.contains(id)) {
                    addedMembers.add(id);
                }
            }
            for (String id : orgFolderMembers) {
                if (!members.contains(id)) {
                    removedMembers.add(id);
                }
            }
        }
        if (!CollectionUtils.isCollectionEmpty(removedMembers)) {
            deleteMemberReqId = folderMgr.deleteMemberFromFolder(sessionParameter.folderId, removedMembers);
        }
        if (!CollectionUtils.isCollectionEmpty(addedMembers)) {
            String folderId = sessionParameter.folderId;
            addMemberReqId = folderMgr.addMemberToFolder(folderId,
                    FolderParamHelper.buildMemberParams(zoomMessenger, folderId, addedMembers), new ArrayList<>(),
                    FolderParamHelper.buildMemberIndexes(folderMgr, addedMembers));
        }
    }

    /**
     * Returns "" rather than null when the messenger or the group is missing, so callers can use
     * the value as a chip label directly.
     */
    private String getGroupName(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return "";
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return "";
        }
        return group.getGroupName();
    }

    /**
     * Tablets open the dialog version through the IMNewChatOptionHelper service; phones open
     * MMAddBuddySearchFragment. Both receive the email under "invite_contact_email", and the
     * picker closes afterwards.
     */
    private void openAddBuddySearch(String email) {
        if (StringUtils.isEmptyOrNull(email)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("invite_contact_email", email);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            IMNewChatOptionHelper helper = ServiceRouter.getService(IMNewChatOptionHelper.class);
            if (helper != null) {
                helper.openAddBuddySearchDialogFragment(getFragmentManagerByType(1), bundle);
            }
        } else {
            MMAddBuddySearchFragment.showWithBundle(this, bundle);
        }
        dismiss();
    }

    /**
     * Notify users' status changed.
     */
    private void onUserStatusChanged(String jid) {
        // Only a buddy shown in the adapter triggers a refresh, and refreshes are batched by
        // scheduleRefresh.
        if (sessionAdapter != null && sessionAdapter.containsBuddy(jid) && isResumed()) {
            scheduleRefresh();
        }
    }

    /**
     * Empty messages are skipped; the dialog needs a fragment manager from FragmentUtils.
     */
    private void openMessageDialog(String message) {
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }
        FragmentManager fm = FragmentUtils.getFragmentManager(this);
        if (fm != null) {
            SimpleMessageDialog.newInstance(message).show(fm, SimpleMessageDialog.class.getName());
        }
    }

    /**
     * Maps add-buddy errors to dialogs: 10 shows the disconnected message, 40 too many buddies, 46
     * with a positive maxAllowed the max-allowed message, and other codes except 50 the generic
     * failure. Code 50 refreshes the group admin vcard and chooses the channel or group message by
     * isRoom; it shows nothing when the group cannot be found.
     */
    private void showAddBuddiesError(int errorCode, int maxAllowed) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (errorCode == 10) {
            showDisconnectedToast();
            return;
        }
        if (errorCode == 40) {
            openMessageDialog(context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
            return;
        }
        if (errorCode != 50) {
            String message = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
            openMessageDialog(errorCode == 46 && maxAllowed > 0
                    ? context.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, Integer.valueOf(maxAllowed))
                    : message);
            return;
        }
        if (sessionParameter != null && !StringUtils.isEmptyOrNull(sessionParameter.groupId)) {
            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionParameter.groupId);
                if (group != null) {
                    group.refreshAdminVcard();
                    openMessageDialog(context.getString(group.isRoom()
                            ? R.string.zm_mm_lbl_cannot_add_member_to_channel_358252
                            : R.string.zm_mm_lbl_cannot_add_member_to_muc_358252));
                }
            }
        }
    }

    /**
     * Same mapping for make-group errors: 10 disconnected, 40 too many buddies, 46 with a positive
     * maxAllowed the max message, 55 to 57 the unable-to-create-channel text, anything else the
     * generic failure.
     */
    private void showMakeGroupError(int errorCode, int maxAllowed) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (errorCode == 10) {
            showDisconnectedToast();
            return;
        }
        String message = context.getString(R.string.zm_mm_msg_make_group_failed_302262);
        if (errorCode == 40) {
            message = context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
        } else if (errorCode == 46 && maxAllowed > 0) {
            message = context.getString(R.string.zm_mm_msg_max_allowed_buddies_302262, Integer.valueOf(maxAllowed));
        } else if (errorCode == 55 || errorCode == 56 || errorCode == 57) {
            message = context.getString(R.string.zm_mm_msg_unable_create_channel_383011);
        }
        openMessageDialog(message);
    }

    private void onBeginConnect() {
        if (ZMActivity.isActivityDestroyed(getActivity()) || !isResumed()) {
            return;
        }
        updateConnectionTitle();
    }

    private void onIndicateBuddyListUpdated() {
        if (!isResumed()) {
            return;
        }

        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the group entry even while paused, but redraws only when resumed.
     */
    private void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        if (sessionAdapter != null) {
            sessionAdapter.updateGroupInfo(groupId);
            if (isResumed()) {
                sessionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the fragment by the "WaitingAddGroupDialog" tag that showWaitingDialog uses; the
     * callers here ignore the returned flag.
     */
    private boolean dismissWaitingDialog() {
        FragmentManager fm = FragmentUtils.getFragmentManager(this);
        if (fm == null) {
            return false;
        }

        Fragment fragment = fm.findFragmentByTag("WaitingAddGroupDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    private void hideProcessing() {
        if (processLinear != null) {
            processLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps chips before typed text by moving any text found between chips to the end. For
     * example, "[A]xy[B]" becomes "[A][B]xy". Span positions are read again from sb after each
     * move, so later chips are measured at their shifted places.
     */
    private void normalizeChipSpans() {
        Editable editable = searchEditText.getEditableText();
        ChipSpan[] chips = StringUtils.getSpans(editable, ChipSpan.class);
        if (chips == null || chips.length <= 0) {
            return;
        }

        boolean changed = false;
        SpannableStringBuilder sb = new SpannableStringBuilder(editable);
        for (int i = 0; i < chips.length; ++i) {
            int chipStart = sb.getSpanStart(chips[i]);

            int prevChipEnd;
            if (i == 0) {
                prevChipEnd = 0;
            } else {
                prevChipEnd = sb.getSpanEnd(chips[i - 1]);
            }

            if (chipStart == prevChipEnd) {
                continue;
            }

            // Found non-chips text and move it to the end
            CharSequence text = sb.subSequence(prevChipEnd, chipStart);

            // Remove original text
            sb.replace(prevChipEnd, chipStart, "");

            // Append text at the end
            int lastChipIndex = chips.length - 1;
            int lastChipEnd = sb.getSpanEnd(chips[lastChipIndex]);
            sb.replace(lastChipEnd, lastChipEnd, text);

            changed = true;
        }

        if (changed) {
            searchEditText.setText(sb);

            // Set the cursor
            if (sb.length() <= searchEditText.length()) {
                searchEditText.setSelection(sb.length());
            }
        }
    }

    /**
     * Used as the view model's scope: the parameter's group id, or the user's own jid when no
     * group is set.
     */
    private String getGroupIdOrSelfJid() {
        String groupId = sessionParameter != null ? sessionParameter.groupId : null;
        if (StringUtils.isEmptyOrNull(groupId)) {
            groupId = MessengerModule.getMessengerInstance().getBuddyProvider().getMySelfJid();
        }
        return groupId;
    }

    /**
     * Returns only the text after the last chip. For example, "[A][B]jo" gives "jo", and a field
     * ending with a chip gives "".
     */
    private String getSearchText() {
        Editable editable = searchEditText.getText();
        ChipSpan[] chips = editable.getSpans(0, editable.length(), ChipSpan.class);
        if (chips.length <= 0) {
            return editable.toString();
        }

        int lastChipEnd = editable.getSpanEnd(chips[chips.length - 1]);
        if (lastChipEnd >= editable.length()) {
            return "";
        }
        return editable.subSequence(lastChipEnd, editable.length()).toString();
    }

    /**
     * Called from onViewCreated, because the observers are tied to getViewLifecycleOwner. The
     * owner-settings observer copies three external-collaboration flags into the parameter and the
     * selector config, and refreshes contacts only when the user shares an account with the group
     * owner.
     */
    private void setupViewModels() {
        final String groupId = getGroupIdOrSelfJid();

        ContactsViewModelFactory factory = new ContactsViewModelFactory(groupId);
        contactsViewModel = new ViewModelProvider(this, factory).get(ContactsViewModel.class);

        contactsViewModel.getHintLiveData().observe(getViewLifecycleOwner(),
                pair -> updateExternalHint((Pair) pair));

        contactsViewModel.getOwnerSettingsLiveData().observe(getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer settings) {
                        if (sessionParameter != null) {
                            sessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = contactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                            sessionParameter.isExternalCollabCanOnlySameOrg = contactsViewModel.isExternalCollabCanOnlySameOrg();
                            sessionParameter.isExternalCollabCanAddExternal = contactsViewModel.isExternalCollabCanAddExternal();

                            if (selector != null) {
                                SelectContactsConfig config = selector.selectConfig;
                                config.onlyAccountAdminCanAddExternalUsersInAdminPortal = sessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                                config.externalCollabCanAddExternal = sessionParameter.isExternalCollabCanAddExternal;
                                config.externalCollabCanOnlySameOrg = sessionParameter.isExternalCollabCanOnlySameOrg;
                            }
                            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
                            if (zoomMessenger != null && ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, sessionParameter.groupId)) {
                                refreshContactsState();
                            }
                        }
                    }
                });

        contactsViewModel.getExternalSettingsLiveData().observe(getViewLifecycleOwner(),
                settings -> onExternalSettingsChanged(groupId, (HashMap) settings));
        contactsViewModel.loadOwnerSettings();
        contactsViewModel.loadExternalSettings();

        if (contactsViewModel != null) {
            contactsViewModel.setGroupId(groupId);
            contactsViewModel.startObserving();
        }

        if (contactsViewModel != null) {
            contactsViewModel.showBuddiesLiveData.observe(getViewLifecycleOwner(),
                show -> onShowBuddiesUpdated((Boolean) show));
        }
    }

    /**
     * Returns false without a group, an invite-link view model, a messenger or the group itself,
     * or when linking is reported as disabled. With deep links off, the result comes from
     * InviteLinkPolicy and also requires empty search text and a group that is not a shared-space
     * open channel. With deep links on, any room that is neither a persistent meeting group nor a
     * shared-space channel shows the row.
     */
    private boolean shouldShowInviteByLink() {
        if (sessionParameter != null
            && sessionParameter.groupId != null) {
            if (inviteLinkViewModel == null) {
                return false;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }

            DeepLinkV2Manager deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
            if (deepLinkV2Manager != null
                    && Boolean.FALSE.equals(deepLinkV2Manager.isLinkingEnable(sessionParameter.groupId, "", 0L))) {
                return false;
            }
            ZoomGroup group = zoomMessenger.getGroupById(sessionParameter.groupId);
            if (group == null) {
                return false;
            }

            if (!DeepLinkHelper.isDeepLinkEnabled(MessengerModule.getMessengerInstance())) {
                IMProtos.zGroupProperty groupProperty = group.getGroupProperty();
                if (groupProperty == null) {
                    return false;
                }

                boolean isChannelAdmin = MessengerModule.getMessengerInstance().isChannelOwnerOrSubAdmin(sessionParameter.groupId);
                boolean isSameBasic = MessengerModule.getMessengerInstance().amISameOrgWithOwner(sessionParameter.groupId);

                // In the same organisation the live showBuddies flag decides; otherwise the
                // external owner's setting must be 0.
                boolean isExternalAllowed = isSameBasic
                        ? showBuddies
                        : sessionParameter.mExternalOwnerExternalCollabAccountSetting == 0;

                boolean show;
                if (!DeepLinkHelper.isDeepLinkEnabled(MessengerModule.getMessengerInstance())) {
                    show = InviteLinkPolicy.CHECKER.evaluate(
                            MessengerModule.getMessengerInstance(),
                            sessionParameter.groupId,
                            sessionParameter.isGroup,
                            inviteLinkViewModel.isInviteLinkDisabled(),
                            groupProperty.getIsCanMakeShareLink(),
                            isChannelAdmin,
                            isSameBasic,
                            isExternalAllowed,
                            sessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal);
                } else {
                    show = !group.isArchiveChannel() &&
                            !group.isBroadcast() &&
                            !group.isPersistentMeetingGroup() && !MMChatUtils.isSharedSpaceChannel(MessengerModule.getMessengerInstance(), sessionParameter.groupId) &&
                            group.isRoom();
                }

                String searchText = searchEditText.getText().toString();

                return show && searchText.isEmpty() && !group.isSharedSpaceOpenChannel();
            }

            if (!group.isPersistentMeetingGroup() && group.isRoom()
                    && !MMChatUtils.isSharedSpaceChannel(MessengerModule.getMessengerInstance(), sessionParameter.groupId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Batches refreshes into one notifyDataSetChanged a second later. On Android Q and above an
     * already pending task keeps its original time; below Q the task is removed and posted again,
     * so each event pushes the refresh back by a second.
     */
    private void scheduleRefresh() {
        if (pendingRefreshTask == null) {
            pendingRefreshTask = new Runnable() {
                @Override
                public void run() {
                    if (!isResumed()) {
                        return;
                    }

                    SessionAdapter adapter = sessionAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }

        // Handler.hasCallbacks is only available from Android Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && handler.hasCallbacks(pendingRefreshTask)) {
            return;
        }
        handler.removeCallbacks(pendingRefreshTask);
        handler.postDelayed(pendingRefreshTask, 1000L);
    }

    /**
     * Hides the keyboard before finishing, so it does not stay open over the previous screen.
     */
    private void dismissSelf() {
        SoftInputUtils.hideSoftInput(getActivity(), searchEditText);
        dismiss();
    }

    /**
     * Shown under the same tag that dismissWaitingDialog looks up.
     */
    public void showWaitingDialog() {
        FragmentManager fm = FragmentUtils.getFragmentManager(this);
        if (fm == null) {
            return;
        }
        WaitingDialogUtils.show(fm, R.string.zm_msg_waiting, "WaitingAddGroupDialog", true);
    }

    /**
     * Only large groups get the checker. It marks items that are already members, or that the
     * current channel member search found, as disabled and checked.
     */
    public void refreshAlreadyInGroupItems() {
        if (sessionsRecyclerView != null && sessionAdapter != null && sessionParameter != null
                && MessengerModule.getMessengerInstance().isLargeGroup(sessionParameter.groupId)) {
            sessionAdapter.setDisabledItemChecker(item -> checkPreSelected(item));
        }
    }

    /**
     * The progress view hides for any reply with the matching id, even a failed one. Hits are
     * cached under the search text at the time the reply arrives.
     */
    public void Indicate_SearchChannelMemberResponse(String requestId, int result, IMProtos.ChannelMemberSearchResponse response) {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isSameString(requestId, searchChannelMemberReqId)) {
            hideProcessing();
        }
        if (!StringUtils.isEmptyOrNull(requestId) && result == 0 && StringUtils.isSameString(requestId, searchChannelMemberReqId)
                && response != null) {
            List<IMProtos.ChannelMemberSearchResult> members = response.getMembersList();
            if (!CollectionUtils.isCollectionEmpty(members)) {
                ArrayList<String> jids = new ArrayList<>();
                for (IMProtos.ChannelMemberSearchResult member : members) {
                    jids.add(member.getJid());
                }
                channelMemberSearchResults.put(getSearchText(), jids);
                refreshAlreadyInGroupItems();
            }
        }
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    /**
     * Real contact items update the selector and a chip, then go to selectedEmails for extended
     * email contacts or to selectedBuddyIds (and folder members in folder modes) otherwise. A
     * checked group item is recorded only in folder modes, without group-contact selection, or in
     * single-group mode. Any other unchecked item removes its chip, its group id and its
     * groupMembersMap entry.
     */
    @Override
    public void onItemChecked(boolean checked, MMBuddyItem item) {
        MMSelectContactsListItem contactItem;
        if (item instanceof MMSelectContactsListItem
                && !(contactItem = (MMSelectContactsListItem) item).isFakeContactsListItem()) {
            if (checked) {
                if (selector != null) {
                    selector.addSelected(contactItem);
                }
            } else if (selector != null) {
                selector.deselectItem(contactItem);
            }
            ContactsHelper.updateSearchChip(getActivity(), searchEditText, checked, contactItem);
            ZmBuddyMetaInfo addrBookItem = contactItem.getAddrBookItem();
            if (addrBookItem != null && addrBookItem.ismIsExtendEmailContact()) {
                if (checked) {
                    selectedEmails.add(addrBookItem.getAccountEmail());
                } else {
                    selectedEmails.remove(addrBookItem.getAccountEmail());
                }
            } else {
                if (checked) {
                    selectedBuddyIds.add(item.getItemId());
                    if (sessionParameter != null && (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder)) {
                        selectedFolderMembers.add(item.getItemId());
                    }
                } else {
                    selectedBuddyIds.remove(item.getItemId());
                    if (sessionParameter != null && (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder)) {
                        selectedFolderMembers.remove(item.getItemId());
                    }
                }
            }
        } else if (checked) {
            // When sessionParameter is null nothing is recorded for a checked group.
            if (item instanceof MMSelectGroupsListItem) {
                if (sessionParameter != null && (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder
                        || !sessionParameter.isGroupContactSelect || groupSelectionSingle)) {
                    String groupName = getGroupName(item.getItemId());
                    // Shared-space general channels get a prefixed label such as "General channel
                    // (name)" so they stand apart from the group name.
                    String label = ((MMSelectGroupsListItem) item).isGeneralSharedSpaceChannel()
                            ? getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName
                            + ")" : groupName;
                    ContactsHelper.updateSearchChip(getActivity(), searchEditText, checked, createFakeListItem(item.getItemId(), item.getItemId(), label));
                    selectedGroupIds.add(item.getItemId());
                    if (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder) {
                        selectedFolderMembers.add(item.getItemId());
                    }
                }
            }
        } else {
            ContactsHelper.updateSearchChip(getActivity(), searchEditText, checked,
                    createFakeListItem(item.getBuddyJid(), item.getBuddyJid(), item.getScreenName()));
            selectedGroupIds.remove(item.getItemId());
            if (sessionParameter != null && (sessionParameter.isUpdateFolder || sessionParameter.isCreateFolder)) {
                selectedFolderMembers.remove(item.getItemId());
            }
            groupMembersMap.remove(item.getItemId());
        }
        updateConfirmButtonState();
        updateChatTopicVisibility();
        updateContactHint();
        // Mixed group selection leaves the search results as they are; other modes refresh
        // contactsBiz.
        if (containGroup && !groupSelectionSingle) {
            return;
        }
        notifySelectionChanged();
    }

    /**
     * When isNotReturnSelectedData is set, the picker acts itself: existing groups get new
     * members, channel mode creates a channel, and anything else makes a group. Otherwise the
     * lists go back as "selectedContacts", "selectedGroups" and "selectedEmails", plus "chatTopic"
     * in new-chat mode, both as an activity result and, on tablets, as a fragment result.
     */
    public void handleSelection(ArrayList<String> buddyList, ArrayList<String> groupList, ArrayList<String> emailList) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (sessionParameter != null && sessionParameter.isNotReturnSelectedData) {
            if (sessionParameter.isGroup) {
                addBuddiesToGroup(buddyList, groupList, emailList);
                return;
            }
            if (sessionParameter.isCreateChannelGroup) {
                createChannel(buddyList, groupList, emailList);
                return;
            }
            makeGroupWithNewBuddies(buddyList, groupList, emailList);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("selectedContacts", buddyList);
        intent.putExtra("selectedGroups", groupList);
        intent.putExtra("selectedEmails", emailList);
        if (isNewChatMode && chatTopicEditText != null) {
            intent.putExtra("chatTopic", chatTopicEditText.getText().toString());
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putSerializable("selectedContacts", buddyList);
            bundle.putSerializable("selectedGroups", groupList);
            bundle.putSerializable("selectedEmails", emailList);
            if (isNewChatMode && chatTopicEditText != null) {
                bundle.putSerializable("chatTopic", chatTopicEditText.getText().toString());
            }
            setTabletFragmentResult(bundle);
        }
        submitted = true;
        dismiss();
    }

    /**
     * Finishes the host activity and drops every pending handler task, so filter, search and
     * refresh runnables do not run after closing.
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tracks the checked groups in single-group mode. The selector's single id is cleared when
     * none are left, and is set to the one still checked when exactly one is. With more than one
     * checked it stays as it was.
     */
    @Override
    public void onGroupSelectionChanged(boolean checked, String id) {
        if (!groupSelectionSingle) {
            return;
        }
        if (checked) {
            singleSelectedSet.add(id);
        } else {
            singleSelectedSet.remove(id);
        }

        if (singleSelectedSet.isEmpty()) {
            selector.setSingleSelectedGroupId(null);
        } else if (singleSelectedSet.size() == 1) {
            selector.setSingleSelectedGroupId(singleSelectedSet.iterator().next());
        }

        // The adapter redraws so that other groups reflect the new single selection.
        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Extras from the "resultData" argument bundle are added after the item extras, so a matching
     * key in that bundle replaces them.
     */
    public void finishWithSelectedItem(String itemId, boolean isGroup) {
        Intent intent = new Intent();
        intent.putExtra("selectedItem", itemId);
        intent.putExtra("isgroup", isGroup);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Bundle resultData = arguments.getBundle("resultData");
            if (resultData != null) {
                intent.putExtras(resultData);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    /**
     * Restarting the 300 ms delay on each keystroke means only the text typed last is searched.
     */
    public void scheduleSearchMore() {
        handler.removeCallbacks(searchMoreRunnable);
        handler.postDelayed(searchMoreRunnable, 300L);
    }

    /**
     * Runs only for large channels whose current text has no cached hits. It asks for the first
     * page of 500 members and shows the progress view until the reply.
     */
    public void searchChannelMembers(String channelId) {
        if (isAdded() && MessengerModule.getMessengerInstance().isLargeGroup(channelId)
                && CollectionUtils.isCollectionEmpty(channelMemberSearchResults.get(getSearchText()))) {
            SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
            if (searchMgr != null) {
                IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
                builder.setKeyWord(getSearchText());
                builder.setChannelId(channelId);
                builder.setPageNum(1);
                builder.setPageSize(500);
                searchChannelMemberReqId = searchMgr.searchChannelMember(builder.build());
                showProcessing();
            }
        }
    }

    /**
     * Runs after onCreateView, so searchEditText and preSelectedIds are ready. Unless
     * pre-selection is locked, each pre-selected id with a known session becomes a chip and a
     * selection: groups by name, with shared-space general channels prefixed, and buddies from
     * their session buddy. Ids without a session are skipped.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }

        if (!preSelectedDisable) {
            // Work on a copy of the pre-selected ids.
            List<String> oldList = new ArrayList<>(preSelectedIds);

            if (!CollectionUtils.isCollectionEmpty(oldList)) {
                ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    for (String seletedId : oldList) {
                        ZoomChatSession session = zoomMessenger.getSessionById(seletedId);
                        if (session != null) {
                            if (session.isGroup()) {
                                String name = getGroupName(seletedId);
                                ZoomGroup group = zoomMessenger.getGroupById(seletedId);
                                if (group != null && group.isSharedSpaceGeneralChannel()) {
                                    name = getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + name + ")";
                                }
                                ContactsHelper.updateSearchChip(getActivity(), searchEditText, true, createFakeListItem(seletedId, seletedId, name));
                                selectedGroupIds.add(seletedId);
                                if (sessionParameter != null
                                        && (sessionParameter.isCreateFolder || sessionParameter.isUpdateFolder)) {
                                    selectedFolderMembers.add(seletedId);
                                }
                            } else {
                                ZmBuddyMetaInfo buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), MessengerModule.getMessengerInstance());
                                ContactsHelper.updateSearchChip(getActivity(), searchEditText, true, new MMSelectContactsListItem(buddyInfo));
                                selectedBuddyIds.add(seletedId);
                                if (sessionParameter != null
                                        && (sessionParameter.isCreateFolder || sessionParameter.isUpdateFolder)) {
                                    selectedFolderMembers.add(seletedId);
                                }
                            }
                        }
                    }
                }
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            ArrayList<ZmBuddyMetaInfo> selectedBuddyItems = new ArrayList<>();
            ArrayList<String> buddyJids = new ArrayList<>();
            // The jids travel through the static MMSelectContactsActivity.JIDS field, which is
            // cleared after it is read so a later result does not pick up the same list.
            ArrayList<String> jids = MMSelectContactsActivity.JIDS;
            if (jids != null) {
                buddyJids.addAll(jids);
                MMSelectContactsActivity.JIDS = null;
            }
            String groupIdFromSelect = data.getStringExtra("groupId");
            boolean allGroupChecked = data.getBooleanExtra("isallchecked", false);
            for (String jid : buddyJids) {
                selectedBuddyItems.add(MessengerModule.getMessengerInstance().getBuddyProvider().getBuddyByJid(jid));
            }
            String fakeId = "fake_id_" + groupIdFromSelect;
            // Three outcomes. A fully checked group becomes a group selection with its members
            // mapped, replacing any summary chip. Fewer than 5 members become separate buddy
            // chips, for example 3 picks give 3 chips. Five or more are kept under the fake id and
            // shown as one chip such as "A,B & others".
            if (allGroupChecked) {
                selectedGroupIds.add(groupIdFromSelect);
                ContactsHelper.updateSearchChip(getActivity(), searchEditText, true, createFakeListItem(groupIdFromSelect, groupIdFromSelect, getGroupName(groupIdFromSelect)));
                groupMembersMap.put(groupIdFromSelect, buddyJids);
                ContactsHelper.updateSearchChip(getActivity(), searchEditText, false, createFakeListItem(fakeId, fakeId, ""));
                groupMembersMap.remove(fakeId);
            } else if (selectedBuddyItems.size() < 5) {
                ContactsHelper.updateSearchChip(getActivity(), searchEditText, false, createFakeListItem(fakeId, fakeId, ""));
                groupMembersMap.remove(fakeId);
                selectedBuddyIds.addAll(buddyJids);
                for (ZmBuddyMetaInfo buddyInfo : selectedBuddyItems) {
                    ContactsHelper.updateSearchChip(getActivity(), searchEditText, true, new MMSelectContactsListItem(buddyInfo));
                }
            } else {
                groupMembersMap.put(fakeId, buddyJids);
                // Tapping the summary chip reopens the sub-picker for that group with the current
                // members under the fake id pre-checked, using request code 114 so the result
                // comes back here. The group id and name are fixed when the chip is made.
                ContactsHelper.updateSearchChipWithSpan(getActivity(), searchEditText, true, createFakeListItem(fakeId, fakeId, buildBuddyNamesTitle(selectedBuddyItems)), new ClickableSpan() {
                    String groupIdValue;
                    String titleValue;

                    {
                        groupIdValue = groupIdFromSelect;
                        titleValue = getGroupName(groupIdFromSelect);
                    }

                    @Override
                    public void onClick(View widget) {
                        List<String> groupItems = new ArrayList<>();
                        boolean isonlysameorg;
                        boolean isExternalUsersCanAddExternalUsers;

                        // Without arguments the sub-picker falls back to not limiting to the same
                        // organisation and allowing external users to add external users.
                        BaseBundle args = getArguments();
                        if (args != null) {
                            isonlysameorg = args.getBoolean("onlysameorg", true);
                            isExternalUsersCanAddExternalUsers = args.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                            groupItems.addAll(preSelectedIds);
                        } else {
                            isonlysameorg = false;
                            isExternalUsersCanAddExternalUsers = true;
                        }

                        SelectContactsParamter parameter = new SelectContactsParamter();
                        parameter.title = titleValue;
                        parameter.btnOkText = MMSelectRecentSessionAndBuddyFragment.this.getString(R.string.zm_btn_done_43757);
                        parameter.mFilterZoomRooms = true;
                        parameter.includeRobot = false;
                        parameter.mableToDeselectPreSelected = true;
                        parameter.isExternalUsersCanAddExternalUsers = isExternalUsersCanAddExternalUsers;
                        parameter.isContainsAllInGroup = false;
                        parameter.preSelectedItems = groupItems;
                        parameter.preSelectedSpanItems = groupMembersMap.get(fakeId);
                        parameter.groupId = groupIdValue;
                        parameter.inviteChannel = true;
                        parameter.isOnlySameOrganization = isonlysameorg;
                        parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = contactsViewModel != null && contactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                        parameter.isExternalCollabCanAddExternal = contactsViewModel == null || contactsViewModel.isExternalCollabCanAddExternal();
                        parameter.isExternalCollabCanOnlySameOrg = contactsViewModel != null && contactsViewModel.isExternalCollabCanOnlySameOrg();
                        parameter.externalOwnerExternalCollabAccountSetting = contactsViewModel != null ? contactsViewModel.getExternalSetting(groupIdValue) : 0;
                        ChatUtils.showSelectContacts(
                                MMSelectRecentSessionAndBuddyFragment.this,
                                parameter,
                                null,
                                getFragmentResultTargetId(),
                                114);
                    }
                });
            }

            updateConfirmButtonState();
            updateChatTopicVisibility();
            updateContactHint();
        }
        // Reloads the list after any result, not only request 114.
        if (sessionAdapter != null) {
            sessionAdapter.reloadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only the invite-by-link row acts here; searchEditText also uses this listener but has no
     * branch. With deep links off it opens the group's deep link; with them on it navigates to the
     * group.
     */
    @Override
    public void onClick(View view) {
        if (view == inviteByLinkLayout) {
            boolean isDeepLinkEnable = DeepLinkHelper.isDeepLinkEnabled(MessengerModule.getMessengerInstance());
            if (!isDeepLinkEnable) {
                if (sessionParameter != null && !StringUtils.isEmptyOrNull(sessionParameter.groupId)) {
                    DeepLinkViewHelper.INSTANCE.openDeepLink(
                            MessengerModule.getMessengerInstance(),
                            NavigationRouter.getInstance(),
                            this,
                            sessionParameter.groupId,
                            0L
                    );
                }
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null
                        && sessionParameter != null
                        && sessionParameter.groupId != null) {
                    DeepLinkNavigator.navigateToGroup(
                            sessionParameter.groupId,
                            MessengerModule.getMessengerInstance(),
                            activity
                    );
                }
            }
        }
    }

    @Override
    public void onContactsCacheUpdated() {
        SessionAdapter adapter = sessionAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for fragment results under the target id that sub-pickers are given, so their
        // results reach this fragment.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Binds the views, then builds the selector and adapter around one shared SelectContactsConfig
     * whose fields are filled from the arguments afterwards. It registers the four listener sets
     * that onDestroy removes and finally creates contactsBiz. The arguments also set maxCount,
     * minCount, the titles and the button text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_recent_session_buddy_list, container, false);
        sessionsRecyclerView = view.findViewById(R.id.sessionsListView);
        searchDivider = view.findViewById(R.id.searchBarDivideLine);
        listContainer = view.findViewById(R.id.listContainer);
        okButton = view.findViewById(R.id.btnOK);
        chatTopicEditText = view.findViewById(R.id.chatTopicEditText);
        emptyLinear = view.findViewById(R.id.emptyLinear);
        searchEditText = view.findViewById(R.id.edtSelected);
        inviteTipsCenter = view.findViewById(R.id.txtIBTipsCenter);
        emptyView = view.findViewById(R.id.txtEmptyView);
        contactHintText = view.findViewById(R.id.select_contact_hint_tv);
        processLinear = view.findViewById(R.id.processLinear);
        recentView = view.findViewById(R.id.recent_view);
        inviteByLinkLayout = view.findViewById(R.id.invite_by_link_layout);
        inviteByLinkText = view.findViewById(R.id.tvInviteByLink);
        resetLinkLayout = view.findViewById(R.id.reset_link_layout);
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                // Tablets use navigation action 2 on the top bar; back and cancel both close
                // through dismissSelf.
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }

        if (!DeepLinkHelper.isDeepLinkEnabled(MessengerModule.getMessengerInstance())) {
            if (null != inviteByLinkText) {
                inviteByLinkText.setText(R.string.zm_mm_share_invite_link_invite_to_chat_via_link_570838);
            }
        }

        inviteByLinkLayout.setOnClickListener(this);
        sessionsRecyclerView.setEnableQuickSearch(false);
        sessionsRecyclerView.setEmptyView(emptyLinear);
        SelectContactsConfig options = new SelectContactsConfig();
        selector = new RecentSessionSelector(options);
        sessionAdapter = new SessionAdapter(requireContext(), options);
        sessionAdapter.setSelector(selector);
        sessionAdapter.setListener(this);
        sessionsRecyclerView.setAdapter(sessionAdapter);
        Bundle args = getArguments();
        if (args != null) {
            containGroup = args.getBoolean("containGroup", true);
            groupSelectionSingle = args.getBoolean("groupSelectionSingle", false);
            sharedSpaceSupport = args.getBoolean("isSharedSpaceSupport", true);
            actionSendIntent = args.getParcelable("actionSendIntent");
            sessionParameter = (SelectRecentSessionParameter) args.getSerializable("recent_session_parameter");
            if (selector != null) {
                options.containBlock = args.getBoolean("containBlock");
                selector.setContainE2E(args.getBoolean("containE2E"));
                selector.setContainGroup(args.getBoolean("containGroup"));
                selector.setContainSubCmc(args.getBoolean("containSubCmc"));
            }

            preSelectedIds.clear();
            ArrayList<String> cachedIds = SelectionCache.ids;
            // More than 5000 cached ids replace the "preSelected" argument, so SelectionCache.ids
            // must not be null here.
            if (cachedIds.size() > 5000) {
                preSelectedIds.addAll(cachedIds);
            } else {
                ArrayList<String> _preSelectedList = args.getStringArrayList("preSelected");
                if (_preSelectedList != null) {
                    preSelectedIds.addAll(_preSelectedList);
                }
            }
            isNewChatMode = sessionParameter != null && sessionParameter.isNewChat;

            if (selector != null) {
                options.newChat = isNewChatMode;
                // The config reads the same "preSelectedDisable" key that sets preSelectedDisable
                // below.
                options.preSelectedDisable = args.getBoolean("preSelectedDisable");
                options.onlySameOrg = args.getBoolean("onlysameorg", true);
                options.externalUsersCanAddExternalUsers = args.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                options.onlyAdminCanAddExternalUsers = sessionParameter != null && sessionParameter.isOnlyAdminCanAddExternalUsers;
                options.onlyAccountAdminCanAddExternalUsersInAdminPortal = sessionParameter != null && sessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                options.externalCollabCanAddExternal = sessionParameter != null && sessionParameter.isExternalCollabCanAddExternal;
                options.externalCollabCanOnlySameOrg = sessionParameter != null && sessionParameter.isExternalCollabCanOnlySameOrg;

                options.externalOwnerExternalCollabAccountSetting = sessionParameter != null
                        ? sessionParameter.mExternalOwnerExternalCollabAccountSetting
                        : 0;
                selector.setPreSelectedIds(preSelectedIds);
                selector.setGroupId(sessionParameter != null ? sessionParameter.groupId : "");
                selector.setChannelId(sessionParameter != null ? sessionParameter.groupId : "");
                selector.setFolderMode(sessionParameter != null && (sessionParameter.isCreateFolder || sessionParameter.isUpdateFolder));
                if (sessionParameter != null) {
                    selector.setGroupContactSelect(sessionParameter.isGroupContactSelect);
                }
                selector.setContainMyNotes(args.getBoolean("containMyNotes"));
                selector.setSharedSpaceSupport(sharedSpaceSupport);
                if (sessionParameter != null && (sessionParameter.isCreateFolder || sessionParameter.isUpdateFolder)) {
                    selector.setFolderId(sessionParameter.folderId);
                }
                selector.setGroupSelectionSingle(groupSelectionSingle);
            }

            if (resetLinkLayout != null) {
                resetLinkLayout.setOnClickListener(this::onResetLinkClicked);
                if (!(sessionParameter != null && sessionParameter.isResetLinkEnabled)) {
                    resetLinkLayout.setVisibility(View.GONE);
                }
            }

            invitingMember = args.getBoolean("invitingMember", false);
            if (sessionAdapter != null) {
                sessionAdapter.setGroupId(sessionParameter != null ? sessionParameter.groupId : null);
                sessionAdapter.setGroupSelectionSingle(groupSelectionSingle);
            }
            maxCount = args.getInt("max");
            minCount = args.getInt("min");

            preSelectedDisable = args.getBoolean("preSelectedDisable");
            titleName = args.getString("titleName", getString(R.string.zm_mm_title_invite_member_146753));
            reachMaxMessage = args.getString("reachMax", getString(R.string.zm_alert_select_count_reach_max_59554));
            String editHint = args.getString("editHint", "");
            searchEditText.setHint(editHint);
            String buttonText = args.getString("buttonOkTxt", "");
            if (!StringUtils.isEmptyOrNull(buttonText)) {
                okButton.setText(buttonText);
            }
        }

        okButton.setOnClickListener(okClickListener);

        if (selector != null) {
            selector.setSelectionListener(this);
            // With information barriers the centered invite tip replaces the normal empty text.
            selector.setOnInfoBarriesListener(hasInfoBarries -> {
                if (hasInfoBarries) {
                    emptyView.setVisibility(View.GONE);
                    inviteTipsCenter.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    inviteTipsCenter.setVisibility(View.GONE);
                }
            });
        }

        if (searchEditText != null) {
            // onSearchFocusLost acts only when the field gains focus.
            searchEditText.setOnFocusChangeListener(this::onSearchFocusLost);
            searchEditText.setOnClickListener(this);
            searchEditText.setSelected(true);
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        }

        if (chatTopicEditText != null) {
            chatTopicEditText.setOnFocusChangeListener(this::hideSelectionCount);
        }

        if (inviteByLinkText != null) {
            inviteByLinkText.setContentDescription(
                getString(R.string.zm_accessibility_button_99142, inviteByLinkText.getText())
            );
        }

        // Starts with no dim foreground and a fresh layout pass.
        onKeyboardClosed();
        // Each addListener here has a matching removeListener in onDestroy.
        MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        MessengerModule.getMessengerInstance().getSharedSpaceHelperUI().addListener(sharedSpacesCallback);
        ZoomPersonalFolderUI.getInstance().addListener(personalFolderListener);
        IMCallbackUISingleton.getInstance().addListener(imCallbackListener);
        Resources res = getResources();
        dimmedDrawable = new ColorDrawable(res.getColor(R.color.zm_dimmed_forground));
        // Without a messenger there is nothing to search, so the search field and its divider are
        // hidden.
        if (!MessengerModule.getMessengerInstance().hasZoomMessenger()) {
            searchEditText.setVisibility(View.GONE);
            searchDivider.setVisibility(View.GONE);
        }

        MMViewOwner lifecycleOwner = new MMViewOwner(getViewLifecycleOwner());
        // contactsBiz gets its selected items from the fragment's getSelectedItems.
        contactsBiz = new ContactsBiz(this) {
            @Override
            public List<MMSelectContactsListItem> provideSelectedItems() {
                return MMSelectRecentSessionAndBuddyFragment.this.getSelectedItems();
            }
        };
        contactsBiz.bind(this, lifecycleOwner);
        contactsBiz.attachView(view);
        contactsBiz.setGroupSelectionSingle(groupSelectionSingle);
        return view;
    }

    /**
     * Closes a leftover alert, releases the selector, unregisters the listeners added in
     * onCreateView and stops the view model's observation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        if (selector != null) {
            selector.release();
        }
        MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        MessengerModule.getMessengerInstance().getSharedSpaceHelperUI().removeListener(sharedSpacesCallback);
        ZoomPersonalFolderUI.getInstance().removeListener(personalFolderListener);
        IMCallbackUISingleton.getInstance().removeListener(imCallbackListener);

        if (contactsViewModel != null) {
            contactsViewModel.stopObserving();
            contactsViewModel.clear();
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Posting requestLayout makes it run after the current layout work finishes.
        listContainer.setForeground(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                sessionsRecyclerView.requestLayout();
            }
        });
    }

    @Override
    public void onKeyboardOpen() {
        if (getView() != null && !keyboardOpened) {
            keyboardOpened = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so contact cache updates arrive only while resumed.
        BuddyManager.getInstance().removeListener(this);
    }

    /**
     * Redraws and re-evaluates the title, button, hint and topic, then starts a contact sync if
     * BuddyManager says one is needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }

        updateConnectionTitle();
        updateConfirmButtonState();
        updateContactHint();
        updateChatTopicVisibility();

        BuddyManager.getInstance().addListener(this);
        if (BuddyManager.getInstance().needsRefresh()) {
            BuddyManager.getInstance().syncContacts();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Focuses the search field and shows the keyboard; returning true marks the request as
        // handled.
        searchEditText.requestFocus();
        SoftInputUtils.showSoftInput(getActivity(), searchEditText);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sessionAdapter != null) {
            sessionAdapter.reloadData();
        }
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * The invite-link view model is scoped to the activity and must exist before
     * shouldShowInviteByLink runs, which returns false without it. setupViewModels runs here
     * because it observes with the view lifecycle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RepositoryViewModelFactory factory = new RepositoryViewModelFactory(
                RepositoryProvider.getRepository(MessengerModule.getMessengerInstance()));

        FragmentActivity activity = requireActivity();
        inviteLinkViewModel = new ViewModelProvider(activity, factory).get(InviteLinkViewModel.class);

        {
            boolean linkDisabled = inviteLinkViewModel.isInviteLinkDisabled();
            recentView.setVisibility(linkDisabled ? View.GONE : View.VISIBLE);
        }

        {
            boolean shouldShow = shouldShowInviteByLink();
            inviteByLinkLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }

        setupViewModels();
        refreshContactsState();
    }

    /**
     * Applies the same rule as checkPreSelected to a whole list, but only for large groups. Items
     * already members, or found by the channel search for the current text, become disabled and
     * checked.
     */
    public void markDisabledItems(List<MMBuddyItem> mItems) {
        if (sessionParameter != null
                && MessengerModule.getMessengerInstance().isLargeGroup(sessionParameter.groupId)) {
            String keyword = getSearchText();
            for (MMBuddyItem item : mItems) {
                if (!(item instanceof MMSelectContactsListItem)) {
                    continue;
                }
                MMSelectContactsListItem listItem = (MMSelectContactsListItem) item;
                if (listItem.getItemId() == null) {
                    continue;
                }

                if (alreadyInGroupIds.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
                    listItem.setDisable(true);
                    listItem.setIsChecked(true);
                }

                if (StringUtils.isEmptyOrNull(keyword)) {
                    continue;
                }

                List<String> jids = channelMemberSearchResults.get(keyword);
                if (!CollectionUtils.isListEmpty(jids) && jids.contains(listItem.getItemId()) && (!listItem.isDisable() || !listItem.isChecked())) {
                    listItem.setDisable(true);
                    listItem.setIsChecked(true);
                }
            }
        }
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller alter the selection.
     */
    public Set<String> getSelectedBuddyIds() {
        return selectedBuddyIds;
    }

    public Set<String> getSelectedGroupIds() {
        return selectedGroupIds;
    }

    /**
     * Returns a new list without null or empty ids; a null input gives an empty list.
     */
    private ArrayList<String> removeEmptyIds(List<String> ids) {
        ArrayList<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (!StringUtils.isEmptyOrNull(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    /**
     * When both folder flags are set, update wins. Without isNotReturnSelectedData nothing happens
     * and the picker stays open.
     */
    public void handleFolderSelection(ArrayList<String> members) {
        if (isAdded() && getActivity() != null) {
            if (sessionParameter != null && sessionParameter.isNotReturnSelectedData) {
                if (sessionParameter.isUpdateFolder) {
                    updateFolder(members);
                    return;
                }
                if (sessionParameter.isCreateFolder) {
                    createFolder(members);
                }
            }
        }
    }

    /**
     * Needs at least two items; the caller uses it only for five or more, giving for example "A,B
     * & others".
     */
    private String buildBuddyNamesTitle(ArrayList<ZmBuddyMetaInfo> items) {
        return items.get(0).getScreenName() + "," + items.get(1).getScreenName() + " & others";
    }

    private void onResetLinkClicked(View view) {
        showResetInviteLinkDialog();
    }

    /**
     * Used in single-group mode: sets or clears the selector's single group from the parameter and
     * adds a group chip whose click does nothing, then reruns the selection updates.
     */
    private void applySelectedContacts(SelectContactsParamter parameter) {
        if (selector != null) {
            selector.setSingleSelectedGroupId(parameter.isChecked ? parameter.groupId : null);
        }

        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }
        ContactsHelper.updateSearchChipWithSpan(
                getActivity(),
                searchEditText,
                true,
                createFakeListItem(parameter.groupId, parameter.groupId, parameter.title),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The chip has no click action.
                    }
                });
        updateConfirmButtonState();
        updateChatTopicVisibility();
        updateContactHint();

        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a placeholder item marked as fake, used for group and summary chips; onItemChecked
     * does not treat such items as real contacts.
     */
    private MMSelectContactsListItem createFakeListItem(String buddyJid, String itemId, String name) {
        MMSelectContactsListItem listItem = new MMSelectContactsListItem();
        listItem.setBuddyJid(buddyJid);
        listItem.setItemId(itemId);
        listItem.setScreenName(name);
        listItem.setFakeContactsListItem(true);
        return listItem;
    }

    /**
     * Returns true only when this call changed the item. An item that is already disabled and
     * checked, or that matches neither rule, returns false. For example, a jid in
     * alreadyInGroupIds that is still enabled is disabled, checked, and returns true.
     */
    private Boolean checkPreSelected(MMBuddyItem item) {
        if (item instanceof MMSelectContactsListItem) {
            MMSelectContactsListItem contactsListItem = (MMSelectContactsListItem) item;
            if (contactsListItem.getItemId() == null) {
                return Boolean.FALSE;
            }
            boolean disable = false;
            if (alreadyInGroupIds.contains(contactsListItem.getItemId())) {
                if (!contactsListItem.isDisable() || !contactsListItem.isChecked()) {
                    contactsListItem.setDisable(true);
                    contactsListItem.setIsChecked(true);
                    disable = true;
                }
            }

            String searchText = getSearchText();
            if (!StringUtils.isEmptyOrNull(searchText)) {
                List<String> jids = channelMemberSearchResults.get(getSearchText());
                if (!CollectionUtils.isListEmpty(jids) && jids.contains(contactsListItem.getItemId())
                        && (!contactsListItem.isDisable() || !contactsListItem.isChecked())) {
                    contactsListItem.setDisable(true);
                    contactsListItem.setIsChecked(true);
                    disable = true;
                }
            }
            return disable;
        }
        return Boolean.FALSE;
    }

    @Override
    public void onBuddyListUpdated(Bundle result) {
        // Forwards the sub-picker's bundle as this fragment's tablet result.
        setTabletFragmentResult(result);
    }

    /**
     * Queries at most once per screen: only for large channels, with non-empty jids, and while
     * alreadyInGroupIds is still empty. The waiting dialog stays until On_NotifyAddedInfo arrives.
     */
    public void queryUsersInChannel(String channelId, List<String> jids) {
        if (isAdded() && MessengerModule.getMessengerInstance().isLargeGroup(channelId) && jids.size() > 0) {
            ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger != null && CollectionUtils.isCollectionEmpty(alreadyInGroupIds)) {
                showWaitingDialog();
                queryUsersReqId = zoomMessenger.queryIfUsersInChannelRequest(channelId, jids);
            }
        }
    }

    private void onShowBuddiesUpdated(Boolean show) {
        updateShowBuddies(show);
    }

    /**
     * Acts only when the settings contain this group. It copies the account setting into the
     * selector config and the parameter, re-evaluates the invite-link row and reloads contacts.
     */
    private void onExternalSettingsChanged(String groupId, HashMap settings) {
        if (selector != null && sessionParameter != null) {
            ExternalCollabSetting setting = (ExternalCollabSetting) settings.get(groupId);
            if (setting != null) {
                selector.selectConfig.externalOwnerExternalCollabAccountSetting = setting.getAccountSetting();
                sessionParameter.mExternalOwnerExternalCollabAccountSetting = setting.getAccountSetting();
                inviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
                refreshContactsState();
                if (getContext() != null) {
                    selector.reload(getContext());
                }
            }
        }
    }

    /**
     * Creates a folder named from the parameter; a disconnected messenger shows a network dialog
     * instead. The waiting dialog appears only when a request id comes back.
     */
    private void createFolder(ArrayList<String> members) {
        if (sessionParameter == null || !sessionParameter.isCreateFolder) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393)
                    .show(fragmentManager, "createFolderNetwork");
            return;
        }
        if ((createFolderReqId = FolderParamHelper.createFolder(sessionParameter.createFolderName, members)) != null) {
            showWaitingDialog();
        }
    }

    /**
     * Matches the view model's hint constants by identity. A true second value appends the history
     * line. The hint view is made visible even when the resulting text is empty.
     */
    private void updateExternalHint(Pair pair) {
        Object first = pair.first;
        String hint;
        if (first == ContactsViewModel.HINT_EXTERNAL_CANNOT_ADD) {
            hint = "\u2022 " + getString(R.string.zm_lbl_external_users_cannot_added_160938);
        } else if (first == ContactsViewModel.HINT_EXTERNAL_CAN_ADD) {
            hint = "\u2022 " + getString(R.string.zm_lbl_external_users_can_be_added_181697) + "\n"
                    + "\u2022 " + getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929);
        } else if (first == ContactsViewModel.HINT_SAME_ORG) {
            hint = "\u2022 " + getString(R.string.zm_im_share_invite_link_external_user_same_org_966073) + "\n"
                    + "\u2022 " + getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929);
        } else if (first == ContactsViewModel.HINT_OWNER_ADMIN) {
            hint = "\u2022 " + getString(R.string.zm_im_share_invite_link_external_user_owner_admin_966073) + "\n"
                    + "\u2022 " + getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929);
        } else if (first == ContactsViewModel.HINT_ADMIN_PORTAL) {
            hint = "\u2022 " + getString(R.string.zm_im_share_invite_link_external_user_admin_portal_966073);
        } else {
            hint = "";
        }
        if ((Boolean) pair.second) {
            if (!StringUtils.isEmptyOrNull(hint)) {
                hint = hint.concat("\n");
            }
            hint = hint + "\u2022 " + getString(R.string.zm_lbl_edit_group_history_message_hint_160938);
        }
        contactHintText.setText(hint);
        contactHintText.setVisibility(View.VISIBLE);
    }

    /**
     * When the topic field gains focus, contactsBiz's search results are hidden.
     */
    private void hideSelectionCount(View view, boolean hasFocus) {
        if (hasFocus) {
            setSearchResultVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the waiting dialog first, then ignores actions from other requests. On success it
     * reports "makeGroupSuccess" and opens the new chat. Code 54 shows the deleted-classification
     * message; other codes go to showMakeGroupError.
     */
    private void handleGroupActionMakeGroup(int result, GroupAction action) {
        dismissWaitingDialog();
        if (action == null || !StringUtils.isSameString(makeGroupReqId, action.getReqId())) {
            return;
        }
        makeGroupReqId = "";
        String groupId = action.getGroupId();
        if (result == 0) {
            if (getActivity() != null) {
                if (!(getActivity() instanceof ZMActivity)) {
                    ErrorReporter.reportThrowable(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleGroupActionMakeGroup: "
                            + getActivity()));
                    return;
                }
                ZMActivity activity = (ZMActivity) getActivity();
                if (activity != null && !StringUtils.isEmptyOrNull(groupId)) {
                    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                        Bundle bundle = new Bundle(getArguments());
                        bundle.putBoolean("makeGroupSuccess", true);
                        setTabletFragmentResult(bundle);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("makeGroupSuccess", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    openChatAndDismiss(activity, groupId);
                }
            }
        } else {
            if (result != 54) {
                LogHelper.logWarning(TAG, "handleGroupActionMakeGroup, make group failed. groupId=%s", groupId);
                showMakeGroupError(result, action.getMaxAllowed());
                return;
            }
            FragmentManager fm = FragmentUtils.getFragmentManager(this);
            if (fm != null) {
                SimpleMessageDialog.newInstance(getString(R.string.zm_lbl_create_group_fail_due_to_classification_deleted_285659))
                        .show(fm, SimpleMessageDialog.class.getName());
            }
        }
    }

    /**
     * Adds members to the existing group. Remaining room is the group limit minus the current
     * count. For example, limit 500, count 480 and 25 buddies give 25 > 20, so error 40 is shown.
     * Groups and emails are not counted against it.
     */
    private void addBuddiesToGroup(ArrayList<String> buddyList, ArrayList<String> groupList, ArrayList<String> emailList) {
        if (sessionParameter == null || StringUtils.isEmptyOrNull(sessionParameter.groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionParameter.groupId);
        if (group == null) {
            return;
        }
        ChatInteractTelemetry.sendEvent148(MessengerModule.getMessengerInstance());
        ArrayList<String> buddyIds = new ArrayList<>();
        ArrayList<String> emails = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(emailList)) {
            emails.addAll(emailList);
        }
        if (buddyList != null) {
            for (String id : buddyList) {
                if (!StringUtils.isEmptyOrNull(id)) {
                    buddyIds.add(id);
                }
            }
        }
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedToast();
            return;
        }
        int remaining = zoomMessenger.getGroupLimitCount(group.isPublicRoom()) - group.getBuddyCount();
        if (buddyIds.size() > remaining) {
            showAddBuddiesError(40, 0);
            return;
        }
        // Remembered so handleGroupActionAddBuddies can tell the user that an invite link was sent
        // to the email contacts.
        sessionParameter.isClickedOnAddExternalContactShareLink = emailList != null && !emailList.isEmpty();
        int errorCode = 1;
        IMProtos.AddBuudyToGroupResult result = zoomMessenger.addBuddyToGroup(sessionParameter.groupId, buddyIds, groupList,
                emails);
        if (result != null) {
            if (result.getResult()) {
                addBuddyReqId = result.getReqID();
                showWaitingDialog();
                return;
            }
            errorCode = ErrorCodeMapper.mapAddBuddyError(result.getErrorCode());
        }
        showAddBuddiesError(errorCode, zoomMessenger.getGroupInviteLimit());
    }

    /**
     * Handles only the first created folder and needs a folder id and a createFolderName. Tablets
     * return the flag with the folder id and name; phones return only the flag. After dismiss,
     * phones with jump2FolderMember open the folder's member list.
     */
    private void handleCreateFolder(List<IMProtos.CreatePersonalFolderParam> params, int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ToastUtils.show(getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
            return;
        }
        if (CollectionUtils.isCollectionEmpty(params)) {
            return;
        }
        IMProtos.CreatePersonalFolderParam param = params.get(0);
        if (param == null || param.getInfo() == null || StringUtils.isEmptyOrNull(param.getInfo().getFolderId())) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleCreateFolder: "
                    + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        if (sessionParameter != null && !StringUtils.isEmptyOrNull(sessionParameter.createFolderName)) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle bundle = new Bundle(getArguments());
                bundle.putBoolean("makeFolderSuccess", true);
                bundle.putString("folderId", param.getInfo().getFolderId());
                if (sessionParameter != null) {
                    bundle.putString("folderName", sessionParameter.createFolderName);
                }
                setTabletFragmentResult(bundle);
            } else {
                Intent intent = new Intent();
                intent.putExtra("makeFolderSuccess", true);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            dismiss();
            if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) && sessionParameter.jump2FolderMember) {
                MMFolderMembersFragment.show(activity, param.getInfo().getFolderId(), sessionParameter.createFolderName,
                        param.getInfo().getSortType(), 0);
            }
        }
    }

    /**
     * Filters by mode and request id, then posts an EventTask whose run receives the fragment as
     * EventData and calls the result handler. The three folder handlers below use the same
     * pattern.
     */
    private void onUpdateEvent(List<IMProtos.PersonalFolderInfo> param, String requestId, int result) {
        if (sessionParameter != null && sessionParameter.isUpdateFolder && TextUtils.equals(requestId, updateFolderReqId)) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("onUpdateFolder") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).onUpdateFolderResult(result);
                    }
                }
            });
        }
    }

    /**
     * The invite-link toast depends only on the remembered flag and the policy, and is shown
     * before the request id is checked. A matching failure shows the error; a matching success
     * closes the picker.
     */
    private void handleGroupActionAddBuddies(int result, GroupAction action) {
        dismissWaitingDialog();
        if (sessionParameter != null && sessionParameter.isClickedOnAddExternalContactShareLink
                && InviteLinkPolicy.CHECKER.isInviteLinkEnabled(MessengerModule.getMessengerInstance())) {
            ToastUtils.show(getString(R.string.zm_mm_share_invite_link_invite_link_sent_459929), 1);
        }
        if (sessionParameter != null && !StringUtils.isEmptyOrNull(sessionParameter.groupId)
                && StringUtils.isSameString(addBuddyReqId, action.getReqId())) {
            addBuddyReqId = "";
            if (result != 0) {
                LogHelper.logWarning(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", sessionParameter.groupId);
                showAddBuddiesError(result, action.getMaxAllowed());
                return;
            }
            dismiss();
        }
    }

    /**
     * Passes the result to the adapter only for the request stored in searchKeywordValue.
     */
    private void onSearchBuddyResult(String keyword, String searchKey, String requestId, int result) {
        if (StringUtils.isSameString(requestId, searchKeywordValue)) {
            if (sessionAdapter != null) {
                sessionAdapter.updateSearchResult(keyword, result);
            }
        }
    }

    @Override
    public void onSelectContactsUpdated(SelectContactsParamter parameter) {
        if (groupSelectionSingle) {
            if (selector != null) {
                selector.setSingleSelectedGroupId(parameter.isChecked ? parameter.groupId : null);
            }
            if (sessionAdapter != null) {
                sessionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the picker first, then starts the group chat with actionSendIntent attached.
     */
    private void openChatAndDismiss(ZMActivity activity, String groupId) {
        dismiss();
        ChatNavigationHelper.startGroupChat(this, groupId, actionSendIntent, false);
    }

    private void onAddFolderMemberEvent(IMProtos.AddMemberToPersonalFolderParam param, String requestId, int result) {
        if (sessionParameter != null && sessionParameter.isUpdateFolder && TextUtils.equals(requestId, addMemberReqId)) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("onAddMemberToFolder") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).onAddFolderMemberResult(result);
                    }
                }
            });
        }
    }

    private void onDeleteMemberEvent(String folderId, List<String> members, String requestId, int result) {
        if (sessionParameter != null && sessionParameter.isUpdateFolder && TextUtils.equals(requestId, deleteMemberReqId)) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("onDeleteMemberFromFolder") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).onDeleteFolderMemberResult(result);
                    }
                }
            });
        }
    }

    private void onCreateFolderEvent(List<IMProtos.CreatePersonalFolderParam> params, String requestId, int result) {
        if (sessionParameter != null && sessionParameter.isCreateFolder && TextUtils.equals(requestId, createFolderReqId)) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("onCreateFolder") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).handleCreateFolder(params, result);
                    }
                }
            });
        }
    }

    /**
     * When editing a group, actions on other groups are ignored. Type 0 (make group) and type 3
     * (add buddies) are handled only if the user started them. The adapter hears every action that
     * passes the group filter, whatever its type or owner.
     */
    private void onGroupActionUpdate(int result, GroupAction action, String groupId) {
        if (action == null) {
            return;
        }
        if (sessionParameter != null && sessionParameter.isGroup
                && !StringUtils.isSameString(action.getGroupId(), sessionParameter.groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        if (action.getActionType() == 0) {
            if (!StringUtils.isSameString(myself.getJid(), action.getActionOwnerId())) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("GroupAction.ACTION_MAKE_GROUP") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).handleGroupActionMakeGroup(result, action);
                    }
                }
            });
        } else if (action.getActionType() == 3) {
            if (!StringUtils.isSameString(myself.getJid(), action.getActionOwnerId())) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("GroupAction.ACTION_ADD_BUDDIES") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) ui).handleGroupActionAddBuddies(result, action);
                    }
                }
            });
        }
        if (sessionAdapter != null) {
            sessionAdapter.onGroupAction(result, action, groupId);
            if (isResumed()) {
                sessionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Single-group mode applies the choice in place; other modes open the contacts sub-picker with
     * request code 114.
     */
    @Override
    public void onSelectContacts(SelectContactsParamter parameter) {
        if (groupSelectionSingle) {
            applySelectedContacts(parameter);
            return;
        }
        ChatUtils.showSelectContacts(
                this,
                parameter,
                null,
                getFragmentResultTargetId(),
                114);
    }

    /**
     * On focus, the group search results show only when there are some, and only for pickers
     * without groups or in single-group mode.
     */
    private void onSearchFocusLost(View view, boolean hasFocus) {
        if (hasFocus) {
            int visibility = View.GONE;
            if (contactsBiz != null && !contactsBiz.getSearchGroupItems().isEmpty()) {
                visibility = View.VISIBLE;
            }
            if (!containGroup || groupSelectionSingle) {
                setSearchResultVisibility(visibility);
            }
        }
    }

    /**
     * Resets the group's invite link through the deep-link manager. The confirmation toast is
     * shown even when no manager is available.
     */
    private void onResetLinkConfirmed(DialogInterface dialog, int which) {
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        DeepLinkV2Manager deepLinkV2Manager = null;
        if (zoomMessenger != null) {
            deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
        }
        if (deepLinkV2Manager != null) {
            deepLinkV2Manager.resetInviteLink(sessionParameter.groupId, 0L);
        }
        ZMToastHelper.Companion.show(getString(R.string.zm_lbl_reset_invite_link_938267), 1);
    }

    /**
     * Follows the search field: the chips are kept before the typed text, the list is filtered by
     * the typed text at once, and for a typed text the server's contacts and, in a large channel,
     * its members are searched too.
     */
    private static class SearchTextWatcher implements TextWatcher {

        private final MMSelectRecentSessionAndBuddyFragment fragment;

        SearchTextWatcher(MMSelectRecentSessionAndBuddyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // normalizeChipSpans calls setText, so it is posted rather than run inside the
            // watcher. The afterTextChanged call that follows finds nothing left to move, which
            // ends the loop.
            fragment.handler.post(fragment::normalizeChipSpans);
            // Removing before posting keeps at most one filter pending, so a burst of edits
            // filters once by the latest text.
            fragment.handler.removeCallbacks(fragment.filterRunnable);
            fragment.handler.post(fragment.filterRunnable);
            // Server contact search and channel member search run only for typed text, not for
            // chip-only changes.
            if (!fragment.getSearchText().isEmpty()) {
                fragment.scheduleSearchMore();
                if (fragment.sessionParameter != null && fragment.sessionParameter.groupId != null) {
                    fragment.searchChannelMembers(fragment.sessionParameter.groupId);
                }
            }
        }
    }
}
