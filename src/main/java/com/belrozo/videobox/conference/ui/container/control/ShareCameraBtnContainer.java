/*
 * Drives the camera-share buttons. updateShareState stores the share content state and sets the
 * pause or resume label, the icon and the visibility of the share and tablet switch buttons, and a
 * click on the share button toggles pause or resume through the share presenter command use case
 * according to that stored state. isClickAllowed drops clicks closer than 1.5 s apart. bindViews
 * wires the buttons, hides them until a state arrives and adds a long-press test that repeats the
 * click up to 60 times, one second apart.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public class ShareCameraBtnContainer extends ConfContainerBase {

    /**
     * Minimum gap between accepted clicks, measured with elapsedRealtime.
     */
    private static final long CLICK_INTERVAL_MS = 1500;
    private ZMTextButton controlCameraButton;
    private FrameLayout shareCameraButton;
    private View switchCameraTabletButton;
    /**
     * Null until updateShareState runs; only the Text and Bitmap states make a click do anything.
     */
    private ShareOutContentInfo shareState = null;
    /**
     * Time of the last accepted click; 0 lets the first click through once 1500 ms have passed
     * since boot.
     */
    private long lastClickTime = 0;

    public ShareCameraBtnContainer() {
    }

    /**
     * Static accessor the test dialog listener uses to post on the share button; returns null
     * before bindViews.
     */
    public static FrameLayout getShareCameraButton(ShareCameraBtnContainer container) {
        return container.shareCameraButton;
    }

    private void onShareCameraClicked() {
        // An accepted click whose state is neither Text nor Bitmap does nothing, yet still uses up
        // the interval, because isClickAllowed has already moved the mark.
        if (this.shareCameraButton == null || !isClickAllowed()) {
            LogHelper.debug(getContainerName(), "click is too fast", new Object[0]);
        } else if (this.shareState instanceof ShareOutContentInfo.Text) {
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickPauseResumeCameraShareButton();
            AccessibilityUtils.announceRes(this.shareCameraButton, R.string.zm_description_toolbar_btn_status_camera_already_paused_179638);
        } else if (this.shareState instanceof ShareOutContentInfo.Bitmap) {
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickPauseResumeCameraShareButton();
            ConfActivityHelper.onCameraResumed((Activity) getActivity());
            AccessibilityUtils.announceRes(this.shareCameraButton, R.string.zm_description_toolbar_btn_status_camera_already_resumed_179638);
        }
    }

    public void updateShareState(ShareOutContentInfo shareState) {
        Context ctx = getActivity();
        // Stores nothing and changes nothing when a button or the activity is missing.
        if (this.shareCameraButton != null && this.controlCameraButton != null && ctx != null) {
            this.shareState = shareState;
            // Text shows the pause label and icon together with the tablet switch button; Bitmap
            // shows resume and hides the switch button; anything else, including null, hides both.
            if (this.shareState instanceof ShareOutContentInfo.Text) {
                this.controlCameraButton.setText(R.string.zm_btn_pause_camera_179638);
                // The icon is set only when a root view exists, while the label is set either way.
                if (this.rootView != null) {
                    this.controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(ctx.getDrawable(R.drawable.zm_ic_pause), null, null, null);
                }
                this.shareCameraButton.setVisibility(View.VISIBLE);
                if (this.switchCameraTabletButton != null) {
                    this.switchCameraTabletButton.setVisibility(View.VISIBLE);
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(ctx)) {
                        String str;
                        View view = this.switchCameraTabletButton;
                        if (MeetingCommonUtils.getCameraFacing(true, false) == ZMCameraCharacteristic.FACING_FRONT) {
                            str = ctx.getString(R.string.zm_accessibility_current_front_camera_23059);
                        } else {
                            str = ctx.getString(R.string.zm_accessibility_current_back_camera_23059);
                        }
                        view.setContentDescription(str);
                    }
                }
            } else if (this.shareState instanceof ShareOutContentInfo.Bitmap) {
                this.controlCameraButton.setText(R.string.zm_btn_resume_camera_179638);
                if (this.rootView != null) {
                    this.controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(ctx.getDrawable(R.drawable.zm_ic_play), null, null, null);
                }
                this.shareCameraButton.setVisibility(View.VISIBLE);
                if (this.switchCameraTabletButton != null) {
                    this.switchCameraTabletButton.setVisibility(View.GONE);
                }
            } else {
                this.shareCameraButton.setVisibility(View.GONE);
                if (this.switchCameraTabletButton != null) {
                    this.switchCameraTabletButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getContainerName() {
        return "ZmShareCameraBtnContainer";
    }

    @Override
    public void onHide() {
    }

    public boolean isClickAllowed() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For example, with the last accepted click at 10000 ms, a click at 11200 is rejected
        // (1200 < 1500) and leaves the mark, while one at 11600 is accepted and becomes the new
        // mark.
        if (elapsedRealtime - this.lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        this.lastClickTime = elapsedRealtime;
        return true;
    }

    @Override
    public void bindViews(@NonNull ViewGroup itemView) {
        super.bindViews(itemView);
        // Used without a null check, so the layout must contain btnShareCamera as a FrameLayout.
        this.shareCameraButton = (FrameLayout) itemView.findViewById(R.id.btnShareCamera);
        this.shareCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareCameraClicked();
            }
        });
        // Hidden until updateShareState receives a Text or Bitmap state.
        this.shareCameraButton.setVisibility(View.GONE);
        this.switchCameraTabletButton = itemView.findViewById(R.id.switchCameraForTabletCameraShare);
        if (this.switchCameraTabletButton != null) {
            this.switchCameraTabletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards to the conference activity only when the host is a ZmConfActivity.
                    ZMActivity zmActivity = ShareCameraBtnContainer.this.getActivity();
                    if (zmActivity instanceof ZmConfActivity) {
                        ((ZmConfActivity) zmActivity).clickSwitchCameraButton(v);
                    }
                }
            });
            this.switchCameraTabletButton.setVisibility(View.GONE);
        }
        this.controlCameraButton = (ZMTextButton) itemView.findViewById(R.id.btnControlCamera);
        setTouchFeedbackEnabled(true);
        final ZMActivity activity = getActivity();
        // Without an activity the long-press test is not installed.
        if (activity == null) {
            return;
        }
        // long press starts a repeated pause/resume click test
        this.shareCameraButton.setOnLongClickListener(new PauseTestLongClickListener(this, activity, new Runnable() {
            // Shared by every run of this one runnable and never reset, so each binding performs
            // at most 60 test clicks in total.
            private int clickCount = 0;

            @Override
            public void run() {
                if (this.clickCount < 60) {
                    LogHelper.debug(getContainerName(), "click count = " + this.clickCount, new Object[0]);
                    this.clickCount++;
                    onShareCameraClicked();
                    // Reposts itself one second later. With the 1.5 s gap, runs at 0 s, 1 s and 2
                    // s are accepted, rejected and accepted in turn.
                    ShareCameraBtnContainer.this.shareCameraButton.postDelayed(this, 1000);
                }
            }
        }));
    }

    /**
     * When enabled, dims the share button to 0.4 alpha on press (action 0, ACTION_DOWN) and
     * restores it on release (action 1, ACTION_UP). Returning false leaves click and long-click
     * handling to run; disabling removes the listener.
     */
    public void setTouchFeedbackEnabled(boolean enabled) {
        if (this.shareCameraButton != null) {
            if (enabled) {
                this.shareCameraButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        switch (ev.getAction()) {
                            case 0:
                                ShareCameraBtnContainer.this.shareCameraButton.setAlpha(0.4f);
                                break;
                            case 1:
                                ShareCameraBtnContainer.this.shareCameraButton.setAlpha(1.0f);
                                break;
                        }
                        return false;
                    }
                });
            } else {
                this.shareCameraButton.setOnTouchListener(null);
            }
        }
    }
}
