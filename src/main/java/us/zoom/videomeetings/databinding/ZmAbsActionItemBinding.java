package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_abs_action_item: the row (rootView), its text, its check and its arrow.
 */
public final class ZmAbsActionItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivNextArrow;

  public final ImageView ivSelectedLanguage;

  public final TextView tvItem;

  private ZmAbsActionItemBinding(LinearLayout rootView, ImageView ivNextArrow,
      ImageView ivSelectedLanguage, TextView tvItem) {
    this.rootView = rootView;
    this.ivNextArrow = ivNextArrow;
    this.ivSelectedLanguage = ivSelectedLanguage;
    this.tvItem = tvItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmAbsActionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmAbsActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_abs_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** All three children are required; a missing one is reported by its resource name. */
  public static ZmAbsActionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivNextArrow;
      ImageView ivNextArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }
      id = R.id.ivSelectedLanguage;
      ImageView ivSelectedLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLanguage == null) {
        break missingId;
      }
      id = R.id.tvItem;
      TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }
      return new ZmAbsActionItemBinding((LinearLayout) rootView, ivNextArrow, ivSelectedLanguage,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
