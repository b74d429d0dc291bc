package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import unnamed.LiveDataObserver;
import us.zoom.business.BusinessConstants;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 会议状态栏，显示录制、大厅直播等状态
 */
public class MeetingStatusContainer extends MeetingControlContainerBase implements View.OnClickListener {
    private TextView audioWatermarkLabel;
    private AppCompatImageView encryptIcon;
    private View indicatorView;
    private TextView countdownText;
    private AppCompatImageView extraStatusIcon;
    private LinearLayout statusLayout;

    @NonNull
    private final Handler handler = new Handler();
    @DrawableRes
    private final int blinkAnimRes = R.anim.zm_red_dot_shark_anim;

    @NonNull
    private final LiveDataObserver aicDisclaimerObserver = new LiveDataObserver() {
        public void refreshViews(Boolean value) {
            // A null value changes nothing. onChanged casts to Boolean, so any non-Boolean value
            // throws ClassCastException.
            if (value == null) {
                return;
            }
            setSummaryDisclaimerShown(MeetingStatusContainer.this, value);
            setCmaPanelVisible(MeetingStatusContainer.this, value);
        }

        @Override
        public void onChanged(Object value) {
            refreshViews((Boolean) value);
        }
    };

    /**
     * 大厅直播准备/停止状态显示
     */
    private void showLobbyStreamingStatus(final boolean show, final Integer actionType) {
        LogHelper.e("showLobbyPrepareOrStoping", "show/actionType:" + show + "/" + actionType);
        ZMActivity activity = getHostingActivity();
        // This check comes before the hide branch, so without an activity the lobby state is not
        // reset either.
        if (activity == null) {
            return;
        }
        // Hiding resets the lobby state whatever actionType is, even null.
        if (!show) {
            resetLobbyState();
            return;
        }

        if (actionType == null) {
            return;
        }

        // Only 1 (preparing) and 0 (stopping) show text. Any other value leaves the view
        // unchanged.
        if (actionType == 1) {
            showLobbyStatus(activity.getString(R.string.zm_lobby_preparing_livesteam_335919));
        } else if (actionType == 0) {
            showLobbyStatus(activity.getString(R.string.zm_lobby_stoping_livesteam_335919));
        }
    }

    /**
     * 关闭panel并显示会议对话框
     */
    private void showMeetingDialog(int type, long errorCode) {
        // The panel is hidden even when no activity is available to show the dialog.
        setPanelVisible(false);

        FragmentActivity activity = getHostingActivity();
        if (activity == null) {
            return;
        }

        ConfActivityHelper.showConfDialog(type, errorCode, activity.getSupportFragmentManager());
    }

