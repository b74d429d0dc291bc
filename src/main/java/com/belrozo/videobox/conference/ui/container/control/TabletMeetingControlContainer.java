/*
 * Adds a switch-camera button and a switch-scene button (main view versus gallery view) to the
 * shared meeting toolbar for tablets. bindViews looks up both buttons, takes their clicks,
 * registers a conference event handler and a video-order sink, and restyles the bottom panels with
 * a semi-transparent rounded background. Video-order updates, the chosen user events and
 * refreshControls all go through backPressHelper, whose handler re-evaluates the switch-scene
 * button in updateSwitchSceneButton2. refreshLayout separately sets the switch-camera button's
 * visibility and accessibility description, and onRelease stops observing video-order updates
 * before the base class releases.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.immersive.BackPressLatestHelper;
import com.belrozo.videobox.confapp.meeting.immersive.IRequestHandler;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class TabletMeetingControlContainer extends BaseMeetingControlContainer implements
  View.OnClickListener {

  private View switchCameraButton;

  private View switchSceneButton;

  private TextView switchSceneText;

  /**
   * Every switch-scene refresh request passes through this helper, which is built with a 2000 ms
   * value. Its handler ignores the Boolean payload and always re-evaluates the switch-scene
   * button.
   */
  private final BackPressLatestHelper<Boolean> backPressHelper = new BackPressLatestHelper<>(2000L,
    new IRequestHandler<Boolean>() {
      @Override
      public void handler(Boolean data) {
        updateSwitchSceneButton2();
      }
    }
  );

  /**
   * Observed in bindViews and unobserved in onRelease. Each video order update queues a
   * switch-scene refresh rather than applying one directly.
   */
  private final UuiVideoOrderSink videoOrderListener = new UuiVideoOrderSink() {
    @Override
    public void OnVideoOrderUpdated(ConfInstInfo inst) {
      backPressHelper.request(true);
    }
  };

  /**
   * Registered under this class's name in bindViews. Each callback returns true only for the
   * events it acts on, and false leaves the event unhandled here.
   */
  private final EventHandler userEventHandler = new EventHandler() {
    @Override
    public boolean onUserStatusChanged(int callId, int event, long userId, int status) {
      // Only user-status events 85 and 86 cause a control refresh; any other event returns false
      // without touching the UI.
      if (event != 85 && event != 86) {
        return false;
      }
      refreshControls();
      return true;
    }

    @Override
    public boolean onChatMessagesReceived(int callId, boolean rejoin, List<ChatMessageData> messages) {
      return false;
    }

    @Override
    public boolean onUserEvents(int callId, boolean oldSchool, int event, List<UserEventData> users) {
      // Only user events 0 and 1 queue a switch-scene update.
      if (event != 0 && event != 1) {
        return false;
      }
      backPressHelper.request(true);
      return true;
    }

    @Override
    public boolean onUsersStatusChanged(int callId, boolean oldSchool, int status, List<Long> users) {
      // A bulk status change with status 5 refreshes the controls; every other status is left
      // unhandled.
      if (status == 5) {
        refreshControls();
        return true;
      }
      return false;
    }

    @Override
    public <T> boolean handleUICommand(ConfUiCommand<T> command) {
      return false;
    }
  };

  @Override
  public void refreshLayout() {
    // Calls made before bindViews, or after bindViews failed to find the button, do nothing.
    if (switchCameraButton == null) {
      return;
    }

    ZMActivity activity = getActivity();
    if (activity == null) {
      ZmUtils.reportError("Please note : Exception happens refreshSwitchCameraButton");
      return;
    }

    ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
      .getViewModel(activity, ConfViewModel.class.getName());

    if (confViewModel == null) {
      ZmUtils.reportError("Please note : Exception happens refreshSwitchCameraButton");
      return;
    }

    final ConfParams confParams = confViewModel.getConfParams();

    // The button shows only when a camera switch is possible and the conference params do not
    // disable it. Otherwise it is set to GONE through the flow helper.
    boolean isShown = ZmVideoMultiInstHelper.canSwitchCamera() && !confParams.isSwitchCameraButtonDisabled();

    ConstraintVisibilityUtils.setReferencedViewVisibility(
            flowHelper, switchCameraButton, isShown ? View.VISIBLE : View.GONE);

    // The description names the camera currently in use. It is updated only while an accessibility
    // service is enabled, so otherwise the previous description stays.
    if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
      String description;
      if (MeetingCommonUtils.getCameraFacing(true, false) == ZMCameraCharacteristic.FACING_FRONT) {
        description = activity.getString(R.string.zm_accessibility_current_front_camera_23059);
      } else {
        description = activity.getString(R.string.zm_accessibility_current_back_camera_23059);
      }
      switchCameraButton.setContentDescription(description);
    }
  }

  @Override
  public void refreshControls() {
    // The refresh is not applied here; it is queued through the same helper as the event
    // callbacks.
    backPressHelper.request(true);
  }

  @Override
  public void bindViews(@NonNull ViewGroup parent) {
    super.bindViews(parent);
    switchCameraButton = parent.findViewById(R.id.largeBtnSwitchCamera);
    switchSceneButton = parent.findViewById(R.id.btnSwitchScence);
    switchSceneText = parent.findViewById(R.id.switchToText);
    // If any of the three views is missing, the method returns before listeners, the event handler
    // and the video-order sink are registered.
    if (switchCameraButton == null || switchSceneButton == null || switchSceneText == null) {
      ErrorReporter.reportNullPointer("init");
      return;
    }
    switchCameraButton.setOnClickListener(this);
    switchSceneButton.setOnClickListener(this);

    // Registration and restyling need an activity. Without one, the buttons still take clicks but
    // no events arrive.
    AppCompatActivity activity = getActivity();
    if (activity != null) {
      ConfViewModelProvider.getInstance().addEventHandler(getClass().getName(), userEventHandler);
      MeetingSdkMgr.INSTANCE.getContainer().getVideoOrderSinks().observe(videoOrderListener);
      View nonDriveMode = parent.findViewById(R.id.nonDriveMode);
      // Clones the current constraints, changes the bottom margin and minimum width of
      // bottomControlPanel, and applies them back. Constraints that are not changed stay as they
      // were.
      if (nonDriveMode instanceof ConstraintLayout) {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) nonDriveMode;
        constraintSet.clone(constraintLayout);
        constraintSet.setMargin(
                R.id.bottomControlPanel, ConstraintSet.BOTTOM, activity.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size));
        constraintSet
                .constrainMinWidth(R.id.bottomControlPanel, activity.getResources().getDimensionPixelSize(R.dimen.zm_btn_small_min_width));
        constraintSet.applyTo(constraintLayout);
      }

      if (mobileBottomControlLayout != null) {
        mobileBottomControlLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.zm_round_rect_gray_r16));
        // A drawable alpha of 150 out of 255 leaves the background about 59% opaque.
        mobileBottomControlLayout.getBackground().setAlpha(150);
      }

      if (bottomControlLayout != null) {
        bottomControlLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.zm_round_rect_gray_r16));
        bottomControlLayout.getBackground().setAlpha(150);
      }

      if (expandIcon != null) {
        expandIcon.setBackground(
                getActivity().getResources().getDrawable(R.drawable.zm_meeting_toolbar_expand_btn_tablet_bg)
        );
        expandIcon.getBackground().setAlpha(150);
      }
    }
  }

  @Override
  public String getContainerName() {
    return "ZmTabletMeetingControlContainer";
  }

  @Override
  public void onRelease() {
    // Unobserving before super.onRelease ensures the sink gets no more order updates once the
    // container is released.
    MeetingSdkMgr.INSTANCE.getContainer().getVideoOrderSinks().unobserve(videoOrderListener);
    super.onRelease();
  }

  @Override
  public void onClick(View view) {
    // The base class handles clicks first, so its shared buttons keep working. Only the two
    // tablet-specific buttons are handled below.
    super.onClick(view);
    if (view == switchCameraButton) {
      onCameraSwitchClicked(view);
    }else if (view == switchSceneButton) {
      switchBetweenMainAndGallery();
    }
  }

  private void switchBetweenMainAndGallery() {
    ZMActivity activity = getActivity();
    if (activity != null) {
      SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
      if (switchSceneViewModel != null) {
        // No target scene is given. The reason asks the view model to switch between the main
        // scene and the gallery scene.
        SwitchPrincipleSceneIntent intent = new SwitchPrincipleSceneIntent(null,
            SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene);
        switchSceneViewModel.sendUiIntent(intent);
      }
    }
  }

  private void updateSwitchSceneButton2() {
    // Both views are set only when bindViews succeeds, so queued refreshes that arrive before that
    // do nothing.
    if (switchSceneText == null || switchSceneButton == null) {
      return;
    }
    // A restricted meeting or restricted layout hides the button, whatever scene is showing.
    if (ConfHelper2.isInRestrictedMeeting()
        || ConfHelper2.isInRestrictedLayout()) {
      ConstraintVisibilityUtils.setReferencedViewVisibility(
          flowHelper, switchSceneButton, View.GONE
      );
      return;
    }
    ZMActivity activity = getActivity();
    if (activity != null) {
      SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
      if (switchSceneViewModel != null) {
        // The button shows only while the bottom panel is shown, the gallery can be reached as
        // either its immersive or its normal inside scene, and the tablet allows scene switching.
        // The label names the other scene: while gallery is showing it reads "switch to speaker
        // view", otherwise "switch to gallery view". With no activity or no view model, the
        // visibility is left unchanged.
        if (isBottomPanelShown()
            && (switchSceneViewModel.couldSwitchScene(PrincipleScene.GalleryViewScene, GalleryInsideScene.ImmersiveScene)
            || switchSceneViewModel.couldSwitchScene(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene))
            && switchSceneViewModel.canSwitchSceneInTablet()) {
          if (switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene)
              || switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene)) {
            ConstraintVisibilityUtils.setReferencedViewVisibility(
                flowHelper, switchSceneButton, View.VISIBLE
            );
            switchSceneText.setText(switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene) ?
                R.string.zm_switch_to_speaker_view_271773:R.string.zm_switch_to_gallery_view_271773);
          } else {
            ConstraintVisibilityUtils.setReferencedViewVisibility(
                flowHelper, switchSceneButton, View.GONE
            );
          }
        } else {
          ConstraintVisibilityUtils.setReferencedViewVisibility(
              flowHelper, switchSceneButton, View.GONE
          );
        }
      }
    }
  }
}
