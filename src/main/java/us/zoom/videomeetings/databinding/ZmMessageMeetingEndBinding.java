/*
 * Binds the root RelativeLayout of a small layout and the one text view inside it. The root is
 * also exposed as panelMsgLayout, so that field and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMessageMeetingEndBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView lable;

  public final RelativeLayout panelMsgLayout;

  private ZmMessageMeetingEndBinding(RelativeLayout rootView, TextView lable,
      RelativeLayout panelMsgLayout) {
    this.rootView = rootView;
    this.lable = lable;
    this.panelMsgLayout = panelMsgLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ZmMessageMeetingEndBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMessageMeetingEndBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params without
    // adding the view. addView then attaches it only when asked, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.zm_message_meeting_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMessageMeetingEndBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lable;
      TextView lable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never checks rootView
      // itself. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

      return new ZmMessageMeetingEndBinding((RelativeLayout) rootView, lable, panelMsgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
