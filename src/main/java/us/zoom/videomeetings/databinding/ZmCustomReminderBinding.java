package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_custom_reminder: cancel and save, the date and time rows with their values, and the note.
 */
public final class ZmCustomReminderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelBtn;

  public final LinearLayout dateLayout;

  public final TextView reminderDateHolder;

  public final EditText reminderNotes;

  public final TextView reminderTimeHolder;

  public final Button saveEditReminder;

  public final LinearLayout timeLayout;

  private ZmCustomReminderBinding(LinearLayout rootView, Button cancelBtn, LinearLayout dateLayout, TextView reminderDateHolder, EditText reminderNotes, TextView reminderTimeHolder, Button saveEditReminder, LinearLayout timeLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateLayout = dateLayout;
    this.reminderDateHolder = reminderDateHolder;
    this.reminderNotes = reminderNotes;
    this.reminderTimeHolder = reminderTimeHolder;
    this.saveEditReminder = saveEditReminder;
    this.timeLayout = timeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmCustomReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmCustomReminderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_custom_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child view is required; a missing one is reported by its resource name. */
  public static ZmCustomReminderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }
      id = R.id.reminder_date_holder;
      TextView reminderDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (reminderDateHolder == null) {
        break missingId;
      }
      id = R.id.reminder_notes;
      EditText reminderNotes = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotes == null) {
        break missingId;
      }
      id = R.id.reminder_time_holder;
      TextView reminderTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeHolder == null) {
        break missingId;
      }
      id = R.id.save_edit_reminder;
      Button saveEditReminder = ViewBindings.findChildViewById(rootView, id);
      if (saveEditReminder == null) {
        break missingId;
      }
      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      return new ZmCustomReminderBinding((LinearLayout) rootView, cancelBtn, dateLayout, reminderDateHolder, reminderNotes, reminderTimeHolder, saveEditReminder, timeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
