/*
 * Inflates the zm_chat_settings_v2 layout and holds typed references to its LinearLayout root and
 * 41 child views found by ID. These include checked text views, text and image views, a
 * ScrollView, a top bar and several linear and constraint layouts. Either inflate overload passes
 * the new root to bind, which resolves each child in a fixed order and calls the private
 * constructor only after all 41 are found. Every public field of a returned binding is therefore
 * non-null. The fields are final and set once, and no method in the class touches the views after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;
import com.belrozo.videobox.view.RoundedPrismListLinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmChatSettingsV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the view handed to bind, cast to LinearLayout, and it is
   * exposed only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * The eight ZMCheckedTextView fields starting here are cast to that class in bind. If a view of
   * any other class sits under one of their IDs, bind fails with a ClassCastException rather than
   * the missing-view message.
   */
  public final ZMCheckedTextView chkCmcUnreadCount;

  public final ZMCheckedTextView chkDropMode;

  public final ZMCheckedTextView chkNotification4Follow;

  public final ZMCheckedTextView chkReadReceipt;

  public final ZMCheckedTextView chkShowLinkPreviewDetail;

  public final ZMCheckedTextView chkShowMessagePreviewDetail;

  public final ZMCheckedTextView chkUnreadAtTop;

  public final ZMCheckedTextView chkUnreadCount;

  /**
   * The plain TextView and ImageView fields accept any subclass of those types, since bind only
   * casts whatever view it finds.
   */
  public final TextView descReadReceipt;

  public final ImageView imgStartEnd;

  public final ImageView imgStartFirst;

  public final ZMPrismTextView messageTranslationTitle;

  /**
   * LinearLayout-typed fields accept any LinearLayout subclass, while the ZMPrismLinearLayout
   * fields need that class or a subclass of it under their IDs.
   */
  public final LinearLayout optionReadReceipt;

  public final ZMPrismLinearLayout optionShowLinkPreviewDetail;

  public final ZMPrismLinearLayout optionShowMessagePreviewDetail;

  public final LinearLayout panelCmcUnread;

  public final LinearLayout panelDropMode;

  public final ZMPrismLinearLayout panelNotification4Follow;

  /**
   * panelOptions is the only ScrollView field. bind requires the view under R.id.panelOptions to
   * be a ScrollView or a subclass of it.
   */
  public final ScrollView panelOptions;

  /**
   * Three fields share the RoundedPrismLinearLayout type, while panelViewUnreadMsg uses
   * RoundedPrismListLinearLayout. Each cast in bind targets exactly the declared type.
   */
  public final RoundedPrismLinearLayout panelReadReceipt;

  public final ZMPrismLinearLayout panelStartEnd;

  public final ZMPrismLinearLayout panelStartFirst;

  public final ZMPrismConstraintLayout panelTargetLanguage;

  public final RoundedPrismLinearLayout panelTranslationMessageSettings;

  public final LinearLayout panelUnread;

  public final LinearLayout panelUnreadAtTop;

  public final RoundedPrismLinearLayout panelUnreadHint;

  public final RoundedPrismListLinearLayout panelViewUnreadMsg;

  public final LinearLayout readReceiptSetting;

  public final LinearLayout settingsParentLayout;

  public final ZMPrismDefaultTopBar topBar;

  public final LinearLayout translationSettingsLayout;

  public final TextView txtDropMode;

  public final TextView txtNoteBubble;

  public final TextView txtSelectedTargetLanguage;

  public final TextView txtTargetLanguageSubTitle;

  public final TextView txtTargetLanguageTitle;

  public final ZMPrismTextView txtUnreadHintDes;

  public final ZMPrismTextView txtViewUnreadMsg;

  public final TextView unreadCmcLabel;

  public final TextView unreadLabel;

  /**
   * Private, so instances come only from bind. Parameters follow the field declaration order, and
   * each value is stored without a null check because bind has already rejected nulls.
   */
  private ZmChatSettingsV2Binding(LinearLayout rootView,
      ZMCheckedTextView chkCmcUnreadCount, ZMCheckedTextView chkDropMode,
      ZMCheckedTextView chkNotification4Follow, ZMCheckedTextView chkReadReceipt,
      ZMCheckedTextView chkShowLinkPreviewDetail,
      ZMCheckedTextView chkShowMessagePreviewDetail,
      ZMCheckedTextView chkUnreadAtTop, ZMCheckedTextView chkUnreadCount,
      TextView descReadReceipt, ImageView imgStartEnd,
      ImageView imgStartFirst, ZMPrismTextView messageTranslationTitle,
      LinearLayout optionReadReceipt,
      ZMPrismLinearLayout optionShowLinkPreviewDetail,
      ZMPrismLinearLayout optionShowMessagePreviewDetail,
      LinearLayout panelCmcUnread, LinearLayout panelDropMode,
      ZMPrismLinearLayout panelNotification4Follow, ScrollView panelOptions,
      RoundedPrismLinearLayout panelReadReceipt, ZMPrismLinearLayout panelStartEnd,
      ZMPrismLinearLayout panelStartFirst,
      ZMPrismConstraintLayout panelTargetLanguage,
      RoundedPrismLinearLayout panelTranslationMessageSettings,
      LinearLayout panelUnread, LinearLayout panelUnreadAtTop,
      RoundedPrismLinearLayout panelUnreadHint,
      RoundedPrismListLinearLayout panelViewUnreadMsg,
      LinearLayout readReceiptSetting, LinearLayout settingsParentLayout,
      ZMPrismDefaultTopBar topBar, LinearLayout translationSettingsLayout,
      TextView txtDropMode, TextView txtNoteBubble,
      TextView txtSelectedTargetLanguage, TextView txtTargetLanguageSubTitle,
      TextView txtTargetLanguageTitle, ZMPrismTextView txtUnreadHintDes,
      ZMPrismTextView txtViewUnreadMsg, TextView unreadCmcLabel,
      TextView unreadLabel) {
    // Plain reference assignments, so the binding shares these view objects with the inflated
    // tree. Changes made through a field act on the views in that tree.
    this.rootView = rootView;
    this.chkCmcUnreadCount = chkCmcUnreadCount;
    this.chkDropMode = chkDropMode;
    this.chkNotification4Follow = chkNotification4Follow;
    this.chkReadReceipt = chkReadReceipt;
    this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
    this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
    this.chkUnreadAtTop = chkUnreadAtTop;
    this.chkUnreadCount = chkUnreadCount;
    this.descReadReceipt = descReadReceipt;
    this.imgStartEnd = imgStartEnd;
    this.imgStartFirst = imgStartFirst;
    this.messageTranslationTitle = messageTranslationTitle;
    this.optionReadReceipt = optionReadReceipt;
    this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
    this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
    this.panelCmcUnread = panelCmcUnread;
    this.panelDropMode = panelDropMode;
    this.panelNotification4Follow = panelNotification4Follow;
    this.panelOptions = panelOptions;
    this.panelReadReceipt = panelReadReceipt;
    this.panelStartEnd = panelStartEnd;
    this.panelStartFirst = panelStartFirst;
    this.panelTargetLanguage = panelTargetLanguage;
    this.panelTranslationMessageSettings = panelTranslationMessageSettings;
    this.panelUnread = panelUnread;
    this.panelUnreadAtTop = panelUnreadAtTop;
    this.panelUnreadHint = panelUnreadHint;
    this.panelViewUnreadMsg = panelViewUnreadMsg;
    this.readReceiptSetting = readReceiptSetting;
    this.settingsParentLayout = settingsParentLayout;
    this.topBar = topBar;
    this.translationSettingsLayout = translationSettingsLayout;
    this.txtDropMode = txtDropMode;
    this.txtNoteBubble = txtNoteBubble;
    this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
    this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
    this.txtTargetLanguageTitle = txtTargetLanguageTitle;
    this.txtUnreadHintDes = txtUnreadHintDes;
    this.txtViewUnreadMsg = txtViewUnreadMsg;
    this.unreadCmcLabel = unreadCmcLabel;
    this.unreadLabel = unreadLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
   * layout type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root has no parent to build layout params from, and it stays detached
   * until a caller adds it somewhere.
   */
  public static ZmChatSettingsV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The returned binding wraps the freshly
   * inflated root whether or not it was attached.
   */
  public static ZmChatSettingsV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent exists, because LayoutInflater would otherwise
    // return the parent rather than the new root and bind would search the wrong view. The parent
    // is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.zm_chat_settings_v2, parent, false);
    // addView with a single argument appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with every required ID somewhere below it. The
   * root cast happens only after all 41 lookups succeed, so a wrong root type shows up as a
   * ClassCastException at construction rather than as the missing-view exception.
   */
  public static ZmChatSettingsV2Binding bind(View rootView) {
    // Looks up each required child view; on the first missing one, throws naming its ID.
    int id;
    // id is declared outside the labeled block so it is still in scope after a break. Each step
    // sets it just before searching, so after a break it names exactly the view that was not
    // found.
    missingId: {
      // Lookups run in field declaration order and stop at the first null. If chkCmcUnreadCount
      // and unreadLabel are both absent, only chkCmcUnreadCount is reported.
      id = R.id.chkCmcUnreadCount;
      // findChildViewById returns null when no view under rootView carries the ID. Casting null
      // succeeds in Java, so absence is caught by the null check that follows, not by the cast.
      ZMCheckedTextView chkCmcUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkCmcUnreadCount == null) {
        break missingId;
      }

      id = R.id.chkDropMode;
      ZMCheckedTextView chkDropMode = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkDropMode == null) {
        break missingId;
      }

      id = R.id.chkNotification4Follow;
      ZMCheckedTextView chkNotification4Follow = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkNotification4Follow == null) {
        break missingId;
      }

      id = R.id.chkReadReceipt;
      ZMCheckedTextView chkReadReceipt = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkReadReceipt == null) {
        break missingId;
      }

      id = R.id.chkShowLinkPreviewDetail;
      ZMCheckedTextView chkShowLinkPreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkShowMessagePreviewDetail;
      ZMCheckedTextView chkShowMessagePreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkUnreadAtTop;
      ZMCheckedTextView chkUnreadAtTop = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.chkUnreadCount;
      ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadCount == null) {
        break missingId;
      }

      id = R.id.descReadReceipt;
      TextView descReadReceipt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descReadReceipt == null) {
        break missingId;
      }

      id = R.id.imgStartEnd;
      ImageView imgStartEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStartEnd == null) {
        break missingId;
      }

      id = R.id.imgStartFirst;
      ImageView imgStartFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStartFirst == null) {
        break missingId;
      }

      id = R.id.messageTranslationTitle;
      ZMPrismTextView messageTranslationTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTranslationTitle == null) {
        break missingId;
      }

      id = R.id.optionReadReceipt;
      LinearLayout optionReadReceipt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionReadReceipt == null) {
        break missingId;
      }

      id = R.id.optionShowLinkPreviewDetail;
      ZMPrismLinearLayout optionShowLinkPreviewDetail = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.optionShowMessagePreviewDetail;
      ZMPrismLinearLayout optionShowMessagePreviewDetail = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.panelCmcUnread;
      LinearLayout panelCmcUnread = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCmcUnread == null) {
        break missingId;
      }

      id = R.id.panelDropMode;
      LinearLayout panelDropMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelDropMode == null) {
        break missingId;
      }

      id = R.id.panelNotification4Follow;
      ZMPrismLinearLayout panelNotification4Follow = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotification4Follow == null) {
        break missingId;
      }

      // Worked failure case: if no view with R.id.panelOptions is found, the break leaves id at
      // R.id.panelOptions and the message ends with id/panelOptions. None of the 22 later lookups
      // run.
      id = R.id.panelOptions;
      ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelReadReceipt;
      RoundedPrismLinearLayout panelReadReceipt = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelReadReceipt == null) {
        break missingId;
      }

      id = R.id.panelStartEnd;
      ZMPrismLinearLayout panelStartEnd = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelStartEnd == null) {
        break missingId;
      }

      id = R.id.panelStartFirst;
      ZMPrismLinearLayout panelStartFirst = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelStartFirst == null) {
        break missingId;
      }

      id = R.id.panelTargetLanguage;
      ZMPrismConstraintLayout panelTargetLanguage = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTargetLanguage == null) {
        break missingId;
      }

      id = R.id.panelTranslationMessageSettings;
      RoundedPrismLinearLayout panelTranslationMessageSettings = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTranslationMessageSettings == null) {
        break missingId;
      }

      id = R.id.panelUnread;
      LinearLayout panelUnread = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelUnread == null) {
        break missingId;
      }

      id = R.id.panelUnreadAtTop;
      LinearLayout panelUnreadAtTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.panelUnreadHint;
      RoundedPrismLinearLayout panelUnreadHint = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadHint == null) {
        break missingId;
      }

      id = R.id.panelViewUnreadMsg;
      RoundedPrismListLinearLayout panelViewUnreadMsg = (RoundedPrismListLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.readReceiptSetting;
      LinearLayout readReceiptSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (readReceiptSetting == null) {
        break missingId;
      }

      id = R.id.settingsParentLayout;
      LinearLayout settingsParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsParentLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.translationSettingsLayout;
      LinearLayout translationSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.txtDropMode;
      TextView txtDropMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDropMode == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtSelectedTargetLanguage;
      TextView txtSelectedTargetLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedTargetLanguage == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageSubTitle;
      TextView txtTargetLanguageSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageTitle;
      TextView txtTargetLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageTitle == null) {
        break missingId;
      }

      // txtUnreadHintDes and txtViewUnreadMsg, like messageTranslationTitle, must be
      // ZMPrismTextView instances. A plain TextView under these IDs would fail the cast.
      id = R.id.txtUnreadHintDes;
      ZMPrismTextView txtUnreadHintDes = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      id = R.id.txtViewUnreadMsg;
      ZMPrismTextView txtViewUnreadMsg = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.unreadCmcLabel;
      TextView unreadCmcLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCmcLabel == null) {
        break missingId;
      }

      // Last of the 41 lookups. Reaching the return below means every lookup found a view.
      id = R.id.unreadLabel;
      TextView unreadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadLabel == null) {
        break missingId;
      }

      // Only the root is cast here, since the children were already cast at lookup. Arguments must
      // match the constructor's parameter order, which mirrors the field order, or views of the
      // same type could land in the wrong fields.
      return new ZmChatSettingsV2Binding((LinearLayout) rootView, chkCmcUnreadCount, chkDropMode,
          chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail,
          chkShowMessagePreviewDetail, chkUnreadAtTop, chkUnreadCount, descReadReceipt, imgStartEnd,
          imgStartFirst, messageTranslationTitle, optionReadReceipt, optionShowLinkPreviewDetail,
          optionShowMessagePreviewDetail, panelCmcUnread, panelDropMode, panelNotification4Follow,
          panelOptions, panelReadReceipt, panelStartEnd, panelStartFirst, panelTargetLanguage,
          panelTranslationMessageSettings, panelUnread, panelUnreadAtTop, panelUnreadHint,
          panelViewUnreadMsg, readReceiptSetting, settingsParentLayout, topBar,
          translationSettingsLayout, txtDropMode, txtNoteBubble, txtSelectedTargetLanguage,
          txtTargetLanguageSubTitle, txtTargetLanguageTitle, txtUnreadHintDes, txtViewUnreadMsg,
          unreadCmcLabel, unreadLabel);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name, so the message names the layout ID instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException carrying this message. bind
    // declares nothing, and both inflate overloads let it propagate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
