/*
 * Inflates or binds the navigation parent layout, rooted in a coordinator layout. It exposes the
 * app bar, chip tab layout, floating button, fragment container, navigation frame, skeleton frame
 * and top bar. Both inflate overloads feed bind. bind requires all seven children, checks them one
 * by one and throws on the first absent id; only a full set builds the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.layout.ZMPrismCoordinatorLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar;
import us.zoom.videomeetings.R;

public final class NavigationParentFragmentBinding implements ViewBinding {
  private final ZMPrismCoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ZMPrismChipTabLayout chipLayout;

  public final ZMPrismButton fab;

  public final ConstraintLayout fragmentContainer;

  public final ZMPrismFrameLayout navigationFragment;

  public final FrameLayout skeletonContainer;

  public final ZMPrismMainScreenTopBar topBar;

  private NavigationParentFragmentBinding(ZMPrismCoordinatorLayout rootView,
      AppBarLayout appBar, ZMPrismChipTabLayout chipLayout,
      ZMPrismButton fab, ConstraintLayout fragmentContainer,
      ZMPrismFrameLayout navigationFragment, FrameLayout skeletonContainer,
      ZMPrismMainScreenTopBar topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipLayout = chipLayout;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.navigationFragment = navigationFragment;
    this.skeletonContainer = skeletonContainer;
    this.topBar = topBar;
  }

  @Override
  public ZMPrismCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps only the layout params its own layout declares.
   */
  public static NavigationParentFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, then calls addView only when attachToParent is
   * true. A null parent in that case fails on addView.
   */
  public static NavigationParentFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_parent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationParentFragmentBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      // Checked in this order: appBar, chip_layout, fab, fragment_container, navigation_fragment,
      // skeleton_container, topBar. For example, if chip_layout and topBar are both missing, the
      // break at chip_layout reports it, and topBar is never looked up.
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      ZMPrismChipTabLayout chipLayout = (ZMPrismChipTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      // Found by id and cast to ZMPrismButton. A view of another type under fab throws
      // ClassCastException, not the missing-view error.
      ZMPrismButton fab = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_fragment;
      ZMPrismFrameLayout navigationFragment = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismMainScreenTopBar topBar = (ZMPrismMainScreenTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up only as ClassCastException after all
      // seven children were found.
      return new NavigationParentFragmentBinding((ZMPrismCoordinatorLayout) rootView, appBar,
          chipLayout, fab, fragmentContainer, navigationFragment, skeletonContainer, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
