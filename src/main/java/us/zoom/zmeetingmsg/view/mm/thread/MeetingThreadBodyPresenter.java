/*
 * Shows the thread list for a meeting chat session, building on the shared threads presenter. The
 * constructor checks whether the session is a meeting sub-chat group. If it is not, it posts a
 * refresh message (what 101, carrying refreshAction) that handleAction keeps reposting every
 * second. Update and sync actions only set needRefresh, and a tick redraws the adapter when that
 * flag is set and the chat context is active. Sub-chat groups get no timer and instead refresh
 * threads on each new message. The presenter also handles message deletion, hides some picture
 * messages from senders missing from the meeting user list, and updates sender avatars in place.
 */
package us.zoom.zmeetingmsg.view.mm.thread;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.HashSet;
import java.util.List;

import us.zoom.libtools.utils.FileUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmeetingmsg.view.mm.MeetingMessageHelper;
import us.zoom.zmeetingmsg.view.mm.thread.action.MeetingMessageDeletedAction;
import us.zoom.zmeetingmsg.view.mm.thread.action.MeetingThreadsRefreshAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAction;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsModelFactory;
import us.zoom.zmsg.view.mm.thread.action.MessageItemAction;
import us.zoom.zmsg.view.mm.thread.action.ThreadsReloadAction;
import us.zoom.zmsg.view.mm.thread.action.ThreadsSyncedAction;
import us.zoom.zmsg.view.mm.thread.action.ThreadsUpdatedAction;

public class MeetingThreadBodyPresenter extends ThreadsBodyPresenter<MeetingThreadContext> {

    private static String TAG = "MeetingThreadBodyPresenter";
    /**
     * Per presenter instance. An update seen by this presenter marks it, and its next active
     * refresh tick clears it.
     */
    private boolean needRefresh = false;

    /**
     * One instance serves as both the message payload and the token for removeMessages(101,
     * refreshAction), so only this presenter's pending tick is removed before reposting.
     */
    private final MeetingThreadsRefreshAction refreshAction =
            new MeetingThreadsRefreshAction();
    /**
     * Assigned only in the constructor. It gates the refresh timer, update handling and the
     * refresh on new messages.
     */
    private boolean isSubChatGroup = false;

    public MeetingThreadBodyPresenter(@NonNull Context context, @NonNull ThreadsAdapter adapter, @NonNull SessionModel session) {
        super(context, adapter, session);
        isSubChatGroup = isMeetingSubChatGroup();
        // Relies on isSubChatGroup being set on the line above; with the default false, a sub-chat
        // group would also start the timer.
        scheduleRefresh();
        ((MeetingThreadContext) getThreadModel().getThreadContext()).init();
    }

    @Nullable
    private CmmUser findUserByGuid(@Nullable String cmmUserGuid) {
        // An empty or null guid gives null, the same result as a user that isn't found.
        if (StringUtils.isEmptyOrNull(cmmUserGuid)) return null;
        CmmUserList cmmUserList = ZmChatMultiInstHelper.getInstance().getUserList();
        // With no user list available, every lookup reports the user as not found.
        if (cmmUserList == null) return null;
        return cmmUserList.getUserByGuid(cmmUserGuid);
    }

    /**
     * Handles a deleted message, but only when the messenger's current session is this presenter's
     * session. A thread root that has comments stays in the list as a deleted-thread item with its
     * type changed. Any other message is removed, and then the list is redrawn.
     */
    private void refreshMessageItem(String messageId) {
        us.zoom.zmsg.msgapp.MessengerInstance messengerInst = getChatContext().getMessengerHost().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) return;

        String sessionId = zoomMessenger.getSeesionID();
        // For example, if the messenger session is "A" and this presenter shows "B", nothing is
        // changed.
        if (TextUtils.isEmpty(sessionId) || !StringUtils.isSameString(sessionId, getSessionModel().getSessionId())) return;

