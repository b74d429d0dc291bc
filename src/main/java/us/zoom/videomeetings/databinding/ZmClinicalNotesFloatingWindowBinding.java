package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Binds zm_clinical_notes_floating_window: the card that holds the clinical notes' floating web view.
 */
public final class ZmClinicalNotesFloatingWindowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView cardview;

  private ZmClinicalNotesFloatingWindowBinding(FrameLayout rootView, CardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZmClinicalNotesFloatingWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmClinicalNotesFloatingWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_clinical_notes_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmClinicalNotesFloatingWindowBinding bind(View rootView) {
    CardView cardview = rootView.findViewById(R.id.cardview);
    if (cardview == null) {
      throw new NullPointerException("Missing required view with ID: cardview");
    }
    return new ZmClinicalNotesFloatingWindowBinding((FrameLayout) rootView, cardview);
  }
}
