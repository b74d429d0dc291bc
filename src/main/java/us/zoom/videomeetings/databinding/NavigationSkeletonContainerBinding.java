/*
 * Inflates or binds the skeleton container layout. Each of its two card children is wrapped in a
 * nested NavigationSkeletonCardBinding rather than a plain view. bind finds and binds the first
 * card before it looks up the second, so errors surface in that order. Both inflate overloads end
 * in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class NavigationSkeletonContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding, so callers reach a card's root through getRoot() and its skeletons through its
   * fields.
   */
  public final NavigationSkeletonCardBinding firstSkeletonCard;

  public final NavigationSkeletonCardBinding secondSkeletonCard;

  private NavigationSkeletonContainerBinding(ConstraintLayout rootView,
      NavigationSkeletonCardBinding firstSkeletonCard,
      NavigationSkeletonCardBinding secondSkeletonCard) {
    this.rootView = rootView;
    this.firstSkeletonCard = firstSkeletonCard;
    this.secondSkeletonCard = secondSkeletonCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavigationSkeletonContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationSkeletonContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_skeleton_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationSkeletonContainerBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.first_skeleton_card;
      View firstSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeletonCard == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming a missing skeleton id. A faulty first card
      // therefore stops binding before the second card is even looked up.
      NavigationSkeletonCardBinding binding_firstSkeletonCard = NavigationSkeletonCardBinding.bind(firstSkeletonCard);

      id = R.id.second_skeleton_card;
      View secondSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonCard == null) {
        break missingId;
      }
      NavigationSkeletonCardBinding binding_secondSkeletonCard = NavigationSkeletonCardBinding.bind(secondSkeletonCard);

      // The container root is cast only after both cards bound without error.
      return new NavigationSkeletonContainerBinding((ConstraintLayout) rootView,
          binding_firstSkeletonCard, binding_secondSkeletonCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
