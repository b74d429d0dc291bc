/*
 * Lets the user choose between two video render modes: 2 is shown as "original" and 3 as "scale to
 * fit". The choice is kept in selectedType, which is restored from saved state or read from
 * VideoRenderUnitHelper, and falls back to 2 if invalid. Taps change only this field and the check
 * icons. dismiss() writes the mode back, sends a common event through ConfIPCHelper and finishes
 * the screen. On tablets, the screen also gets an activity-scoped settings view model and
 * refreshes it when the dialog is dismissed.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.ConfIPCHelper;
import us.zoom.libtools.utils.AccessibilityUtils;

import unnamed.SettingsViewModelFactory;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionPtCommonEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;

public class VideoAspectRatioFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.Listener {

  private static final String TAG = "VideoAspectRatioFragment";
  /**
   * Bundle key under which the pending choice survives recreation.
   */
  private static final String SELECT_TYPE_KEY = "select_type";

  /**
   * Holds 2 or 3 after onCreate has checked it; it is written to VideoRenderUnitHelper only on
   * dismiss or on tablet dialog dismissal.
   */
  private int selectedType;
  private ImageView scaleToFitView;
  private ImageView originalView;

  private ZmSettingsViewModel viewModel;

  /**
   * The screen is opened inside SimpleActivity with empty arguments; the fragment finds its state
   * on its own.
   */
  public static void launch(@NonNull ZMActivity activity, int requestCode) {
    Bundle args = new Bundle();
    SimpleActivity.show(activity, VideoAspectRatioFragment.class.getName(),
        args, requestCode, 3, false, 1);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state takes precedence, so a choice that has not yet been applied is not replaced by
    // the stored mode on recreation.
    if (savedInstanceState != null) {
      selectedType = savedInstanceState.getInt(SELECT_TYPE_KEY, 2);
    } else {
      selectedType = VideoRenderUnitHelper.getRenderMode();
    }
    // Any mode the helper rejects falls back to 2, the "original" option.
    if (!VideoRenderUnitHelper.isValidRenderMode(selectedType)) {
      selectedType = 2;
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(SELECT_TYPE_KEY, selectedType);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_fragment_video_aspect_ratio, container, false);
    view.findViewById(R.id.panel_scale_to_fit).setOnClickListener(this);
    view.findViewById(R.id.panel_original).setOnClickListener(this);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    view.findViewById(R.id.btnClose).setOnClickListener(this);
    scaleToFitView = view.findViewById(R.id.img_scale_to_fit);
    originalView = view.findViewById(R.id.img_original);
    // On tablets, the title bar is restyled and a close button replaces back.
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      view.findViewById(R.id.panelTitleBar)
          .setBackgroundColor(getResources().getColor(R.color.zm_white));
      ((TextView) view.findViewById(R.id.txtTitle))
          .setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
      view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
      view.findViewById(R.id.btnBack).setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      FragmentActivity activity = requireActivity();
      // Scoped to the activity, so the same instance is shared with other users of this class in
      // that activity; it exists only on tablets.
      viewModel = new ViewModelProvider(activity, new SettingsViewModelFactory()).get(ZmSettingsViewModel.class);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Icons are refreshed here so that they match selectedType after creation or restore.
    updateSelectionIcons();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // When shown as a dialog on tablets, dismissal also applies the mode and refreshes the shared
    // settings.
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      if (viewModel != null) {
        VideoRenderUnitHelper.setRenderMode(selectedType);
        viewModel.refreshSettings();
      }
    }
  }

  @Override
  public void dismiss() {
    // Order: the mode is saved first, then the event is sent, so receivers see the new value; the
    // keyboard is hidden while the view still exists.
    VideoRenderUnitHelper.setRenderMode(selectedType);
    sendPtCommonEvent();
    SoftInputUtils.hideSoftInput(getActivity(), getView());
    finishFragment(false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnBack || id == R.id.btnClose) {
      dismiss();
    } else if (id == R.id.panel_original) {
      selectedType = 2;
      updateSelectionIcons();
      // Announces the label of the newly chosen option.
      AccessibilityUtils.announceForAccessibility(v, getAspectRatioLabel(getContext(), selectedType), true);
    } else if (id == R.id.panel_scale_to_fit) {
      selectedType = 3;
      updateSelectionIcons();
      AccessibilityUtils.announceForAccessibility(v, getAspectRatioLabel(getContext(), selectedType), true);
    }
  }
  /**
   * Returns an empty string for a null context or for any type other than 2 or 3.
   */
  public static String getAspectRatioLabel(Context ctx, int type) {

      if (ctx != null) {
          if (type == 2) {
              return ctx.getString(R.string.zm_meeting_setting_aspect_ratio_option_original_160553);
          } else if (type == 3) {
              return ctx.getString(R.string.zm_meeting_setting_aspect_ratio_option_fit_160553);
          }
      }
      return "";
  }

  @Override
  public boolean onBackPressed() {
    // Back applies the choice like the close button, and returning true marks the press as
    // handled.
    dismiss();
    return true;
  }

  private void sendPtCommonEvent() {
    LogHelper.log(TAG, "notifyConfProcess", new Object[0]);
    // The parameter is serialized and broadcast under the ordinal of ACTION_SINK_PT_COMMON_EVENT.
    ActionPtCommonEventParam param = new ActionPtCommonEventParam(3, new byte[0]);
    ConfIPCHelper.getInstance().sendBroadcast(
        IZmMeetingAwareMessage.ACTION_SINK_PT_COMMON_EVENT.ordinal(),
        SerializationUtils.serialize(param));
  }

  private void updateSelectionIcons() {
    // With selectedType limited to 2 or 3, exactly one check icon is visible.
    scaleToFitView.setVisibility(selectedType == 3 ? View.VISIBLE : View.GONE);
    originalView.setVisibility(selectedType == 2 ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean onTipLayerTouched() {
    return false;
  }

  @Override
  public boolean onSearchRequested() {
    return false;
  }

  @Override
  public void onKeyboardOpen() {

  }

  @Override
  public void onKeyboardClosed() {

  }
}
