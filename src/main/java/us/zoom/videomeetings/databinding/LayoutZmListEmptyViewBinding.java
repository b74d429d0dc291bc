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
 * Binds the views of layout_zm_list_empty_view: the icon, the tips and the action text.
 */
public final class LayoutZmListEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ZMPrismImageView ivIcon;

  public final ZMPrismTextView tvReact;

  public final ZMPrismTextView tvSubTips;

  public final ZMPrismTextView tvTips;

  private LayoutZmListEmptyViewBinding(LinearLayout rootView, ZMPrismImageView ivIcon,
      ZMPrismTextView tvReact, ZMPrismTextView tvSubTips, ZMPrismTextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvReact = tvReact;
    this.tvSubTips = tvSubTips;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutZmListEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutZmListEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutZmListEmptyViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ZMPrismImageView ivIcon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvReact;
      ZMPrismTextView tvReact = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReact == null) {
        break missingId;
      }

      id = R.id.tvSubTips;
      ZMPrismTextView tvSubTips = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ZMPrismTextView tvTips = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutZmListEmptyViewBinding((LinearLayout) rootView, ivIcon, tvReact, tvSubTips,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
