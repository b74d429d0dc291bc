package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * The views of mm_add_to_existing_contact_fragment that its code reads, under their ids, with its LinearLayout root.
 * Only bind() builds an instance, and only when every view is found.
 */
public final class MmAddToExistingContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtContactType;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtPhoneType;

  @NonNull
  public final TextView titleClientCode;

  @NonNull
  public final LinearLayout catClientCode;

  @NonNull
  public final EditText edtClientCode;

  private MmAddToExistingContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnDone, @NonNull TextView txtTitle, @NonNull TextView txtContactType, @NonNull TextView txtContactName, @NonNull Button btnAddContact, @NonNull TextView txtPhoneNumber, @NonNull TextView txtPhoneType, @NonNull TextView titleClientCode, @NonNull LinearLayout catClientCode, @NonNull EditText edtClientCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.txtTitle = txtTitle;
    this.txtContactType = txtContactType;
    this.txtContactName = txtContactName;
    this.btnAddContact = btnAddContact;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPhoneType = txtPhoneType;
    this.titleClientCode = titleClientCode;
    this.catClientCode = catClientCode;
    this.edtClientCode = edtClientCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mm_add_to_existing_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmAddToExistingContactFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up; after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtContactType;
      TextView txtContactType = ViewBindings.findChildViewById(rootView, id);
      if (txtContactType == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.btnAddContact;
      Button btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtPhoneType;
      TextView txtPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneType == null) {
        break missingId;
      }

      id = R.id.titleClientCode;
      TextView titleClientCode = ViewBindings.findChildViewById(rootView, id);
      if (titleClientCode == null) {
        break missingId;
      }

      id = R.id.catClientCode;
      LinearLayout catClientCode = ViewBindings.findChildViewById(rootView, id);
      if (catClientCode == null) {
        break missingId;
      }

      id = R.id.edtClientCode;
      EditText edtClientCode = ViewBindings.findChildViewById(rootView, id);
      if (edtClientCode == null) {
        break missingId;
      }

      return new MmAddToExistingContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone, txtTitle, txtContactType, txtContactName, btnAddContact, txtPhoneNumber, txtPhoneType, titleClientCode, catClientCode, edtClientCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
