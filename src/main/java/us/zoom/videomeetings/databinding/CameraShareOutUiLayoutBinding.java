package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.shareout.ui.view.CameraRenderView;
import us.zoom.feature.shareout.ui.view.CameraShareControlView;
import us.zoom.videomeetings.R;

/**
 * Binds R.layout.camera_share_out_ui_layout (a merge layout): the shared camera's render view and
 * its zoom controls, inflated into the given parent.
 */
public final class CameraShareOutUiLayoutBinding implements ViewBinding {
  private final View rootView;

  public final CameraRenderView cameraRenderView;

  public final CameraShareControlView controlView;

  private CameraShareOutUiLayoutBinding(View rootView, CameraRenderView cameraRenderView,
      CameraShareControlView controlView) {
    this.rootView = rootView;
    this.cameraRenderView = cameraRenderView;
    this.controlView = controlView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static CameraShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.camera_share_out_ui_layout, parent);
    return bind(parent);
  }

  public static CameraShareOutUiLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.cameraRenderView;
    CameraRenderView cameraRenderView = ViewBindings.findChildViewById(rootView, id);
    if (cameraRenderView != null) {
      id = R.id.controlView;
      CameraShareControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView != null) {
        return new CameraShareOutUiLayoutBinding(rootView, cameraRenderView, controlView);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
