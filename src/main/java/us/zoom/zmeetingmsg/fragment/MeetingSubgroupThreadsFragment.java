/*
 * Adds a subgroup layer to the meeting threads screen: a list of sub-chat groups, a second thread
 * recycler view for whichever subgroup session is selected, and header buttons that change with
 * the selection. Sub-chat manager callbacks arrive through subchatUiListener, which updates the
 * list, records known session JIDs in openedSubchatSessions and posts group-action messages into
 * the affected session. Selection runs from selectSubgroup to onClickSubgroup, which sets
 * currentSubgroupId and currentSessionId, redraws the header and calls switchSubgroupPresenter.
 * The main session keeps threadsRecyclerView and a presenter on mainThreadsHost, while other
 * sessions share subThreadsRecyclerView and threadsListener. The listener is registered when the
 * subgroup view is inflated or sub-chat is enabled, and removed on disable or in onDestroyView.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.model.indicate.IndicateResult;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.util.ZmdbSectionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.AppHelper;
import unnamed.BuilderFlagHelper;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.NotificationHelper;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;
import us.zoom.zmeetingmsg.view.mm.SubgroupListener;
import us.zoom.zmsg.chat.ThreadMessageHelperFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.eventbus.ThreadSessionEvent;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.listener.MessageListener;
import us.zoom.zmsg.message.handler.impl.base.BuddyHandlerImpl;
import us.zoom.zmsg.message.handler.itf.base.BuddyHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.SessionObserver;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyHost;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.ThreadsAlertViewGroup;

/**
 * The subgroup list reports row clicks back through the SubgroupListener methods, because
 * inflateSubgroupView passes this fragment to the list's init.
 */
public class MeetingSubgroupThreadsFragment extends MeetingThreadsFragment implements SubgroupListener {
    private static final String TAG = "MeetingSubgroupThreadsFragment";
    /**
     * onSaveInstanceState writes currentSessionId under this key. onViewCreated reads it back, but
     * reselects it only if that JID is already in openedSubchatSessions.
     */
    public static final String OPENED_SESSION_ID_KEY = "openedSessionId";
    private static final int SUBGROUP_LIST_LIMIT = 9;
    private ZMCheckedTextView showSubgroupToggle;
    /**
     * Filled from the "sessionId_subchat" argument. When it is non-null, onViewCreated selects it
     * ahead of every other source.
     */
    protected String subChatSessionId;
    private ImageView groupInfoButton;
    private ImageView modifySubgroupButton;
    protected ImageView createGroupButton;
    protected ImageView showAllGroupsButton;
    protected View subgroupListView;
    protected View showAllGroupsView;
    protected MeetingSubgroupRecyclerView subgroupRecyclerView;
    public MMThreadsRecyclerView subThreadsRecyclerView;
    /**
     * JID of the session being displayed. It equals getSessionId() while the everyone group is
     * selected, and it is the key most per-session lookups fall back to.
     */
    private String currentSessionId;
    /**
     * ThreadsBodyHost created in setupRecyclerListeners for subThreadsRecyclerView. bindPresenter
     * does nothing until it is non-null.
     */
    ThreadsAdapter threadsListener;
    private ConfChatAttendeeItem chatAttendeeItem;
    /**
     * Model of the presenter that is currently bound. onCreateView starts it at
     * defaultSessionModel, and every presenter switch replaces it.
     */
    private SessionModel sessionModel;
    protected boolean isSubGroup = false;
    private final String subgroupTag = "SUBGROUP";
    /**
     * Sub-chat group id of the selection, or the literal "MAIN_GROUP_EVERYONE" for the main
     * session. Callback group ids are compared against it to decide whether the title and hook
     * need refreshing.
     */
    protected String currentSubgroupId = "MAIN_GROUP_EVERYONE";
    /**
     * Session JIDs this fragment treats as open. Entries are added from loaded groups, groups
     * created by others, incoming messages, private chats and the header's main session, and
     * removed when groups are removed. isCurrentGroup and the restore step in onViewCreated read
     * it.
     */
    protected HashSet<String> openedSubchatSessions = new HashSet<>();
    private boolean hasPendingLoad = false;
    /**
     * Registered with SubchatListenerManager by inflateSubgroupView and setSubChatEnabled(true),
     * and removed by setSubChatEnabled(false) and onDestroyView.
     */
    private IZmSubchatUIListener subchatUiListener = new SimpleSubChatGroupUIListener() {
        @Override
        public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList subChatGroupList) {
            LogHelper.info("MeetingSubgroupThreadsFragment", "OnSubChatGroupCreated");
            MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = MeetingSubgroupThreadsFragment.this.subgroupRecyclerView;
            if (meetingSubgroupRecyclerView != null) {
                meetingSubgroupRecyclerView.addGroups(subChatGroupList, false);
            }
            // A null messenger leaves the list empty, so only the list rows are added and no
            // sessions are marked open.
            ZoomMessenger zoomMessenger = MeetingSubgroupThreadsFragment.this.getMessengerInst().getZoomMessenger();
            ArrayList arrayList = new ArrayList();
            if (subChatGroupList != null && subChatGroupList.getGroupsList().size() != 0 && zoomMessenger != null) {
                for (ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo : subChatGroupList.getGroupsList()) {
                    // Only groups created by someone else whose session is not loaded yet are
                    // collected. For example, with group A created by me and group B from another
                    // user and not loaded, only B's id is passed on; updateOpenedSessions then
                    // converts it to its JID.
                    if (cmmSubChatGroupInfo != null && !MeetingChatUtils.isMyJoinIndex(cmmSubChatGroupInfo.getCreaterJoinIndex()) && !MeetingChatUtils.isGroupSessionLoaded(MeetingSubgroupThreadsFragment.this.getMessengerInst(), cmmSubChatGroupInfo.getGroupId())) {
                        arrayList.add(cmmSubChatGroupInfo.getGroupId());
                    }
                }
            }
            MeetingSubgroupThreadsFragment.this.updateOpenedSessions(arrayList, true);
            MeetingSubgroupThreadsFragment.this.onSubgroupUpdated();
        }

        @Override
        public void OnSubChatGroupMemberAdded(String str, ConfAppProtos.SubChatGroupMemberList subChatGroupMemberList) {
            // Null ids and system groups are ignored. The first member's operator index names the
            // actor, and every member's name goes into the posted message.
            if (str != null && !MeetingChatUtils.isSystemGroup(str)) {
                if (subChatGroupMemberList != null && !subChatGroupMemberList.getMembersList().isEmpty()) {
                    ConfAppProtos.CmmSubChatGroupMemberInfo members = subChatGroupMemberList.getMembers(0);
                    if (members != null) {
                        MeetingSubgroupThreadsFragment.this.postSubgroupMessage(3, members.getOpetatorIndex(), MeetingSubgroupThreadsFragment.this.memberNamesArray(subChatGroupMemberList), null, str);
                    }
                }
                MeetingSubgroupThreadsFragment.this.refreshSubgroupName(str);
            }
        }

        @Override
        public void OnSubChatGroupMemberRemoved(String str, ConfAppProtos.SubChatGroupMemberList subChatGroupMemberList) {
            if (str != null && !MeetingChatUtils.isSystemGroup(str)) {
                if (subChatGroupMemberList != null && !subChatGroupMemberList.getMembersList().isEmpty()) {
                    ConfAppProtos.CmmSubChatGroupMemberInfo members = subChatGroupMemberList.getMembers(0);
                    if (members != null) {
                        long opetatorIndex = members.getOpetatorIndex();
                        // The message type depends on who acted. An operator index of 0, or one
                        // equal to the removed member's own join index, gives type 5; any other
                        // operator gives type 4. For example, operator 42 removing member 17 posts
                        // type 4. For type 5, postSubgroupMessage uses the first member name as
                        // the actor.
                        MeetingSubgroupThreadsFragment.this.postSubgroupMessage((opetatorIndex == 0 || opetatorIndex == members.getJoinIndex()) ? 5 : 4, opetatorIndex, MeetingSubgroupThreadsFragment.this.memberNamesArray(subChatGroupMemberList), null, str);
                    }
                }
                MeetingSubgroupThreadsFragment.this.refreshSubgroupName(str);
            }
        }

        @Override
        public void OnSubChatGroupNameUpdate(String str, String str2) {
            LogHelper.info("MeetingSubgroupThreadsFragment", "OnSubChatGroupNameUpdate");
            if (str != null && str2 != null) {
                // The list row is renamed for any group, but the title and hook are refreshed only
                // when the renamed group is the selected one.
                String displayName = MeetingChatUtils.getDisplayGroupName(str, str2);
                MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = MeetingSubgroupThreadsFragment.this.subgroupRecyclerView;
                if (meetingSubgroupRecyclerView != null) {
                    meetingSubgroupRecyclerView.updateGroupName(str, displayName);
                }
                if (StringUtils.isSameString(str, MeetingSubgroupThreadsFragment.this.currentSubgroupId)) {
                    MeetingSubgroupThreadsFragment.this.setSubgroupTitle(displayName);
                    MeetingSubgroupThreadsFragment meetingSubgroupThreadsFragment = MeetingSubgroupThreadsFragment.this;
                    meetingSubgroupThreadsFragment.onSubgroupSelectedHook(meetingSubgroupThreadsFragment.isThreadActionEnabled(), MeetingSubgroupThreadsFragment.this.isSubgroupOwner(str), str);
                }
                ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(str);
                // A rename message, with the creator as actor, is posted only for groups whose
                // type is not 2. Type 2 is the type createSubgroupWith requests for its two-member
                // groups.
                if (subChatGroupById != null && subChatGroupById.getGroupType() != 2) {
                    MeetingSubgroupThreadsFragment.this.postSubgroupMessage(1, subChatGroupById.getCreaterJoinIndex(), null, displayName, str);
                }
            }
        }