        MessageItem messageItem = threadsAdapter.findMessageItem(messageId);
        if (messageItem != null) {
            // Either a positive commentCount or a non-empty comments list is enough to keep the
            // root.
            if (messageItem.isReplyRoot
                    && (messageItem.commentCount > 0 || !CollectionUtils.isCollectionEmpty(messageItem.getComments()))) {
                messageItem.isDeletedThread = true;
                messageItem.messageType = 48;
            } else {
                threadsAdapter.removeMessage(messageId);
            }

            // Whether the anchor is still listed is checked after the removal. If the anchor
            // message itself was removed, isAnchor is false and no scroll happens.
            MMContentMessageAnchorInfo anchorInfo = this.anchorInfo;
            boolean isAnchor = anchorInfo != null && containsMessage(anchorInfo.getMsgGuid());
            threadsAdapter.notifyDataSetChanged();
            if (isAnchor) {
                scrollToMessage(this.anchorInfo.getMsgGuid());
            }
        }
    }

    /**
     * Returns false when the messenger instance or messenger is missing, so the session is then
     * treated as a normal meeting chat with the timer on.
     */
    private boolean isMeetingSubChatGroup() {
        us.zoom.zmsg.msgapp.MessengerInstance messengerInst = getChatContext().getMessengerHost().getMessengerInst();
        if (messengerInst == null) return false;
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) return false;
        return zoomMessenger.IsMeetChatSubChatGroup(getSessionModel().getSessionId());
    }

    /**
     * Sends the first tick with no delay. Later ticks are posted 1000 ms apart by the
     * MeetingThreadsRefreshAction branch of handleAction.
     */
    private void scheduleRefresh() {
        if (isSubChatGroup) {
            // 分组讨论中不启动定时刷新
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 101;
        msg.obj = refreshAction;
        msg.sendToTarget();
    }

    /**
     * Since && binds tighter than ||, this is true when the preview path or the local path is
     * non-empty and exists on disk, with the preview checked first. Example: an empty preview and
     * an existing local file give true.
     */
    private boolean hasPicturePath(String localPath, String previewPath) {
        return !StringUtils.isEmptyOrNull(previewPath) && FileUtils.isFileExist(previewPath)
                || !StringUtils.isEmptyOrNull(localPath) && FileUtils.isFileExist(localPath);
    }

    /**
     * Type 4 is checked through its single local and preview pair. Type 60 needs a picture on disk
     * for every file, and any other type gives false. A type 60 item with no files returns true
     * because the loop never runs.
     */
    private boolean isPicturesMessage(MessageItem item) {
        if ((item.messageType == 4 || item.messageType == 60)) {
            if (item.messageType == 4) {
                return hasPicturePath(item.localFilePath, item.previewPath);
            } else {
                // 多图消息
                for (int i = 0; i < item.zoomFiles.size(); ++i) {
                    if (!hasPicturePath(item.zoomFiles.get(i).getLocalPath(),
                            item.zoomFiles.get(i).getPicturePreviewPath())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the changed users' conference IDs. It then maps each listed sender's JID to a
     * meeting user ID and, on a match, copies that user's small picture path into the item's buddy
     * info. A null messenger or an empty list changes nothing.
     */
    @Override
    public void onMeetingUsersAvatarChanged(int i, boolean z, List<Long> list) {
        us.zoom.zmsg.msgapp.MessengerInstance messengerInst = getChatContext().getMessengerHost().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger != null && !list.isEmpty()) {
            ZoomChatSession session = zoomMessenger.getSessionById(getSessionModel().getSessionId());
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            if (session == null || userList == null) {
                return;
            }

            // Users that can't be found by ID are skipped, so they never match any item.
            HashSet<String> changeIDs = new HashSet<>();
            for (int j2 = 0; j2 < list.size(); j2++) {
                CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(list.get(j2));
                if (user != null) {
                    changeIDs.add(user.getConfUserID());
                }
            }
            int itemCount = threadsAdapter.getItemCount();

            for (int i2 = 0; i2 < itemCount; i2++) {
                MessageItem messageItem = threadsAdapter.getItem(i2);
                if (messageItem != null && !StringUtils.isEmptyOrNull(messageItem.senderJid)) {
                    if (messageItem.buddyMetaInfo != null) {
                        String zoomMeetUserId = zoomMessenger.getZoomMeetUserId(messageItem.senderJid);
                        if (!StringUtils.isEmptyOrNull(zoomMeetUserId) && changeIDs.contains(zoomMeetUserId)) {
                            CmmUser user2 = userList.getUserByUserId(zoomMeetUserId);
                            if (user2 != null) {
                                String smallPicPath = user2.getSmallPicPath();
                                LogHelper.e(TAG, "onMeetingUsersAvatarChanged, change " + user2.getScreenName()
                                        + "'s avatarPath = " + smallPicPath);
                                messageItem.buddyMetaInfo.setAvatarPath(smallPicPath);
                            }
                        }
                    }
                }
            }

            // Avatar paths are changed on the items in place, and the adapter is redrawn here only
            // when pendingRefresh is set.
            if (pendingRefresh) {
                threadsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null item counts as available. An item is hidden when its sender guid is not found in the
     * meeting user list and it is a picture message whose files exist on disk. Otherwise
     * availability is the opposite of the file-transfer restriction check.
     */
    @Override
    public boolean isMessageAvailable(MessageItem item) {
        if (item == null) {
            return true;
        }

        if (!StringUtils.isEmptyOrNull(item.senderGuid)
                && findUserByGuid(item.senderGuid) == null
                && isPicturesMessage(item)) {
            return false;
        }

        return !FileTransferChecker.isRestricted(item);
    }

    @Override
    public MessageHelper createMessageHelper(String action) {
        return new MeetingMessageHelper(context, action,
                MeetingMessenger.getInstance(), MeetingNavContext.getInstance());
    }

    /**
     * Returns true when the action is consumed. A MessageItemAction is consumed only when its
     * item's updateType is 2, and it has no other effect here.
     */
    @Override
    public boolean handleAction(ThreadsAction action) {
        if (action instanceof MessageItemAction) {
            return ((MessageItemAction) action).getMessageItem().updateType == 2;
        }

        if (action instanceof ThreadsUpdatedAction
                || action instanceof ThreadsSyncedAction) {
            // Updates are not drawn at once. They set the presenter's flag, which its next refresh
            // tick consumes. Sub-chat groups drop them and return false.
            if (isSubChatGroup) {
                // 分组讨论中不刷新线程消息
                return false;
            }

            needRefresh = true;
            return true;
        }

        if (action instanceof ThreadsReloadAction) {
            // A reload goes straight to the adapter with no active-state check.
            threadsAdapter.reload();
            return true;
        }

        if (action instanceof MeetingMessageDeletedAction) {
            // The deletion is applied at once, but the method still falls through and returns
            // false.
            refreshMessageItem(((MeetingMessageDeletedAction) action).getMessageId());
        } else if (action instanceof MeetingThreadsRefreshAction) {
            // While the chat is inactive the flag stays set, so the first active tick afterwards
            // draws the pending updates.
            if (needRefresh && getChatContext().isActive()) {
                threadsAdapter.notifyDataSetChanged();
                needRefresh = false;
            }
            // Clears any tick still queued, so only one refresh message is pending at a time.
            handler.removeMessages(101, refreshAction);
            Message msg = handler.obtainMessage();
            msg.what = 101;
            msg.obj = refreshAction;
            // Ticks repeat at one-second intervals for as long as the presenter keeps handling
            // them.
            handler.sendMessageDelayed(msg, 1000L);
            return true;
        }
        return false;
    }

    @Override
    public void onNewMessage(boolean isSender,
                             @NonNull ZoomMessage message,
                             @Nullable String msgId,
                             long chatItemCount) {
        // The base handling runs first. Sub-chat groups then refresh directly because they have no
        // timer to pick up updates.
        super.onNewMessage(isSender, message, msgId, chatItemCount);
        if (isSubChatGroup) {
            refreshThreads();
        }
    }

    @NonNull
    @Override
    public ThreadsModelFactory<MeetingThreadContext> createModelFactory(@NonNull SessionModel sessionModel) {
        return new MeetingThreadModelFactory(this);
    }

    /**
     * Creates the thread context from the messenger instance and source UI held by the base
     * factory, plus the sink UI from the presenter's session model.
     */
    private static class MeetingThreadModelFactory extends ThreadsModelFactory<MeetingThreadContext> {

        public MeetingThreadModelFactory(ThreadsBodyPresenter<MeetingThreadContext> presenter) {
            super(presenter);
        }

        @NonNull
        @Override
        public MeetingThreadContext create() {
            return new MeetingThreadContext(messengerInst, presenter.getSessionModel().getSinkUI(), sourceUI);
        }
    }
}
