package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.MMChatListRecyclerView;
import us.zoom.zmsg.list.MMListFilterBar;

/**
 * Binds R.layout.zm_im_comm_chats_list: the chat list, its filter bar and the empty-state stub.
 */
public final class ZmImCommChatsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MMChatListRecyclerView chatsListView;

  public final MMListFilterBar filterBar;

  public final ViewStub vsEmpty;

  private ZmImCommChatsListBinding(LinearLayout rootView, MMChatListRecyclerView chatsListView, MMListFilterBar filterBar, ViewStub vsEmpty) {
    this.rootView = rootView;
    this.chatsListView = chatsListView;
    this.filterBar = filterBar;
    this.vsEmpty = vsEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmImCommChatsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmImCommChatsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_im_comm_chats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child view is required; a missing one is reported by its resource name. */
  public static ZmImCommChatsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chatsListView;
      MMChatListRecyclerView chatsListView = ViewBindings.findChildViewById(rootView, id);
      if (chatsListView == null) {
        break missingId;
      }
      id = R.id.filterBar;
      MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      id = R.id.vsEmpty;
      ViewStub vsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vsEmpty == null) {
        break missingId;
      }
      return new ZmImCommChatsListBinding((LinearLayout) rootView, chatsListView, filterBar, vsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
