/*
 * Drives a reaction picker shown as a bottom sheet inside a multitasking container. It finds a
 * sending panel and an emoji panel view in its layout and registers itself as their listener. Each
 * pick is turned into one of several sends (dynamic emoji, bullet emoji, non-verbal feedback or
 * plain emoji reaction), and then the container callback is asked to hide the sheet. Meeting
 * changes arrive through LiveData observers and a Q&A listener that are registered in
 * onViewCreated, and these only refresh the panels, never send. The sheet state sets the layout:
 * expanding to full screen shows the emoji view, and dropping to half screen hides it again.
 * Custom emojis load asynchronously and are then sent as decoded frames or as a single Glide
 * bitmap.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.GifDecodeResult;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reactionew.ZmMultitaskingEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ZmReactionsMultitaskingTopbar;
import com.belrozo.videobox.conference.ui.emojinew.ZmMeetingMultitaskEmojiPanelView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessagesReceivedEvent;
import com.belrozo.videobox.emoji.EmojiParseHandler;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.conference.helper.ConfCaptionHelper;
import com.belrozo.videobox.utils.meeting.MeetingEmojiStatsHelper;
import com.belrozo.videobox.utils.meeting.MeetingRaiseHandUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.transition.Transition;
import unnamed.ListUtils;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.BundleFactory;
import androidx.lifecycle.Observer;

import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.data.emoji.EmojiInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.emoji.OnCommonEmojiClickListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.interfaces.EmojiSettingListener;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheet;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.customemoji.EmojiLoadObserver;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

public class ZmMultitaskingReactionsFragment extends ZmBaseClientReactionFragmentSheet implements ZmBaseEmojiReactionSendingPanel.OnSelectListener, OnCommonEmojiClickListener, EmojiSettingListener, ZmMeetingMultitaskEmojiPanelView.EmojiPanelListener, IMultitaskingBottomSheet {
    private static final String LOG_TAG = "ZmMultitaskingReactionsFragment";
    /**
     * Set by the container through setCallback and may stay null, so every use checks it first. It
     * reads and changes the sheet's half or full state, is told to hide after a send or a hand
     * change, and is told to show loading on each resume.
     */
    protected IMultitaskingBottomSheetCallback callback;

    @Nullable
    private List<LiveStreamChannelItem> channelItems;
    /**
     * Holds the full emoji panel. updateEmojiViewVisibility shows or hides it, and it is hidden
     * again on half screen. It stays null until onViewCreated finds it and is cleared by
     * initViews.
     */
    private View emojiViewParent;
    private ZmMeetingMultitaskEmojiPanelView emojiPanelView;
    /**
     * Kept so the same instance can be removed later: registerQaListener replaces any earlier one,
     * and onDestroy removes it.
     */
    private ZmAbsQAUI.IZoomQAUIListener qaListener;
    /**
     * Found in onViewCreated and cleared by initViews. Every refresh method checks it for null,
     * since observers may fire when no panel is attached.
     */
    private ZmMultitaskingEmojiReactionSendingPanel sendingPanel;

    @Nullable
    private ZmReactionsMultitaskingTopbar topbar;
    /**
     * One holder carries the user, conf, conf-UI and conf LiveData observer groups, while
     * annotation observers live in their own holder. onDestroy empties both.
     */
    private final ConfLiveDataHolder commandLiveData = new ConfLiveDataHolder();
    private ConfLiveDataHolder annotationLiveData = new ConfLiveDataHolder();
    /**
     * Handles the fallback sends used when neither dynamic nor bullet emoji mode applies.
     */
    private final ReactionHelper reactionHelper = new ReactionHelper();

    /**
     * Acts only on a currently visible view, so a view that is already gone or invisible keeps its
     * state.
     */
    private void hideEmojiViewParent() {
        View view = this.emojiViewParent;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.emojiViewParent.setVisibility(View.GONE);
        }
    }

    private void updateTopbarVisibility(boolean z) {
        ZmReactionsMultitaskingTopbar zmReactionsMultitaskingTopbar = this.topbar;
        if (zmReactionsMultitaskingTopbar != null) {
            zmReactionsMultitaskingTopbar.setEmojiPanelShown(z);
        }
    }

    /**
     * Three outcomes: false whenever the outside-GR flag is set; otherwise, under bullet emoji
     * restriction, whatever the bullet control allows at this moment; otherwise true. Only
     * onViewCreated reads it.
     */
    private boolean isEmojiSendingAllowed() {
        if (ConfStatusHolder.getInstance().isBFlagOutsideGR()) {
            return false;
        }
        if (ZmVideoMultiInstHelper.isBulletEmojiRestricted()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
        }
        return true;
    }

    private void observeHostAndHandCommands() {
        // The keys are user command ids, and each observer's null report names the command it
        // watches. Role changes rebuild the UI through refreshUi, hand and feedback changes
        // refresh only the panel's current status, and the last two entries revalidate dynamic
        // emojis.
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(1, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        sparseArray.put(29, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        sparseArray.put(53, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        sparseArray.put(43, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_RAISE_HAND");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
                }
            }
        });
        sparseArray.put(44, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_LOWER_HAND");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
                }
            }
        });
        sparseArray.put(48, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_FEEDBACK_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
                }
            }
        });
        // Unlike its neighbours, this observer drops a null event without reporting it, and it
        // also stops quietly when there is no panel.
        sparseArray.put(13, new Observer<UserEvent>() {
            @Override
            public void onChanged(@Nullable UserEvent userEvent) {
                ZmBaseEmojiReactionSendingPanel sendingPanel;
                if (userEvent == null || (sendingPanel = ZmMultitaskingReactionsFragment.getSendingPanel(ZmMultitaskingReactionsFragment.this)) == null) {
                    return;
                }
                sendingPanel.refreshDynamicEmojisValidation();
            }
        });
        // Receives a user list rather than a single user but performs the same revalidation.
        sparseArray.put(5, new Observer<UserListEvent>() {
            @Override
            public void onChanged(@Nullable UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                ZmBaseEmojiReactionSendingPanel sendingPanel = ZmMultitaskingReactionsFragment.getSendingPanel(ZmMultitaskingReactionsFragment.this);
                if (sendingPanel != null) {
                    sendingPanel.refreshDynamicEmojisValidation();
                }
            }
        });
        // Registered against the activity and the view lifecycle owner, so it must run once the
        // view exists, as it does from onViewCreated.
        this.commandLiveData.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    /**
     * Each conference-wide command gets a different depth of refresh: status only, the whole UI,
     * buttons only, or, for the lobby command, nothing beyond the null report.
     */
    private void observeConfCommands() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
                }
            }
        });
        sparseArray.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else if (ConfCaptionHelper.isLiveTranscriptionOn()) {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        sparseArray.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                }
            }
        });
        sparseArray.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshButtons();
                }
            }
        });
        sparseArray.put(245, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        this.commandLiveData.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), sparseArray);
    }

    /**
     * Uses the separate annotationLiveData holder, which onDestroy empties on its own.
     */
    private void observeAnnotationStatus() {
        HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ANNOTATE_STATUS_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        this.annotationLiveData.addAnnotationObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * Polling changes and incoming chat messages both rebuild the whole UI.
     */
    private void observeConfLiveData() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(@Nullable PollingStatusData data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("ON_POLLING_STATUS_CHANGED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ChatMessagesReceivedEvent>() {
            @Override
            public void onChanged(@Nullable ChatMessagesReceivedEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CHAT_MESSAGES_RECEIVED");
                } else {
                    ZmMultitaskingReactionsFragment.this.refreshUi();
                }
            }
        });
        this.commandLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    private void observeChatMessageDeleted() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        // No null check here, so any delivered value, null included, triggers refreshUi.
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                ZmMultitaskingReactionsFragment.this.refreshUi();
            }
        });
        this.commandLiveData.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    /**
     * Runs once per onViewCreated. The LiveData observers follow the view, but the Q&A listener is
     * registered on a shared instance, which is why registerQaListener has its own replace step.
     */
    private void registerObservers() {
        observeConfCommands();
        observeConfLiveData();
        observeChatMessageDeleted();
        observeHostAndHandCommands();
        observeAnnotationStatus();
        registerQaListener();
    }

    /**
     * Removing the earlier listener first keeps this fragment at one registered listener even when
     * its view is rebuilt. Both the raise and the lower callbacks only refresh the panel's status.
     */
    private void registerQaListener() {
        if (this.qaListener != null) {
            ZoomQAUI.getInstance().removeListener(this.qaListener);
        }
        this.qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeLowerHand(long j) {
                ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
            }

            @Override
            public void onWebinarAttendeeRaisedHand(long j) {
                ZmMultitaskingReactionsFragment.this.refreshCurrentStatus();
            }
        };
        ZoomQAUI.getInstance().addListener(this.qaListener);
    }

    @Override
    public boolean canHandleEvent(Object obj) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZmAbsQAUI.IZoomQAUIListener iZoomQAUIListener = this.qaListener;
        if (iZoomQAUIListener != null) {
            ZoomQAUI.getInstance().removeListener(this.qaListener);
        }
        this.commandLiveData.removeObservers();
        this.annotationLiveData.removeObservers();
    }

    @Override
    public void onDestroyView() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.setListener(null);
        }
        this.topbar = null;
        super.onDestroyView();
    }

    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum zmMultitaskingContainerStateEnum) {
        if (zmMultitaskingContainerStateEnum == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            refreshUi();
            hideEmojiViewParent();
            updateTopbarVisibility(false);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 != -1 || i != 150 || intent == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            Uri data = intent.getData();
            if (data != null) {
                MeetingCustomEmojiPreviewFragment.show((ZMActivity) activity, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    /**
     * A new view is being made: the panels of the last one are let go until onViewCreated finds
     * the new view's.
     */
    @Override
    public void initViews() {
        this.sendingPanel = null;
        this.emojiViewParent = null;
        this.emojiPanelView = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_reaction_action_fragment_sheet;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.sendingPanel = (ZmMultitaskingEmojiReactionSendingPanel) view.findViewById(R.id.reaction_emoji_sample_view);
        this.emojiViewParent = view.findViewById(R.id.emoji_view_parent);
        this.emojiPanelView = (ZmMeetingMultitaskEmojiPanelView) view.findViewById(R.id.emojiView);
        if (this.sendingPanel != null) {
            if (!isEmojiSendingAllowed()) {
                this.sendingPanel.setVisibility(View.GONE);
            } else {
                this.sendingPanel.setVisibility(View.VISIBLE);
                this.sendingPanel.setListener(this);
            }
        }
        CommonIEmojiPanelView commonIEmojiPanelView = this.emojiPanelView;
        if (commonIEmojiPanelView != null) {
            commonIEmojiPanelView.setOnCommonEmojiClickListener(this);
            this.emojiPanelView.setICustomEmojiClickEvent(this);
        }
        registerObservers();
    }

    @Override
    @Nullable
    public IMultitaskingBottomSheetTopBar onGetTopbarView(@NonNull Context context) {
        ZmReactionsMultitaskingTopbar zmReactionsMultitaskingTopbar = new ZmReactionsMultitaskingTopbar(context);
        this.topbar = zmReactionsMultitaskingTopbar;
        return zmReactionsMultitaskingTopbar;
    }

    @Override
    public void setCallback(@Nullable IMultitaskingBottomSheetCallback reactionSheetCallback) {
        this.callback = reactionSheetCallback;
    }

    @Override
    public void onResetState() {
    }

    @Override
    public void onMoreEmojiClick() {
        IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
        if (reactionSheetCallback != null && reactionSheetCallback.getBottomSheetState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            this.callback.setBottomSheetState(ZmMultitaskingContainerStateEnum.FULL_SCREEN);
        }
        resetPanelState();
    }

    /**
     * Switches to the full emoji view in four steps. The view's visibility is recomputed from
     * meeting settings. Both inline emoji panels of the sending panel are closed, and the topbar
     * is told the emoji panel is shown.
     */
    private void resetPanelState() {
        updateEmojiViewVisibility();
        updateDynamicEmojiPanelVisibility(false);
        updateNormalEmojiPanelVisibility(false);
        updateTopbarVisibility(true);
    }

    /**
     * Showing the view needs the emoji view enabled, the conference using all emojis, and the
     * current mode's own permission. For example, in bullet mode with bullet emoji allowed now but
     * useAllEmojis false, the view becomes GONE.
     */
    private void updateEmojiViewVisibility() {
        if (!ConfHelper2.isEmojiViewEnabled()) {
            View view = this.emojiViewParent;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        if (ConfHelper2.isBulletEmojiMode()) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            boolean bulletEmojiAllowdNow = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
            // A null conference context counts as not using all emojis, so this branch hides the
            // view.
            boolean useAllEmojis = defaultConfContext != null && defaultConfContext.isUseAllEmojis();
            View view2 = this.emojiViewParent;
            if (view2 != null) {
                view2.setVisibility((bulletEmojiAllowdNow && useAllEmojis) ? View.VISIBLE : View.GONE);
                return;
            }
            return;
        }
        IDefaultConfContext defaultConfContext2 = ConfInstMgr.getInstance().getDefaultConfContext();
        ZmEmojiReactionMgr instance = ZmEmojiReactionMgr.getInstance();
        View view3 = this.emojiViewParent;
        // In this branch, a null context or manager leaves the visibility unchanged instead of
        // hiding the view.
        if (view3 != null && defaultConfContext2 != null && instance != null) {
            view3.setVisibility((instance.getVideoEmojiCtrl().isNormalVideoEmojiReactionEnabled() && defaultConfContext2.isUseAllEmojis()) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDynamicEmojiPanelVisibility(boolean z) {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.setDynamicEmojiPanelVisibility(z);
        }
    }

    private void updateNormalEmojiPanelVisibility(boolean z) {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.setNormalEmojiPanelVisibility(z);
        }
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.refreshBtnVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
        if (reactionSheetCallback != null) {
            reactionSheetCallback.notifyStateLoading();
        }
    }

    private void toggleBulletEmojiView(ZMActivity zMActivity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(zMActivity);
    }

    @Override
    public boolean onRaiseHand(boolean z) {
        if (EmojiMultiInstHelper.getInstance().getMyself() != null && getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.reportRuntimeException(new ClassCastException("ZmBaseMoreActionSheet-> onRaiseHand: " + getActivity()));
                dismiss();
                return false;
            }
            ZMActivity zMActivity = (ZMActivity) getActivity();
            if (z) {
                // Raising first asks the current audio status manager to switch, and the hand is
                // raised here only when that call returns false. Lowering always goes straight
                // through.
                if (!AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().switchAudioStatusMgr(1, zMActivity)) {
                    MeetingRaiseHandUtil.raiseHand();
                }
            } else {
                MeetingRaiseHandUtil.lowerHand();
            }
            IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
            if (reactionSheetCallback != null) {
                reactionSheetCallback.notifyStateHidden();
            }
            return true;
        }
        dismiss();
        return false;
    }

    @Override
    public void onSelectVideoEmojiReaction(int i, int i2, boolean z) {
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(i, i2);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(i, i2);
        } else if (z) {
            this.reactionHelper.sendNonVerbalFeedback(i);
        } else {
            this.reactionHelper.sendEmojiReaction(i, i2);
        }
        IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
        if (reactionSheetCallback != null) {
            reactionSheetCallback.notifyStateHidden();
        }
    }

    /**
     * Public so observers and the Q&A listener can refresh the panel's status without touching its
     * buttons.
     */
    public void refreshCurrentStatus() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.updateCurrentStatus();
        }
    }

    /**
     * Unlike refreshUi, this skips the base refresh but adds refreshBtnState to the visibility
     * update.
     */
    public void refreshButtons() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.sendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.refreshBtnVisibility();
            this.sendingPanel.refreshBtnState();
        }
    }

    /**
     * Reads the whole file at the local path into memory and decodes it through
     * DynamicEmojiHelper. It extracts frames with the argument 100 and sends the bitmaps with
     * their delays, taking the frame count from the delay array's length. A path that cannot be
     * opened, or a missing context, sends nothing.
     */
    private void sendEmojiReactionWithGif(String str) {
        InputStream inputStream;
        try {
            inputStream = Files.newInputStream(Paths.get(str));
        } catch (Exception e) {
            LogHelper.error(LOG_TAG, ListUtils.concat("[sendEmojiReactionWithGif], e=", e));
            inputStream = null;
        }
        if (inputStream != null && getContext() != null) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(readAllBytes(inputStream));
                DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
                GifDecodeResult result = dynamicEmojiHelper.decodeGifToBitmapLists(getContext(), buffer).extractFrames(100);
                List<Bitmap> bitmapList = result.getBitmapList();
                int[] delays = result.getDelays();
                // Without a delay array nothing is sent, even if bitmaps were produced.
                if (delays != null) {
                    dynamicEmojiHelper.sendDynamicEmoji(bitmapList, delays, delays.length);
                }
            } catch (IOException e2) {
                LogHelper.error(LOG_TAG, "[sendEmojiReactionWithGif], e=" + e2);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    LogHelper.error(LOG_TAG, "[sendEmojiReactionWithGif], e=" + e3);
                }
            }
        }
    }

    /**
     * Copies the stream to its end in chunks of up to 1024 bytes, stopping when read returns -1.
     * For example, a 2500-byte file may come in as 1024, 1024 and 452 bytes before -1. The caller
     * closes the stream.
     */
    private byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        while (true) {
            int read = inputStream.read(bArr, 0, 1024);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    /**
     * Loads the path or URL as a bitmap with Glide and sends it as a one-frame dynamic emoji once
     * it arrives. Without a context nothing is loaded.
     */
    private void sendImageEmojiFromUrl(String str) {
        Context context = getContext();
        if (context != null) {
            com.bumptech.glide.Glide.with(context).asBitmap().load(str).into(new CustomTarget() {
                public void onBitmapReady(@NonNull Bitmap bitmap, @Nullable Transition imageTransition) {
                    ArrayList<Bitmap> arrayList = new ArrayList<>();
                    arrayList.add(bitmap);
                    // A new int[1] is zero-filled, so the single frame carries a delay of 0 and a
                    // frame count of 1.
                    DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(arrayList, new int[1], 1);
                }

                @Override
                public void onResourceReady(@NonNull Object obj, @Nullable Transition imageTransition) {
                    // The raw target receives an Object, which is cast to Bitmap because the
                    // request was built with asBitmap.
                    onBitmapReady((Bitmap) obj, imageTransition);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }
            });
        }
    }

    /**
     * These static accessors let the anonymous observers and the emoji load observer reach private
     * members through the outer instance.
     */
    public static ZmMultitaskingEmojiReactionSendingPanel getSendingPanel(ZmMultitaskingReactionsFragment zmMultitaskingReactionsFragment) {
        return zmMultitaskingReactionsFragment.sendingPanel;
    }

    public static void sendGifEmojiReaction(ZmMultitaskingReactionsFragment zmMultitaskingReactionsFragment, String str) {
        zmMultitaskingReactionsFragment.sendEmojiReactionWithGif(str);
    }

    public static void sendImageEmojiReaction(ZmMultitaskingReactionsFragment zmMultitaskingReactionsFragment, String str) {
        zmMultitaskingReactionsFragment.sendImageEmojiFromUrl(str);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 149 && ZmPermissionUIUtils.isStoragePermissionGranted(this)) {
            ZmFileOpenUtils.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onSelectImage() {
        if (ZmPermissionUIUtils.checkStoragePermission(this, 149)) {
            ZmFileOpenUtils.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onSelectVideoEmojiReaction(String str) {
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(str);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(str, "", 1);
        } else {
            this.reactionHelper.sendEmojiReaction(str, 1);
        }
        IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
        if (reactionSheetCallback != null) {
            reactionSheetCallback.notifyStateHidden();
        }
    }

    @Override
    public void onOpenCustomEmojiSettings() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiSettingFragment.show((ZMActivity) activity);
        }
    }

    @Override
    public void onSofKeyboardOpen() {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override
    public void onEmojiSelected(EmojiInfo zoomEmojiItem) {
        LogHelper.debug("TAG", "onZoomEmojiClick", new Object[0]);
    }

    @Override
    public void onCommonEmojiSelected(EmojiItem emojiItem) {
        LogHelper.debug("TAG", "onCommonEmojiClick 1 : " + emojiItem.getLabel() + ", " + emojiItem.getName() + ", " + emojiItem.getContent() + ", " + emojiItem.getLabel(), new Object[0]);
        // Drops disabled emojis, and also restricted ones when in the Greater China region or when
        // BusinessUtils.isTwEmojiLibEnabled is false.
        if (emojiItem.isDisabled() || (emojiItem.isRestricted() && (RegionUtils.isGreaterChinaRegion() || !BusinessUtils.isTwEmojiLibEnabled()))) {
            return;
        }
        String content = String.valueOf(emojiItem.getContent());
        String label = String.valueOf(emojiItem.getLabel());
        boolean isEqual = StringUtils.isSameString(emojiItem.getCategory(), EmojiParseHandler.SpecialCategory.CustomEmoji.name());
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            CustomEmojiMgr customEmojiMgr = MeetingMessenger.getInstance().getCustomEmojiMgr();
            // In dynamic mode, a custom emoji must have its file first. The file info is created,
            // and then the load observer receives the web file id and a local path.
            if (isEqual) {
                String fileId = emojiItem.getFileId();
                if (customEmojiMgr != null && fileId != null) {
                    customEmojiMgr.createCustomEmojiFileInfoByFileID(fileId);
                    ZoomCustomEmojiHelper.showEmojiInFragment(MeetingMessenger.getInstance(), this, fileId, new EmojiLoadObserver() {
                        @Override
                        public void onDestroy() {
                        }

                        @Override
                        public void onLoadStarted(String str) {
                        }

                        @Override
                        public void onError(String str, int i) {
                            LogHelper.debug(ZmMultitaskingReactionsFragment.LOG_TAG, BundleFactory.concat(i, "[onCommonEmojiClick], requestLocalPathAndFileTypeOfCustomEmoji failed, resultCode = "), new Object[0]);
                        }

                        @Override
                        public void onResult(String str, String str2) {
                            MMFileContentMgr fileContentMgr = MeetingMessenger.getInstance().getFileContentMgr();
                            if (fileContentMgr == null) {
                                return;
                            }
                            ZoomFile fileWithWebFileID = fileContentMgr.getFileWithWebFileID(str);
                            if (fileWithWebFileID == null) {
                                return;
                            }
                            int fileType = fileWithWebFileID.getFileType();
                            // The file object is read only for its type and destroyed before
                            // sending. File type 5 goes to the frame-decoding path, 1 or 4 to the
                            // single-bitmap path, and any other type sends nothing.
                            fileContentMgr.destroyFileObject(fileWithWebFileID);
                            if (fileType == 5) {
                                ZmMultitaskingReactionsFragment.sendGifEmojiReaction(ZmMultitaskingReactionsFragment.this, str2);
                            } else if (fileType == 1 || fileType == 4) {
                                ZmMultitaskingReactionsFragment.sendImageEmojiReaction(ZmMultitaskingReactionsFragment.this, str2);
                            }
                        }
                    });
                }
            } else {
                dynamicEmojiHelper.sendDynamicEmoji(content);
            }
            // Counted when the send or the load starts, not when an asynchronous load finishes.
            MeetingEmojiStatsHelper.recordDynamicEmojiSent();
        } else {
            // Outside dynamic mode, custom emojis go by file id with type 2 and the others by
            // content with type 1. Each is sent as a labelled bullet emoji in bullet mode or as a
            // plain reaction otherwise.
            if (ConfHelper2.isBulletEmojiMode()) {
                if (isEqual) {
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(String.valueOf(emojiItem.getFileId()), label, 2);
                } else {
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(String.valueOf(emojiItem.getContent()), label, 1);
                }
            } else if (isEqual) {
                this.reactionHelper.sendEmojiReaction(String.valueOf(emojiItem.getFileId()), 2);
            } else {
                this.reactionHelper.sendEmojiReaction(String.valueOf(emojiItem.getContent()), 1);
            }
            MeetingEmojiStatsHelper.recordEmojiSent();
        }
        // Every accepted pick hides the sheet here, so an asynchronous custom emoji load may still
        // finish after the sheet is hidden.
        IMultitaskingBottomSheetCallback reactionSheetCallback = this.callback;
        if (reactionSheetCallback != null) {
            reactionSheetCallback.notifyStateHidden();
        }
    }

    @Override
    public int getSendingPanelHeight() {
        View view = this.sendingPanel;
        if (view == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ZmMultitaskingEmojiReactionSendingPanel zmMultitaskingEmojiReactionSendingPanel = this.sendingPanel;
        // AT_MOST measure spec with the largest possible size
        zmMultitaskingEmojiReactionSendingPanel.measure(-1073741825, -1073741825);
        return zmMultitaskingEmojiReactionSendingPanel.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
    }

    @Override
    public void onContextAvailable(Context context) {
    }
}
