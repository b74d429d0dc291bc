package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Typed references to the views of zm_avaya_single_input_context_menu_dialog, the Avaya button
 * module's one-field editor: title, on/off switch, text field and Save.
 */
public final class ZmAvayaSingleInputContextMenuDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSave;

  public final EditText etContent;

  public final SwitchCompat switchInput;

  public final TextView tvTitle;

  private ZmAvayaSingleInputContextMenuDialogBinding(ConstraintLayout rootView, Button btnSave,
      EditText etContent, SwitchCompat switchInput, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.switchInput = switchInput;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_avaya_single_input_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmAvayaSingleInputContextMenuDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }
      id = R.id.switchInput;
      SwitchCompat switchInput = ViewBindings.findChildViewById(rootView, id);
      if (switchInput == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ZmAvayaSingleInputContextMenuDialogBinding((ConstraintLayout) rootView, btnSave,
          etContent, switchInput, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
