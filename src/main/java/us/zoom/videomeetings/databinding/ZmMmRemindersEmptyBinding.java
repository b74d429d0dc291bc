/*
 * Binds the empty-reminders layout, rooted in a ConstraintLayout, to that root and two
 * ZMPrismTextView children. The inflate overloads inflate R.layout.zm_mm_reminders_empty and pass
 * the root to bind, which requires both text views before the private constructor runs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmMmRemindersEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout noItemContainer;

  @NonNull
  public final ZMPrismTextView noItemTextView;

  @NonNull
  public final ZMPrismTextView noItemTextViewTitle;

  private ZmMmRemindersEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noItemContainer, @NonNull ZMPrismTextView noItemTextView,
      @NonNull ZMPrismTextView noItemTextViewTitle) {
    this.rootView = rootView;
    this.noItemContainer = noItemContainer;
    this.noItemTextView = noItemTextView;
    this.noItemTextViewTitle = noItemTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.zm_mm_reminders_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmRemindersEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is never searched for and cannot cause the
      // missing-view error. A root that is not a ConstraintLayout throws a ClassCastException
      // here, before any lookup.
      ConstraintLayout noItemContainer = (ConstraintLayout) rootView;

      // id is first assigned here, and every break follows an assignment, so id is always set when
      // the message below reads it.
      id = R.id.noItemTextView;
      ZMPrismTextView noItemTextView = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemTextView == null) {
        break missingId;
      }

      id = R.id.noItemTextViewTitle;
      ZMPrismTextView noItemTextViewTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemTextViewTitle == null) {
        break missingId;
      }

      return new ZmMmRemindersEmptyBinding((ConstraintLayout) rootView, noItemContainer,
          noItemTextView, noItemTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
