/*
 * Keeps a user dialog registered for conference UI commands and inner messages while it is
 * resumed, and routes the events it acts on to methods it inherits from ZmBaseUserDialogFragment.
 * onResume creates or retargets one UI handler and one inner-message handler and registers them
 * under the Dialog session type, and onPause removes them. The UI handler overrides user events,
 * forwarding action 1, and user status changes, forwarding codes 1, 29, 53 and 54.
 * PROMOTE_OR_DOWNGRADE inner messages carrying a Long go to handlePromotion.
 */
package com.belrozo.videobox.fragment.meeting;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.handler.WeakInnerMsgHandler;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.InnerMsg;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseUserDialogFragment;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.LogHelper;

public abstract class ZMUserDialogFragment extends ZmBaseUserDialogFragment {
    /**
     * Built once for all instances; passing the same sets to add and remove keeps registration and
     * removal in step.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();
    
    static {
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        
        innerMsgTypes.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    private UserUiEventHandler userEventHandler;
    private UserInnerMsgHandler innerMsgHandler;

    /**
     * Used by the UI handler; whatever processUserEvents returns becomes the handler's own result
     * for the event.
     */
    public static boolean forwardUserEvents(ZMUserDialogFragment fragment, int action, List<UserEventData> statusList) {
        return fragment.processUserEvents(action, statusList);
    }

    @Override
    public void onPause() {
        super.onPause();
        
        if (userEventHandler != null) {
            // The trailing true is passed only on removal; the add call in onResume uses the
            // four-argument form.
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, userEventHandler, uiCmdTypes, true);
        }
        if (innerMsgHandler != null) {
            MeetingSessionHelper.removeInnerMsgHandler(this, ZmUISessionType.Dialog,
                    innerMsgHandler, innerMsgTypes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // The handler is reused across resumes and only retargeted, so onPause always removes the
        // object that was added.
        if (userEventHandler == null) {
            userEventHandler = new UserUiEventHandler(this);
        } else {
            userEventHandler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, userEventHandler, uiCmdTypes);
        
        if (innerMsgHandler == null) {
            innerMsgHandler = new UserInnerMsgHandler(this);
        } else {
            innerMsgHandler.setTarget(this);
        }
        MeetingSessionHelper.addInnerMsgHandler(this, ZmUISessionType.Dialog,
                innerMsgHandler, innerMsgTypes);
    }

    /**
     * Unlike the attendee dialog's handler, this one does not filter out instance type 4 and
     * passes confInstType on to updateUserStatus.
     */
    private static class UserUiEventHandler extends WeakTargetHandler<ZMUserDialogFragment> {

        public UserUiEventHandler(ZMUserDialogFragment target) {
            super(target);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup, int action,
                List<UserEventData> statusList) {
            ZMUserDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment == null) {
                return false;
            }
            // Only action 1 is forwarded; any other action returns false.
            if (action == 1) {
                return forwardUserEvents(fragment, action, statusList);
            }

            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int userStatus, long userId, int data2) {
            ZMUserDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment == null) {
                return false;
            }
            // Codes 1, 29, 53 and 54 are forwarded; every other code returns false.
            switch (userStatus) {
                case 1:
                case 53:
                case 54:
                case 29:
                    forwardUserStatus(fragment, confInstType, userId);
                    return true;
            }
            return false;
        }
    }

    public static void forwardUserStatus(ZMUserDialogFragment fragment, int confInstType, long userId) {
        fragment.updateUserStatus(confInstType, userId);
    }

    /**
     * The inner-message handler ignores this boolean and returns true for any PROMOTE_OR_DOWNGRADE
     * message.
     */
    public static boolean forwardPromotion(ZMUserDialogFragment fragment, long userId) {
        return fragment.handlePromotion(userId);
    }

    private static class UserInnerMsgHandler extends WeakInnerMsgHandler<ZMUserDialogFragment> {
        private static final String logTag = "MyWeakConfInnerHandler in ZMUserDialogFragment";

        public UserInnerMsgHandler(ZMUserDialogFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleInnerMsg(InnerMsg<T> msg) {
            LogHelper.log(logTag, "handleInnerMsg msg=%s mRef=" + mRef, msg.toString());
            ZMUserDialogFragment fragment = mRef == null ? null : mRef.get();
            if (fragment == null) {
                return false;
            }
            ZmConfInnerMsgType msgType = msg.getType();
            T value = msg.getValue();

            // The message counts as handled even when its value is not a Long and nothing is
            // forwarded.
            if (msgType == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                if (value instanceof Long) {
                    forwardPromotion(fragment, (Long)value);
                }
                return true;
            }
            return false;
        }
    }
}
