package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.helper.ConfPermissionHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet;
import com.belrozo.videobox.conference.ui.reaction.ZmScrollReactionActionSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;
import com.belrozo.videobox.sdk.ConfBottomBarActions;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting's classic bottom toolbar: a row of buttons (audio, video, share, participants, reactions, more)
 * that it makes itself. A click goes to the toolbar listener the app set (ConfBottomBarActions) and,
 * when that did not take it, to the bar's own handling; the audio and video buttons show the local user's state.
 */
public class ZmBaseMeetingBottomControlLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ZmBaseMeetingBottomControlLayout";

    /** The toolbar's buttons, in their order on the bar. */
    protected static final int[] BUTTON_IDS = {R.id.btnAudio, R.id.btnVideo, R.id.btnShare, R.id.btnPList, R.id.btnReactions, R.id.btnMore};

    /** The engine's reports of a user's status (audio, video): while on the screen, the bar follows them. */
    private final SDKConfUIEventHandler.ISDKConfUIListener userStatusListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onUserStatusChanged(int type, long userId, int userStatus) {
            post(ZmBaseMeetingBottomControlLayout.this::refreshViews);
            return false;
        }

        @Override
        public void OnBatchUserStatusChangedNotification(int type, long userId, int userStatus) {
            post(ZmBaseMeetingBottomControlLayout.this::refreshViews);
        }
    };

    public ZmBaseMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
        initButtons();
    }

    public ZmBaseMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    public ZmBaseMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initButtons();
    }

    /** The bar makes its own buttons (R.layout.zm_meeting_bottom_control_buttons) and hears their clicks. */
    private void initButtons() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.zm_meeting_bottom_control_buttons, this, true);
        for (int id : BUTTON_IDS) {
            View button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SDKConfUIEventHandler.getInstance().addListener(userStatusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        SDKConfUIEventHandler.getInstance().removeListener(userStatusListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        LogHelper.info(TAG, "onClick id=%d", v.getId());
        // The app's listener goes first; a click it took goes no further.
        if (!ConfBottomBarActions.getInstance().onButtonClicked(v.getId())) {
            onClickButton(v.getId());
        }
    }

    /**
     * The bar's own handling of a click the app's listener left: audio goes to the meeting's audio model (as the
     * control container's onClickAudio does), video starts or stops this user's video, participants asks the
     * control container for the list (SHOW_PLIST), share, reactions and more open their sheets.
     */
    protected void onClickButton(int id) {
        Context context = getContext();
        if (id == R.id.btnAudio) {
            if (context instanceof ZmBaseConfPermissionActivity
                    && ConfPermissionHelper.checkAudioPermission((ZmBaseConfPermissionActivity) context)) {
                Object audioModel = ConfViewModelProvider.getInstance().getViewModel(context, ConfAudioModel.class.getName());
                if (audioModel instanceof PipAudioModel) {
                    ((PipAudioModel) audioModel).handleAudioClick(false);
                }
            }
        } else if (id == R.id.btnVideo) {
            InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
            InMeetingVideoController video = meetingService == null ? null : meetingService.getInMeetingVideoController();
            if (video != null) {
                video.muteMyVideo(!video.isMyVideoMuted());
            }
        } else if (id == R.id.btnPList) {
            ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(context);
            if (confViewModel != null) {
                confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_PLIST).setValue(true);
            }
        } else if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (id == R.id.btnShare && isSharingOut()) {
                // While this user shares, the button stops the share (as the new toolbar's share item does).
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickStopShareButtonInToolbar();
            } else if (id == R.id.btnShare) {
                ZmNewShareActionSheet.showSheet(fragmentManager);
            } else if (id == R.id.btnReactions) {
                ZmScrollReactionActionSheet.showSheet(fragmentManager);
            } else if (id == R.id.btnMore && ZmDeviceUtils.isTabletNew(context)) {
                ZmTabletMoreActionSheet.showMoreActionSheet(fragmentManager);
            } else if (id == R.id.btnMore) {
                ZmMobileMoreActionSheet.showSheet(fragmentManager);
            }
        }
    }

    /** Moves the focus to the first button the user can see. */
    public void requestFocusFirstVisibleButton() {
        for (int id : BUTTON_IDS) {
            View button = findViewById(id);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                button.requestFocus();
                return;
            }
        }
    }

    /**
     * Brings the audio and video buttons up to the local user's state: selected while muted / while sending video;
     * the audio button joins the audio while none is connected (as the components' toolbar does).
     */
    public void refreshViews() {
        boolean sharing = isSharingOut();
        updateButton(R.id.btnShare, sharing ? R.drawable.icon_toolbar_stop_share : R.drawable.icon_toolbar_start_share,
                sharing ? R.string.zm_btn_stop_share : R.string.zm_btn_share);
        CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
        if (myself == null) {
            return;
        }
        boolean muted = myself.getAudioStatusObj().getIsMuted();
        if (myself.getAudioStatusObj().getAudiotype() == CmmUser.AUDIO_TYPE_NONE) {
            updateButton(R.id.btnAudio, R.drawable.icon_toolbar_join_audio, R.string.zm_btn_join_audio_98431);
        } else {
            updateButton(R.id.btnAudio, muted ? R.drawable.icon_toolbar_mic_off : R.drawable.icon_toolbar_mic_on,
                    muted ? R.string.zm_btn_unmute : R.string.zm_btn_mute);
        }
        boolean sendingVideo = myself.isSendingVideo();
        updateButton(R.id.btnVideo, sendingVideo ? R.drawable.icon_toolbar_video_on : R.drawable.icon_toolbar_video_off,
                sendingVideo ? R.string.zm_btn_stop_video : R.string.zm_btn_start_video);
    }

    /** Whether this user is sharing out now; false while the share presenter is not started. */
    private static boolean isSharingOut() {
        return SharePresenterMgrFacade.INSTANCE.getApi() != null
                && SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut();
    }

    /** Gives the button its icon (above the label) and its label. */
    private void updateButton(int buttonId, int iconId, int labelId) {
        View button = findViewById(buttonId);
        if (button instanceof TextView) {
            ((TextView) button).setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            ((TextView) button).setText(labelId);
        }
    }

    /**
     * Brings the bar up to the meeting: the share button goes while the app disabled it, and the audio and
     * video buttons show the local user's state.
     */
    public void refresh(@Nullable ZMActivity activity, @Nullable CmmUser me, boolean isShowedAudioHint,
                        @Nullable ConfParams confParams) {
        View share = findViewById(R.id.btnShare);
        if (share != null && confParams != null) {
            share.setVisibility(confParams.isShareButtonDisabled() ? View.GONE : View.VISIBLE);
        }
        refreshViews();
    }

    /** A view model event touched the toolbar: its buttons are brought up to the local user's state. */
    public void refreshButtons(@Nullable Context context, @Nullable ViewModelEventParam eventParam) {
        refreshViews();
    }

    /** The bar was shown or hidden: a shown bar is brought up to date, a hidden one gives up the focus. */
    public void onToolbarVisibilityChanged() {
        if (getVisibility() == View.VISIBLE) {
            refreshViews();
        } else {
            clearFocus();
        }
    }
}
