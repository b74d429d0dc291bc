package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of R.layout.zm_zapp_dialog_layout. Every public field is set once in bind and is
 * non-null whenever bind returns an instance.
 */
public final class ZmZappDialogLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstLevelContentText;

  public final TextView secondLevelContentText;

  public final Button negativeButton;

  public final Button positiveButton;

  private ZmZappDialogLayoutBinding(LinearLayout rootView, TextView firstLevelContentText,
      TextView secondLevelContentText, Button negativeButton, Button positiveButton) {
    this.rootView = rootView;
    this.firstLevelContentText = firstLevelContentText;
    this.secondLevelContentText = secondLevelContentText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmZappDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmZappDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_zapp_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmZappDialogLayoutBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.first_level_content_text;
      TextView firstLevelContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLevelContentText == null) {
        break missingId;
      }

      id = R.id.second_level_content_text;
      TextView secondLevelContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLevelContentText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ZmZappDialogLayoutBinding((LinearLayout) rootView, firstLevelContentText,
          secondLevelContentText, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
