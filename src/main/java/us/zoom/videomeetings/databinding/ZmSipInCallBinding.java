/*
 * Gives typed access to the views of one inflated layout so calling code does not repeat
 * findViewById. inflate turns R.layout.zm_sip_in_call into a view tree, adds it to a parent if
 * asked, and hands the root to bind. bind searches under that root for each required ID in a fixed
 * order and casts each result to its field's type. It calls the private constructor only when
 * every search succeeds. The view under R.id.panelTips is wrapped in a nested
 * ZmSnackbarToastBinding instead of being stored directly, and getRoot returns the root that was
 * given to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipInCallPanelView;
import us.zoom.zphone.zpbx.ui.SipMMConnectAlertView;

/**
 * Holds direct references to the views of R.layout.zm_sip_in_call. Instances are made only through
 * bind, which either finds a view for every View field or throws. So no binding exists with
 * some of those views found and others missing. All references are final and point into the one
 * hierarchy passed to bind. They are not refreshed if that hierarchy is changed later, for example
 * when a stub is inflated.
 */
public final class ZmSipInCallBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, the one method ViewBinding requires. It is the
     * exact object handed to bind, after the cast to RelativeLayout there, so a caller that
     * inflated the layout itself gets that same object back. Every public field below was found by
     * searching under this view when bind ran.
     */
    private final RelativeLayout rootView;

    /**
     * Typed TextView, while the next two fields are Button. Because Button extends TextView, the
     * cast in bind accepts either class under this ID. A plain TextView under
     * btnCompleteMeetingInvite or btnCompleteTransfer would fail their narrower Button cast and
     * throw ClassCastException.
     */
    public final TextView btnCancelTransfer;

    public final Button btnCompleteMeetingInvite;

    public final Button btnCompleteTransfer;

    /**
     * ImageView fields accept any ImageView subclass at bind time, since the cast only needs the
     * found object to be an instance of the declared type. Code that reads these fields can rely
     * only on ImageView methods unless it casts again.
     */
    public final ImageView btnEndCall;

    public final TextView btnHideKeyboard;

    public final ImageView btnMinimize;

    public final ImageView btnMore;

    public final ImageView btnMultiAction1;

    public final ImageView btnMultiAction2;

    public final ImageView btnMultiMore1;

    public final ImageView btnMultiMore2;

    public final ImageView btnOneMore;

    /**
     * Typed with a view class from the app's own widget package. The cast in bind succeeds only
     * when the view under R.id.keyboard is a DialKeyboardView or a subclass. A view of any other
     * class with that ID makes bind throw ClassCastException instead of the NullPointerException
     * used for missing views. The fields typed IMPresenceStateView, SipMMConnectAlertView,
     * SipInCallPanelView, ZMPrismBannerView and ZMAlertView behave the same way.
     */
    public final DialKeyboardView keyboard;

    /**
     * Fields ending in 1 and 2 come in pairs bound from separate IDs. bind checks each ID on its
     * own, so both members of a pair must exist in the layout even if calling code uses only one
     * of them at a time.
     */
    public final FrameLayout layoutMultiBuddyName1;

    public final FrameLayout layoutMultiBuddyName2;

    public final LinearLayout linearMultiActions1;

    public final LinearLayout linearMultiActions2;

    public final ConstraintLayout linearOneDialState;

    public final LinearLayout linearTop;

    public final RelativeLayout mainTopLayout;

    public final View midOfLinearTop;

    public final View midOfPanelInCall;

    public final IMPresenceStateView multiPresenceStateView1;

    public final IMPresenceStateView multiPresenceStateView2;

    public final ImageView obfuscateInfoIcon;

    /**
     * The only field typed AppCompatImageView; the other image fields use ImageView. Because of
     * the narrower type, a plain ImageView under R.id.oneLocalCallMergeBtn fails the cast in bind.
     * An AppCompatImageView placed under any ImageView field still passes.
     */
    public final AppCompatImageView oneLocalCallMergeBtn;

    public final IMPresenceStateView onePresenceStateView;

    public final ConstraintLayout panelCallBtns;

    public final SipMMConnectAlertView panelConnectionAlert;

    /**
     * Holds the stub itself, not the view it inflates. ViewStub.inflate returns the new view and
     * removes the stub from its parent, so callers must keep that return value to reach the
     * inflated content. A second inflate call on the same stub throws IllegalStateException,
     * because the stub no longer has a parent.
     */
    public final ViewStub panelEmergencyInfoStub;

    public final SipInCallPanelView panelInCall;

    public final ConstraintLayout panelMain;

    public final LinearLayout panelMultiBuddy;

    public final RelativeLayout panelMultiCall1;

    public final RelativeLayout panelMultiCall2;

    public final ZMPrismBannerView panelNetworkAlert;

    public final RelativeLayout panelOneBuddy;

    public final FrameLayout panelPopFragments;

    public final ZMAlertView panelSipError;

    /**
     * Not a View but a second binding object, built by ZmSnackbarToastBinding.bind from the view
     * found under R.id.panelTips. Anything that object exposes is reached through it. The View
     * found under that ID is handed to that bind and is not kept in any field of this class.
     */
    public final ZmSnackbarToastBinding panelTips;

    public final LinearLayout panelTransferOption;

    public final RelativeLayout rlOneBuddyName;

    public final TextView txtMultiBuddyName1;

    public final TextView txtMultiBuddyName2;

    public final TextView txtMultiDialState1;

    public final TextView txtMultiDialState2;

    /**
     * bind only looks up and casts; it sets no state on any view. The three Chronometer fields,
     * like every other view here, keep whatever the layout declares until calling code configures
     * or starts them.
     */
    public final Chronometer txtMultiDialTimer1;

    public final Chronometer txtMultiDialTimer2;

    public final TextView txtOneBuddyName;

    public final TextView txtOneDialState;

    public final Chronometer txtOneDialTimer;

    public final TextView txtOneE911DialState;

    public final TextView txtRegisterSipNo;

    /**
     * Private, so bind is the only way to create an instance. It checks nothing and copies its 54
     * arguments into the fields in the order given. Many parameters share a type, for example the
     * several ImageView and TextView ones. Swapping two same-typed arguments in the call inside
     * bind still compiles, and each field then silently refers to the other's view.
     */
    private ZmSipInCallBinding(RelativeLayout rootView,
            TextView btnCancelTransfer,
            Button btnCompleteMeetingInvite,
            Button btnCompleteTransfer,
            ImageView btnEndCall,
            TextView btnHideKeyboard,
            ImageView btnMinimize,
            ImageView btnMore,
            ImageView btnMultiAction1,
            ImageView btnMultiAction2,
            ImageView btnMultiMore1,
            ImageView btnMultiMore2,
            ImageView btnOneMore,
            DialKeyboardView keyboard,
            FrameLayout layoutMultiBuddyName1,
            FrameLayout layoutMultiBuddyName2,
            LinearLayout linearMultiActions1,
            LinearLayout linearMultiActions2,
            ConstraintLayout linearOneDialState,
            LinearLayout linearTop,
            RelativeLayout mainTopLayout,
            View midOfLinearTop,
            View midOfPanelInCall,
            IMPresenceStateView multiPresenceStateView1,
            IMPresenceStateView multiPresenceStateView2,
            ImageView obfuscateInfoIcon,
            AppCompatImageView oneLocalCallMergeBtn,
            IMPresenceStateView onePresenceStateView,
            ConstraintLayout panelCallBtns,
            SipMMConnectAlertView panelConnectionAlert,
            ViewStub panelEmergencyInfoStub,
            SipInCallPanelView panelInCall,
            ConstraintLayout panelMain,
            LinearLayout panelMultiBuddy,
            RelativeLayout panelMultiCall1,
            RelativeLayout panelMultiCall2,
            ZMPrismBannerView panelNetworkAlert,
            RelativeLayout panelOneBuddy,
            FrameLayout panelPopFragments,
            ZMAlertView panelSipError,
            ZmSnackbarToastBinding panelTips,
            LinearLayout panelTransferOption,
            RelativeLayout rlOneBuddyName,
            TextView txtMultiBuddyName1,
            TextView txtMultiBuddyName2,
            TextView txtMultiDialState1,
            TextView txtMultiDialState2,
            Chronometer txtMultiDialTimer1,
            Chronometer txtMultiDialTimer2,
            TextView txtOneBuddyName,
            TextView txtOneDialState,
            Chronometer txtOneDialTimer,
            TextView txtOneE911DialState,
            TextView txtRegisterSipNo) {
        // Adding a view to this binding takes five matching edits: a field, a constructor
        // parameter, an assignment here, a lookup in bind, and an argument in bind's constructor
        // call at the same position as the parameter. Since the fields are final, a missing
        // assignment is a compile error. That catches one of the five mistakes but not a misplaced
        // argument.
        this.rootView = rootView;
        this.btnCancelTransfer = btnCancelTransfer;
        this.btnCompleteMeetingInvite = btnCompleteMeetingInvite;
        this.btnCompleteTransfer = btnCompleteTransfer;
        this.btnEndCall = btnEndCall;
        this.btnHideKeyboard = btnHideKeyboard;
        this.btnMinimize = btnMinimize;
        this.btnMore = btnMore;
        this.btnMultiAction1 = btnMultiAction1;
        this.btnMultiAction2 = btnMultiAction2;
        this.btnMultiMore1 = btnMultiMore1;
        this.btnMultiMore2 = btnMultiMore2;
        this.btnOneMore = btnOneMore;
        this.keyboard = keyboard;
        this.layoutMultiBuddyName1 = layoutMultiBuddyName1;
        this.layoutMultiBuddyName2 = layoutMultiBuddyName2;
        this.linearMultiActions1 = linearMultiActions1;
        this.linearMultiActions2 = linearMultiActions2;
        this.linearOneDialState = linearOneDialState;
        this.linearTop = linearTop;
        this.mainTopLayout = mainTopLayout;
        this.midOfLinearTop = midOfLinearTop;
        this.midOfPanelInCall = midOfPanelInCall;
        this.multiPresenceStateView1 = multiPresenceStateView1;
        this.multiPresenceStateView2 = multiPresenceStateView2;
        this.obfuscateInfoIcon = obfuscateInfoIcon;
        this.oneLocalCallMergeBtn = oneLocalCallMergeBtn;
        this.onePresenceStateView = onePresenceStateView;
        this.panelCallBtns = panelCallBtns;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelEmergencyInfoStub = panelEmergencyInfoStub;
        this.panelInCall = panelInCall;
        this.panelMain = panelMain;
        this.panelMultiBuddy = panelMultiBuddy;
        this.panelMultiCall1 = panelMultiCall1;
        this.panelMultiCall2 = panelMultiCall2;
        this.panelNetworkAlert = panelNetworkAlert;
        this.panelOneBuddy = panelOneBuddy;
        this.panelPopFragments = panelPopFragments;
        this.panelSipError = panelSipError;
        this.panelTips = panelTips;
        this.panelTransferOption = panelTransferOption;
        this.rlOneBuddyName = rlOneBuddyName;
        this.txtMultiBuddyName1 = txtMultiBuddyName1;
        this.txtMultiBuddyName2 = txtMultiBuddyName2;
        this.txtMultiDialState1 = txtMultiDialState1;
        this.txtMultiDialState2 = txtMultiDialState2;
        this.txtMultiDialTimer1 = txtMultiDialTimer1;
        this.txtMultiDialTimer2 = txtMultiDialTimer2;
        this.txtOneBuddyName = txtOneBuddyName;
        this.txtOneDialState = txtOneDialState;
        this.txtOneDialTimer = txtOneDialTimer;
        this.txtOneE911DialState = txtOneE911DialState;
        this.txtRegisterSipNo = txtRegisterSipNo;
    }

    /**
     * Returns the same object bind received, already typed RelativeLayout by the cast done there.
     * getRoot never searches the tree again and always returns the view that this binding's fields
     * were found under.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false. The returned root therefore has no parent,
     * and the layout_ attributes on the layout's root element get no LayoutParams from a parent.
     * The caller attaches the root itself, for example through setContentView or by adding it to a
     * container, which then supplies LayoutParams.
     */
    public static ZmSipInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.zm_sip_in_call and binds it. parent may be null only when attachToParent
     * is false. Throws a NullPointerException if the inflated layout lacks any required view.
     */
    public static ZmSipInCallBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. Passing
        // parent still lets the inflater build LayoutParams for the root from parent. Because
        // nothing is attached yet, inflate returns the layout's own root rather than parent, and
        // bind needs that root. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.zm_sip_in_call, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this call throws NullPointerException
            // before bind runs. By then the tree has already been inflated without LayoutParams
            // from any parent, and nothing refers to it.
            parent.addView(root);
        }
        // When attachToParent is true, root is already added to parent at this point. If bind then
        // throws, the view stays in parent even though the caller gets no binding for it.
        return bind(root);
    }

    /**
     * Accepts any root view, not only one produced by inflate above, provided the required IDs sit
     * below it and it is a RelativeLayout. Each call searches the tree again and builds a new
     * binding, so binding the same tree twice gives two objects whose fields point to the same
     * views. Calling code can bind once per tree and keep the result to avoid repeating the
     * searches.
     */
    public static ZmSipInCallBinding bind(View rootView) {
        // id is a cursor reused for every lookup. It is set just before each search, so when a
        // search returns null, the throw at the end reports exactly that ID. It needs no initial
        // value because the first statement below assigns it before any path can reach the throw.
        int id;
        id = R.id.btnCancelTransfer;
        // ViewBindings.findChildViewById searches the subtrees of rootView's children and returns
        // null when rootView is not a ViewGroup. So a leaf view passed as root fails right here,
        // and the NullPointerException names btnCancelTransfer. Lookups run in the alphabetical
        // order of the field names, which is also the order of the fields and constructor
        // parameters. For example, if btnMore and txtRegisterSipNo were both absent, the chain
        // would stop at btnMore and never search for txtRegisterSipNo.
        TextView btnCancelTransfer = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Every check below has this shape. A null result skips the whole remaining nested block,
        // and control drops through all the closing braces to the throw at the end of the method.
        // Only a non-null result for all 53 lookups reaches the return.
        if (btnCancelTransfer != null) {
            id = R.id.btnCompleteMeetingInvite;
            // The cast runs before the null check. If a view with this ID exists but is not a
            // Button, the cast throws ClassCastException here. So bind can fail with that
            // exception as well as with the NullPointerException at the end, and the
            // ClassCastException does not carry the resource name of the ID.
            Button btnCompleteMeetingInvite = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCompleteMeetingInvite != null) {
                id = R.id.btnCompleteTransfer;
                Button btnCompleteTransfer = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnCompleteTransfer != null) {
                    id = R.id.btnEndCall;
                    // When several views under rootView share one ID, the search returns the first
                    // match in its traversal order, and only that view is bound. The other views
                    // with the same ID cannot be reached through this binding.
                    ImageView btnEndCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (btnEndCall != null) {
                        id = R.id.btnHideKeyboard;
                        TextView btnHideKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (btnHideKeyboard != null) {
                            id = R.id.btnMinimize;
                            ImageView btnMinimize = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (btnMinimize != null) {
                                id = R.id.btnMore;
                                ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (btnMore != null) {
                                    id = R.id.btnMultiAction1;
                                    ImageView btnMultiAction1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (btnMultiAction1 != null) {
                                        id = R.id.btnMultiAction2;
                                        ImageView btnMultiAction2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (btnMultiAction2 != null) {
                                            id = R.id.btnMultiMore1;
                                            ImageView btnMultiMore1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (btnMultiMore1 != null) {
                                                id = R.id.btnMultiMore2;
                                                ImageView btnMultiMore2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (btnMultiMore2 != null) {
                                                    id = R.id.btnOneMore;
                                                    ImageView btnOneMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (btnOneMore != null) {
                                                        id = R.id.keyboard;
                                                        DialKeyboardView keyboard = (DialKeyboardView) ViewBindings.findChildViewById(rootView, id);
                                                        if (keyboard != null) {
                                                            id = R.id.layoutMultiBuddyName1;
                                                            FrameLayout layoutMultiBuddyName1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutMultiBuddyName1 != null) {
                                                                id = R.id.layoutMultiBuddyName2;
                                                                FrameLayout layoutMultiBuddyName2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutMultiBuddyName2 != null) {
                                                                    id = R.id.linearMultiActions1;
                                                                    LinearLayout linearMultiActions1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearMultiActions1 != null) {
                                                                        id = R.id.linearMultiActions2;
                                                                        LinearLayout linearMultiActions2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearMultiActions2 != null) {
                                                                            id = R.id.linearOneDialState;
                                                                            ConstraintLayout linearOneDialState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearOneDialState != null) {
                                                                                id = R.id.linearTop;
                                                                                LinearLayout linearTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearTop != null) {
                                                                                    id = R.id.mainTopLayout;
                                                                                    RelativeLayout mainTopLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mainTopLayout != null) {
                                                                                        id = R.id.midOfLinearTop;
                                                                                        // No cast here. midOfLinearTop and, two lines below,
                                                                                        // midOfPanelInCall are stored as plain View, so any
                                                                                        // view class under these IDs is accepted. These two
                                                                                        // steps can fail only through the null check, never
                                                                                        // with ClassCastException.
                                                                                        View midOfLinearTop = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (midOfLinearTop != null) {
                                                                                            id = R.id.midOfPanelInCall;
                                                                                            View midOfPanelInCall = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (midOfPanelInCall != null) {
                                                                                                id = R.id.multiPresenceStateView1;
                                                                                                IMPresenceStateView multiPresenceStateView1 = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (multiPresenceStateView1 != null) {
                                                                                                    id = R.id.multiPresenceStateView2;
                                                                                                    IMPresenceStateView multiPresenceStateView2 = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (multiPresenceStateView2 != null) {
                                                                                                        id = R.id.obfuscateInfoIcon;
                                                                                                        ImageView obfuscateInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (obfuscateInfoIcon != null) {
                                                                                                            id = R.id.oneLocalCallMergeBtn;
                                                                                                            AppCompatImageView oneLocalCallMergeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (oneLocalCallMergeBtn != null) {
                                                                                                                id = R.id.onePresenceStateView;
                                                                                                                IMPresenceStateView onePresenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (onePresenceStateView != null) {
                                                                                                                    id = R.id.panelCallBtns;
                                                                                                                    ConstraintLayout panelCallBtns = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (panelCallBtns != null) {
                                                                                                                        id = R.id.panelConnectionAlert;
                                                                                                                        SipMMConnectAlertView panelConnectionAlert = (SipMMConnectAlertView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (panelConnectionAlert != null) {
                                                                                                                            id = R.id.panelEmergencyInfoStub;
                                                                                                                            // A ViewStub can be found under its own ID only
                                                                                                                            // until it is inflated, since inflating removes the
                                                                                                                            // stub from the tree. bind therefore has to run on a
                                                                                                                            // tree whose stub is still in place. If the stub was
                                                                                                                            // inflated earlier, this step fails: with the
                                                                                                                            // NullPointerException at the end when no view holds
                                                                                                                            // the ID, or with ClassCastException when some other
                                                                                                                            // view now has it.
                                                                                                                            ViewStub panelEmergencyInfoStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (panelEmergencyInfoStub != null) {
                                                                                                                                id = R.id.panelInCall;
                                                                                                                                SipInCallPanelView panelInCall = (SipInCallPanelView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (panelInCall != null) {
                                                                                                                                    id = R.id.panelMain;
                                                                                                                                    ConstraintLayout panelMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (panelMain != null) {
                                                                                                                                        id = R.id.panelMultiBuddy;
                                                                                                                                        LinearLayout panelMultiBuddy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (panelMultiBuddy != null) {
                                                                                                                                            id = R.id.panelMultiCall1;
                                                                                                                                            RelativeLayout panelMultiCall1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (panelMultiCall1 != null) {
                                                                                                                                                id = R.id.panelMultiCall2;
                                                                                                                                                RelativeLayout panelMultiCall2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (panelMultiCall2 != null) {
                                                                                                                                                    id = R.id.panelNetworkAlert;
                                                                                                                                                    ZMPrismBannerView panelNetworkAlert = (ZMPrismBannerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (panelNetworkAlert != null) {
                                                                                                                                                        id = R.id.panelOneBuddy;
                                                                                                                                                        RelativeLayout panelOneBuddy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (panelOneBuddy != null) {
                                                                                                                                                            id = R.id.panelPopFragments;
                                                                                                                                                            FrameLayout panelPopFragments = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (panelPopFragments != null) {
                                                                                                                                                                id = R.id.panelSipError;
                                                                                                                                                                ZMAlertView panelSipError = (ZMAlertView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (panelSipError != null) {
                                                                                                                                                                    id = R.id.panelTips;
                                                                                                                                                                    // Found as a plain View, without a cast, because it
                                                                                                                                                                    // is not stored directly. The search only has to
                                                                                                                                                                    // confirm that a view with this ID exists before it
                                                                                                                                                                    // is handed to the nested bind.
                                                                                                                                                                    View panelTips = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (panelTips != null) {
                                                                                                                                                                        // Builds the nested binding as soon as the view is
                                                                                                                                                                        // found, before the remaining lookups. If
                                                                                                                                                                        // ZmSnackbarToastBinding.bind throws, that exception
                                                                                                                                                                        // leaves this method at once. The lookups from
                                                                                                                                                                        // panelTransferOption through txtRegisterSipNo then
                                                                                                                                                                        // never run, and the NullPointerException message at
                                                                                                                                                                        // the end is not produced. The nested binding is
                                                                                                                                                                        // built anew on every call to this bind, just like
                                                                                                                                                                        // the outer one.
                                                                                                                                                                        ZmSnackbarToastBinding binding_panelTips = ZmSnackbarToastBinding.bind(panelTips);
                                                                                                                                                                        // id is reassigned only after the nested bind has
                                                                                                                                                                        // returned. A later missing view is therefore
                                                                                                                                                                        // reported under its own ID, not under
                                                                                                                                                                        // R.id.panelTips, which was the last value id held.
                                                                                                                                                                        id = R.id.panelTransferOption;
                                                                                                                                                                        LinearLayout panelTransferOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (panelTransferOption != null) {
                                                                                                                                                                            id = R.id.rlOneBuddyName;
                                                                                                                                                                            RelativeLayout rlOneBuddyName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (rlOneBuddyName != null) {
                                                                                                                                                                                id = R.id.txtMultiBuddyName1;
                                                                                                                                                                                TextView txtMultiBuddyName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (txtMultiBuddyName1 != null) {
                                                                                                                                                                                    id = R.id.txtMultiBuddyName2;
                                                                                                                                                                                    TextView txtMultiBuddyName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (txtMultiBuddyName2 != null) {
                                                                                                                                                                                        id = R.id.txtMultiDialState1;
                                                                                                                                                                                        TextView txtMultiDialState1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (txtMultiDialState1 != null) {
                                                                                                                                                                                            id = R.id.txtMultiDialState2;
                                                                                                                                                                                            TextView txtMultiDialState2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (txtMultiDialState2 != null) {
                                                                                                                                                                                                id = R.id.txtMultiDialTimer1;
                                                                                                                                                                                                Chronometer txtMultiDialTimer1 = (Chronometer) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (txtMultiDialTimer1 != null) {
                                                                                                                                                                                                    id = R.id.txtMultiDialTimer2;
                                                                                                                                                                                                    Chronometer txtMultiDialTimer2 = (Chronometer) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (txtMultiDialTimer2 != null) {
                                                                                                                                                                                                        id = R.id.txtOneBuddyName;
                                                                                                                                                                                                        TextView txtOneBuddyName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (txtOneBuddyName != null) {
                                                                                                                                                                                                            id = R.id.txtOneDialState;
                                                                                                                                                                                                            TextView txtOneDialState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (txtOneDialState != null) {
                                                                                                                                                                                                                id = R.id.txtOneDialTimer;
                                                                                                                                                                                                                Chronometer txtOneDialTimer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (txtOneDialTimer != null) {
                                                                                                                                                                                                                    id = R.id.txtOneE911DialState;
                                                                                                                                                                                                                    TextView txtOneE911DialState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (txtOneE911DialState != null) {
                                                                                                                                                                                                                        id = R.id.txtRegisterSipNo;
                                                                                                                                                                                                                        TextView txtRegisterSipNo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        // Last lookup. Passing this check means all 53 views
                                                                                                                                                                                                                        // were found and every cast succeeded, so the
                                                                                                                                                                                                                        // constructor receives no null argument.
                                                                                                                                                                                                                        if (txtRegisterSipNo != null) {
                                                                                                                                                                                                                            // rootView is cast only after every lookup has
                                                                                                                                                                                                                            // passed. If rootView is not a RelativeLayout, all
                                                                                                                                                                                                                            // the searches above still run and this cast then
                                                                                                                                                                                                                            // throws ClassCastException. A wrong root type is
                                                                                                                                                                                                                            // thus reported only after the whole tree has been
                                                                                                                                                                                                                            // searched. Arguments follow the constructor's
                                                                                                                                                                                                                            // parameter order exactly, with binding_panelTips in
                                                                                                                                                                                                                            // the position of the panelTips parameter.
                                                                                                                                                                                                                            return new ZmSipInCallBinding((RelativeLayout) rootView,
                                                                                                                                                                                                                                    btnCancelTransfer, btnCompleteMeetingInvite,
                                                                                                                                                                                                                                    btnCompleteTransfer, btnEndCall, btnHideKeyboard,
                                                                                                                                                                                                                                    btnMinimize, btnMore, btnMultiAction1,
                                                                                                                                                                                                                                    btnMultiAction2, btnMultiMore1, btnMultiMore2,
                                                                                                                                                                                                                                    btnOneMore, keyboard, layoutMultiBuddyName1,
                                                                                                                                                                                                                                    layoutMultiBuddyName2, linearMultiActions1,
                                                                                                                                                                                                                                    linearMultiActions2, linearOneDialState,
                                                                                                                                                                                                                                    linearTop, mainTopLayout, midOfLinearTop,
                                                                                                                                                                                                                                    midOfPanelInCall, multiPresenceStateView1,
                                                                                                                                                                                                                                    multiPresenceStateView2, obfuscateInfoIcon,
                                                                                                                                                                                                                                    oneLocalCallMergeBtn, onePresenceStateView,
                                                                                                                                                                                                                                    panelCallBtns, panelConnectionAlert,
                                                                                                                                                                                                                                    panelEmergencyInfoStub, panelInCall,
                                                                                                                                                                                                                                    panelMain, panelMultiBuddy, panelMultiCall1,
                                                                                                                                                                                                                                    panelMultiCall2, panelNetworkAlert,
                                                                                                                                                                                                                                    panelOneBuddy, panelPopFragments,
                                                                                                                                                                                                                                    panelSipError, binding_panelTips,
                                                                                                                                                                                                                                    panelTransferOption, rlOneBuddyName,
                                                                                                                                                                                                                                    txtMultiBuddyName1, txtMultiBuddyName2,
                                                                                                                                                                                                                                    txtMultiDialState1, txtMultiDialState2,
                                                                                                                                                                                                                                    txtMultiDialTimer1, txtMultiDialTimer2,
                                                                                                                                                                                                                                    txtOneBuddyName, txtOneDialState,
                                                                                                                                                                                                                                    txtOneDialTimer, txtOneE911DialState,
                                                                                                                                                                                                                                    txtRegisterSipNo);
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
        // Reached only when a lookup above returned null. The matching if stops the chain at that
        // point, so id still holds the ID of the first missing view, and later IDs are never
        // checked. getResourceName turns the int into its full resource name, in the
        // package:type/entry form, which is easier to trace than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
