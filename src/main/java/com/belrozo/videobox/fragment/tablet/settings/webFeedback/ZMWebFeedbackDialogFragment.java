/*
 * Hosts the web feedback screen in a dialog fragment and leaves the real work to a
 * WebFeedbackDelegate. The fragment builds its view through the delegate and passes it the result,
 * permission, resume, stop and view-teardown callbacks. Each callback calls super before the
 * delegate, except onDestroyView, where the delegate cleans up before the base view teardown.
 */
package com.belrozo.videobox.fragment.tablet.settings.webFeedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZMWebFeedbackDialogFragment extends ZMDialogFragment {

  private static final String TAG = "ZMWebFeedbackDialogFragment";

  /**
   * The delegate is created in the constructor with a reference to this fragment, so it exists
   * before any lifecycle callback and lasts as long as the fragment.
   */
  private final WebFeedbackDelegate helper;

  public ZMWebFeedbackDialogFragment() {
    this.helper = new WebFeedbackDelegate(this);
  }

  public static void show(@NonNull FragmentManager fragmentManager) {
    // Only one instance is added under TAG, and only when shouldShow allows it.
    if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
      ZMWebFeedbackDialogFragment dialog = new ZMWebFeedbackDialogFragment();
      dialog.showNow(fragmentManager, TAG);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    helper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The returned view is whatever the delegate inflates, so layout changes belong in the
    // delegate.
    return helper.createView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // The delegate releases its view state before the base class tears down the fragment's view.
    helper.destroyView();
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    helper.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    helper.onStop();
  }
}
