/*
 * Handles actions from scheduled-meeting cards in chat. handleItemAction maps each of eight
 * actions to a private method that takes the message's ScheduleMeetingInfo. These join or start
 * the meeting through the PermissionResultHandler obtained once in the constructor, list members,
 * show the recurring tip, chat with members, or open meeting details. The two detail variants
 * build a query string from the meeting number, occurrence time and master event id and pass it to
 * ChatSessionHelper.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.interfaces.PermissionResultHandler;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemActionData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class ScheduleMeetingHandler extends ChatMessageModule implements
        MessageActionProvider<MessageItemActionData> {

    /**
     * Set once from ChatUtils.getPermissionResultHandler(false). It may be null, and then join and
     * start do nothing.
     */
    private final PermissionResultHandler meetingNavigator;

    public ScheduleMeetingHandler(MessageContext messageContext) {
        super(messageContext);
        meetingNavigator = ChatUtils.getPermissionResultHandler(false);
    }

    /**
     * Every branch returns false, and an action outside the list is ignored.
     */
    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, MessageItemActionData data) {
        if (action == MessageItemAction.ScheduleMeetingJoinMeeting) {
            joinMeeting(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingStartMeeting) {
            startMeeting(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingShowMemberList) {
            // Combines the meeting info and the session id into one ScheduleMeetingBean for the
            // member screen.
            showMemberList(new ScheduleMeetingBean(data.getMeetingInfo(), data.getSessionId()));
        } else if (action == MessageItemAction.ScheduleMeetingShowRecurringTip) {
            showRecurringTip(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingChatWithEveryOne) {
            chatWithEveryone(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingShowMeetingDetails) {
            showMeetingDetails(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting) {
            showPostMeetingDetails(data.getMeetingInfo());
        } else if (action == MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting) {
            showScheduleMeetingDetails(data.getMeetingInfo());
        }
        return false;
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        List<MessageItemAction> actions = new ArrayList<>();
        actions.add(MessageItemAction.ScheduleMeetingJoinMeeting);
        actions.add(MessageItemAction.ScheduleMeetingStartMeeting);
        actions.add(MessageItemAction.ScheduleMeetingShowMemberList);
        actions.add(MessageItemAction.ScheduleMeetingShowRecurringTip);
        actions.add(MessageItemAction.ScheduleMeetingChatWithEveryOne);
        actions.add(MessageItemAction.ScheduleMeetingShowMeetingDetails);
        actions.add(MessageItemAction.ScheduleMeetingShowMeetingDetailsForPostMeeting);
        actions.add(MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting);
        return actions;
    }

    /**
     * Stops silently when the meeting info, the host fragment or the navigator is null. The
     * meeting number is passed as a string, with empty strings as the last two arguments.
     */
    private void joinMeeting(IMProtos.ScheduleMeetingInfo message) {
        if (message == null) {
            return;
        }
        if (getHostFragment() == null) {
            return;
        }
        if (meetingNavigator == null) {
            return;
        }
        meetingNavigator.joinMeeting(getHostFragment(), String.valueOf(message.getNumber()), "", "");
    }

    /**
     * Uses the same guards as joinMeeting, but passes the number as getNumber returns it, without
     * converting it to a string.
     */
    private void startMeeting(IMProtos.ScheduleMeetingInfo message) {
        if (message == null) {
            return;
        }
        if (getHostFragment() == null) {
            return;
        }
        if (meetingNavigator == null) {
            return;
        }
        meetingNavigator.startMeeting(getHostFragment(),
                message.getNumber(), "", "");
    }

    private void showMemberList(ScheduleMeetingBean schedulingInfo) {
        getNavContext().getNavigationHelper().showScheduleMeetingMembers(getHostFragment(), schedulingInfo, 0);
    }

    private void showMeetingDetails(IMProtos.ScheduleMeetingInfo msg){
        ChatSessionHelper.showMeetingDetails(getHostActivity(), msg);
    }

    /**
     * 对URL参数进行UTF-8编码，为空或编码失败时返回空字符串
     * @param str 入参字符串
     * @return 返回字符串
     */
    private String encodeUrlParam(String str) {
        // For example, "a b&c" encodes to "a+b%26c". The empty catch leaves the result empty when
        // encoding fails.
        if (str == null) {
            return "";
        }

        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
        }
        return encodeStr;
    }


    private void showPostMeetingDetails(IMProtos.ScheduleMeetingInfo msg){
        if(msg == null){
            return;
        }
        StringBuilder sb =  new StringBuilder();

        // Integer division drops the remainder, so an occurrence time of 12345 is sent as 12. Only
        // this post-meeting variant appends meetingIds, URL-encoded through encodeUrlParam; the
        // other values go in without encoding.
        sb.append(String.format("meetingNo=%s&occurrenceTime=%d&meetingMasterEventId=%s&meetingIds=%s",
                msg.getNumber(), msg.getOccurrenceTime()/1000, msg.getMeetingMasterEventId(),
                encodeUrlParam(msg.getId())));
        ChatSessionHelper.showMeetingDetailsWithParams(getHostActivity(), msg, sb.toString());
    }

    private void showScheduleMeetingDetails(IMProtos.ScheduleMeetingInfo msg){
        if(msg == null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Builds the same query as the post-meeting variant but without meetingIds; for example, a
        // time of 12345 gives meetingNo=N&occurrenceTime=12&meetingMasterEventId=E.
        sb.append(String.format("meetingNo=%s&occurrenceTime=%d&meetingMasterEventId=%s",
                msg.getNumber(), msg.getOccurrenceTime()/1000, msg.getMeetingMasterEventId()));
        ChatSessionHelper.showMeetingDetailsWithParams(getHostActivity(), msg, sb.toString());
    }

    private void chatWithEveryone(IMProtos.ScheduleMeetingInfo message) {
        ChatSessionHelper.chatWithMeetingMembers(getHostActivity(), message, getMessengerInst(), getNavContext());
    }

    private void showRecurringTip(IMProtos.ScheduleMeetingInfo message) {
        // Uses the front activity rather than the host activity and skips when there is none or it
        // is inactive. The tip text is the string form of a ScheduleMeetingBean built from the
        // meeting info, and the OK button has no listener.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || !activity.isActive()) {
            return;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        ScheduleMeetingBean bean = new ScheduleMeetingBean(message);
        builder.setMessage(bean.toString())
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

}
