/*
 * Inflates or binds a skeleton card layout, rooted in a CardView, that holds four skeleton views.
 * Both inflate overloads go through bind, which needs all four skeletons and throws on the first
 * missing id. NavigationSkeletonContainerBinding calls bind on each of its two card children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.skeleton.ZMPrismSkeletonView;
import us.zoom.videomeetings.R;

public final class NavigationSkeletonCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Fields and constructor parameters run first, fourth, second, third. Since all four share one
   * type, swapping two constructor arguments still compiles but binds the wrong views.
   */
  public final ZMPrismSkeletonView firstSkeleton;

  public final ZMPrismSkeletonView fourthSkeleton;

  public final ZMPrismSkeletonView secondSkeleton;

  public final ZMPrismSkeletonView thirdSkeleton;

  private NavigationSkeletonCardBinding(CardView rootView,
      ZMPrismSkeletonView firstSkeleton, ZMPrismSkeletonView fourthSkeleton,
      ZMPrismSkeletonView secondSkeleton, ZMPrismSkeletonView thirdSkeleton) {
    this.rootView = rootView;
    this.firstSkeleton = firstSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static NavigationSkeletonCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationSkeletonCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.navigation_skeleton_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationSkeletonCardBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      // Lookup follows the field order, so when both fourth_skeleton and second_skeleton are
      // missing, fourth_skeleton is the one reported.
      id = R.id.first_skeleton;
      ZMPrismSkeletonView firstSkeleton = (ZMPrismSkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = R.id.fourth_skeleton;
      ZMPrismSkeletonView fourthSkeleton = (ZMPrismSkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }

      id = R.id.second_skeleton;
      ZMPrismSkeletonView secondSkeleton = (ZMPrismSkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = R.id.third_skeleton;
      ZMPrismSkeletonView thirdSkeleton = (ZMPrismSkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }

      // The root is cast to CardView only after every skeleton is found.
      return new NavigationSkeletonCardBinding((CardView) rootView, firstSkeleton, fourthSkeleton,
          secondSkeleton, thirdSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
