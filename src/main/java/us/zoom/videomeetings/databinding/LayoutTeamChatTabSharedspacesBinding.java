package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Binds layout_team_chat_tab_sharedspaces: the page's top bar (an included layout_zm_comm_topbar), the list
 * of shared spaces and the text shown when there are none.
 */
public final class LayoutTeamChatTabSharedspacesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutZmCommTopbarBinding topBar;

  public final RecyclerView sharedSpacesList;

  public final TextView emptySharedSpacesView;

  private LayoutTeamChatTabSharedspacesBinding(LinearLayout rootView, LayoutZmCommTopbarBinding topBar,
      RecyclerView sharedSpacesList, TextView emptySharedSpacesView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.sharedSpacesList = sharedSpacesList;
    this.emptySharedSpacesView = emptySharedSpacesView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutTeamChatTabSharedspacesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTeamChatTabSharedspacesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_chat_tab_sharedspaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTeamChatTabSharedspacesBinding bind(View rootView) {
    View topBar = rootView.findViewById(R.id.topBar);
    if (topBar == null) {
      throw new NullPointerException("Missing required view with ID: topBar");
    }
    return new LayoutTeamChatTabSharedspacesBinding((LinearLayout) rootView, LayoutZmCommTopbarBinding.bind(topBar),
        rootView.findViewById(R.id.sharedSpacesList), rootView.findViewById(R.id.emptySharedSpacesView));
  }
}
