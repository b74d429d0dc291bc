package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.shareout.ui.view.ImageShareControlView;
import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.R;

/**
 * Binds R.layout.image_share_out_ui_layout (a merge layout): the shared image's zoomable view, the
 * toolbar over it and its pan and zoom controls, inflated into the given parent.
 */
public final class ImageShareOutUiLayoutBinding implements ViewBinding {
  private final View rootView;

  public final TouchImageView imageview;

  public final FrameLayout shareImageToolbar;

  public final ImageShareControlView panelShareControl;

  private ImageShareOutUiLayoutBinding(View rootView, TouchImageView imageview, FrameLayout shareImageToolbar,
      ImageShareControlView panelShareControl) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.shareImageToolbar = shareImageToolbar;
    this.panelShareControl = panelShareControl;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.image_share_out_ui_layout, parent);
    return bind(parent);
  }

  public static ImageShareOutUiLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.imageview;
    TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
    if (imageview != null) {
      id = R.id.shareImageToolbar;
      FrameLayout shareImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareImageToolbar != null) {
        id = R.id.panelShareControl;
        ImageShareControlView panelShareControl = ViewBindings.findChildViewById(rootView, id);
        if (panelShareControl != null) {
          return new ImageShareOutUiLayoutBinding(rootView, imageview, shareImageToolbar, panelShareControl);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
