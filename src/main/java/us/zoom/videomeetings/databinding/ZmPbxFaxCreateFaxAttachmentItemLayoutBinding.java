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
 * Typed references to the views of zm_pbx_fax_create_fax_attachment_item_layout, one attachment
 * row of a new fax: file name and size, delete and drag icons.
 */
public final class ZmPbxFaxCreateFaxAttachmentItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivDrag;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  private ZmPbxFaxCreateFaxAttachmentItemLayoutBinding(LinearLayout rootView, ImageView ivDelete,
      ImageView ivDrag, TextView tvFileName, TextView tvFileSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_fax_create_fax_attachment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ZmPbxFaxCreateFaxAttachmentItemLayoutBinding((LinearLayout) rootView, ivDelete,
          ivDrag, tvFileName, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
