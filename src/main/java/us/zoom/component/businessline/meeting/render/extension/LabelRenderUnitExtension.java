/*
 * Overlays labels on a video render unit: the user's name, a muted-audio icon, a network signal
 * icon, audio connection progress, spotlight and pin icons, and a smart name tag count. The host
 * drives it through checkStartExtension, checkUpdateExtension and checkStopExtension. Each show
 * pass finds the label panel under the view given to setParentPanel, fills it through
 * configureLabelPanel, and copies the returned LabelPanelState into the mIs...Set fields. It
 * removes the panel when nothing ended up visible. A nested meeting event sink is registered on
 * start and removed on stop; it filters events by code and user, then calls checkUpdateExtension.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.businessline.meeting.utils.ZmJavaCompatUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * 用于展示视频渲染层叠加信息的扩展。
 *
 * <p>该扩展仅在特定配置启用时展示姓名、音频状态、网络信号及智能名牌数量等标签，
 * 并在会议状态发生变化时自动更新界面内容。
 */
public class LabelRenderUnitExtension extends BaseRenderUnitExtension {
    private static final String TAG = "ZmLabelRenderUnitExtension";

    private View mParentPanel;
    private View mPanel;
    /**
     * Per-label switches fixed by the constructor; hasEnabledContent and the event handler read
     * them, and configureLabelPanel skips any label whose switch is off.
     */
    private boolean mIsNameLabelEnabled;
    private boolean mIsAudioLabelEnabled;
    private boolean mIsNetworkLabelEnabled;
    private boolean mIsAudioConnectionLabelEnabled;
    private boolean mIsSmartNameTagLabelEnabled;
    /**
     * Results of the last configureLabelPanel pass, copied from LabelPanelState in
     * showLabelOnRender; hasDisplayedContent ORs them together.
     */
    private boolean mIsNameLabelSet;
    private boolean mIsAudioLabelSet;
    private boolean mIsNetworkLabelSet;
    private boolean mIsAudioConnectionLabelSet;
    private boolean mIsSpotlightLabelSet;
    private boolean mIsPinLabelSet;
    private boolean mIsSntCountSet;
    /**
     * Armed once a pass sees audio connect status 1, so later passes may show the success or
     * failure image for status 2 or 3; a delayed task clears it one second after connecting has
     * ended.
     */
    private boolean mNeedShowAudioConnectEndImage;
    /**
     * Read from resources in each pass that reaches the user's labels, before mIsAudioMuted can
     * turn true, so appendAccText never appends it unset.
     */
    private String audioMutedAccString;
    /**
     * Tracks whether the muted icon was shown; updated only while the audio label is enabled,
     * otherwise it keeps its last value, false initially.
     */
    private boolean mIsAudioMuted;
    /**
     * Whole-overlay switch, true at construction and changed only by SET_SHOW_LABEL_EXTENSION
     * render operations.
     */
    private boolean mIsExtensionVisible;
    /**
     * A single sink instance, so the observe and unobserve calls in listenToCallbacks pass the
     * same object.
     */
    private MeetingStatusCallback mCallback = new MeetingStatusCallback();

    public LabelRenderUnitExtension(boolean isNameLabelEnabled, boolean isAudioLabelEnabled, boolean isNetworkLabelEnabled, boolean isAudioConnectionLabelEnabled, boolean isSmartNameTagLabelEnabled) {
        // Uses a fresh BorderParamProvider; the other constructor takes a caller-supplied provider
        // and otherwise sets the same fields.
        super(4, new BorderParamProvider());
        mIsNameLabelEnabled = isNameLabelEnabled;
        mIsAudioLabelEnabled = isAudioLabelEnabled;
        mIsNetworkLabelEnabled = isNetworkLabelEnabled;
        mIsAudioConnectionLabelEnabled = isAudioConnectionLabelEnabled;
        mIsSmartNameTagLabelEnabled = isSmartNameTagLabelEnabled;
        mIsExtensionVisible = true;
    }

    public LabelRenderUnitExtension(boolean isNameLabelEnabled, boolean isAudioLabelEnabled, boolean isNetworkLabelEnabled, boolean isAudioConnectionLabelEnabled, boolean isSmartNameTagLabelEnabled, BaseRenderUnitExtension.ParamProvider paramProvider) {
        super(4, paramProvider);
        mIsNameLabelEnabled = isNameLabelEnabled;
        mIsAudioLabelEnabled = isAudioLabelEnabled;
        mIsNetworkLabelEnabled = isNetworkLabelEnabled;
        mIsAudioConnectionLabelEnabled = isAudioConnectionLabelEnabled;
        mIsSmartNameTagLabelEnabled = isSmartNameTagLabelEnabled;
        mIsExtensionVisible = true;
    }

