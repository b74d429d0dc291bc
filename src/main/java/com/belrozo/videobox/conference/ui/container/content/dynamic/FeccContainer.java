/*
 * Camera-control panel for another participant's camera, made of a pie view, zoom buttons, and
 * switch and close buttons. The pie view and the repeat task both get this class as their
 * FeccCommandListener. Their input reaches sendFeccCommand, which maps action and direction codes
 * to numeric values and sends them through the video session manager to the user whose id the
 * camera view model holds. Holding a zoom button sends action 1, schedules a FeccRepeatTask 300 ms
 * later on the shared handler, and on release cancels it and sends action 3. initWithViewId must
 * run before setControlsVisible, since it finds the views.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.container.control.dynamic.ContainerHost;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.FeccCommandListener;
import com.belrozo.videobox.view.FeccRepeatTask;
import com.belrozo.videobox.view.ZMPieView;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class FeccContainer extends DynamicContent implements FeccCommandListener, View.OnClickListener {

    /**
     * Created on the first zoom press and reused after that. applyFeccAction updates its direction
     * whenever it exists.
     */
    private FeccRepeatTask repeatTask;

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates this container, and repeat tasks run there.
     */
    private Handler handler = new Handler();

    private ImageView zoomInButton;

    private ImageView zoomOutButton;

    private ImageView closeButton;

    private ImageView switchButton;

    private ZMPieView pieView;

    public FeccContainer(ContainerHost host) {
        super(host);
    }

    @Override
    public void initWithViewId(ViewGroup containerView, int viewId) {
        super.initWithViewId(containerView, viewId);

        pieView = containerView.findViewById(R.id.pieView);
        switchButton = containerView.findViewById(R.id.btnSwitch);
        closeButton = containerView.findViewById(R.id.btnClose);
        zoomInButton = containerView.findViewById(R.id.btnZoomIn);
        zoomOutButton = containerView.findViewById(R.id.btnZoomOut);

        // Every field used below must have been found in the given container, or these calls
        // throw.
        this.pieView.setListener(this);

        this.switchButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.zoomInButton.setOnTouchListener(touchListener);
        this.zoomOutButton.setOnTouchListener(touchListener);

        // Subscribes to the unpin event each time the panel is initialised, using the current
        // activity.
        this.registerStopControlListener(getActivity());
    }

    private void applyFeccAction(int dir) {
        // Has no effect until a first press has created repeatTask.
        if (repeatTask != null) {
            repeatTask.setDirection(dir);
        }
    }

    @Override
    public void sendFeccCommand(int action, int dir) {

        // Sends nothing when the activity, the session manager or the controlled user is missing.
        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();

        if (videoSessionMgr == null) {
            return;
        }

        CmmUser controledUser = this.getCurrentUser();

        if (controledUser == null) {
            return;
        }

        // Actions 1, 2 and 3 map to 15, 16 and 17. Any other action keeps the default of 15.
        int commandCmd = 15;
        switch (action) {
            case 1:
                commandCmd = 15;
                break;
            case 2:
                commandCmd = 16;
                break;
            case 3:
                commandCmd = 17;
                break;
            default:
                break;
        }

        // Directions 1 to 6 map to 32, 48, 128, 192, 12 and 8. Any other direction, 0 included,
        // keeps 128. For example, a zoom-in press (direction 5) with action 1 sends 15 with the
        // value 12.
        int zoomDir = 128;
        switch (dir) {
            case 1:
                zoomDir = 32;
                break;
            case 2:
                zoomDir = 48;
                break;
            case 3:
                zoomDir = 128;
                break;
            case 4:
                zoomDir = 192;
                break;
            case 5:
                zoomDir = 12;
                break;
            case 6:
                zoomDir = 8;
                break;
            default:
                break;
        }

        // The target is addressed by its node id, not its user id.
        videoSessionMgr.handleFECCCmd(commandCmd, controledUser.getNodeId(), zoomDir, false);
    }

    @Override
    public void refresh() {
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicFeccContainer";
    }

    @Override
    public void onClick(View v) {
        if (v == this.switchButton) {
            onSwitchClicked();
        } else if (v == this.closeButton) {
            onCloseClicked();
        }
    }

    public void setControlsVisible(boolean isVisible) {
        // Only the pie view and the zoom buttons change. INVISIBLE keeps their layout space, and
        // the switch and close buttons stay as they are.
        this.pieView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        this.zoomInButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        this.zoomOutButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {

            // Direction 0 means the touch came from neither zoom button. No action-1 command is
            // sent then, but release still sends action 3 with 0, which maps to 128.
            int direction = 0;
            ImageView imageView = null;

            if (v == zoomInButton) {
                imageView = zoomInButton;
                direction = 5;
            } else if (v == zoomOutButton) {
                imageView = zoomOutButton;
                direction = 6;
            }

            // Runs for every event, moves included. The release branch resets the direction to 0
            // afterwards.
            applyFeccAction(direction);

            int motionEventAction = motionEvent.getAction();

            if (motionEventAction == MotionEvent.ACTION_DOWN) {

                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();

                    if (drawable != null) {
                        // The pressed look is forced onto the drawable by hand, and the empty
                        // state array on release restores its normal look.
                        final int[] btnPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused,
                                android.R.attr.state_pressed};
                        drawable.setState(btnPressed);

                        imageView.invalidate();
                    }
                }

                if (direction != 0) {
                    sendFeccCommand(1, direction);
                }

                if (repeatTask == null) {
                    repeatTask = new FeccRepeatTask();
                }

                // The repeat task first runs 300 ms after the press, and the command sent just
                // above covers the press itself.
                repeatTask.setup(direction, handler, FeccContainer.this);

                handler.postDelayed(repeatTask, 300L);

                return true;

            } else if (motionEventAction == MotionEvent.ACTION_UP || motionEventAction == MotionEvent.ACTION_CANCEL) {
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        final int[] btnNormal = new int[]{};
                        drawable.setState(btnNormal);

                        imageView.invalidate();
                    }
                }

                FeccRepeatTask task = repeatTask;
                if (task != null) {
                    // Drops any pending run of the repeat task.
                    handler.removeCallbacks(task);

                }

                // Sent on ACTION_CANCEL as well as ACTION_UP.
                sendFeccCommand(3, direction);

                // The click sound plays only on a real release, not on cancel.
                if (imageView != null && motionEventAction == MotionEvent.ACTION_UP) {
                    imageView.playSoundEffect(SoundEffectConstants.CLICK);
                }

                applyFeccAction(0);

                return true;

            }

            // Other events are also consumed, keeping the gesture on this button.
            return true;
        }
    };

    private CmmUser getCurrentUser() {
        // Resolves the controlled user from the camera view model's user id. A missing view model
        // or an id of 0 yields null, and callers also check the user-list result for null.
        CameraViewModel cameraViewModel =
                (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
        if (cameraViewModel == null) {
            ErrorReporter.reportNullPointer("onClickClose");
            return null;
        }

        long activeUser = cameraViewModel.getFeccUserId();

        if (activeUser == 0) {
            return null;
        }

        CmmUser user = ConfInstMgr.getInstance().getUserList().getUserById(activeUser);

        return user;
    }

    private void onCloseClicked() {
        // The tip, the BacksplashUtils hook and the panel removal all run even when
        // stopFeccForUser sent nothing.
        this.stopFeccForUser();
        this.showGiveUpTip();

        BacksplashUtils.onFeccClosed();

        containerHost.removeDynamicView(R.layout.zm_dynamic_fecc_panel);
    }

    private void onSwitchClicked() {
        ZMActivity confContext = getActivity();
        if (confContext == null) {
            return;
        }

        VideoSessionMgr mVideoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();

        if (mVideoMgr == null) {
            return;
        }

        CmmUser controledUser = this.getCurrentUser();
        if (controledUser == null) {
            return;
        }

        // Sends 20 with a direction value of 0 to the controlled user.
        mVideoMgr.handleFECCCmd(20, controledUser.getNodeId(), 0, false);
    }

    private void showGiveUpTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // The tip names the local user through the zm_qa_you string.
        String userAlias = context.getString(R.string.zm_qa_you);
        String txtTips = context.getString(R.string.zm_fecc_msg_giveup_245134, userAlias);
        // Posted as an ON_SHOW_MEETING_TIP UI command for the current conference instance, with
        // TIP_FECC_GIVE_UP as its tip id.
        ConfEventBus.getInstance().getDispatcher()
                .dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance()
                        .getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_FECC_GIVE_UP,
                                txtTips)));
    }

    private void stopFeccForUser() {
        ZMActivity confContext = getActivity();

        if (confContext == null) {
            return;
        }

        VideoSessionMgr mVideoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();

        if (mVideoMgr == null) {
            return;
        }

        CmmUser controledUser = this.getCurrentUser();
        if (controledUser == null) {
            return;
        }

        // Uses the handleFECCCmd overload that takes no direction value.
        mVideoMgr.handleFECCCmd(14, controledUser.getNodeId(), false);
    }

    public void registerStopControlListener(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypeObjectMap = new HashMap<>();

        // Hands the user id to startFeccForUser, and a null id is dropped without a report.
        liveDataTypeObjectMap.put(ZmConfLiveDataType.FECC_STOP_CONTROL_AFTER_USER_VIDEO_UNPINNED, new Observer() {
            public void exec(Long userId) {

                if (userId == null) {
                    return;
                }

                FeccContainer.this.startFeccForUser(userId);
            }

            @Override
            public void onChanged(Object value) {
                exec((Long) value);
            }
        });

        confLiveDataHelper.addConfLiveDataObservers(activity, activity, liveDataTypeObjectMap);
    }

    private void startFeccForUser(long userId) {
        if (getActivity() == null) {
            return;
        }

        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoObj == null) {
            return;
        }

        // Acts only on a user whose camera isCamInControl reports true for the current conference
        // instance type.
        boolean isCamInControl = MeetingCommonUtils.isCamInControl(ZmVideoMultiInstHelper.getVideoSessionMgr().getConfinstType(), userId);
        if (!isCamInControl) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getUserList().getUserById(userId);

        if (user != null) {
            // The tip and panel removal follow only when handleFECCCmd returns true, whereas
            // onCloseClicked does them regardless.
            if (videoObj.handleFECCCmd(14, user.getNodeId(), false)) {
                this.showGiveUpTip();

                containerHost.removeDynamicView(R.layout.zm_dynamic_fecc_panel);
            }
        }
    }
}
