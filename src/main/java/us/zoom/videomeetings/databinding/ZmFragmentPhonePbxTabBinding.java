/*
 * Turns the view tree of the zm_fragment_phone_pbx_tab layout into one object that holds a typed,
 * final reference to each view the layout must contain, so callers reach them without repeated id
 * lookups. Both inflate overloads build the tree from the layout resource and hand its root to
 * bind, while bind also works on a tree inflated elsewhere. bind finds each view by its resource
 * id, casts it to the declared type and passes all of them, with the root, to the private
 * constructor, which only stores them. Nothing is looked up again after construction, so the
 * references describe the tree as it was when bind ran.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.ConnectAlertView;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

/**
 * Implements ViewBinding so generic code can ask for getRoot(). Instances come only from bind,
 * called directly or through an inflate overload, because the constructor is private.
 */
public final class ZmFragmentPhonePbxTabBinding implements ViewBinding {
  /**
   * Each public field is set once in the constructor from a view that bind found under the root.
   * It is non-null because bind refuses to build the object when any lookup returns null.
   */
  @NonNull
  public final PhoneTabBannerView bannerContainer;

  @NonNull
  public final Button btnBackToCall;

  @NonNull
  public final AppCompatImageView btnPhoneAicPlus;

  @NonNull
  public final AppCompatImageView btnPhoneShadow;

  @NonNull
  public final ImageView btnVoicemailTopicPopupClose;

  @NonNull
  public final Button btnVoicemailTopicPopupGoSetting;

  @NonNull
  public final View callHistoryIndicator;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * A ViewStub replaces itself with its inflated layout and leaves the hierarchy when inflate() is
   * called. After that, this reference points at a detached stub, a second inflate() on it throws
   * IllegalStateException, and a later bind on the same root no longer finds a ViewStub under this
   * id.
   */
  @NonNull
  public final ViewStub coverviewStub;

  @NonNull
  public final FloatingActionButton fabUnknownLoc;

  @NonNull
  public final View faxIndicator;

  @NonNull
  public final ZMCommonTextView icVoicemailTopicPopupAC;

  @NonNull
  public final ImageView imageFaxUnread;

  @NonNull
  public final ImageView imageSmsUnread;

  @NonNull
  public final ImageView imgRingOutIcon;

  @NonNull
  public final ConstraintLayout optionCallForwardTurnOnState;

  @NonNull
  public final ConstraintLayout optionRingOutTurnOnState;

  @NonNull
  public final View p2tIndicator;

  @NonNull
  public final ConstraintLayout panelCallHistory;

  @NonNull
  public final ConnectAlertView panelConnectionAlert;

  @NonNull
  public final RelativeLayout panelTabFax;

  @NonNull
  public final ConstraintLayout panelTabP2t;

  @NonNull
  public final ConstraintLayout panelTabSharedLine;

  @NonNull
  public final ConstraintLayout panelTabSms;

  @NonNull
  public final ConstraintLayout panelTabVoicemail;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final HorizontalScrollView panelTitleBarScroll;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final CardView panelVoicemailTopicPopup;

  @NonNull
  public final ZMViewPager pbxViewPager;

  @NonNull
  public final View shareLineIndicator;

  @NonNull
  public final View smsIndicator;

  @NonNull
  public final TextView tvVoicemailTopicPopupContent;

  @NonNull
  public final TextView tvVoicemailTopicPopupTitle;

  @NonNull
  public final TextView txtBannerInfo;

  @NonNull
  public final TextView txtCallForwardTurnOff;

  @NonNull
  public final TextView txtCallHistory;

  @NonNull
  public final TextView txtCallHistoryBubble;

  @NonNull
  public final TextView txtFax;

  @NonNull
  public final ZMDynTextSizeTextView txtFaxBubble;

  @NonNull
  public final TextView txtP2t;

  /**
   * Declared as Chronometer even though the name starts with txt. bind casts to Chronometer, so
   * the layout must use that class or a subclass under this id. Because Chronometer extends
   * TextView, text methods still apply.
   */
  @NonNull
  public final Chronometer txtRingOutTimer;

  @NonNull
  public final TextView txtRingOutTurnOff;

  @NonNull
  public final TextView txtRingOutTurnOnInfo;

  @NonNull
  public final TextView txtSharedLine;

  @NonNull
  public final ZMAlertView txtSipUnavailable;

  @NonNull
  public final TextView txtSms;

  @NonNull
  public final ZMDynTextSizeTextView txtSmsBubble;

  @NonNull
  public final TextView txtVoicemail;

