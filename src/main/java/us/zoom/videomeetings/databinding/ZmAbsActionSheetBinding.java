package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_abs_action_sheet: the header, the list of actions and the cancel button.
 */
public final class ZmAbsActionSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final RecyclerView rvContent;

  public final TextView tvHeader;

  private ZmAbsActionSheetBinding(LinearLayout rootView, Button btnCancel, RecyclerView rvContent,
      TextView tvHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvContent = rvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmAbsActionSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmAbsActionSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_abs_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** All three children are required; a missing one is reported by its resource name. */
  public static ZmAbsActionSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      return new ZmAbsActionSheetBinding((LinearLayout) rootView, btnCancel, rvContent, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
