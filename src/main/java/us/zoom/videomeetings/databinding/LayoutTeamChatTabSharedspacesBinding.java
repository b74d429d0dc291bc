package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Binds layout_team_chat_tab_sharedspaces: the page's top bar (an included layout_zm_comm_topbar).
 */
public final class LayoutTeamChatTabSharedspacesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LayoutZmCommTopbarBinding topBar;

  private LayoutTeamChatTabSharedspacesBinding(LinearLayout rootView, LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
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
    return new LayoutTeamChatTabSharedspacesBinding((LinearLayout) rootView, LayoutZmCommTopbarBinding.bind(topBar));
  }
}
