/*
 * Looks up the views of the zm_pbx_sms layout once and keeps a typed, final reference to each, so
 * screen code can reach them as fields instead of searching by id. An instance comes from one of
 * two paths. The inflate overloads build the layout, add it to a parent only when asked, and then
 * pass the new root to bind. Code that already holds an inflated root calls bind directly. bind
 * requires every listed id to be present under the root and checks them in a fixed order, throwing
 * on the first one absent, so any object returned has every public field set to a non-null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.mm.VoiceRecordView;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduledMessageBannerView;

/**
 * Immutable holder: all fields are final and assigned once in the private constructor, and the
 * only way to reach that constructor is bind, which has already checked that each view exists.
 */
public final class ZmPbxSmsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is FrameLayout because bind casts
   * the inflated root to FrameLayout, so the layout's top element must be a FrameLayout or that
   * cast fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final LinearLayout actionsLayout;

  public final ProgressBar autoReplyProgressBar;

  /**
   * The three banner stubs and tipsViewStub are ViewStub references as found at bind time; by the
   * platform's ViewStub rules, once a stub is inflated it is replaced in the hierarchy, so these
   * fields still point to the detached stub and the inflated content must be reached another way.
   */
  public final ViewStub banner10dlcViewStub;

  public final ViewStub bannerSpamViewStub;

  public final ViewStub bannerViewStub;

  public final ZMPrismButton btnBack;

  public final ZMPrismButton btnCancel;

  public final ZMPrismButton btnInfo;

  public final ZMPrismButton btnJump;

  public final ZMPrismButton btnPhoneCall;

  /**
   * Despite the btn prefix this is a text-entry widget, typed ZMPrismEditText; bind casts to that
   * type, so changing the element in the layout means changing this field's type as well.
   */
  public final ZMPrismEditText btnSearch;

  public final ConstraintLayout constraintLayoutToolTip;

  public final PBXDirectorySearchListView directoryListView;

  public final EditText etSelectedContact;

  public final Button generalTransferBtn;

  public final IMPresenceStateView imgPresence;

  public final ZMKeyboardDetector keyboardDetector;

  public final RelativeLayout layoutAutoReplyContent;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutDisableMsg;

  public final SmsScheduledMessageBannerView layoutScheduleMsgTips;

  public final LinearLayout layoutSelectContact;

  public final LinearLayout layoutSelectSenderNumber;

  public final FrameLayout panelActions;

  public final LinearLayout panelBottomHint;

  public final LinearLayout panelMsgContextEmptyView;

  public final LinearLayout panelSearch;

  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final ZMPrismLinearLayout panelTitleCenter;

  public final ZMPrismFrameLayout panelTitleLeft;

  public final ZMPrismLinearLayout panelTitleRight;

  public final VoiceRecordView panelVoiceRcdHint;

  public final LinearLayout panelWarnMsg;

  public final ZMPrismTextView presenceStatusSharingScreenView;

  public final Button releaseBtn;

  public final ConstraintLayout releaseLayout;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and any widget type
   * may sit at this id in the layout.
   */
  public final View releaseLayoutDivider;

  public final Button replyBtn;

  public final ConstraintLayout replyLayout;

  public final RelativeLayout rlTipSession;

  public final PbxSmsRecyleView smsRecyleView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ViewStub tipsViewStub;

  public final Button transferBtn;

  public final TextView tvAutoReplyContent;

  public final TextView tvSenderNumber;

  public final TextView tvTipsNewSession;

  public final TextView txtBottomHint;

  public final TextView txtBottomReplyDown;

  public final TextView txtBottomReplyUp;

  public final TextView txtDisableMsg;

  public final TextView txtMarkUnread;

  public final TextView txtMention;

  public final TextView txtMsgContextContentLoading;

  public final TextView txtMsgContextLoadingError;

  public final TextView txtNewMsgMark;

  public final ZMDynTextSizeTextView txtTitle;

  public final TextView txtWarnMsg;

  /**
   * Private so that no instance can exist with unchecked or null views; bind is the only caller
   * and passes arguments in exactly the order of these parameters.
   */
  private ZmPbxSmsBinding(FrameLayout rootView, LinearLayout actionsLayout,
      ProgressBar autoReplyProgressBar, ViewStub banner10dlcViewStub, ViewStub bannerSpamViewStub,
      ViewStub bannerViewStub, ZMPrismButton btnBack, ZMPrismButton btnCancel,
      ZMPrismButton btnInfo, ZMPrismButton btnJump, ZMPrismButton btnPhoneCall,
      ZMPrismEditText btnSearch, ConstraintLayout constraintLayoutToolTip,
      PBXDirectorySearchListView directoryListView, EditText etSelectedContact,
      Button generalTransferBtn, IMPresenceStateView imgPresence, ZMKeyboardDetector keyboardDetector,
      RelativeLayout layoutAutoReplyContent, LinearLayout layoutContent,
      LinearLayout layoutDisableMsg, SmsScheduledMessageBannerView layoutScheduleMsgTips,
      LinearLayout layoutSelectContact, LinearLayout layoutSelectSenderNumber,
      FrameLayout panelActions, LinearLayout panelBottomHint, LinearLayout panelMsgContextEmptyView,
      LinearLayout panelSearch, ZMIOSStyleTitlebarLayout panelTitleBar,
      ZMPrismLinearLayout panelTitleCenter, ZMPrismFrameLayout panelTitleLeft,
      ZMPrismLinearLayout panelTitleRight, VoiceRecordView panelVoiceRcdHint,
      LinearLayout panelWarnMsg, ZMPrismTextView presenceStatusSharingScreenView, Button releaseBtn,
      ConstraintLayout releaseLayout, View releaseLayoutDivider, Button replyBtn,
      ConstraintLayout replyLayout, RelativeLayout rlTipSession, PbxSmsRecyleView smsRecyleView,
      SwipeRefreshLayout swipeRefreshLayout, ViewStub tipsViewStub, Button transferBtn,
      TextView tvAutoReplyContent, TextView tvSenderNumber, TextView tvTipsNewSession,
      TextView txtBottomHint, TextView txtBottomReplyDown, TextView txtBottomReplyUp,
      TextView txtDisableMsg, TextView txtMarkUnread, TextView txtMention,
      TextView txtMsgContextContentLoading, TextView txtMsgContextLoadingError,
      TextView txtNewMsgMark, ZMDynTextSizeTextView txtTitle, TextView txtWarnMsg) {
    // Each parameter goes into the field of the same name with no copying or checks; the null
    // checks have already happened in bind, so a caller that reached this point hands over only
    // real views.
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.autoReplyProgressBar = autoReplyProgressBar;
    this.banner10dlcViewStub = banner10dlcViewStub;
    this.bannerSpamViewStub = bannerSpamViewStub;
    this.bannerViewStub = bannerViewStub;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnInfo = btnInfo;
    this.btnJump = btnJump;
    this.btnPhoneCall = btnPhoneCall;
    this.btnSearch = btnSearch;
    this.constraintLayoutToolTip = constraintLayoutToolTip;
    this.directoryListView = directoryListView;
    this.etSelectedContact = etSelectedContact;
    this.generalTransferBtn = generalTransferBtn;
    this.imgPresence = imgPresence;
    this.keyboardDetector = keyboardDetector;
    this.layoutAutoReplyContent = layoutAutoReplyContent;
    this.layoutContent = layoutContent;
    this.layoutDisableMsg = layoutDisableMsg;
    this.layoutScheduleMsgTips = layoutScheduleMsgTips;
    this.layoutSelectContact = layoutSelectContact;
    this.layoutSelectSenderNumber = layoutSelectSenderNumber;
    this.panelActions = panelActions;
    this.panelBottomHint = panelBottomHint;
    this.panelMsgContextEmptyView = panelMsgContextEmptyView;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.panelTitleRight = panelTitleRight;
    this.panelVoiceRcdHint = panelVoiceRcdHint;
    this.panelWarnMsg = panelWarnMsg;
    this.presenceStatusSharingScreenView = presenceStatusSharingScreenView;
    this.releaseBtn = releaseBtn;
    this.releaseLayout = releaseLayout;
    this.releaseLayoutDivider = releaseLayoutDivider;
    this.replyBtn = replyBtn;
    this.replyLayout = replyLayout;
    this.rlTipSession = rlTipSession;
    this.smsRecyleView = smsRecyleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipsViewStub = tipsViewStub;
    this.transferBtn = transferBtn;
    this.tvAutoReplyContent = tvAutoReplyContent;
    this.tvSenderNumber = tvSenderNumber;
    this.tvTipsNewSession = tvTipsNewSession;
    this.txtBottomHint = txtBottomHint;
    this.txtBottomReplyDown = txtBottomReplyDown;
    this.txtBottomReplyUp = txtBottomReplyUp;
    this.txtDisableMsg = txtDisableMsg;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMention = txtMention;
    this.txtMsgContextContentLoading = txtMsgContextContentLoading;
    this.txtMsgContextLoadingError = txtMsgContextLoadingError;
    this.txtNewMsgMark = txtNewMsgMark;
    this.txtTitle = txtTitle;
    this.txtWarnMsg = txtWarnMsg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent: it delegates with a null parent and
   * attachToParent false, which avoids the null parent ever being dereferenced.
   */
  public static ZmPbxSmsBinding inflate(LayoutInflater inflater) {
    // With no parent available to the inflater, the layout root gets no LayoutParams built from
    // its own layout_ attributes, so whoever later adds the root to a container decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and binds it; when attachToParent is true, parent
   * must be non-null, because parent.addView is called on it and a null parent throws
   * NullPointerException there.
   */
  public static ZmPbxSmsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because with false the
    // inflater returns the layout's own root rather than the parent; the parent is still passed so
    // its LayoutParams type is used for the root's layout attributes.
    View root = inflater.inflate(R.layout.zm_pbx_sms, parent, false);
    // Attaching is done by hand after inflation so that root keeps pointing at the inflated
    // FrameLayout that bind needs, rather than at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws only after the view has already
    // been added to parent; a caller that catches the exception is left with that view in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the ids below; it works for a root from inflate
   * or one inflated elsewhere. On success the returned binding holds these exact view objects; on
   * the first absent id it throws and nothing is returned.
   */
  public static ZmPbxSmsBinding bind(View rootView) {
    // Holds the id currently being looked up; it is written before each lookup so that, when the
    // block is left early, it names the view that was not found.
    int id;
    // Labeled block used as a single exit for failure: every null check breaks out of it to the
    // shared error code below, while success returns from inside the block, so control reaches the
    // code after it only when a view is missing.
    missingId: {
      id = R.id.actionsLayout;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup and otherwise
      // calls findViewById on each direct child in turn, so the root itself is never matched and
      // the first matching descendant wins when an id is repeated.
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Each null check stops the search at the first absent view; later ids are not looked up, so
      // when several are missing only the one earliest in this order is reported.
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.autoReplyProgressBar;
      ProgressBar autoReplyProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (autoReplyProgressBar == null) {
        break missingId;
      }

      // The casts on each lookup trust the layout; if a view with this id exists but is of another
      // class, the cast throws ClassCastException rather than the missing-view error, and that
      // error is not caught here.
      id = R.id.banner10dlcViewStub;
      ViewStub banner10dlcViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (banner10dlcViewStub == null) {
        break missingId;
      }

      id = R.id.bannerSpamViewStub;
      ViewStub bannerSpamViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bannerSpamViewStub == null) {
        break missingId;
      }

      id = R.id.bannerViewStub;
      ViewStub bannerViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bannerViewStub == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ZMPrismButton btnBack = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ZMPrismButton btnCancel = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ZMPrismButton btnInfo = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      ZMPrismButton btnJump = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnPhoneCall;
      ZMPrismButton btnPhoneCall = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCall == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ZMPrismEditText btnSearch = (ZMPrismEditText) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutToolTip;
      ConstraintLayout constraintLayoutToolTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolTip == null) {
        break missingId;
      }

      id = R.id.directoryListView;
      PBXDirectorySearchListView directoryListView = (PBXDirectorySearchListView) ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      // The resource id here is et_selected_contact while the field is etSelectedContact; renaming
      // the id in the layout needs a matching change to this constant, or the build fails on R.id.
      id = R.id.et_selected_contact;
      EditText etSelectedContact = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSelectedContact == null) {
        break missingId;
      }

      id = R.id.generalTransferBtn;
      Button generalTransferBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (generalTransferBtn == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = (ZMKeyboardDetector) ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      // Like several ids below, this one uses underscores, which map to a camel-case field; the
      // lookup itself uses only the integer id, so the naming difference has no effect at run
      // time.
      id = R.id.layout_auto_reply_content;
      RelativeLayout layoutAutoReplyContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoReplyContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDisableMsg;
      LinearLayout layoutDisableMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableMsg == null) {
        break missingId;
      }

      id = R.id.layout_schedule_msg_tips;
      SmsScheduledMessageBannerView layoutScheduleMsgTips = (SmsScheduledMessageBannerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleMsgTips == null) {
        break missingId;
      }

      id = R.id.layout_select_contact;
      LinearLayout layoutSelectContact = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectContact == null) {
        break missingId;
      }

      id = R.id.layout_select_sender_number;
      LinearLayout layoutSelectSenderNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSenderNumber == null) {
        break missingId;
      }

      id = R.id.panelActions;
      FrameLayout panelActions = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelBottomHint;
      LinearLayout panelBottomHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelBottomHint == null) {
        break missingId;
      }

      id = R.id.panelMsgContextEmptyView;
      LinearLayout panelMsgContextEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelMsgContextEmptyView == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      LinearLayout panelSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleCenter;
      ZMPrismLinearLayout panelTitleCenter = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleLeft;
      ZMPrismFrameLayout panelTitleLeft = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      ZMPrismLinearLayout panelTitleRight = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.panelVoiceRcdHint;
      VoiceRecordView panelVoiceRcdHint = (VoiceRecordView) ViewBindings.findChildViewById(rootView, id);
      if (panelVoiceRcdHint == null) {
        break missingId;
      }

      id = R.id.panelWarnMsg;
      LinearLayout panelWarnMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelWarnMsg == null) {
        break missingId;
      }

      id = R.id.presence_status_sharing_screen_view;
      ZMPrismTextView presenceStatusSharingScreenView = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (presenceStatusSharingScreenView == null) {
        break missingId;
      }

      id = R.id.releaseBtn;
      Button releaseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (releaseBtn == null) {
        break missingId;
      }

      id = R.id.releaseLayout;
      ConstraintLayout releaseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseLayout == null) {
        break missingId;
      }

      id = R.id.releaseLayoutDivider;
      // No cast is needed, because findChildViewById already returns View; a null check is still
      // made, so this divider is required like every other view.
      View releaseLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (releaseLayoutDivider == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      Button replyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      ConstraintLayout replyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.rl_tip_session;
      RelativeLayout rlTipSession = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTipSession == null) {
        break missingId;
      }

      id = R.id.smsRecyleView;
      PbxSmsRecyleView smsRecyleView = (PbxSmsRecyleView) ViewBindings.findChildViewById(rootView, id);
      if (smsRecyleView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tipsViewStub;
      ViewStub tipsViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      Button transferBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_content;
      TextView tvAutoReplyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_sender_number;
      TextView tvSenderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNumber == null) {
        break missingId;
      }

      id = R.id.tv_tips_new_session;
      TextView tvTipsNewSession = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNewSession == null) {
        break missingId;
      }

      id = R.id.txtBottomHint;
      TextView txtBottomHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottomHint == null) {
        break missingId;
      }

      id = R.id.txtBottomReplyDown;
      TextView txtBottomReplyDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottomReplyDown == null) {
        break missingId;
      }

      id = R.id.txtBottomReplyUp;
      TextView txtBottomReplyUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottomReplyUp == null) {
        break missingId;
      }

      id = R.id.txtDisableMsg;
      TextView txtDisableMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisableMsg == null) {
        break missingId;
      }

      id = R.id.txtMarkUnread;
      TextView txtMarkUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnread == null) {
        break missingId;
      }

      id = R.id.txtMention;
      TextView txtMention = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMention == null) {
        break missingId;
      }

      id = R.id.txtMsgContextContentLoading;
      TextView txtMsgContextContentLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextContentLoading == null) {
        break missingId;
      }

      id = R.id.txtMsgContextLoadingError;
      TextView txtMsgContextLoadingError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextLoadingError == null) {
        break missingId;
      }

      id = R.id.txtNewMsgMark;
      TextView txtNewMsgMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNewMsgMark == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      // The title is a ZMDynTextSizeTextView; the cast requires that exact class or a subclass at
      // this id, not a plain TextView.
      ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWarnMsg;
      // Last required lookup; if every check up to here passed, each local holds a non-null view
      // and the block's return runs next.
      TextView txtWarnMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWarnMsg == null) {
        break missingId;
      }

      // Casts the root to FrameLayout and passes every view found, in the constructor's parameter
      // order; since many parameters share a type, swapping two names of the same type here would
      // compile but wire the wrong views to the fields.
      return new ZmPbxSmsBinding((FrameLayout) rootView, actionsLayout, autoReplyProgressBar,
          banner10dlcViewStub, bannerSpamViewStub, bannerViewStub, btnBack, btnCancel, btnInfo,
          btnJump, btnPhoneCall, btnSearch, constraintLayoutToolTip, directoryListView,
          etSelectedContact, generalTransferBtn, imgPresence, keyboardDetector,
          layoutAutoReplyContent, layoutContent, layoutDisableMsg, layoutScheduleMsgTips,
          layoutSelectContact, layoutSelectSenderNumber, panelActions, panelBottomHint,
          panelMsgContextEmptyView, panelSearch, panelTitleBar, panelTitleCenter, panelTitleLeft,
          panelTitleRight, panelVoiceRcdHint, panelWarnMsg, presenceStatusSharingScreenView,
          releaseBtn, releaseLayout, releaseLayoutDivider, replyBtn, replyLayout, rlTipSession,
          smsRecyleView, swipeRefreshLayout, tipsViewStub, transferBtn, tvAutoReplyContent,
          tvSenderNumber, tvTipsNewSession, txtBottomHint, txtBottomReplyDown, txtBottomReplyUp,
          txtDisableMsg, txtMarkUnread, txtMention, txtMsgContextContentLoading,
          txtMsgContextLoadingError, txtNewMsgMark, txtTitle, txtWarnMsg);
    }
    // Reached only through a break, with id still holding the value that failed; getResourceName
    // turns it into a readable name, of the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view with NullPointerException, and the message carries the
    // resource name from the line above, so the failure shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
