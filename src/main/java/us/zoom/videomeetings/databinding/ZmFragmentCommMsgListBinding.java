package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.MMListFilterBar;

/**
 * Binds R.layout.zm_fragment_comm_msg_list: the filter bar, the header and empty-state stubs, the list and its pull-to-refresh layout.
 */
public final class ZmFragmentCommMsgListBinding implements ViewBinding {
  private final ZmTrackRelativeLayout rootView;

  public final ViewStub cmlVsEmpty;

  public final ViewStub cmlVsHeader;

  public final RecyclerView cmlListView;

  public final SwipeRefreshLayout cmlRefreshLayout;

  public final MMListFilterBar filterBar;

  private ZmFragmentCommMsgListBinding(ZmTrackRelativeLayout rootView, ViewStub cmlVsEmpty, ViewStub cmlVsHeader, RecyclerView cmlListView, SwipeRefreshLayout cmlRefreshLayout, MMListFilterBar filterBar) {
    this.rootView = rootView;
    this.cmlVsEmpty = cmlVsEmpty;
    this.cmlVsHeader = cmlVsHeader;
    this.cmlListView = cmlListView;
    this.cmlRefreshLayout = cmlRefreshLayout;
    this.filterBar = filterBar;
  }

  @Override
  public ZmTrackRelativeLayout getRoot() {
    return rootView;
  }

  public static ZmFragmentCommMsgListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmFragmentCommMsgListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child view is required; a missing one is reported by its resource name. */
  public static ZmFragmentCommMsgListBinding bind(View rootView) {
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
      return new ZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlVsEmpty, cmlVsHeader, cmlListView, cmlRefreshLayout, filterBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
