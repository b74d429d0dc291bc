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
 * The views of mm_new_personal_contact_fragment that its code reads, under their ids, with its LinearLayout root.
 * Only bind() builds an instance, and only when every view is found.
 */
public final class MmNewPersonalContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtOfficeNumber;

  @NonNull
  public final EditText edtHomeNumber;

  @NonNull
  public final EditText edtFaxNumber;

  @NonNull
  public final EditText edtOtherNumber;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final TextView titleClientCode;

  @NonNull
  public final LinearLayout catClientCode;

  @NonNull
  public final EditText edtClientCode;

  private MmNewPersonalContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnDone, @NonNull TextView txtTitle, @NonNull EditText edtName, @NonNull EditText edtEmail, @NonNull EditText edtMobileNumber, @NonNull EditText edtOfficeNumber, @NonNull EditText edtHomeNumber, @NonNull EditText edtFaxNumber, @NonNull EditText edtOtherNumber, @NonNull EditText edtCompany, @NonNull TextView titleClientCode, @NonNull LinearLayout catClientCode, @NonNull EditText edtClientCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.txtTitle = txtTitle;
    this.edtName = edtName;
    this.edtEmail = edtEmail;
    this.edtMobileNumber = edtMobileNumber;
    this.edtOfficeNumber = edtOfficeNumber;
    this.edtHomeNumber = edtHomeNumber;
    this.edtFaxNumber = edtFaxNumber;
    this.edtOtherNumber = edtOtherNumber;
    this.edtCompany = edtCompany;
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
  public static MmNewPersonalContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmNewPersonalContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mm_new_personal_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmNewPersonalContactFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtMobileNumber;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edtOfficeNumber;
      EditText edtOfficeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtOfficeNumber == null) {
        break missingId;
      }

      id = R.id.edtHomeNumber;
      EditText edtHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtHomeNumber == null) {
        break missingId;
      }

      id = R.id.edtFaxNumber;
      EditText edtFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtFaxNumber == null) {
        break missingId;
      }

      id = R.id.edtOtherNumber;
      EditText edtOtherNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherNumber == null) {
        break missingId;
      }

      id = R.id.edtCompany;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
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

      return new MmNewPersonalContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone, txtTitle, edtName, edtEmail, edtMobileNumber, edtOfficeNumber, edtHomeNumber, edtFaxNumber, edtOtherNumber, edtCompany, titleClientCode, catClientCode, edtClientCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
