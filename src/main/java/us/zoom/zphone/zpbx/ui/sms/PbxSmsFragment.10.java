package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.EventSubscribe;
import unnamed.StringHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.ZmEventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.SimpleDialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.eventbus.EventMessage;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.utils.pbx.PbxViewHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

public class PbxSmsFragment extends ZMDialogFragment implements SmsFragmentCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.PbxSmsUiCallback, SmsScheduledMessageBannerView.ActionListener, PbxSmsEventListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener, TabletFragmentCallback {
    private ZMAlertView bannerAlertView;
    private ZMAlertView dlcAlertView;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private PbxSmsRecyleView messageListView2;
    private PBXDirectorySearchListView directorySearchView;
    private ZMKeyboardDetector keyboardDetector;
    private boolean dlcBannerHidden;
    private ZMPrismButton prismButton;
    private String draftText;
    private View contentView;
    private SmsLaunchSessionParam draftMessage;
    private String searchText;
    private String messageId;
    private SelectableSmsItem actionSheet;
    private EditText searchEditText;
    private boolean isFirstLoad;
    private String pendingMessageText;
    private boolean isInScheduleTab;
    private View inputDivider;
    private View emptyView;
    private ProgressBar progressBar;
    /**
     * Page index checked by showBanner. On pages 2 and 3 the banner stays hidden.
     */
    private int currentPage = 0;
    private Handler handler = new Handler();

    /**
     * Every session data change is routed to applySearchText with the changed session id, which
     * may differ from this fragment's session.
     */
    private IPBXMessageDataStorageSinkUI.SimpleDataStorageListener messageStorageSink = new IPBXMessageDataStorageSinkUI.SimpleDataStorageListener() {
        @Override
        public void onSessionDataChanged(String otherSessionId) {
            PbxSmsFragment.applySearchText(PbxSmsFragment.this, otherSessionId);
        }
    };

    /**
     * Scheduled-message changes carry no session and are all routed to onScheduleChanged.
     */
    private IPBXScheduleMessageDataStorageSinkUI.SimpleScheduleListener scheduleStorageListener = new IPBXScheduleMessageDataStorageSinkUI.SimpleScheduleListener() {
        @Override
        public void onScheduledMessagesChanged() {
            PbxSmsFragment.onScheduleChanged(PbxSmsFragment.this);
        }
    };

    @Override
    public void refreshWithArguments(Bundle bundle) {
        if (!isAdded()) {
            return;
        }
        resetState();
        setArguments(bundle);
        parseLaunchParams();
        scheduleRefresh(false);
        resetEngagedState();
        refreshSessionDraft(false);
        clearUnreadState();
        // The edit text is reset for the session only when there is no saved draft and the launch
        // param carries neither text nor images.
        if (StringUtils.isEmptyOrNull(this.draftText)) {
            SmsLaunchSessionParam smsLaunchSessionParam = this.draftMessage;
            if (smsLaunchSessionParam == null || (StringUtils.isEmptyOrNull(smsLaunchSessionParam.getInputMessageText()) && CollectionUtils.isListEmpty(this.draftMessage.getInputImages()))) {
                ZmPhoneChatInputFragmentBase inputFragment = this.chatInputFragment;
                CommandEditText commandEditText = inputFragment != null ? inputFragment.getCommandEditText() : null;
                if (commandEditText != null) {
                    PbxViewHelper.setupCommandEditText(commandEditText, this.sessionId, null);
                }
            }
        }
        // The launch text and images are cleared once this refresh is done, so they do not stay on
        // the held param object.
        SmsLaunchSessionParam smsLaunchSessionParam2 = this.draftMessage;
        if (smsLaunchSessionParam2 != null) {
            smsLaunchSessionParam2.setInputMessageText(null);
            this.draftMessage.setInputImagePathList(null);
        }
    }

    private void refreshFileLists(int i, String str, List<String> list, List<String> list2, List<String> list3) {
        // File-list updates for any other session are dropped.
        if (!TextUtils.equals(str, this.sessionId)) {
            return;
        }
        this.messageListView2.onSyncedNewMessages(i, str, list, list2, list3);
    }

