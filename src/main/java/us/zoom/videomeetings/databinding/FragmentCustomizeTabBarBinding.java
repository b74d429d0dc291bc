package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.fragment_customize_tab_bar: cancel and save, the tab list, and the reset and
 * desktop-sidebar actions.
 */
public final class FragmentCustomizeTabBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnSave;

  public final TextView matchMyDesktopSidebarTv;

  public final TextView resetToDefaultTv;

  public final RecyclerView tabListRv;

  private FragmentCustomizeTabBarBinding(LinearLayout rootView, Button btnCancel, Button btnSave,
      TextView matchMyDesktopSidebarTv, TextView resetToDefaultTv, RecyclerView tabListRv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.matchMyDesktopSidebarTv = matchMyDesktopSidebarTv;
    this.resetToDefaultTv = resetToDefaultTv;
    this.tabListRv = tabListRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCustomizeTabBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCustomizeTabBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customize_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child view is required; a missing one is reported by its resource name. */
  public static FragmentCustomizeTabBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.matchMyDesktopSidebarTv;
      TextView matchMyDesktopSidebarTv = ViewBindings.findChildViewById(rootView, id);
      if (matchMyDesktopSidebarTv == null) {
        break missingId;
      }
      id = R.id.resetToDefaultTv;
      TextView resetToDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultTv == null) {
        break missingId;
      }
      id = R.id.tabListRv;
      RecyclerView tabListRv = ViewBindings.findChildViewById(rootView, id);
      if (tabListRv == null) {
        break missingId;
      }
      return new FragmentCustomizeTabBarBinding((LinearLayout) rootView, btnCancel, btnSave,
          matchMyDesktopSidebarTv, resetToDefaultTv, tabListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
