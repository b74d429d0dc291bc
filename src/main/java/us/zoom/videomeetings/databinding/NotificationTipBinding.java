/*
 * Inflates or binds the notification tip layout, rooted in a LinearLayout. It exposes accept and
 * decline views and two call text fields, all typed as TextView. Both inflate overloads pass the
 * inflated root to bind, which finds the four views in order before building the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class NotificationTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnAccept;

  public final TextView btnDecline;

  public final TextView callAction;

  public final TextView callName;

  /**
   * All four parameters share the TextView type, so an argument swapped in this constructor would
   * compile yet bind the wrong views.
   */
  private NotificationTipBinding(LinearLayout rootView, TextView btnAccept,
      TextView btnDecline, TextView callAction, TextView callName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.callAction = callAction;
    this.callName = callName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four TextViews are required. Throws a NullPointerException naming the first one missing
   * in lookup order.
   */
  public static NotificationTipBinding bind(View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      // Accept and decline are found as plain TextViews; a view there that is not a TextView
      // throws ClassCastException.
      id = R.id.btnAccept;
      TextView btnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      TextView btnDecline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.call_action;
      TextView callAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = R.id.call_name;
      TextView callName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new NotificationTipBinding((LinearLayout) rootView, btnAccept, btnDecline, callAction,
          callName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
