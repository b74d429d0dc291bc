/*
 * Binds a channel-requests screen whose LinearLayout root holds an MMChannelRequestsRecyclerView
 * and an MMListEmptyView. inflate creates the tree and passes the root to bind. bind requires both
 * children and throws if either is missing. Neither the list's contents nor the empty view's
 * visibility is set here.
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
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmChannelRequestsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;

  @NonNull
  public final MMListEmptyView emptyView;

  /**
   * Private, so instances come only from bind, with both children already null-checked.
   */
  private ZmChannelRequestsV2Binding(@NonNull LinearLayout rootView,
      @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
      @NonNull MMListEmptyView emptyView) {
    this.rootView = rootView;
    this.channelRequestsRecyclerView = channelRequestsRecyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the screen root, not parent, is returned; parent only lends
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.zm_channel_requests_v2, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestsV2Binding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first. If it is missing, id is R.id.channelRequestsRecyclerView and
    // emptyView is never searched; if only emptyView is missing, id is R.id.emptyView.
    missingId: {
      id = R.id.channelRequestsRecyclerView;
      MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmChannelRequestsV2Binding((LinearLayout) rootView, channelRequestsRecyclerView,
          emptyView);
    }
    // Only reached by a break; getResourceName turns id into the name of the missing view for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