  /**
   * The field and its id use a lowercase v, unlike txtVoicemail, so code and layout references
   * must match that exact spelling.
   */
  @NonNull
  public final TextView txtvoicemailBubble;

  /**
   * The stub caveat on coverviewStub also applies to this field and the next two stub fields.
   */
  @NonNull
  public final ViewStub viewStubIndiaKycAlert;

  @NonNull
  public final ViewStub viewStubSwitchCallLayout;

  @NonNull
  public final ViewStub voicemailCoverViewStub;

  @NonNull
  public final View voicemailIndicator;

  /**
   * Takes the root plus one argument per view, in the same alphabetical order as the fields and as
   * bind's lookups. Many parameters share a type (TextView, ConstraintLayout, View), so two
   * swapped arguments would still compile. The call in bind must therefore keep this exact order.
   */
  private ZmFragmentPhonePbxTabBinding(@NonNull FrameLayout rootView,
      @NonNull PhoneTabBannerView bannerContainer, @NonNull Button btnBackToCall,
      @NonNull AppCompatImageView btnPhoneAicPlus, @NonNull AppCompatImageView btnPhoneShadow,
      @NonNull ImageView btnVoicemailTopicPopupClose,
      @NonNull Button btnVoicemailTopicPopupGoSetting, @NonNull View callHistoryIndicator,
      @NonNull LinearLayout contentContainer, @NonNull ViewStub coverviewStub,
      @NonNull FloatingActionButton fabUnknownLoc, @NonNull View faxIndicator,
      @NonNull ZMCommonTextView icVoicemailTopicPopupAC, @NonNull ImageView imageFaxUnread,
      @NonNull ImageView imageSmsUnread, @NonNull ImageView imgRingOutIcon,
      @NonNull ConstraintLayout optionCallForwardTurnOnState,
      @NonNull ConstraintLayout optionRingOutTurnOnState, @NonNull View p2tIndicator,
      @NonNull ConstraintLayout panelCallHistory, @NonNull ConnectAlertView panelConnectionAlert,
      @NonNull RelativeLayout panelTabFax, @NonNull ConstraintLayout panelTabP2t,
      @NonNull ConstraintLayout panelTabSharedLine, @NonNull ConstraintLayout panelTabSms,
      @NonNull ConstraintLayout panelTabVoicemail, @NonNull RelativeLayout panelTitleBar,
      @NonNull HorizontalScrollView panelTitleBarScroll, @NonNull LinearLayout panelTitleCenter,
      @NonNull CardView panelVoicemailTopicPopup, @NonNull ZMViewPager pbxViewPager,
      @NonNull View shareLineIndicator, @NonNull View smsIndicator,
      @NonNull TextView tvVoicemailTopicPopupContent, @NonNull TextView tvVoicemailTopicPopupTitle,
      @NonNull TextView txtBannerInfo, @NonNull TextView txtCallForwardTurnOff,
      @NonNull TextView txtCallHistory, @NonNull TextView txtCallHistoryBubble,
      @NonNull TextView txtFax, @NonNull ZMDynTextSizeTextView txtFaxBubble,
      @NonNull TextView txtP2t, @NonNull Chronometer txtRingOutTimer,
      @NonNull TextView txtRingOutTurnOff, @NonNull TextView txtRingOutTurnOnInfo,
      @NonNull TextView txtSharedLine, @NonNull ZMAlertView txtSipUnavailable,
      @NonNull TextView txtSms, @NonNull ZMDynTextSizeTextView txtSmsBubble,
      @NonNull TextView txtVoicemail, @NonNull TextView txtvoicemailBubble,
      @NonNull ViewStub viewStubIndiaKycAlert, @NonNull ViewStub viewStubSwitchCallLayout,
      @NonNull ViewStub voicemailCoverViewStub, @NonNull View voicemailIndicator) {
    // rootView is stored apart from the child fields and is what getRoot returns. It is the view
    // bind was given, not a looked-up child.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBackToCall = btnBackToCall;
    this.btnPhoneAicPlus = btnPhoneAicPlus;
    this.btnPhoneShadow = btnPhoneShadow;
    this.btnVoicemailTopicPopupClose = btnVoicemailTopicPopupClose;
    this.btnVoicemailTopicPopupGoSetting = btnVoicemailTopicPopupGoSetting;
    this.callHistoryIndicator = callHistoryIndicator;
    this.contentContainer = contentContainer;
    this.coverviewStub = coverviewStub;
    this.fabUnknownLoc = fabUnknownLoc;
    this.faxIndicator = faxIndicator;
    this.icVoicemailTopicPopupAC = icVoicemailTopicPopupAC;
    this.imageFaxUnread = imageFaxUnread;
    this.imageSmsUnread = imageSmsUnread;
    this.imgRingOutIcon = imgRingOutIcon;
    this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
    this.optionRingOutTurnOnState = optionRingOutTurnOnState;
    this.p2tIndicator = p2tIndicator;
    this.panelCallHistory = panelCallHistory;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelTabFax = panelTabFax;
    this.panelTabP2t = panelTabP2t;
    this.panelTabSharedLine = panelTabSharedLine;
    this.panelTabSms = panelTabSms;
    this.panelTabVoicemail = panelTabVoicemail;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleBarScroll = panelTitleBarScroll;
    this.panelTitleCenter = panelTitleCenter;
    this.panelVoicemailTopicPopup = panelVoicemailTopicPopup;
    this.pbxViewPager = pbxViewPager;
    this.shareLineIndicator = shareLineIndicator;
    this.smsIndicator = smsIndicator;
    this.tvVoicemailTopicPopupContent = tvVoicemailTopicPopupContent;
    this.tvVoicemailTopicPopupTitle = tvVoicemailTopicPopupTitle;
    this.txtBannerInfo = txtBannerInfo;
    this.txtCallForwardTurnOff = txtCallForwardTurnOff;
    this.txtCallHistory = txtCallHistory;
    this.txtCallHistoryBubble = txtCallHistoryBubble;
    this.txtFax = txtFax;
    this.txtFaxBubble = txtFaxBubble;
    this.txtP2t = txtP2t;
    this.txtRingOutTimer = txtRingOutTimer;
    this.txtRingOutTurnOff = txtRingOutTurnOff;
    this.txtRingOutTurnOnInfo = txtRingOutTurnOnInfo;
    this.txtSharedLine = txtSharedLine;
    this.txtSipUnavailable = txtSipUnavailable;
    this.txtSms = txtSms;
    this.txtSmsBubble = txtSmsBubble;
    this.txtVoicemail = txtVoicemail;
    this.txtvoicemailBubble = txtvoicemailBubble;
    this.viewStubIndiaKycAlert = viewStubIndiaKycAlert;
    this.viewStubSwitchCallLayout = viewStubSwitchCallLayout;
    this.voicemailCoverViewStub = voicemailCoverViewStub;
    this.voicemailIndicator = voicemailIndicator;
  }

