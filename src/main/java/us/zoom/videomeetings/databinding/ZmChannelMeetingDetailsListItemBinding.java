/*
 * Holds typed references to the views of one meeting-details list row. inflate builds the row from
 * its layout resource and passes the new root to bind. bind looks up six required children by id
 * and stores them, with the root, in final fields. bind either returns a binding with every child
 * present or throws, so callers never get a partly filled one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmChannelMeetingDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final ZMCommonTextView txtDate;

  @NonNull
  public final ConstraintLayout txtDatePanel;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  /**
   * Private, so bind is the only source of instances and every argument is a view it has already
   * checked for null.
   */
  private ZmChannelMeetingDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView recurring,
      @NonNull ZMCommonTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMCommonTextView txtMeetingTime, @NonNull ZMCommonTextView txtMeetingTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.recurring = recurring;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row root rather than the parent.
    // parent, if given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.zm_channel_meeting_details_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out to the throw with id still holding
    // that view's id. For example, if btnAction and recurring are found but txtDate is not, id is
    // R.id.txtDate and the last three are never searched.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.recurring;
      ImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = R.id.txtDate;
      ZMCommonTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDatePanel;
      ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePanel == null) {
        break missingId;
      }

      id = R.id.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = R.id.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ZmChannelMeetingDetailsListItemBinding((ConstraintLayout) rootView, btnAction,
          recurring, txtDate, txtDatePanel, txtMeetingTime, txtMeetingTitle);
    }
    // Only reached by a break. getResourceName turns the numeric id into its resource name, so the
    // message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
