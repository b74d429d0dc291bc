/*
 * Shows one push-to-talk channel as a dialog fragment. onCreate reads the channel id from the
 * arguments (nested one level deeper on tablets), loads the channel bean from CmmPttManager,
 * observes eight view-model LiveData streams and registers three listeners that onDestroy removes
 * again. updateUI reads the manager's channel status and its talking and mic-in-use flags, then
 * switches among the pre-connected, connecting, other-speaking and no-one-speaking layouts. A
 * press on the mic view swaps to the self-speaking layout, and cancelling the press runs updateUI
 * again. Clicks drive back, connect (after runtime permissions), disconnect, a channel-switch
 * popup and the audio-source choice.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belrozo.videobox.view.AvatarView;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletFragmentCallback;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.PttAudioManager;
import us.zoom.zphone.zpbx.ptt.PttChannelBean;
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean;
import us.zoom.zphone.zpbx.ptt.PttSwitchOutputAudioDialog;
import us.zoom.zphone.zpbx.ptt.PttUserBean;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.ui.p2t.PttDetailViewModel;
import us.zoom.zphone.zpbx.ui.p2t.PttDropdownAdapter;
import us.zoom.zphone.zpbx.ui.p2t.PttHeadsetDetectDialog;
import us.zoom.zphone.zpbx.ui.p2t.PttMicroPhoneView;

public final class PttChannelDetailFragment extends ZMDialogFragment
        implements View.OnClickListener, PttMicroPhoneView.FingerListener, TabletFragmentCallback {
    /**
     * Log tag passed to every LogHelper.e call in this class.
     */
    private static final String TAG = "PTTChannelDetailFragment";
    /**
     * Request code sent with zm_requestPermissions; onRequestPermissionsResult retries the connect
     * only when this code comes back.
     */
    private static final int REQUEST_PERMISSION = 77;
    /**
     * Phone popup width as a fraction of screen width; on a 1080 px screen it gives (int) (1080 *
     * 0.65) = 702 px.
     */
    private static final double WIDTH_RATIO = 0.65;
    /**
     * Fraction handed to getScaledSmallestWidthPx to size the popup on tablets.
     */
    private static final float TABLET_WIDTH_RATIO = 0.3F;
    /**
     * Together with the height below this sets only a ratio once a context exists; a 702 px wide
     * popup gets a height cap of (int) (702 * 192 / 220) = 612 px.
     */
    private static final float BASE_POPUP_WIDTH_DP = 220.0F;
    private static final float BASE_POPUP_HEIGHT_DP = 192.0F;
    /**
     * Pixel gap between the title bar and the popup, used as the y offset of showAsDropDown.
     */
    private static final int POPUP_Y_OFFSET = 18;

    // UI Components
    @Nullable
    public ZMPrismImageView panelTitleLeftView;
    @Nullable
    public ZMPrismButton connectButton;
    @Nullable
    public View preConnectedLayout;
    @Nullable
    public View selfSpeakingCenterLayout;
    @Nullable
    public View otherSpeakingLayout;
    @Nullable
    public ZMPrismTextView connectingText;
    @Nullable
    public AvatarView otherSpeakerAvatar;
    @Nullable
    public ZMPrismTextView whoIsTalkingText;
    @Nullable
    public ZMPrismButton disconnectButton;
    @Nullable
    public PttMicroPhoneView micLayout;
    @Nullable
    public View topViewLayout;
    @Nullable
    public ZMPrismImageView audioSourceImage;
    @Nullable
    public View panelTitleBar;
    @Nullable
    public View detailStatusBar;
    @Nullable
    public ZMPrismTextView channelNameTop;
    @Nullable
    public ZMPrismTextView channelNameCenter;
    @Nullable
    public ZMPrismTextView selfSpeakingStatus;
    @Nullable
    public View panelTitleCenter;
    @Nullable
    public RecyclerView dropDownList;
    @Nullable
    public View maskView;
    @Nullable
    public ZMPrismTextView memberListView;
    /**
     * Recreated each time the channel popup opens, filled from CmmPttManager's channel list at
     * that moment.
     */
    @Nullable
    public PttDropdownAdapter dropListAdapter;
    /**
     * At most one popup is kept; an open one is dismissed before a new one replaces it, and
     * onDestroyView dismisses it with the view.
     */
    @Nullable
    public PopupWindow channelListPopup;
    /**
     * Holds the PttHeadsetDetectDialog that onHeadsetStatusChanged creates once and then reuses;
     * onDestroy dismisses it and sets the field to null.
     */
    @Nullable
    public PttHeadsetDetectDialog channelListDialog;

    // Data
    @Nullable
    public String channelId;
    /**
     * Fetched through getOrFetchChannel whenever channelId is set, and used only for its channel
     * name; a null bean leaves the name views empty.
     */
    @Nullable
    public PttChannelBean pttChannel;
    /**
     * Main-thread handler used for the delayed permission retry; onDestroy clears every pending
     * callback on it.
     */
    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The factory captures channelId when getValue is first called, so the id must already be set
     * by then; onCreate assigns it before its first observe call.
     */
    @NotNull
    public final Lazy<PttDetailViewModel> viewModel$delegate = LazyKt.lazy(() ->
            new ViewModelProvider(this, new PttDetailViewModel.ChannelViewModelFactory(this.channelId)).get(PttDetailViewModel.class));
    /**
     * A wired headset plugged in may offer the headset test.
     */
    @NotNull
    public final HeadsetStatusListener audioSourceListener = new HeadsetStatusListener() {
        // Only the wired flag is forwarded; the Bluetooth flag plays no part here.
        @Override
        public void onHeadsetStatusChanged(boolean wiredHeadsetOn, boolean bluetoothHeadsetOn) {
            PttChannelDetailFragment.this.onHeadsetStatusChanged(wiredHeadsetOn);
        }

        // Bluetooth SCO connection changes take no action on this page.
        @Override
        public void onBluetoothScoAudioStatus(boolean connected) {
        }
    };
    /**
     * Push-to-talk turned off for the account (option 124, action 0) closes the page.
     */
    @NotNull
    public final IDataServiceListenerUI.DataServiceListenerAdapter dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            // When the option bit is missing the lookup yields null and the page stays open.
            PhoneProtos.CmmPBXFeatureOptionBit bit = PhoneConfig.findFeatureBit(options, 124);
            if (bit != null && bit.getAction() == 0) {
                PttChannelDetailFragment.this.dismiss();
            }
        }
    };
    /**
     * Registered as a PttAudioManager device listener in onCreate and removed in onDestroy.
     */
    @NotNull
    public final PttStateListener pttStateListener = new PttStateListener(this);

    /**
     * Routes clicks by view id; onCreateView registers this listener on the back, connect,
     * disconnect, title-centre and audio-source views.
     */
    @Override
    public final void onClick(@Nullable View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.panelTitleLeft) {
            this.dismiss();
        } else if (id == R.id.connectBtn) {
            this.requestConnect();
        } else if (id == R.id.disconnect_button) {
            // The disconnect button is passed straight to the view model's onStartClicked.
            this.getViewModel().onStartClicked();
        } else if (id == R.id.panelTitleCenter) {
            // Builds and shows the channel-switch dropdown anchored below the title bar.
            if (this.getContext() != null) {
                View popupView = View.inflate(this.getContext(), R.layout.zm_ptt_channel_detail_channel_list_pop, null);
                if (popupView != null) {
                    Context context = this.getContext();
                    // The dp sizes are only starting values; both are replaced below once a
                    // context is at hand.
                    int screenWidth = UiUtils.getScreenWidth(context);
                    int basePopupWidth = UiUtils.dpToPx(BASE_POPUP_WIDTH_DP);
                    int basePopupHeight = UiUtils.dpToPx(BASE_POPUP_HEIGHT_DP);
                    Context ctx = this.getContext();
                    if (ctx != null) {
                        // Tablets size the popup from the scaled smallest width, and phones from
                        // the screen width ratio.
                        if (ZmDeviceUtils.isTabletNew(ctx)) {
                            basePopupWidth = UiUtils.getScaledSmallestWidthPx(ctx, TABLET_WIDTH_RATIO);
                        } else {
                            basePopupWidth = (int) (screenWidth * WIDTH_RATIO);
                        }
                        // Keeps the 192:220 shape of the base size whatever width was chosen.
                        basePopupHeight = (int) (basePopupWidth * BASE_POPUP_HEIGHT_DP / BASE_POPUP_WIDTH_DP);
                    }

                    this.dropDownList = popupView.findViewById(R.id.dropDownList);
                    // The adapter gets a PttEventHandler tagged with byte 0, separate from the
                    // tags 1 to 8 used for the LiveData observers.
                    this.dropListAdapter = new PttDropdownAdapter(new PttEventHandler(this, (byte) 0));
                    PttDropdownAdapter adapter = this.dropListAdapter;
                    if (adapter != null) {
                        adapter.submitList(CmmPttManager.INSTANCE.getChannelList());
                    }

                    RecyclerView list = this.dropDownList;
                    if (list != null) {
                        // With no item animator, list changes appear at once without change
                        // animations.
                        list.setItemAnimator(null);
                    }

                    RecyclerView listForAdapter = this.dropDownList;
                    if (listForAdapter != null) {
                        listForAdapter.setAdapter(this.dropListAdapter);
                    }

                    View dropListItemView = View.inflate(this.getContext(), R.layout.zm_ptt_channel_detail_drop_list_item, null);
                    int popupHeight;
                    if (dropListItemView == null) {
                        popupHeight = 0;
                    } else {
                        // measure(0, 0) passes an unspecified spec in both directions, so the row
                        // reports its natural size, which serves as the height of one item.
                        dropListItemView.measure(0, 0);
                        LogHelper.e(TAG, "mDropListItemView, width:" + dropListItemView.getMeasuredWidth() + ",height:" + dropListItemView.getMeasuredHeight());
                        // The list grows with its items up to the popup's maximum height
                        PttDropdownAdapter curAdapter = this.dropListAdapter;
                        // With 48 px rows and 5 channels the height is min(240, 612) = 240; with
                        // 20 channels it is min(960, 612) = 612, and the list scrolls; an empty
                        // list gives 0.
                        popupHeight = Math.min(dropListItemView.getMeasuredHeight() * (curAdapter != null ? curAdapter.getItemCount() : 0), basePopupHeight);
                    }

                    RecyclerView listForSize = this.dropDownList;
                    if (listForSize != null) {
                        ViewGroup.LayoutParams params = listForSize.getLayoutParams();
                        // The RecyclerView gets the same width and height as the popup window
                        // built below.
                        params.width = basePopupWidth;
                        params.height = popupHeight;
                        listForSize.setLayoutParams(params);
                    }

                    LogHelper.e(TAG, "mDropListView, width:" + basePopupWidth + ",height:" + basePopupHeight);
                    if (this.channelListPopup != null) {
                        this.channelListPopup.dismiss();
                    }
                    // Focusable plus outside-touchable lets a tap outside the popup, or the back
                    // key, dismiss it, which also fires the dismiss listener set below.
                    this.channelListPopup = new PopupWindow(popupView, basePopupWidth, popupHeight);
                    this.channelListPopup.setContentView(popupView);
                    this.channelListPopup.setFocusable(true);
                    this.channelListPopup.setOutsideTouchable(true);
                    boolean hasTabletMode = ZmDeviceUtils.isTabletNew(this.getContext());
                    if (hasTabletMode) {
                        if (this.channelListPopup != null) {
                            // The x offset places the popup's centre a quarter of the screen width
                            // from the anchor's left edge: (sw / 2 - w) / 2 + w / 2 = sw / 4, for
                            // example 500 px on a 2000 px screen.
                            this.channelListPopup.showAsDropDown(this.panelTitleBar, (screenWidth / 2 - basePopupWidth) / 2, POPUP_Y_OFFSET);
                        }
                    } else if (this.channelListPopup != null) {
                        // Here the popup's centre lands half the screen width from the anchor's
                        // left edge: with sw 1080 and w 702 the offset is 189, and 189 + 351 =
                        // 540.
                        this.channelListPopup.showAsDropDown(this.panelTitleBar, (screenWidth - basePopupWidth) / 2, POPUP_Y_OFFSET);
                    }

                    // The mask stays visible for as long as the popup is open.
                    if (this.maskView != null) {
                        this.maskView.setVisibility(View.VISIBLE);
                    }

                    if (this.channelListPopup != null) {
                        // The mask goes with the popup.
                        this.channelListPopup.setOnDismissListener(() -> {
                            if (this.maskView != null) {
                                this.maskView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        } else if (id == R.id.audioSourceImage) {
            // During an active call the output dialog is shown, except when a headset is connected
            // and Bluetooth SCO is not, which toggles the source directly. With no active call the
            // source is always toggled.
            if (CmmSIPCallManager.getInstance().hasActiveCall()) {
                if (CmmPttManager.INSTANCE.isHeadsetConnected()) {
                    if (BluetoothScoController.getInstance().isBluetoothScoConnected) {
                        PttSwitchOutputAudioDialog.showDialog(getFragmentManagerByType(1));
                    } else {
                        PttAudioManager.INSTANCE.toggleAudioSource();
                    }
                } else {
                    PttSwitchOutputAudioDialog.showDialog(getFragmentManagerByType(1));
                }
            } else {
                PttAudioManager.INSTANCE.toggleAudioSource();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String argChannelId = null;
        // Tablets route arguments inside a nested bundle under "arg_fragment_arguments", while
        // phones put "channel_id" at the top level.
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            Bundle arguments = getArguments();
            Bundle innerArguments = null;
            if (arguments != null) {
                innerArguments = arguments.getBundle("arg_fragment_arguments");
            }
            if (innerArguments != null) {
                argChannelId = innerArguments.getString("channel_id");
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                argChannelId = arguments.getString("channel_id");
            }
        }
        this.channelId = argChannelId;
        if (argChannelId != null) {
            // The bean is looked up only when an id was given, so pttChannel stays null otherwise.
            this.pttChannel = CmmPttManager.INSTANCE.getOrFetchChannel(argChannelId);
        }
        // Each observer below gets its own PttEventHandler tagged 1 to 8. Because this fragment is
        // the lifecycle owner, LiveData drops these observers when it is destroyed.
        LogHelper.e(TAG, "onCreate, channelId:" + this.channelId);
        // Observe view model
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getConnectState().observe(this, new PttEventHandler(this, (byte) 1)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getChannelEvent().observe(this, new PttEventHandler(this, (byte) 2)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getTalkState().observe(this, new PttEventHandler(this, (byte) 3)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getTalkEndState().observe(this, new PttEventHandler(this, (byte) 4)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getReleaseMicResult().observe(this, new PttEventHandler(this, (byte) 5)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getMicResult().observe(this, new PttEventHandler(this, (byte) 6)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getMemberCount().observe(this, new PttEventHandler(this, (byte) 7)::invoke);
        ((PttDetailViewModel) this.viewModel$delegate.getValue()).getJoinState().observe(this, new PttEventHandler(this, (byte) 8)::invoke);
        // Ptt data service listener
        IDataServiceListenerUI.Companion.getInstance().addListener(this.dataServiceListener);
        // Audio source listeners
        PttAudioManager.INSTANCE.addDeviceListener(this.pttStateListener);
        // The data-service, device and headset listeners added here are exactly the three that
        // onDestroy removes.
        BluetoothScoController.getInstance().addListener(this.audioSourceListener);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Binds every view to its field and wires the listeners, then fills the first state
        // through updateUI.
        View view = inflater.inflate(R.layout.zm_ptt_channel_detail_fragment, container, false);
        this.panelTitleLeftView = (ZMPrismImageView) view.findViewById(R.id.panelTitleLeft);
        this.connectButton = (ZMPrismButton) view.findViewById(R.id.connectBtn);
        this.preConnectedLayout = view.findViewById(R.id.pre_connected_layout);
        this.selfSpeakingCenterLayout = view.findViewById(R.id.self_speaking_center_layout);
        this.otherSpeakingLayout = view.findViewById(R.id.other_speaking_layout);
        this.connectingText = (ZMPrismTextView) view.findViewById(R.id.connectingTxt);
        this.otherSpeakerAvatar = (AvatarView) view.findViewById(R.id.other_speaker_avatar);
        this.whoIsTalkingText = (ZMPrismTextView) view.findViewById(R.id.who_is_talking);
        this.disconnectButton = (ZMPrismButton) view.findViewById(R.id.disconnect_button);
        this.micLayout = (PttMicroPhoneView) view.findViewById(R.id.mic_layout);
        this.topViewLayout = view.findViewById(R.id.topViewLayout);
        this.panelTitleBar = view.findViewById(R.id.panelTitleBar);
        this.detailStatusBar = view.findViewById(R.id.detailStatusBar);
        this.audioSourceImage = (ZMPrismImageView) view.findViewById(R.id.audioSourceImage);
        this.channelNameTop = (ZMPrismTextView) view.findViewById(R.id.channelNameTop);
        this.channelNameCenter = (ZMPrismTextView) view.findViewById(R.id.channelNameCenter);
        ZMPrismTextView memberCountsView = (ZMPrismTextView) view.findViewById(R.id.channel_mem_counts);
        this.selfSpeakingStatus = (ZMPrismTextView) view.findViewById(R.id.selfSpeakingStatus);
        this.panelTitleCenter = view.findViewById(R.id.panelTitleCenter);
        this.maskView = view.findViewById(R.id.mask);
        ZMPrismImageView titleCenterImage = (ZMPrismImageView) view.findViewById(R.id.title_center_image);
        this.memberListView = (ZMPrismTextView) view.findViewById(R.id.memberList);
        // A null channel bean sets null text, which a TextView shows as empty.
        ZMPrismTextView nameView = this.channelNameCenter;
        if (nameView != null) {
            PttChannelBean bean = this.pttChannel;
            nameView.setText(bean != null ? bean.getChannelName() : null);
        }

        nameView = this.channelNameTop;
        if (nameView != null) {
            PttChannelBean bean = this.pttChannel;
            nameView.setText(bean != null ? bean.getChannelName() : null);
        }

        View clickableView = this.panelTitleLeftView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }

        ZMPrismButton button = this.connectButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.disconnectButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        PttMicroPhoneView microPhoneView = this.micLayout;
        if (microPhoneView != null) {
            // The mic view reports presses through FingerListener, which this fragment implements
            // as onPressStart and onPressCancel.
            microPhoneView.setFingerListener(this);
        }

        clickableView = this.panelTitleCenter;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }

        clickableView = this.audioSourceImage;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }

        String currentChannelId = this.channelId;
        if (currentChannelId != null) {
            PttMicroPhoneView boundView = this.micLayout;
            if (boundView != null) {
                // The mic view is bound to a channel only when an id is known; setChannelId later
                // passes a new id straight to it.
                boundView.bindChannel(currentChannelId, this);
            }
        }
        // Runs after all fields are bound, because updateUI null-checks each view and would skip
        // any that were not yet found.
        this.updateUI();
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IDataServiceListenerUI.Companion.getInstance().removeListener(this.dataServiceListener);
        PttAudioManager.INSTANCE.removeDeviceListener(this.pttStateListener);
        this.pttChannel = null;
        // A null token clears every pending callback, including a permission retry posted in
        // onRequestPermissionsResult.
        this.handler.removeCallbacksAndMessages(null);
        BluetoothScoController.getInstance().removeListener(this.audioSourceListener);
        if (this.channelListDialog != null) {
            this.channelListDialog.dismiss();
        }
        this.channelListDialog = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.channelListPopup != null) {
            this.channelListPopup.dismiss();
        }
        if (this.micLayout != null) {
            micLayout.unregisterListeners();
        }
    }

    /**
     * Redraws the whole page from CmmPttManager state; it runs on create, on channel change and
     * when a mic press is cancelled.
     */
    public final void updateUI() {
        // With no channel id the status lookup, names and member list are all skipped.
        if (StringUtils.isEmptyOrNull(this.channelId)) {
            this.showPreConnectedState();
            return;
        }

        if (this.panelTitleCenter != null) {
            PttChannelBean channel = this.pttChannel;
            this.panelTitleCenter.setContentDescription(getString(R.string.zm_ptt_accessibility_drop_list2_570522,
                    channel != null ? channel.getChannelName() : null));
        }

        if (this.channelNameTop != null) {
            PttChannelBean channel = this.pttChannel;
            this.channelNameTop.setText(channel != null ? channel.getChannelName() : null);
        }

        if (this.channelNameCenter != null) {
            PttChannelBean channel = this.pttChannel;
            this.channelNameCenter.setText(channel != null ? channel.getChannelName() : null);
        }

        CmmPttManager mmPttManager = CmmPttManager.INSTANCE;
        // The status value chooses the layout in the switch below and also drives the member-list
        // icon.
        int status = mmPttManager.getChannelStatus(this.channelId);
        PttMicroPhoneView pttMicroPhoneView = this.micLayout;
        if (pttMicroPhoneView != null) {
            pttMicroPhoneView.updateMicState();
        }

        // The status bar is hidden while PTT is busy.
        if (mmPttManager.isMicInUse()) {
            if (this.detailStatusBar != null) {
                this.detailStatusBar.setVisibility(View.GONE);
            }
        } else if (this.detailStatusBar != null) {
            this.detailStatusBar.setVisibility(View.VISIBLE);
        }

        LogHelper.e(TAG, "updateUI,status:" + status);
        // The member list is refreshed for every status, before the layouts switch.
        this.updateMemberListImage(status);
        // Statuses 0, 6 and 7 show pre-connected, 1 and 3 the connecting text, 5 the disconnecting
        // text, and 2 and 4 depend on who is talking. Any other value leaves the layouts as they
        // are.
        switch (status) {
            case 0:
            case 6:
            case 7:
                this.showPreConnectedState();
                break;
            case 1:
            case 3:
                this.showConnectingState(getString(R.string.zm_ptt_channel_connecting_570522));
                break;
            // When someone is talking, status 2 shows the other-speaking layout with the talker's
            // avatar and name; otherwise it falls back to pre-connected.
            case 2:
                if (this.disconnectButton != null) {
                    this.disconnectButton.setEnabled(true);
                }

                if (mmPttManager.isTalking()) {
                    if (this.audioSourceImage != null) {
                        this.audioSourceImage.setVisibility(View.VISIBLE);
                    }
                    if (this.preConnectedLayout != null) {
                        this.preConnectedLayout.setVisibility(View.GONE);
                    }
                    if (this.selfSpeakingCenterLayout != null) {
                        this.selfSpeakingCenterLayout.setVisibility(View.GONE);
                    }
                    if (this.topViewLayout != null) {
                        this.topViewLayout.setVisibility(View.GONE);
                    }
                    if (this.otherSpeakingLayout != null) {
                        this.otherSpeakingLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.otherSpeakerAvatar != null) {
                        this.otherSpeakerAvatar.setVisibility(View.VISIBLE);
                    }
                    this.updateOtherSpeakerAvatar();
                    if (this.panelTitleBar != null) {
                        this.panelTitleBar.setVisibility(View.VISIBLE);
                    }
                    if (this.whoIsTalkingText != null) {
                        String speakerName = null;
                        PttChannelSpeechBean talkBean = mmPttManager.getTalkBean();
                        if (talkBean != null) {
                            PttUserBean speechUser = talkBean.getSpeechUserValue();
                            if (speechUser != null) {
                                speakerName = speechUser.getNameString();
                            }
                        }
                        // The talker's name comes from the manager's current talk bean and is read
                        // again each time updateUI runs.
                        this.whoIsTalkingText.setText(getString(R.string.zm_ptt_detail_other_speaking_570522, speakerName));
                    }
                } else {
                    this.showPreConnectedState();
                }
                break;
            // Status 4 always shows the audio-source icon. A talker gets the other-speaking
            // layout, and with no talker and a free mic the no-one-speaking text shows with the
            // avatar hidden. When the mic is in use the layouts stay as they are.
            case 4:
                if (this.disconnectButton != null) {
                    this.disconnectButton.setEnabled(true);
                }
                if (this.audioSourceImage != null) {
                    this.audioSourceImage.setVisibility(View.VISIBLE);
                }
                if (mmPttManager.isTalking()) {
                    if (this.preConnectedLayout != null) {
                        this.preConnectedLayout.setVisibility(View.GONE);
                    }
                    if (this.selfSpeakingCenterLayout != null) {
                        this.selfSpeakingCenterLayout.setVisibility(View.GONE);
                    }
                    if (this.topViewLayout != null) {
                        this.topViewLayout.setVisibility(View.GONE);
                    }
                    if (this.otherSpeakingLayout != null) {
                        this.otherSpeakingLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.otherSpeakerAvatar != null) {
                        this.otherSpeakerAvatar.setVisibility(View.VISIBLE);
                    }
                    this.updateOtherSpeakerAvatar();
                    if (this.panelTitleBar != null) {
                        this.panelTitleBar.setVisibility(View.VISIBLE);
                    }
                    if (this.whoIsTalkingText != null) {
                        String speakerName = null;
                        PttChannelSpeechBean talkBean = mmPttManager.getTalkBean();
                        if (talkBean != null) {
                            PttUserBean speechUser = talkBean.getSpeechUserValue();
                            if (speechUser != null) {
                                speakerName = speechUser.getNameString();
                            }
                        }
                        this.whoIsTalkingText.setText(getString(R.string.zm_ptt_detail_other_speaking_570522, speakerName));
                    }
                } else if (!mmPttManager.isMicInUse()) {
                    if (this.topViewLayout != null) {
                        this.topViewLayout.setVisibility(View.GONE);
                    }
                    if (this.selfSpeakingCenterLayout != null) {
                        this.selfSpeakingCenterLayout.setVisibility(View.GONE);
                    }
                    if (this.otherSpeakerAvatar != null) {
                        this.otherSpeakerAvatar.setVisibility(View.GONE);
                    }
                    if (this.preConnectedLayout != null) {
                        this.preConnectedLayout.setVisibility(View.GONE);
                    }
                    if (this.panelTitleBar != null) {
                        this.panelTitleBar.setVisibility(View.VISIBLE);
                    }
                    if (this.otherSpeakingLayout != null) {
                        this.otherSpeakingLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.whoIsTalkingText != null) {
                        this.whoIsTalkingText.setText(this.getString(R.string.zm_ptt_detail_no_one_speaking_570522));
                    }
                }
                break;
            case 5:
                this.showConnectingState(getString(R.string.zm_ptt_channel_dis_connecting_570522));
                break;
            default:
                break;
        }
    }

    /**
     * Maps the audio type to an icon and a spoken description: 0 speaker, 1 earpiece, 2 wired, 3
     * Bluetooth. Any other value keeps the speaker defaults set above.
     */
    public final void updateAudioSourceImage(final int type) {
        int drawableId = R.drawable.zm_ptt_detail_speaker;
        String description = getString(R.string.zm_description_btn_audio_source_speaker_phone);
        switch (type) {
            case 0:
                drawableId = R.drawable.zm_ptt_detail_speaker;
                description = getString(R.string.zm_description_btn_audio_source_speaker_phone);
                break;
            case 1:
                drawableId = R.drawable.zm_ptt_detail_earpiece;
                description = getString(R.string.zm_description_btn_audio_source_ear_phone);
                break;
            case 2:
                drawableId = R.drawable.zm_ptt_detail_wired;
                description = getString(R.string.zm_description_btn_audio_source_wired);
                break;
            case 3:
                drawableId = R.drawable.zm_ptt_detail_bluetooth;
                description = getString(R.string.zm_description_btn_audio_source_bluetooth);
                break;
            default:
                break;
        }

        if (this.audioSourceImage != null) {
            this.audioSourceImage.setImageResource(drawableId);
        }

        if (this.audioSourceImage != null) {
            this.audioSourceImage.setContentDescription(description);
        }
    }

    /**
     * Only status 4 shows the enabled icon, the active member count and an accessible label; every
     * other status shows the disabled icon with no text and hides the view from accessibility.
     */
    public final void updateMemberListImage(final int channelStatus) {
        CmmPttManager mmPttManager = CmmPttManager.INSTANCE;
        int activeCount = mmPttManager.getChannelActiveCount(this.channelId);
        LogHelper.e(TAG, "changeMemberListImage,channelStatus:" + channelStatus + ",activeNum:" + activeCount);
        if (channelStatus == 4) {
            Drawable enabledDrawable = getResources().getDrawable(R.drawable.zm_ptt_channel_detail_member_list_enable);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its intrinsic size first.
            enabledDrawable.setBounds(0, 0, enabledDrawable.getIntrinsicWidth(), enabledDrawable.getIntrinsicHeight());
            if (this.memberListView != null) {
                this.memberListView.setCompoundDrawables(enabledDrawable, null, null, null);
            }
            int userCount = mmPttManager.getChannelActiveCount(this.channelId);
            // A count of zero or less leaves the text blank instead of showing "0".
            if (userCount <= 0) {
                if (this.memberListView != null) {
                    this.memberListView.setText("");
                }
            } else if (this.memberListView != null) {
                this.memberListView.setText(String.valueOf(userCount));
            }

            if (this.memberListView != null) {
                // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and
                // View.IMPORTANT_FOR_ACCESSIBILITY_NO.
                this.memberListView.setImportantForAccessibility(1);
            }

            if (this.memberListView != null) {
                // The plural is chosen by userCount, and the same count is passed as the format
                // argument.
                this.memberListView.setContentDescription(this.getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, userCount, userCount));
            }
        } else {
            Drawable disabledDrawable = this.getResources().getDrawable(R.drawable.zm_ptt_channel_detail_member_list_disable);
            disabledDrawable.setBounds(0, 0, disabledDrawable.getIntrinsicWidth(), disabledDrawable.getIntrinsicHeight());
            if (this.memberListView != null) {
                this.memberListView.setCompoundDrawables(disabledDrawable, null, null, null);
            }
            if (this.memberListView != null) {
                this.memberListView.setText("");
            }

            if (this.memberListView != null) {
                this.memberListView.setImportantForAccessibility(2);
            }
        }
    }

    /**
     * The first call builds the view model through the lazy delegate, using channelId as it stands
     * then.
     */
    public final PttDetailViewModel getViewModel() {
        return (PttDetailViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Connects only once every needed permission is granted and a channel id is set; otherwise it
     * requests the missing permissions, and the result handler calls this method again.
     */
    public final void requestConnect() {
        String[] missingPermissions = ZmPermissionUIUtils.getPermissionsToRequest(this);
        if (missingPermissions.length == 0) {
            if (!StringUtils.isEmptyOrNull(this.channelId)) {
                this.getViewModel().onConnectClicked();
            }
        } else {
            this.zm_requestPermissions(missingPermissions, REQUEST_PERMISSION);
        }
    }

    /**
     * Looks up the talker's contact by user id. If meta info is built from it, that avatar is
     * shown; otherwise a name-based avatar is made from the talker's name.
     */
    public final void updateOtherSpeakerAvatar() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        ZmBuddyMetaInfo talkerMetaInfo = null;
        if (zoomMessenger != null) {
            PttChannelSpeechBean talkBean = CmmPttManager.INSTANCE.getTalkBean();
            PttUserBean speechUser;
            String userId;
            if (talkBean != null && (speechUser = talkBean.getSpeechUserValue()) != null) {
                userId = speechUser.getUserIdValue();
            } else {
                userId = null;
            }
            // A null userId is passed through to the lookup unchanged when there is no talk bean
            // or talker.
            talkerMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(userId), MessengerModule.getInstance());
        }

        AvatarView imageLayout = this.otherSpeakerAvatar;
        if (talkerMetaInfo != null) {
            if (imageLayout != null) {
                imageLayout.show(BuddyAvatarHelper.getAvatarInfo(talkerMetaInfo));
            }
        } else if (imageLayout != null) {
            AvatarView.ParamsBuilder paramsArgs = new AvatarView.ParamsBuilder(0, true);
            CmmPttManager mmPttManager = CmmPttManager.INSTANCE;
            PttChannelSpeechBean talkBean = mmPttManager.getTalkBean();
            PttUserBean speechUser;
            String displayName;
            if (talkBean != null && (speechUser = talkBean.getSpeechUserValue()) != null) {
                displayName = speechUser.getNameString();
            } else {
                displayName = null;
            }
            String avatarName = null;
            PttChannelSpeechBean talkBeanForAvatar = mmPttManager.getTalkBean();
            if (talkBeanForAvatar != null) {
                PttUserBean avatarUser = talkBeanForAvatar.getSpeechUserValue();
                if (avatarUser != null) {
                    avatarName = avatarUser.getNameString();
                }
            }
            // Both name arguments read the same field of the current talker and are null when
            // nobody is talking.
            imageLayout.show(paramsArgs.setName(displayName, avatarName));
        }
    }

    /**
     * Shows a title, a message and one OK button; pressing OK closes this page through dismiss.
     */
    public final void showDeletedByAdminDialog() {
        PrismDialogBuilder builder = new PrismDialogBuilder(Objects.requireNonNull(this.requireContext()));
        String text = this.getString(R.string.zm_ptt_deleted_by_admin_title_570522);
        builder = builder.setTitle(text);
        text = this.getString(R.string.zm_ptt_deleted_by_admin_content_570522);
        builder = builder.setMessage(text);
        text = this.getString(R.string.zm_lobby_result_ok_335919);
        builder = builder.setPositiveButton(text, (dialog, which) -> this.dismiss());
        builder.show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // GUESS: once the permissions the connect asked for are granted, the connect goes on.
        Runnable runnable = () -> {
            if (requestCode == REQUEST_PERMISSION && ZmPermissionUIUtils.getPermissionsToRequest(this).length == 0) {
                this.requestConnect();
            }
        };
        // The 500 ms retry is cancelled by onDestroy clearing the handler, so it never runs after
        // the page is gone.
        this.handler.postDelayed(runnable, 500L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        int type = PttAudioManager.INSTANCE.getAudioType();
        this.updateAudioSourceImage(type);
    }

    @Override
    public final void onPressStart() {
        if (this.preConnectedLayout != null) {
            this.preConnectedLayout.setVisibility(View.GONE);
        }

        if (this.otherSpeakingLayout != null) {
            this.otherSpeakingLayout.setVisibility(View.GONE);
        }

        if (this.panelTitleBar != null) {
            this.panelTitleBar.setVisibility(View.GONE);
        }

        if (this.detailStatusBar != null) {
            this.detailStatusBar.setVisibility(View.GONE);
        }

        if (this.topViewLayout != null) {
            this.topViewLayout.setVisibility(View.VISIBLE);
        }

        if (this.selfSpeakingCenterLayout != null) {
            this.selfSpeakingCenterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the field comes first, then the view model, the channel bean and the mic
     * view, and only then updateUI, so the redraw sees the new channel.
     */
    public final void setChannelId(@NotNull String channelId) {
        this.channelId = channelId;
        this.getViewModel().setChannelId(channelId);
        String currentChannelId = this.channelId;
        if (currentChannelId != null) {
            this.pttChannel = CmmPttManager.INSTANCE.getOrFetchChannel(currentChannelId);
        }
        if (this.micLayout != null) {
            this.micLayout.setChannelId(this.channelId);
        }
        this.updateUI();
    }

    @Override
    public final void dismiss() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            FragmentManager fragmentManager = this.getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_phone_fragment_route", result);
            }
        } else {
            this.finishFragment(true);
        }
    }

    @Override
    public final void handleRouteBundle(@Nullable Bundle arguments) {
        Bundle innerArguments = null;
        if (arguments != null) {
            innerArguments = arguments.getBundle("arg_fragment_arguments");
        }

        if (innerArguments != null) {
            String channelId = innerArguments.getString("channel_id");
            if (channelId != null) {
                this.setChannelId(channelId);
            }
        }
    }

    @Override
    public final void onPressCancel() {
        this.updateUI();
        AccessibilityUtils.sendFocusedEvent(this.whoIsTalkingText);
    }

    /**
     * While the view model reports a channel change, the connecting text stands in for the connect
     * button.
     */
    public final void showPreConnectedState() {
        if (this.preConnectedLayout != null) {
            this.preConnectedLayout.setVisibility(View.VISIBLE);
        }

        if (this.panelTitleBar != null) {
            this.panelTitleBar.setVisibility(View.VISIBLE);
        }

        if (this.getViewModel().isChangingChannel()) {
            if (this.connectButton != null) {
                this.connectButton.setVisibility(View.GONE);
            }

            if (this.connectingText != null) {
                this.connectingText.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.connectButton != null) {
                this.connectButton.setVisibility(View.VISIBLE);
            }

            if (this.connectingText != null) {
                this.connectingText.setVisibility(View.GONE);
            }
        }

        if (this.selfSpeakingCenterLayout != null) {
            this.selfSpeakingCenterLayout.setVisibility(View.GONE);
        }

        if (this.otherSpeakingLayout != null) {
            this.otherSpeakingLayout.setVisibility(View.GONE);
        }

        if (this.topViewLayout != null) {
            this.topViewLayout.setVisibility(View.GONE);
        }

        if (this.audioSourceImage != null) {
            this.audioSourceImage.setVisibility(View.GONE);
        }
    }

    /**
     * Disables disconnect while the connection changes, and shows msg in place of the connect
     * button.
     */
    public final void showConnectingState(final String msg) {
        if (this.disconnectButton != null) {
            this.disconnectButton.setEnabled(false);
        }

        if (this.preConnectedLayout != null) {
            this.preConnectedLayout.setVisibility(View.VISIBLE);
        }

        if (this.connectButton != null) {
            this.connectButton.setVisibility(View.GONE);
        }

        if (this.connectingText != null) {
            this.connectingText.setVisibility(View.VISIBLE);
        }

        if (this.selfSpeakingCenterLayout != null) {
            this.selfSpeakingCenterLayout.setVisibility(View.GONE);
        }

        if (this.otherSpeakingLayout != null) {
            this.otherSpeakingLayout.setVisibility(View.GONE);
        }

        if (this.topViewLayout != null) {
            this.topViewLayout.setVisibility(View.GONE);
        }

        if (this.connectingText != null) {
            this.connectingText.setText(msg);
        }

        if (this.audioSourceImage != null) {
            this.audioSourceImage.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the page is resumed, and only when a wired headset connects and the manager
     * allows headset testing.
     */
    public final void onHeadsetStatusChanged(final boolean wiredHeadsetConnected) {
        if (this.isResumed()) {
            LogHelper.e(TAG, "onHeadsetStatusChanged, wiredHeadsetConnected:" + wiredHeadsetConnected);
            if (wiredHeadsetConnected && CmmPttManager.INSTANCE.canShowHeadsetTesting()) {
                PttHeadsetDetectDialog headsetDialog = this.channelListDialog;
                if (headsetDialog == null) {
                    // Created once and kept in the field, so later headset events reuse the same
                    // dialog.
                    headsetDialog = new PttHeadsetDetectDialog(Objects.requireNonNull(this.requireContext()));
                    this.channelListDialog = headsetDialog;
                }

                // Skipped while the dialog is already showing, so repeated events never stack
                // dialogs.
                if (!headsetDialog.isShowing()) {
                    if (this.channelListDialog != null) {
                        this.channelListDialog.setDragHandleVisibility(View.GONE);
                    }

                    BottomSheetBehavior<FrameLayout> behavior = null;
                    if (this.channelListDialog != null) {
                        behavior = this.channelListDialog.getBehavior();
                    }

                    if (behavior != null) {
                        // With the drag handle hidden and dragging off, the bottom sheet cannot be
                        // swiped away.
                        behavior.setDraggable(false);
                    }

                    if (this.channelListDialog != null) {
                        this.channelListDialog.show();
                    }
                }
            }
        }
    }
}
