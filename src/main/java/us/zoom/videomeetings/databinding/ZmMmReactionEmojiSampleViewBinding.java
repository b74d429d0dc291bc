/*
 * Binds the reaction-emoji sample layout, a LinearLayout root, to six TextViews named emoji1 to
 * emoji6, the ImageViews under btn_del and btn_more, and two RelativeLayouts. Both inflate
 * overloads inflate R.layout.zm_mm_reaction_emoji_sample_view and pass the root to bind. bind
 * resolves all ten children by id before calling the private constructor. Every child is required:
 * one absent view makes bind throw instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmReactionEmojiSampleViewBinding implements ViewBinding {
  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RelativeLayout delActionLayout;

  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji3;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  @NonNull
  public final TextView emoji6;

  @NonNull
  public final RelativeLayout moreActionLayout;

  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private ZmMmReactionEmojiSampleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDel, @NonNull ImageView btnMore,
      @NonNull RelativeLayout delActionLayout, @NonNull TextView emoji1, @NonNull TextView emoji2,
      @NonNull TextView emoji3, @NonNull TextView emoji4, @NonNull TextView emoji5,
      @NonNull TextView emoji6, @NonNull RelativeLayout moreActionLayout) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnMore = btnMore;
    this.delActionLayout = delActionLayout;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.moreActionLayout = moreActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the root comes back detached.
   */
  public static ZmMmReactionEmojiSampleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmReactionEmojiSampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still shapes the
    // root's layout params. The explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_reaction_emoji_sample_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmReactionEmojiSampleViewBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, break leaves this block with id set to that lookup's id and skips the
    // return, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.delActionLayout;
      RelativeLayout delActionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (delActionLayout == null) {
        break missingId;
      }

      // The six emoji views are looked up in numeric order, so when several are absent the error
      // names the lowest-numbered one. For example, if emoji2 and emoji5 are both missing, the
      // error names emoji2.
      id = R.id.emoji1;
      TextView emoji1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      TextView emoji2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      TextView emoji3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      TextView emoji4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      TextView emoji5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji6;
      TextView emoji6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      // moreActionLayout is looked up last, so it is reported only when all nine earlier children
      // were found.
      id = R.id.moreActionLayout;
      RelativeLayout moreActionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreActionLayout == null) {
        break missingId;
      }

      return new ZmMmReactionEmojiSampleViewBinding((LinearLayout) rootView, btnDel, btnMore,
          delActionLayout, emoji1, emoji2, emoji3, emoji4, emoji5, emoji6, moreActionLayout);
    }
    // getResourceName turns the int id into its package:type/name form for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
