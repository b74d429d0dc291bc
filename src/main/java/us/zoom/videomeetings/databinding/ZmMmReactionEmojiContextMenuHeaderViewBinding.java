/*
 * Binds the reaction-emoji context menu header layout, whose only bound view is its LinearLayout
 * root. inflate builds R.layout.zm_mm_reaction_emoji_context_menu_header_view and passes the root
 * to bind, which does no child lookup and has no missing-view path.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmReactionEmojiContextMenuHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageView;

  private ZmMmReactionEmojiContextMenuHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_reaction_emoji_context_menu_header_view, parent, false);
    // The view is added after inflation, so a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the sibling bindings, this accepts null and throws a NullPointerException for it.
   */
  public static ZmMmReactionEmojiContextMenuHeaderViewBinding bind(@Nullable View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the messageView, so rootView and messageView end up as the same object. A
    // root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout messageView = (LinearLayout) rootView;

    return new ZmMmReactionEmojiContextMenuHeaderViewBinding((LinearLayout) rootView, messageView);
  }
}
