/*
 * Holds typed references to the views of the channel preview bottom sheet, whose root is a
 * LinearLayout. inflate creates the tree from its layout and hands the root to bind. bind finds
 * all fourteen children by id and builds the binding only if none is missing; otherwise it throws,
 * naming the first missing id. Nothing here sets text, adapters, listeners or visibility; the
 * fields are only handles for the code that shows the sheet.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.videomeetings.R;

public final class ZmChannelPreviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJoin;

  /**
   * The content section has three sibling views: this error text, channelPreviewContentLinear and
   * channelPreviewContentProgress. bind requires all three to exist, whichever one is meant to be
   * visible.
   */
  @NonNull
  public final TextView channelPreviewContentError;

  @NonNull
  public final LinearLayout channelPreviewContentLinear;

  @NonNull
  public final ProgressBar channelPreviewContentProgress;

  @NonNull
  public final TextView channelPreviewInfo;

  @NonNull
  public final LinearLayout channelPreviewInfoLinear;

  @NonNull
  public final TextView channelPreviewMembers;

  @NonNull
  public final FrameLayout channelPreviewMembersLayout;

  /**
   * No adapter or layout manager is set on this RecyclerView here, and a RecyclerView draws no
   * items until both are set.
   */
  @NonNull
  public final RecyclerView channelPreviewMembersListview;

  @NonNull
  public final ZMChildListView channelPreviewRecentMessages;

  /**
   * Recent messages have their own error text and progress bar, kept apart from the content-level
   * pair above.
   */
  @NonNull
  public final TextView channelPreviewRecentMessagesError;

  @NonNull
  public final ProgressBar channelPreviewRecentMessagesProgress;

  @NonNull
  public final TextView channelPreviewTitle;

  /**
   * Private, so instances come only from bind, with every view already null-checked.
   */
  private ZmChannelPreviewBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnJoin,
      @NonNull TextView channelPreviewContentError,
      @NonNull LinearLayout channelPreviewContentLinear,
      @NonNull ProgressBar channelPreviewContentProgress, @NonNull TextView channelPreviewInfo,
      @NonNull LinearLayout channelPreviewInfoLinear, @NonNull TextView channelPreviewMembers,
      @NonNull FrameLayout channelPreviewMembersLayout,
      @NonNull RecyclerView channelPreviewMembersListview,
      @NonNull ZMChildListView channelPreviewRecentMessages,
      @NonNull TextView channelPreviewRecentMessagesError,
      @NonNull ProgressBar channelPreviewRecentMessagesProgress,
      @NonNull TextView channelPreviewTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoin = btnJoin;
    this.channelPreviewContentError = channelPreviewContentError;
    this.channelPreviewContentLinear = channelPreviewContentLinear;
    this.channelPreviewContentProgress = channelPreviewContentProgress;
    this.channelPreviewInfo = channelPreviewInfo;
    this.channelPreviewInfoLinear = channelPreviewInfoLinear;
    this.channelPreviewMembers = channelPreviewMembers;
    this.channelPreviewMembersLayout = channelPreviewMembersLayout;
    this.channelPreviewMembersListview = channelPreviewMembersListview;
    this.channelPreviewRecentMessages = channelPreviewRecentMessages;
    this.channelPreviewRecentMessagesError = channelPreviewRecentMessagesError;
    this.channelPreviewRecentMessagesProgress = channelPreviewRecentMessagesProgress;
    this.channelPreviewTitle = channelPreviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the layout's root element are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the sheet root rather than parent; parent
    // only lends layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.zm_channel_preview_bottom_sheet, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced on
    // the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    // Fourteen lookups run in order, and the first null jumps to the throw. For example, if only
    // channel_preview_title is missing, all thirteen earlier lookups succeed and id ends as
    // R.id.channel_preview_title.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // From here the resource ids use underscores; each maps to the camelCase field of the same
      // words, e.g. channel_preview_content_error to channelPreviewContentError.
      id = R.id.channel_preview_content_error;
      TextView channelPreviewContentError = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentError == null) {
        break missingId;
      }

      id = R.id.channel_preview_content_linear;
      LinearLayout channelPreviewContentLinear = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentLinear == null) {
        break missingId;
      }

      id = R.id.channel_preview_content_progress;
      ProgressBar channelPreviewContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentProgress == null) {
        break missingId;
      }

      id = R.id.channel_preview_info;
      TextView channelPreviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewInfo == null) {
        break missingId;
      }

      id = R.id.channel_preview_info_linear;
      LinearLayout channelPreviewInfoLinear = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewInfoLinear == null) {
        break missingId;
      }

      id = R.id.channel_preview_members;
      TextView channelPreviewMembers = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembers == null) {
        break missingId;
      }

      id = R.id.channel_preview_members_layout;
      FrameLayout channelPreviewMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembersLayout == null) {
        break missingId;
      }

      id = R.id.channel_preview_members_listview;
      RecyclerView channelPreviewMembersListview = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembersListview == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages;
      ZMChildListView channelPreviewRecentMessages = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessages == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages_error;
      TextView channelPreviewRecentMessagesError = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessagesError == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages_progress;
      ProgressBar channelPreviewRecentMessagesProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessagesProgress == null) {
        break missingId;
      }

      id = R.id.channel_preview_title;
      TextView channelPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Several arguments share the type
      // TextView, so the compiler would not catch two of them swapped; keep this order identical
      // to the constructor's parameters.
      return new ZmChannelPreviewBottomSheetBinding((LinearLayout) rootView, btnClose, btnJoin,
          channelPreviewContentError, channelPreviewContentLinear, channelPreviewContentProgress,
          channelPreviewInfo, channelPreviewInfoLinear, channelPreviewMembers,
          channelPreviewMembersLayout, channelPreviewMembersListview, channelPreviewRecentMessages,
          channelPreviewRecentMessagesError, channelPreviewRecentMessagesProgress,
          channelPreviewTitle);
    }
    // Only reached by a break; the message carries the resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
