/*
 * Wires the video effects module into the app and opens its configuration screen.
 * checkInitVEModule hands the shared VideoEffectsManager the application context. It then
 * registers an API built from the meeting manager's coroutine scope, its event handler and the
 * meeting SDK, and only after that calls initialize. launchVEPage checks camera sharing first and,
 * while the camera is shared, shows an alert instead of opening the page.
 */
package com.belrozo.videobox.confapp.videoeffects;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.dialog.ShareAlertDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.feature.videoeffects.ZmVideoEffectsAPI;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.videomeetings.R;

public final class VideoEffectsHelper {
  public static final int $stable = 0;

  /**
   * Single shared instance; the private constructor keeps callers from creating others.
   */
  @NotNull public static final VideoEffectsHelper INSTANCE = new VideoEffectsHelper();

  private VideoEffectsHelper() {
  }

  public final void checkInitVEModule() {
    LogHelper.log("VideoEffectsHelper", "checkInitVEModule called", new Object[0]);

    VideoEffectsManager videoEffectsManager = VideoEffectsManager.instance;
    Context nonNullAppContext = VideoBoxApplication.getNonNullAppContext();
    videoEffectsManager.setAppContext(nonNullAppContext);
    videoEffectsManager.registerApi(new ZmVideoEffectsAPI(nonNullAppContext, MeetingManager.instance.getCoroutineScope(),
        MeetingManager.instance.getEventHandlerApi(), MeetingSdkMgr.INSTANCE));
    videoEffectsManager.initialize();
  }

  public final void launchVEPage(@Nullable FragmentActivity fragmentActivity) {
    // Video effects cannot be configured while the camera is being shared
    if (SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isCameraSharing()) {
      // With a null activity the blocked case shows nothing and simply returns.
      if (fragmentActivity != null) {
        ShareAlertDialog.showDialog(fragmentActivity, fragmentActivity.getSupportFragmentManager(),
          R.string.zm_alert_camera_share_block_ve_846755, true);
      }
    } else {
      VideoEffectsManager videoEffectsManager = VideoEffectsManager.instance;
      // The activity, null or not, is passed straight through to the manager.
      videoEffectsManager.startConfiguringVE(fragmentActivity);
    }
  }
}
