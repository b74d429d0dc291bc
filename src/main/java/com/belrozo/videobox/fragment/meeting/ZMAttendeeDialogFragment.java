/*
 * Keeps an open attendee dialog in step with meeting events about the attendee it shows. On resume
 * it registers a UI-command handler, an inner-message handler, a Q&A listener and an
 * attention-track listener, and on pause it removes all four, so events reach the fragment only
 * while it is resumed. Each callback calls a static forwardXxx method, which hands off to a
 * private method. That method checks whether the event concerns attendeeItem, or holds too many
 * entries to check one by one. It then either calls the subclass's refreshList or dismisses the
 * dialog, and events about other users are ignored.
 */
package com.belrozo.videobox.fragment.meeting;

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.AttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.ZmAbsAttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.WeakInnerMsgHandler;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.InnerMsg;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZMAttendeeDialogFragment extends ZMDialogFragment {

    protected static final String ATTENDEE_ITEM_KEY = "attendee_item";
    /**
     * Shared by every instance and filled once in the static block; the same set is passed to both
     * the add call in onResume and the remove call in onPause, so registration and removal cover
     * the same types.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();
    
    static {
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);

        innerMsgTypes.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }
    
    /**
     * The attendee this dialog is about; the handlers compare incoming user IDs against its
     * nodeID, or its jid for user-list updates, and those checks do nothing while it is null,
     * though the large-batch paths act even then.
     */
    protected ConfChatAttendeeItem attendeeItem;

    /**
     * Created on the first resume and kept across pause and resume; later resumes only retarget it
     * with setTarget, so the object onPause removes is the same one onResume added.
     */
    private AttendeeUiEventHandler uiEventHandler;
    private AttendeeInnerMsgHandler innerMsgHandler;
    /**
     * Raised and lowered hands both go through the same single-user check as other status events,
     * while a user-list update checks whether the attendee's jid still resolves to a buddy.
     */
    private ZmAbsQAUI.SimpleZoomQAUIListener qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
        
        @Override
        public void onWebinarAttendeeLowerHand(long userId) {
            forwardAttendeeStatus(ZMAttendeeDialogFragment.this, userId);
        }
        
        @Override
        public void onWebinarAttendeeRaisedHand(long userId) {
            forwardAttendeeStatus(ZMAttendeeDialogFragment.this, userId);
        }
        
        @Override
        public void onUserListUpdated() {
            forwardUserListUpdated(ZMAttendeeDialogFragment.this);
        }
    };

    /**
     * Only the user ID is used; the attention on/off flag is not read.
     */
    private ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener attentionTrackListener = new ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {
        @Override
        public void OnUserAttentionStatusChanged(int nUserID, boolean bAttentionOn) {
            forwardAttendeeStatus(ZMAttendeeDialogFragment.this, nUserID);
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // The handlers are only ever created in onResume, hence the null guards here.
        if (uiEventHandler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, uiEventHandler, uiCmdTypes);
        }
        if (innerMsgHandler != null) {
            MeetingSessionHelper.removeInnerMsgHandler(this, ZmUISessionType.Dialog, innerMsgHandler, innerMsgTypes);
        }

        // Removing the listeners on every pause means the singletons stop calling a paused
        // fragment; onResume adds them back.
        ZoomQAUI.getInstance().removeListener(qaListener);
        AttentionTrackEventSinkUI.getInstance().removeListener(attentionTrackListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZoomQAUI.getInstance().addListener(qaListener);

        if (uiEventHandler == null) {
            uiEventHandler = new AttendeeUiEventHandler(this);
        } else {
            uiEventHandler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, uiEventHandler, uiCmdTypes);

        if (innerMsgHandler == null) {
            innerMsgHandler = new AttendeeInnerMsgHandler(this);
        } else {
            innerMsgHandler.setTarget(this);
        }
        MeetingSessionHelper.addInnerMsgHandler(this, ZmUISessionType.Dialog, innerMsgHandler, innerMsgTypes);
        
        AttentionTrackEventSinkUI.getInstance().addListener(attentionTrackListener);
    }

    /**
     * Decides whether a batch of chat messages touches this attendee. A large group or a batch of
     * more than 100 messages skips matching and acts at once; otherwise it looks for a message
     * whose sender or receiver is the attendee in conference instance confType. It returns false
     * only when no status object exists and true otherwise, even when nothing matched. Example:
     * 101 messages from anyone trigger the refresh-or-dismiss step, while 3 messages that do not
     * involve the attendee leave the dialog as it is.
     */
    private boolean handleChatMessages(int confType, boolean isLargeGroup, List<ChatMessageData> msgBeans) {
        boolean need2Refresh = false;
        if (isLargeGroup || msgBeans.size() > 100) {
            need2Refresh = true;
        } else {
            IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(confType);
            if (instStatus == null) {
                return false;
            }
            for (ChatMessageData msgBean : msgBeans) {
                if (attendeeItem != null) {
                    if (instStatus.isSameUser(confType, msgBean.getSenderId(), confType, attendeeItem.nodeID)
                            || instStatus.isSameUser(confType, msgBean.getReceiverId(), confType, attendeeItem.nodeID)) {
                        need2Refresh = true;
                        break;
                    }
                }
            }
        }
        // In a large meeting the list is refreshed in place; otherwise the dialog is dismissed.
        if (need2Refresh) {
            if (ConfHelper2.isLargeMeetingActive()) {
                refreshList();
            } else {
                dismiss();
            }
        }
        return true;
    }

    /**
     * Same threshold logic as handleChatMessages, but over bare user IDs and without a result;
     * more than 100 IDs, or a large group, skips the per-user match.
     */
    private void handleUsersStatus(boolean isLargeGroup, List<Long> stateBeans) {
        boolean need2Refresh = false;
        if (isLargeGroup || stateBeans.size() > 100) {
            need2Refresh = true;
        } else {
            // Instance 1 is used on both sides of isSameUser here, whereas the chat path uses the
            // caller's confType.
            IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(1);
            if (instStatus == null) {
                return;
            }
            for (long userId : stateBeans) {
                if (attendeeItem != null) {
                    if (instStatus.isSameUser(1, userId, 1, attendeeItem.nodeID)) {
                        need2Refresh = true;
                        break;
                    }
                }
            }
        }
        if (need2Refresh) {
            if (ConfHelper2.isLargeMeetingActive()) {
                refreshList();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Same threshold rule again over user events: a large group or more than 100 events acts at
     * once, otherwise only an event whose user ID matches the attendee in instance 1 does.
     */
    private void handleUserEvents(boolean isLargeGroup, List<UserEventData> userStatusData) {
        boolean need2Refresh = false;
        if (isLargeGroup || userStatusData.size() > 100) {
            need2Refresh = true;
        } else {
            IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(1);
            if (instStatus == null) {
                return;
            }
            for (UserEventData userEventData : userStatusData) {
                if (attendeeItem != null) {
                    if (instStatus.isSameUser(1, userEventData.getUserId(),
                            1, attendeeItem.nodeID)) {
                        need2Refresh = true;
                        break;
                    }
                }
            }
        }
        if (need2Refresh) {
            if (ConfHelper2.isLargeMeetingActive()) {
                refreshList();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Unlike handleUserEvents, this path has no size threshold and never refreshes: it dismisses
     * as soon as any event's user matches the attendee, whatever the meeting size.
     */
    private void removeAttendeeIfInUserEvents(List<UserEventData> userStatusData) {
        IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(1);
        if (instStatus == null) {
            return;
        }
        for (UserEventData userEventData : userStatusData) {
            if (attendeeItem != null) {
                if (instStatus.isSameUser(1, userEventData.getUserId(),
                        1, attendeeItem.nodeID)) {
                    dismiss();
                    break;
                }
            }
        }
    }

    /**
     * Single-user form of the check: a match refreshes the list in a large meeting and dismisses
     * otherwise, while another user, a missing status object or a null attendeeItem change
     * nothing.
     */
    private void updateUserStatus(long userId) {
        IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(1);
        if (instStatus == null) {
            return;
        }
        if (attendeeItem != null) {
            boolean isCoship = instStatus.isSameUser(1, userId, 1,
                    attendeeItem.nodeID);
            if (isCoship) {
                if (ConfHelper2.isLargeMeetingActive()) {
                    refreshList();
                } else {
                    dismiss();
                }
            }
        }
    }

    /**
     * Dismisses when the given user matches the attendee, with no large-meeting refresh option.
     */
    private void removeAttendeeIfVisitor(long userId) {
        IConfStatus instStatus = ConfInstMgr.getInstance().getConfStatusOf(1);
        if (instStatus == null) {
            return;
        }
        if (attendeeItem != null) {
            boolean isVisitor = instStatus.isSameUser(1, userId, 1,
                    attendeeItem.nodeID);
            if (isVisitor) {
                dismiss();
            }
        }
    }

    /**
     * Matches by jid through the buddy lookup rather than by nodeID.
     */
    private void removeAttendeeIfMissing() {
        // attendee no longer found, dismiss the dialog
        if (attendeeItem != null && ChatUserHelper.getBuddyByJid(attendeeItem.jid) == null) {
            dismiss();
        }
    }

    /**
     * Action 1 takes the dismiss-only path and action 2 the threshold path; any other action is
     * dropped, though the UI handler already lets only these two through.
     */
    private void dispatchUserEvents(boolean isLargeGroup, int action, List<UserEventData> statusList) {
        if (action == 1) {
            removeAttendeeIfInUserEvents(statusList);
            return;
        }
        if (action == 2) {
            handleUserEvents(isLargeGroup, statusList);
        }
    }

    /**
     * Supplied by subclasses; called instead of dismiss whenever
     * ConfHelper2.isLargeMeetingActive() is true at the moment a matching event arrives.
     */
    public abstract void refreshList();

    /**
     * Passes conference UI commands on to the fragment obtained through mRef. Every override
     * returns false when mRef is null or yields no fragment, so an event arriving after the
     * fragment is gone is reported as not handled.
     */
    private static class AttendeeUiEventHandler extends WeakTargetHandler<ZMAttendeeDialogFragment> {
        public AttendeeUiEventHandler(ZMAttendeeDialogFragment target) {
            super(target);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup, int action,
                List<UserEventData> statusList) {
            // Ignores instance type 4 and any action other than 1 or 2.
            if (confInstType != 4
                    && (action == 1 || action == 2)) {
                ZMAttendeeDialogFragment fragment = mRef == null ? null : mRef.get();
                if (fragment != null) {
                    forwardUserEvents(action, fragment, statusList, isLargeGroup);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup,
                List<ChatMessageData> msgBeans) {
            LogHelper.log(getClass().getName(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);
            ZMAttendeeDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment != null) {
                return forwardChatMessages(confInstType, fragment, msgBeans, isLargeGroup);
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int userStatus, long userId, int data2) {
            // Instance type 4 is skipped here as in onUserEvents and onUsersStatusChanged;
            // onChatMessagesReceived has no such filter.
            if (confInstType == 4) {
                return false;
            }
            
            ZMAttendeeDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment == null) {
                return false;
            }
            
            // Codes 32 and 33 take the dismiss-only path, and 1, 29, 53, 54 and 55 take the
            // refresh-or-dismiss path; any other code returns false.
            switch (userStatus) {
                case 32:
                case 33:
                    forwardDismissIfAttendee(fragment, userId);
                    return true;
                case 1:
                case 29:
                case 53:
                case 54:
                case 55:
                    forwardAttendeeStatus(fragment, userId);
                    return true;
            }
            return false;
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int usersAction,
                List<Long> stateBeans) {
            if (confInstType == 4) {
                return false;
            }

            // Only users actions 11 and 25 are forwarded; every other action returns false.
            if (usersAction == 11
                    || usersAction == 25) {
                ZMAttendeeDialogFragment fragment = mRef == null ? null : mRef.get();
                if (fragment != null) {
                    forwardUsersStatus(fragment, isLargeGroup, stateBeans);
                    return true;
                }
            }
            
            return false;
        }
    }
    
    /**
     * Static entry points used by the handlers and listeners; each passes its arguments straight
     * to one private method of the given fragment, reordering them where the signatures differ.
     */
    public static void forwardUserEvents(int action, ZMAttendeeDialogFragment fragment,
            List<UserEventData> statusList, boolean isLargeGroup) {
        fragment.dispatchUserEvents(isLargeGroup, action, statusList);
    }
    
    public static boolean forwardChatMessages(int confInstType, ZMAttendeeDialogFragment fragment,
            List<ChatMessageData> msgBeans, boolean isLargeGroup) {
        return fragment.handleChatMessages(confInstType, isLargeGroup, msgBeans);
    }
    
    public static void forwardUsersStatus(ZMAttendeeDialogFragment fragment, boolean isLargeGroup,
            List<Long> stateBeans) {
        fragment.handleUsersStatus(isLargeGroup, stateBeans);
    }
    
    /**
     * Leads to removeAttendeeIfVisitor, which dismisses on a match without a refresh option.
     */
    public static void forwardDismissIfAttendee(ZMAttendeeDialogFragment fragment, long userId) {
        fragment.removeAttendeeIfVisitor(userId);
    }

    public static void forwardAttendeeStatus(ZMAttendeeDialogFragment fragment, long userId) {
        fragment.updateUserStatus(userId);
    }

    public static void forwardUserListUpdated(ZMAttendeeDialogFragment fragment) {
        fragment.removeAttendeeIfMissing();
    }

    /**
     * Handles inner messages: a PROMOTE_OR_DOWNGRADE message whose value is a Long user ID takes
     * the dismiss-only path. That type returns true even when its value is not a Long, so the
     * message counts as handled with no effect.
     */
    private static class AttendeeInnerMsgHandler extends WeakInnerMsgHandler<ZMAttendeeDialogFragment> {
        private static final String logTag = "MyWeakConfInnerHandler in ZMAttendeeDialogFragment";

        public AttendeeInnerMsgHandler(ZMAttendeeDialogFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleInnerMsg(InnerMsg<T> msg) {
            LogHelper.log(logTag, "handleInnerMsg msg=%s mRef=" + mRef, msg.toString());
            ZMAttendeeDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment != null) {
                ZmConfInnerMsgType msgType = msg.getType();
                T value = msg.getValue();

                if (msgType == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                    if (value instanceof Long) {
                        forwardDismissIfAttendee(fragment, (Long) value);
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