    // 绑定根容器，便于后续通过 id 查找 label 面板。
    public void setParentPanel(View parentPanel) {
        // Must be set before start or update, since showLabelOnRender returns early while it is
        // null.
        this.mParentPanel = parentPanel;
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        // The panel is filled once here; later changes arrive through the sink registered next.
        showLabelOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        // Takes the panel down and clears the Set flags, then stops listening so events no longer
        // trigger refreshes.
        removeLabelOnRender();
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        // Runs the same show pass as start without touching event registration; the event sink,
        // render operations and the delayed audio task all end up here.
        showLabelOnRender();
    }

    /**
     * 查找并配置渲染单元上的标签面板。
     */
    private void showLabelOnRender() {
        if (mParentPanel == null) {
            return;
        }

        // Looks the panel up again on every pass; if the layout has no layoutLabel view, nothing
        // is shown.
        mPanel = mParentPanel.findViewById(R.id.layoutLabel);
        if (mPanel == null) {
            return;
        }

        if (!allowShowExtension()) {
            return;
        }

        if (!RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(mHostUnit)) {
            return;
        }

        // With every label switched off, or the overlay hidden by a render operation, any panel
        // from an earlier pass is taken down.
        if (!hasEnabledContent() || !mIsExtensionVisible) {
            removeLabelOnRender();
            return;
        }

        ViewGroup unitCover = getUnitCover();
        if (unitCover != null) {
            mPanel.setVisibility(View.VISIBLE);
            LabelPanelState state = configureLabelPanel(mPanel);
            // Size observation starts on each pass that shows the panel; removeLabelOnRender stops
            // it.
            observeExtensionSize(mPanel);
            mIsNameLabelSet = state.nameLabelSet;
            mIsAudioLabelSet = state.audioLabelSet;
            mIsNetworkLabelSet = state.networkLabelSet;
            mIsAudioConnectionLabelSet = state.audioConnectionLabelSet;
            mIsSpotlightLabelSet = state.spotlightLabelSet;
            mIsPinLabelSet = state.pinLabelSet;
            mIsSntCountSet = state.sntCountSet;
            // Checks the flags just copied, so a pass in which every label ended up hidden removes
            // the panel.
            if (hasDisplayedContent()) {
                // Example: a pass with status 1 sets audioConnecting and arms the end flag; a
                // later pass with status 2 shows the success image and, since connecting is over,
                // posts the task below; one second later the task clears the flag and updates
                // again, and status 2 now leaves audioConnectionLabelSet false, hiding the
                // connection row.
                if (!mIsAudioConnectionLabelSet || !state.audioConnecting) {
                    if (mNeedShowAudioConnectEndImage) {
                        ZmJavaCompatUtils.INSTANCE.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The task may outlive the unit, so it does nothing once the host
                                // is gone or stopped. Several passes can post tasks; the first to
                                // run clears the flag, and the rest return at the next check.
                                if (mHostUnit == null || !mHostUnit.isInRunning()) {
                                    return;
                                }
                                if (!mNeedShowAudioConnectEndImage) {
                                    return;
                                }
                                mNeedShowAudioConnectEndImage = false;
                                checkUpdateExtension();
                            }
                        }, 1000);
                    }
                } else {
                    // Arms the end image for later passes; configureLabelPanel already read the
                    // old value earlier in this pass.
                    mNeedShowAudioConnectEndImage = true;
                }
            } else {
                removeLabelOnRender();
            }
        }
    }

    /**
     * 从视图树中移除标签面板，并取消尺寸监听。
     */
    private void removeLabelOnRender() {
        // Acts only when both the cover and a panel from an earlier lookup exist, so a call before
        // any show pass does nothing.
        ViewGroup unitCover = getUnitCover();
        if (unitCover != null && mPanel != null) {
            stopObserveExtensionSize(mPanel);
            clearExtensionSize();
            unitCover.removeView(mPanel);
            mIsNameLabelSet = false;
            mIsAudioLabelSet = false;
            mIsNetworkLabelSet = false;
            mIsAudioConnectionLabelSet = false;
            mIsSntCountSet = false;
            mPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 依据当前的开关状态与用户信息配置标签面板内容。
     *
     * @param panel 承载所有标签的根视图。
     * @return 配置完成后的标签状态快照。
     */
    public LabelPanelState configureLabelPanel(View panel) {
        // All fields start false, so an early exit returns a state with nothing shown.
        LabelPanelState state = new LabelPanelState();
        if (mHostUnit != null && mHostUnit.isInRunning()) {
            UserInfo user = getSubscribedUser();
            if (user != null) {

                UserPropertyAccessor userPropertyAccessor = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);

                // Hidden users get an empty state and untouched views; showLabelOnRender then
                // finds nothing displayed and removes the panel.
                if (userPropertyAccessor.isHiddenUser(user)) {
                    return state;
                }

                mHostUnit.getRenderUnitArea().getHeight();

                // The panel layout must hold each of these ids; a missing one would be null and
                // fail on first use.
                final ImageView imgNetwork = (ImageView) panel.findViewById(R.id.imgNetwork);
                final ImageView imgAudio = (ImageView) panel.findViewById(R.id.imgAudio);
                final ImageView imgSpotlight = (ImageView) panel.findViewById(R.id.imgSpotlight);
                final ImageView imgPin = (ImageView) panel.findViewById(R.id.imgPin);
                final ImageView imgAudioConnectStatus = (ImageView) panel.findViewById(R.id.imgAudioConnectStatus);
                final LottieAnimationView animAudioConnectStatus = (LottieAnimationView) panel.findViewById(R.id.animAudioConnectStatus);
                final TextView txtName = (TextView) panel.findViewById(R.id.txtName);
                final TextView txtAudioConnectStatus = (TextView) panel.findViewById(R.id.txtAudioConnectStatus);
                final LinearLayout nltSntCountStatus = (LinearLayout) panel.findViewById(R.id.smartNameTagCountStatus);
                final TextView txtSntCount = (TextView) panel.findViewById(R.id.snt_count_text);

                // Web 研讨会场景下限制名字显示行数
                ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
                // Webinar mode caps the name at one line; other meetings allow three.
                txtName.setMaxLines(confTypeUtils.isWebinarMode() ? 1 : 3);

                audioMutedAccString = panel.getContext().getString(R.string.zm_description_name_audio_muted_915082);
                // 根据用户状态展示聚光灯/视频固定等图标
                MeetingAvatarHelper meetingAvatarHelper = MeetingAvatarHelper.INSTANCE;
                if (meetingAvatarHelper.isUserMuted(user)) {
                    imgSpotlight.setVisibility(View.VISIBLE);
                    imgSpotlight.setImageResource(R.drawable.icon_video_spotlight);
                    state.spotlightLabelSet = true;
                } else {
                    state.spotlightLabelSet = false;
                }

                if (meetingAvatarHelper.hasUserVideo(user)) {
                    imgPin.setVisibility(View.VISIBLE);
                    imgPin.setImageResource(R.drawable.icon_video_pin);
                    state.pinLabelSet = true;
                } else {
                    state.pinLabelSet = false;
                }


                MeetingStateAccessor meetingStateAccessor = HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE);
                // The network icon needs the network switch, a conference status of at least 2
                // from getConfStatus, and a non-null video status. Video quality 0 picks the weak
                // icon and 1 the normal icon; any other value, for example 4 or -1, picks the
                // strong icon.
                if (mIsNetworkLabelEnabled) {
                    int nRealStatus = meetingStateAccessor.getConfStatus(user.getConfInstInfo(), false);
                    if (nRealStatus >= 2) {
                        ConfAppProtos.CmmVideoStatus status = userPropertyAccessor.getVideoStatus(user);
                        if (status != null) {
                            imgNetwork.setVisibility(View.VISIBLE);
                            switch (status.getVideoQuality()) {
                                case 0:
                                    imgNetwork.setImageResource(R.drawable.icon_signal_weak);
                                    break;
                                case 1:
                                    imgNetwork.setImageResource(R.drawable.icon_signal_normal);
                                    break;
                                default:
                                    imgNetwork.setImageResource(R.drawable.icon_signal_strong);
                                    break;
                            }
                            state.networkLabelSet = true;
                        }
                    }
                }

                if (mIsAudioLabelEnabled) {
                    ConfAppProtos.CmmAudioStatus audioStatus = userPropertyAccessor.getAudioStatus(user);
                    // For a user bound to a phone user, the phone user's audio status replaces the
                    // user's own.
                    if (userPropertyAccessor.hasBoundPhoneUser(user)) {
                        long phoneUserId = userPropertyAccessor.getBoundPhoneUserId(user);
                        audioStatus = userPropertyAccessor.getAudioStatus(MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getUserById(user.getConfInstInfo(), phoneUserId));
                    }
                    // The muted icon needs a non-null status, an audio type other than 2 and the
                    // muted flag; failing any of these hides it and clears mIsAudioMuted.
                    if (audioStatus != null && audioStatus.getAudiotype() != 2 && audioStatus.getIsMuted()) {
                        imgAudio.setVisibility(View.VISIBLE);
                        imgAudio.setImageResource(R.drawable.icon_audio_muted);
                        state.audioLabelSet = true;
                        mIsAudioMuted = true;
                    } else {
                        imgAudio.setVisibility(View.GONE);
                        state.audioLabelSet = false;
                        mIsAudioMuted = false;
                    }
                } else {
                    // With the audio label off, mIsAudioMuted keeps its previous value.
                    imgAudio.setVisibility(View.GONE);
                    state.audioLabelSet = false;
                }

                if (mIsNameLabelEnabled) {
                    // 首选展示 smart name tag;若不可见再使用普通姓名标签
                    if (!RenderUnitNameTagHelper.INSTANCE.isNameTagVisible(mHostUnit, user)) {
                        // The name label is skipped when the name tag is visible, or when the
                        // screen name is null or empty.
                        String name = userPropertyAccessor.getScreenName(user);
                        if (!StringUtils.isEmptyOrNull(name)) {
                            txtName.setVisibility(View.VISIBLE);
                            String secondAlternateName = userPropertyAccessor.getSecondAlternateName(user);
                            // A non-empty second alternate name is appended in parentheses, so
                            // screen name A with alternate B gives "A (B)".
                            if (secondAlternateName != null && !secondAlternateName.isEmpty()) {
                                name = name + " (" + secondAlternateName + ")";
                            }
                            txtName.setText(name);
                            state.nameLabelSet = true;
                        }
                    }
                }

                // The connection row is shown only for users that isUserInRoster reports false
                // for. Status 1 always shows the connecting animation, while 2 and 3 show the
                // success or failure image only while the end flag is armed. Any other status
                // leaves audioConnectionLabelSet false, so the row is hidden below.
                if (mIsAudioConnectionLabelEnabled && !meetingAvatarHelper.isUserInRoster(user)) {
                    int nAudioConnectState = userPropertyAccessor.getAudioConnectStatus(user);
                    if (nAudioConnectState == 1) {
                        // 展示音频连接中的动画与文字
                        txtAudioConnectStatus.setVisibility(View.VISIBLE);
                        txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
                        imgAudioConnectStatus.setVisibility(View.GONE);
                        animAudioConnectStatus.setVisibility(View.VISIBLE);
                        animAudioConnectStatus.setAnimation(R.raw.anim_audio_connecting);
                        animAudioConnectStatus.playAnimation();
                        // The connection row replaces the name label, so the name text is hidden
                        // in this pass; the status 2 and 3 branches do the same.
                        state.nameLabelSet = false;
                        state.audioConnectionLabelSet = true;
                        // audioConnecting tells showLabelOnRender to arm the end flag instead of
                        // posting the clearing task.
                        state.audioConnecting = true;
                    } else {
                        if (mNeedShowAudioConnectEndImage) {
                            // 根据连接结果展示成功或失败态，并停止动画
                            if (nAudioConnectState == 2) {
                                txtAudioConnectStatus.setVisibility(View.VISIBLE);
                                txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
                                imgAudioConnectStatus.setVisibility(View.VISIBLE);
                                imgAudioConnectStatus.setImageResource(R.drawable.icon_audio_connect_status_success);
                                animAudioConnectStatus.cancelAnimation();
                                animAudioConnectStatus.setVisibility(View.GONE);
                                state.nameLabelSet = false;
                                state.audioConnectionLabelSet = true;
                            } else if (nAudioConnectState == 3) {
                                txtAudioConnectStatus.setVisibility(View.VISIBLE);
                                txtAudioConnectStatus.setText(R.string.zm_lbl_connecting_to_audio_123338);
                                imgAudioConnectStatus.setVisibility(View.VISIBLE);
                                imgAudioConnectStatus.setImageResource(R.drawable.icon_audio_connect_status_fail);
                                animAudioConnectStatus.cancelAnimation();
                                animAudioConnectStatus.setVisibility(View.GONE);
                                state.nameLabelSet = false;
                                state.audioConnectionLabelSet = true;
                            }
                        }
                    }

                }

                RenderUnitNameTagHelper renderUnitNameTagHelper = RenderUnitNameTagHelper.INSTANCE;
                int count = renderUnitNameTagHelper.getSmartNameTagCount(user);
                // 智能名牌数量仅在紧凑模式下展示
                if (mIsSmartNameTagLabelEnabled && renderUnitNameTagHelper.isCompactRenderUnit(mHostUnit)  && count > 0) {
                    nltSntCountStatus.setVisibility(View.VISIBLE);
                    txtSntCount.setText(String.valueOf(count));
                    state.sntCountSet = true;
                } else {
                    nltSntCountStatus.setVisibility(View.GONE);
                    state.sntCountSet = false;
                }

                // Views keep their visibility between passes, so each label not set in this pass
                // is hidden here, clearing icons or text left by an earlier pass.
                if (!state.networkLabelSet) {
                    imgNetwork.setVisibility(View.GONE);
                }

                if (!state.audioLabelSet) {
                    imgAudio.setVisibility(View.GONE);
                }

                if (!state.spotlightLabelSet) {
                    imgSpotlight.setVisibility(View.GONE);
                }

                if (!state.pinLabelSet) {
                    imgPin.setVisibility(View.GONE);
                }

                if (!state.nameLabelSet) {
                    txtName.setVisibility(View.GONE);
                }

                if (!state.audioConnectionLabelSet) {
                    // 如果未启动音频连接状态展示，确保动画与图标都被隐藏
                    animAudioConnectStatus.cancelAnimation();
                    animAudioConnectStatus.setVisibility(View.GONE);
                    imgAudioConnectStatus.setVisibility(View.GONE);
                    txtAudioConnectStatus.setVisibility(View.GONE);
                }

                if (!state.sntCountSet) {
                    nltSntCountStatus.setVisibility(View.GONE);
                }

            }
        }
        // Returns the empty state when the host is not running or has no subscribed user.
        return state;
    }

    /**
     * 返回当前渲染单元所订阅的用户信息，若不可用则为 null。
     */
    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(mHostUnit);
    }

    /**
     * 判断是否应当展示该扩展。
     */
    @Override
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    /**
     * 当至少有一个标签在 UI 上被展示时返回 true。
     */
    public boolean hasDisplayedContent() {
        // Reflects the last configureLabelPanel pass, not the user's current state.
        return mIsNameLabelSet ||
                mIsAudioLabelSet ||
                mIsNetworkLabelSet ||
                mIsAudioConnectionLabelSet ||
                mIsSpotlightLabelSet ||
                mIsPinLabelSet ||
                mIsSntCountSet;
    }

    /**
     * 当至少有一个标签被配置为可渲染时返回 true。
     */
    public boolean hasEnabledContent() {
        // Depends only on the constructor switches, so its result never changes for an instance.
        return mIsNameLabelEnabled ||
                mIsAudioLabelEnabled ||
                mIsNetworkLabelEnabled ||
                mIsAudioConnectionLabelEnabled ||
                mIsSmartNameTagLabelEnabled;
    }

    @Override
    public void doRenderOperations(List<RenderItem> operations) {
        super.doRenderOperations(operations);
        // Only SET_SHOW_LABEL_EXTENSION items are handled; the last such item decides the value,
        // and at most one update runs after the loop.
        boolean needUpdate = false;
        for (RenderItem operation : operations) {
            switch (operation.getType()) {
                case SET_SHOW_LABEL_EXTENSION:
                    // The data must be a non-null Boolean; any other data fails the cast or the
                    // unboxing.
                    if (mIsExtensionVisible != (Boolean) operation.getData()) {
                        mIsExtensionVisible = (Boolean) operation.getData();
                        needUpdate = true;
                    }
                    break;
                default:
                    break;
            }
        }
        if (needUpdate) {
            // Refreshes only while the host is running; otherwise the new value takes effect on
            // the next start or update.
            if (mHostUnit != null && mHostUnit.isInRunning()) {
                checkUpdateExtension();
            }
        }
    }

    @Override
    public void appendAccText(StringBuilder sbExtensionAccText) {
        // Adds the muted description only when the last pass showed the muted icon.
        if (mIsAudioMuted) {
            sbExtensionAccText.append(this.audioMutedAccString);
        }
    }

    /**
     * 注册或取消监听会议事件。
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(mCallback);
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(mCallback);
        }
    }

    /**
     * 监听会议事件，并按需刷新标签。
     */
    private class MeetingStatusCallback implements MeetingEventSink {

        /**
         * 处理用户状态变化。
         */
        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, int cmd, long userId, int param, boolean flag) {
            // Codes outside those in shouldHandleStatus are ignored; code 67 skips the user match,
            // and any other code refreshes only when userId maps to the subscribed user.
            if (shouldHandleStatus(cmd)) {
                if (mHostUnit != null && mHostUnit.isInRunning()) {
                    UserInfo user = getSubscribedUser();
                    if (user != null) {
                        // 验证状态是否对应当前渲染单元展示的用户，避免错误刷新。
                        boolean shouldProcess = !requiresPermissionCheck(cmd) || RenderUnitNameTagHelper.INSTANCE.isSameUserAsId(user, confInstInfo, userId);
                        if (shouldProcess) {
                            handleStatusChange(cmd);
                        }
                    }
                }
            }
        }

        /**
         * 处理会议参会者更新事件。
         */
        @Override
        public void onMeetingParticipantsUpdated(ConfInstInfo confInstInfo, int cmd, long[] userIds, long[] values, int[] params, boolean[] flags) {
            if (shouldHandleStatus(cmd)) {
                if (mHostUnit != null && mHostUnit.isInRunning()) {
                    UserInfo user = getSubscribedUser();
                    if (user != null) {
                        // 只有当当前用户出现在事件载荷中时才刷新标签。
                        boolean shouldProcess = !requiresPermissionCheck(cmd) || RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(user, confInstInfo, userIds);
                        if (shouldProcess) {
                            handleStatusChange(cmd);
                        }
                    }
                }
            }
        }

        /**
         * 过滤我们关心的事件类型。
         */
        private boolean shouldHandleStatus(int status) {
            // Each code listed here has a branch in handleStatusChange.
            return status == 8
                    || status == 11
                    || status == 19
                    || status == 49
                    || status == 67
                    || status == 83
                    || status == 92
                    || status == 117
                    || status == 119;
        }

        /**
         * 除事件 67 外，其余事件都需要核对受影响的用户。
         */
        private boolean requiresPermissionCheck(int status) {
            return status != 67;
        }

        /**
         * 根据事件类型刷新对应的标签。
         */
        private void handleStatusChange(int status) {
            // Codes 8 and 67 always refresh. Every other code refreshes only when the label it
            // feeds is switched on: 49 and 92 for the name, 83 for audio connection, 117 and 119
            // for the smart name tag count, 11 for audio and 19 for network.
            switch (status) {
                case 8:
                case 67:
                    checkUpdateExtension();
                    break;
                case 49:
                case 92:
                    if (mIsNameLabelEnabled) {
                        checkUpdateExtension();
                    }
                    break;
                case 83:
                    if (mIsAudioConnectionLabelEnabled) {
                        checkUpdateExtension();
                    }
                    break;
                case 117:
                case 119:
                    if (mIsSmartNameTagLabelEnabled) {
                        checkUpdateExtension();
                    }
                    break;
                case 11:
                    if (mIsAudioLabelEnabled) {
                        checkUpdateExtension();
                    }
                    break;
                case 19:
                    if (mIsNetworkLabelEnabled) {
                        checkUpdateExtension();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 渲染标签面板后捕获渲染结果的快照，
     * 以便调用方查看哪些标签被展示。
     */
    private static class LabelPanelState {
        /**
         * All false by default; configureLabelPanel sets them as it fills the views.
         */
        public boolean nameLabelSet;
        public boolean audioLabelSet;
        public boolean spotlightLabelSet;
        public boolean pinLabelSet;
        public boolean networkLabelSet;
        public boolean audioConnectionLabelSet;
        public boolean sntCountSet;
        public Bitmap bitmap;
        /**
         * True only when audio connect status was 1 in this pass, which makes showLabelOnRender
         * arm the end image.
         */
        public boolean audioConnecting;
    }
}
