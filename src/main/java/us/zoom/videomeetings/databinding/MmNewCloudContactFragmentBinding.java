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
 * The views of mm_new_cloud_contact_fragment that its code reads, under their ids, with its LinearLayout root.
 * Only bind() builds an instance, and only when every view is found.
 */
public final class MmNewCloudContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final TextView txtPhoneType;

  @NonNull
  public final TextView txtFolder;

  @NonNull
  public final TextView titleClientCode;

  @NonNull
  public final LinearLayout catClientCode;

  @NonNull
  public final EditText edtClientCode;

  private MmNewCloudContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnDone, @NonNull TextView txtTitle, @NonNull EditText edtFirstName, @NonNull EditText edtLastName, @NonNull EditText edtEmail, @NonNull EditText edtPhoneNumber, @NonNull TextView txtPhoneType, @NonNull TextView txtFolder, @NonNull TextView titleClientCode, @NonNull LinearLayout catClientCode, @NonNull EditText edtClientCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.txtTitle = txtTitle;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtEmail = edtEmail;
    this.edtPhoneNumber = edtPhoneNumber;
    this.txtPhoneType = txtPhoneType;
    this.txtFolder = txtFolder;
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
  public static MmNewCloudContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmNewCloudContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mm_new_cloud_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmNewCloudContactFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtPhoneType;
      TextView txtPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneType == null) {
        break missingId;
      }

      id = R.id.txtFolder;
      TextView txtFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtFolder == null) {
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

      return new MmNewCloudContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone, txtTitle, edtFirstName, edtLastName, edtEmail, edtPhoneNumber, txtPhoneType, txtFolder, titleClientCode, catClientCode, edtClientCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
