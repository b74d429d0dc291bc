/*
 * Inflates or binds the reorder layout of the more sheet, rooted in a LinearLayoutCompat. It
 * exposes a frame, a draggable linear layout, a reorder text view and a RecyclerView. Both inflate
 * overloads pass the inflated root to bind, which requires four children in order and throws,
 * naming the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.android.navigation.DragLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class NavigationMoreSheetReorderBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final FrameLayout flNavigationParent;

  public final DragLinearLayout llNavigation;

  public final ZMPrismTextView pbtnReorder;

  public final RecyclerView rvContent;

  private NavigationMoreSheetReorderBinding(LinearLayoutCompat rootView,
      FrameLayout flNavigationParent, DragLinearLayout llNavigation,
      ZMPrismTextView pbtnReorder, RecyclerView rvContent) {
    this.rootView = rootView;
    this.flNavigationParent = flNavigationParent;
    this.llNavigation = llNavigation;
    this.pbtnReorder = pbtnReorder;
    this.rvContent = rvContent;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Null parent and false, so the root is neither attached nor given parent layout params.
   */
  public static NavigationMoreSheetReorderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, since addView is called on it.
   */
  public static NavigationMoreSheetReorderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_more_sheet_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationMoreSheetReorderBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      // Lookup order is fl_navigation_parent, ll_navigation, pbtn_reorder, rv_content. When
      // several are missing, only the first in this order is reported.
      id = R.id.fl_navigation_parent;
      FrameLayout flNavigationParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNavigationParent == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      // The cast expects a DragLinearLayout under ll_navigation. A view of another type there
      // throws ClassCastException instead of the missing-view error.
      DragLinearLayout llNavigation = (DragLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.pbtn_reorder;
      ZMPrismTextView pbtnReorder = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (pbtnReorder == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // even if the root is not a LinearLayoutCompat.
      return new NavigationMoreSheetReorderBinding((LinearLayoutCompat) rootView,
          flNavigationParent, llNavigation, pbtnReorder, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
