package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.share_out_ui_fragment_wrapper_layout: the wrapper's frame and the container of the
 * share-out UI fragment.
 */
public final class ShareOutUiFragmentWrapperLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView shareOutUiFragment;

  private ShareOutUiFragmentWrapperLayoutBinding(FrameLayout rootView, FragmentContainerView shareOutUiFragment) {
    this.rootView = rootView;
    this.shareOutUiFragment = shareOutUiFragment;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_out_ui_fragment_wrapper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareOutUiFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
    FragmentContainerView shareOutUiFragment = ViewBindings.findChildViewById(rootView, R.id.shareOutUiFragment);
    if (shareOutUiFragment == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.shareOutUiFragment)));
    }
    return new ShareOutUiFragmentWrapperLayoutBinding((FrameLayout) rootView, shareOutUiFragment);
  }
}