  /**
   * Returns the FrameLayout that bind received, narrowing ViewBinding's View return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Kept private so the root is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Inflates with no parent and no attachment. With no parent, the inflater creates no
   * LayoutParams from the root's layout_ attributes, so the caller must supply layout params when
   * it adds the root to a container.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. When it is false, parent may be null and only helps build layout params.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants attachment.
    // LayoutInflater.inflate with attach set to true returns the parent rather than the layout
    // root, but bind needs the layout root, which it later casts to FrameLayout. Passing parent
    // still lets the inflater build LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.zm_fragment_phone_pbx_tab, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, which matches attaching during inflation while
      // the binding still wraps the layout root.
      parent.addView(root);
    }
    // When a child is missing or has the wrong type, bind throws here, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * This looks up every required child of rootView in a fixed order. It throws a NullPointerException
   * naming the resource of the first one that is missing. rootView must be a FrameLayout, and
   * each found view must have the type it is cast to. Otherwise a ClassCastException is thrown
   * instead.
   */
  @Nullable
  public static ZmFragmentPhonePbxTabBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Every lookup that returns null uses break missingId to skip the return and fall through to
    // the exception below. Only a run in which every lookup succeeds reaches the return at the end
    // of the block.
    missingId: {
      id = R.id.bannerContainer;
      // The cast runs before the null check, which is allowed because casting null succeeds. A
      // found view of the wrong class throws ClassCastException at the cast instead of reaching
      // the check. findChildViewById searches the children of rootView and their descendants, not
      // rootView itself. If rootView is not a ViewGroup, every lookup returns null, so bind stops
      // here and the message names bannerContainer.
      PhoneTabBannerView bannerContainer = (PhoneTabBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back_to_call;
      Button btnBackToCall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCall == null) {
        break missingId;
      }

      id = R.id.btn_phone_aic_plus;
      AppCompatImageView btnPhoneAicPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneAicPlus == null) {
        break missingId;
      }

