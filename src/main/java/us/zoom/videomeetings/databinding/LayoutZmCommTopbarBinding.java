package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Binds layout_zm_comm_topbar: the layout is the top bar itself.
 */
public final class LayoutZmCommTopbarBinding implements ViewBinding {
  private final ZMPrismDefaultTopBar rootView;

  public final ZMPrismDefaultTopBar viewTopBar;

  /** The top bar's second shortcut button, when the page put one in it (null otherwise). */
  @Nullable
  public final ZMPrismButton btnShortcutTwo;

  private LayoutZmCommTopbarBinding(ZMPrismDefaultTopBar rootView, ZMPrismDefaultTopBar viewTopBar) {
    this.rootView = rootView;
    this.viewTopBar = viewTopBar;
    this.btnShortcutTwo = viewTopBar.findViewById(R.id.btnShortcutTwo);
  }

  @NonNull
  @Override
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  public static LayoutZmCommTopbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutZmCommTopbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_comm_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutZmCommTopbarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;
    return new LayoutZmCommTopbarBinding(viewTopBar, viewTopBar);
  }
}
