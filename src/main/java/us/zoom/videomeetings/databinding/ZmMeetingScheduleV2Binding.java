package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MeetingDateTimeView;

/**
 * Binds zm_meeting_schedule_v2 (a merge layout: its views are children of the card it is
 * inflated into, which is the root).
 */
public final class ZmMeetingScheduleV2Binding implements ViewBinding {
  private final ViewGroup rootView;
  public final ImageView aiImage;
  public final View actionDivider;
  public final LinearLayout actionLayout;
  public final LinearLayout attachmentGroupView;
  public final ImageView attachmentImage;
  public final TextView attachmentsText;
  public final Button btnAction;
  public final Button btnChat;
  public final LinearLayout panelAvatars;
  public final LinearLayout panelMembers;
  public final ImageView recordingImage;
  public final ImageView recurring;
  public final ImageView summaryImage;
  public final ImageView transcriptImage;
  public final MeetingDateTimeView txtDate;
  public final TextView txtDuration;
  public final TextView txtHost;
  public final TextView txtInviteesCount;
  public final TextView txtJoinedCount;
  public final TextView txtMeetingStatus;
  public final TextView txtMeetingTitle;
  public final TextView txtMoreCount;
  public final TextView txtStatus;

  private ZmMeetingScheduleV2Binding(ViewGroup rootView,
      ImageView aiImage,
      View actionDivider,
      LinearLayout actionLayout,
      LinearLayout attachmentGroupView,
      ImageView attachmentImage,
      TextView attachmentsText,
      Button btnAction,
      Button btnChat,
      LinearLayout panelAvatars,
      LinearLayout panelMembers,
      ImageView recordingImage,
      ImageView recurring,
      ImageView summaryImage,
      ImageView transcriptImage,
      MeetingDateTimeView txtDate,
      TextView txtDuration,
      TextView txtHost,
      TextView txtInviteesCount,
      TextView txtJoinedCount,
      TextView txtMeetingStatus,
      TextView txtMeetingTitle,
      TextView txtMoreCount,
      TextView txtStatus) {
    this.rootView = rootView;
    this.aiImage = aiImage;
    this.actionDivider = actionDivider;
    this.actionLayout = actionLayout;
    this.attachmentGroupView = attachmentGroupView;
    this.attachmentImage = attachmentImage;
    this.attachmentsText = attachmentsText;
    this.btnAction = btnAction;
    this.btnChat = btnChat;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recordingImage = recordingImage;
    this.recurring = recurring;
    this.summaryImage = summaryImage;
    this.transcriptImage = transcriptImage;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtHost = txtHost;
    this.txtInviteesCount = txtInviteesCount;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingStatus = txtMeetingStatus;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmMeetingScheduleV2Binding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_meeting_schedule_v2, parent);
    return bind(parent);
  }

  public static ZmMeetingScheduleV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aiImage;
      ImageView aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }
      id = R.id.actionDivider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      id = R.id.attachmentGroupView;
      LinearLayout attachmentGroupView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGroupView == null) {
        break missingId;
      }
      id = R.id.attachmentImage;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }
      id = R.id.attachmentsText;
      TextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsText == null) {
        break missingId;
      }
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }
      id = R.id.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }
      id = R.id.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }
      id = R.id.recordingImage;
      ImageView recordingImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingImage == null) {
        break missingId;
      }
      id = R.id.recurring;
      ImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }
      id = R.id.summaryImage;
      ImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }
      id = R.id.transcriptImage;
      ImageView transcriptImage = ViewBindings.findChildViewById(rootView, id);
      if (transcriptImage == null) {
        break missingId;
      }
      id = R.id.txtDate;
      MeetingDateTimeView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }
      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }
      id = R.id.txtHost;
      TextView txtHost = ViewBindings.findChildViewById(rootView, id);
      if (txtHost == null) {
        break missingId;
      }
      id = R.id.txtInviteesCount;
      TextView txtInviteesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteesCount == null) {
        break missingId;
      }
      id = R.id.txtJoinedCount;
      TextView txtJoinedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinedCount == null) {
        break missingId;
      }
      id = R.id.txtMeetingStatus;
      TextView txtMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingStatus == null) {
        break missingId;
      }
      id = R.id.txtMeetingTitle;
      TextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }
      id = R.id.txtMoreCount;
      TextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }
      return new ZmMeetingScheduleV2Binding((ViewGroup) rootView,
          aiImage, actionDivider, actionLayout, attachmentGroupView, attachmentImage, attachmentsText, btnAction, btnChat, panelAvatars, panelMembers, recordingImage, recurring, summaryImage, transcriptImage, txtDate, txtDuration, txtHost, txtInviteesCount, txtJoinedCount, txtMeetingStatus, txtMeetingTitle, txtMoreCount, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
