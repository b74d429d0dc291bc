/*
 * Binds the personal-note reminder layout, rooted in a LinearLayout, to a typed ImageFilterButton
 * and a CommonEmojiTextView. Both inflate overloads inflate R.layout.zm_mm_personal_note_reminder
 * and route the root through bind, which requires both children before the private constructor
 * runs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmPersonalNoteReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterButton moreButton;

  @NonNull
  public final CommonEmojiTextView txtReminder;

  private ZmMmPersonalNoteReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterButton moreButton, @NonNull CommonEmojiTextView txtReminder) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.txtReminder = txtReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root is returned detached and without
   * parent-derived layout params.
   */
  public static ZmMmPersonalNoteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmPersonalNoteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_personal_note_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmPersonalNoteReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is more_button while the field is moreButton. A view found under that id
      // that is not an ImageFilterButton fails this cast with a ClassCastException rather than the
      // missing-view error.
      id = R.id.more_button;
      ImageFilterButton moreButton = (ImageFilterButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.txtReminder;
      CommonEmojiTextView txtReminder = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReminder == null) {
        break missingId;
      }

      return new ZmMmPersonalNoteReminderBinding((LinearLayout) rootView, moreButton, txtReminder);
    }
    // Reached only by a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