    private void updateFileProgress(PhoneProtos.WebFileIndex webFileIndex, int i) {
        // A null index or an index from another session is ignored, as is a missing list view.
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), this.sessionId)) {
            PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
            if (pbxSmsRecyleView != null) {
                pbxSmsRecyleView.onFileUploaded(webFileIndex, i);
            }
        }
    }

    private void updateFileIndex(PhoneProtos.WebFileIndex webFileIndex) {
        // The timeout is applied only to this session's list.
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getSessionId(), this.sessionId)) {
            PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
            if (pbxSmsRecyleView != null) {
                pbxSmsRecyleView.onFileTransferTimeout(webFileIndex);
            }
        }
    }

    public void updateMessageStatus(String str, boolean z, boolean z2) {
        PbxSmsRecyleView pbxSmsRecyleView = this.messageListView2;
        if (pbxSmsRecyleView != null) {
            pbxSmsRecyleView.loadMessageById(str, z, z2);
        }
    }

    /**
     * Only a list for this exact session, with a non-empty id and at least one message, is
     * applied; anything else is dropped without touching the view.
     */
    private void appendMessages(int i, String str, String str2, PhoneProtos.PBXMessageList pBXMessageList) {
        if (!StringUtils.isSameNonEmptyString(this.sessionId, str2) || pBXMessageList == null || pBXMessageList.getMessagesCount() == 0) {
            return;
        }
        this.messageListView2.applyMessageList(pBXMessageList, true);
    }

    private void updateInputState(boolean z, boolean z2, boolean z3) {
        if (this.chatInputFragment != null) {
            // The divider is hidden (8 is GONE) only when both of the first two flags are true.
            // Nothing changes while there is no input fragment.
            this.inputDivider.setVisibility((z && z2) ? 8 : 0);
            this.chatInputFragment.setInputEnabled(z, z2, z3);
        }
    }

    /**
     * Returns true only when it actually closed an open keyboard, so a caller can treat the event
     * as used.
     */
    private boolean hideKeyboardIfShown(View view) {
        ZMKeyboardDetector zMKeyboardDetector = this.keyboardDetector;
        if (zMKeyboardDetector == null || !zMKeyboardDetector.isKeyboardOpen()) {
            return false;
        }
        SoftInputUtils.hideSoftInput(getActivity(), view);
        return true;
    }

    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }

    // Opens the file at once when allowed, otherwise asks before downloading it.
    private void onFileItemClicked(final MessageGroup messageGroup, final int position) {
        if (!isAdded() || messageGroup.getFileEntries().isEmpty()) {
            return;
        }
        MessageEntry messageEntry = (MessageEntry) messageGroup.getFileEntries().get(position);
        if (messageEntry == null) {
            return;
        }
        // Outgoing files and files already downloaded or in progress skip the hidden-file check
        // and the file-type policy entirely.
        if (messageGroup.isOutgoing() || messageEntry.isDownloaded() || messageEntry.isDownloading()) {
            downloadFile(messageGroup, position);
            return;
        }
        if (isFileBlocked(messageEntry)) {
            return;
        }
        // The policy lookup needs a jid. It is empty when there is no sender contact, and it falls
        // back to a lookup by phone number when the contact has no jid.
        PhoneProtos.PBXMessageContact contact = messageGroup.getFromContact();
        String jid;
        if (contact != null) {
            jid = contact.getJid();
            if (StringUtils.isEmptyOrNull(jid)) {
                String phoneNumber = contact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                    jid = StringUtils.safeString(ZMPhoneSearchHelper.getInstance().getJidByPhoneNumber(phoneNumber));
                }
            }
        } else {
            jid = "";
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // With no main service the result is 0, so the file is treated as not downloadable. 0
        // shows the unsupported-format dialog, 2 asks before downloading, and any other value
        // downloads at once.
        int fileTypeAllowDownloadInPBX = mainService != null ? mainService.isFileTypeAllowDownloadInPBX(messageEntry.getFileName(), jid) : 0;
        if (fileTypeAllowDownloadInPBX == 0) {
            // The file-type policy refuses this file, so only an explanation is shown.
            SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901, R.string.zm_msg_file_format_not_support_downloading_title_151901).show(getFragmentManager(), SimpleMessageDialog.class.getName());
            return;
        }
        if (fileTypeAllowDownloadInPBX != 2) {
            downloadFile(messageGroup, position);
            return;
        }
        Activity activity = (ZMActivity) getActivity();
        // The prompt is skipped while the activity is missing or finishing, and the file is then
        // neither opened nor downloaded.
        if (activity != null && !activity.isFinishing()) {
            Object[] formatArgs = new Object[2];
            String fileSize = ZmMimeTypeUtils.formatFileSize(messageEntry.getFileSize(), 36);
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            int messageRes = R.string.zm_alert_download_file_message_174389;
            formatArgs[0] = messageGroup.getDisplayName();
            formatArgs[1] = fileSize;
            builder.setMessage(getString(messageRes, formatArgs)).setTitle(R.string.zm_alert_download_file_title_174389).setPositiveButton(R.string.zm_btn_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the Download button starts the download. Cancel just closes the dialog.
                    PbxSmsFragment.onDownloadConfirmed(PbxSmsFragment.this, messageGroup, position);
                }
            }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).create().show();
        }
    }

    private void dispatchMessageAction(ContextMenuItem contextMenuItem, MessageGroup messageGroup) {
        // Action codes: 1 deletes, 2 copies text, 3 opens options, 4 opens the attachment, 5 shows
        // status. Other codes are ignored. Only delete is tracked.
        int action = contextMenuItem.getAction();
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            return;
                        }
                        showMessageStatus(messageGroup, contextMenuItem.extraValue);
                        // extraValue comes from the chosen item and is -1 unless it was set when
                        // the item was built.
                        return;
                    }
                    openAttachment(messageGroup, contextMenuItem.extraValue);
                    return;
                }
                showMessageOptions(messageGroup, contextMenuItem.extraValue);
                return;
            }
            copyMessageText(messageGroup);
            return;
        }
        deleteMessage(messageGroup);
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 55, 40, 235, 615, 208);
    }

    @EventSubscribe
    public void onMessagesDeletedEvent(EventMessage eventMessage) {
        String name = eventMessage.getName();
        List<String> items = eventMessage.getItems();
        // Events without a session name or with no deleted ids are ignored.
        if (StringUtils.isEmptyOrNull(name) || items.size() == 0) {
            return;
        }
        showDeletedMessages(name, items);
    }

    // Joins the values with commas.
    private String joinIds(int... iArr) {
        // Null or no values give "". Otherwise the trailing comma is removed, e.g. (3, 7) gives
        // "3,7".
        if (iArr == null || iArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            sb.append(iArr[i]);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private boolean isFileBlocked(MessageEntry messageEntry) {
        LogHelper.info("PbxSmsFragment", "isFileExist = %s , isRestrictByIPControl = %s", new Object[]{Boolean.valueOf(messageEntry.isFileExist()), Boolean.valueOf(PhoneServerUtil.isRestrictByIPControl())});
        Context context = getContext();
        // A hidden file shows a tip and counts as blocked only when a context exists. Without one
        // the click goes on to the policy check.
        if (messageEntry.isFileHidden() && context != null) {
            new CommonAlertDialog.Builder(context).setMessage(getResources().getString(R.string.zm_pbx_hide_sms_file_tip_506052)).create().show();
            return true;
        }
        return false;
    }

    private void showMessageContextMenu(final MessageGroup messageGroup, final String str) {
        if (messageGroup == null || StringUtils.isEmptyOrNull(str)) {
            return;
        }
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        final ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter<>(getContext(), messageGroup);
        ArrayList arrayList = new ArrayList<>();
        // These codes match showMenuItem: 4 opens the link and 1 copies it.
        arrayList.add(new LinkMenuItem(context.getString(R.string.zm_mm_lbl_open_link_114679), 4));
        arrayList.add(new LinkMenuItem(context.getString(R.string.zm_mm_copy_link_68764), 1));
        contextMenuAdapter.addAll(arrayList);
        // The menu is anchored to the message's on-screen bounds, so nothing shows when the
        // message has no rect.
        Rect findMessageRect = this.messageListView2.findMessageRect(messageGroup);
        if (findMessageRect != null) {
            int top = findMessageRect.top;
            int height = findMessageRect.bottom - top;
            PBXReactionContextMenuDialog.newBuilder(getContext()).setMenuAdapter(contextMenuAdapter, new PBXReactionContextMenuDialog.OnMenuActionListener() {
                @Override
                public void onMenuItemClick(View view, int i) {
                    // Menu clicks are ignored once the fragment has no session id.
                    if (TextUtils.isEmpty(PbxSmsFragment.getSessionId(PbxSmsFragment.this))) {
                        return;
                    }
                    LinkMenuItem linkMenuItem = (LinkMenuItem) contextMenuAdapter.getItem(i);
                    PbxSmsFragment.callShowMenuItem(PbxSmsFragment.this, linkMenuItem, str);
                }

                @Override
                public void onReactionClick(int i) {
                    PbxSmsFragment.onMessageActionRequested(PbxSmsFragment.this, messageGroup, i);
                }
            }).setHeader(DialogUtils.createHeaderText(getContext(), null, str)).setAnchor(top, height).setMessage(messageGroup).build().show(getFragmentManager());
        }
    }

    private void showSimpleAlert(final String title, final String message, final String taskName) {
        if (message == null) {
            return;
        }
        // The dialog is posted as a task and runs with the fragment as event data, not
        // immediately. Without a task manager nothing is shown.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask(taskName) {
                @Override
                public void run(EventData eventData) {
                    // Any other event data is only logged, and no dialog appears.
                    if (!(eventData instanceof PbxSmsFragment)) {
                        ErrorReporter.logError("PbxSmsFragment " + taskName);
                        return;
                    }
                    FragmentActivity activity = ((PbxSmsFragment) eventData).getActivity();
                    if (activity instanceof ZMActivity) {
                        SimpleDialogUtils.showDialog((ZMActivity) activity, title, message, R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                    }
                }
            });
        }
    }

    private void showMenuItem(LinkMenuItem linkMenuItem, String str) {
        if (linkMenuItem == null || StringUtils.isEmptyOrNull(str) || !isAdded()) {
            return;
        }
        // Link actions: 0 dials, 1 copies and shows a toast, 2 starts a text to the number, 3
        // calls, 4 opens the URL. Unknown codes do nothing.
        int action = linkMenuItem.getAction();
        if (action == 0) {
            dialNumber(str);
            return;
        }
        if (action == 1) {
            Context context = getContext();
            if (context != null) {
                // The copied text is the link itself.
                ZmMimeTypeUtils.copyText(context, (CharSequence) str);
                ToastUtils.showToast(context.getString(R.string.zm_msg_link_copied_to_clipboard_91380), 0);
            }
            return;
        }
        if (action == 2) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // With PBX SMS enabled the number goes to the SMS screen, which needs a ZMActivity.
            // Otherwise the generic send-message screen is used.
            if (PhoneConfig.isPbxSmsEnabled()) {
                if (!(activity instanceof ZMActivity)) {
                    ErrorReporter.reportException(new ClassCastException(StringHelper.concat("PbxSmsFragment-> onSelectLinkMenuItem: ", activity)));
                    return;
                }
                PBXSMSActivity.showAsToNumbers((ZMActivity) activity, new ArrayList<>(Collections.singletonList(str)));
                return;
            }
            ZMSendMessageFragment.showSendMessage(activity, getFragmentManager(), null, new String[]{str}, null, null, null, null, null, 2);
            return;
        }
        if (action == 3) {
            callNumber(str);
            return;
        }
        if (action == 4) {
            // Opens the text as a URL in the given context.
            BroadcastUtils.openUrl(getContext(), str);
        }
    }

    @Override
    public void onAttachmentItemClick(MessageGroup messageGroup, int i) {
        onFileItemClicked(messageGroup, i);
    }

    @Override
    public void onMessageMenuRequested(View view, MessageGroup messageGroup, int i) {
        showMessageMenu(view, messageGroup, i, true);
    }

    private void showPromptDialog(String title, String message, String positiveText, String negativeText, String taskName, int level) {
        // The label is always empty on this path.
        showPromptDialogInternal("", title, message, positiveText, negativeText, taskName, level);
    }

    /**
     * An empty message skips the dialog. Only the positive button acts, passing label and level to
     * callSetLevelLabel; the negative one just closes.
     */
    private void showPromptDialogInternal(final String label, final String title, final String message, final String positiveText, final String negativeText, final String taskName, final int level) {
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask(taskName) {
                private void onPositiveClick(String levelLabel, int selectedLevel, ZMPrismDialog dialog, int which) {
                    // The level comes before the label in this call, the reverse of the callback's
                    // own parameters.
                    PbxSmsFragment.callSetLevelLabel(selectedLevel, levelLabel, PbxSmsFragment.this);
                }

                @Override
                public void run(EventData eventData) {
                    if (!(eventData instanceof PbxSmsFragment)) {
                        ErrorReporter.logError("PbxSmsFragment " + taskName);
                        return;
                    }
                    FragmentActivity activity = ((PbxSmsFragment) eventData).getActivity();
                    if (activity == null) {
                        return;
                    }
                    PrismDialogBuilder prismDialogBuilder = new PrismDialogBuilder(activity);
                    // The lambda captures label and level from the enclosing call, so each posted
                    // task keeps its own values.
                    prismDialogBuilder.setTitle(title).setMessage(message).setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(label, level, dialog, which)).setNegativeButton(negativeText, null);
                    prismDialogBuilder.show();
                }
            });
        }
    }

    private void showBanner(int i, String str, boolean z) {
        if (getActivity() == null) {
            return;
        }
        ZMAlertView alertView = this.bannerAlertView;
        if (alertView == null) {
            View view = getView();
            if (view == null) {
                return;
            }
            // A ViewStub can be inflated only once, so the inflated view is cached in
            // bannerAlertView and later calls reuse it.
            alertView = (ZMAlertView) ((ViewStub) view.findViewById(R.id.bannerViewStub)).inflate().findViewById(R.id.bannerView);
            this.bannerAlertView = alertView;
        }
        if (alertView != null) {
            // A zero resource id, or page 2 or 3, hides the banner instead of showing it.
            if (i == 0 || this.currentPage == 3 || this.currentPage == 2) {
                alertView.setVisibility(8);
                return;
            }
            alertView.setVisibility(0);
            // An empty argument uses the plain string. Otherwise the string is formatted with it,
            // so the resource must take one argument.
            if (StringUtils.isEmptyOrNull(str)) {
                this.bannerAlertView.setText(i);
            } else {
                this.bannerAlertView.setText(getString(i, str));
            }
            // The flag chooses the error style. Without it the banner uses the warning style.
            if (z) {
                this.bannerAlertView.setBackground(getResources().getColor(R.color.zm_v2_maskpii_alert_bg));
                this.bannerAlertView.setImageResource(R.drawable.zm_ic_round_error);
                return;
            }
            this.bannerAlertView.setBackground(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            this.bannerAlertView.setImageResource(R.drawable.zm_ic_triangle_warning);
        }
    }

    private void showDlcBanner(int i) {
        // Once dlcBannerHidden is set, this banner never shows again.
        if (!isAdded() || getActivity() == null || this.dlcBannerHidden) {
            return;
        }
        if (this.dlcAlertView == null) {
            View view = getView();
            if (view == null) {
                return;
            }
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.banner10dlcViewStub);
            // After inflation the stub leaves the hierarchy and findViewById returns null. That is
            // why the inflated view is kept in dlcAlertView.
            if (viewStub != null) {
                this.dlcAlertView = (ZMAlertView) viewStub.inflate().findViewById(R.id.bannerDlcView);
            }
        }
        if (this.dlcAlertView != null) {
            this.dlcAlertView.setVisibility(0);
            this.dlcAlertView.setBackground(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
            this.dlcAlertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            this.dlcAlertView.setText(i);
        }
    }

    /**
     * Engagement states. NA (0) means no state is known.
     */
    private @interface EngageStatus {
        int CURRENT_ENGAGED = 1;
        int NA = 0;
        int NOT_ENGAGED = 3;
        int PEER_ENGAGED = 2;
    }

    static class ContextMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;
        public static final int ACTION_5 = 5;
        public int extraValue;

        public ContextMenuItem(String str, int i) {
            super(i, str);
            // -1 means this item carries no extra value. The four-argument constructor sets one
            // explicitly.
            this.extraValue = -1;
            setShowIcon(true);
            setIconType(resolveIcon(i));
        }

        // Style for the given action, -1 when it has none.
        private static int resolveIcon(int i) {
            // Action 2 uses the primary style, 3 the secondary style, and all others have none.
            if (i != 2) {
                if (i != 3) {
                    return -1;
                }
                return BaseListItem.STYLE_SECONDARY;
            }
            return BaseListItem.STYLE_PRIMARY;
        }

        public ContextMenuItem(String str, int i, int i2, int i3) {
            super(i, str, i2);
            this.extraValue = i3;
            setShowIcon(true);
            setIconType(resolveIcon(i));
        }
    }

    public static class DeleteMsgDialog extends ZMDialogFragment {
        private static final String SESSION_ID_KEY = "session_id";
        private static final String MESSAGE_ID_KEY = "message_id";

        /**
         * The first id is the message, the second the session.
         */
        public static void showDeleteDialog(FragmentManager fragmentManager, String str, String str2) {
            // The message and session ids travel in the fragment arguments and are read back in
            // onCreateDialog.
            DeleteMsgDialog deleteMsgDialog = new DeleteMsgDialog();
            Bundle bundle = new Bundle();
            bundle.putString(MESSAGE_ID_KEY, str);
            bundle.putString(SESSION_ID_KEY, str2);
            deleteMsgDialog.setArguments(bundle);
            deleteMsgDialog.show(fragmentManager, DeleteMsgDialog.class.getName());
        }

        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            // A missing bundle or an empty id yields an empty dialog instead of a delete prompt.
            BaseBundle arguments = getArguments();
            if (arguments == null) {
                return createEmptyDialog();
            }
            final String string = arguments.getString(MESSAGE_ID_KEY);
            final String string2 = arguments.getString(SESSION_ID_KEY);
            if (TextUtils.isEmpty(string2) || TextUtils.isEmpty(string)) {
                return createEmptyDialog();
            }
            // Cancelable, and Cancel only dismisses. Delete sends a single message id to the
            // message API.
            return new CommonAlertDialog.Builder(requireActivity()).setCancelable(true).setTitle(R.string.zm_sip_title_delete_message_117773).setMessageRes(R.string.zm_sip_lbl_delete_message_117773).setNegativeButton(R.string.zm_btn_cancel, null).setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
                    if (messageAPI == null) {
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(string);
                    PhoneProtos.DeleteMessageParamInput.Builder newBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                    // A local session id has its own field in the request. Other ids go in as a
                    // normal session id.
                    if (CmmSIPMessageManager.getInstance().isLocalSessionId(string2)) {
                        newBuilder.setLocalSid(string2);
                    } else {
                        newBuilder.setSessionId(string2);
                    }
                    newBuilder.addAllMessageIds(arrayList);
                    PhoneProtos.DeleteMessageOutput output = messageAPI.deleteMessages((PhoneProtos.DeleteMessageParamInput) newBuilder.build());
                    // A null result means the call failed and shows a retry-later dialog. A
                    // success with zero deleted ids posts nothing.
                    if (output == null) {
                        FragmentActivity activity = DeleteMsgDialog.this.getActivity();
                        if (activity instanceof ZMActivity) {
                            SimpleDialogUtils.showDialogRes((ZMActivity) activity, R.string.zm_sip_delete_message_error_117773, R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                        }
                    } else if (output.getDeletedMessagesCount() > 0) {
                        // The session id becomes the event name and the deleted ids its items.
                        // onMessagesDeletedEvent uses exactly these two fields.
                        EventMessage eventMessage = new EventMessage(string2, output.getDeletedMessagesList());
                        ZmEventBus.getInstance().post(eventMessage);
                    }
                }
            }).create();
        }
    }

    static class LinkMenuItem extends BaseListItem {
        public static final int ACTION_0 = 0;
        public static final int ACTION_1 = 1;
        public static final int ACTION_2 = 2;
        public static final int ACTION_3 = 3;
        public static final int ACTION_4 = 4;

        public LinkMenuItem(String str, int i) {
            super(i, str);
            setShowIcon(true);
            setIconType(resolveIcon(i));
        }

        // Style for the given action, -1 when it has none.
        private static int resolveIcon(int i) {
            // Only action 1 gets the primary style.
            if (i != 1) {
                return -1;
            }
            return BaseListItem.STYLE_PRIMARY;
        }
    }
}
