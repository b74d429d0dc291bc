/*
 * Binds a channel-requests screen whose LinearLayout root holds an MMChannelRequestsRecyclerView
 * and a LinearLayout panel for the no-items message. inflate creates the tree and passes the root
 * to bind. bind requires both children and throws if either is missing. Nothing here decides
 * whether the list or the panel is shown.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;

public final class ZmChannelRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  /**
   * Private, so instances come only from bind, with both children already null-checked.
   */
  private ZmChannelRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
      @NonNull LinearLayout panelNoItemMsg) {
    this.rootView = rootView;
    this.channelRequestsRecyclerView = channelRequestsRecyclerView;
    this.panelNoItemMsg = panelNoItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the screen root, not parent, is returned; parent only lends
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.zm_channel_requests, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestsBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first. If it is missing, id is R.id.channelRequestsRecyclerView and
    // panelNoItemMsg is never searched; if only the panel is missing, id is R.id.panelNoItemMsg.
    missingId: {
      id = R.id.channelRequestsRecyclerView;
      MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmChannelRequestsBinding((LinearLayout) rootView, channelRequestsRecyclerView,
          panelNoItemMsg);
    }
    // Only reached by a break; getResourceName turns id into the name of the missing view for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
