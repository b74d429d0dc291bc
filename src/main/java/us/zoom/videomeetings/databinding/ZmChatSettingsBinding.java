/*
 * Inflates or wraps the zm_chat_settings layout and exposes its child views as typed, named
 * fields, so callers reach each view without their own lookups. Both static inflate methods
 * inflate the layout and pass its root to bind. bind searches for 84 child ids one after another,
 * and only when every one is found does it call the private constructor, which stores the views
 * together with the root. A missing child stops bind at that lookup and throws a
 * NullPointerException naming the resource, so a finished binding never holds a null view. The
 * object itself only stores references and sets no view property.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Holds one final reference for each bound child view, plus the root. Implementing ViewBinding
 * lets generic code reach the root through getRoot without knowing this class. The fields are
 * public and final and are set once by the private constructor, so callers read them directly and
 * cannot point them at other views.
 */
public final class ZmChatSettingsBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot. It is the same View object
     * that was handed to bind, cast to LinearLayout there, so a tree whose root is another class
     * fails that cast only after all 84 child lookups have passed.
     */
    private final LinearLayout rootView;
    /**
     * First id that bind searches for. findChildViewById returns null when the view it is given is
     * not a ViewGroup, so such a view always fails here first, and the exception names this id.
     */
    public final TextView alertOptionTitle;
    /**
     * Declared as a plain TextView, so only TextView members are reachable through this field,
     * even if the layout places a subclass under this id.
     */
    public final TextView btnTurnOnNotification;
    /**
     * First of thirteen ZMCheckedTextView fields, chkAlertSound through chkUnreadCount. bind casts
     * each lookup result to ZMCheckedTextView, so a view of another class under one of these ids
     * fails with ClassCastException rather than with the missing-view NullPointerException.
     */
    public final ZMCheckedTextView chkAlertSound;
    public final ZMCheckedTextView chkAlertVibrate;
    public final ZMCheckedTextView chkCallAlertSound;
    public final ZMCheckedTextView chkCallAlertVibrate;
    /**
     * Found seventh in bind's order. If it is absent, the six earlier lookups have already run and
     * the message names this id.
     */
    public final ZMCheckedTextView chkCmcUnreadCount;
    public final ZMCheckedTextView chkDisableInMeeting;
    /**
     * Ninth lookup in bind. The worked failure case at its lookup shows what happens when it alone
     * is missing from the tree.
     */
    public final ZMCheckedTextView chkDropMode;
    public final ZMCheckedTextView chkNotification4Follow;
    public final ZMCheckedTextView chkReadReceipt;
    public final ZMCheckedTextView chkShowLinkPreviewDetail;
    public final ZMCheckedTextView chkShowMessagePreviewDetail;
    public final ZMCheckedTextView chkUnreadAtTop;
    /**
     * Last of the ZMCheckedTextView group and fifteenth in the lookup order. The lookups follow
     * the order in which the fields are declared.
     */
    public final ZMCheckedTextView chkUnreadCount;
    /**
     * Sixteenth lookup. It is a TextView like alertOptionTitle but sits between the
     * ZMCheckedTextView and ImageView groups, because fields and lookups follow name order rather
     * than type.
     */
    public final TextView descReadReceipt;
    /**
     * First of seven ImageView fields, imgAllMsg through imgStartFirst, found as lookups seventeen
     * to twenty-three. Each is cast to ImageView, so a subclass of ImageView under the id is
     * accepted, but any other view class throws ClassCastException.
     */
    public final ImageView imgAllMsg;
    public final ImageView imgNotificationIdle;
    public final ImageView imgNotificationInstant;
    public final ImageView imgNotificationNo;
    public final ImageView imgNotificationPrivate;
    public final ImageView imgStartEnd;
    /**
     * Last ImageView. Its lookup is the final one before the indentation of bind's nest stops
     * growing, which affects only layout and not which checks run.
     */
    public final ImageView imgStartFirst;
    /**
     * The one field whose id differs from its name. bind finds it under
     * message_notification_settings, so renaming either the field or that layout id means editing
     * the lookup as well, since the two can no longer be matched by name.
     */
    public final LinearLayout messageNotificationSettings;
    /**
     * Twenty-fifth lookup. It is the TextView that comes straight after the single id in the chain
     * whose spelling differs from its field name.
     */
    public final TextView messageTranslationTitle;
    /**
     * First of seven LinearLayout fields named option..., found in order from optionAlertSound to
     * optionShowMessagePreviewDetail. Each result is cast to LinearLayout, so swapping one of
     * these containers for a ConstraintLayout in the layout would throw ClassCastException in
     * bind.
     */
    public final LinearLayout optionAlertSound;
    public final LinearLayout optionAlertVibrate;
    public final LinearLayout optionCallAlertSound;
    public final LinearLayout optionCallAlertVibrate;
    public final LinearLayout optionReadReceipt;
    public final LinearLayout optionShowLinkPreviewDetail;
    public final LinearLayout optionShowMessagePreviewDetail;
    /**
     * First of ten ZMSettingsCategory fields, all named panel.... Unlike the LinearLayout panels,
     * their declared type is ZMSettingsCategory, so the layout must keep that exact class, or a
     * subclass, under each of these ids.
     */
    public final ZMSettingsCategory panelAlertOptions;
    /**
     * First of four ConstraintLayout fields, together with panelNoMsg, panelPrivateMsg and
     * panelTargetLanguage. Each is paired with TextView fields whose names start the same way.
     * bind looks those TextViews up among all children, not inside this container, so their
     * position in the tree does not matter to the binding.
     */
    public final ConstraintLayout panelAllMsg;
    public final TextView panelAllMsgSubTitle;
    public final TextView panelAllMsgTitle;
    /**
     * One of the LinearLayout panel fields. Counting the option and message fields as well, the
     * class binds 21 LinearLayout children besides the LinearLayout root.
     */
    public final LinearLayout panelCmcUnread;
    public final LinearLayout panelDisableInMeeting;
    public final LinearLayout panelDropMode;
    /**
     * Fortieth lookup. It is cast to LinearLayout like the other plain panels and is found
     * anywhere below the root.
     */
    public final LinearLayout panelExceptionGroups;
    /**
     * ZMSettingsCategory found as the forty-first lookup, right after the plain LinearLayout
     * panelExceptionGroups. The declared types alternate by name, not by any grouping in the
     * layout.
     */
    public final ZMSettingsCategory panelMessageNotificationSettings;
    public final ConstraintLayout panelNoMsg;
    public final TextView panelNoMsgSubTitle;
    public final TextView panelNoMsgTitle;
    /**
     * The digit in this name is part of the id as it stands. The lookup uses the same identifier,
     * so no mapping sits between them.
     */
    public final LinearLayout panelNotification4Follow;
    public final LinearLayout panelNotificationContacts;
    public final ZMSettingsCategory panelNotificationFor;
    public final LinearLayout panelNotificationIdle;
    public final LinearLayout panelNotificationInstant;
    public final LinearLayout panelNotificationKeywords;
    public final ZMSettingsCategory panelNotificationOtherSettings;
    public final ZMSettingsCategory panelNotificationWhen;
    /**
     * The only ScrollView bound. findViewById descends through it like any other ViewGroup, so
     * children placed inside it are still found by their own lookups.
     */
    public final ScrollView panelOptions;
    public final ConstraintLayout panelPrivateMsg;
    public final TextView panelPrivateMsgSubTitle;
    public final TextView panelPrivateMsgTitle;
    public final ZMSettingsCategory panelReadReceipt;
    public final LinearLayout panelStartEnd;
    public final LinearLayout panelStartFirst;
    /**
     * Sixtieth lookup and the last of the four ConstraintLayout fields. The title, subtitle and
     * selected text fields bound later under similar names are looked up on their own.
     */
    public final ConstraintLayout panelTargetLanguage;
    public final ZMSettingsCategory panelTranslationMessageSettings;
    /**
     * ZMSettingsCategory found sixty-second. It is one of the ten fields of this type, and each
     * must be exactly this class or a subclass in the layout.
     */
    public final ZMSettingsCategory panelTurnOnNotification;
    public final LinearLayout panelUnread;
    public final LinearLayout panelUnreadAtTop;
    public final ZMSettingsCategory panelUnreadHint;
    public final ZMSettingsCategory panelViewUnreadMsg;
    /**
     * First of two ZMSettingsLayout fields, together with translationSettingsLayout, found at
     * lookups sixty-seven and sixty-nine.
     */
    public final ZMSettingsLayout readReceiptSetting;
    /**
     * Sixty-eighth lookup and the only ZMPrismDefaultTopBar bound. The cast fails with
     * ClassCastException if the layout puts a different view class under this id.
     */
    public final ZMPrismDefaultTopBar topBar;
    public final ZMSettingsLayout translationSettingsLayout;
    /**
     * This field and the fourteen after it are TextViews, txtDropMode through unreadLabel, found
     * as lookups seventy to eighty-four.
     */
    public final TextView txtDropMode;
    public final TextView txtGroupNumber;
    public final TextView txtNoteBubble;
    public final TextView txtNotificationContacts;
    public final TextView txtNotificationFor;
    public final TextView txtNotificationKeywords;
    public final TextView txtNotificationWhen;
    public final TextView txtSelectedTargetLanguage;
    public final TextView txtTargetLanguageSubTitle;
    public final TextView txtTargetLanguageTitle;
    public final TextView txtTurnOnNotification;
    public final TextView txtUnreadHintDes;
    public final TextView txtViewUnreadMsg;
    public final TextView unreadCmcLabel;
    /**
     * Final lookup in bind, the eighty-fourth. Only after it returns non-null is the constructor
     * called.
     */
    public final TextView unreadLabel;

    /**
     * Only bind calls this, and only after checking that every argument is non-null, so no field
     * holds null. The parameter order matches both the field declarations and bind's lookup order.
     * With 85 view parameters of closely related types, two swapped arguments of the same type
     * would still compile and put a view in the wrong field.
     */
    private ZmChatSettingsBinding(LinearLayout rootView, TextView alertOptionTitle, TextView btnTurnOnNotification,
            ZMCheckedTextView chkAlertSound, ZMCheckedTextView chkAlertVibrate, ZMCheckedTextView chkCallAlertSound,
            ZMCheckedTextView chkCallAlertVibrate, ZMCheckedTextView chkCmcUnreadCount,
            ZMCheckedTextView chkDisableInMeeting, ZMCheckedTextView chkDropMode,
            ZMCheckedTextView chkNotification4Follow, ZMCheckedTextView chkReadReceipt,
            ZMCheckedTextView chkShowLinkPreviewDetail, ZMCheckedTextView chkShowMessagePreviewDetail,
            ZMCheckedTextView chkUnreadAtTop, ZMCheckedTextView chkUnreadCount, TextView descReadReceipt,
            ImageView imgAllMsg, ImageView imgNotificationIdle, ImageView imgNotificationInstant,
            ImageView imgNotificationNo, ImageView imgNotificationPrivate, ImageView imgStartEnd,
            ImageView imgStartFirst, LinearLayout messageNotificationSettings, TextView messageTranslationTitle,
            LinearLayout optionAlertSound, LinearLayout optionAlertVibrate, LinearLayout optionCallAlertSound,
            LinearLayout optionCallAlertVibrate, LinearLayout optionReadReceipt,
            LinearLayout optionShowLinkPreviewDetail, LinearLayout optionShowMessagePreviewDetail,
            ZMSettingsCategory panelAlertOptions, ConstraintLayout panelAllMsg, TextView panelAllMsgSubTitle,
            TextView panelAllMsgTitle, LinearLayout panelCmcUnread, LinearLayout panelDisableInMeeting,
            LinearLayout panelDropMode, LinearLayout panelExceptionGroups,
            ZMSettingsCategory panelMessageNotificationSettings, ConstraintLayout panelNoMsg,
            TextView panelNoMsgSubTitle, TextView panelNoMsgTitle, LinearLayout panelNotification4Follow,
            LinearLayout panelNotificationContacts, ZMSettingsCategory panelNotificationFor,
            LinearLayout panelNotificationIdle, LinearLayout panelNotificationInstant,
            LinearLayout panelNotificationKeywords, ZMSettingsCategory panelNotificationOtherSettings,
            ZMSettingsCategory panelNotificationWhen, ScrollView panelOptions, ConstraintLayout panelPrivateMsg,
            TextView panelPrivateMsgSubTitle, TextView panelPrivateMsgTitle, ZMSettingsCategory panelReadReceipt,
            LinearLayout panelStartEnd, LinearLayout panelStartFirst, ConstraintLayout panelTargetLanguage,
            ZMSettingsCategory panelTranslationMessageSettings, ZMSettingsCategory panelTurnOnNotification,
            LinearLayout panelUnread, LinearLayout panelUnreadAtTop, ZMSettingsCategory panelUnreadHint,
            ZMSettingsCategory panelViewUnreadMsg, ZMSettingsLayout readReceiptSetting, ZMPrismDefaultTopBar topBar,
            ZMSettingsLayout translationSettingsLayout, TextView txtDropMode, TextView txtGroupNumber,
            TextView txtNoteBubble, TextView txtNotificationContacts, TextView txtNotificationFor,
            TextView txtNotificationKeywords, TextView txtNotificationWhen, TextView txtSelectedTargetLanguage,
            TextView txtTargetLanguageSubTitle, TextView txtTargetLanguageTitle, TextView txtTurnOnNotification,
            TextView txtUnreadHintDes, TextView txtViewUnreadMsg, TextView unreadCmcLabel, TextView unreadLabel) {
        // Stores the root that getRoot later returns. bind passes the View it was given, cast to
        // LinearLayout.
        this.rootView = rootView;
        // Each remaining assignment copies one parameter into the field of the same name with no
        // check of its own. The non-null guarantee comes entirely from the checks in bind.
        this.alertOptionTitle = alertOptionTitle;
        this.btnTurnOnNotification = btnTurnOnNotification;
        this.chkAlertSound = chkAlertSound;
        this.chkAlertVibrate = chkAlertVibrate;
        this.chkCallAlertSound = chkCallAlertSound;
        this.chkCallAlertVibrate = chkCallAlertVibrate;
        this.chkCmcUnreadCount = chkCmcUnreadCount;
        this.chkDisableInMeeting = chkDisableInMeeting;
        this.chkDropMode = chkDropMode;
        this.chkNotification4Follow = chkNotification4Follow;
        this.chkReadReceipt = chkReadReceipt;
        this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
        this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
        this.chkUnreadAtTop = chkUnreadAtTop;
        this.chkUnreadCount = chkUnreadCount;
        this.descReadReceipt = descReadReceipt;
        this.imgAllMsg = imgAllMsg;
        this.imgNotificationIdle = imgNotificationIdle;
        this.imgNotificationInstant = imgNotificationInstant;
        this.imgNotificationNo = imgNotificationNo;
        this.imgNotificationPrivate = imgNotificationPrivate;
        this.imgStartEnd = imgStartEnd;
        this.imgStartFirst = imgStartFirst;
        // Receives the view found under message_notification_settings. The field name here and the
        // id in bind are matched by hand, not by name.
        this.messageNotificationSettings = messageNotificationSettings;
        this.messageTranslationTitle = messageTranslationTitle;
        this.optionAlertSound = optionAlertSound;
        this.optionAlertVibrate = optionAlertVibrate;
        this.optionCallAlertSound = optionCallAlertSound;
        this.optionCallAlertVibrate = optionCallAlertVibrate;
        this.optionReadReceipt = optionReadReceipt;
        this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
        this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
        this.panelAlertOptions = panelAlertOptions;
        this.panelAllMsg = panelAllMsg;
        this.panelAllMsgSubTitle = panelAllMsgSubTitle;
        this.panelAllMsgTitle = panelAllMsgTitle;
        this.panelCmcUnread = panelCmcUnread;
        this.panelDisableInMeeting = panelDisableInMeeting;
        this.panelDropMode = panelDropMode;
        this.panelExceptionGroups = panelExceptionGroups;
        this.panelMessageNotificationSettings = panelMessageNotificationSettings;
        this.panelNoMsg = panelNoMsg;
        this.panelNoMsgSubTitle = panelNoMsgSubTitle;
        this.panelNoMsgTitle = panelNoMsgTitle;
        this.panelNotification4Follow = panelNotification4Follow;
        this.panelNotificationContacts = panelNotificationContacts;
        this.panelNotificationFor = panelNotificationFor;
        this.panelNotificationIdle = panelNotificationIdle;
        this.panelNotificationInstant = panelNotificationInstant;
        this.panelNotificationKeywords = panelNotificationKeywords;
        this.panelNotificationOtherSettings = panelNotificationOtherSettings;
        this.panelNotificationWhen = panelNotificationWhen;
        this.panelOptions = panelOptions;
        this.panelPrivateMsg = panelPrivateMsg;
        this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
        this.panelPrivateMsgTitle = panelPrivateMsgTitle;
        this.panelReadReceipt = panelReadReceipt;
        this.panelStartEnd = panelStartEnd;
        this.panelStartFirst = panelStartFirst;
        this.panelTargetLanguage = panelTargetLanguage;
        this.panelTranslationMessageSettings = panelTranslationMessageSettings;
        this.panelTurnOnNotification = panelTurnOnNotification;
        this.panelUnread = panelUnread;
        this.panelUnreadAtTop = panelUnreadAtTop;
        this.panelUnreadHint = panelUnreadHint;
        this.panelViewUnreadMsg = panelViewUnreadMsg;
        this.readReceiptSetting = readReceiptSetting;
        // The top bar reference is stored like any other field. This class sets no listener or
        // property on it.
        this.topBar = topBar;
        this.translationSettingsLayout = translationSettingsLayout;
        this.txtDropMode = txtDropMode;
        this.txtGroupNumber = txtGroupNumber;
        this.txtNoteBubble = txtNoteBubble;
        this.txtNotificationContacts = txtNotificationContacts;
        this.txtNotificationFor = txtNotificationFor;
        this.txtNotificationKeywords = txtNotificationKeywords;
        this.txtNotificationWhen = txtNotificationWhen;
        this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
        this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
        this.txtTargetLanguageTitle = txtTargetLanguageTitle;
        this.txtTurnOnNotification = txtTurnOnNotification;
        this.txtUnreadHintDes = txtUnreadHintDes;
        this.txtViewUnreadMsg = txtViewUnreadMsg;
        this.unreadCmcLabel = unreadCmcLabel;
        // Last assignment. Adding a view to the binding needs a field, a parameter in the matching
        // position, an assignment here, and a lookup with a null check in bind.
        this.unreadLabel = unreadLabel;
    }

    /**
     * Builds a binding from an already inflated view by searching for each child id in a fixed
     * order with ViewBindings.findChildViewById, which searches below the given view but does not
     * match that view itself. Each result must be non-null before the next lookup runs. Once all
     * 84 are found, the binding is constructed; otherwise control falls out of the nested ifs to
     * the throw. Any LinearLayout whose descendants carry every id is accepted, and inflate passes
     * the zm_chat_settings root.
     */
    public static ZmChatSettingsBinding bind(View view) {
        // viewId is set before each lookup and left holding the id being searched. When a lookup
        // returns null, the throw after the nest can therefore name exactly that id.
        int viewId = R.id.alertOptionTitle;
        // The cast runs before the null check. A null result casts without error, but a view of an
        // unrelated class under this id throws ClassCastException here instead of the missing-view
        // exception.
        TextView alertOptionTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
        // None of the ifs in this chain has an else. A null result skips the rest of the nest and
        // carries the current viewId down to the throw.
        if (alertOptionTitle != null) {
            viewId = R.id.btnTurnOnNotification;
            TextView btnTurnOnNotification = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (btnTurnOnNotification != null) {
                viewId = R.id.chkAlertSound;
                // This is the first cast to ZMCheckedTextView. The same type is used for the next
                // twelve lookups, down to chkUnreadCount.
                ZMCheckedTextView chkAlertSound = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                if (chkAlertSound != null) {
                    viewId = R.id.chkAlertVibrate;
                    ZMCheckedTextView chkAlertVibrate = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                    if (chkAlertVibrate != null) {
                        viewId = R.id.chkCallAlertSound;
                        ZMCheckedTextView chkCallAlertSound = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                        if (chkCallAlertSound != null) {
                            viewId = R.id.chkCallAlertVibrate;
                            ZMCheckedTextView chkCallAlertVibrate = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                            if (chkCallAlertVibrate != null) {
                                viewId = R.id.chkCmcUnreadCount;
                                ZMCheckedTextView chkCmcUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                if (chkCmcUnreadCount != null) {
                                    viewId = R.id.chkDisableInMeeting;
                                    ZMCheckedTextView chkDisableInMeeting = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                    if (chkDisableInMeeting != null) {
                                        // Worked case: the tree holds the first eight ids but not
                                        // chkDropMode. This lookup returns null, viewId still
                                        // holds chkDropMode's id, and the remaining 75 lookups
                                        // never run. The exception message then ends with
                                        // chkDropMode's resource name.
                                        viewId = R.id.chkDropMode;
                                        ZMCheckedTextView chkDropMode = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                        if (chkDropMode != null) {
                                            viewId = R.id.chkNotification4Follow;
                                            ZMCheckedTextView chkNotification4Follow = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                            if (chkNotification4Follow != null) {
                                                viewId = R.id.chkReadReceipt;
                                                ZMCheckedTextView chkReadReceipt = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                                if (chkReadReceipt != null) {
                                                    viewId = R.id.chkShowLinkPreviewDetail;
                                                    ZMCheckedTextView chkShowLinkPreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (chkShowLinkPreviewDetail != null) {
                                                        viewId = R.id.chkShowMessagePreviewDetail;
                                                        ZMCheckedTextView chkShowMessagePreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                                        if (chkShowMessagePreviewDetail != null) {
                                                            viewId = R.id.chkUnreadAtTop;
                                                            ZMCheckedTextView chkUnreadAtTop = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                                            if (chkUnreadAtTop != null) {
                                                                viewId = R.id.chkUnreadCount;
                                                                ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(view, viewId);
                                                                if (chkUnreadCount != null) {
                                                                    viewId = R.id.descReadReceipt;
                                                                    // The chain returns to a plain TextView cast here,
                                                                    // after thirteen ZMCheckedTextView lookups.
                                                                    TextView descReadReceipt = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (descReadReceipt != null) {
                                                                        viewId = R.id.imgAllMsg;
                                                                        // Start of the seven ImageView lookups. A view under
                                                                        // one of these ids that is not an ImageView fails
                                                                        // the cast before the null check.
                                                                        ImageView imgAllMsg = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                        if (imgAllMsg != null) {
                                                                            viewId = R.id.imgNotificationIdle;
                                                                            ImageView imgNotificationIdle = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                            if (imgNotificationIdle != null) {
                                                                                viewId = R.id.imgNotificationInstant;
                                                                                ImageView imgNotificationInstant = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                if (imgNotificationInstant != null) {
                                                                                    viewId = R.id.imgNotificationNo;
                                                                                    ImageView imgNotificationNo = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (imgNotificationNo != null) {
                                                                                        viewId = R.id.imgNotificationPrivate;
                                                                                        ImageView imgNotificationPrivate = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                        if (imgNotificationPrivate != null) {
                                                                                            viewId = R.id.imgStartEnd;
                                                                                            ImageView imgStartEnd = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                            if (imgStartEnd != null) {
                                                                                                viewId = R.id.imgStartFirst;
                                                                                                ImageView imgStartFirst = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (imgStartFirst != null) {
                                                                                                // This lookup uses message_notification_settings,
                                                                                                // the one id in the chain that does not match its
                                                                                                // field's name. Renaming that id in the layout means
                                                                                                // changing this line, and the field name alone does
                                                                                                // not reveal it.
                                                                                                viewId = R.id.message_notification_settings;
                                                                                                LinearLayout messageNotificationSettings = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (messageNotificationSettings != null) {
                                                                                                viewId = R.id.messageTranslationTitle;
                                                                                                TextView messageTranslationTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (messageTranslationTitle != null) {
                                                                                                viewId = R.id.optionAlertSound;
                                                                                                // Start of the seven option... lookups, each cast to
                                                                                                // LinearLayout.
                                                                                                LinearLayout optionAlertSound = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionAlertSound != null) {
                                                                                                viewId = R.id.optionAlertVibrate;
                                                                                                LinearLayout optionAlertVibrate = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionAlertVibrate != null) {
                                                                                                viewId = R.id.optionCallAlertSound;
                                                                                                LinearLayout optionCallAlertSound = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionCallAlertSound != null) {
                                                                                                viewId = R.id.optionCallAlertVibrate;
                                                                                                LinearLayout optionCallAlertVibrate = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionCallAlertVibrate != null) {
                                                                                                viewId = R.id.optionReadReceipt;
                                                                                                LinearLayout optionReadReceipt = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionReadReceipt != null) {
                                                                                                viewId = R.id.optionShowLinkPreviewDetail;
                                                                                                LinearLayout optionShowLinkPreviewDetail = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionShowLinkPreviewDetail != null) {
                                                                                                viewId = R.id.optionShowMessagePreviewDetail;
                                                                                                LinearLayout optionShowMessagePreviewDetail = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (optionShowMessagePreviewDetail != null) {
                                                                                                viewId = R.id.panelAlertOptions;
                                                                                                // First ZMSettingsCategory cast. Nine more follow at
                                                                                                // scattered points in the chain, always in
                                                                                                // field-name order.
                                                                                                ZMSettingsCategory panelAlertOptions = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelAlertOptions != null) {
                                                                                                viewId = R.id.panelAllMsg;
                                                                                                // First ConstraintLayout cast. This type needs the
                                                                                                // constraintlayout import and dependency, even
                                                                                                // though the class uses nothing from it beyond the
                                                                                                // cast.
                                                                                                ConstraintLayout panelAllMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelAllMsg != null) {
                                                                                                viewId = R.id.panelAllMsgSubTitle;
                                                                                                TextView panelAllMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelAllMsgSubTitle != null) {
                                                                                                viewId = R.id.panelAllMsgTitle;
                                                                                                TextView panelAllMsgTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelAllMsgTitle != null) {
                                                                                                viewId = R.id.panelCmcUnread;
                                                                                                LinearLayout panelCmcUnread = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelCmcUnread != null) {
                                                                                                viewId = R.id.panelDisableInMeeting;
                                                                                                LinearLayout panelDisableInMeeting = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelDisableInMeeting != null) {
                                                                                                viewId = R.id.panelDropMode;
                                                                                                LinearLayout panelDropMode = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelDropMode != null) {
                                                                                                viewId = R.id.panelExceptionGroups;
                                                                                                LinearLayout panelExceptionGroups = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelExceptionGroups != null) {
                                                                                                viewId = R.id.panelMessageNotificationSettings;
                                                                                                ZMSettingsCategory panelMessageNotificationSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelMessageNotificationSettings != null) {
                                                                                                viewId = R.id.panelNoMsg;
                                                                                                ConstraintLayout panelNoMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNoMsg != null) {
                                                                                                viewId = R.id.panelNoMsgSubTitle;
                                                                                                TextView panelNoMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNoMsgSubTitle != null) {
                                                                                                viewId = R.id.panelNoMsgTitle;
                                                                                                TextView panelNoMsgTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNoMsgTitle != null) {
                                                                                                viewId = R.id.panelNotification4Follow;
                                                                                                LinearLayout panelNotification4Follow = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotification4Follow != null) {
                                                                                                viewId = R.id.panelNotificationContacts;
                                                                                                LinearLayout panelNotificationContacts = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationContacts != null) {
                                                                                                viewId = R.id.panelNotificationFor;
                                                                                                ZMSettingsCategory panelNotificationFor = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationFor != null) {
                                                                                                viewId = R.id.panelNotificationIdle;
                                                                                                LinearLayout panelNotificationIdle = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationIdle != null) {
                                                                                                viewId = R.id.panelNotificationInstant;
                                                                                                LinearLayout panelNotificationInstant = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationInstant != null) {
                                                                                                viewId = R.id.panelNotificationKeywords;
                                                                                                LinearLayout panelNotificationKeywords = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationKeywords != null) {
                                                                                                viewId = R.id.panelNotificationOtherSettings;
                                                                                                ZMSettingsCategory panelNotificationOtherSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationOtherSettings != null) {
                                                                                                viewId = R.id.panelNotificationWhen;
                                                                                                ZMSettingsCategory panelNotificationWhen = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelNotificationWhen != null) {
                                                                                                viewId = R.id.panelOptions;
                                                                                                // panelOptions may sit anywhere below the root,
                                                                                                // because the search descends through every child.
                                                                                                // Views nested inside this ScrollView are found by
                                                                                                // their own lookups in the same way.
                                                                                                ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelOptions != null) {
                                                                                                viewId = R.id.panelPrivateMsg;
                                                                                                ConstraintLayout panelPrivateMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelPrivateMsg != null) {
                                                                                                viewId = R.id.panelPrivateMsgSubTitle;
                                                                                                TextView panelPrivateMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelPrivateMsgSubTitle != null) {
                                                                                                viewId = R.id.panelPrivateMsgTitle;
                                                                                                TextView panelPrivateMsgTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelPrivateMsgTitle != null) {
                                                                                                viewId = R.id.panelReadReceipt;
                                                                                                ZMSettingsCategory panelReadReceipt = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelReadReceipt != null) {
                                                                                                viewId = R.id.panelStartEnd;
                                                                                                LinearLayout panelStartEnd = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelStartEnd != null) {
                                                                                                viewId = R.id.panelStartFirst;
                                                                                                LinearLayout panelStartFirst = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelStartFirst != null) {
                                                                                                viewId = R.id.panelTargetLanguage;
                                                                                                ConstraintLayout panelTargetLanguage = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelTargetLanguage != null) {
                                                                                                viewId = R.id.panelTranslationMessageSettings;
                                                                                                ZMSettingsCategory panelTranslationMessageSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelTranslationMessageSettings != null) {
                                                                                                viewId = R.id.panelTurnOnNotification;
                                                                                                ZMSettingsCategory panelTurnOnNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelTurnOnNotification != null) {
                                                                                                viewId = R.id.panelUnread;
                                                                                                LinearLayout panelUnread = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelUnread != null) {
                                                                                                viewId = R.id.panelUnreadAtTop;
                                                                                                LinearLayout panelUnreadAtTop = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelUnreadAtTop != null) {
                                                                                                viewId = R.id.panelUnreadHint;
                                                                                                ZMSettingsCategory panelUnreadHint = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelUnreadHint != null) {
                                                                                                viewId = R.id.panelViewUnreadMsg;
                                                                                                ZMSettingsCategory panelViewUnreadMsg = (ZMSettingsCategory) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (panelViewUnreadMsg != null) {
                                                                                                viewId = R.id.readReceiptSetting;
                                                                                                // ZMSettingsLayout cast. translationSettingsLayout,
                                                                                                // two lookups later, uses the same type.
                                                                                                ZMSettingsLayout readReceiptSetting = (ZMSettingsLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (readReceiptSetting != null) {
                                                                                                viewId = R.id.topBar;
                                                                                                // Sixty-eighth lookup. If it fails, the message
                                                                                                // names topBar and the last sixteen lookups are
                                                                                                // skipped.
                                                                                                ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (topBar != null) {
                                                                                                viewId = R.id.translationSettingsLayout;
                                                                                                ZMSettingsLayout translationSettingsLayout = (ZMSettingsLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (translationSettingsLayout != null) {
                                                                                                viewId = R.id.txtDropMode;
                                                                                                TextView txtDropMode = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtDropMode != null) {
                                                                                                viewId = R.id.txtGroupNumber;
                                                                                                TextView txtGroupNumber = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtGroupNumber != null) {
                                                                                                viewId = R.id.txtNoteBubble;
                                                                                                TextView txtNoteBubble = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtNoteBubble != null) {
                                                                                                viewId = R.id.txtNotificationContacts;
                                                                                                TextView txtNotificationContacts = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtNotificationContacts != null) {
                                                                                                viewId = R.id.txtNotificationFor;
                                                                                                TextView txtNotificationFor = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtNotificationFor != null) {
                                                                                                viewId = R.id.txtNotificationKeywords;
                                                                                                TextView txtNotificationKeywords = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtNotificationKeywords != null) {
                                                                                                viewId = R.id.txtNotificationWhen;
                                                                                                TextView txtNotificationWhen = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtNotificationWhen != null) {
                                                                                                viewId = R.id.txtSelectedTargetLanguage;
                                                                                                TextView txtSelectedTargetLanguage = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtSelectedTargetLanguage != null) {
                                                                                                viewId = R.id.txtTargetLanguageSubTitle;
                                                                                                TextView txtTargetLanguageSubTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtTargetLanguageSubTitle != null) {
                                                                                                viewId = R.id.txtTargetLanguageTitle;
                                                                                                TextView txtTargetLanguageTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtTargetLanguageTitle != null) {
                                                                                                viewId = R.id.txtTurnOnNotification;
                                                                                                TextView txtTurnOnNotification = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtTurnOnNotification != null) {
                                                                                                viewId = R.id.txtUnreadHintDes;
                                                                                                TextView txtUnreadHintDes = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtUnreadHintDes != null) {
                                                                                                viewId = R.id.txtViewUnreadMsg;
                                                                                                TextView txtViewUnreadMsg = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (txtViewUnreadMsg != null) {
                                                                                                viewId = R.id.unreadCmcLabel;
                                                                                                TextView unreadCmcLabel = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (unreadCmcLabel != null) {
                                                                                                viewId = R.id.unreadLabel;
                                                                                                // Last lookup. A null here still reaches the throw
                                                                                                // with viewId set to unreadLabel's id, like every
                                                                                                // earlier failure.
                                                                                                TextView unreadLabel = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                // Reaching the inside of this if means all 84
                                                                                                // lookups returned views, so the constructor
                                                                                                // receives no null argument.
                                                                                                if (unreadLabel != null) {
                                                                                                // The root is cast to LinearLayout only now, after
                                                                                                // all lookups. A tree whose root is another
                                                                                                // ViewGroup but has every id passes every lookup and
                                                                                                // then fails this cast with ClassCastException, not
                                                                                                // with the NullPointerException below.
                                                                                                return new ZmChatSettingsBinding((LinearLayout) view, alertOptionTitle,
                                                                                                        btnTurnOnNotification, chkAlertSound, chkAlertVibrate, chkCallAlertSound
                                                                                                        , chkCallAlertVibrate, chkCmcUnreadCount, chkDisableInMeeting, chkDropMode
                                                                                                        , chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail
                                                                                                        , chkShowMessagePreviewDetail, chkUnreadAtTop, chkUnreadCount
                                                                                                        , descReadReceipt, imgAllMsg, imgNotificationIdle, imgNotificationInstant
                                                                                                        , imgNotificationNo, imgNotificationPrivate, imgStartEnd, imgStartFirst
                                                                                                        , messageNotificationSettings, messageTranslationTitle, optionAlertSound
                                                                                                        , optionAlertVibrate, optionCallAlertSound, optionCallAlertVibrate
                                                                                                        , optionReadReceipt, optionShowLinkPreviewDetail, optionShowMessagePreviewDetail
                                                                                                        , panelAlertOptions, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle
                                                                                                        , panelCmcUnread, panelDisableInMeeting, panelDropMode, panelExceptionGroups
                                                                                                        , panelMessageNotificationSettings, panelNoMsg, panelNoMsgSubTitle
                                                                                                        , panelNoMsgTitle, panelNotification4Follow, panelNotificationContacts
                                                                                                        , panelNotificationFor, panelNotificationIdle, panelNotificationInstant
                                                                                                        , panelNotificationKeywords, panelNotificationOtherSettings
                                                                                                        , panelNotificationWhen, panelOptions, panelPrivateMsg, panelPrivateMsgSubTitle
                                                                                                        , panelPrivateMsgTitle, panelReadReceipt, panelStartEnd, panelStartFirst
                                                                                                        , panelTargetLanguage, panelTranslationMessageSettings
                                                                                                        , panelTurnOnNotification, panelUnread, panelUnreadAtTop
                                                                                                        , panelUnreadHint, panelViewUnreadMsg, readReceiptSetting
                                                                                                        , topBar, translationSettingsLayout, txtDropMode, txtGroupNumber
                                                                                                        , txtNoteBubble, txtNotificationContacts, txtNotificationFor
                                                                                                        , txtNotificationKeywords, txtNotificationWhen, txtSelectedTargetLanguage
                                                                                                        , txtTargetLanguageSubTitle, txtTargetLanguageTitle
                                                                                                        , txtTurnOnNotification, txtUnreadHintDes, txtViewUnreadMsg, unreadCmcLabel
                                                                                                        , unreadLabel);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and viewId then holds that lookup's id.
        // getResourceName turns the id into a package:type/entry name for the message, and it
        // throws Resources.NotFoundException instead if the view's Resources does not know the id.
        // For an ordinary missing child, callers see a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates the zm_chat_settings layout and binds it in one call. group may be null only when
     * attachToParent is false, because attaching calls group.addView.
     */
    public static ZmChatSettingsBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        // attachToRoot is passed as false because with true, inflate would return group instead of
        // the layout root, and bind would be handed the wrong view. group is still passed so the
        // inflater can build the root's layout params from it.
        View view = inflater.inflate(R.layout.zm_chat_settings, group, false);
        // Attaching is done by hand after inflating, so the view passed to bind is the layout root
        // whether or not it was attached.
        if (attachToParent) {
            // addView with no params reuses the layout params the root received during inflation
            // and appends it as the last child of group.
            group.addView(view);
        }
        // bind receives the freshly inflated root. If the layout lacks any expected id, this
        // throws NullPointerException after the view has already been inflated.
        return bind(view);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * members without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        // Returns the same object that was given to bind, not a copy or a wrapper.
        return rootView;
    }

    /**
     * Convenience form with no parent. The root is neither attached nor given layout params by a
     * container, so the caller must place it somewhere, for example as an activity's content view.
     */
    public static ZmChatSettingsBinding inflate(LayoutInflater inflater) {
        // Pairing the null group with false keeps the three-argument overload from reaching
        // group.addView, which would throw on null.
        return inflate(inflater, null, false);
    }
}