      id = R.id.btn_phone_shadow;
      AppCompatImageView btnPhoneShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneShadow == null) {
        break missingId;
      }

      id = R.id.btnVoicemailTopicPopupClose;
      ImageView btnVoicemailTopicPopupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupClose == null) {
        break missingId;
      }

      id = R.id.btnVoicemailTopicPopupGoSetting;
      Button btnVoicemailTopicPopupGoSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupGoSetting == null) {
        break missingId;
      }

      id = R.id.callHistoryIndicator;
      // Plain View fields get no cast, so for callHistoryIndicator, faxIndicator, p2tIndicator,
      // shareLineIndicator, smsIndicator and voicemailIndicator only the presence of the id is
      // checked, and any view class is accepted.
      View callHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryIndicator == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coverviewStub;
      ViewStub coverviewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (coverviewStub == null) {
        break missingId;
      }

      id = R.id.fabUnknownLoc;
      FloatingActionButton fabUnknownLoc = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabUnknownLoc == null) {
        break missingId;
      }

      id = R.id.faxIndicator;
      View faxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (faxIndicator == null) {
        break missingId;
      }

      id = R.id.icVoicemailTopicPopupAC;
      ZMCommonTextView icVoicemailTopicPopupAC = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (icVoicemailTopicPopupAC == null) {
        break missingId;
      }

      id = R.id.imageFaxUnread;
      ImageView imageFaxUnread = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFaxUnread == null) {
        break missingId;
      }

      id = R.id.imageSmsUnread;
      ImageView imageSmsUnread = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSmsUnread == null) {
        break missingId;
      }

      id = R.id.imgRingOutIcon;
      ImageView imgRingOutIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRingOutIcon == null) {
        break missingId;
      }

      id = R.id.optionCallForwardTurnOnState;
      ConstraintLayout optionCallForwardTurnOnState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardTurnOnState == null) {
        break missingId;
      }

      id = R.id.optionRingOutTurnOnState;
      ConstraintLayout optionRingOutTurnOnState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionRingOutTurnOnState == null) {
        break missingId;
      }

      id = R.id.p2tIndicator;
      View p2tIndicator = ViewBindings.findChildViewById(rootView, id);
      if (p2tIndicator == null) {
        break missingId;
      }

      id = R.id.panelCallHistory;
      ConstraintLayout panelCallHistory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCallHistory == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      ConnectAlertView panelConnectionAlert = (ConnectAlertView) ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.panelTabFax;
      RelativeLayout panelTabFax = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTabFax == null) {
        break missingId;
      }

      id = R.id.panelTabP2t;
      ConstraintLayout panelTabP2t = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTabP2t == null) {
        break missingId;
      }

      id = R.id.panelTabSharedLine;
      ConstraintLayout panelTabSharedLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTabSharedLine == null) {
        break missingId;
      }

      id = R.id.panelTabSms;
      ConstraintLayout panelTabSms = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTabSms == null) {
        break missingId;
      }

      id = R.id.panelTabVoicemail;
      ConstraintLayout panelTabVoicemail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTabVoicemail == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      RelativeLayout panelTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBarScroll;
      HorizontalScrollView panelTitleBarScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBarScroll == null) {
        break missingId;
      }

      id = R.id.panelTitleCenter;
      LinearLayout panelTitleCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelVoicemailTopicPopup;
      CardView panelVoicemailTopicPopup = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (panelVoicemailTopicPopup == null) {
        break missingId;
      }

      id = R.id.pbxViewPager;
      ZMViewPager pbxViewPager = (ZMViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pbxViewPager == null) {
        break missingId;
      }

      id = R.id.shareLineIndicator;
      View shareLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shareLineIndicator == null) {
        break missingId;
      }

      id = R.id.smsIndicator;
      View smsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (smsIndicator == null) {
        break missingId;
      }

      id = R.id.tvVoicemailTopicPopupContent;
      TextView tvVoicemailTopicPopupContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopicPopupContent == null) {
        break missingId;
      }

      id = R.id.tvVoicemailTopicPopupTitle;
      TextView tvVoicemailTopicPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopicPopupTitle == null) {
        break missingId;
      }

      id = R.id.txtBannerInfo;
      TextView txtBannerInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBannerInfo == null) {
        break missingId;
      }

      id = R.id.txtCallForwardTurnOff;
      TextView txtCallForwardTurnOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardTurnOff == null) {
        break missingId;
      }

      id = R.id.txtCallHistory;
      TextView txtCallHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCallHistory == null) {
        break missingId;
      }

      id = R.id.txtCallHistoryBubble;
      TextView txtCallHistoryBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCallHistoryBubble == null) {
        break missingId;
      }

      id = R.id.txtFax;
      TextView txtFax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFax == null) {
        break missingId;
      }

      id = R.id.txtFaxBubble;
      ZMDynTextSizeTextView txtFaxBubble = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFaxBubble == null) {
        break missingId;
      }

      id = R.id.txtP2t;
      TextView txtP2t = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtP2t == null) {
        break missingId;
      }

      id = R.id.txtRingOutTimer;
      Chronometer txtRingOutTimer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTimer == null) {
        break missingId;
      }

      id = R.id.txtRingOutTurnOff;
      TextView txtRingOutTurnOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOff == null) {
        break missingId;
      }

      id = R.id.txtRingOutTurnOnInfo;
      TextView txtRingOutTurnOnInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOnInfo == null) {
        break missingId;
      }

      id = R.id.txtSharedLine;
      TextView txtSharedLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSharedLine == null) {
        break missingId;
      }

      id = R.id.txtSipUnavailable;
      ZMAlertView txtSipUnavailable = (ZMAlertView) ViewBindings.findChildViewById(rootView, id);
      if (txtSipUnavailable == null) {
        break missingId;
      }

      id = R.id.txtSms;
      TextView txtSms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      id = R.id.txtSmsBubble;
      ZMDynTextSizeTextView txtSmsBubble = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSmsBubble == null) {
        break missingId;
      }

      id = R.id.txtVoicemail;
      TextView txtVoicemail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVoicemail == null) {
        break missingId;
      }

      id = R.id.txtvoicemailBubble;
      TextView txtvoicemailBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtvoicemailBubble == null) {
        break missingId;
      }

      // The resource name here is snake case while the field is camel case, as with
      // btn_back_to_call, btn_phone_aic_plus and view_stub_switch_call_layout. The missing-view
      // message reports the resource name, so search the layout for that spelling rather than the
      // field name.
      id = R.id.view_stub_india_kyc_alert;
      ViewStub viewStubIndiaKycAlert = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubIndiaKycAlert == null) {
        break missingId;
      }

      id = R.id.view_stub_switch_call_layout;
      ViewStub viewStubSwitchCallLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubSwitchCallLayout == null) {
        break missingId;
      }

      id = R.id.voicemailCoverViewStub;
      ViewStub voicemailCoverViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (voicemailCoverViewStub == null) {
        break missingId;
      }

      id = R.id.voicemailIndicator;
      View voicemailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (voicemailIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to FrameLayout happens
      // here, after all child lookups, so a root of another ViewGroup type passes each lookup and
      // only then throws ClassCastException. The arguments follow the constructor's parameter
      // order one for one.
      return new ZmFragmentPhonePbxTabBinding((FrameLayout) rootView, bannerContainer,
          btnBackToCall, btnPhoneAicPlus, btnPhoneShadow, btnVoicemailTopicPopupClose,
          btnVoicemailTopicPopupGoSetting, callHistoryIndicator, contentContainer, coverviewStub,
          fabUnknownLoc, faxIndicator, icVoicemailTopicPopupAC, imageFaxUnread, imageSmsUnread,
          imgRingOutIcon, optionCallForwardTurnOnState, optionRingOutTurnOnState, p2tIndicator,
          panelCallHistory, panelConnectionAlert, panelTabFax, panelTabP2t, panelTabSharedLine,
          panelTabSms, panelTabVoicemail, panelTitleBar, panelTitleBarScroll, panelTitleCenter,
          panelVoicemailTopicPopup, pbxViewPager, shareLineIndicator, smsIndicator,
          tvVoicemailTopicPopupContent, tvVoicemailTopicPopupTitle, txtBannerInfo,
          txtCallForwardTurnOff, txtCallHistory, txtCallHistoryBubble, txtFax, txtFaxBubble, txtP2t,
          txtRingOutTimer, txtRingOutTurnOff, txtRingOutTurnOnInfo, txtSharedLine, txtSipUnavailable,
          txtSms, txtSmsBubble, txtVoicemail, txtvoicemailBubble, viewStubIndiaKycAlert,
          viewStubSwitchCallLayout, voicemailCoverViewStub, voicemailIndicator);
    }
    // getResourceName returns the full name in the form package:id/entry. For example, a missing
    // txtFax leaves id equal to R.id.txtFax, and the message reads Missing required view with ID:
    // followed by the package, :id/txtFax.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point, so callers never receive one with an absent view.
    // Only one id is reported per call, even when several are absent, so fixing one can reveal the
    // next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
