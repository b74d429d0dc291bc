package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_bottom_sheet_container, the multitasking bottom sheet. newCohostTip is the
 * root of the included new_cohost_tip layout.
 */
public final class ZmBottomSheetContainerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bottomSheetContentContainer;

  public final FrameLayout containerRoot;

  public final AppCompatTextView fragmentLoadingText;

  public final FrameLayout multitaskingTitleContainer;

  public final FrameLayout newCohostTip;

  public final LinearLayoutCompat pullBarContainer;

  private ZmBottomSheetContainerBinding(RelativeLayout rootView,
      RelativeLayout bottomSheetContentContainer, FrameLayout containerRoot,
      AppCompatTextView fragmentLoadingText, FrameLayout multitaskingTitleContainer,
      FrameLayout newCohostTip, LinearLayoutCompat pullBarContainer) {
    this.rootView = rootView;
    this.bottomSheetContentContainer = bottomSheetContentContainer;
    this.containerRoot = containerRoot;
    this.fragmentLoadingText = fragmentLoadingText;
    this.multitaskingTitleContainer = multitaskingTitleContainer;
    this.newCohostTip = newCohostTip;
    this.pullBarContainer = pullBarContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ZmBottomSheetContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmBottomSheetContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmBottomSheetContainerBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.bottomSheetContentContainer;
      RelativeLayout bottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainer == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      FrameLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.fragmentLoadingText;
      AppCompatTextView fragmentLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingText == null) {
        break missingId;
      }

      id = R.id.multitaskingTitleContainer;
      FrameLayout multitaskingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (multitaskingTitleContainer == null) {
        break missingId;
      }

      id = R.id.newCohostTip;
      FrameLayout newCohostTip = ViewBindings.findChildViewById(rootView, id);
      if (newCohostTip == null) {
        break missingId;
      }

      id = R.id.pullBarContainer;
      LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      return new ZmBottomSheetContainerBinding((RelativeLayout) rootView, bottomSheetContentContainer,
          containerRoot, fragmentLoadingText, multitaskingTitleContainer, newCohostTip,
          pullBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
