package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.MMListFilterBar;

/**
 * Binds R.layout.layout_zm_fragment_comm_msg_list: the views of ZmFragmentCommMsgListBinding and the loading indicator.
 */
public final class LayoutZmFragmentCommMsgListBinding implements ViewBinding {
  private final ZmTrackRelativeLayout rootView;

  public final ViewStub cmlVsEmpty;

  public final ViewStub cmlVsHeader;

  public final RecyclerView cmlListView;

  public final SwipeRefreshLayout cmlRefreshLayout;

  public final MMListFilterBar filterBar;

  public final ProgressBar progressBar;

  private LayoutZmFragmentCommMsgListBinding(ZmTrackRelativeLayout rootView, ViewStub cmlVsEmpty, ViewStub cmlVsHeader, RecyclerView cmlListView, SwipeRefreshLayout cmlRefreshLayout, MMListFilterBar filterBar, ProgressBar progressBar) {
    this.rootView = rootView;
    this.cmlVsEmpty = cmlVsEmpty;
    this.cmlVsHeader = cmlVsHeader;
    this.cmlListView = cmlListView;
    this.cmlRefreshLayout = cmlRefreshLayout;
    this.filterBar = filterBar;
    this.progressBar = progressBar;
  }

  @Override
  public ZmTrackRelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutZmFragmentCommMsgListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutZmFragmentCommMsgListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child view is required; a missing one is reported by its resource name. */
  public static LayoutZmFragmentCommMsgListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cmlVsEmpty;
      ViewStub cmlVsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsEmpty == null) {
        break missingId;
      }
      id = R.id.cmlVsHeader;
      ViewStub cmlVsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsHeader == null) {
        break missingId;
      }
      id = R.id.cmlListView;
      RecyclerView cmlListView = ViewBindings.findChildViewById(rootView, id);
      if (cmlListView == null) {
        break missingId;
      }
      id = R.id.cmlRefreshLayout;
      SwipeRefreshLayout cmlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmlRefreshLayout == null) {
        break missingId;
      }
      id = R.id.filterBar;
      MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new LayoutZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlVsEmpty, cmlVsHeader, cmlListView, cmlRefreshLayout, filterBar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