        @Override
        public void OnSubChatGroupRemoved(List<String> list) {
            LogHelper.info("MeetingSubgroupThreadsFragment", "OnSubChatGroupRemoved");
            // This runs before the rows are removed, while currentSubgroupId still names the
            // removed group, so the selection falls back to the main session first.
            MeetingSubgroupThreadsFragment.this.onSubgroupsRemoved(list);
            MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = MeetingSubgroupThreadsFragment.this.subgroupRecyclerView;
            if (meetingSubgroupRecyclerView != null) {
                meetingSubgroupRecyclerView.removeGroups(list);
            }
            MeetingSubgroupThreadsFragment.this.updateOpenedSessions(list, false);
            MeetingSubgroupThreadsFragment.this.onSubgroupUpdated();
        }

        @Override
        public void onAllowSubChatStatusChanged(boolean z) {
        }

        @Override
        public void onMyselfLeaveSubChatGroup(String str, long j) {
            LogHelper.info("MeetingSubgroupThreadsFragment", "onMyselfLeaveSubChatGroup");
            // Leaving a group applies the same fallback and row removal to just that one group.
            if (str != null) {
                ArrayList arrayList = CollectionsKt.arrayListOf(str);
                MeetingSubgroupThreadsFragment.this.onSubgroupsRemoved(arrayList);
            }
            if (MeetingSubgroupThreadsFragment.this.subgroupRecyclerView != null && str != null) {
                ArrayList arrayList = CollectionsKt.arrayListOf(str);
                MeetingSubgroupThreadsFragment.this.subgroupRecyclerView.removeGroups(arrayList);
            }
        }

        @Override
        public void onSubChatEnableStatusChanged(boolean z) {
            MeetingSubgroupThreadsFragment.this.setSubChatEnabled(z);
        }

        @Override
        public void onSubChatGroupMemberStatusUpdate(String str, long j, int i) {
            // The member status goes to the input fragment only for the selected group, and only
            // when that group has type 2.
            if (str != null && StringUtils.isSameString(MeetingSubgroupThreadsFragment.this.currentSubgroupId, str)) {
                ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(str);
                if (subChatGroupById != null && subChatGroupById.getGroupType() == 2 && MeetingSubgroupThreadsFragment.this.chatInputFragment != null) {
                    MeetingSubgroupThreadsFragment.this.chatInputFragment.updateMemberStatus(i);
                }
            }
        }

