/*
 * Runs the thread list of an in-meeting chat on top of the general threads fragment, swapping in
 * meeting-wide singletons for the messenger, navigation context and chat options. It builds the
 * meeting title bar (mute toggle, back button, team-chat jump button, moderation note) and picks
 * the title from conference state. It attaches a chat input child fragment into the actions panel
 * and builds the long-press menus for messages and files. It also handles reactions, links, deep
 * links, quoting and editing. A conference UI handler holding only a weak reference is registered
 * in onViewCreated and removed in onDestroyView; it passes four command types on to the handle*
 * methods. Team-chat membership is asked for by checkInTeamChat and recorded on ConfInstMgr by
 * onCheckInTeamChatResult, which also reloads the list.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfMeetingHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.HashUtils;
import unnamed.BundleFactory;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.menu.MeetingMenuHandler;
import us.zoom.zmeetingmsg.model.MeetingChatInput;
import us.zoom.zmeetingmsg.model.MeetingChatMuteState;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmeetingmsg.navigation.MeetingNavigator;
import us.zoom.zmeetingmsg.util.MeetingThreadMessageHelper;
import us.zoom.zmeetingmsg.view.mm.MeetingRemindMeSheetFragment;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMessageMenu;
import us.zoom.zmeetingmsg.view.msgMenus.MeetingMsgOpMenuManager;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatMessageUtils;
import us.zoom.zmsg.chat.ThreadMessageHelperFactory;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.fragment.ThreadOpenParams;
import us.zoom.zmsg.listener.ChatInputListener;
import us.zoom.zmsg.listener.MessageListener;
import us.zoom.zmsg.message.handler.impl.base.DefaultLinkHandler;
import us.zoom.zmsg.message.handler.impl.base.DefaultMessageItemHandler;
import us.zoom.zmsg.message.handler.impl.opt.TemplateJumpChannelHandler;
import us.zoom.zmsg.message.handler.itf.base.LinkHandler;
import us.zoom.zmsg.message.handler.itf.base.MessageItemHandler;
import us.zoom.zmsg.message.handler.itf.opt.OptionActionHandler;
import us.zoom.zmsg.model.ChatAppAction;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.MsgAppHelper;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.ItemActionPayload;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuItemFactory;
import us.zoom.zmsg.view.mm.sticker.PMCStickerView;
import us.zoom.zmsg.view.mm.sticker.StickerPopupHelper;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.viewmodel.ReminderViewModel;

public class MeetingThreadsFragment extends MMThreadsFragment {

    /**
     * Tag used by the debug logging in this class and in ConfUiHandler; getLogTag returns the same
     * literal.
     */
    private static final String logTag = "MeetingThreadsFragment";

    /**
     * Static, so every instance registers and unregisters the same set of command types; the
     * static block fills it once when the class loads.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    /**
     * Null until createHeaderView finds it in the inflated title bar; updateMuteIcon keeps its
     * icon and description in line with MeetingChatMuteState.
     */
    protected ImageView muteChatButton;

    /**
     * Visible only while the default conference instance reports isMyDlpEnabled; set in
     * createHeaderView and again by updateModerationView.
     */
    private TextView moderationView;

    /**
     * Text is set in createFooterView, and handleDeepLink uses this view as the anchor for its
     * error sticker.
     */
    protected TextView titleView;

    private Button backButton;
    /**
     * Its visibility is decided in onCheckInTeamChatResult by MeetingChatUtils.canJumpToTeamChat.
     */
    protected ImageView teamChatJumpButton;
    /**
     * Created on first registerConfHandler and retargeted on later calls; unregisterConfHandler
     * nulls it so the next registration builds a fresh handler.
     */
    private ConfUiHandler confHandler;
    private MessageListener sessionListener;

    /**
     * Rewritten in initInputFragment from the "chat_send_enable" argument (true when there are no
     * arguments), then copied into the input fragment's bundle by putInputArguments.
     */
    protected boolean chatSendEnabled = true;

    static {
        // ConfUiHandler overrides a callback for each of these four types, and registration and
        // removal both pass this same set.
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
    }

    @Override
    public int getMaxThreadCount() {
        return 0;
    }

    /**
     * Cancel leaves the mute state as it is.
     */
    private static void onMuteDialogCancel(DialogInterface dialog, int whichButton) {}

    /**
     * Public static bridge so a method reference to it can serve as the dialog's negative-button
     * listener.
     */
    public static void onMuteDialogCancelStatic(DialogInterface dialog, int whichButton) {
        onMuteDialogCancel(dialog, whichButton);
    }

    /**
     * Positive-button path: flips the shared mute state through the instance's private toggle.
     */
    public static void onMuteDialogConfirm(MeetingThreadsFragment fragment, DialogInterface dialog, int whichButton) {
        fragment.toggleChatNotification(dialog, whichButton);
    }

    /**
     * Lets the dispatcher lambda in initInputFragment reach the private setupInputPanel.
     */
    public static void attachInputPanel(MeetingThreadsFragment fragment, FragmentOps dispatcher) {
        fragment.setupInputPanel(dispatcher);
    }

    /**
     * Walks messenger, then session by msgItem.sessionId, then message by msgItem.messageId. It
     * reports gone when any step yields null or the message says its thread does not exist or was
     * deleted. So a missing messenger also counts as gone, and updateMessageText then refuses to
     * quote.
     */
    private boolean isThreadMessageGone(MessageItem msgItem) {
        ZoomMessage tmp = null;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession tmps = zoomMessenger.getSessionById(msgItem.sessionId);
            if (tmps != null) {
                tmp = tmps.getMessageById(msgItem.messageId);
            }
        }
        return tmp == null
            || tmp.isNotExistThread()
            || tmp.IsDeletedThread();
    }

    /**
     * Apart from the null guard, its only work is the one-time backward-compatibility prompt,
     * shown at most once while ChatMessageUtils keeps its prompt-shown flag set.
     */
    @Override
    public void onMessageReceived(ZoomMessage zoomMessage) {
        if (zoomMessage == null) {
            return;
        }
        // Messages whose PMC unsupported type is 0 count as supported text; any other value skips
        // the prompt.
        boolean isText = zoomMessage.getPMCUnsupportMessageType() == 0;
        if (!ChatMessageUtils.isBackwardCompatPromptShown() && isText && zoomMessage.isNeedBackwardCompatibilityPrompt()) {
            // The flag is set before the prompt text is checked, so a null or empty text still
            // uses up the single prompt.
            ChatMessageUtils.setBackwardCompatPromptShown(true);

            String text = zoomMessage.getBackwardCompatibilityPromptText();
            if (text != null && !StringUtils.isEmptyOrNull(text)) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    // The message goes into the session this fragment shows (the sessionId field),
                    // not the received message's own session.
                    ThreadsBodyPresenter presenter = getBodyPresenter(sessionId);
                    // The time argument is the current CmmTime divided by 1000 with integer
                    // division; for example, 5,250 becomes 5. The id returned is used right after
                    // to read the inserted message back.
                    String id = zoomMessenger.insertSystemMessageUniformly(sessionId, "", text, CmmTime.getCurrentTime() / 1000L, true, 67, null);
                    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                    if (session != null) {
                        // The inserted message is read back through the session so the presenter
                        // gets the stored ZoomMessage object.
                        ZoomMessage message = session.getMessageById(id);
                        if (presenter != null) {
                            presenter.insertMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the meeting messenger, its own user or the item is missing, and an empty
     * list when the activity is not a ZMActivity. Otherwise a MeetingMessageMenu carries the
     * session flags, and MeetingMsgOpMenuManager turns the factory's items for the item's menu
     * scene into the list. Sending is enabled only when no anchor message is set, and the quotable
     * check goes to isQuotable.
     */
    private ArrayList<MenuItem2> buildMessageMenu(FragmentActivity activity, MessageItem item) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        if (item == null) {
            return null;
        }
        if (!isGroupChat) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null) {
                buddy.getAccountStatus();
            }
        }
        // Despite its name, this holds whether MeetingChatUtils allows editing the item, and that
        // is what setCanEdit receives.
        boolean isMineMessage = MeetingChatUtils.canEditMessage(item);
        MessageMenu processor = new MeetingMessageMenu(
            sessionId,
            this,
            item
        )
            .setGroupChat(isGroupChat)
            .setRestricted(chatEnvironment.isRestricted())
            .setPinEnabled(isPinEnabled(item))
            .setBookmarkEnabled(isBookmarkEnabled(item))
            .setSendEnabled(anchorInfo == null)
            .setQuotableCheck(new Function1<MessageItem, Boolean>() {
                @Override
                public Boolean invoke(MessageItem msg) {
                    return isMessageQuotable(MeetingThreadsFragment.this, msg);
                }
            })
            .setCanEdit(isMineMessage);
        // The item factory takes a ZMActivity, so any other activity type gets the empty list
        // below.
        if (activity instanceof ZMActivity) {
            return new MeetingMsgOpMenuManager(processor)
                .apply(MessageMenuItemFactory.create(item.getMenuScene(), item, (ZMActivity) activity,
                    Boolean.valueOf(getSessionContext().isReadOnly())))
                .get();
        }
        return new ArrayList<>();
    }

    /**
     * A new reminder is offered only while the stored count is below the repository's maximum.
     * With a maximum of 10, nine reminders open the sheet and ten show the limit dialog naming 10.
     * The sheet opens with the option already stored for this session and server time, or 0 when
     * none is stored.
     */
    @Override
    public void onRemindMe(MessageItem item) {
        ReminderViewModel viewModel = getReminderViewModel();
        if (viewModel.getRepository().getReminders().size() < viewModel.getRepository().getMaxCount()) {
            Integer reminderOption = viewModel.getRepository().getReminderOption(item.sessionId, item.serverSideTime);
            Integer option = reminderOption == null ? Integer.valueOf(0) : reminderOption;
            MeetingRemindMeSheetFragment.Companion.newInstance(item.sessionId, item.serverSideTime, option)
                    .show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
            return;
        }
        DialogUtils.showMessageDialog(requireActivity(),
                getString(R.string.zm_mm_reminders_max_limit_txt_285622,
                        Integer.valueOf(viewModel.getRepository().getMaxCount())));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Closes the input first, then finishes the fragment; the back button in the title bar routes
     * here.
     */
    @Override
    public void hideLoading() {
        if (chatInputFragment != null) {
            chatInputFragment.closeInput();
        }
        finishFragment(true);
    }

    /**
     * Registered for the Dialog UI session type with the four command types; call it once per
     * view, as onViewCreated does, and pair it with unregisterConfHandler.
     */
    public void registerConfHandler() {
        if (confHandler == null) {
            confHandler = new ConfUiHandler(this);
        } else {
            confHandler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, confHandler, uiCmdTypes);
    }

    /**
     * Removes the same command set and drops the handler; a second call does nothing because
     * confHandler is then null.
     */
    public void unregisterConfHandler() {
        if (confHandler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, confHandler, uiCmdTypes, true);
            confHandler = null;
        }
    }

    /**
     * Dispatches by view id for the title-bar buttons that this fragment registers itself as click
     * listener on.
     */
    @Override
    public void onThreadViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            hideLoading();
        } else if (id == R.id.btnChatMute) {
            showMuteChatDialog();
        } else if (id == R.id.btnChatJumpToTeamChat) {
            MeetingChatUtils.jumpToTeamChat(getMessengerInst());
        }
    }

    /**
     * Title, body and button text follow the current mute state, so the positive button always
     * names the opposite of that state. The dialog is not cancelable, so it closes only through
     * one of its two buttons.
     */
    public void showMuteChatDialog() {
        if (getActivity() == null) {
            return;
        }
        String title;
        String body;
        String action;
        boolean isChatMuted = MeetingChatMuteState.getInstance().isMuted();
        if (!isChatMuted) {
            title = getString(R.string.zm_mute_chat_notification_title_118362);
            body = getString(R.string.zm_mute_chat_notification_msg_316915);
            action = getString(R.string.zm_mi_mute);
        } else {
            title = getString(R.string.zm_unmute_chat_notification_title_118362);
            body = getString(R.string.zm_unmute_chat_notification_msg_316915);
            action = getString(R.string.zm_mi_unmute);
        }
        new CommonAlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(body)
            .setCancelable(false)
            .setPositiveButton(action, (dialogInterface, i) ->
                MeetingThreadsFragment.onMuteDialogConfirm(this, dialogInterface, i))
            .setNegativeButton(R.string.zm_btn_cancel, MeetingThreadsFragment::onMuteDialogCancelStatic)
            .create()
            .show();
    }

    /**
     * Safe to call before the header exists; it returns while moderationView is null.
     */
    public void updateModerationView() {
        if (moderationView == null) {
            return;
        }
        if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
            moderationView.setVisibility(View.VISIBLE);
        } else {
            moderationView.setVisibility(View.GONE);
        }
    }

    /**
     * Status codes 53 and 54 go to handleUserCmd with all four arguments, and 49 goes to
     * onMeetingStatusUpdate with res1. For example, code 49 with res1 7 calls
     * onMeetingStatusUpdate(7) and returns true. Any other code returns false, so the command
     * counts as unhandled.
     */
    public boolean handleUserStatusChanged(int uiCmd, int statusCode, long res1, int res2) {
        LogHelper.debug(logTag, "onUserStatusChanged", new Object[0]);
        switch (statusCode) {
            case 53:
            case 54:
                handleUserCmd(uiCmd, statusCode, res1, res2);
                return true;
            case 49:
                onMeetingStatusUpdate(res1);
                return true;
        }
        return false;
    }

    /**
     * Empty here; it receives the full command for status codes 53 and 54.
     */
    public void handleUserCmd(int userCmd, int paramInt, long paramLong, int userIndex) {
    }

    /**
     * Empty here; it receives res1 of a status-code-49 change.
     */
    public void onMeetingStatusUpdate(long status) {
    }

    /**
     * Only status code 18 is acted on; the current session's presenter gets the command and user
     * id list. True is returned for 18 even when no presenter exists.
     */
    public boolean handleUsersStatusChanged(int uiCmd, boolean res0, int statusCode, List<Long> res2) {
        LogHelper.debug(logTag, BundleFactory.concat(statusCode, "onUsersStatusChanged, cmd = "), new Object[0]);
        if (statusCode == 18) {
            ThreadsBodyPresenter presenter = getBodyPresenter(sessionId);
            if (presenter != null) {
                presenter.updateUsersStatus(uiCmd, res0, res2);
            }
            return true;
        }
        return false;
    }

    /**
     * Returning false reports every conference status command, including AudioEventData ones, as
     * unhandled.
     */
    public boolean handleConfStatusChanged(AudioEventData eventData) {
        return false;
    }

    /**
     * Returning false reports every user-events command as unhandled.
     */
    public boolean handleUserEvents(int uiCmd, boolean res0, int statusCode, List<UserEventData> res2) {
        return false;
    }

    /**
     * Returns at once when the fragment is not added, since getString needs an attached context.
     * The icon shows notifications on while unmuted. The content description names the action a
     * tap would take: the mute title while unmuted, the unmute title while muted.
     */
    public void updateMuteIcon() {
        if (!isAdded()) {
            return;
        }
        boolean isChatMuted = MeetingChatMuteState.getInstance().isMuted();
        if (!isChatMuted) {
            if (muteChatButton != null) {
                muteChatButton.setImageResource(R.drawable.zm_ic_chat_notification_on);
                muteChatButton.setContentDescription(getString(R.string.zm_mute_chat_notification_title_118362));
            }
        } else {
            if (muteChatButton != null) {
                muteChatButton.setImageResource(R.drawable.zm_ic_chat_notification_off);
                muteChatButton.setContentDescription(getString(R.string.zm_unmute_chat_notification_title_118362));
            }
        }
    }

    /**
     * Sets the title and wires the title-bar buttons. The title is chosen in this order: webinar
     * title when the conference is connected and its context is a webinar; else the waiting-room
     * label when MeetingChatUtils reports a waiting room; else the meeting chat title, replaced by
     * the meeting topic when persistent meeting chat is enabled.
     */
    @Override
    public void createFooterView(ViewGroup view) {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        IDefaultConfContext context;
        // The assignment inside the condition fetches the conference context only once the
        // instance is connected.
        if (confInst.isConfConnected()
                && (context = ConfInstMgr.getInstance().getDefaultConfContext()) != null
                && context.isWebinar()) {
            if (titleView != null) {
                titleView.setText(R.string.zm_title_webinar_chat_419060);
            }
        } else {
            boolean isWRFromInvitationPage = MeetingChatUtils.isInWaitingRoom();
            if (isWRFromInvitationPage) {
                if (titleView != null) {
                    titleView.setText(R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183);
                }
            } else {
                if (titleView != null) {
                    titleView.setText(R.string.zm_title_meeting_chat_419060);
                }
                if (ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled()) {
                    String topic = confInst.getMeetingTopic();
                    if (titleView != null) {
                        titleView.setText(topic);
                    }
                }
            }
        }
        // The fragment itself is the listener; onThreadViewClick handles this button's id.
        if (muteChatButton != null) {
            muteChatButton.setOnClickListener(this);
        }
        if (muteChatButton != null) {
            muteChatButton.setVisibility(ConfMeetingHelper.isChatMuteButtonHidden() ? View.GONE : View.VISIBLE);
        }
        // Sets the first icon, because the mute state can already be on when the view is built.
        updateMuteIcon();
        // isChatInputAllowed is false in this class, so here the popup exists only with persistent
        // meeting chat; without it, showStickerAt returns early and deep-link errors show no
        // sticker.
        if (ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled() || isChatInputAllowed()) {
            stickerPopup = new StickerPopupHelper(getContext());
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    /**
     * The two dispatcher options are set before addToContainer so they apply to this add; the
     * input fragment is placed into R.id.panelActions.
     */
    private void setupInputPanel(FragmentOps dispatcher) {
        dispatcher.setAllowStateLoss(true);
        dispatcher.setReorderingAllowed(true);
        dispatcher.addToContainer(R.id.panelActions, chatInputFragment);
    }

    @Override
    public View createHeaderView(ViewGroup view) {
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied when the view is built.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_thread_titlebar_meeting, null);
        muteChatButton = v.findViewById(R.id.btnChatMute);
        titleView = v.findViewById(R.id.txtTitle);
        backButton = v.findViewById(R.id.btnBack);
        teamChatJumpButton = v.findViewById(R.id.btnChatJumpToTeamChat);
        teamChatJumpButton.setOnClickListener(this);
        // Accessibility text joins two strings with one space between them.
        teamChatJumpButton.setContentDescription(
                getString(R.string.zm_tab_content_team_chat_419860)
                        + " "
                        + getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657));
        moderationView = v.findViewById(R.id.txtModeration);
        if (moderationView != null) {
            moderationView.setVisibility(
                    ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled() ? View.VISIBLE : View.GONE);
        }
        // Starts the team-chat membership check as soon as the title bar exists; the jump button's
        // visibility is set once the result is handled.
        checkInTeamChat();
        updateModerationView();
        return v;
    }

    /**
     * The scheduled-message tip container is always hidden in meeting chat.
     */
    @Override
    public void onViewAttached(View view) {
        ViewGroup scheduledMessageTipContainer = view.findViewById(R.id.schedule_tip_layout);
        if (scheduledMessageTipContainer != null) {
            scheduledMessageTipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The scheduled-message banner is hidden when the view detaches.
     */
    @Override
    public void onViewDetached(View view) {
        ZMScheduledMessageBannerView scheduledMessageBannerView = view.findViewById(R.id.scheduled_message_banner_view);
        if (scheduledMessageBannerView != null) {
            scheduledMessageBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives false when no INewMeetingChatHelper service is registered with the bridge;
     * onCheckInTeamChatResult skips storing team-chat data for instant meetings.
     */
    public boolean isInstantMeeting() {
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper != null) {
            return helper.isInstantMeeting();
        }
        return false;
    }

    /**
     * False in this class; createFooterView reads it to decide on creating the sticker popup.
     */
    public boolean isChatInputAllowed() {
        return false;
    }

    /**
     * Builds the check-in request, setting the user's account id and the PMC channel id only when
     * they are non-empty and leaving those fields unset otherwise, and hands it to the messenger.
     * Nothing happens when the messenger is absent.
     */
    public void checkInTeamChat() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZMsgProtos.PMCCheckInTeamChatReqParam.Builder builder = ZMsgProtos.PMCCheckInTeamChatReqParam.newBuilder();
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                String myAccountId = confContext.getConfUserAccountId();
                if (!StringUtils.isEmptyOrNull(myAccountId)) {
                    builder.setMyAccountId(myAccountId);
                }
            }
            String id = zoomMessenger.getZoomMeetPMCChannelID();
            if (!StringUtils.isEmptyOrNull(id)) {
                builder.setGroupId(id);
            }
            zoomMessenger.isPmcUserRelevantTeamChat(builder.build());
        }
    }

    /**
     * Flips the shared mute state and redraws the icon; the dialog and button arguments are not
     * read.
     */
    private void toggleChatNotification(DialogInterface dialog, int whichButton) {
        boolean mute = MeetingChatMuteState.getInstance().isMuted();
        MeetingChatMuteState.getInstance().setMuted(!mute);
        updateMuteIcon();
    }

    public void onChatViewReady() {

    }

    /**
     * True here; buildFileMenuItemsProcessor adds chat app shortcuts only when this and
     * MeetingChatUtils.isChatAppShortcutSupported both hold.
     */
    public boolean isChatAppShortcutEnabled() {
        return true;
    }

    @Override
    public ChatOption getChatOption() {
        // Meeting-wide option singleton; session options such as isInputEnabled are read from it
        // in initInputFragment and buildFileMenu.
        return MeetingChatOption.getInstance();
    }

    @Override
    public boolean isCurrentGroup(String groupId) {
        // A null or empty group id never matches, even if sessionId is itself empty.
        return !StringUtils.isEmptyOrNull(groupId) && StringUtils.isSameString(groupId, sessionId);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        // Every messenger lookup in this class goes through this meeting singleton, except
        // buildMessageMenu and buildFileMenu, which call MeetingMessenger directly.
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }

    @Override
    public ThreadMessageHelper getThreadDataHelper() {
        // Builds a new helper on each call, bound to the current session's presenter, which may be
        // null.
        ThreadsBodyPresenter presenter = getBodyPresenter(sessionId);
        return new MeetingThreadMessageHelper(sessionId, presenter, this);
    }

    /** The meeting's thread data helpers, each bound to its session's list presenter. */
    @Override
    protected ThreadMessageHelperFactory createThreadMessageHelperFactory() {
        // The factory ignores the base class's helper type and always makes the meeting variant
        // with the given session, presenter and host.
        return new ThreadMessageHelperFactory() {
            @Override
            protected ThreadMessageHelper newHelper(String sessionId, ThreadsBodyPresenter<?> presenter, FakeSessionHost host) {
                return new MeetingThreadMessageHelper(sessionId, presenter, host);
            }
        };
    }

    /** The title bar's mute icon and moderation note follow the meeting. */
    @Override
    public void refreshHeader() {
        // The base refresh runs first; the meeting-specific icon and note are then applied on top
        // of it.
        super.refreshHeader();
        updateMuteIcon();
        updateModerationView();
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageDialog(String sessionId, String messageId) {
        // Deletion confirmation uses the meeting variant of the dialog.
        return MeetingDeleteMessageConfirmDialog.newInstance(sessionId, messageId);
    }

    /**
     * Read-receipt count callbacks are ignored in meeting chat.
     */
    @Override
    public void Indicate_OnGetReadReceiptCount(String e2eGetReceiptTo, long msgTime, long count) {
    }

    @Override
    public void Indicate_OnReadReceiptCountUpdate(String e2eGetReceiptTo, String msgid, long msgTime, long count) {
    }

    /**
     * Only MessageItemTemplateJumpChannel is handled; other actions, a missing host fragment, an
     * empty target id or a missing messenger do nothing. A target session the messenger cannot
     * find shows a toast. Otherwise a group session opens as a group chat and any other as a
     * one-to-one chat.
     */
    @Override
    public OptionActionHandler createItemActionHandler() {
        return new TemplateJumpChannelHandler(this) {

            @Override
            public void jumpToChannel(MessageItemAction action, ItemActionPayload payload) {
                if (getHostFragment() == null) {
                    return;
                }
                if (action == MessageItemAction.MessageItemTemplateJumpChannel) {
                    String targetSessionId = payload.getSessionId();
                    if (!StringUtils.isEmptyOrNull(targetSessionId)) {
                        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                        if (zoomMessenger != null) {
                            ZoomChatSession targetSession = zoomMessenger.findSessionById(targetSessionId);
                            if (targetSession == null) {
                                ToastUtils.show(R.string.zm_mm_unable_access_session_639251);
                                return;
                            }
                            if (targetSession.isGroup()) {
                                ChatLauncher.openGroupChat(getHostFragment(), targetSessionId, false);
                            } else {
                                ChatLauncher.openChat(getHostFragment(), targetSessionId);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public MessageItemHandler createMessageItemHandler() {
        // When a message item updates, the input fragment is told too, so a message being edited
        // there can follow the change.
        return new DefaultMessageItemHandler(this) {
            @Override
            public void onMessageUpdated(MessageItem item) {
                MeetingThreadsFragment.this.notifyInputFragment(item);
            }
        };
    }

    @Override
    public LinkHandler createLinkHandler() {
        // Link handling built with non-default link options (false passed to createLinkOptions),
        // reporting itself as meeting chat.
        return new DefaultLinkHandler(this, getSessionContext(), ChatMessageUtils.createLinkOptions(false)) {
            @Override
            public boolean onClickLink(String url) {
                // Deep links go to handleDeepLink with result true, so only the restriction,
                // disabled and support checks decide its return value.
                if (!StringUtils.isEmptyOrNull(url) && getMessengerInst().isDeepLink(url)) {
                    return MeetingThreadsFragment.this.handleDeepLink(url, true);
                }
                // Any other URL, including an empty one, returns true with no further action here.
                return true;
            }

            @Override
            public void onClickTeamChatLink(String guid) {
                MeetingThreadsFragment.this.jumpToTeamChatByDeeplink(guid);
            }

            @Override
            public boolean isMeetingChat() {
                return true;
            }

            @Override
            public List<ChatAppAction> getLinkActions(Context context, String url) {
                // Actions offered for a tapped link come from buildLinkActions.
                return MeetingThreadsFragment.this.buildLinkActions(context, url);
            }
        };
    }

    @Override
    public void onPauseHook() {
    }

    @Override
    public void onHideHint() {
        // Called when the hint hides; the result of isPmcMeeting is not used.
        MeetingChatUtils.isPmcMeeting();
    }

    @Override
    public void onSessionChanged(String sessionId) {
    }

    @Override
    public void onMessageHidden(MessageItem item) {
        // Hiding a message is handed to MeetingChatUtils.
        MeetingChatUtils.onMessageHidden(item);
    }

    /**
     * Only a MeetingChatInput can take the updated item; any other input type, or no input, is
     * skipped.
     */
    public void notifyInputFragment(MessageItem item) {
        if (chatInputFragment != null && chatInputFragment instanceof MeetingChatInput) {
            ((MeetingChatInput) chatInputFragment).updateMessage(item);
        }
    }

    @Override
    public String getLogTag() {
        // Same text as the static logTag.
        return "MeetingThreadsFragment";
    }

    @Override
    public void refreshInputState() {
    }

    @Override
    public void refreshIfAdded() {
        isAdded();
    }

    /**
     * Returns null when the messenger, its own user or the item is missing, when meeting chat is
     * disabled, or when the item's session is not a valid chat session. Otherwise it returns a
     * list, empty for message types not in any case below. messageState 4, 1 and 6 each count as
     * unsent. State 4 alone also offers resend (id 69), unless messageType is 44 or 91.
     */
    @Override
    public ArrayList<MenuItem2> buildFileMenuItemsProcessor(FragmentActivity activity, MessageItem item) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        if (item == null) {
            return null;
        }
        if (!MeetingChatUtils.isChatEnabled()) {
            return null;
        }
        if (!getMessengerInst().isChatSessionValid(item.sessionId)) {
            return null;
        }
        ArrayList<MenuItem2> menuItems = new ArrayList<>();
        boolean isMessageFromMe = item.messageState == 4;
        boolean isMessageFromPMC = item.messageState == 1;
        boolean isFromChannel = item.messageState == 6;
        if (isMessageFromMe && item.messageType != 44 && item.messageType != 91) {
            menuItems.add(new MenuItem2(activity.getString(R.string.zm_mm_lbl_resend_message), 69));
        }

        // Sent messages get the delete label with id 72 in the destructive colour. Unsent ones get
        // delete with id 75 and no colour.
        boolean deleteBtnShow = MeetingChatUtils.canDeleteMessage(item, getMessengerInst());
        boolean isQuoteDisabled = item.isQuoteDisabled();
        boolean canCopyText = MeetingChatUtils.canCopyOrQuoteMessage();
        boolean isReplySupported = MeetingChatOption.getInstance().isReplySupported(item.chatType);
        // True for E2E items or when the messenger's E2E option is 2; it changes how editing is
        // gated below.
        boolean isLastOperatorMyself = item.isE2E || zoomMessenger.e2eGetMyOption() == 2;
        boolean isMineMessage = MeetingChatUtils.canEditMessage(item);
        boolean isUnsent = isMessageFromMe || isMessageFromPMC || isFromChannel;

        // Each case group below builds its own item set from the flags above; unsent items in the
        // last two delete-capable groups stop after a single delete entry.
        switch (item.messageType) {
            case 0:
            case 1:
            case 34:
            case 35:
            case 59:
            case 60:
                // Copy needs MeetingChatUtils to allow copying and non-empty text. Quote
                // additionally needs quoting not disabled on the item, rich text enabled, no
                // anchor message and posting allowed in the current session.
                if (canCopyText && !TextUtils.isEmpty(item.messageText)) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_mm_lbl_copy_text_137127), 21));
                    if (!isQuoteDisabled
                            && MeetingMessenger.getInstance().isRichTextEnable()
                            && anchorInfo == null
                            && MeetingMessenger.getInstance().isCanPost(sessionId)) {
                        menuItems.add(new MenuItem2(activity.getString(R.string.zm_mm_lbl_quote_text_268214), 22));
                    }
                }
                if (!isUnsent) {
                    if (isReplySupported && item.isThread) {
                        menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                    }
                    if (isMineMessage) {
                        // Example: a non-E2E item with E2E option 0 makes isLastOperatorMyself
                        // false, so edit is offered whenever no anchor is set. With the flag true,
                        // the messenger must allow E2E edits and messageState must be 7, 2 or 3.
                        boolean hasOptionForEdit = isLastOperatorMyself
                            && zoomMessenger.e2eGetCanEditMessage()
                            && (item.messageState == 7
                                || item.messageState == 2
                                || item.messageState == 3);
                        if ((!isLastOperatorMyself || hasOptionForEdit) && anchorInfo == null) {
                            menuItems.add(new MenuItem2(activity.getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                        }
                    }
                    if (deleteBtnShow) {
                        menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 72,
                            getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                } else {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 75));
                }
                // Chat app shortcut entries are appended after the built-in entries, for this
                // first group of types only.
                if (MeetingChatUtils.isChatAppShortcutSupported(item) && isChatAppShortcutEnabled()) {
                    bindChatAppData(menuItems, zoomMessenger, item);
                }
                break;

            case 4:
            case 5:
            case 27:
            case 28:
            case 32:
            case 33:
                if (isUnsent) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 75));
                    break;
                }
                if (isReplySupported && item.isThread) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                }
                if (deleteBtnShow) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 72,
                        getResources().getColor(R.color.zm_v2_txt_desctructive)));
                }
                // Save image (id 27) is offered only while a default conference context exists.
                if (ConfInstMgr.getInstance().getDefaultConfContext() != null) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_mm_btn_save_image), 27));
                }
                break;

            case 2:
            case 3:
            case 10:
            case 11:
            case 45:
            case 46:
            case 56:
            case 57:
            case 76:
            case 77:
                if (isUnsent) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 75));
                    break;
                }
                if (isReplySupported && item.isThread) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                }
                if (deleteBtnShow) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 72,
                        getResources().getColor(R.color.zm_v2_txt_desctructive)));
                }
                break;

            // These two types never get a delete entry, whatever their state; only reply can
            // appear.
            case 80:
            case 81:
                if (isReplySupported && item.isThread) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_add_reply_88133), 6));
                }
                break;

            case 83:
            case 84:
                if (isUnsent) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 75));
                    break;
                }
                if (deleteBtnShow) {
                    menuItems.add(new MenuItem2(activity.getString(R.string.zm_lbl_delete), 72,
                        getResources().getColor(R.color.zm_v2_txt_desctructive)));
                }
                break;

            default:
                break;
        }
        return menuItems;
    }

    @Override
    public List<FileMenuItem> buildFileMenu(MessageItem msgItem, FragmentActivity activity, MMZoomFile file) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        // Group chats always count as online; in a one-to-one chat a found buddy with account
        // status other than 0 counts as offline, and a missing buddy counts as online.
        boolean isChatUserOnline = true;
        if (!isGroupChat) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null && buddy.getAccountStatus() != 0) {
                isChatUserOnline = false;
            }
        }
        boolean isChatBlocked = !isGroupChat && zoomMessenger.blockUserIsBlocked(sessionId);

        boolean isInputEnabled = getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled();
        // Editing from the file menu needs all four: peer online, peer not blocked, item operable
        // and session input enabled.
        boolean canEdit = isChatUserOnline && !isChatBlocked && msgItem.canOperate() && isInputEnabled;

        MessageMenu processor = new MeetingMessageMenu(sessionId, this, msgItem)
            .setGroupChat(isGroupChat)
            .setRestricted(chatEnvironment.isRestricted())
            .setPinEnabled(isPinEnabled(msgItem))
            .setBookmarkEnabled(isBookmarkEnabled(msgItem))
            .setSendEnabled(anchorInfo == null)
            .setQuotableCheck(new Function1<MessageItem, Boolean>() {
                @Override
                public Boolean invoke(MessageItem msg) {
                    return isMessageQuotableInFileMenu(MeetingThreadsFragment.this, msg);
                }
            })
            .setCanEdit(canEdit);
        if (activity instanceof ZMActivity) {
            return new MeetingMsgOpMenuManager(processor)
                .apply(new MsgMenuPolicy.InitParams(msgItem, (ZMActivity) activity, file))
                .get();
        }
        return null;
    }

    @Override
    public void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo updatedInfo) {
        // Any team-chat update simply repeats the membership check.
        checkInTeamChat();
    }

    /**
     * A null result is ignored. Instant meetings skip storing the group id and membership and
     * leave the jump button as it is. The list reloads for every non-null result. Thread data is
     * refreshed only with a context, a messenger, history visible to this user and a PMC meeting.
     */
    @Override
    public void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result) {
        if (result != null) {
            if (!isInstantMeeting()) {
                ConfInstMgr.getInstance().setTeamChatGroupId(result.getGroupId());
                ConfInstMgr.getInstance().setBelongToTeamChat(result.getIsBelongTo());
                // Visibility is decided after the group id and membership are stored, since
                // canJumpToTeamChat is consulted only once both are set.
                if (teamChatJumpButton != null) {
                    teamChatJumpButton.setVisibility(
                            MeetingChatUtils.canJumpToTeamChat() ? View.VISIBLE : View.GONE);
                }
            }
            ThreadsBodyPresenter presenter = getBodyPresenter(sessionId);
            if (presenter != null) {
                presenter.reloadAll();
            }
            Context context = getContext();
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (context != null
                    && zoomMessenger != null
                    && result.getCanSeeHistory()
                    && MeetingChatUtils.isPmcMeeting()) {
                zoomMessenger.refreshThreadDataInMeeting(result.getIsBelongTo());
            }
        }
    }

    /**
     * A null guid or missing messenger does nothing. Otherwise the sync request's boolean result
     * goes to handleDeepLink, which shows the error sticker when it is false.
     */
    @Override
    public void jumpToTeamChatByDeeplink(String guid) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (guid == null || zoomMessenger == null) {
            return;
        }

        boolean result = zoomMessenger.pmcSyncMeetChatDeepLinkReq(guid);

        handleDeepLink(guid, result);
        LogHelper.warn(getLogTag(), "jumpToTeamChatbyDeeplink, result: %b", result);
    }

    /**
     * Returns true only when deep links are not restricted, not disabled, supported and the
     * caller's result is true. Example: all three checks pass but result is false, so the error
     * sticker appears above the title and false is returned. Any failed check does the same.
     */
    public boolean handleDeepLink(String guid, boolean result) {
        if (!MeetingChatUtils.isDeepLinkRestricted()
                && !MeetingChatUtils.isDeepLinkDisabled()
                && MeetingChatUtils.isDeepLinkSupported()
                && result) {
            return true;
        }
        showStickerAt(titleView, null, getResources().getString(R.string.zm_deeplink_error_no_message_314719), Boolean.FALSE, true);
        return false;
    }

    /**
     * Quoting is refused with a toast when copy/quote is not allowed or the message or its thread
     * is gone (see isThreadMessageGone). Only then does the base quoting run.
     */
    @Override
    public void updateMessageText(MessageItem item) {
        if (!MeetingChatUtils.canCopyOrQuoteMessage()
            || isThreadMessageGone(item)) {
            ToastUtils.show(R.string.zm_meeting_chat_fail_to_quote_msg_521621, 0);
            return;
        }
        LogHelper.debug(logTag, "quoteMessage: " + MeetingChatUtils.canCopyOrQuoteMessage(), new Object[0]);
        super.updateMessageText(item);
    }

    /**
     * Does nothing unless MeetingChatUtils allows the edit, the item has a message guid, an input
     * fragment and presenter exist, and, for E2E items, the input reports E2E ready. An item
     * already being edited with a different guid is cleared and redrawn first, so only one item
     * shows the editing state.
     */
    @Override
    public void editMessage(MessageItem item) {
        if (!MeetingChatUtils.canEditMessage(item)) {
            return;
        }
        ThreadsBodyPresenter presenter = getBodyPresenter(item.sessionId);
        if (StringUtils.isEmptyOrNull(item.messageGuid)) {
            return;
        }
        MMChatInputFragment fragment = chatInputFragment;
        if (fragment != null && presenter != null && (!item.isE2E || fragment.checkE2EReady(true))) {
            if (editingMessage != null && !StringUtils.isSameString(editingMessage.messageGuid, item.messageGuid)) {
                MessageItem previous = editingMessage;
                previous.isEditing = false;
                presenter.refreshItem(previous);
            }
            // Editing starts in the input before the item is marked, and both guid and E2E flag
            // are passed so the input can load the right message.
            chatInputFragment.startEditMessage(item.messageGuid, item.isE2E);
            editingMessage = item;
            item.isEditing = true;
            presenter.refreshItem(item);
            String messageId = item.messageId;
            if (!TextUtils.isEmpty(messageId)) {
                // The scroll to the edited message is posted on threadsContentView to run 300 ms
                // later instead of at once; it is skipped when the item has no message id.
                threadsContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.scrollToMessage(messageId);
                    }
                }, 300L);
            }
        }
    }

    @Override
    public boolean handleInternalLink(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        // Try each internal navigate action type in turn; 0 means none matched
        int action = 7;
        // Candidate types are tried in the order 7, 4, 8, 10, so the first match wins; a URL
        // matching both 4 and 8 is handled as 4.
        if (!CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(7, url)) {
            action = 4;
            if (!CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(4, url)) {
                action = 8;
                if (!CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(8, url)) {
                    action = 10;
                    if (!CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(10, url)) {
                        action = 0;
                    }
                }
            }
        }
        if (action != 0) {
            return getMessengerInst().handleInternalNavigateUrl(action, url);
        }
        // A URL matching no navigate type is checked as a join-meeting link. When it is one, true
        // is returned even if no IMainService is registered to join; any other URL returns false.
        WebServiceProvider jni = CommonConfigManager.getInstance().getService();
        if (jni.isValidJoinMeetingLink(url)) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.joinByURL(getContext(), url);
            }
            return true;
        }
        return false;
    }

    @Override
    public void initInputFragment(String sessionId, boolean force) {
        LogHelper.info(getLogTag(), "initInputFragment ");
        // Without force, the anchor message is read from the arguments once. An anchored view, a
        // fragment whose state is already saved, or a session with input disabled gets no input.
        // Passing force skips all three checks but still needs a fragment manager.
        if (!force) {
            if (anchorInfo == null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    anchorInfo = (MMContentMessageAnchorInfo) arguments.getSerializable("anchorMsg");
                }
            }
            if (anchorInfo != null) {
                LogHelper.info(getLogTag(), "initInputFragment mAnchorMessageItem");
                return;
            }
            if (isStateSaved()) {
                return;
            }
            LogHelper.info(getLogTag(), "initInputFragment save");
            if (!getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled()) {
                return;
            }
        }
        // Type 2 selects which fragment manager hosts the input; no manager means no input is
        // built.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            LogHelper.info(getLogTag(), "initInputFragment failed");
            return;
        }
        Bundle arguments = getArguments();
        chatInputFragment = MeetingNavigator.createChatInputFragment(
                arguments != null ? arguments.getBoolean("show_from_multi_task", false) : false);
        LogHelper.info(getLogTag(), "initInputFragment here mChatInputFragment=" + chatInputFragment);
        if (chatInputFragment != null) {
            chatInputFragment.setHost(this);
            chatInputFragment.setOnChatInputListener(new ChatInputListener() {
                @Override
                public View getActionsPanel() {
                    return getInputPanelView(MeetingThreadsFragment.this);
                }

                @Override
                public void onInputStateChanged(int state) {}

                @Override
                public void onInputHeightChanged(int height) {
                    // When the input's height changes, the list position is adjusted by that
                    // height.
                    scrollToItem(MeetingThreadsFragment.this, height);
                }

                @Override
                public void onMessageSent(String sessionId, String messageId) {
                    // A sent message is read back from its session and inserted into the list.
                    showSentMessage(sessionId, messageId);
                }
            });
            chatInputFragment.setInputContext(inputContext);
        }
        ConfChatAttendeeItem attendeeItem = arguments != null
                ? (ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM") : null;
        Bundle bundle = new Bundle();
        // Must be set before putInputArguments, which copies this field into the input's bundle.
        chatSendEnabled = getArguments() == null || getArguments().getBoolean("chat_send_enable", true);
        putInputArguments(bundle, attendeeItem, sessionId);
        if (chatInputFragment != null) {
            chatInputFragment.setArguments(bundle);
            // Arguments are set on the input before the add is dispatched, so the input has them
            // when it is attached.
            new FragmentActionDispatcher(fragmentManager).dispatch(ops -> attachInputPanel(this, ops));
        }
    }

    @Override
    public void buildMessageHandlerChain() {
        // The base chain is built first; the meeting menu handler is added only when a chain
        // exists.
        super.buildMessageHandlerChain();
        if (messageHandlerChain != null) {
            messageHandlerChain.addHandler(new MeetingMenuHandler(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Input state is restored only for an input that is already added.
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.restoreInputState();
        }
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the conference handler is removed, the recycler view released
        // and any showing sticker popup dismissed, so none of them outlive the view.
        super.onDestroyView();
        unregisterConfHandler();
        if (threadsRecyclerView != null) {
            threadsRecyclerView.release();
        }
        if (stickerPopup != null && stickerPopup.isShowing()) {
            stickerPopup.dismiss();
        }
    }

    @Override
    public void onKeyboardOpen() {
        super.onKeyboardOpen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared team-chat membership and group id are reset before each new view, so they
        // read as not belonging with no group until a check-in result stores new values.
        ConfInstMgr.getInstance().setBelongToTeamChat(false);
        ConfInstMgr.getInstance().setTeamChatGroupId((String) null);
        registerConfHandler();
    }

    @Override
    public void applyConfiguration(Configuration newConfig) {
    }

    @Override
    public void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo info) {
    }

    @Override
    public void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result) {
    }

    @Override
    public void onPreviewGroupInfo(String groupId, String reqId, IMProtos.PrevewGroupInfo info) {
    }

    @Override
    public ZoomChatSession getChatSession(ZoomMessenger zoomMessenger) {
        // Meeting chat supplies no session object here; callers receive null.
        return null;
    }

    @Override
    public ZoomChatSession getThreadChatSession(ZoomMessenger zoomMessenger) {
        return null;
    }

    @Override
    public void openThread(MessageItem item, ThreadOpenParams reply) {
        // The interceptor from MeetingChatUtils gets the first look; after that, null or
        // non-thread items and a session without a thread helper are ignored.
        if (MeetingChatUtils.interceptThreadOpen(getContext(), item)) {
            return;
        }
        if (item == null || !item.isThread) {
            return;
        }
        ThreadMessageHelper messageHelper = getThreadMessageHelper(item.sessionId);
        if (messageHelper == null) {
            return;
        }
        ThreadUnreadInfo unreadInfo = new ThreadUnreadInfo();
        // Unread details collected for the thread: at-all, at-any, marked-unread and at-me message
        // ids, plus the deep-link message and the reply defaults.
        unreadInfo.mAtAllMsgIds = messageHelper.getAtMessages(item.messageId, false);
        unreadInfo.mAtMsgIds = messageHelper.getAtAnyMessages(item.messageId);
        unreadInfo.mMarkUnreadMsgs = messageHelper.getMarkUnreadMessages(item.messageId);
        unreadInfo.mAtMeMsgIds = messageHelper.getAtMessages(item.messageId, true);
        unreadInfo.deepLinkMessageId = item.deepLinkMessageId;
        unreadInfo.defaultReply = reply.defaultReply;
        unreadInfo.chatAppInfo = reply.chatAppInfo;
        // Read time and unread count are filled only when a statistic exists for the item's
        // server-side time.
        ThreadMessageHelper.ReadStatistic statistic = messageHelper.getReadStatistic(item.serverSideTime);
        if (statistic != null) {
            unreadInfo.readTime = statistic.readTime;
            unreadInfo.unreadCount = statistic.getUnreadCount();
        }
        if (chatInputFragment != null) {
            chatInputFragment.hideKeyboard();
        }
        Intent data = new Intent();
        // Only group chats open the thread, using the fragment's sessionId and passing 0L and 121
        // as given; in a one-to-one chat the keyboard still hides but nothing opens.
        if (isGroupChat) {
            MeetingNavigator.openChatSessionWithIndex(this, sessionId, item.messageId, 0L, data, unreadInfo, 121);
        }
    }

    @Override
    public void onMessageItemLongClick(View view, MessageItem item) {
        if (item == null) {
            return;
        }
        // A null item shows no menu.
        showMessageContextMenu(view, item);
    }

    /** Lists a message the input sent (as the engine stored it in the session) in the session's list. */
    private void showSentMessage(String sessionId, String messageId) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        ThreadsBodyPresenter presenter = getBodyPresenter(sessionId);
        if (message != null && presenter != null) {
            presenter.insertMessage(message);
        }
    }

    public void putInputArguments(Bundle bundle, ConfChatAttendeeItem contact, String sessionId) {
        // Keys written: "EXTRA_CHAT_ITEM" (only for a non-null contact), "chat_send_enable",
        // "sessionId" and "isAnnounceMent".
        if (contact != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", contact);
        }
        bundle.putBoolean("chat_send_enable", chatSendEnabled);
        bundle.putString("sessionId", sessionId);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(sessionId));
    }

    /**
     * Ignored without a message or segment, before web sign-on, without a messenger, during a
     * stream conflict or without a thread data provider. The body sent is the raw body for
     * formatted messages with one, else the plain-text form of the message text, else empty.
     */
    @Override
    public void onClickReactionLabel(View quickReactionLayout, MessageItem msg, MessageSegment emoj, boolean needAdd) {
        if (msg == null) {
            return;
        }
        if (!getMessengerInst().isWebSignedOn()) {
            LogHelper.warn(getLogTag(), "onClickReactionLabel before web sign on, ignore");
            return;
        }
        if (emoj == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.isStreamConflict()) {
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }
        String body = "";
        if (!TextUtils.isEmpty(msg.rawBody) && ChatMessageUtils.isFormattedMessage(msg)) {
            body = msg.rawBody;
        } else {
            CharSequence cs = msg.messageText;
            if (cs != null) {
                body = ChatMessageUtils.toPlainText(cs);
            }
        }
        String emojiKey = "";
        // A segment without a file id gets its key from the provider's lookup of its emoji; one
        // with a file id uses its own emoji key.
        if (StringUtils.isEmptyOrNull(emoj.getFileId())) {
            emojiKey = threadDataProvider.getEmojiStrKey(emoj.getEmoji());
        } else {
            emojiKey = emoj.getEmojiKey();
        }
        String optionKey = "";
        int messageInfoType = msg.messageType;
        // needAdd picks add or remove; each path builds option data from the body, key and message
        // type, then reports a different tracking event.
        if (needAdd) {
            optionKey = ChatMessageUtils.buildEmojiOptions(true, body, emojiKey, messageInfoType);
            optionKey = threadDataProvider.addEmojiForMessage(msg.sessionId, msg.messageGuid, emojiKey, optionKey, emoj.getFileId());
            ActionTracker.trackEvent(239, 67);
        } else {
            optionKey = ChatMessageUtils.buildEmojiOptions(false, body, emojiKey, messageInfoType);
            optionKey = threadDataProvider.removeEmojiForMessage(msg.sessionId, msg.messageGuid, emojiKey, optionKey, emoj.getFileId());
            ActionTracker.trackEvent(364, 67);
        }
        if (StringUtils.isEmptyOrNull(optionKey)) {
            return;
        }
    }

    @Override
    public void onEmojiSelected(View anchorView, int position, MessageItem item, String emoji, CharSequence provider) {
        // With an input fragment present, the input must allow reacting to the item; with no
        // input, the check is skipped.
        if (!(chatInputFragment == null || chatInputFragment.canReact(item))) {
            return;
        }

        if (provider == null) {
            return;
        }
        // Taps from the same provider are debounced over one second: a second tap 400 ms after the
        // first is dropped, one 1,200 ms after goes through. Only accepted taps record a new time.
        Long lastTime = sequenceTimestamps.get(provider);
        if (lastTime != null && System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        sequenceTimestamps.put(provider, System.currentTimeMillis());

        // Reaction toggles: an emoji the user already used on the item is removed, otherwise
        // added.
        boolean isExist = hasReacted(item, provider, emoji);
        boolean needAdd = !isExist;
        if (item == null || !item.isReactionBlocked()) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null || zoomMessenger.isStreamConflict()) {
                return;
            }
            ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
            if (threadDataProvider == null) {
                return;
            }
            String body = "";
            if (!TextUtils.isEmpty(item.rawBody) && ChatMessageUtils.isFormattedMessage(item)) {
                body = item.rawBody;
            } else {
                CharSequence cs = item.messageText;
                if (cs != null) {
                    body = ChatMessageUtils.toPlainText(cs);
                }
            }
            // Here the key always comes from the provider text, and the emoji string is passed as
            // the last argument of the add and remove calls.
            String emojiKey = threadDataProvider.getEmojiStrKey(provider.toString());
            String optionKey = "";
            int messageInfoType = item.messageType;
            if (!isExist) {
                optionKey = ChatMessageUtils.buildEmojiOptions(true, body, emojiKey, messageInfoType);
                optionKey = threadDataProvider.addEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, optionKey, emoji);
                ActionTracker.trackEvent(239, 67);
            } else {
                optionKey = ChatMessageUtils.buildEmojiOptions(false, body, emojiKey, messageInfoType);
                optionKey = threadDataProvider.removeEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, optionKey, emoji);
                ActionTracker.trackEvent(364, 67);
            }
            // Only a non-empty result from the provider redraws the item and runs
            // onReactionApplied; an empty result changes nothing on screen.
            if (!StringUtils.isEmptyOrNull(optionKey)) {
                ThreadsBodyPresenter presenter = getBodyPresenter(item.sessionId);
                if (presenter != null) {
                    presenter.updateMessage(item, false);
                }
                onReactionApplied(anchorView, position, needAdd);
            }
        } else {
            // A reaction-blocked item shows a tip instead of changing reactions.
            showReactionUnavailableTip();
        }
    }

    /**
     * Call and copy are always offered, with send-message between them unless the URL is a
     * call-only number; for example, a call-only number yields call and copy only.
     */
    public ArrayList<ChatAppAction> buildLinkActions(Context context, String url) {
        ArrayList<ChatAppAction> actions = new ArrayList<>();
        actions.add(new ChatAppAction(context.getString(R.string.zm_btn_call), 1));
        if (!MsgAppHelper.isCallOnlyNumber(url)) {
            actions.add(new ChatAppAction(context.getString(R.string.zm_sip_send_message_117773), 3));
        }
        actions.add(new ChatAppAction(context.getString(R.string.zm_btn_copy), 2));
        return actions;
    }

    @Override
    public void handleGroupAction(int action, GroupAction groupAction, String sessionId) {
        // Acts only in a group chat whose session id is set and whose group matches the action's
        // group id.
        if (isGroupChat
            && this.sessionId != null
            && isCurrentGroup(groupAction.getGroupId())) {
            ThreadsBodyPresenter presenter = getBodyPresenter(groupAction.getGroupId());
            if (presenter != null) {
                if (isResumed()) {
                    // The result of refreshIfAdded is not used; it is called only while the
                    // fragment is resumed.
                    refreshIfAdded();
                }
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomChatSession session = zoomMessenger.getSessionById(groupAction.getGroupId());
                    if (session != null) {
                        // The parameter named sessionId is used here as a message id within the
                        // group's session; system messages are not passed to the presenter.
                        ZoomMessage message = session.getMessageById(sessionId);
                        if (message != null && !ChatMessageUtils.isSystemMessageType(message.getMessageType())) {
                            presenter.onGroupAction(action, message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one menu entry per chat app shortcut across all apps, skipping shortcuts disabled for
     * the current CMC or ACE environment. Nothing is added when the messenger has no shortcuts or
     * the item disables shortcuts.
     */
    private void bindChatAppData(List<MenuItem2> menuItems, ZoomMessenger zoomMessenger, MessageItem item) {
        LogHelper.debug(logTag, HashUtils.appendList(menuItems, new StringBuilder("CHATAPP bindChatappData begin: ")), new Object[0]);
        boolean isCMC = chatEnvironment.isCmc();
        ZMsgProtos.ChatAppsMessageShortcuts allShortcuts = zoomMessenger.getChatAppMessageShortcuts();
        if (allShortcuts != null && !item.isShortcutDisabled) {
            for (ZMsgProtos.OneChatAppShortcuts oneChatAppShortcuts : allShortcuts.getMessageShortcutsList()) {
                for (ZMsgProtos.OneChatAppShortcut oneChatAppShortcut : oneChatAppShortcuts.getShortcutsList()) {
                    if (isCMC && oneChatAppShortcut.getIsDisableInCMC()) {
                        // CMC环境下，有的App是不显示的
                        continue;
                    }
                    if (chatEnvironment.isAce() && oneChatAppShortcut.getIsDisableInACE()) {
                        // ACE环境下，有的App是不显示的
                        continue;
                    }
                    ChatAppInfo chatAppInfo = new ChatAppInfo();
                    chatAppInfo.setRobotJid(oneChatAppShortcuts.getRobotJid());
                    chatAppInfo.setAppId(oneChatAppShortcut.getZoomappId());
                    chatAppInfo.setTargetUrl(oneChatAppShortcut.getLink());
                    chatAppInfo.setGroup(isGroupChat);
                    chatAppInfo.setSessionId(sessionId);
                    chatAppInfo.setMessageId(item.messageId);
                    chatAppInfo.setThreadId(item.threadId);
                    // Open source 1 is set for every shortcut built from this menu.
                    chatAppInfo.setOpenSrc(1);

                    chatAppInfo.setActionId(oneChatAppShortcut.getActionId());
                    chatAppInfo.setTitle(oneChatAppShortcut.getTitle());
                    chatAppInfo.setTitleAlias(oneChatAppShortcut.getDialogTitleAlias());
                    chatAppInfo.setIconLabel(oneChatAppShortcut.getIconLabel());
                    chatAppInfo.setDialogIconPath(oneChatAppShortcut.getDialogIconLocalPath());
                    chatAppInfo.setDialogIconDarkPath(oneChatAppShortcut.getDialogDarkIconLocalPath());
                    chatAppInfo.setLabel(oneChatAppShortcut.getLabel());

                    chatAppInfo.setAction(oneChatAppShortcut.getAction());
                    chatAppInfo.setHideApp(oneChatAppShortcut.getIsHideApp());
                    chatAppInfo.setHideTitle(oneChatAppShortcut.getIsHideTitle());
                    // The input's current text is captured when the menu is built, not when the
                    // shortcut is tapped.
                    chatAppInfo.setInputText(chatInputFragment != null ? chatInputFragment.getInputText() : null);
                    chatAppInfo.setAllowedDomains(oneChatAppShortcut.getAllowedDomains());
                    // The boolean travels as the string "true" or "false".
                    chatAppInfo.setIsInternalAppWithZapLaunch(oneChatAppShortcut.getIsInternalAppWithZapLaunch() ? "true" : "false");
                    chatAppInfo.setWebViewPositionType(oneChatAppShortcut.getWebViewPositionType());
                    chatAppInfo.setWebViewTitleIconType(oneChatAppShortcut.getWebViewTitleIconType());
                    chatAppInfo.setNotCloseOnClickModal(oneChatAppShortcut.getIsNotCloseOnClickModal());
                    chatAppInfo.setAppFeature(oneChatAppShortcut.getAppFeatures());
                    chatAppInfo.setFixedApp(oneChatAppShortcut.getIsWebviewAboveInputbox());
                    String iconPath = oneChatAppShortcut.getIconLocalPath();
                    if (StringUtils.isEmptyOrNull(iconPath)) {
                        // chatapp bot 本地图片缓存地址为空的时候，取机器人头像的地址
                        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(oneChatAppShortcuts.getRobotJid());
                        if (buddy != null) {
                            iconPath = buddy.getLocalPicturePath();
                        }
                    }
                    chatAppInfo.setIconPath(iconPath);
                    // Each entry uses action id 81 and shows its icon, the shortcut's label and
                    // the ChatAppInfo built above.
                    MenuItem2 menuItem = new MenuItem2(oneChatAppShortcut.getLabel(), 81, iconPath, chatAppInfo);
                    menuItem.setShowIcon(true);
                    menuItems.add(menuItem);
                    LogHelper.debug(logTag, "CHATAPP bindChatappData addItem: " + menuItem.toString(), new Object[0]);
                }
            }
        }
    }

    @Override
    public boolean bindReplyView(MessageItem item, MessageSegment replyMessage) {
        // Returns whatever the navigator reports for showing the reaction emoji detail.
        return MeetingNavigator.showReactionEmojiDetail(this, item, replyMessage);
    }

    /**
     * Does nothing when the fragment is not added, there is no sticker popup or no target. A
     * target already measured with height above 0 shows the text sticker above it at once.
     * Otherwise a one-shot layout listener shows it after the next layout and removes itself; the
     * popup is read from the fragment when the layout happens, so it can be gone by then.
     */
    public void showStickerAt(View targetView,
                              CharSequence title, CharSequence content, Boolean showClose,
                              boolean isAccessibilityEnabled) {

        if (!isAdded() || stickerPopup == null || targetView == null) {
            return;
        }
        if (targetView.getMeasuredHeight() > 0) {
            stickerPopup.showTextAt(targetView, title, content, null, PMCStickerView.StickerDirection.UP, showClose, isAccessibilityEnabled);
            return;
        }
        targetView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (getStickerViewForLayout(MeetingThreadsFragment.this) != null) {
                            getStickerView(MeetingThreadsFragment.this).showTextAt(targetView, title, content, null, PMCStickerView.StickerDirection.UP, showClose, isAccessibilityEnabled);
                        }
                        targetView.removeOnLayoutChangeListener(this);
                    }
                });
    }

    /**
     * Same flow as the text overload, but title and content come from string resource ids.
     */
    public void showStickerAt(View targetView,
                              int titleResId, int contentResId, Boolean showClose,
                              boolean isAccessibilityEnabled) {

        if (!isAdded() || stickerPopup == null || targetView == null) {
            return;
        }
        if (targetView.getMeasuredHeight() > 0) {
            stickerPopup.showAt(targetView, titleResId, contentResId, null, PMCStickerView.StickerDirection.UP, showClose, isAccessibilityEnabled);
            return;
        }
        targetView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (getStickerViewForHook(MeetingThreadsFragment.this) != null) {
                            getStickerViewForMenu(MeetingThreadsFragment.this).showAt(targetView, titleResId, contentResId, null, PMCStickerView.StickerDirection.UP, showClose, isAccessibilityEnabled);
                        }
                        targetView.removeOnLayoutChangeListener(this);
                    }
                });

    }

    /**
     * Holds the fragment weakly so pending conference callbacks do not keep it alive. Each
     * callback returns false when the reference is gone or the fragment is not added, and
     * otherwise hands the command to the matching handle* method.
     */
    private static class ConfUiHandler extends WeakTargetHandler<MeetingThreadsFragment> {
        public ConfUiHandler(MeetingThreadsFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiCommand<T> cmd) {
            LogHelper.debug(logTag, "handleUICommand cmd=%s", new Object[]{cmd.toString()});
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment frg = this.mRef.get();
            if (frg == null || !frg.isAdded()) {
                return false;
            }
            ZmConfUICmdType type = cmd.getArgs().getType();
            T data = cmd.getData();
            // Only status-changed commands carrying AudioEventData reach the fragment; any other
            // command type or payload returns false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED
                    && data instanceof AudioEventData) {
                return frg.handleConfStatusChanged((AudioEventData) data);
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int uiCmd, int statusCode, long res1, int res2) {
            LogHelper.debug(logTag, "onUserStatusChanged", new Object[0]);
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment frg = mRef.get();
            if (frg == null || !frg.isAdded()) {
                return false;
            }
            return frg.handleUserStatusChanged(uiCmd, statusCode, res1, res2);
        }

        @Override
        public boolean onUsersStatusChanged(int uiCmd, boolean res0, int statusCode, List<Long> res2) {
            LogHelper.debug(logTag, "onUsersStatusChanged", new Object[0]);
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment frg = this.mRef.get();
            if (frg == null || !frg.isAdded()) {
                return false;
            }
            return frg.handleUsersStatusChanged(uiCmd, res0, statusCode, res2);
        }

        @Override
        public boolean onUserEvents(int uiCmd, boolean res0, int statusCode, List<UserEventData> res2) {
            if (this.mRef == null) {
                return false;
            }
            MeetingThreadsFragment frg = this.mRef.get();
            if (frg == null || !frg.isAdded()) {
                return false;
            }
            return frg.handleUserEvents(uiCmd, res0, statusCode, res2);
        }
    }

    /**
     * Static accessors for the sticker popup from within anonymous listeners; all four return the
     * same field.
     */
    public static StickerPopupHelper getStickerView(MeetingThreadsFragment fragment) {
        return fragment.stickerPopup;
    }

    public static StickerPopupHelper getStickerViewForLayout(MeetingThreadsFragment fragment) {
        return fragment.stickerPopup;
    }

    public static StickerPopupHelper getStickerViewForHook(MeetingThreadsFragment fragment) {
        return fragment.stickerPopup;
    }

    public static StickerPopupHelper getStickerViewForMenu(MeetingThreadsFragment fragment) {
        return fragment.stickerPopup;
    }

    /**
     * The value passed through is the input's new height from onInputHeightChanged.
     */
    public static void scrollToItem(MeetingThreadsFragment fragment, int position) {
        fragment.adjustListPosition(position);
    }

    /**
     * Quotable check used by the message menu; the file-menu variant below applies the same
     * isQuotable rule.
     */
    public static boolean isMessageQuotable(MeetingThreadsFragment fragment, MessageItem messageItem) {
        return fragment.isQuotable(messageItem);
    }

    public static boolean isMessageQuotableInFileMenu(MeetingThreadsFragment fragment, MessageItem messageItem) {
        return fragment.isQuotable(messageItem);
    }

    /**
     * Supplied to the input as its actions panel through getActionsPanel.
     */
    public static View getInputPanelView(MeetingThreadsFragment fragment) {
        return fragment.actionsSpacePanel;
    }
}
