package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Typed references to the views of zm_avaya_button_module, the Avaya button module page: close,
 * title, the button list and the no-button placeholder.
 */
public final class ZmAvayaButtonModuleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnClose;

  public final LinearLayout layoutNoButton;

  public final RecyclerView rvContent;

  public final TextView tvTitle;

  private ZmAvayaButtonModuleBinding(LinearLayout rootView, ImageButton btnClose,
      LinearLayout layoutNoButton, RecyclerView rvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutNoButton = layoutNoButton;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmAvayaButtonModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmAvayaButtonModuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_avaya_button_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmAvayaButtonModuleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.layoutNoButton;
      LinearLayout layoutNoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoButton == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ZmAvayaButtonModuleBinding((LinearLayout) rootView, btnClose, layoutNoButton,
          rvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
