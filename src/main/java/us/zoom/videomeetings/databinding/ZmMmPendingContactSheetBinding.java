/*
 * Binds the pending-contact sheet layout, whose root is a LinearLayout, to typed fields for its
 * two buttons and one text view. The inflate overloads build R.layout.zm_mm_pending_contact_sheet
 * and pass the root to bind. bind looks up each required child and only then calls the private
 * constructor, so every instance has all fields set. Callers may also call bind on a view inflated
 * elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmPendingContactSheetBinding implements ViewBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTitleTxt;

  @NonNull
  public final Button viewRequestBtn;

  private ZmMmPendingContactSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView subTitleTxt, @NonNull Button viewRequestBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.subTitleTxt = subTitleTxt;
    this.viewRequestBtn = viewRequestBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmMmPendingContactSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmPendingContactSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view. The addView below does the attach, and attachToParent true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.zm_mm_pending_contact_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmPendingContactSheetBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first missing child in lookup order:
    // cancelBtn, then subTitleTxt, then viewRequestBtn.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.subTitleTxt;
      TextView subTitleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = R.id.viewRequestBtn;
      Button viewRequestBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewRequestBtn == null) {
        break missingId;
      }

      return new ZmMmPendingContactSheetBinding((LinearLayout) rootView, cancelBtn, subTitleTxt,
          viewRequestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
