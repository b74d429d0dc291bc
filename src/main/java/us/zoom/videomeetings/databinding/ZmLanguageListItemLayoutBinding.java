package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the views of zm_language_list_item_layout: the language's label and its check mark.
 */
public final class ZmLanguageListItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ZMPrismImageView icon;

  public final ZMPrismTextView label;

  private ZmLanguageListItemLayoutBinding(LinearLayout rootView, ZMPrismImageView icon,
      ZMPrismTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmLanguageListItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmLanguageListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_language_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmLanguageListItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ZMPrismImageView icon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      ZMPrismTextView label = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ZmLanguageListItemLayoutBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