    private void updateRecordingStatus(@NonNull StartRecordInfo info) {
        if (info.isShow()) {
            if (audioWatermarkLabel != null) {
                audioWatermarkLabel.setText(
                        VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_starting_record,
                                StringUtils.safeString(info.getUserName())));
                audioWatermarkLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (audioWatermarkLabel != null) {
                audioWatermarkLabel.setVisibility(View.INVISIBLE);
            }
        }
        // The avatar refresh is posted after REFRESH_DELAY whether the label was shown or hidden.
        // The handler is bound to the looper of the thread that built this container.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerAvatarRefresh(MeetingStatusContainer.this);
            }
        }, BusinessConstants.REFRESH_DELAY);

    }

    private void updateRecordButton(RecordStatusInfo unreadRecordStatus) {
        if (encryptIcon != null) {
            // If the activity or the scene view model is missing, the icon is left exactly as it
            // was.
            ZMActivity activity = getHostingActivity();
            if (activity != null) {
                SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if(switchSceneViewModel != null){
                    // In the drive default scene the icon stays hidden whatever the status says.
                    // Its enabled state, listener and description are still updated below.
                    if(switchSceneViewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)){
                        encryptIcon.setVisibility(View.GONE);
                    }else {
                        if (unreadRecordStatus.isVisible()) {
                            encryptIcon.setVisibility(View.VISIBLE);
                        } else {
                            encryptIcon.setVisibility(View.GONE);
                        }
                    }
                    Context context = VideoBoxApplication.getNonNullSelfInstance();
                    // Without control rights the icon is read-only. The animation stops, clicks
                    // are removed, and the method returns before the icon is re-enabled.
                    if (!unreadRecordStatus.canControl()) {
                        encryptIcon.clearAnimation();
                        encryptIcon.setEnabled(false);
                        encryptIcon.setOnClickListener(null);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                        return;
                    }

                    // While preparing, the icon is disabled and unclickable. Any running animation
                    // is left untouched.
                    if (unreadRecordStatus.isPreparing()) {
                        encryptIcon.setEnabled(false);
                        encryptIcon.setOnClickListener(null);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_preparing) + context.getString(R.string.zm_lbl_recording));
                        return;
                    }

                    encryptIcon.setEnabled(true);
                    encryptIcon.setOnClickListener(this);

                    // While recording and not paused, the icon blinks. Only the paused state stops
                    // the animation.
                    if (!unreadRecordStatus.isPaused()) {
                        Animation billAnmiation = AnimationUtils.loadAnimation(context, blinkAnimRes);
                        encryptIcon.startAnimation(billAnmiation);
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                        return;
                    }

                    if (encryptIcon != null) {
                        encryptIcon.clearAnimation();
                        encryptIcon.setContentDescription(context.getString(R.string.zm_record_status_paused));
                    }
                }
            }
        }
    }

    /**
     * 处理邀请数量
     */
    private void handleInvitationsCount(Intent intent) {
        ZMActivity activity = getHostingActivity();
        if (activity == null || intent == null) {
            return;
        }
        // The count is 0 when the intent lacks the extra.
        int count = intent.getIntExtra("invitations_count", 0);
        // With accessibility on, the count goes to setNdiPanelState after 1000 ms instead of
        // showInvitationsSent.
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNdiPanelState(MeetingStatusContainer.this, count);
                }
            }, 1000);
        } else {
            showInvitationsSent(count);
        }
    }

    private void setWaitingDialog(boolean show, String message) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(getHostingActivity());
        if (viewModel == null) {
            ErrorReporter.report("");
            return;
        }
        // The show flag picks the show or hide channel. The message is sent on either one.
        ObservableValue<String> messageLiveData = viewModel.getDialogLiveData().getSingleMutableLiveData(show ?
                ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (messageLiveData == null) {
            return;
        }
        messageLiveData.setValue(message);
    }

    private void refreshLobbyView(boolean postpone, boolean showPrepareTip) {
        ZMActivity activity = getHostingActivity();
        if (indicatorView == null || activity == null) {
            return;
        }

        ConfLobbyModel confLobbyModel = (ConfLobbyModel) ConfViewModelProvider.getInstance()
                .getModel(activity, ConfLobbyModel.class.getName());
        if (confLobbyModel == null) {
            ErrorReporter.report("refreshLobbyView");
            return;
        }

        LobbyUIInfo lobbyUIInfo = confLobbyModel.getLobbyUIInfo();
        // When the lobby is disabled, only the indicator is hidden; the title text keeps its last
        // value.
        if (lobbyUIInfo.isLobbyEnabled()) {
            boolean isLiveStream = MeetingHelper.isLobbyLiveStreamStarted();
            String lstreamTitle = MeetingHelper.getLobbyLiveStreamName();
            indicatorView.setVisibility(isLiveStream ? View.VISIBLE : View.GONE);
            if (countdownText != null) {
                countdownText.setText(lstreamTitle);
            }

            // A postponed refresh still updates the indicator and the title, but shows no tip.
            if (postpone) {
                return;
            }

            if (isLiveStream) {
                // The started tip appears once per shared storage. The flag is set only after the
                // tip is shown, so later refreshes skip it.
                if(ConfMultiInstStorageManagerForJava.getSharedStorage().isLobbyTipShown()){
                    return;
                }
                String content;
                if (lobbyUIInfo.isWebinar()) {
                    content = activity.getString(R.string.zm_lobby_tips_webniar_livestream_started_377018, lstreamTitle);
                } else {
                    content = activity.getString(R.string.zm_lobby_tips_meeting_livestream_started_377018, lstreamTitle);
                }
                TipDialogHelper.show(activity.getSupportFragmentManager(), false, content, true, 4000L);
                ConfMultiInstStorageManagerForJava.getSharedStorage().setLobbyTipShown(true);
            } else {
                // The stopped tip is only for meetings, not webinars, and only when the caller
                // asks for it. It has no once-only flag, so it can repeat.
                if (showPrepareTip && !lobbyUIInfo.isWebinar()) {
                    String content = activity.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                    TipDialogHelper.show(activity.getSupportFragmentManager(), false, content, true, 4000L);
                }
            }
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }
}
