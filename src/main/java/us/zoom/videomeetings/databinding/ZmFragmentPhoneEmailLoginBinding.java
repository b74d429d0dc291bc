/*
 * Holds typed references to the views of the R.layout.zm_fragment_phone_email_login layout, so
 * callers can use them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up each required child by ID in a fixed order
 * and creates an instance through the private constructor only when every one is present. The
 * instance keeps the root and each child reference in final fields set once, and getRoot hands the
 * root back. A layout that lacks any required ID makes bind throw instead of producing a partly
 * filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Implements the ViewBinding contract, whose single method getRoot is how callers reach the top of
 * the tree. Each public field is final and set once by the constructor, so a binding never changes
 * which view it refers to.
 */
public final class ZmFragmentPhoneEmailLoginBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind fills it by casting the root it is given to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSignIn;
    @NonNull
    public final ZMCommonTextView descText;
    @NonNull
    public final ScrollView panelOptions;
    /**
     * Typed as plain View, so bind applies no cast here and any view type with this ID satisfies
     * the lookup.
     */
    @NonNull
    public final View panelTitleRight;
    @NonNull
    public final LinearLayout phoneNumber;
    @NonNull
    public final ZMCommonTextView resend;
    @NonNull
    public final EditText txtPassword;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final Button zmChangeBtn;
    @NonNull
    public final TextView zmCodeSigninText;
    @NonNull
    public final TextView zmDisplayTitle;
    @NonNull
    public final Button zmForgetPasswordBtn;
    @NonNull
    public final TextView zmPasswordSigninText;
    @NonNull
    public final TextView zmSignCodeErrorMsgView;
    @NonNull
    public final LinearLayout zmSignCodeLayout;
    @NonNull
    public final LinearLayout zmSignDisplayResendLayout;
    @NonNull
    public final TextView zmSignPassErrorMsgView;
    @NonNull
    public final LinearLayout zmSignPasswordLayout;
    @NonNull
    public final Button zmSignPwdShowBtn;
    @NonNull
    public final ZMCommonTextView zmSignVerificationCountdown;
    @NonNull
    public final ZmVerifySmsCodeView zmSignVerifyCodeView;
    @NonNull
    public final LinearLayout zmSigninTypeLayout;
    /**
     * Private so that instances come only from bind, after every lookup has succeeded. It performs
     * no checks of its own and relies on bind to pass non-null views in the same order as the
     * parameters.
     */
    private ZmFragmentPhoneEmailLoginBinding(@NonNull LinearLayout rootView2, @NonNull ImageButton btnBack2, @NonNull Button btnSignIn2, @NonNull ZMCommonTextView descText2, @NonNull ScrollView panelOptions2, @NonNull View panelTitleRight2, @NonNull LinearLayout phoneNumber2, @NonNull ZMCommonTextView resend2, @NonNull EditText txtPassword2, @NonNull TextView txtTitle2, @NonNull Button zmChangeBtn2, @NonNull TextView zmCodeSigninText2, @NonNull TextView zmDisplayTitle2, @NonNull Button zmForgetPasswordBtn2, @NonNull TextView zmPasswordSigninText2, @NonNull TextView zmSignCodeErrorMsgView2, @NonNull LinearLayout zmSignCodeLayout2, @NonNull LinearLayout zmSignDisplayResendLayout2, @NonNull TextView zmSignPassErrorMsgView2, @NonNull LinearLayout zmSignPasswordLayout2, @NonNull Button zmSignPwdShowBtn2, @NonNull ZMCommonTextView zmSignVerificationCountdown2, @NonNull ZmVerifySmsCodeView zmSignVerifyCodeView2, @NonNull LinearLayout zmSigninTypeLayout2) {
        this.rootView = rootView2;
        this.btnBack = btnBack2;
        this.btnSignIn = btnSignIn2;
        this.descText = descText2;
        this.panelOptions = panelOptions2;
        this.panelTitleRight = panelTitleRight2;
        this.phoneNumber = phoneNumber2;
        this.resend = resend2;
        this.txtPassword = txtPassword2;
        this.txtTitle = txtTitle2;
        this.zmChangeBtn = zmChangeBtn2;
        this.zmCodeSigninText = zmCodeSigninText2;
        this.zmDisplayTitle = zmDisplayTitle2;
        this.zmForgetPasswordBtn = zmForgetPasswordBtn2;
        this.zmPasswordSigninText = zmPasswordSigninText2;
        this.zmSignCodeErrorMsgView = zmSignCodeErrorMsgView2;
        this.zmSignCodeLayout = zmSignCodeLayout2;
        this.zmSignDisplayResendLayout = zmSignDisplayResendLayout2;
        this.zmSignPassErrorMsgView = zmSignPassErrorMsgView2;
        this.zmSignPasswordLayout = zmSignPasswordLayout2;
        this.zmSignPwdShowBtn = zmSignPwdShowBtn2;
        this.zmSignVerificationCountdown = zmSignVerificationCountdown2;
        this.zmSignVerifyCodeView = zmSignVerifyCodeView2;
        this.zmSigninTypeLayout = zmSigninTypeLayout2;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, narrowing the interface method's View
     * return type to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater has no container to build layout
     * params for the root. The caller must add getRoot to a hierarchy itself.
     */
    public static ZmFragmentPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, since the method
     * calls addView on it. With attachToParent false, parent may be null and is used only by the
     * inflater.
     */
    public static ZmFragmentPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving parent lets the inflater build layout params for the
        // root from parent without attaching it. The attach step below is then the single place
        // where the root joins parent.
        View root = inflater.inflate(R.layout.zm_fragment_phone_email_login, parent, false);
        // Uses addView with no index, so the root is appended after any children parent already
        // holds.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the root is already in parent even if bind() then throws for a
        // missing view.
        return bind(root);
    }

    // Throws a NullPointerException naming the first missing view.
    @Nullable
    public static ZmFragmentPhoneEmailLoginBinding bind(@NonNull View rootView2) {
        // i always holds the ID of the lookup in progress. When a check fails, control drops out
        // of every nested if to the throw at the end with i still set, which is how the exception
        // knows which ID to report.
        int i = R.id.btnBack;
        // Lookups run in the order of the fields, and each cast is applied before its null check.
        // A null result casts without error, but a view of another type under this ID raises
        // ClassCastException here rather than the NullPointerException below.
        ImageButton btnBack2 = (ImageButton) ViewBindings.findChildViewById(rootView2, i);
        if (btnBack2 != null) {
            i = R.id.btnSignIn;
            Button btnSignIn2 = (Button) ViewBindings.findChildViewById(rootView2, i);
            if (btnSignIn2 != null) {
                i = R.id.descText;
                ZMCommonTextView descText2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView2, i);
                if (descText2 != null) {
                    i = R.id.panelOptions;
                    ScrollView panelOptions2 = (ScrollView) ViewBindings.findChildViewById(rootView2, i);
                    if (panelOptions2 != null) {
                        i = R.id.panelTitleRight;
                        View panelTitleRight2 = ViewBindings.findChildViewById(rootView2, i);
                        if (panelTitleRight2 != null) {
                            i = R.id.phoneNumber;
                            LinearLayout phoneNumber2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                            if (phoneNumber2 != null) {
                                i = R.id.resend;
                                ZMCommonTextView resend2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView2, i);
                                if (resend2 != null) {
                                    i = R.id.txtPassword;
                                    // Example: if every earlier view is found but the layout has
                                    // no txtPassword, this lookup returns null and the if is
                                    // skipped. i is still R.id.txtPassword, so the thrown message
                                    // carries that ID's resource name, and none of the remaining
                                    // 15 lookups run.
                                    EditText txtPassword2 = (EditText) ViewBindings.findChildViewById(rootView2, i);
                                    if (txtPassword2 != null) {
                                        i = R.id.txtTitle;
                                        TextView txtTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (txtTitle2 != null) {
                                            i = R.id.zm_change_btn;
                                            Button zmChangeBtn2 = (Button) ViewBindings.findChildViewById(rootView2, i);
                                            if (zmChangeBtn2 != null) {
                                                i = R.id.zm_code_signin_text;
                                                TextView zmCodeSigninText2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                if (zmCodeSigninText2 != null) {
                                                    i = R.id.zm_display_title;
                                                    TextView zmDisplayTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                    if (zmDisplayTitle2 != null) {
                                                        i = R.id.zm_forget_password_btn;
                                                        Button zmForgetPasswordBtn2 = (Button) ViewBindings.findChildViewById(rootView2, i);
                                                        if (zmForgetPasswordBtn2 != null) {
                                                            i = R.id.zm_password_signin_text;
                                                            TextView zmPasswordSigninText2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                            if (zmPasswordSigninText2 != null) {
                                                                i = R.id.zm_sign_code_errorMsgView;
                                                                TextView zmSignCodeErrorMsgView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                                if (zmSignCodeErrorMsgView2 != null) {
                                                                    i = R.id.zm_sign_code_layout;
                                                                    LinearLayout zmSignCodeLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                    if (zmSignCodeLayout2 != null) {
                                                                        i = R.id.zm_sign_display_resend_layout;
                                                                        LinearLayout zmSignDisplayResendLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                        if (zmSignDisplayResendLayout2 != null) {
                                                                            i = R.id.zm_sign_pass_errorMsgView;
                                                                            TextView zmSignPassErrorMsgView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                                                            if (zmSignPassErrorMsgView2 != null) {
                                                                                i = R.id.zm_sign_password_layout;
                                                                                LinearLayout zmSignPasswordLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                                if (zmSignPasswordLayout2 != null) {
                                                                                    i = R.id.zm_sign_pwd_show_btn;
                                                                                    Button zmSignPwdShowBtn2 = (Button) ViewBindings.findChildViewById(rootView2, i);
                                                                                    if (zmSignPwdShowBtn2 != null) {
                                                                                        i = R.id.zm_sign_verification_countdown;
                                                                                        ZMCommonTextView zmSignVerificationCountdown2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView2, i);
                                                                                        if (zmSignVerificationCountdown2 != null) {
                                                                                            i = R.id.zm_sign_verify_code_view;
                                                                                            // Cast to the custom view type, so the element under
                                                                                            // this ID in the layout must be that class or a
                                                                                            // subclass of it.
                                                                                            ZmVerifySmsCodeView zmSignVerifyCodeView2 = (ZmVerifySmsCodeView) ViewBindings.findChildViewById(rootView2, i);
                                                                                            if (zmSignVerifyCodeView2 != null) {
                                                                                                i = R.id.zm_signin_type_layout;
                                                                                                LinearLayout zmSigninTypeLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                                                // Last of the 23 child lookups. Reaching this point
                                                                                                // with a non-null result is the only path that
                                                                                                // returns a binding.
                                                                                                if (zmSigninTypeLayout2 != null) {
                                                                                                    // The root is cast to LinearLayout only here, after
                                                                                                    // every child was found. A root of the wrong type
                                                                                                    // therefore raises ClassCastException rather than
                                                                                                    // the missing-view exception, and only once all
                                                                                                    // children are present.
                                                                                                    return new ZmFragmentPhoneEmailLoginBinding((LinearLayout) rootView2, btnBack2, btnSignIn2, descText2, panelOptions2, panelTitleRight2, phoneNumber2, resend2, txtPassword2, txtTitle2, zmChangeBtn2, zmCodeSigninText2, zmDisplayTitle2, zmForgetPasswordBtn2, zmPasswordSigninText2, zmSignCodeErrorMsgView2, zmSignCodeLayout2, zmSignDisplayResendLayout2, zmSignPassErrorMsgView2, zmSignPasswordLayout2, zmSignPwdShowBtn2, zmSignVerificationCountdown2, zmSignVerifyCodeView2, zmSigninTypeLayout2);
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
        // getResourceName turns the numeric ID into a readable name of the form
        // package:type/entry, taking the resources from the root view. For example, the message
        // ends in id/zm_change_btn when every view before that button was found but the button
        // itself was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
