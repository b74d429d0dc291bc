/*
 * Binds the recent-session buddy list layout, rooted in a LinearLayout, to twenty-one typed child
 * views: buttons, edit texts, layouts, a RecyclerView, a MMSelectRecentSessionsRecyclerView, a top
 * bar and an IMMMConnectAlertView. Both inflate overloads inflate
 * R.layout.zm_mm_recent_session_buddy_list and send the root through bind. bind resolves every
 * child by id in a fixed order and calls the private constructor only once all are found. The
 * binding keeps no state beyond these final references, so an instance stays tied to the view tree
 * it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionsRecyclerView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmRecentSessionBuddyListBinding implements ViewBinding {
  /**
   * Looked up first, so its absence is what bind reports when every child is missing.
   */
  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText chatTopicEditText;

  @NonNull
  public final ZMEditText edtSelected;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final TextView existingMUCHeader;

  /**
   * A plain RecyclerView, unlike sessionsListView, which uses the
   * MMSelectRecentSessionsRecyclerView type.
   */
  @NonNull
  public final RecyclerView existingMUCRecyclerView;

  @NonNull
  public final LinearLayout inviteByLinkLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final TextView recentView;

  @NonNull
  public final LinearLayout resetLinkLayout;

  @NonNull
  public final TextView resetLinkTextView;

  /**
   * Typed as a plain View, so any view class found under searchBarDivideLine satisfies the binding
   * without a cast.
   */
  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final TextView selectContactHintTv;

  @NonNull
  public final MMSelectRecentSessionsRecyclerView sessionsListView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView tvInviteByLink;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Arguments arrive in bind's lookup order with the root first. Many parameters share the same
   * few types, so swapping two TextView arguments in a call would compile yet bind the wrong
   * views.
   */
  private ZmMmRecentSessionBuddyListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOK, @NonNull EditText chatTopicEditText, @NonNull ZMEditText edtSelected,
      @NonNull EditText edtUnVisible, @NonNull LinearLayout emptyLinear,
      @NonNull TextView existingMUCHeader, @NonNull RecyclerView existingMUCRecyclerView,
      @NonNull LinearLayout inviteByLinkLayout, @NonNull FrameLayout listContainer,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear,
      @NonNull TextView recentView, @NonNull LinearLayout resetLinkLayout,
      @NonNull TextView resetLinkTextView, @NonNull View searchBarDivideLine,
      @NonNull TextView selectContactHintTv,
      @NonNull MMSelectRecentSessionsRecyclerView sessionsListView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView tvInviteByLink,
      @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.chatTopicEditText = chatTopicEditText;
    this.edtSelected = edtSelected;
    this.edtUnVisible = edtUnVisible;
    this.emptyLinear = emptyLinear;
    this.existingMUCHeader = existingMUCHeader;
    this.existingMUCRecyclerView = existingMUCRecyclerView;
    this.inviteByLinkLayout = inviteByLinkLayout;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.processLinear = processLinear;
    this.recentView = recentView;
    this.resetLinkLayout = resetLinkLayout;
    this.resetLinkTextView = resetLinkTextView;
    this.searchBarDivideLine = searchBarDivideLine;
    this.selectContactHintTv = selectContactHintTv;
    this.sessionsListView = sessionsListView;
    this.topBar = topBar;
    this.tvInviteByLink = tvInviteByLink;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, and nothing is attached.
   */
  public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind runs on the layout's own root. Had it
    // attached, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.zm_mm_recent_session_buddy_list, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmMmRecentSessionBuddyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block. The code
    // after the block then names exactly that id, so the message reports the first child missing
    // in this order, btnOK first and txtIBTipsCenter last.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.chatTopicEditText;
      EditText chatTopicEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (chatTopicEditText == null) {
        break missingId;
      }

      id = R.id.edtSelected;
      // If the view under edtSelected is not a ZMEditText, this cast throws a ClassCastException,
      // not the missing-view NullPointerException.
      ZMEditText edtSelected = (ZMEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = R.id.edtUnVisible;
      EditText edtUnVisible = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.existingMUCHeader;
      TextView existingMUCHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (existingMUCHeader == null) {
        break missingId;
      }

      id = R.id.existingMUCRecyclerView;
      RecyclerView existingMUCRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (existingMUCRecyclerView == null) {
        break missingId;
      }

      // Resource ids here use underscores in some places, such as invite_by_link_layout for the
      // inviteByLinkLayout field. Renaming an id in the layout means changing the R.id reference
      // here.
      id = R.id.invite_by_link_layout;
      LinearLayout inviteByLinkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteByLinkLayout == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      // Lookup is by id only, so this IMMMConnectAlertView is found wherever it sits below the
      // root, not only as a direct child.
      IMMMConnectAlertView panelConnectionAlert = (IMMMConnectAlertView) ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.processLinear;
      LinearLayout processLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = R.id.recent_view;
      TextView recentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      id = R.id.reset_link_layout;
      LinearLayout resetLinkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetLinkLayout == null) {
        break missingId;
      }

      id = R.id.reset_link_text_view;
      TextView resetLinkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetLinkTextView == null) {
        break missingId;
      }

      id = R.id.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = R.id.select_contact_hint_tv;
      TextView selectContactHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectContactHintTv == null) {
        break missingId;
      }

      id = R.id.sessionsListView;
      // If sessionsListView is missing, nothing after it is searched, and the error names
      // sessionsListView even when topBar or later views are also absent.
      MMSelectRecentSessionsRecyclerView sessionsListView = (MMSelectRecentSessionsRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sessionsListView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvInviteByLink;
      TextView tvInviteByLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteByLink == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtIBTipsCenter;
      // This is the last lookup: passing it means all twenty-one children exist.
      TextView txtIBTipsCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIBTipsCenter == null) {
        break missingId;
      }

      // Casting rootView succeeds only if the layout's top view is a LinearLayout. Otherwise a
      // ClassCastException is thrown after all twenty-one lookups have passed.
      return new ZmMmRecentSessionBuddyListBinding((LinearLayout) rootView, btnOK,
          chatTopicEditText, edtSelected, edtUnVisible, emptyLinear, existingMUCHeader,
          existingMUCRecyclerView, inviteByLinkLayout, listContainer, panelConnectionAlert,
          processLinear, recentView, resetLinkLayout, resetLinkTextView, searchBarDivideLine,
          selectContactHintTv, sessionsListView, topBar, tvInviteByLink, txtEmptyView,
          txtIBTipsCenter);
    }
    // getResourceName turns id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
