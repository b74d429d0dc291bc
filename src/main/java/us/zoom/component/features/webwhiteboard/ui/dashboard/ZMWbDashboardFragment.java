/*
 * Hosts the whiteboard dashboard as an untitled dialog. It forwards each lifecycle, result and
 * configuration callback to a ZMWbDashboardLogic that it creates in its constructor, and it always
 * calls the superclass first. The static show and dismissFragment methods let callers open and
 * close it through a FragmentManager without holding the instance. The page load is started from
 * onViewCreated, so it begins only after onCreateView has built the view through the logic.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMWbDashboardFragment extends ZMDialogFragment {

  private static final String TAG = "ZMWbDashboardFragment";

  /**
   * Created together with the fragment, so every callback below can reach it without a null check,
   * onCreate included.
   */
  private final ZMWbDashboardLogic logic;

  public ZMWbDashboardFragment() {
    this.logic = new ZMWbDashboardLogic(this);
  }

  public static boolean dismissFragment(FragmentManager fragmentManager) {
    return ZMDialogFragment.dismiss(fragmentManager, TAG);
  }

  public static void show(FragmentManager fragmentManager) {
    Bundle args = new Bundle();
    // shouldShow decides using the same TAG and the empty args bundle. When it returns false, no
    // fragment is created.
    if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
      return;
    }

    ZMWbDashboardFragment fragment = new ZMWbDashboardFragment();
    fragment.setArguments(args);
    // This tag string equals TAG, which is the value dismissFragment passes. showNow commits the
    // transaction immediately instead of queuing it.
    fragment.showNow(fragmentManager, "ZMWbDashboardFragment");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logic.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    logic.handleConfigChange(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set before logic.onCreate and before the dialog is created, so the dialog is
    // built with it.
    setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    logic.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return logic.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    logic.onDestroy();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    logic.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    logic.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    logic.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    logic.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    logic.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Navigation starts here, not in onCreateView, so it runs only after the logic's onCreateView
    // has returned the root view.
    logic.executeBusinessForNavigate();
  }
}
