/*
 * Inflates the zm_chat_list_footer layout and holds typed references to its LinearLayout root and
 * five child views found by ID: three FrameLayouts and two TextViews. Both inflate overloads end
 * in bind, which looks up every child and only then calls the private constructor. A binding
 * therefore exists only with all six references non-null. Callers reach the children through the
 * public final fields and the root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmChatListFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout panelContactRequests;

  public final FrameLayout panelContentsInclude;

  public final FrameLayout panelMessageInclude;

  public final TextView zmContentsSearchInclude;

  public final TextView zmMessageSearchInclude;

  private ZmChatListFooterBinding(LinearLayout rootView,
      FrameLayout panelContactRequests, FrameLayout panelContentsInclude,
      FrameLayout panelMessageInclude, TextView zmContentsSearchInclude,
      TextView zmMessageSearchInclude) {
    this.rootView = rootView;
    this.panelContactRequests = panelContactRequests;
    this.panelContentsInclude = panelContentsInclude;
    this.panelMessageInclude = panelMessageInclude;
    this.zmContentsSearchInclude = zmContentsSearchInclude;
    this.zmMessageSearchInclude = zmMessageSearchInclude;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root has no parent to build layout params from, so whoever
   * adds the root later has to supply them.
   */
  public static ZmChatListFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmChatListFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because LayoutInflater would otherwise
    // return the parent instead of the root and bind would search the wrong view. The parent still
    // supplies layout params for the root. Passing attachToParent true with a null parent reaches
    // addView on null.
    View root = inflater.inflate(R.layout.zm_chat_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmChatListFooterBinding bind(View rootView) {
    // Looks up each required child view; on the first missing one, throws naming its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still set
    // to the view that was not found. For example, a missing panel_message_include gives a message
    // ending in id/panel_message_include, and the two later lookups never run.
    missingId: {
      id = R.id.panel_contact_requests;
      FrameLayout panelContactRequests = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelContactRequests == null) {
        break missingId;
      }

      id = R.id.panel_contents_include;
      FrameLayout panelContentsInclude = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelContentsInclude == null) {
        break missingId;
      }

      id = R.id.panel_message_include;
      FrameLayout panelMessageInclude = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMessageInclude == null) {
        break missingId;
      }

      id = R.id.zm_contents_search_include;
      TextView zmContentsSearchInclude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zmContentsSearchInclude == null) {
        break missingId;
      }

      id = R.id.zm_message_search_include;
      TextView zmMessageSearchInclude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zmMessageSearchInclude == null) {
        break missingId;
      }

      return new ZmChatListFooterBinding((LinearLayout) rootView, panelContactRequests,
          panelContentsInclude, panelMessageInclude, zmContentsSearchInclude,
          zmMessageSearchInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
