/*
 * Tablet version of the in-meeting "more actions" sheet. It fills the base sheet's menu adapter
 * with entries for captions or live transcript, chat, dashboard, docs, notes, AI companion and
 * recording, and routes taps on those entries by their integer action id. It can also host an
 * emoji reaction panel. Observers are registered in the observe* overrides against the fragment's
 * view lifecycle owner. When meeting, user, caption or chat state changes, they call
 * updateIfExists, updateSendingPanelStatus, refreshSendingPanel or refreshMenu. The emoji panel
 * listener and the QA listener are attached in onViewCreated and detached in onDestroyView, so
 * both live exactly as long as the view.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.service.AiCompanionService;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.record.ZmScrollRecordActionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfTipsData;
import com.belrozo.videobox.dialog.conf.ZMHostDeclineRequestLiveTrascriptDialog;
import com.belrozo.videobox.dialog.conf.ZMRequestLiveTrascriptDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.ZoomDocsUtils.DocsShareActions;
import com.belrozo.videobox.utils.ZoomDocsUtils.DocsShareState;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import com.belrozo.videobox.utils.ZoomNotesHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.RecordingStatus;

import java.util.HashMap;

import unnamed.HashUtils;
import unnamed.ListUtils;
import unnamed.AppHelper;
import unnamed.BuilderUtils;
import androidx.lifecycle.Observer;

import us.zoom.bridge.ServiceBridge;
import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class ZmTabletMoreActionSheet extends ZmBaseMoreActionSheet {
    /**
     * Used both as the log tag and as the fragment tag in showMoreActionSheet and
     * dismissMoreActionSheet, so the show check and the dismiss call look up the same fragment.
     */
    private static final String TAG = "ZmTabletMoreActionSheet";
    /**
     * Created by registerQaListener during onViewCreated and removed in onDestroyView. It stays
     * null if the view was never created.
     */
    @Nullable
    private ZmAbsQAUI.IZoomQAUIListener qaListener;
    /**
     * Looked up in onViewCreated. It stays null before that, or when the inflated layout has no
     * reaction_emoji_sample_view, so every user checks it for null first.
     */
    @Nullable
    private ZmEmojiReactionSendingPanel emojiPanel;

    /**
     * Rebuilds the recording entries through onUserReady. If the meeting is no longer active, or
     * the local user cannot be resolved, the sheet is closed instead.
     */
    private void refreshMenu() {
        if (!BuilderUtils.isConfActive()) {
            dismiss();
            return;
        }
        CmmUser user = AppHelper.getMyself();
        if (user == null) {
            dismiss();
        } else {
            onUserReady(user);
        }
    }

    /**
     * Static entry point that the CENTER_HIDE_RECORD_STATUS_VIEW and MY_VIEW_ONLY_TALK_CHANGED
     * observers use to run refreshMenu on this sheet.
     */
    public static void refreshMenuOf(ZmTabletMoreActionSheet sheet) {
        sheet.refreshMenu();
    }

    /**
     * Chooses at most one caption or live-transcript entry and writes it into the adapter under
     * its own action id. Nothing happens while mMenuAdapter is null.
     */
    @Override
    public void addContextItems(@NonNull Context context, @NonNull IDefaultConfContext iDefaultConfContext, @NonNull IDefaultConfStatus iDefaultConfStatus, @NonNull CmmUser user, int color) {
        if (this.mMenuAdapter != null) {
            boolean isInGR = GRMgr.getInstance().isInGR();
            boolean isInShareRelatedMeeting = ConfFeatureHelper.isInShareRelatedMeeting();
            ConfFeatureHelper.queryMeetingState();
            BaseListItem baseListItem;
            // Once captions have started, only the caption entry (action 1126) is considered. The
            // host enable/disable entries and the request-transcript entry below are skipped
            // entirely.
            if (LTTMultiInstHelper.isCaptionStarted()) {
                // Default label. It is kept when captions are disabled and requesting them is not
                // allowed.
                String string = context.getString(R.string.zm_btn_show_captions_877437);
                if (!LTTMultiInstHelper.isCaptionsDisabled()) {
                    // Example: captions not disabled and caption type on gives the "hide captions"
                    // label; type off gives "show captions".
                    if (LTTMultiInstHelper.isCaptionTypeOn()) {
                        string = context.getString(R.string.zm_btn_hide_captions_877437);
                    } else {
                        string = context.getString(R.string.zm_btn_show_captions_877437);
                    }
                } else if (LTTMultiInstHelper.isCaptionRequestAllowed()) {
                    string = context.getString(R.string.zm_btn_request_captions_940554);
                }
                baseListItem = new MenuActionItem(string, 1126, color);
            } else {
                // A host outside GR and outside share-related meetings, with the transcription
                // feature on, gets a toggle. A status equal to 1 yields the disable entry (47);
                // any other value yields the enable entry (46).
                if (!isInGR && !isInShareRelatedMeeting && iDefaultConfContext.isLiveTranscriptionFeatureOn() && user.isHost()) {
                    if (iDefaultConfStatus.getLiveTranscriptionStatus() == 1) {
                        baseListItem = new MenuActionItem(context.getString(R.string.zm_btn_disable_live_transcript_82883), 47, color);
                    } else {
                        baseListItem = new MenuActionItem(context.getString(R.string.zm_btn_enable_live_transcript_82883), 46, color);
                    }
                } else {
                    baseListItem = null;
                }
                // The non-host request entry (59) needs every listed condition. Because it
                // requires !isHost and the block above requires isHost, the two never both produce
                // an item.
                if (!isInGR && !isInShareRelatedMeeting && iDefaultConfContext.isLiveTranscriptionFeatureOn() && !user.isHost() && user.isSupportRequestLiveTranscript() && !CaptionHelper.isLiveTranscriptRequested() && !ConfFeatureHelper.isRequestLiveTranscriptDisabled() && iDefaultConfStatus.getLiveTranscriptionStatus() != 1) {
                    baseListItem = new MenuActionItem(context.getString(R.string.zm_btn_request_live_transcription_254512), 59, color);
                }
            }
            // baseListItem is null when no condition matched, and the adapter is then left
            // untouched.
            if (baseListItem != null) {
                this.mMenuAdapter.updateAction(baseListItem.getAction(), baseListItem);
            }
        }
    }

    @Override
    @Nullable
    public MenuActionItem createFirstExtraItem(@NonNull Context context, int color) {
        // The chat entry exists only while the chat panel is marked visible.
        if (!ZmMoreActionMultiInstHelper.getInstance().isChatPanelVisible()) {
            return null;
        }
        int unreadCount = ZmChatMultiInstHelper.getInstance().getUnreadCount();
        String string = context.getString(R.string.zm_btn_chat_109011);
        // Example: 3 unread messages formats the unread-message template with 3. A count of 0
        // keeps the plain chat label.
        if (unreadCount != 0) {
            string = String.format(context.getString(R.string.zm_lbl_unread_message_147675), new Object[]{Integer.valueOf(unreadCount)});
        }
        // Action 40 is routed by onActionClick to openChatPanel.
        return new MenuActionItem(string, 40, color);
    }

    @Override
    @Nullable
    public MenuActionItem createSecondExtraItem(@NonNull Context context, int color) {
        // The dashboard entry (93) needs cloud whiteboard support and the dashboard not being
        // disabled.
        if (!MeetingWebWbUtils.isCloudWhiteboardSupported() || ConfFeatureHelper.isDashboardDisabled()) {
            return null;
        }
        return new MenuActionItem(context.getString(R.string.zm_dashboard_title_new_296308), 93, color);
    }

    @Override
    @Nullable
    public MenuActionItem createThirdExtraItem(@NonNull Context context, int color) {
        // Docs entry (140), shown with its own icon. onActionClick opens the docs home page for
        // it.
        if (DocsShareState.isDocsAvailableInConf()) {
            return new MenuActionItem(context.getString(R.string.zm_docs_title_625304), 140, true, R.drawable.zm_icon_zoomdocs, color);
        }
        return null;
    }

    @Override
    @Nullable
    public MenuActionItem createFourthExtraItem(@NonNull Context context, int color) {
        // Notes entry (137), shown with its own icon. onActionClick opens notes for it.
        if (ZoomNotesHelper.isZoomNotesAvailable()) {
            return new MenuActionItem(context.getString(R.string.zm_notes_title_522966), 137, true, R.drawable.zm_icon_zoomnotes, color);
        }
        return null;
    }

    @Override
    @Nullable
    public MenuActionItem createFifthExtraItem(@NonNull Context context, int color) {
        // The tablet sheet always returns no fifth entry.
        return null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Adds one annotation-status observer on top of the base ones. A non-null value refreshes the
     * menu and emoji buttons; a null value is only reported.
     */
    @Override
    public void observeAnnotationLiveData() {
        super.observeAnnotationLiveData();
        HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ANNOTATE_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        // The view lifecycle owner ties these observers to the fragment's view rather than to the
        // fragment itself.
        annotationLiveDataHolder.addAnnotationObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * Registers conference command observers keyed by numeric command id. A null value is reported
     * and nothing is refreshed. Otherwise key 120 updates the emoji panel status, keys 177, 95 and
     * 262 run updateIfExists, and key 34 runs refreshSendingPanel, which does both panel
     * refreshes.
     */
    @Override
    public void observeConfStatusLiveData() {
        super.observeConfStatusLiveData();
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmTabletMoreActionSheet.this.updateSendingPanelStatus();
                }
            }
        });
        sparseArray.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.refreshSendingPanel();
                }
            }
        });
        sparseArray.put(262, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        // Registered with the same activity and view lifecycle owner as the other observer groups.
        confLiveDataHolder.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    @Override
    public int getContainerHeight(@NonNull ZMActivity zMActivity) {
        // Uses the full screen height when the activity helper asks for it; otherwise the base
        // class computes the container height.
        if (ConfActivityHelper.shouldUseScreenHeight((FragmentActivity) zMActivity)) {
            return UiUtils.getScreenHeight(zMActivity);
        }
        return super.getContainerHeight(zMActivity);
    }

    /**
     * Reports the vertical space the emoji panel takes below the menu: its measured height plus
     * its top and bottom margins.
     */
    @Override
    public int getExtraHeight() {
        // Zero when the layout has no emoji panel, the view is not created yet or the panel is
        // GONE.
        if (this.emojiPanel == null || this.emojiPanel.getVisibility() == View.GONE) {
            return 0;
        }
        // Assumes the panel's layout params are MarginLayoutParams; any other type would throw
        // ClassCastException here.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.emojiPanel.getLayoutParams();
        // AT_MOST with the largest possible size in both dimensions
        this.emojiPanel.measure(-1073741825, -1073741825);
        // Example: a measured height of 48 px with 8 px top and 8 px bottom margins returns 64.
        return this.emojiPanel.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
    }

    @Override
    public boolean isFeatureEnabled() {
        // This sheet always reports the feature as disabled.
        return false;
    }

    /**
     * Registers user-event observers keyed by numeric command id. Null events are reported only.
     * Keys 1, 29 and 53 run updateIfExists. Keys 43, 44 and 48 update only the emoji panel status.
     */
    @Override
    public void observeEmptyStatus() {
        super.observeEmptyStatus();
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(1, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(29, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(53, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(43, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                } else {
                    ZmTabletMoreActionSheet.this.updateSendingPanelStatus();
                }
            }
        });
        sparseArray.put(44, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                } else {
                    ZmTabletMoreActionSheet.this.updateSendingPanelStatus();
                }
            }
        });
        sparseArray.put(48, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_FEEDBACK_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateSendingPanelStatus();
                }
            }
        });
        confLiveDataHolder.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    /**
     * Registers conf LiveData observers for polling status, incoming chat messages, caption status
     * and the record status view. Each keeps the menu in step with that state.
     */
    @Override
    public void observeInterpretationLiveData() {
        super.observeInterpretationLiveData();
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(@Nullable PollingStatusData pollingStatusInfo) {
                if (pollingStatusInfo == null) {
                    ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                } else {
                    // Non-null polling data refreshes the menu.
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ConfTipsData>() {
            @Override
            public void onChanged(@Nullable ConfTipsData chatMessagesInfo) {
                if (chatMessagesInfo == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                } else {
                    // New chat messages refresh the menu, which lets the chat entry's unread count
                    // label be rebuilt.
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ON_CAPTION_STATUS_UPDATE");
                } else {
                    // The host-disabled notice appears once. After the toast is shown the flag is
                    // cleared, so later caption updates do not repeat it.
                    if (CaptionHelper.shouldShowHostDisabledNotice()) {
                        ToastUtils.show(ZmTabletMoreActionSheet.this.getString(R.string.zm_legal_notice_tip_host_disabled_captions_439476), 1);
                        CaptionHelper.clearHostDisabledNotice();
                    }
                    // Runs after the notice check, so the caption entry's label follows the new
                    // status either way.
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                // Unlike the observers above, this one does not check for null. Any value reruns
                // refreshMenu, which may dismiss the sheet.
                ZmTabletMoreActionSheet.refreshMenuOf(ZmTabletMoreActionSheet.this);
            }
        });
        confLiveDataHolder.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * Adds UI command observers. Neither checks its value for null before refreshing.
     */
    @Override
    public void observeUICmdLiveData() {
        super.observeUICmdLiveData();
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer num) {
                // A change to the view-only talk state rebuilds the recording entries, or closes
                // the sheet if the meeting or user is gone.
                ZmTabletMoreActionSheet.refreshMenuOf(ZmTabletMoreActionSheet.this);
            }
        });
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                // A deleted chat message refreshes the menu, including the chat entry's label.
                ZmTabletMoreActionSheet.this.updateIfExists();
            }
        });
        confLiveDataHolder.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * Returns true without calling super when there is no adapter, the clicked object is not a
     * MenuActionItem, or the activity is not a ZMActivity. Otherwise it handles the known action
     * ids and then returns the base class result, so the base also sees every handled click.
     */
    @MainThread
    @UiThread
    @Override
    public boolean onActionClick(Object obj) {
        FragmentActivity activity = getActivity();
        if (this.mMenuAdapter == null) {
            return true;
        }
        if (!(obj instanceof MenuActionItem)) {
            return true;
        }
        if (!(activity instanceof ZMActivity)) {
            return true;
        }
        ZMActivity zMActivity = (ZMActivity) activity;
        MenuActionItem menuActionItem = (MenuActionItem) obj;
        switch (menuActionItem.getAction()) {
            // Both recording action ids go through handleRecordAction. onUserReady adds 161 for
            // participants who may record to the host's account, and 35 is the start-record entry.
            case 35:
            case 161:
                handleRecordAction(zMActivity);
                // The recording click is tracked with its own event ids, separately from anything
                // handleRecordAction logs.
                ActionTracker.trackEvent(246, 144, 27);
                break;
            case 40:
                openChatPanel(zMActivity);
                ActionTracker.trackEvent(46, 144, 6);
                break;
            // Logs the enable first, then sends conf command 175 to conf instance 1.
            case 46:
                MonitorLogger.logEnableLiveTranscript();
                ConfInstMgr.getInstance().getConfInst(1).handleConfCmd(175);
                break;
            // Logs the disable first, then sends conf command 176 to conf instance 1.
            case 47:
                MonitorLogger.logDisableLiveTranscript();
                ConfInstMgr.getInstance().getConfInst(1).handleConfCmd(176);
                break;
            // Shows the decline dialog when a request is not currently possible, and the request
            // dialog otherwise. Neither is shown when the activity is not a ZMActivity.
            case 59:
                if (getActivity() instanceof ZMActivity) {
                    if (!MeetingHelper.canRequestLiveTranscript()) {
                        ZMHostDeclineRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                        break;
                    } else {
                        ZMRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                        break;
                    }
                }
                break;
            // Dashboard entry from createSecondExtraItem.
            case 93:
                openDashboard(activity);
                break;
            // Opens the in-meeting app launcher. openZappInConf does nothing if the service is
            // missing or the feature is off.
            case 95:
                openZappInConf();
                break;
            // AI companion entry, added by addExtraItems.
            case 114:
                openAiCompanion();
                break;
            case 137:
                ZoomNotesHelper.openZoomNotes();
                break;
            case 140:
                DocsShareActions.showDocsHomePage();
                break;
            // Sends the captions toolbar intent only while captions are not disabled. The caption
            // bottom sheet is shown in android.R.id.content in both cases.
            case 170:
            case 1126:
                if (!LTTMultiInstHelper.isCaptionsDisabled()) {
                    ToolbarControllerHelper.sendIntent(getActivity(), ToolbarIntent.CaptionsIntent.INSTANCE);
                }
                us.zoom.captions.ui.ZmCaptionMultitaskBottomSheet.showCaptionFragment(activity, android.R.id.content);
                break;
            // Action ids not listed here do nothing locally and are left to super.onActionClick.
            default:
                break;
        }
        return super.onActionClick(obj);
    }

    /**
     * Detaches this sheet from the emoji panel and removes the QA listener before the base tears
     * the view down, so neither keeps calling back into a destroyed view.
     */
    @Override
    public void onDestroyView() {
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.emojiPanel;
        if (zmEmojiReactionSendingPanel != null) {
            zmEmojiReactionSendingPanel.setListener(null);
        }
        unregisterQaListener();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_more_action_sheet;
    }

    /**
     * Forwards the permission result to the base class unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int i6, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i6, strArr, iArr);
    }

    /**
     * After the base creates the view, the emoji panel is looked up. It is made visible with this
     * sheet as listener only when bullet emoji is allowed. Otherwise it is set to GONE without a
     * listener, so getExtraHeight then returns 0.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emojiPanel = (ZmEmojiReactionSendingPanel) view.findViewById(R.id.reaction_emoji_sample_view);
        if (this.emojiPanel != null) {
            if (isBulletEmojiAllowed()) {
                this.emojiPanel.setVisibility(View.VISIBLE);
                this.emojiPanel.setListener(this);
            } else {
                this.emojiPanel.setVisibility(View.GONE);
            }
        }
        // Registered on every view creation; onDestroyView removes it, so one listener exists per
        // view lifetime.
        registerQaListener();
    }

    /**
     * Runs the base refresh first and then re-evaluates which emoji panel buttons are visible.
     */
    @Override
    public void updateIfExists() {
        super.updateIfExists();
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.emojiPanel;
        if (zmEmojiReactionSendingPanel != null) {
            zmEmojiReactionSendingPanel.refreshBtnVisibility();
        }
    }

    /**
     * Updates only the panel's current status. refreshSendingPanel does this and also refreshes
     * button visibility.
     */
    public void updateSendingPanelStatus() {
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.emojiPanel;
        if (zmEmojiReactionSendingPanel != null) {
            zmEmojiReactionSendingPanel.updateCurrentStatus();
        }
    }

    /**
     * Checks in order: an information barrier block shows a message dialog and stops. Otherwise
     * smart recording, when both its flags are on, opens the scroll record sheet. In every other
     * case, including a null conf status, the standard record click handling runs.
     */
    private void handleRecordAction(@NonNull ZMActivity zMActivity) {
        if (MeetingHelper.isBlockedByInfoBarrier(1)) {
            ZMDialogFragment dialog = SimpleMessageDialog.newInstance(R.string.zm_msg_record_disabled_by_infobarrier_240274, R.string.zm_title_record_disabled_by_infobarrier_240274);
            // The dialog's class name is used as its fragment tag.
            dialog.show(getFragmentManager(), dialog.getClass().getName());
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus != null && confStatus.isSmartRecordingEnabled() && confStatus.isSmartRecordingEntranceEnabled()) {
            ZmScrollRecordActionSheet.show(zMActivity.getSupportFragmentManager());
        } else {
            MeetingHelper.handleRecordClick(zMActivity);
        }
    }

    /**
     * Used when raise/lower hand or allow-raise-hand state changes, where both button visibility
     * and current status may differ.
     */
    public void refreshSendingPanel() {
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.emojiPanel;
        if (zmEmojiReactionSendingPanel != null) {
            zmEmojiReactionSendingPanel.refreshBtnVisibility();
            this.emojiPanel.updateCurrentStatus();
        }
    }

    /**
     * Each call creates a new listener and overwrites the field, so it must be paired with
     * unregisterQaListener. Both webinar hand events refresh the emoji panel.
     */
    private void registerQaListener() {
        this.qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                ZmTabletMoreActionSheet.this.refreshSendingPanel();
            }

            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                ZmTabletMoreActionSheet.this.refreshSendingPanel();
            }
        };
        ZoomQAUI.getInstance().addListener(this.qaListener);
    }

    /**
     * Always returns true; onActionClick does not use the result.
     */
    @MainThread
    private boolean openAiCompanion() {
        AiCompanionService.getInstance().showAiCompanion(getActivity());
        return true;
    }

    /**
     * Returns false first when the BFlag outside GR is set. Otherwise, if bullet emoji is not
     * restricted it returns true, and if it is restricted the bullet emoji controller decides
     * whether it is allowed right now.
     */
    private boolean isBulletEmojiAllowed() {
        if (ConfStatusHolder.getInstance().isBFlagOutsideGR()) {
            return false;
        }
        if (!ZmVideoMultiInstHelper.isBulletEmojiRestricted()) {
            return true;
        }
        return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
    }

    private void openZappInConf() {
        IZmZappConfService iZmZappConfService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        // Does nothing when the service is not registered or the feature check fails.
        if (iZmZappConfService != null && BusinessUtils.isZappFeatureEnabled(true)) {
            iZmZappConfService.showZappInConf(iZmZappConfService.getZappOpenLauncherArguments());
        }
    }

    /**
     * qaListener is null when the view was never created, and nothing is removed then.
     */
    private void unregisterQaListener() {
        if (this.qaListener != null) {
            ZoomQAUI.getInstance().removeListener(this.qaListener);
        }
    }

    /**
     * Adds the AI companion entry (114) in primary text color, only when a context and adapter
     * exist and the service reports the feature as available.
     */
    @Override
    public void addExtraItems() {
        Context context = getContext();
        if (context != null && this.mMenuAdapter != null && AiCompanionService.getInstance().isAiCompanionAvailable()) {
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            this.mMenuAdapter.updateAction(114, new MenuActionItem(context.getString(R.string.zm_ai_companion_576027), 114, color));
        }
    }

    /**
     * Writes the recording entries into the adapter. Participants who are neither host, co-host
     * nor BO moderator take the first branch. Host or co-host users who are not BO moderators take
     * the second, and only when the SFlag outside GR is off and CMR can be started. Nothing is
     * done without a context, an adapter, an enabled record entrance or a RecordMgr.
     */
    @MainThread
    @Override
    public void onUserReady(@NonNull CmmUser user) {
        Context context = getContext();
        if (context != null && this.mMenuAdapter != null && ConfFeatureHelper.isRecordEntranceEnabled()) {
            boolean isHostCoHost = user.isHostCoHost();
            boolean isBOModerator = user.isBOModerator();
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
            if (recordMgr != null) {
                if (!isHostCoHost && !isBOModerator) {
                    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                    // A missing conf status closes the sheet rather than showing partial entries.
                    if (confStatus == null) {
                        dismiss();
                        return;
                    }
                    // While a host is present and requesting a host recording is enabled, only the
                    // request entry (138) is handled. The return skips updateConfActions and the
                    // CMR entries.
                    if (confStatus.hasHostinMeeting() && ConfFeatureHelper.isRequestHostRecordEnabled()) {
                        int requestStatus = RecordingStatus.getRequestStatus();
                        if (requestStatus != RecordingStatus.STATUS_HIDDEN) {
                            // Example: STATUS_AVAILABLE keeps the primary color. Any other status
                            // that is not STATUS_HIDDEN gets the disabled text color.
                            // STATUS_HIDDEN adds nothing.
                            int itemColor = requestStatus != RecordingStatus.STATUS_AVAILABLE ? context.getResources().getColor(R.color.zm_text_disable) : color;
                            this.mMenuAdapter.updateAction(138, new MenuActionItem(context.getString(R.string.zm_menu_request_host_record_608902), 138, itemColor));
                        }
                        return;
                    }
                    // Participant-facing conf actions are refreshed before the CMR entries are
                    // considered.
                    updateConfActions(context, user, confStatus);
                    IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
                    if (confContext != null && confContext.isAllowParticipantStartCMR()) {
                        // A participant allowed to start CMR sees the record-to-host-account entry
                        // (161) when CMR can start and nothing is recording. Otherwise, if they
                        // can control CMR, they see a start label while paused or a recording
                        // label while running.
                        if (recordMgr.canStartCMR() && !recordMgr.isRecordingInProgress()) {
                            this.mMenuAdapter.updateAction(161, new MenuActionItem(context.getString(R.string.zm_msg__record_to_host_account_769647), 161, color));
                        } else if (recordMgr.canControlCMR()) {
                            boolean isCMRPaused = recordMgr.isCMRPaused();
                            if (isCMRPaused) {
                                this.mMenuAdapter.updateAction(1125, new MenuActionItem(context.getString(R.string.zm_record_btn_start_record), 1125, color));
                                return;
                            }
                            // getActionPosition returns -1 when no entry with action 35 exists.
                            // The recording item is then written under key 1125 instead of
                            // replacing key 35.
                            int actionPosition = this.mMenuAdapter.getActionPosition(35);
                            if (actionPosition != -1) {
                                this.mMenuAdapter.updateAction(35, new MenuActionItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                            } else {
                                this.mMenuAdapter.updateAction(1125, new MenuActionItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                            }
                        }
                    }
                } else if (!ConfStatusHolder.getInstance().isSFlagOutsideGR() && !user.isBOModerator() && recordMgr.canStartCMR()) {
                    boolean isRecordingInProgress = recordMgr.isRecordingInProgress();
                    boolean isCMRPaused = recordMgr.isCMRPaused();
                    // With no recording in progress, the start-record item carries action 35,
                    // which onActionClick routes to handleRecordAction. The key it is stored under
                    // depends on whether an entry with action 35 already exists.
                    if (!isRecordingInProgress) {
                        int actionPosition = this.mMenuAdapter.getActionPosition(35);
                        if (actionPosition != -1) {
                            this.mMenuAdapter.updateAction(35, new MenuActionItem(context.getString(R.string.zm_record_btn_start_record), 35, color));
                        } else {
                            this.mMenuAdapter.updateAction(1125, new MenuActionItem(context.getString(R.string.zm_record_btn_start_record), 35, color));
                        }
                        return;
                    }
                    // While recording, entries change only if this user's record indicator is
                    // available. Paused shows the start label under 1125; running shows the
                    // recording label, stored the same way as the participant case above.
                    if (recordMgr.isMyRecordIndicatorAvailable()) {
                        if (isCMRPaused) {
                            this.mMenuAdapter.updateAction(1125, new MenuActionItem(context.getString(R.string.zm_record_btn_start_record), 1125, color));
                            return;
                        }
                        int actionPosition = this.mMenuAdapter.getActionPosition(35);
                        if (actionPosition != -1) {
                            this.mMenuAdapter.updateAction(35, new MenuActionItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                        } else {
                            this.mMenuAdapter.updateAction(1125, new MenuActionItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                        }
                    }
                }
            }
        }
    }

    /**
     * A new sheet is created and shown synchronously with showNow, under TAG, only when
     * ZmBaseActionSheet.shouldShow allows it for that tag.
     */
    public static void showMoreActionSheet(FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmTabletMoreActionSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * Returns the base helper's result for closing the sheet with TAG.
     */
    public static boolean dismissMoreActionSheet(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    private void openDashboard(FragmentActivity fragmentActivity) {
        MeetingWebWbUtils.showDashboard(fragmentActivity);
    }

    /**
     * Logs the open, shows chat with this sheet's arguments (which may be null), then records a
     * click. onActionClick records a separate event for the same tap.
     */
    private void openChatPanel(@NonNull ZMActivity zMActivity) {
        MonitorLogger.logOpenChat();
        MeetingHelper.showChat(zMActivity, getArguments());
        ActionTracker.trackClick(46, 6);
    }

    /**
     * The dialog that ends all breakout rooms is chosen by whether the new breakout-room flow is
     * enabled, and shown on the parent fragment manager.
     */
    @Override
    public void endAllBreakoutRooms() {
        if (ConfBoHelper.isNewBOEnabled()) {
            ZmNewBOEndAllBORoomsDialog.showDialog(getParentFragmentManager());
        } else {
            ZmNewEndAllBORoomsDialog.showDialog(getParentFragmentManager());
        }
    }
}
