/*
 * Inflates or binds the new co-host tip layout, rooted in a FrameLayout. It exposes a confirm
 * button, the tip's linear layout, and description, badge and title texts. Both inflate overloads
 * route into bind, which requires five children and throws naming the first id absent. The root is
 * also exposed as tipContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class NewCohostTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ZMPrismButton btnGotIt;

  /**
   * Same object as rootView; bind passes the cast root to both slots.
   */
  public final FrameLayout tipContainer;

  public final LinearLayout tipView;

  public final TextView tvDesc;

  public final TextView tvNewBadge;

  public final TextView tvTitle;

  private NewCohostTipBinding(FrameLayout rootView, ZMPrismButton btnGotIt,
      FrameLayout tipContainer, LinearLayout tipView, TextView tvDesc,
      TextView tvNewBadge, TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tipContainer = tipContainer;
    this.tipView = tipView;
    this.tvDesc = tvDesc;
    this.tvNewBadge = tvNewBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewCohostTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewCohostTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params and attached only below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_cohost_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewCohostTipBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      ZMPrismButton btnGotIt = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The root cast happens after btn_got_it was found. A missing button is reported first, even
      // if the root is not a FrameLayout.
      FrameLayout tipContainer = (FrameLayout) rootView;

      id = R.id.tip_view;
      LinearLayout tipView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookup order is btn_got_it, tip_view, tv_desc, tv_new_badge, tv_title, and only the first
      // missing id reaches the message.
      id = R.id.tv_new_badge;
      TextView tvNewBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tipContainer is passed twice: once as the root and once as its own field.
      return new NewCohostTipBinding(tipContainer, btnGotIt, tipContainer, tipView, tvDesc,
          tvNewBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
