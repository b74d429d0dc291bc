/*
 * Builds and runs the in-meeting "more actions" bottom sheet: `setData` reads the current
 * conference, user, audio and feature state and fills the menu adapter with `MenuActionItem`s,
 * each tagged with an integer action id. `onActionClick` dispatches on those same ids to dialogs,
 * settings screens or conference calls, so an id added in `setData` must have a matching case
 * there to do anything. LiveData observers registered in `onViewCreated` and removed in
 * `onDestroyView` patch single items or rebuild the whole list when lobby, resource, reaction or
 * interpretation state changes, or when a requested live URL arrives. Reaction-panel callbacks
 * (emoji, raise hand) and camera-permission results are also handled here. Subclasses must supply
 * the log tag, the feature flag and ending all breakout rooms, and may add items through the
 * extra-item and context hooks.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAlertConnectAudioDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewGRMoveConfirmDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyEnterDialog;
import com.belrozo.videobox.conference.ui.statistic.ZmStatisticActionSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog;
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog;
import com.belrozo.videobox.fragment.LoginAsHostAlertDialog;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.medeaStream.ZmMediaStreamFragment;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sidecar.SidecarHelper;
import com.belrozo.videobox.utils.meeting.MeetingAudioHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingRaiseHandUtil;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;
import com.belrozo.videobox.view.LanguageInterpretationDialog;
import com.belrozo.videobox.zr.ZmPairRoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.HashUtils;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.hybrid.safeweb.core.WebViewHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.model.PollInfo;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.share.base.ShareBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Abstract sheet that also acts as the select listener of the emoji reaction panel, so reaction
 * and raise-hand choices made inside the sheet arrive through the overridden callbacks near the
 * end of the class.
 */
public abstract class ZmBaseMoreActionSheet extends ZmBaseClientActionSheet implements ZmBaseEmojiReactionSendingPanel.OnSelectListener {
    /**
     * Holds the conference command, conference LiveData, UI command and user command observers
     * registered by the observe methods; `onDestroyView` clears all of them at once.
     */
    protected ConfLiveDataHolder confLiveDataHolder = new ConfLiveDataHolder();
    /**
     * Kept apart from `confLiveDataHolder` so annotation observers are registered and removed on
     * their own holder.
     */
    protected ConfLiveDataHolder annotationLiveDataHolder = new ConfLiveDataHolder();
    /**
     * Live-stream channels gathered by `collectYoutubeChannels`, then read by `setData` and
     * `addYoutubeLiveItem`; created lazily on first collection and cleared before each refill.
     */
    private List<LiveStreamChannelItem> liveStreamChannelItems;
    /**
     * Sends reactions only when neither dynamic emojis nor bullet-emoji mode applies; see the two
     * `onSelectVideoEmojiReaction` overloads.
     */
    private final ReactionHelper reactionHelper = new ReactionHelper();

    /**
     * Static entry point used by the UI-command observer to hand a received live URL to the
     * private handler, which ignores empty values and otherwise opens the URL and dismisses the
     * sheet.
     */
    public static void forwardLiveUrl(@NonNull ZmBaseMoreActionSheet dialog, String videoUrl) {
        dialog.onReceiveLiveStreamUrl(videoUrl);
    }

    /**
     * Routes a resource-visibility change to `onResourceVisibleChanged`, which rebuilds the entire
     * menu rather than patching one item.
     */
    public static void forwardResourceVisible(@NonNull ZmBaseMoreActionSheet dialog, boolean visible) {
        dialog.onResourceVisibleChanged(visible);
    }

    /**
     * The boolean is passed on as `isStop`: `true` relabels item 94 with the "stop lobby stream"
     * text and `false` with the "start" text.
     */
    public static void forwardLobbyStatus(@NonNull ZmBaseMoreActionSheet dialog, boolean startedStatus) {
        dialog.updateLiveStreamMenuItem(startedStatus);
    }

    /**
     * No height is added beyond what the base sheet computes.
     */
    @Override
    public int getExtraHeight() {
        return 0;
    }

    public abstract boolean isFeatureEnabled();

    /**
     * A fresh adapter is created on every call before filling it, so earlier items are discarded;
     * with no context the method returns before creating the adapter, and `setData` then exits at
     * its null-adapter check.
     */
    @Override
    public void initDataSet() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter(ctx);

