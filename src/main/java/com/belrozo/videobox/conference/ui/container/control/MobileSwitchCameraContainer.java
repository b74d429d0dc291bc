/*
 * Mobile meeting control container that adds a switch-camera button. bindViews finds the button,
 * wires its click and touch feedback, stretches the bottom control panel to full width and
 * describes the current camera facing. refreshLayout later shows the button only when
 * multi-instance video allows switching and the conference params have not disabled it, and
 * refreshes the description while an accessibility service is on. Clicks go to the base handler
 * first, then to the camera switch.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.ZmMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import unnamed.HashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class MobileSwitchCameraContainer extends BaseMeetingControlContainer implements View.OnClickListener {

    /**
     * Stays null if bindViews does not find the button; refreshLayout then changes nothing.
     */
    private View switchCameraButton;

    public MobileSwitchCameraContainer() {
    }

    @Override
    public void refreshLayout() {
        LogHelper.debug(getContainerName(), "refreshSwitchCameraButton", new Object[0]);
        ZMActivity activity = getActivity();
        // A missing activity or view model is reported as unexpected and the refresh stops there.
        if (activity == null) {
            ZmUtils.reportUnexpected("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (viewModel == null) {
            ZmUtils.reportUnexpected("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams params = viewModel.getConfParams();
        // Both conditions must hold; for example, switching allowed but the button disabled in
        // params still hides it.
        final boolean isAllowSwitchCameraWhenSharing = ZmVideoMultiInstHelper.canSwitchCamera() && !params.isSwitchCameraButtonDisabled();
        if (this.switchCameraButton != null) {
            int i;
            View view = this.switchCameraButton;
            if (isAllowSwitchCameraWhenSharing) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                i = 0;
            } else {
                i = 8;
            }
            view.setVisibility(i);
            if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                String str;
                // The description names the camera currently in use, front or back, so screen
                // readers announce it.
                if (MeetingCommonUtils.getCameraFacing(true, false) == ZMCameraCharacteristic.FACING_FRONT) {
                    str = activity.getString(R.string.zm_accessibility_current_front_camera_23059);
                } else {
                    str = activity.getString(R.string.zm_accessibility_current_back_camera_23059);
                }
                this.switchCameraButton.setContentDescription(str);
            }
        }
    }

    @Override
    public void updateSwitchSceneButton() {
        // With sign interpretation enabled the base scene button logic runs; otherwise the
        // visibility helper is called with the flow helper, the bottom spacer and GONE (8).
        if (ConfHelper2.isSignInterpretationEnabled()) {
            super.updateSwitchSceneButton();
        } else {
            ConstraintVisibilityUtils.setReferencedViewVisibility(this.flowHelper, this.mBottomSpacerView, 8);
        }
    }

    @Override
    public void bindViews(@NonNull ViewGroup itemView) {
        super.bindViews(itemView);
        this.switchCameraButton = itemView.findViewById(R.id.btnSwitchCamera);
        // A missing button is reported, and the rest of binding, including the listener, the panel
        // width and the description, is skipped.
        if (this.switchCameraButton == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }
        this.switchCameraButton.setOnClickListener(this);
        UiUtils.setTouchAlphaFeedback(this.switchCameraButton);
        Context context = getActivity();
        if (context != null) {
            View controlPanelView = itemView.findViewById(R.id.bottomControlPanel);
            if (controlPanelView instanceof ZmMobileMeetingBottomControlLayout) {
                ViewGroup.LayoutParams layoutParams = controlPanelView.getLayoutParams();
                // -1 is MATCH_PARENT, so the panel takes the parent's width; this is done only
                // when the panel is the mobile bottom control layout.
                layoutParams.width = -1;
                controlPanelView.setLayoutParams(layoutParams);
            }
            if (MeetingCommonUtils.getCameraFacing(true, false) == ZMCameraCharacteristic.FACING_FRONT) {
                this.switchCameraButton.setContentDescription(context.getString(R.string.zm_accessibility_current_front_camera_23059));
            } else {
                this.switchCameraButton.setContentDescription(context.getString(R.string.zm_accessibility_current_back_camera_23059));
            }
        }
    }

    @Override
    public void refreshControls() {
    }

    @Override
    public String getContainerName() {
        return "ZmMobileMeetingControlContainer";
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs for every view; only the switch button also triggers the camera
        // switch.
        super.onClick(v);
        if (v == this.switchCameraButton) {
            onCameraSwitchClicked(v);
        }
    }
}