        @Override
        public void onSubChatOperateResultReceived(long j, long j2) {
        }
    };

    public void onSubgroupSelectedHook(boolean z, boolean z2, String str) {
    }

    private void onSubgroupUpdated() {
    }

    public void onSubgroupViewHidden() {
    }

    public void onSubgroupViewShown() {
    }

    @Override
    public List<MessageItem> getThreadItems() {
        // Reads the presenter for the displayed session, and returns null when no presenter
        // exists.
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
        if (bodyPresenter != null) {
            return bodyPresenter.getItems();
        }
        return null;
    }

    @Override
    public List<MessageItem> getThreadMessages() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
        if (bodyPresenter != null) {
            return bodyPresenter.getMessages();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        // The messenger's own session id is treated as the main meeting chat, and many checks
        // compare against it to tell main from subgroup. The sessionId field is used only when no
        // messenger exists.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return this.sessionId;
        }
        return zoomMessenger.getSeesionID();
    }

    @Override
    public void FT_OnGetWhiteboardPreviewInfoDone(ZMsgProtos.WhiteboardPreviewInfo whiteboardPreviewInfo, int i) {
        LogHelper.info(getLogTag(), "FT_OnGetWhiteboardPreviewInfoDone, result=%d", Integer.valueOf(i));
        // Download and preview results go to the presenter factory rather than to the current
        // presenter. Nothing happens when no factory exists.
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory != null) {
            threadsBodyPresenterFactory.onWhiteboardPreviewInfo(whiteboardPreviewInfo, i);
        }
    }

    @Override
    public void Indicate_FileDownloaded(String str, String str2, int i) {
        LogHelper.info(getLogTag(), "Indicate_FileDownloaded webFileID:%s result:%d  ", str2, Integer.valueOf(i));
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory != null) {
            threadsBodyPresenterFactory.onFileDownloaded(str, str2, i);
        }
    }

    @Override
    public void OnDownloadFavicon(int i, String str) {
        LogHelper.info(getLogTag(), "OnDownloadFavicon reqID:%s result:%s  ", str, Integer.valueOf(i));
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory != null) {
            threadsBodyPresenterFactory.onDownloadFavicon(i, str);
        }
    }

    @Override
    public void Indicate_SendAddonCommandResultIml(String str, boolean z) {
        LogHelper.info(getLogTag(), "Indicate_SendAddonCommandResultIml reqID:%s result:%s  ", str, Boolean.valueOf(z));
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory != null) {
            threadsBodyPresenterFactory.onAddonCommandResult(str, z);
        }
    }

    @Override
    public void OnDownloadImage(int i, String str) {
        LogHelper.info(getLogTag(), "OnDownloadImage reqID:%s result:%s  ", str, Integer.valueOf(i));
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory != null) {
            threadsBodyPresenterFactory.onDownloadImage(i, str);
        }
    }

    @Override
    public void updateMessageListView(boolean z) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // The list is loaded only when the displayed session exists in the messenger. z is passed
        // to loadThreads as its ignore-if-loaded flag.
        if (zoomMessenger != null && zoomMessenger.getSessionById(this.currentSessionId) != null) {
            ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
            if (bodyPresenter != null) {
                LogHelper.debug(getLogTag(), "[updateMessageListView]start to load threads, ignoreIfLoaded=%s", new Object[]{Boolean.valueOf(z)});
                bodyPresenter.loadThreads(z);
                bodyPresenter.refreshUI();
                refreshUnreadUI();
            }
        }
    }

    @Override
    public void refreshThreads() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
        if (bodyPresenter != null) {
            // While a type-1 request is already running, pull-to-refresh is disabled instead of
            // starting another request. When loadMore(1) reports nothing was started, the spinner
            // stops. updateLoadingState runs in every case.
            if (bodyPresenter.getDataSource().getRequestTracker().isRequesting(1)) {
                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
            } else if (!bodyPresenter.loadMore(1)) {
                setRefreshing(false);
            }
            bodyPresenter.updateLoadingState();
        }
    }

    @Override
    public void reloadSession() {
        // sessionId is assigned before the refresh calls below because they read it. Without a
        // session model, it takes currentSessionId and isGroupChat is left as it was.
        SessionModel sessionModel2 = this.sessionModel;
        if (sessionModel2 == null) {
            this.sessionId = this.currentSessionId;
        } else {
            this.sessionId = sessionModel2.getSessionId();
            this.isGroupChat = this.sessionModel.isGroup();
        }
        refreshIfAdded();
        updateMessageListView(true);
        onResumeRefresh();
        showChatInput(this.sessionId, true);
    }

    @Override
    public void onResumeRefresh() {
        refreshHeader();
        refreshIfAdded();
        updateMioLicenseWarning();
        onBeforeRefresh();
        // Pinned messages are refreshed only after initialization.
        if (this.isInitialized) {
            refreshTopPinMessages();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(this.currentSessionId);
            if (sessionById != null) {
                // The notification is cancelled, keyed by sessionId, only when the displayed
                // session has unread messages. The presenter, unread UI and timed-chat alert
                // update only when that session exists.
                if (sessionById.getUnreadMessageCount() > 0) {
                    NotificationHelper.cancelNotification(1000000, this.sessionId);
                }
                ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
                if (bodyPresenter != null) {
                    bodyPresenter.onResumed();
                }
                refreshUnreadUI();
                ThreadsAlertViewGroup threadsAlertViewGroup = this.alertView;
                if (threadsAlertViewGroup != null) {
                    threadsAlertViewGroup.showAlert(AlertType.TimedChatHint);
                }
            }
        }
    }

    @Override
    public ThreadsBodyPresenter<? extends ThreadsBodyView> getBodyPresenter(String str) {
        // An empty key resolves to currentSessionId, or to sessionId when currentSessionId is also
        // empty. Without a factory, the single threadsPresenter is returned whatever the key; with
        // one, getPresenter decides, so a session that never had a presenter may yield null.
        if (StringUtils.isEmptyOrNull(str)) {
            str = StringUtils.isEmptyOrNull(this.currentSessionId) ? this.sessionId : this.currentSessionId;
        }
        ThreadsBodyPresenterFactory threadsBodyPresenterFactory = this.presenterFactory;
        if (threadsBodyPresenterFactory == null) {
            return this.threadsPresenter;
        }
        return threadsBodyPresenterFactory.getPresenter(str);
    }

    @Override
    public boolean isBodyPresenterBusy() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.sessionId);
        // The check uses sessionId, not currentSessionId. It counts as busy when the fragment is
        // detached, when the presenter is uninitialized, or when loadMore(2) or else loadMore(1)
        // returns true. Because loadMore is actually called, checking busyness can itself request
        // more items. A null presenter counts as not busy.
        return bodyPresenter != null && (!isAdded() || !bodyPresenter.isInitialized() || bodyPresenter.loadMore(2) || bodyPresenter.loadMore(1));
    }

    @Override
    public BuddyHandler createBuddyHandler() {
        return new BuddyHandlerImpl(this) {
            @Override
            public void onSenderClick(MessageItem messageItem) {
                CmmUserList confUserList = AppHelper.getConfUserList();
                ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
                CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
                // Nothing happens in system groups. The sender JID is mapped to a meeting user id
                // and then to a conference user.
                if (messageItem != null && confUserList != null && zoomMessenger != null && myself != null && !MeetingChatUtils.isSystemGroup(MeetingSubgroupThreadsFragment.this.currentSubgroupId)) {
                    CmmUser userByUserId = confUserList.getUserByUserId(zoomMessenger.getZoomMeetUserId(messageItem.senderJid));
                    // A private chat opens only for someone other than me who passes
                    // canPrivateChat. The silent-mode check below is independent, so both actions
                    // can fire for one click.
                    if (userByUserId != null && myself.getUniqueJoinIndex() != userByUserId.getUniqueJoinIndex() && MeetingChatUtils.canPrivateChat(userByUserId)) {
                        MeetingSubgroupThreadsFragment.this.handlePrivateChat(userByUserId);
                    }
                    if (userByUserId != null && userByUserId.inSilentMode() && MeetingSubgroupThreadsFragment.this.isThreadActionEnabled()) {
                        MeetingSubgroupThreadsFragment.this.notifyInputFragment(messageItem);
                    }
                }
            }
        };
    }

    @Override
    public ThreadMessageHelper getThreadDataHelper() {
        ThreadMessageHelperFactory threadMessageHelperFactory = this.threadChatFactory;
        if (threadMessageHelperFactory != null) {
            // The helper is built from threadsPresenter, so callers must assign threadsPresenter
            // first, as bindPresenter and switchSubgroupPresenter both do.
            return threadMessageHelperFactory.createHelper(this.currentSessionId, this.threadsPresenter, this);
        }
        return null;
    }

    @Override
    public void setPresenterListener() {
        // With no session model, no observer is added. Otherwise each change refreshes the screen
        // and posts a ThreadSessionEvent carrying the model's current permission flags.
        SessionModel sessionModel2 = this.sessionModel;
        if (sessionModel2 == null) {
            return;
        }
        sessionModel2.addObserver(new SessionObserver.Listener() {
            @Override
            public void onChanged() {
                MeetingSubgroupThreadsFragment.this.refreshIfAdded();
                MeetingSubgroupThreadsFragment.this.onResumeRefresh();
                EventBus.getInstance().post(new ThreadSessionEvent(MeetingSubgroupThreadsFragment.this.sessionModel.getSessionId(), MeetingSubgroupThreadsFragment.this.sessionModel.hasThreadPermission(), MeetingSubgroupThreadsFragment.this.sessionModel.canRemoveThread(), MeetingSubgroupThreadsFragment.this.sessionModel.isBodyRequired()));
            }

            @Override
            public int getType() {
                return 1;
            }
        });
    }

    @Override
    public void syncChatInputState() {
        SessionModel sessionModel2 = this.sessionModel;
        if (sessionModel2 != null) {
            // prepareSession runs for a one-to-one session whose model has thread permission but
            // cannot edit threads. Separately, when threads can be removed, the input's send state
            // is refreshed, but only if the input fragment is attached.
            if (!this.isGroupChat && !sessionModel2.canEditThread() && this.sessionModel.hasThreadPermission()) {
                MessageUtils.prepareSession(getMessengerInst(), this.sessionId, false);
            }
            if (this.sessionModel.canRemoveThread()) {
                Fragment fragment = this.chatInputFragment;
                if (fragment != null && fragment.isAdded()) {
                    this.chatInputFragment.refreshSendState();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request codes 3 and 8 are the first numbers showGroupActivity passes for create and
        // show-all, and -1 is Activity.RESULT_OK. The returned group id is converted to its JID
        // before selection.
        if ((i == 8 || i == 3) && i2 == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("EXTRA_CHOOSE_GROUP");
            if (!StringUtils.isEmptyOrNull(stringExtra)) {
                selectSubgroup(MeetingChatUtils.getJidFromGroupId(stringExtra), true);
            }
        }
    }

    @Override
    public boolean onIndicateMessageReceived(String str, String str2, String str3) {
        // The sender's session is recorded before the base class handles the message, so
        // isCurrentGroup already reports it as known.
        trackIncomingSession(str, str2);
        return super.onIndicateMessageReceived(str, str2, str3);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        ConfChatAttendeeItem baseAttendeeItem;
        if (arguments != null) {
            this.isSubGroup = arguments.getBoolean("isSubGroup");
            this.subChatSessionId = arguments.getString("sessionId_subchat");
            baseAttendeeItem = (ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM");
        } else {
            baseAttendeeItem = null;
        }
        // The selection source is chosen in order: the subchat session argument, then an attendee
        // item leading to a private chat, then the saved or last-opened JID if it is already in
        // openedSubchatSessions, and finally the main session. A saved-state bundle overrides the
        // last-opened value, even when it holds null.
        String openedSessionId = MeetingChatUtils.getLastOpenedSessionId();
        if (bundle != null) {
            openedSessionId = bundle.getString(OPENED_SESSION_ID_KEY);
        }
        if (this.subChatSessionId != null) {
            selectSubgroup(this.subChatSessionId, true);
        } else if (baseAttendeeItem instanceof ConfChatAttendeeItem) {
            this.chatAttendeeItem = baseAttendeeItem;
            // The attendee's nodeID is looked up in the default conference instance. An unknown
            // user leaves the current selection unchanged.
            CmmUser userById = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(((ConfChatAttendeeItem) baseAttendeeItem).nodeID);
            if (userById != null) {
                handlePrivateChat(userById);
            }
        } else if (!StringUtils.isEmptyOrNull(openedSessionId) && this.openedSubchatSessions.contains(openedSessionId)) {
            selectSubgroup(openedSessionId, true);
        } else {
            selectSubgroup(getSessionId(), false);
        }
        if (getMessengerInst().isSubChatEnabled()) {
            onSubgroupViewShown();
        }
        onSubgroupUpdated();
    }

    @Override
    public void createFooterView(ViewGroup viewGroup) {
        super.createFooterView(viewGroup);
        // The subgroup list is inserted first, and then the title is relabelled as everyone if the
        // main session is shown.
        addSubgroupViewTo(viewGroup);
        updateEveryoneLabel();
    }

    @Override
    public View createHeaderView(ViewGroup viewGroup) {
        View view = super.createHeaderView(viewGroup);
        if (view != null) {
            this.showSubgroupToggle = (ZMCheckedTextView) view.findViewById(R.id.btnShowSubgroup);
            this.modifySubgroupButton = (ImageView) view.findViewById(R.id.btnModifySubgroup);
            // The modify and info buttons start hidden, and updateSubgroupHeader reveals them
            // later. The main session JID is recorded so it counts as a current group.
            updateSubgroupButtons();
            this.openedSubchatSessions.add(this.sessionId);
            this.groupInfoButton = (ImageView) view.findViewById(R.id.btnGroupInfo);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Set after super returns, so the view and header setup have already run on the base
        // model.
        this.sessionModel = this.defaultSessionModel;
        // The tip waits for the first layout so the button has a position to anchor to. The
        // listener removes itself, so it fires once per view.
        if (isChatInputAllowed() && this.createGroupButton != null && this.createGroupButton.getVisibility() == View.VISIBLE) {
            this.createGroupButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MeetingSubgroupThreadsFragment.this.createGroupButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    MeetingSubgroupThreadsFragment.this.showNewChatTip();
                }
            });
        }
        return onCreateView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(OPENED_SESSION_ID_KEY, this.currentSessionId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sub recycler is released and its scroll listeners cleared, and the sub-chat listener
        // is unregistered, so later callbacks stop reaching this destroyed view.
        if (this.subThreadsRecyclerView != null) {
            this.subThreadsRecyclerView.release();
        }
        RecyclerView recyclerView = this.subThreadsRecyclerView;
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        onSubgroupViewHidden();
        SubchatListenerManager.getInstance().removeListener(this.subchatUiListener);
    }

    @Override
    public void onWebFileUpdated(String str) {
        // Only sessions other than the displayed one are marked unread in the list.
        if (!(str == null || this.subgroupRecyclerView == null || StringUtils.isSameString(str, this.currentSessionId))) {
            this.subgroupRecyclerView.markUnread(str);
        }
    }

    @Override
    public void updateUIElement() {
        onResumeRefresh();
    }

    @Override
    public void onMeetingStatusUpdate(long j) {
        if (this.subgroupRecyclerView != null) {
            // The list matches rows by the user's unique join index and updates the screen name
            // shown for that user.
            CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(j);
            if (user != null) {
                this.subgroupRecyclerView.updateUserName(user.getUniqueJoinIndex(), user.getScreenName());
            }
        }
    }

    @Override
    public void onKeyboardOpen() {
        if (isAdded()) {
            RecyclerView recyclerView = getRecyclerView(this.currentSessionId);
            // Scrolling stops only when the displayed session has a presenter. The input fragment
            // is told only while the fragment is marked user-visible.
            if (getBodyPresenter(this.currentSessionId) != null && recyclerView != null) {
                recyclerView.stopScroll();
            }
            if (getUserVisibleHint() && this.chatInputFragment != null) {
                this.chatInputFragment.onKeyboardOpen();
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
        if (isAdded() && this.chatInputFragment != null) {
            this.chatInputFragment.onKeyboardClosed();
        }
    }

    @Override
    public boolean isBodyPresenterRequired(String str) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(str);
        return bodyPresenter != null && bodyPresenter.getSessionModel().isBodyRequired();
    }

    @Override
    public boolean isCurrentGroup(String str) {
        // True for any known session JID, not just the displayed one. Null or empty ids give
        // false.
        return !StringUtils.isEmptyOrNull(str) && this.openedSubchatSessions.contains(str);
    }

    @Override
    public void onSessionRefresh() {
        MMThreadsRecyclerView recyclerView = getRecyclerView(this.currentSessionId);
        // The reload runs only while the displayed list is on screen and its presenter is not
        // already loading.
        if (recyclerView != null && recyclerView.isShown()) {
            ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(this.currentSessionId);
            if (bodyPresenter != null && !bodyPresenter.isLoading()) {
                bodyPresenter.reload(true);
            }
        }
    }

    @Override
    public void initSession(Bundle bundle) {
        super.initSession(bundle);
        // After the base setup, the main session becomes the displayed one.
        this.currentSessionId = getSessionId();
    }

    @Override
    public ThreadMessageHelper getActionHelper(String str) {
        if (StringUtils.isEmptyOrNull(str)) {
            // Uses the same key fallback as getBodyPresenter, and returns the shared actionHelper
            // when no factory exists.
            str = StringUtils.isEmptyOrNull(this.currentSessionId) ? this.sessionId : this.currentSessionId;
        }
        ThreadMessageHelperFactory threadMessageHelperFactory = this.threadChatFactory;
        if (threadMessageHelperFactory == null) {
            return this.actionHelper;
        }
        return threadMessageHelperFactory.getHelper(str);
    }

    @Override
    public boolean checkThreadPermission(String str) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(str);
        return bodyPresenter != null && bodyPresenter.getSessionModel().hasThreadPermission();
    }

    @Override
    public boolean canEditThread(String str) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(str);
        return bodyPresenter != null && bodyPresenter.getSessionModel().canEditThread();
    }

    @Override
    public boolean canRemoveThread(String str) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(str);
        return bodyPresenter != null && bodyPresenter.getSessionModel().canRemoveThread();
    }

    @Override
    public boolean isChatInputAllowed() {
        return MeetingChatUtils.isNewChatTipEnabled();
    }

    @Override
    public boolean isThreadActionEnabled() {
        // True while the main session is displayed or the everyone sentinel is selected. For
        // example, after onClickSubgroup("g1"), currentSessionId is g1's JID, so this returns
        // false.
        return StringUtils.isSameString(getSessionId(), this.currentSessionId) || StringUtils.isSameString(this.currentSubgroupId, "MAIN_GROUP_EVERYONE");
    }

    @Override
    public void onThreadViewClick(View view) {
        super.onThreadViewClick(view);
        int id = view.getId();
        // Creation is gated by canCreateSubgroup. Group info uses (5, 4), creation (3, 2) and
        // show-all (8, 9).
        if (id == R.id.btnShowSubgroup) {
            toggleSubgroupList();
        } else if (id == R.id.btnModifySubgroup) {
            showSubgroupMoreOptTip(R.id.btnModifySubgroup, "SUBGROUP");
        } else if (id == R.id.btnCreateGroup) {
            if (canCreateSubgroup()) {
                showGroupActivity(3, 2);
            }
        } else if (id == R.id.btnGroupInfo) {
            showGroupActivity(5, 4);
        } else if (id == R.id.btnShowAllGroups) {
            showGroupActivity(8, 9);
        }
    }

    public boolean isSubgroupOwner(String str) {
        // False for the main session, the everyone sentinel and null. Otherwise it is true only
        // when my unique join index equals the group's creator join index; an unknown group gives
        // false.
        if (isThreadActionEnabled() || StringUtils.isSameString(str, "MAIN_GROUP_EVERYONE") || str == null) {
            return false;
        }
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(str);
        if (subChatGroupById == null || myself == null || myself.getUniqueJoinIndex() != subChatGroupById.getCreaterJoinIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public void putInputArguments(Bundle bundle, ConfChatAttendeeItem baseAttendeeItem, String str) {
        bundle.putBoolean("chat_send_enable", this.chatSendEnabled);
        bundle.putString("sessionId", str);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(str));
        // The input is flagged as a subgroup whenever the displayed session differs from the main
        // one, and it also receives the selected group id.
        bundle.putBoolean("isSubgoup", !StringUtils.isSameString(this.currentSessionId, getSessionId()));
        bundle.putString("subgroupId", this.currentSubgroupId);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public SessionModel getSessionModel() {
        SessionModel sessionModel2 = this.sessionModel;
        // Falls back to defaultSessionModel until a presenter has supplied a model.
        return sessionModel2 == null ? this.defaultSessionModel : sessionModel2;
    }

    @Override
    public boolean isJidInList(List<String> list) {
        // True only when a model exists, the list is non-empty and it contains the model's session
        // id.
        return this.sessionModel != null && !CollectionUtils.isListEmpty(list) && list.contains(this.sessionModel.getSessionId());
    }

    public String getSubgroupIdForJid(String str) {
        // The main JID maps to the everyone sentinel and any other JID goes through the messenger.
        // With no messenger, the result is null.
        if (StringUtils.isSameString(str, getSessionId())) {
            return "MAIN_GROUP_EVERYONE";
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        return zoomMessenger.getMeetChatSubChatGroupIdFromJid(str);
    }

    private void updateOpenedSessions(List<String> list, boolean z) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Each group id is converted to its session JID, which is then added when z is true or
        // removed when it is false. A null list or messenger changes nothing.
        if (list != null && zoomMessenger != null) {
            for (String str : list) {
                String meetChatSubChatJidFromGroupId = zoomMessenger.getMeetChatSubChatJidFromGroupId(str);
                if (z) {
                    this.openedSubchatSessions.add(meetChatSubChatJidFromGroupId);
                } else {
                    this.openedSubchatSessions.remove(meetChatSubChatJidFromGroupId);
                }
            }
        }
    }

    private void trackIncomingSession(String str, String str2) {
        ConfAppProtos.CmmSubChatGroupInfo subChatGroupById;
        // Runs once per JID. Later messages from the same session skip it because the JID is
        // already recorded.
        if (str != null && str2 != null && !this.openedSubchatSessions.contains(str)) {
            this.openedSubchatSessions.add(str);
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                String meetChatSubChatGroupIdFromJid = zoomMessenger.getMeetChatSubChatGroupIdFromJid(str);
                // A list row is added only for type-2 groups, and only when the JID maps back to a
                // group id.
                if (meetChatSubChatGroupIdFromJid != null && this.subgroupRecyclerView != null && (subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(meetChatSubChatGroupIdFromJid)) != null && subChatGroupById.getGroupType() == 2) {
                    this.subgroupRecyclerView.addSession(str, meetChatSubChatGroupIdFromJid);
                }
            }
        }
    }

    /**
     * z means everyone is selected. The toggle, mute and team-chat-jump buttons show only for
     * everyone, with jump also needing canJumpToTeamChat; modify shows only for subgroups, and
     * group info only for non-system subgroups. For example, with non-system group g1 selected,
     * modify and info appear and the toggle hides.
     */
    private void updateSubgroupHeader(boolean z, String str, String str2) {
        View view = this.showSubgroupToggle;
        // 8 and 0 are View.GONE and View.VISIBLE, so group info stays hidden unless the branch
        // below sets 0.
        int i = 8;
        if (view != null) {
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        ImageView imageView = this.teamChatJumpButton;
        if (imageView != null) {
            imageView.setVisibility((!z || !MeetingChatUtils.canJumpToTeamChat()) ? View.GONE : View.VISIBLE);
        }
        ImageView imageView2 = this.modifySubgroupButton;
        if (imageView2 != null) {
            imageView2.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        ImageView imageView3 = this.muteChatButton;
        if (imageView3 != null) {
            imageView3.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        ImageView imageView4 = this.groupInfoButton;
        if (imageView4 != null) {
            if (!z && !MeetingChatUtils.isSystemGroup(str2)) {
                i = 0;
            }
            imageView4.setVisibility(i);
        }
        setSubgroupTitle(str);
    }

    private void refreshSubgroupName(String str) {
        String str2;
        if (str != null) {
            ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(str);
            // An unknown group clears the title. The list row is renamed only when the group has
            // no stored name, so the row shows the computed display name.
            if (subChatGroupById == null) {
                str2 = "";
            } else {
                str2 = MeetingChatUtils.getDisplayGroupName(str, subChatGroupById.getGroupName());
                if (this.subgroupRecyclerView != null && StringUtils.isEmptyOrNull(subChatGroupById.getGroupName())) {
                    this.subgroupRecyclerView.updateGroupName(str, str2);
                }
            }
            if (StringUtils.isSameString(str, this.currentSubgroupId)) {
                setSubgroupTitle(str2);
                onSubgroupSelectedHook(isThreadActionEnabled(), isSubgroupOwner(str), str);
            }
        }
    }

    public void setSubgroupTitle(String str) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    private void toggleSubgroupList() {
        View view = this.subgroupListView;
        if (view != null) {
            // Opening the list only shows it. Closing it also hides the modify and info buttons.
            if (view.getVisibility() == View.GONE) {
                setSubgroupListVisibility(0);
                return;
            }
            setSubgroupListVisibility(8);
            ImageView imageView = this.modifySubgroupButton;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            ImageView imageView2 = this.groupInfoButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        }
    }

    private boolean canCreateSubgroup() {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        boolean z = true;
        // Hosts and co-hosts always pass the role check; attendees pass only with privilege 1, 3
        // or 5. For example, an attendee at privilege 4 gets false. When the chat helper service
        // exists, chat disabled by DLP or otherwise also blocks creation; without it, the role
        // check alone decides.
        boolean z2 = myself != null && (myself.isCoHost() || myself.isHost());
        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (!z2 && attendeeChatPriviledge != 1 && attendeeChatPriviledge != 3 && attendeeChatPriviledge != 5) {
            z = false;
        }
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper == null) {
            return z;
        }
        if (!z || iNewMeetingChatHelper.isChatDisabledByDlp() || iNewMeetingChatHelper.isChatDisabled()) {
            return false;
        }
        return true;
    }

    private void updateEveryoneLabel() {
        // Relabels only while the main session is shown. Subgroup titles come from
        // setSubgroupTitle.
        if (this.titleView != null && isThreadActionEnabled()) {
            this.titleView.setText(R.string.zm_mi_everyone_122046);
        }
    }

    private void updateSubgroupButtons() {
        boolean subChatEnabled = getMessengerInst().isSubChatEnabled();
        View view = this.showSubgroupToggle;
        if (view != null) {
            view.setVisibility(subChatEnabled ? View.VISIBLE : View.GONE);
            // The accessibility text is the show description followed by "collapsed" when checked
            // or "expanded" when not.
            this.showSubgroupToggle.setContentDescription(getString(R.string.zm_subgroup_show_description_687352) + " " + getString(this.showSubgroupToggle.isChecked() ? R.string.zm_wb_shape_ax_collapsed_401903 : R.string.zm_wb_shape_ax_expanded_401903));
        }
        ImageView imageView = this.modifySubgroupButton;
        if (imageView != null) {
            // Both start hidden whatever the selection. updateSubgroupHeader later shows them for
            // subgroups.
            imageView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.groupInfoButton;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    public void updateCreateButton() {
        if (this.createGroupButton != null && getContext() != null) {
            // The enabled state, icon and spoken label all follow canCreateSubgroup, and ",
            // disabled" is appended when creation is not allowed.
            boolean z = canCreateSubgroup();
            this.createGroupButton.setEnabled(z);
            this.createGroupButton.setImageDrawable(getContext().getDrawable(z ? R.drawable.zm_ic_subgroup_new_group_btn : R.drawable.zm_ic_subgroup_new_group_disable_btn));
            View view = this.createGroupButton;
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.zm_mm_title_new_chat));
            sb.append(z ? "" : BuilderFlagHelper.appendString(getContext(), R.string.zm_accessbility_btn_disabled_453189, new StringBuilder(", ")));
            view.setContentDescription(sb.toString());
        }
        // Runs even when the button or context is missing, so permission changes still reach the
        // hook.
        onSubgroupSelectedHook(isThreadActionEnabled(), isSubgroupOwner(this.currentSubgroupId), this.currentSubgroupId);
    }

    private void showSubgroupMoreOptTip(int i, String str) {
        if (getActivity() != null) {
            // The tip is anchored to the given view id and shown in the tipMoreGroupOpt layer
            // under the tag "SUBGROUP", which dismissSubgroupOptFragment later looks up.
            MessageTip build = new MessageTip.Builder(str, 0L).withAnchor(i).build();
            MeetingSubgroupOptFragment.showSubgroupMoreOptTip(getActivity().getSupportFragmentManager(), str, build, R.id.tipMoreGroupOpt, this.currentSubgroupId);
        }
    }

    private String[] memberNamesArray(ConfAppProtos.SubChatGroupMemberList subChatGroupMemberList) {
        // Returns null for a null or empty list. Otherwise the array length equals the list size,
        // and non-null members fill slots from index 0.
        if (subChatGroupMemberList == null || subChatGroupMemberList.getMembersList().isEmpty()) {
            return null;
        }
        String[] strArr = new String[subChatGroupMemberList.getMembersList().size()];
        int i = 0;
        for (ConfAppProtos.CmmSubChatGroupMemberInfo next : subChatGroupMemberList.getMembersList()) {
            if (next != null) {
                strArr[i] = next.getName();
                i++;
            }
        }
        return strArr;
    }

    public void releaseSubgroupRecycler() {
        // Empties the subgroup list. handleConfStatusChanged calls it for command 153.
        MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = this.subgroupRecyclerView;
        if (meetingSubgroupRecyclerView != null) {
            meetingSubgroupRecyclerView.clear();
        }
    }

    private void setSubChatEnabled(boolean z) {
        if (z) {
            // The list view is added only once and only with a root view, and it starts hidden.
            if (this.subgroupListView == null && this.rootView != null) {
                addSubgroupViewTo(this.contentLayout);
                View view = this.subgroupListView;
                if (view != null && this.contentLayout != null) {
                    setSubgroupListVisibility(8);
                }
            }
            SubchatListenerManager.getInstance().addListener(this.subchatUiListener);
            updateCreateButton();
            onSubgroupViewShown();
        } else {
            dismissSubgroupOptFragment();
            // The selection switches to everyone before the list view is removed, so the sub
            // recycler is not left displayed.
            onClickSubgroup("MAIN_GROUP_EVERYONE", false, false);
            setSubgroupListVisibility(8);
            ViewGroup viewGroup = this.contentLayout;
            if (viewGroup != null) {
                viewGroup.removeView(this.subgroupListView);
            }
            SubchatListenerManager.getInstance().removeListener(this.subchatUiListener);
            onSubgroupViewHidden();
        }
        // Runs for both branches so the toggle follows the new enabled state.
        updateSubgroupButtons();
    }

    private void postSubgroupMessage(int i, long j, String[] strArr, String str, String str2) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Nothing is posted unless myself and the messenger exist, names or a new name is given,
        // and the group id maps to a non-system sub-chat session.
        if (myself != null && zoomMessenger != null && (strArr != null || str != null) && zoomMessenger.IsMeetChatSubChatGroup(zoomMessenger.getMeetChatSubChatJidFromGroupId(str2)) && !MeetingChatUtils.isSystemGroup(str2)) {
            // z marks the actor as me. The actor name comes from the user list and is empty when
            // the user is unknown.
            boolean z = j == myself.getUniqueJoinIndex();
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            CmmUser user = userList != null ? userList.getUserByUniqueJoinIndex(j) : null;
            String screenName = user != null ? user.getScreenName() : "";
            String str3 = null;
            // Only type 1, the rename, may run without member names.
            if (i != 1 && (strArr == null || strArr.length == 0)) {
                return;
            }
            // Each type passes a different code to sendGroupActionMessage: type 1 uses 24, type 3
            // uses 21, and types 4 and 5 use 22. Any other type returns without sending.
            if (i == 1) {
                GroupAction groupAction = buildGroupAction(1, z, j, screenName, null, str, user);
                if (groupAction != null) {
                    str3 = MeetingChatUtils.sendGroupActionMessage(str2, GroupAction.serializeToString(groupAction), 24, getMessengerInst());
                }
            } else if (i == 3) {
                GroupAction groupAction = buildGroupAction(3, z, j, screenName, strArr, null, user);
                if (groupAction != null) {
                    str3 = MeetingChatUtils.sendGroupActionMessage(str2, GroupAction.serializeToString(groupAction), 21, getMessengerInst());
                }
            } else if (i == 4) {
                GroupAction groupAction = buildGroupAction(4, z, j, screenName, strArr, null, user);
                if (groupAction != null) {
                    str3 = MeetingChatUtils.sendGroupActionMessage(str2, GroupAction.serializeToString(groupAction), 22, getMessengerInst());
                }
            } else if (i == 5) {
                // For type 5 the first member name becomes the actor name, and the isMine flag is
                // always false.
                GroupAction groupAction = buildGroupAction(5, false, j, strArr[0], null, null, user);
                if (groupAction != null) {
                    str3 = MeetingChatUtils.sendGroupActionMessage(str2, GroupAction.serializeToString(groupAction), 22, getMessengerInst());
                }
            } else {
                return;
            }
            // The sent message id is read from that group's session and inserted into its
            // presenter, so the message shows without a reload. This is skipped when sending
            // returned null.
            if (str3 != null && this.presenterFactory != null) {
                String meetChatSubChatJidFromGroupId = zoomMessenger.getMeetChatSubChatJidFromGroupId(str2);
                ZoomChatSession sessionById = zoomMessenger.getSessionById(meetChatSubChatJidFromGroupId);
                if (meetChatSubChatJidFromGroupId != null && sessionById != null && getSessionId() != null) {
                    ZoomMessage messageById = sessionById.getMessageById(str3);
                    ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = this.presenterFactory.getPresenter(meetChatSubChatJidFromGroupId);
                    if (bodyPresenter != null) {
                        bodyPresenter.insertMessage(messageById);
                    }
                }
            }
        }
    }

    private GroupAction buildGroupAction(int i, boolean z, long j, String str, String[] strArr, String str2, CmmUser cmmUser) {
        GroupAction groupAction;
        // Returns null when there is no user, when the user's meeting JID cannot be found, or when
        // the type is not 1, 3, 4 or 5. The JID is set as the action owner.
        if (cmmUser == null) {
            return null;
        }
        String zoomMeetUserJid = getZoomMeetUserJid(j, cmmUser);
        if (zoomMeetUserJid == null) {
            return null;
        }
        if (i == 1) {
            groupAction = new GroupAction(1, str, null, z, false, str2, getMessengerInst());
        } else if (i == 3) {
            groupAction = new GroupAction(3, str, strArr, z, false, null, getMessengerInst());
        } else if (i == 4) {
            groupAction = new GroupAction(4, str, strArr, z, false, null, getMessengerInst());
        } else if (i == 5) {
            groupAction = new GroupAction(5, str, null, z, false, str2, getMessengerInst());
        } else {
            return null;
        }
        groupAction.setActionOwnerId(zoomMeetUserJid);
        return groupAction;
    }

    private String getZoomMeetUserJid(long j, CmmUser cmmUser) {
        if (cmmUser == null) {
            return null;
        }
        // The JID is derived from the user's conference user id through the messenger. With no
        // messenger, the result is null.
        String confUserID = cmmUser.getConfUserID();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            return zoomMessenger.getZoomMeetUserJid(confUserID);
        }
        return null;
    }

    @Override
    public void onClickSubgroup(String str, boolean z, boolean z2) {
        // Re-clicking the selected group does nothing. Without a messenger, nothing changes
        // either.
        if (!StringUtils.isSameString(this.currentSubgroupId, str)) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                String string = getResources().getString(R.string.zm_mi_everyone_122046);
                // Both ids are reset to main first and then overwritten for a subgroup. For
                // example, onClickSubgroup("g1", true, false) sets currentSessionId to g1's JID,
                // currentSubgroupId to "g1" and the title to its display name, then selects the
                // row without the z2 flag.
                this.currentSessionId = getSessionId();
                this.currentSubgroupId = "MAIN_GROUP_EVERYONE";
                boolean isEveryone = StringUtils.isSameString(str, "MAIN_GROUP_EVERYONE");
                boolean z3 = false;
                boolean z4;
                if (!isEveryone) {
                    ConfAppProtos.CmmSubChatGroupInfo subChatGroupById = SubChatMgr.getInstance().getSubChatGroupById(str);
                    if (subChatGroupById == null) {
                        return;
                    }
                    this.currentSessionId = zoomMessenger.getMeetChatSubChatJidFromGroupId(str);
                    this.currentSubgroupId = str;
                    string = MeetingChatUtils.getDisplayGroupName(str, subChatGroupById.getGroupName());
                    z4 = isSubgroupOwner(str);
                } else {
                    z4 = false;
                    z3 = true;
                }
                updateSubgroupHeader(z3, string, this.currentSubgroupId);
                // Recorded so that getLastOpenedSessionId can restore this session in a later
                // onViewCreated.
                MeetingChatUtils.markSessionOpened(this.currentSessionId);
                if (this.subgroupRecyclerView != null && this.currentSessionId != null) {
                    // The presenter switches only when the list exists. z decides whether the list
                    // also highlights the row.
                    switchSubgroupPresenter(this.currentSessionId, true);
                    if (z) {
                        this.subgroupRecyclerView.selectSession(this.currentSessionId, z2);
                    }
                }
                onSubgroupSelectedHook(z3, z4, str);
            }
        }
    }

    @Override
    public void onLongClickSubgroup(String str) {
    }

    private void switchSubgroupPresenter(String str, boolean z) {
        // Any non-main JID binds a presenter to the sub recycler and swaps which recycler is
        // visible. The main JID gets a fresh presenter on mainThreadsHost with
        // defaultSessionModel, always opened with true.
        if (!StringUtils.isSameString(str, getSessionId())) {
            if (this.rootView != null) {
                bindPresenter(str, z);
                MMThreadsRecyclerView mMThreadsRecyclerView = this.subThreadsRecyclerView;
                if (mMThreadsRecyclerView != null) {
                    mMThreadsRecyclerView.setVisibility(View.VISIBLE);
                }
                MMThreadsRecyclerView mMThreadsRecyclerView2 = this.threadsRecyclerView;
                if (mMThreadsRecyclerView2 != null) {
                    mMThreadsRecyclerView2.setVisibility(View.GONE);
                }
            }
        } else if (this.presenterFactory != null && getContext() != null && getSessionId() != null && this.mainThreadsHost != null) {
            this.threadsPresenter = this.presenterFactory.createPresenter(getContext(), this.mainThreadsHost, this.defaultSessionModel, str);
            this.sessionModel = this.threadsPresenter.getSessionModel();
            this.threadsPresenter.openSession(getSessionId(), true);
            // Must follow the presenter assignment, because getThreadDataHelper reads
            // threadsPresenter.
            this.actionHelper = getThreadDataHelper();
            MMThreadsRecyclerView mMThreadsRecyclerView3 = this.subThreadsRecyclerView;
            if (mMThreadsRecyclerView3 != null) {
                mMThreadsRecyclerView3.setVisibility(View.GONE);
            }
            MMThreadsRecyclerView mMThreadsRecyclerView4 = this.threadsRecyclerView;
            if (mMThreadsRecyclerView4 != null) {
                mMThreadsRecyclerView4.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindPresenter(String str, boolean z) {
        if (this.threadsListener != null && this.presenterFactory != null && getContext() != null && getSessionId() != null) {
            // hasPresenter is read before createPresenter, so loadThreads(false) runs only the
            // first time a session's presenter is made. Later switches reuse the loaded data.
            boolean hasPresenter = this.presenterFactory.hasPresenter(str);
            this.threadsPresenter = this.presenterFactory.createPresenter(getContext(), this.threadsListener, this.defaultSessionModel, str);
            this.sessionModel = this.threadsPresenter.getSessionModel();
            MMThreadsRecyclerView recyclerView = getRecyclerView(str);
            ThreadMessageHelper threadDataHelper2 = getThreadDataHelper();
            this.actionHelper = threadDataHelper2;
            // The helper is attached before openSession so actions work from the first load.
            this.threadsPresenter.setActionHelper(threadDataHelper2);
            if (recyclerView != null) {
                recyclerView.setPresenter(this.threadsPresenter);
            }
            this.threadsPresenter.openSession(str, z);
            if (!hasPresenter) {
                this.threadsPresenter.loadThreads(false);
            }
        }
    }

    public void selectSubgroup(String str, boolean z) {
        // Does nothing while sub-chat is disabled or the list is absent. The row is added if
        // missing and refreshed either way.
        if (getMessengerInst().isSubChatEnabled() && str != null) {
            MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = this.subgroupRecyclerView;
            if (meetingSubgroupRecyclerView != null) {
                meetingSubgroupRecyclerView.addSession(str, getSubgroupIdForJid(str));
                this.subgroupRecyclerView.refreshSession(str);
                String str2;
                if (StringUtils.isSameString(str, getSessionId())) {
                    str2 = "MAIN_GROUP_EVERYONE";
                } else {
                    str2 = getSubgroupIdForJid(str);
                }
                // When the session is already displayed, only the group id and the list highlight
                // are synced. Otherwise onClickSubgroup runs. For example, selectSubgroup(mainJid)
                // while g1 is shown calls onClickSubgroup("MAIN_GROUP_EVERYONE", true, z).
                if (StringUtils.isSameString(str, this.currentSessionId)) {
                    this.currentSubgroupId = str2;
                    this.subgroupRecyclerView.selectSession(str, z);
                    return;
                }
                onClickSubgroup(str2, true, z);
            }
        }
    }

    public void setSubgroupListVisibility(int i) {
        View view = this.subgroupListView;
        if (view != null) {
            view.setVisibility(i);
        }
        ZMCheckedTextView zMCheckedTextView = this.showSubgroupToggle;
        if (zMCheckedTextView != null) {
            // The checked state is inverted on every call whatever i is, so it matches the list
            // only while show and hide calls alternate.
            zMCheckedTextView.setChecked(!zMCheckedTextView.isChecked());
            this.showSubgroupToggle.setContentDescription(getString(R.string.zm_subgroup_show_description_687352) + " " + getString(this.showSubgroupToggle.isChecked() ? R.string.zm_wb_shape_ax_collapsed_401903 : R.string.zm_wb_shape_ax_expanded_401903));
        }
    }

    public void showNewChatTip() {
        if (isChatInputAllowed() && getContext() != null) {
            View view = this.createGroupButton;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                // Stores the flag "subchat_create_new_chat_fte" before showing the tip. Nothing
                // happens unless input is allowed and the button is visible.
                ZmdbSectionHelper.putBoolean("subchat_create_new_chat_fte", true);
                showTip(this.createGroupButton, R.string.zm_mm_title_new_chat, R.string.zm_subgroup_start_group_chat_tip_795398, Boolean.TRUE, false);
            }
        }
    }

    public boolean checkChatPermission(CmmUser cmmUser) {
        // Returns true, meaning blocked, only when chat is restricted and either the privilege is
        // 4, or it is 3 or 5 and the target is not a host or co-host. For example, privilege 3
        // with a host target gives false. A toast is shown only when the fragment is attached.
        if (!MeetingChatUtils.isChatRestricted()) {
            return false;
        }
        int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (attendeeChatPriviledge != 4 && ((attendeeChatPriviledge != 3 && attendeeChatPriviledge != 5) || cmmUser.isHostCoHost())) {
            return false;
        }
        if (isAdded()) {
            ToastUtils.show(getString(R.string.zm_webinar_msg_no_permisson_11380, cmmUser.getScreenName()));
        }
        return true;
    }

    private void handlePrivateChat(CmmUser cmmUser) {
        // Users without private-chat support get a toast and nothing else.
        if (!cmmUser.isSupportPrivateChatMsg()) {
            if (isAdded() && getContext() != null) {
                ToastUtils.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, getString(R.string.zm_thread_apps_owner_yourself_543139)), 1);
            }
            return;
        }
        // An existing group found by the user's join index is recorded and selected. When none
        // exists, a new group is requested unless checkChatPermission blocks it.
        ConfAppProtos.CmmSubChatGroupInfo dMGroupByMemberIndex = SubChatMgr.getInstance().getDMGroupByMemberIndex(cmmUser.getUniqueJoinIndex());
        if (dMGroupByMemberIndex == null) {
            if (!checkChatPermission(cmmUser)) {
                createSubgroupWith(cmmUser);
            }
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            String meetChatSubChatJidFromGroupId = zoomMessenger.getMeetChatSubChatJidFromGroupId(dMGroupByMemberIndex.getGroupId());
            if (meetChatSubChatJidFromGroupId != null) {
                this.openedSubchatSessions.add(meetChatSubChatJidFromGroupId);
                selectSubgroup(meetChatSubChatJidFromGroupId, true);
            }
        }
    }

    private void createSubgroupWith(CmmUser cmmUser) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (cmmUser != null && myself != null) {
            // The group is named after the other user and contains both join indexes, requested
            // with type 2.
            ArrayList<Long> arrayList = new ArrayList<>();
            arrayList.add(Long.valueOf(cmmUser.getUniqueJoinIndex()));
            arrayList.add(Long.valueOf(myself.getUniqueJoinIndex()));
            SubChatMgr.getInstance().createSubChatGroup(cmmUser.getScreenName(), 2, arrayList);
        }
    }

    @Override
    public void handleUserCmd(int i, int i2, long j, int i3) {
        if (getMessengerInst().isSubChatEnabled()) {
            CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUser userById = ZmChatMultiInstHelper.getInstance().getUserById(j);
            // Only command 1 about myself refreshes the create button. The other arguments are
            // ignored.
            if (i == 1 && myself != null && userById != null && myself.getUniqueJoinIndex() == userById.getUniqueJoinIndex()) {
                updateCreateButton();
            }
        }
    }

    @Override
    public boolean handleUserEvents(int i, boolean z, int i2, List<UserEventData> list) {
        LogHelper.debug("MeetingSubgroupThreadsFragment", "onUserEvents, eventType = " + i2, new Object[0]);
        // Only event type 2 is handled and reported as consumed. Every other type returns false.
        if (i2 != 2) {
            return false;
        }
        updateUsers(list);
        return true;
    }

    private void updateUsers(List<UserEventData> list) {
        CmmUserList confUserList = AppHelper.getConfUserList();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (confUserList != null && this.subgroupRecyclerView != null && zoomMessenger != null) {
            HashMap<Long, CmmUser> hashMap = new HashMap<>();
            // Users are keyed by unique join index, so duplicates in the event list collapse to
            // one entry.
            for (int i = 0; i < list.size(); i++) {
                UserEventData userEventData = list.get(i);
                CmmUser userByUniqueUserId = userEventData != null ? confUserList.getUserByUniqueUserId(userEventData.getUserId()) : null;
                if (userByUniqueUserId != null) {
                    hashMap.put(Long.valueOf(userByUniqueUserId.getUniqueJoinIndex()), userByUniqueUserId);
                }
            }
            if (!hashMap.isEmpty()) {
                HashMap<String, CmmUser> usersByGroup = MeetingChatUtils.groupUsersBySubgroup(hashMap);
                // groupUsersBySubgroup maps group ids to users. Each group's session row is
                // notified with change type 2.
                for (String next : usersByGroup.keySet()) {
                    String meetChatSubChatJidFromGroupId = zoomMessenger.getMeetChatSubChatJidFromGroupId(next);
                    this.subgroupRecyclerView.notifySessionChanged(meetChatSubChatJidFromGroupId, 2, usersByGroup.get(next));
                }
                if (usersByGroup.containsKey(this.currentSubgroupId)) {
                    CmmUser cmmUser = usersByGroup.get(this.currentSubgroupId);
                    if (cmmUser != null) {
                        // When the selected group is in the map, the title becomes that user's
                        // screen name and the input state is refreshed.
                        setSubgroupTitle(cmmUser.getScreenName());
                        onSubgroupSelectedHook(isThreadActionEnabled(), isSubgroupOwner(this.currentSubgroupId), this.currentSubgroupId);
                        MMChatInputFragment mMChatInputFragment = this.chatInputFragment;
                        if (mMChatInputFragment != null) {
                            mMChatInputFragment.refreshInputState();
                        }
                    }
                }
            }
        }
    }

    public View inflateSubgroupView(ViewGroup viewGroup, View view) {
        // Returns null while sub-chat is disabled, or when the view, parent or context is missing.
        // In that case no listener is registered.
        if (view == null || viewGroup == null || !getMessengerInst().isSubChatEnabled() || getContext() == null) {
            return null;
        }
        this.subgroupListView = LayoutInflater.from(getContext()).inflate(R.layout.zm_meeting_subgroup_list_view, null);
        if (this.subgroupListView != null) {
            this.createGroupButton = (ImageView) this.subgroupListView.findViewById(R.id.btnCreateGroup);
            this.showAllGroupsButton = (ImageView) this.subgroupListView.findViewById(R.id.btnShowAllGroups);
            this.showAllGroupsView = this.subgroupListView.findViewById(R.id.showAllGroups);
            // Called before subgroupRecyclerView is assigned, so it only affects the create button
            // here.
            updateCreateButton();
            this.subgroupRecyclerView = (MeetingSubgroupRecyclerView) this.subgroupListView.findViewById(R.id.subgroupRecyclerView);
            ZMTipLayer zMTipLayer = (ZMTipLayer) view.findViewById(R.id.tipMoreGroupOpt);
            if (zMTipLayer != null) {
                zMTipLayer.setVisibility(View.VISIBLE);
                zMTipLayer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Touches are consumed only when an option fragment was actually
                        // dismissed.
                        return MeetingSubgroupThreadsFragment.this.dismissSubgroupOptFragment();
                    }
                });
            }
            // Must run before the list's init so threadsListener exists when presenters are bound.
            setupRecyclerListeners();
            if (!(this.subgroupRecyclerView == null || this.sessionId == null)) {
                this.subgroupRecyclerView.init(this, getMessengerInst());
                // Groups are loaded for the main session, and their JIDs are marked open.
                List<String> groupJids = this.subgroupRecyclerView.loadGroups(this.sessionId);
                if (groupJids != null && !groupJids.isEmpty()) {
                    updateOpenedSessions(groupJids, true);
                }
            }
        }
        SubchatListenerManager.getInstance().addListener(this.subchatUiListener);
        return this.subgroupListView;
    }

    private boolean dismissSubgroupOptFragment() {
        if (getActivity() == null) {
            return false;
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("SUBGROUP");
        if (!(fragment instanceof MeetingSubgroupOptFragment)) {
            return false;
        }
        ((MeetingSubgroupOptFragment) fragment).dismiss();
        return true;
    }

    private void setupRecyclerListeners() {
        // The recycler setup runs once, while the sub recycler is still unset. threadsListener
        // below is rebuilt on every call.
        if (this.subThreadsRecyclerView == null && this.rootView != null) {
            this.subThreadsRecyclerView = findSubgroupThreadsView(this.rootView);
            if (this.subThreadsRecyclerView == null) {
                ErrorReporter.reportNullPointer("mSubThreadsRecyclerView is null");
            }
            this.subThreadsRecyclerView.setVisibility(View.GONE);
            this.subThreadsRecyclerView.setOnClickListener(this);
            this.subThreadsRecyclerView.setOnSingleTapListener(new MessageListener() {
                @Override
                public void onSingleTap() {
                    MeetingSubgroupThreadsFragment.this.closeInputAndKeyboard();
                }
            });
            this.subThreadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    // Each scroll restarts a 1000 ms delay, so refreshRunnable runs only after
                    // scrolling pauses.
                    MeetingSubgroupThreadsFragment.this.uiHandler.removeCallbacks(MeetingSubgroupThreadsFragment.this.refreshRunnable);
                    MeetingSubgroupThreadsFragment.this.uiHandler.postDelayed(MeetingSubgroupThreadsFragment.this.refreshRunnable, 1000L);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE. When idle, the E2E hint and
                    // unread UI are updated; any other state sets isLoading.
                    if (i == 0) {
                        ThreadsBodyPresenter threadsBodyPresenter = MeetingSubgroupThreadsFragment.this.threadsPresenter;
                        if (threadsBodyPresenter != null && threadsBodyPresenter.getSessionModel().hasThreadPermission()) {
                            if (MeetingSubgroupThreadsFragment.this.getMessengerInst().getZoomMessenger() == null) {
                                return;
                            }
                            boolean showE2EHint = MeetingSubgroupThreadsFragment.this.threadsPresenter.isE2EHintNeeded();
                            if (MeetingSubgroupThreadsFragment.this.alertView != null) {
                                if (showE2EHint) {
                                    MeetingSubgroupThreadsFragment.this.alertView.showAlert(AlertType.E2EHintType);
                                } else {
                                    MeetingSubgroupThreadsFragment.this.alertView.hideAlert(AlertType.E2EHintType);
                                }
                            }
                        }
                        MeetingSubgroupThreadsFragment.this.refreshUnreadUI();
                        return;
                    }
                    MeetingSubgroupThreadsFragment.this.isLoading = true;
                }
            });
            this.subThreadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    if (MeetingSubgroupThreadsFragment.this.chatInputFragment != null) {
                        if (i == 0) {
                            // When idle, the input fragment is told the list is at the bottom only
                            // if the presenter reports it, and onThreadsEmpty then runs. Any
                            // scroll movement clears the flag.
                            if (MeetingSubgroupThreadsFragment.this.threadsPresenter == null || !MeetingSubgroupThreadsFragment.this.threadsPresenter.isAtBottom()) {
                                MeetingSubgroupThreadsFragment.this.chatInputFragment.setListAtBottom(false);
                                return;
                            }
                            MeetingSubgroupThreadsFragment.this.chatInputFragment.setListAtBottom(true);
                            MeetingSubgroupThreadsFragment.this.onThreadsEmpty();
                            return;
                        }
                        MeetingSubgroupThreadsFragment.this.chatInputFragment.setListAtBottom(false);
                    }
                }
            });
        }
        final PageLoadListener pageLoadListener = new PageLoadListener() {
            @Override
            public void onLoadStart() {
                MeetingSubgroupThreadsFragment.this.onPageLoadStart();
            }

            @Override
            public void onFirstRender(boolean z) {
                MeetingSubgroupThreadsFragment.this.onPageFirstRender(z);
            }

            @Override
            public void onLoadEnd(boolean z) {
                MeetingSubgroupThreadsFragment.this.onPageLoadEnd(z);
            }
        };
        this.threadsListener = new ThreadsBodyHost(this, this, this.subThreadsRecyclerView) {
            @Override
            public void onMessageRead(String str) {
                // Messages are marked read only for the displayed session.
                if (StringUtils.isSameString(MeetingSubgroupThreadsFragment.this.currentSessionId, str)) {
                    getOwner().getMessengerInst().getSessionReadTracker().markRead(str);
                }
            }

            @Override
            public void onThreadData(IMProtos.ThreadDataResult threadDataResult) {
                MeetingSubgroupThreadsFragment.this.OnGetThreadData(threadDataResult);
            }

            @Override
            public void onSessionChanged() {
                MeetingSubgroupThreadsFragment.this.reloadSession();
            }

            @Override
            public Lifecycle getLifecycle() {
                return MeetingSubgroupThreadsFragment.this.getLifecycle();
            }

            @Override
            public ThreadsHost getThreadsHost() {
                return MeetingSubgroupThreadsFragment.this;
            }

            @Override
            public PageLoadListener getPageLoadListener() {
                return pageLoadListener;
            }

            @Override
            public boolean isHostVisible() {
                return MeetingSubgroupThreadsFragment.this.isVisible();
            }

            @Override
            public boolean isHostResumed() {
                return MeetingSubgroupThreadsFragment.this.isResumed();
            }
        };
    }

    public void addSubgroupViewTo(ViewGroup viewGroup) {
        // The parameter is only null-checked; the inflated list is inserted at index 1 of
        // contentLayout.
        if (viewGroup != null && getMessengerInst().isSubChatEnabled()) {
            View inflateSubgroupView = inflateSubgroupView(viewGroup, this.rootView);
            if (!(inflateSubgroupView == null || this.contentLayout == null)) {
                this.contentLayout.addView(inflateSubgroupView, 1);
            }
            ImageView imageView = this.modifySubgroupButton;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            ImageView imageView2 = this.createGroupButton;
            if (imageView2 != null) {
                imageView2.setOnClickListener(this);
            }
            ImageView imageView3 = this.showAllGroupsButton;
            if (imageView3 != null) {
                imageView3.setOnClickListener(this);
            }
            ZMCheckedTextView zMCheckedTextView = this.showSubgroupToggle;
            if (zMCheckedTextView != null) {
                zMCheckedTextView.setOnClickListener(this);
            }
            ImageView imageView4 = this.groupInfoButton;
            if (imageView4 != null) {
                imageView4.setOnClickListener(this);
            }
        }
    }

    public void showGroupActivity(int i, int i2) {
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper != null) {
            // Passes the selected group id and the main session id, together with both numbers.
            iNewMeetingChatHelper.showAsActivityNormal(this, i, i2, this.currentSubgroupId, getSessionId());
        }
    }

    private void onSubgroupsRemoved(List<String> list) {
        // Only removal of the selected group triggers the fallback, which dismisses the options
        // tip and selects the main session.
        if (list != null && !list.isEmpty() && list.contains(this.currentSubgroupId)) {
            dismissSubgroupOptFragment();
            selectSubgroup(getSessionId(), true);
        }
    }

    @Override
    public void onIndicateResult(IndicateResult indicateResult) {
        super.onIndicateResult(indicateResult);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Any known session, not just the displayed one, gets its list row notified with change
        // type 1.
        if (indicateResult.getSessionId() != null && isCurrentGroup(indicateResult.getSessionId())) {
            MeetingSubgroupRecyclerView meetingSubgroupRecyclerView = this.subgroupRecyclerView;
            if (meetingSubgroupRecyclerView != null && zoomMessenger != null) {
                meetingSubgroupRecyclerView.notifySessionChanged(indicateResult.getSessionId(), 1, null);
            }
        }
    }

    @Override
    public boolean handleConfStatusChanged(AudioEventData audioEventData) {
        LogHelper.info("MeetingSubgroupThreadsFragment", "onConfStatusChanged2 result == " + audioEventData);
        int cmd = audioEventData.getCmd();
        // Commands 29, 30 and 313 refresh the create button, and 153 clears the list. Everything
        // else returns false.
        if (cmd != 29 && cmd != 30) {
            if (cmd == 153) {
                releaseSubgroupRecycler();
                return true;
            }
            if (cmd != 313) {
                return false;
            }
        }
        updateCreateButton();
        return true;
    }

    @Override
    public MMThreadsRecyclerView getRecyclerView(String str) {
        // The main JID uses threadsRecyclerView, and any other value, null included, uses the
        // shared sub recycler.
        if (StringUtils.isSameString(str, getSessionId())) {
            return this.threadsRecyclerView;
        }
        return this.subThreadsRecyclerView;
    }

    @Override
    public ZmBuddyMetaInfo getBuddyMetaInfo(String str) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getBodyPresenter(str);
        if (bodyPresenter != null) {
            return bodyPresenter.getSessionModel().getBuddyMetaInfo();
        }
        return null;
    }

    public MMThreadsRecyclerView findSubgroupThreadsView(View view) {
        // Inflates the sub recycler from its stub ids through the navigation context's view
        // inflater.
        return getNavContext().getViewInflater().inflateThreadsRecyclerView(view, R.id.subgroupMMThreadsRecyclerView, R.id.inflatedSubMMThreadsRecyclerView);
    }
}
