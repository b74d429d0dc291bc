/*
 * Inflates or binds the navigation container layout and exposes its bottom-sheet host, custom
 * bottom area, tab bar and pager as final fields. Both inflate overloads hand the inflated root to
 * bind. bind looks up each required child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root view doubles as navigationContainer, so
 * getRoot() and that field return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.videomeetings.R;

public final class NavigationContainerBinding implements ViewBinding {
  /**
   * Same object as navigationContainer, because bind passes the cast root for both constructor
   * slots.
   */
  private final ConstraintLayout rootView;

  public final CoordinatorLayout moreSheetContainer;

  public final ConstraintLayout navigationContainer;

  public final ZMPrismFrameLayout navigationCustomBottomContainer;

  public final ZMPrismNavigationBar navigationTabs;

  public final ViewPager2 viewPager;

  private NavigationContainerBinding(ConstraintLayout rootView,
      CoordinatorLayout moreSheetContainer,
      ConstraintLayout navigationContainer,
      ZMPrismFrameLayout navigationCustomBottomContainer,
      ZMPrismNavigationBar navigationTabs, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.moreSheetContainer = moreSheetContainer;
    this.navigationContainer = navigationContainer;
    this.navigationCustomBottomContainer = navigationCustomBottomContainer;
    this.navigationTabs = navigationTabs;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from any parent.
   */
  public static NavigationContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so the root's layout params suit that
   * parent, and addView runs here only when asked. attachToParent true therefore needs a non-null
   * parent.
   */
  public static NavigationContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationContainerBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.moreSheetContainer;
      CoordinatorLayout moreSheetContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreSheetContainer == null) {
        break missingId;
      }

      // The root itself fills this field. The cast runs only after moreSheetContainer was found,
      // so a missing first child is reported before a wrong root type could raise
      // ClassCastException.
      ConstraintLayout navigationContainer = (ConstraintLayout) rootView;

      id = R.id.navigationCustomBottomContainer;
      ZMPrismFrameLayout navigationCustomBottomContainer = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationCustomBottomContainer == null) {
        break missingId;
      }

      id = R.id.navigationTabs;
      ZMPrismNavigationBar navigationTabs = (ZMPrismNavigationBar) ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new NavigationContainerBinding(navigationContainer, moreSheetContainer,
          navigationContainer, navigationCustomBottomContainer, navigationTabs, viewPager);
    }
    // For example, with navigationTabs absent, id still holds R.id.navigationTabs at the break,
    // and the message ends in that entry's full resource name, of the form
    // package:id/navigationTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