        setData(ctx);
    }

    /**
     * Observe data uses LiveData and update value on UI.
     */
    private void observeLiveData() {
        // Operate conf status change
        observeConfStatusLiveData();

        // Operate interpretation change
        observeInterpretationLiveData();

        // Operate UI cmd
        observeUICmdLiveData();

        // Operate empty status change
        observeEmptyStatus();

        // Operate annotation change
        observeAnnotationLiveData();
    }

    /**
     * Observers are keyed by integer conference command ids. Each one reports and drops a null
     * payload, so a missing value never reaches the menu handlers.
     */
    public void observeConfStatusLiveData() {
        SparseArray<Observer> observerMap = new SparseArray<>();

        // Subscribe to Command: Lobby Status Changed
        observerMap.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean lobbyStatusChanged) {
                if (lobbyStatusChanged == null) {
                    ErrorReporter.reportError("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }

                forwardLobbyStatus(ZmBaseMoreActionSheet.this, lobbyStatusChanged);
            }
        });

        // Subscribe to Command: Resource Visible Status Changed
        observerMap.put(283, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean resVisibleChanged) {
                if (resVisibleChanged == null) {
                    ErrorReporter.reportError("CMD_CONF_RESOURCE_VISIBLE_STATUS_CHANGED");
                    return;
                }

                forwardResourceVisible(ZmBaseMoreActionSheet.this, resVisibleChanged);
            }
        });

        // Allow Webinar Reaction status Changed:
        observerMap.put(245, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean resVisibleChanged) {
                if (resVisibleChanged == null) {
                    ErrorReporter.reportError("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        // Registered against the view lifecycle owner rather than the fragment, so the observers
        // follow the sheet's view and line up with their removal in `onDestroyView`.
        confLiveDataHolder.addConfCmdObservers((FragmentActivity) getActivity(), UiUtils.getViewLifecycleOwner(ZmBaseMoreActionSheet.this), observerMap);

    }

    /**
     * The interpretation menu item (41) in `setData` depends on whether spoken or sign-language
     * interpretation has started. Both observers therefore only refresh, after rejecting a null
     * status.
     */
    public void observeInterpretationLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ErrorReporter.reportError("ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE");
                    return;
                }
                updateIfExists();
            }
        });
        observerMap.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ErrorReporter.reportError("ON_INTERPRETATION_STARTED");
                    return;
                }
                updateIfExists();
            }
        });
        confLiveDataHolder.addConfLiveDataObservers((FragmentActivity) getActivity(), UiUtils.getViewLifecycleOwner(ZmBaseMoreActionSheet.this), observerMap);
    }

    public void observeUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        // Delivers the URL that `startLiveStream` requested asynchronously through
        // `requestLiveURL`. There is no null check here because `onReceiveLiveStreamUrl` already
        // ignores empty or null URLs.
        observerMap.put(ZmConfUICmdType.ON_RECEIVE_LIVE_URL, new Observer<String>() {
            @Override
            public void onChanged(String videoURL) {
                forwardLiveUrl(ZmBaseMoreActionSheet.this, videoURL);
            }
        });
        confLiveDataHolder.addConfUICmdObservers((FragmentActivity) getActivity(), UiUtils.getViewLifecycleOwner(ZmBaseMoreActionSheet.this), observerMap);
    }

    public void observeEmptyStatus() {
        SparseArray<Observer> observerMap = new SparseArray<>();
        confLiveDataHolder.addUserCmdObservers((FragmentActivity) getActivity(), UiUtils.getViewLifecycleOwner(ZmBaseMoreActionSheet.this), observerMap);
    }

    public void observeAnnotationLiveData() {
        HashMap<ZmAnnotationLiveDataType, Observer> observerMap = new HashMap<>();
        annotationLiveDataHolder.addAnnotationObservers((FragmentActivity) getActivity(), UiUtils.getViewLifecycleOwner(ZmBaseMoreActionSheet.this), observerMap);
    }

    @Override
    public boolean onActionClick(final Object item) {
        // A missing activity or adapter, or a non-MenuActionItem, is swallowed and still returns true.
        if (getActivity() == null || mMenuAdapter == null) {
            return true;
        }
        if (!(item instanceof MenuActionItem)) {
            return true;
        }
        MenuActionItem menuItem = (MenuActionItem) item;
        // The action id is logged under the subclass tag before dispatch, whether or not a case
        // below matches it.
        LogHelper.info(getLogTag(), "onClick: item : " + menuItem.getAction(), new Object[0]);
        // Each case id matches one added in `setData` or by a subclass hook. Most cases return
        // `true`, but the live-stream and video-effects cases return the value their handler
        // computes, and case 51 returns `false`.
        switch (menuItem.getAction()) {
            // Action 37 is the "end all breakout rooms" item, which `setData` colours as
            // destructive; the work itself is left to the subclass.
            case 37:
                endAllBreakoutRooms();
                return true;
            // Actions 39 (security), 175 (audio settings) and 49 (meeting or webinar settings) all
            // open the same settings activity and differ only in the integer page argument: 1, 2
            // and 0.
            case 39:
                InMeetingSettingsActivity.show((ZMActivity) getActivity(), 1);
                return true;
            case 175:
                InMeetingSettingsActivity.show((ZMActivity) getActivity(), 2);
                return true;
            case 49:
                InMeetingSettingsActivity.show((ZMActivity) getActivity(), 0);
                return true;
            // Both host actions first check whether a host is present; if one is, they rebuild the
            // menu instead of opening a dialog.
            case 43:
                handleHostAction((ZMActivity) getActivity());
                return true;
            case 44:
                handleClaimHost((ZMActivity) getActivity());
                return true;
            case 45:
                ZoomMeetingSDKParticipantHelper.getInstance().reclaimHost();
                return true;
            // Logs the disconnect before asking the current audio status manager to drop audio.
            case 38:
                MonitorLogger.logDisconnectAudio();
                AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().disconnectAudio();
                return true;
            case 60:
                MeetingHelper.showPollingPanel();
                return true;
            // `onVideoEffectsClicked` returns `false` on every path, so this case hands `false`
            // back to the caller.
            case 50:
                return onVideoEffectsClicked();
            // Start (57) and stop (58) share one handler, because `toggleFocusMode` reads the
            // current focus state to decide the direction.
            case 57:
            case 58:
                toggleFocusMode((ZMActivity) getActivity());
                return true;
            // Show (64) and hide (65) reactions both toggle the bullet emoji view; `setData`
            // chooses which id to show from the view's current state.
            case 64:
            case 65:
                toggleBulletEmoji((ZMActivity) getActivity());
                return true;
            case 66:
                ConfActivityHelper.handleBottomBarClick((ZMActivity) getActivity());
                return true;
            case 41:
                LanguageInterpretationDialog.show((ZMActivity) getActivity());
                return true;
            case 110:
                ZmStatisticActionSheet.show(getFragmentManager());
                return true;
            case 138:
                showMeetingAction((ZMActivity) getActivity());
                return true;
            // Before the pairing screen opens, the shared storage records whether video counted as
            // on, meaning either started now or stopped for the switch case. The flag is therefore
            // set even if pairing is later abandoned.
            case 0x6c:
                ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforePairZR(ZmVideoMultiInstHelper.isVideoStarted() || ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase());

                ZmPairRoomActivity.showInMeeting((ZMActivity) getActivity());
                return true;
            case 170:
                CaptionHelper.onCaptionMenuClick();
                return true;

            // Show (67) and hide (68) 3D avatar share a toggle that reads the avatar's current
            // state.
            case 67:
            case 68:
                toggleAvatar3D((ZMActivity) getActivity());
                return true;
            // Action 0x69 (105) is the sidecar resources item that `setData` adds when the
            // resources button is visible.
            case 0x69: {
                SidecarHelper.openSidecar(getActivity(), ZmZappMsgType.EXT_SIDECAR_RESOURCE_URL.name());
                return true;
            }
            // The custom menu item is only added when it is visible and sharing is not restricted;
            // the click is handed to `ConfStatusHolder` along with the activity.
            case 62232: {
                ConfStatusHolder.getInstance().onCustomMenuClick(getActivity());

                return true;
            }

            // Live-stream entries keep the channel key in their extra data, so a non-String or
            // missing extra makes `startLiveStream` return `false` without doing anything.
            case 53:
            case 54:
            case 55:
                return startLiveStream(getUrlFromItem(menuItem));
            // Action 51 expands or collapses the channel sub-items, returning `false` instead of
            // the usual `true`.
            case 51:
                toggleLiveStreamOptions(menuItem);
                return false;
            // The event is tracked after the start attempt, whatever the start returned.
            case 52: {
                boolean result = startLiveStream(getUrlFromItem(menuItem));
                ActionTracker.trackEvent(172, 144, 54);
                return result;
            }
            case 94:
                toggleLobby();
                return true;
            case 124:
            case 125:
                toggleProctoringMode((ZMActivity) getActivity());
                return true;
            // Action 126 (extend), 127 (cancel extension) and 128 (extend after the free time
            // limit) open the same bottom sheet, with first arguments 6, 4 and 5.
            case 126: {
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) getActivity()).getSupportFragmentManager(), 6, 0);
                return true;
            }
            case 127:{
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) getActivity()).getSupportFragmentManager(), 4, 0);
                return true;
            }
            case 128:{
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) getActivity()).getSupportFragmentManager(), 5, 0);
                return true;
            }
            case 159:
                openMediaStream();
                return true;
        }

        // Unmatched ids fall through to `true`, just like the handled ones.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before `super.onDestroyView()`, so no LiveData callback can reach
        // the sheet while its view is torn down.
        confLiveDataHolder.removeObservers();
        annotationLiveDataHolder.removeObservers();
        super.onDestroyView();
    }
    /**
     * Relabels lobby item 94 in place. Nothing happens without a context, without an adapter, or
     * when live stream to lobby is disabled. The label embeds the lobby meeting title, matching
     * the labels `setData` uses.
     */
    private void updateLiveStreamMenuItem(boolean isStop){
        Context context = getContext();
        if (context != null && mMenuAdapter != null && MeetingHelper.isLiveStreamToLobbyEnabled()) {
            int textColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
            String title = MeetingHelper.getLobbyMeetingTitle();
            if (isStop) {
                mMenuAdapter.updateAction(94, new MenuActionItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018, title), 94, textColor));
            } else {
                mMenuAdapter.updateAction(94, new MenuActionItem(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018, title), 94, textColor));
            }
        }
    }

    /**
     * The instanceof check already rules out null, so the inner null check never fails once
     * reached.
     */
    private void openMediaStream() {
        if (getActivity() instanceof ZMActivity) {
            ZMActivity activity = (ZMActivity) getActivity();
            if (null != activity) {
                ZmMediaStreamFragment.show(activity);
            }
        }
    }

    /**
     * Stops early while the shared storage says the lobby cannot start or stop (per the log text:
     * preparing or stopping), so repeated taps do not send overlapping switches. A running lobby
     * is switched with 0, otherwise with 1.
     */
    private void toggleLobby() {
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().getCanLobbyStartOrStop()) {
            LogHelper.info("more action sheet", "switchLobby: is Preparing or is Stoping", new Object[0]);
            return;
        }
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            LogHelper.info("more action sheet", "switchLobby: confStatus is null!!", new Object[0]);
            return;
        }
        if (defaultConfStatus.isLobbyStart()) {
            MeetingHelper.switchLobby(0);
        } else {
            MeetingHelper.switchLobby(1);
        }
    }

    /**
     * Returns the item's extra data only when it is a String. For live-stream items `setData`
     * stores the channel key there, so despite the name the value is a key, not a URL.
     */
    private String getUrlFromItem(MenuActionItem item) {
        String liveUrl = null;
        if (item != null && item.getExtraData() != null && item.getExtraData() instanceof String) {
            liveUrl = (String) item.getExtraData();
        }
        return liveUrl;
    }

    /**
     * Removes every live-stream sub-item id (52–55) at once when the options item is collapsed.
     */
    private void removeLiveStreamItems() {
        if (mMenuAdapter != null) {
            int[] idsRemoved = {53, 52, 54, 55};
            mMenuAdapter.removeItems(idsRemoved);
        }
    }

    /**
     * Uses one of two paths. If composing the live URL by UTK is unsupported, the URL is looked up
     * by key right away and opened, and `true` is returned even when that lookup yields an empty
     * URL. Otherwise a URL request is sent, the URL arrives later through the ON_RECEIVE_LIVE_URL
     * observer, and the method returns the negation of the request result.
     */
    private boolean startLiveStream(@Nullable String liveStreamDetailCustomKey) {
        if (StringUtils.isEmptyOrNull(liveStreamDetailCustomKey)) {
            return false;
        }
        LogHelper.info("startLiveStream", "channelKey: " + liveStreamDetailCustomKey, new Object[0]);
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }
        if (!context.isSupportComposeLiveURLByUTK()) {
            String liveUrl = context.getLiveUrlByKey(liveStreamDetailCustomKey);
            onReceiveLiveStreamUrl(liveUrl);
            return true;
        }
        boolean result = ConfInstMgr.getInstance().getDefaultConfInst().requestLiveURL(liveStreamDetailCustomKey);
        LogHelper.info("startLiveStream", "result: " + result, new Object[0]);
        return !result;
    }

    /**
     * An empty or null URL is ignored with `false`. Otherwise the URL is opened through the
     * application context, so it does not depend on this sheet's activity, and a shared flag is
     * set marking the live stream as started by this user before the sheet dismisses.
     */
    private boolean onReceiveLiveStreamUrl(String liveUrl) {
        LogHelper.info("onReceiveLiveStreamUrl", "liveUrl: " + liveUrl, new Object[0]);
        if (StringUtils.isEmptyOrNull(liveUrl)) {
            return false;
        }
        BroadcastUtils.openUrl(VideoBoxApplication.getGlobalContext(), liveUrl);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
        dismiss();
        return true;
    }

    private boolean isYoutubeLiveSupported() {
        return false;
    }

    /**
     * Appends one item 52 for every collected channel whose key equals the live key resource,
     * carrying that key as extra data. It needs `collectYoutubeChannels` to have run first,
     * because it reads only the cached list.
     */
    private void addYoutubeLiveItem() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (liveStreamChannelItems == null || liveStreamChannelItems.size() < 1) {
            return;
        }
        if (mMenuAdapter == null) {
            return;
        }
        for (LiveStreamChannelItem item : liveStreamChannelItems) {
            if (item == null || StringUtils.isEmptyOrNull(item.getChannelKey())) {
                continue;
            }
            if (item.getChannelKey().equals(context.getString(R.string.zm_youtube_live_key))) {
                mMenuAdapter.add(new MenuActionItem(context.getString(R.string.zm_youtube_live_title_179218),
                        52,
                        context.getString(R.string.zm_youtube_live_key),
                        context.getResources().getColor(R.color.zm_v2_txt_primary)));
            }
        }
    }

    /**
     * Refreshes the cached channel list from the conference status: it clears the list, then scans
     * the channels and skips null entries and entries with empty keys. If the status returns null
     * or no channels, the cache stays empty.
     */
    private void collectYoutubeChannels(IDefaultConfStatus confStatus) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (liveStreamChannelItems == null) {
            liveStreamChannelItems = new ArrayList<>();
        }
        liveStreamChannelItems.clear();
        List<LiveStreamChannelItem> channelItems = confStatus.getLiveChannelsList();
        if (channelItems == null || channelItems.size() <= 0) {
            return;
        }
        // only the first matching channel is kept
        for (LiveStreamChannelItem item : channelItems) {
            if (item == null || StringUtils.isEmptyOrNull(item.getChannelKey())) {
                continue;
            }
            if (item.getChannelKey().equals(context.getString(R.string.zm_youtube_live_key))) {
                liveStreamChannelItems.add(item);
                break;
            }
        }
    }

    /**
     * When the camera permission is already granted, the video effects page opens at once and the
     * sheet dismisses. Otherwise a request goes out with code 2000, and `handlePermissionResult`
     * opens the page after approval. The permission-request timer is reset first on the conference
     * permission activity. The click is tracked in both cases.
     */
    private boolean onVideoEffectsClicked() {

        FragmentActivity activity = getActivity();
        if (activity instanceof ZmBaseConfPermissionActivity) {
            ((ZmBaseConfPermissionActivity) activity).resetRequestPermissionTime();
        }
        if (ZmPermissionUIUtils.checkAndRequestPermission(this, "android.permission.CAMERA", 2000)) {
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
            dismiss();

        }
        ActionTracker.trackFeatureClick(30, 4);
        return false;
    }

    /**
     * The item's icon doubles as its expanded state. A next-arrow icon means collapsed, so the
     * click swaps to the down arrow and adds the channel items; any other icon collapses the item
     * and removes items 52–55.
     */
    private void toggleLiveStreamOptions(MenuActionItem menuItem) {
        if (menuItem.getIconRes() == R.drawable.zm_next_arrow) {
            menuItem.setIconRes(R.drawable.zm_ic_down_arrow);
            addYoutubeLiveItem();
        } else {
            menuItem.setIconRes(R.drawable.zm_next_arrow);
            removeLiveStreamItems();
        }
    }

    /**
     * If the avatar is off, tracks the event and then either turns it on when it is ready, or
     * shows a downloading toast and starts the download without turning it on. If the avatar is
     * on, it is turned off.
     */
    private void toggleAvatar3D(@NonNull ZMActivity activity) {
        if (!ZmVideoMultiInstHelper.is3DAvatarOn()) {
            ActionTracker.trackEventWithExtra(0x1b9, 76, 63, 31);
            if (ZmVideoMultiInstHelper.is3DAvatarReady()) {
                // show avatar ui on my video
                ZmVideoMultiInstHelper.set3DAvatarOn(true);
            } else {
                ToastUtils.show(R.string.zm_downloading, 1);
                ZmVideoMultiInstHelper.download3DAvatar();
            }
        } else {
            // hide 3d avatar ui on video
            ZmVideoMultiInstHelper.set3DAvatarOn(false);
        }
    }


    /**
     * The bullet emoji controller keeps the visibility state; this call only flips it for the
     * given activity.
     */
    private void toggleBulletEmoji(@NonNull ZMActivity activity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(activity);
    }

    /**
     * Turning focus mode off happens right away, with leadership mode stopped first, while turning
     * it on goes through a confirmation dialog. The on/off state is read from conference instance
     * 1, while the turn-off call goes to the default instance.
     */
    private void toggleFocusMode(@NonNull ZMActivity activity) {
        if (ConfInstMgr.getInstance().getConfInst(1).isMeetingFocusModeOn()) {
            stopLeadershipMode();
            ConfInstMgr.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(false);
        } else {
            ConfirmStartFocusModeDialog.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Skipped when no video session manager exists; otherwise leadership mode is cleared with the
     * target returned for 0.
     */
    private void stopLeadershipMode() {
        VideoSessionMgr mgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (mgr != null) {
            mgr.setLeadShipMode(false, MeetingHelper.getLeadershipTarget(0));
        }
    }

    /**
     * Stopping proctoring mode happens directly with context `(false, 0)`; starting it needs
     * confirmation in a dialog.
     */
    private void toggleProctoringMode(@NonNull ZMActivity activity) {
        if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0);
        } else {
            ConfirmStartEnhanceMultiShareDialog.show(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void setData(Context ctx) {
        // The adapter is cleared first, so every early return below leaves the sheet empty rather
        // than showing stale items, and none of those returns reaches the "no options" tip at the
        // end.
        if (mMenuAdapter == null) {
            return;
        }
        mMenuAdapter.setData(null);
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        CmmUser user = AppHelper.getMyself();
        if (user == null) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        // Even with a connected conference, user, context and status, the menu stays empty until
        // an audio object exists.
        if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
            return;
        }

        // Items are gathered into this list and added to the adapter in one call at the end, so
        // the list order below is the order shown in the menu.
        List<MenuActionItem> actionItemList = new ArrayList<>();
        if (ConfigHelper.isStatisticsPanelEnabled()) {
            // This item's title is a fixed English string, not a resource, and it appears only
            // when the statistics panel is enabled.
            actionItemList.add(new MenuActionItem("Statistical panel", 110, false, R.drawable.zm_btn_bottom_record));
        }
        int textColor = ctx.getResources().getColor(R.color.zm_v2_txt_primary);

        // Reused further down to hide the interpretation item and to gate the live-on and
        // focus-mode panels.
        boolean isBridgeMode = GRMgr.getInstance().isInGR();
        // load resources visible related menu item in side car
        if (ZmMoreActionMultiInstHelper.getInstance().isResourcesButtonVisible()) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_title_sidecar_resource_355714), 105, true, R.drawable.zm_menu_sidecar_resources_599048, textColor));
        }
        // These two hooks write directly into the adapter (or run subclass code) instead of into
        // `actionItemList`, so what they add is not governed by the list order below.
        onUserReady(user);
        //host key
        updateClaimHostItem(ctx, user, confStatus);
        //end meeting bo
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel() && (!MeetingHelper.isEndAllBODisabled())) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_bo_btn_end_all_bo_331718), 37, ctx.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }
        final boolean boStarted = ConfBoHelper.isBOStarted();

        //security
        if (ZmMoreActionMultiInstHelper.getInstance().isSecurityPanelVisible(boStarted, user)) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_title_setting_security_725380), 39, textColor));
        }

        // The elapsed seconds are compared with the time limit converted from minutes, with the
        // product computed in `long`. With a limit of 40, for example, the threshold is 2400 s: at
        // 2400 s or more item 128 is added; below that it is 127 if the meeting is already
        // extended, else 126.
        if (ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible()) {
            if (confStatus.getFreeMeetingElapsedTimeInSecs() >= ConfHelper2.getMeetingTimeLimit() * 60L) {
                actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_basic_plus_meeting_extend_bottom_sheet_528114),
                        128, textColor));
            } else {
                if (confStatus.isMeetingAlreadyExtend()) {
                    actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_basic_plus_cancel_extend_bottom_sheet_528114),
                            127, textColor));
                } else {
                    actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_text_528114),
                            126, textColor));
                }
            }
        }

        //poll
        if (ZmMoreActionMultiInstHelper.getInstance().isPollButtonVisible()) {
            boolean isPolling = false;
            boolean isPollShared = false;
            PollInfo polling = MeetingHelper.getPollInfo();
            if (polling != null) {
                isPolling = polling.hasResult();
                isPollShared = polling.isQuiz();
            }
            int menuTextId;
            if (isPolling) {
                if (isPollShared) {
                    menuTextId = R.string.zm_msg_polling_quiz_result_233656;
                } else {
                    menuTextId = R.string.zm_msg_polling_result_233656;
                }
            } else {
                if (context.isSupportAdvancedPollEnabled()) {
                    menuTextId = R.string.zm_msg_polling_quize_233656;
                } else {
                    menuTextId = R.string.zm_msg_polling_233656;
                }
            }
            actionItemList.add(new MenuActionItem(ctx.getString(menuTextId), 60, textColor));
        }

        // Subclass slot placed between the poll item and the Q&A item; a null return adds nothing.
        MenuActionItem extraItem = createFirstExtraItem(ctx, textColor);
        if (extraItem != null) {
            actionItemList.add(extraItem);
        }
        //qa
        if (ZmMoreActionMultiInstHelper.getInstance().isQAPanelVisible()) {
            String menuText = ctx.getString(R.string.zm_btn_qa);
            actionItemList.add(new MenuActionItem(menuText, 66, textColor));
        }

        //Media Stream
        if (ConfHelper2.isMediaStreamEnabled() && (WebViewHelper.isWebViewSupported(ctx) && WebViewHelper.getWebViewVersion(ctx) > 69)) {
            if (!ConfInstMgr.getInstance().isRestrictedMode()) {
                String menuText = ctx.getString(R.string.zm_real_time_media_stream_689441);
                actionItemList.add(new MenuActionItem(menuText,
                        159,
                        textColor));
            }
        }

        // The label and id mirror the current bullet-view state: when the view is shown the "hide"
        // text goes with 65, otherwise the "show" text with 64.
        if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            boolean isBulletReactionShown = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isShowBulletEmojiView();

            int menuTextId;
            int bulletReactionMenuAction;
            if (isBulletReactionShown) {
                menuTextId = R.string.zm_title_setting_hide_reactions_332639;
                bulletReactionMenuAction = 65;
            } else {
                menuTextId = R.string.zm_title_setting_show_reactions_332639;
                bulletReactionMenuAction = 64;
            }
            String menuText = ctx.getString(menuTextId);
            actionItemList.add(new MenuActionItem(menuText,
                    bulletReactionMenuAction, textColor));
        }

        //interpretation
        if (!ConfHelper2.isViewOnly()) {
            if (!isBridgeMode && !boStarted) {
                InterpretationMgr interpreterMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
                if ((MeetingHelper.isInterpretationStarted(interpreterMgr) && !MeetingHelper.isInterpreter(interpreterMgr))
                        || MeetingHelper.isSignInterpretationStarted(ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj())) {
                    actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_lbl_interpretation_330759), 41, textColor));
                }
            }
        }
        //setting audio
        if (MeetingAudioHelper.isAudioSettingsVisible()) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_in_meeting_audio_settings_941677), 175, textColor));
        }
        //reclaim host
        if (ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().isCanShowClaimHostPanel()) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_btn_reclaim_host), 45, textColor));
        }
        //cc
        if (CaptionHelper.isCaptionMenuVisible()) {
            actionItemList.add(new MenuActionItem(CaptionHelper.getCaptionMenuTitle(ctx), 170, textColor));
        }
        //setting
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowMeetingSettingPanel(boStarted)) {
            String menuText;
            if (!ConfHelper2.isWebinar()) {
                menuText = ctx.getString(R.string.zm_title_setting_meeting);
            } else {
                menuText = ctx.getString(R.string.zm_title_setting_webniar_147675);
            }
            actionItemList.add(new MenuActionItem(menuText, 49, textColor));
        }

        // multi camera pair with zr
        if (!boStarted && MeetingHelper.canPairWithZR()) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_title_setting_pair_with_zr_862361), 0x6c, textColor));
        }

        // The enabled feature tags gate both the virtual background/effects item and the 3D avatar
        // item below.
        List<String> effectTagList = VideoEffectsManager.instance.getEnabledFeatureTags();
        //ve and bg
        if (effectTagList.size() > 0) {
            // Effects are also withheld when they are blocked, when no camera is present, in
            // view-only mode, or when video is disabled.
            if ((!HashUtils.isVideoEffectsBlocked()) && (ZMCameraMgr.getNumberOfCameras() > 0) && !ConfHelper2.isViewOnly() && !ConfHelper2.isVideoDisabled()) {
                actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_title_setting_vb_and_effects_327545), 50, textColor));
            }
        }
        //3D avatar
        if (effectTagList.contains("feature_tag_3d_avatar")) {
            // Besides the 3D avatar tag, this needs the feature unrestricted, device support,
            // effects unblocked, video allowed, and the user not sharing out. The label and id
            // then follow the avatar's current state: 68 to hide, 67 to show.
            if (!MeetingHelper.isFeatureRestricted(16) && ZmVideoMultiInstHelper.isSupport3DAvatar() && !HashUtils.isVideoEffectsBlocked() && !ConfHelper2.isViewOnly() && !ConfHelper2.isVideoDisabled() && !SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
                if (ZmVideoMultiInstHelper.is3DAvatarOn()) {
                    String menuText = ctx.getString(R.string.zm_title_setting_hide_3d_avatar_371962);
                    actionItemList.add(new MenuActionItem(menuText, 68, textColor));
                } else {
                    String menuText = ctx.getString(R.string.zm_title_setting_show_3d_avatar_371962);
                    actionItemList.add(new MenuActionItem(menuText, 67, textColor));
                }
            }
        }
        // Other addExtraMenu items
        addExtraItems();

        // The second through fifth extra slots are placed after the avatar items and before the
        // live-stream items, in numeric order; each null return is skipped.
        extraItem = createSecondExtraItem(ctx, textColor);
        if (extraItem != null) {
            actionItemList.add(extraItem);
        }

        extraItem = createThirdExtraItem(ctx, textColor);
        if (extraItem != null) {
            actionItemList.add(extraItem);
        }

        extraItem = createFourthExtraItem(ctx, textColor);
        if (extraItem != null) {
            actionItemList.add(extraItem);
        }

        extraItem = createFifthExtraItem(ctx, textColor);
        if (extraItem != null) {
            actionItemList.add(extraItem);
        }

        //Live stream
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveStreamPanel()) {
            // Same label rule as `updateLiveStreamMenuItem`: a running lobby shows the stop text,
            // otherwise the start text, both with the lobby title and action 94.
            String title = MeetingHelper.getLobbyMeetingTitle();
            if (confStatus.isLobbyStart()) {
                actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018,title),
                        94, textColor));
            } else {
                actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018,title),
                        94, textColor));
            }
        }
        //live on
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(isBridgeMode, boStarted)) {
            // The channel cache is refreshed every time this panel is eligible, before support is
            // checked.
            collectYoutubeChannels(confStatus);
            if (isYoutubeLiveSupported()) {
                // With more than one cached channel a single expandable options item (51) is
                // added; otherwise a direct item 52 carries the live key as extra data for
                // `startLiveStream`.
                if (liveStreamChannelItems != null && liveStreamChannelItems.size() > 1) {
                    actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_lbl_live_stream_option_189037), 51, textColor));
                } else {
                    actionItemList.add(new MenuActionItem(
                            ctx.getString(R.string.zm_youtube_live_title_179218),
                            52,
                            ctx.getString(R.string.zm_youtube_live_key),
                            textColor));
                }
            }
        }

        // focus mode
        final boolean isSupportLeadershipMode = ConfHelper2.isSupportLeadershipMode();
        // A running focus mode shows a destructive "stop" item (58); otherwise a "focus mode" item
        // (57) is shown.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowFocsModePanel(isBridgeMode, isSupportLeadershipMode)) {
            if (ZmVideoMultiInstHelper.isFocusModeOn()) {
                String menuText = ctx.getString(R.string.zm_title_setting_stop_focus_mode_271449);
                int actionColor = ctx.getResources().getColor(R.color.zm_v2_txt_desctructive);
                actionItemList.add(new MenuActionItem(menuText, 58, actionColor));
            } else {
                String menuText = ctx.getString(R.string.zm_title_setting_focus_mode_271449);
                actionItemList.add(new MenuActionItem(menuText, 57, textColor));
            }
        }

        // Same pattern for proctoring: 125 in the destructive colour when started, 124 otherwise.
        if (ZmMoreActionMultiInstHelper.getInstance().canShowProctoringModePanel()) {
            if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                String menuText = ctx.getString(R.string.zm_enhanced_multi_share_btn_stop_660138);
                int actionColor = ctx.getResources().getColor(R.color.zm_v2_txt_desctructive);
                actionItemList.add(new MenuActionItem(menuText, 125, actionColor));
            } else {
                String menuText = ctx.getString(R.string.zm_enhanced_multi_share_btn_start_660138);
                actionItemList.add(new MenuActionItem(menuText, 124, textColor));
            }
        }

        // disconnect audio
        if (isAudioDisconnectVisible()) {
            actionItemList.add(new MenuActionItem(ctx.getString(R.string.zm_mi_disconnect_audio), 38,
                    ctx.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }

        // The custom menu item needs sharing to be unrestricted and the holder to report the menu
        // visible.
        if (!HashUtils.isRestricted(ShareBase.INSTANCE)) {
            if (ConfStatusHolder.getInstance().isCustomMenuVisible()) {
                actionItemList.add(new MenuActionItem(ConfStatusHolder.getInstance().getCustomMenuTitle(ctx),
                        62232, textColor));
            }
        }
        mMenuAdapter.addAll(actionItemList);

        // When nothing at all was added, a "no options" meeting tip is dispatched on the
        // conference event bus for the current conference instance type. Items from the hooks
        // count too, because the check reads the adapter, not the list.
        if (mMenuAdapter.getItemCount() <= 0 && getActivity() instanceof ZMActivity) {
            String title = ((ZMActivity) getActivity()).getString(R.string.zm_tip_more_no_option_548972);
            ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_MORE_NO_OPTIONS, title)));
        }
    }

    /**
     * Checks run in order. A hidden disconnect or a missing user, audio status or conference
     * status gives `false`. Gateway audio with audio type 1 gives `true` without further checks.
     * Otherwise type 2 is excluded, as are a disabled disconnect and type 1 on dial-in; for
     * example, type 1 on a dial-in without gateway audio gives `false`.
     */
    private boolean isAudioDisconnectVisible() {
        if (ConfStatusHolder.getInstance().isDisconnectAudioHidden()) {
            return false;
        }
        CmmUser user = AppHelper.getMyself();
        if (user == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        long audioType = audioStatus.getAudiotype();
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return false;
        }
        if (MeetingHelper.hasGatewayAudio() && 1L == audioType) {
            return true;
        }
        return 2L != audioType
                && !isAudioDisconnectDisabled()
                && !(1L == audioType && confStatus.isDialIn());
    }

    /**
     * Returns `false` when no conference view model is found for the activity, so a missing model
     * never hides the item.
     */
    public boolean isAudioDisconnectDisabled() {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), (ConfViewModel.class.getName()));
        return confViewModel != null && confViewModel.getConfParams().isDisconnectAudioDisabled();
    }

    public void showGRMoveConfirm(@NonNull ZMActivity zmActivity) {
        ZmNewGRMoveConfirmDialog.showDialog(zmActivity.getSupportFragmentManager());
    }

    public void showConnectAudioDialog(@NonNull ZMActivity zmActivity, long nodeId) {
        ZmNewAlertConnectAudioDialog.show(zmActivity, nodeId);
    }

    public void showMeetingAction(@NonNull ZMActivity zmActivity) {
        MeetingHelper.showMeetingAction(zmActivity);
    }

    /**
     * Extra-item hooks return null here, which `setData` treats as "no item"; subclasses override
     * them to fill their fixed slots in the list.
     */
    public MenuActionItem createFirstExtraItem(@NonNull Context ctx, int textColor) {
        return null;
    }

    public MenuActionItem createSecondExtraItem(@NonNull Context ctx, int textColor) {
        return null;
    }

    public MenuActionItem createThirdExtraItem(@NonNull Context ctx, int textColor) {
        return null;
    }

    public MenuActionItem createFourthExtraItem(@NonNull Context ctx, int textColor) {
        return null;
    }

    public MenuActionItem createFifthExtraItem(@NonNull Context ctx, int textColor) {
        return null;
    }

    /**
     * Used as the tag for the click log in `onActionClick`.
     */
    public abstract String getLogTag();

    /**
     * Called for action 37; the base class has no behaviour of its own.
     */
    public abstract void endAllBreakoutRooms();

    /**
     * Empty hook that subclasses override; `updateConfActions` calls it with the default
     * conference context and the primary text colour.
     */
    public void addContextItems(@NonNull Context ctx, @NonNull IDefaultConfContext context,
                                   @NonNull IDefaultConfStatus confStatus, @NonNull CmmUser user, int textColor) {
    }

    /** Adds the conference's own items (captions, transcript, ...) that a sheet offers, for the user. */
    public void updateConfActions(@NonNull Context ctx, @NonNull CmmUser user, @NonNull IDefaultConfStatus confStatus) {
        // With no default conference context the hook is not called at all.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        addContextItems(ctx, context, confStatus, user, ctx.getResources().getColor(R.color.zm_v2_txt_primary));
    }

    public void addExtraItems() {
    }

    /**
     * Uses the activity as the context for the rebuild, and skips it when the sheet is detached.
     */
    private void onResourceVisibleChanged(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        setData(activity);

    }

    /**
     * Called from `setData` only after all of its guards pass, so the user is non-null and the
     * conference is connected.
     */
    public void onUserReady(@NonNull CmmUser user) {
    }

    private boolean checkStatusFlag(IDefaultConfStatus confStatus) {
        return false;
    }

    /**
     * Adds claim-host item 44 only for a plain attendee: it returns for restricted or view-only
     * mode, for hosts, co-hosts and breakout-room moderators, and whenever a host is in the
     * meeting. The item is then added only if the stored preference is true; it defaults to
     * `false`.
     */
    public void updateClaimHostItem(@NonNull Context ctx, @NonNull CmmUser user, @NonNull IDefaultConfStatus confStatus) {
        if (mMenuAdapter == null || ConfInstMgr.getInstance().isRestrictedMode() || ConfHelper2.isViewOnly()) {
            return;
        }
        final boolean isHostOrCoHost = user.isHostCoHost();
        final boolean isMeetingModerator = user.isBOModerator();
        if (isHostOrCoHost || isMeetingModerator || confStatus.hasHostinMeeting()) {
            return;
        }
        int textColor = ctx.getResources().getColor(R.color.zm_v2_txt_primary);

        if (PreferenceUtil.readBooleanValue("sdk_enable_claim_host_with_hostkey", false)) {
            mMenuAdapter.updateAction(44, new MenuActionItem(ctx.getString(R.string.zm_btn_claim_as_host), 44, textColor));
        }
    }

    /**
     * If a host is present, rebuilding the menu is enough: `updateClaimHostItem` returns early
     * when a host is in the meeting. Otherwise the login-as-host dialog opens.
     */
    private void handleHostAction(@NonNull ZMActivity activity) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null && status.hasHostinMeeting()) {
            setData(activity);
        } else {
            LoginAsHostAlertDialog.show(activity);
        }
    }

    /**
     * Same host check as `handleHostAction`; without a host, the host-key dialog opens with the
     * meeting's hint, tagged by its class name.
     */
    public void handleClaimHost(@NonNull ZMActivity activity) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null && status.hasHostinMeeting()) {
            setData(activity);
        } else {
            ZmNewHostKeyEnterDialog.showWithTag(activity.getSupportFragmentManager(), MeetingHelper.getHostKeyHint(), ZmNewHostKeyEnterDialog.class.getName());
        }
    }


    @Override
    public void onMoreEmojiClick() {
        ZmNewFullEmojiSheet.show(getFragmentManager());
    }

    /**
     * A missing user or activity, or a non-`ZMActivity` host (which is also reported), dismisses
     * the sheet and returns `false`.
     */
    @Override
    public boolean onRaiseHand(boolean isRaiseHand) {
        CmmUser userById = AppHelper.getMyself();
        if (userById == null || getActivity() == null) {
            dismiss();
            return false;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportRuntimeException(new ClassCastException("ZmAbsMoreActionSheet-> onRaiseHand: " + getActivity()));
            dismiss();
            return false;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        // When raising the hand with audio not connected, the connect-audio dialog is shown for
        // the user's node id and the hand is not raised. Lowering never checks audio. The sheet
        // dismisses after either choice.
        if (isRaiseHand) {
            //raise hand
            if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioNotConnected(1, zmActivity)) {//音频未连接
                showConnectAudioDialog(zmActivity, userById.getNodeId());
            } else {
                MeetingRaiseHandUtil.raiseHand();
            }
        } else {
            MeetingRaiseHandUtil.lowerHand();
        }
        dismiss();
        return true;
    }

    /**
     * Send routes in priority order: dynamic emojis when enabled, then bullet-emoji mode, then a
     * regular reaction through `reactionHelper`. Only one route is used, and the sheet closes
     * afterwards.
     */
    @Override
    public void onSelectVideoEmojiReaction(@NonNull String serverEmojiName) {
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(serverEmojiName);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(serverEmojiName, "", 1);
        } else {
            reactionHelper.sendEmojiReaction(serverEmojiName, 1);
        }
        dismiss();
    }

    /**
     * Same priority as the name-based overload; the non-verbal flag only matters on the regular
     * route, where it selects non-verbal feedback instead of an emoji reaction.
     */
    @Override
    public void onSelectVideoEmojiReaction(int isBuiltInReaction, int nonVerbalResId, boolean isNonVerbal) {
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(isBuiltInReaction, nonVerbalResId);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(isBuiltInReaction, nonVerbalResId);
        } else {
            if (isNonVerbal) {
                reactionHelper.sendNonVerbalFeedback(isBuiltInReaction);
            } else {
                reactionHelper.sendEmojiReaction(isBuiltInReaction, nonVerbalResId);
            }
        }
        dismiss();
    }

    /**
     * The result is not handled inline. A deferred task is posted under a fixed name, and its
     * `run` expects the sheet itself as the event data; any other value is reported and nothing is
     * done.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        //post to event task manager to handle permission result callback
        getNonNullEventTaskManagerOrThrowException().postDeferredUnique("sinkMoreBottomSheetPermissionResult", new EventTask("sinkMoreBottomSheetPermissionResult") {
            @Override
            public void run(EventData eventData) {
                if (eventData instanceof ZmBaseMoreActionSheet) {
                    ((ZmBaseMoreActionSheet) eventData).handlePermissionResult(requestCode, permissions, grantResults);
                } else {
                    ErrorReporter.reportError("MoreActionSheet: onRequestPermissionsResult");
                }
            }
        });
    }

    /**
     * Returns without action for null arrays, no activity, or a non-`ZMActivity` host, and reports
     * that last case.
     */
    public void handlePermissionResult(int requestCode, final String[] permissions, final int[] grantResults) {
        LogHelper.info(StringUtils.safeString(getTag()),
                "handleRequestPermissionResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]", new Object[0]);
        if (permissions == null || grantResults == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportRuntimeException(new ClassCastException("ZmBaseMoreActionSheet-> handleRequestPermissionResult: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        // Walks `permissions` and `grantResults` by the same index, so the two arrays are expected
        // to line up entry by entry.
        for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.CAMERA".equals(permissions[i])) {
                // Only a granted camera permission for request code 2000 (the code used by
                // `onVideoEffectsClicked`) notifies the camera manager and opens the video effects
                // page.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && requestCode == 2000) {
                    ZMCameraMgr.onUserApproveCameraPermission();
                    VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
                }
                // The sheet dismisses for every camera entry, whether granted or denied; results
                // that do not involve the camera leave it open.
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered after `super.onViewCreated`, so the view lifecycle owner they
        // bind to already exists.
        observeLiveData();
    }
}
