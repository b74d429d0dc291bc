/*
 * Runs the second step of sign-in for an account already chosen, letting the user enter either a
 * password or an SMS verification code and sending it through the login app object taken from the
 * sign service. onCreateView reads the account, the supported login types and the account kind
 * from the arguments, binds the views, lets setUpView pick the visible tab, and registers the
 * fragment with the main service for app, login-failure, multi-factor and bind-phone callbacks,
 * which onDestroy removes again. A sign-in attempt shows a WaitingDialog, and the presence of that
 * dialog is what isConnecting checks. The app event callback closes it and posts an EventTask
 * whose run hands the result back to a private handler, where handleOnWebLogin opens the home or
 * permission screen, another verification screen or an inline error. The chosen tab is held only
 * in the visibility of the password and code panels, and a 60-second CountDownTimer hides the
 * resend link after each code request.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ForgetPasswordActivity;
import com.belrozo.videobox.PermissionGuideActivity;
import com.belrozo.videobox.CredentialStore;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.login.model.LoginUiListener;
import com.belrozo.videobox.login.model.WebLoginDispatcher;
import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.SessionHelper;
import com.belrozo.videobox.utils.AnimationUtils2;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.view.ZMVerifyCodeView;

import java.util.Arrays;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.MultiFactorAuthListener;
import us.zoom.business.interfaces.INotifyNeedBindPhoneListener;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.helper.FingerprintUtil;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDateUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class ZmPhoneEmailLoginFragment extends ZMFragment
        implements View.OnClickListener, PTAppEventListener, MultiFactorAuthListener, ZMVerifyCodeView.SendCodeListener,
        ZmVerifySmsCodeView.VerifyCodeListener, INotifyNeedBindPhoneListener, LoginFailListener, LoginUiListener {
    private static final String TAG = "ZmPhoneEmailLoginFragment";
    
    /**
     * Put before a phone account in the title, and passed as the country argument to every
     * sendSmsCode call and to loginWithPhone and loginWithSmsCode.
     */
    private static final String mCountryCode = "+1";
    /**
     * Passed together with mCountryCode as the region argument of each sendSmsCode call.
     */
    private static final String mPhoneCode = "US";
    /**
     * Resend lock-out: 60000 ms with a tick every 1000 ms, so the countdown label is refreshed
     * about sixty times before the resend link comes back.
     */
    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNTDOWN_INTERVAL = 1000;
    
    /**
     * Password and code panels. Whichever is VISIBLE is the active tab, because isPassLoginType
     * and displayErrorView read this visibility instead of a field, so any code that switches tabs
     * must keep exactly one of the two visible.
     */
    private View mPassSignInLayout;
    private View mCodeSignInLayout;
    
    /**
     * Row holding the two tab labels; setUpView hides it when only password sign-in is offered
     * (support types 0 and 1).
     */
    private View mSignInLayout;
    
    /**
     * Whether the password is shown as plain text; flipped by the eye button and kept across
     * recreation under the key show_password_check.
     */
    private boolean showPasswordChecked = false;
    
    private Button mShowPwdBtn;
    private EditText edtPassword;
    private Button mBtnSignIn;
    private TextView mPassSignInView;
    private TextView mCodeSignInView;
    private Button mForgetPassBtn;
    
    private ZmVerifySmsCodeView zmVerifySmsCodeView;            //验证码验证输入框
    private Button mBtnChange;
    
    private TextView countDownView;
    private TextView resendTxt;
    private TextView descTxt;
    /**
     * Set once a login failure has been reported, so handleOnWebLogin shows at most one inline
     * error per attempt; onClickSignIn and afterCallLoginAPISuccess clear it when a new attempt
     * starts.
     */
    public boolean loginFailed = false;
    private int mSigningType;
    /**
     * True from a submitted password or code login until the next SMS result; handleReturnSMSCode
     * uses it to choose between verification and send error texts and then resets it. Saved in the
     * instance state under mIsSignIng.
     */
    private boolean mIsSignIng = false;
    /**
     * Email address or phone number being signed in, from the login_account argument; an empty
     * string when the arguments exist but lack that key, and null when there are no arguments.
     */
    private String mLoginAccount = null;
    private TextView mSigninText;
    private IMainService mainService;
    private TextView mSignPassErrorView;
    private TextView mSignCodeErrorView;
    
    /**
     * Selects what setUpView shows: 0 or 1 password only, 2 both tabs with password selected, 3
     * both tabs with code selected. Any other value, including the default -1, leaves the panels
     * as inflated and only sets the title.
     */
    private int mSupportType = -1;
    /**
     * Account kind from login_sns_type. 100 takes the email path and 11 the phone path in
     * onClickSignIn; with the default 102 neither login call is made and no SMS code is requested.
     */
    private int mSnsType = 102;
    
    /**
     * Time of the last accepted sign-in click in milliseconds; it starts at 0, so the first click
     * passes the 500 ms guard.
     */
    private long mLastLoginStamp;
    /**
     * the login model bundle passed in the arguments, handed on after a successful login
     */
    private Bundle mLoginBundle;
    
    /**
     * Login app from the sign service; while null, no login or SMS request is sent and several
     * actions silently do nothing.
     */
    private LoginApp zmLoginApp;
    /**
     * Read once in onCreateView; after a first successful login it makes handleOnWebLogin look for
     * permissions that are not yet granted.
     */
    private boolean isFirstLogin = false;
    
    /**
     * The first code is requested automatically only once, when the code tab is first shown
     */
    private boolean isFirstSendSms = true;
    
    //倒计时用于控制下次发验证码的时间
    private CountDownTimer mCountDownTimer;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read back in onCreateView. The password flag is
        // stored only once mShowPwdBtn has been bound, that is after onCreateView has run.
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsSignIng", mIsSignIng);
        if (mShowPwdBtn != null) {
            outState.putBoolean("show_password_check", showPasswordChecked);
        }
    }
    
    public void dismissWaiting() {
        // Closes the progress dialog by the same class-name tag that showWaiting uses; does
        // nothing when there is no fragment manager or no such dialog.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            WaitingDialog dlg = (WaitingDialog) manager.findFragmentByTag(WaitingDialog.class.getName());
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }
    
    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    
    }
    
    @Override
    public void onPTAppCustomEvent(int eventType, long data) {
    
    }
    
    @Override
    public void onPTAppEvent(int eventType, long data) {
        LogHelper.debug(TAG,
                "onPTAppEvent event = " + eventType + " result = " + data,
                new Object[0]);
        // Each handled event first closes the progress dialog and then posts its result as an
        // EventTask instead of acting here; event types not listed are ignored and leave the
        // dialog open.
        switch (eventType) {
            case 0:
                dismissWaiting();
                sinkWebLogin(data);
                break;
            case 1:
                dismissWaiting();
                sinkWebLogout();
                break;
            case 8:
                dismissWaiting();
                sinkIMLogin(data);
                break;
            case 83:
                dismissWaiting();
                sinkIntuneTokenVerification(data);
                break;
            case 38:
                dismissWaiting();
                sinkWebAccessFail();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onAuthFailed(String description) {
        dismissWaiting();
        
        // Without a host context nothing can be shown, but the progress dialog has already been
        // closed.
        if (getContext() == null) {
            return;
        }
        // The dialog needs a ZMActivity; any other host context is reported as a
        // ClassCastException instead of being cast.
        if (getContext() instanceof ZMActivity) {
            AuthFailedDialog.show((ZMActivity) getContext(), description);
        } else {
            ErrorReporter.reportThrowable(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> onAuthFailed: " + getContext()));
        }
    }
    
    @Override
    public boolean isUiAuthorizing() {
        // Authorizing counts as in progress exactly while the WaitingDialog is attached.
        return isConnecting();
    }
    
    @Override
    public void showAuthorizing(boolean needFullScreen) {
        showWaiting();
    }
    
    @Override
    public void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth auth) {
        // A null request is ignored and leaves the progress dialog open.
        if (auth == null) {
            return;
        }
        LogHelper.info(TAG, "handleOnMultiFactorAuthRequest: " + auth.toString());
        dismissWaiting();
        
        if (mainService != null) {
            // Marks the main service as inside multi-factor authentication before either screen is
            // opened.
            mainService.setmIsInMFA(true);
        }
        // A first-time request opens the link it carries; later requests open
        // ZmMultiFactorAuthActivity, which needs a ZMActivity host, otherwise nothing opens.
        if (auth.getIsFirstTimeMFA()) {
            String firstMFALink = auth.getFirstMFALink();
            UiUtils.openUrl(getActivity(), firstMFALink);
        } else {
            if (getActivity() instanceof ZMActivity) {
                ZmMultiFactorAuthActivity.show(((ZMActivity) getActivity()), auth);
            }
        }
    }
    
    @Override
    public void beforeShowLoginUI(boolean bShowLocalLogin) {
        if (getContext() == null) {
            return;
        }
        // The keyboard is hidden from the password field only when the local login UI is about to
        // be shown.
        if (bShowLocalLogin) {
            SoftInputUtils.hideSoftInput(getContext(), edtPassword);
        }
    }
    
    @Override
    public void onInputComplete(String code) {
        // Called by the code view once a full code is entered. The keyboard is hidden and the code
        // is sent with the account and mCountryCode, then the progress dialog opens; with no login
        // app nothing happens, and an empty code is only logged.
        if (!StringUtils.isEmptyOrNull(code)) {
            if (zmLoginApp != null) {
                SoftInputUtils.hideSoftInput(getActivity(), getView());
                zmLoginApp.loginWithSmsCode(code, mLoginAccount, mCountryCode, true);
                showWaiting();
            }
            
        } else {
            LogHelper.debug(TAG, "onInputComplete: verify code is null", new Object[0]);
        }
    }
    
    /**
     * Shows the panels that mSupportType allows and sets the title. It runs from onCreateView
     * after all views are found, and touches them without null checks.
     */
    private void setUpView() {
        
        // Types 0 and 1 set the same views: password panel only, no tab row, forgot-password
        // button shown and focus in the password field.
        if (mSupportType == 0) {
            mSignInLayout.setVisibility(View.GONE);
            mForgetPassBtn.setVisibility(View.VISIBLE);
            //tab view
            mPassSignInView.setVisibility(View.GONE);
            mCodeSignInView.setVisibility(View.GONE);
            //密码模块
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            
            edtPassword.requestFocus();
        } else if (mSupportType == 1) {
            mSignInLayout.setVisibility(View.GONE);
            mForgetPassBtn.setVisibility(View.VISIBLE);
            //tab view
            mPassSignInView.setVisibility(View.GONE);
            mCodeSignInView.setVisibility(View.GONE);
            //密码模块
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            
            edtPassword.requestFocus();
        }
        
        else if (mSupportType == 2) {
            
            // Type 2 shows both tabs with the password tab styled as selected; the labels get
            // descriptions such as selected, password sign-in, tab 1 of 2, with no spoken
            // announcement.
            mSignInLayout.setVisibility(View.VISIBLE);
            //tab view
            mPassSignInView.setVisibility(View.VISIBLE);
            mCodeSignInView.setVisibility(View.VISIBLE);
            
            mPassSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
            mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
            accessibilityForTabLayoutView(mPassSignInView,
                    getString(R.string.zm_msg_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + ","
                            + getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"), false);
            accessibilityForTabLayoutView(mCodeSignInView,
                    getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_code_sign_in_916786) + ","
                            + getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"), false);
            //密码模块
            mForgetPassBtn.setVisibility(View.VISIBLE);
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            
            edtPassword.requestFocus();
        } else if (mSupportType == 3) {
            // Type 3 shows both tabs with the code tab selected, hides forgot-password, and
            // enables the code view with text parsing and input focus.
            mSignInLayout.setVisibility(View.VISIBLE);
            //tab view
            mPassSignInView.setVisibility(View.VISIBLE);
            mCodeSignInView.setVisibility(View.VISIBLE);
            //密码模块
            mForgetPassBtn.setVisibility(View.GONE);
            mPassSignInLayout.setVisibility(View.GONE);
            mCodeSignInLayout.setVisibility(View.VISIBLE);
            
            zmVerifySmsCodeView.setVisibility(View.VISIBLE);
            
            mPassSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);
            
            mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
            mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
            zmVerifySmsCodeView.setEnabled(true);
            zmVerifySmsCodeView.requestInputFocus();
            zmVerifySmsCodeView.setEnableParseText(true);
            accessibilityForTabLayoutView(mPassSignInView,
                    getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + ","
                            + getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"), false);
            accessibilityForTabLayoutView(mCodeSignInView,
                    getString(R.string.zm_msg_selected_292937)
                            + "," + getString(R.string.zm_signin_code_sign_in_916786)
                            + "," + getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"), false);
            
            // Opening on the code tab requests the first code without a tap. isFirstSendSms is
            // shared with the code-tab click in onClick, so only one automatic request happens;
            // the countdown starts even when no SMS was sent because the account is not a phone
            // number.
            if (zmLoginApp != null && isFirstSendSms) {
                // sns type 11 is the phone number sign-in
                if (!StringUtils.isEmptyOrNull(mLoginAccount) && mSnsType == 11) {
                    zmLoginApp.sendSmsCode(mCountryCode, mLoginAccount, mPhoneCode, "");
                }
                isFirstSendSms = false;
                startCountDownTimer();
            }
        }
        
        // For a phone account A the title reads "+1 A"; any other account kind shows the account
        // unchanged.
        if (mSnsType == 11) {
            mSigninText.setText(mCountryCode + " " + mLoginAccount);
        } else {
            mSigninText.setText(mLoginAccount);
        }
    }
    
    private void onClickShowPwdBtn() {
        // Flips the flag first so updatePasswordUI receives the new state.
        showPasswordChecked = !showPasswordChecked;
        updatePasswordUI(showPasswordChecked);
    }
    
    /**
     * HideReturnsTransformationMethod shows the text and PasswordTransformationMethod masks it; in
     * both cases the cursor is put back at the end. The icon and content description name the
     * action the next tap performs, so a visible password gets the hide icon.
     */
    private void updatePasswordUI(boolean isVisible) {
        if (isVisible) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edtPassword.setSelection(edtPassword.getText().length());
            
            mShowPwdBtn.setBackgroundResource(R.drawable.zm_signup_pwd_hide_icon);
            mShowPwdBtn.setContentDescription(
                    getString(R.string.zm_sign_create_account_hide_password_610388));
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtPassword.setSelection(edtPassword.getText().length());
            
            mShowPwdBtn.setBackgroundResource(R.drawable.zm_signup_pwd_show_icon);
            mShowPwdBtn.setContentDescription(
                    getString(R.string.zm_sign_create_account_show_password_610388));
        }
    }
    
    /**
     * Validates the active tab's input, checks the network, then starts an email or phone login
     * and opens the progress dialog.
     */
    private void onClickSignIn() {
        long stamp = System.currentTimeMillis();
        // Taps at 1000 and 1300 ms differ by 300, under 500, so the second is dropped; only
        // accepted clicks move the stamp, and a missing main service returns before it is moved.
        if (stamp - mLastLoginStamp < 500) {
            LogHelper.info(TAG, "frequently login , ignore it");
            return;
        }
        if (mainService == null) {
            return;
        }
        mLastLoginStamp = stamp;
        
        byte[] passwordBytes = null;
        // In the password tab a non-empty password is required; in the code tab the typed code is
        // converted to bytes and goes into the password argument of the same login calls.
        if (isPassLoginType()) {
            passwordBytes = LoginAppIdProvider.getPasswordBytes(edtPassword);
            if (passwordBytes == null || passwordBytes.length == 0) {
                displayErrorView(LoginAppIdProvider.buildErrorText(getContext(), R.string.zm_signin_enter_password_916786, 0, null));
                return;
            }
        } else {
            if (zmVerifySmsCodeView == null || StringUtils.isEmptyOrNull(zmVerifySmsCodeView.getVerifyCode())) {
                displayErrorView(LoginAppIdProvider.buildErrorText(getContext(), R.string.zm_signin_incorrent_code_916786, 0, null));
                
                return;
            }
            //验证密码
            passwordBytes = LoginAppIdProvider.stringToBytes(zmVerifySmsCodeView.getVerifyCode());
            if (passwordBytes == null || passwordBytes.length == 0) {
                displayErrorView(LoginAppIdProvider.buildErrorText(getContext(), R.string.zm_signin_incorrent_code_916786, 0, null));
                return;
            }
        }
        
        // Both error labels are hidden before a new attempt, whichever tab produced the last
        // error.
        mSignPassErrorView.setVisibility(View.GONE);
        mSignCodeErrorView.setVisibility(View.GONE);
        
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            SoftInputUtils.hideSoftInput(fragmentActivity, getView());
        }
        
        // With no data network the host gets a disconnected dialog and the method returns before
        // any login call is made.
        if (!AudioTypeUtils.hasDataNetwork(mainService.getGlobalContext())) {
            String str = getResources().getString(R.string.zm_alert_network_disconnected);
            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof ZMActivity) {
                AuthFailedDialog.show((ZMActivity) fragmentActivity, str);
            } else {
                ErrorReporter.reportThrowable(new ClassCastException("ZmPhoneEmailLoginFragment-> loginZoom: " + getContext()));
            }
            return;
        }
        
        if (zmLoginApp != null) {
            // result stays 1 when mSnsType is neither 100 nor 11, and that value then goes to
            // showRestrictedLoginErrorDlg.
            int result = 1;
            if (mSnsType == 100) {
                result = zmLoginApp.loginWithEmail(mLoginAccount, passwordBytes, true, false);
            } else if (mSnsType == 11) {
                result = zmLoginApp.loginWithPhone(mLoginAccount, mCountryCode, passwordBytes, true);
            }
            
            // When showRestrictedLoginErrorDlg returns true the attempt ends here, without the
            // progress dialog and without marking the attempt as running.
            if (SessionHelper.showRestrictedLoginErrorDlg(result, false)) {
                LogHelper.info(TAG, "loginZoom ShowRestrictedLoginErrorDlg==true");
                dismissWaiting();
                return;
            }
            //clear password bytes
            Arrays.fill(passwordBytes, (byte) '\0');
            // Marks the attempt as running and clears loginFailed so the first failure reported
            // for this attempt can be shown.
            mIsSignIng = true;
            showWaiting();
            loginFailed = false;
        }
    }
    
    /**
     * Reads the tab state from the password panel's visibility; returns false before the views are
     * bound, which routes errors to the code label.
     */
    private boolean isPassLoginType() {
        if (mPassSignInLayout != null) {
            return mPassSignInLayout.getVisibility() == View.VISIBLE;
        }
        return false;
    }
    
    /**
     * The error text goes to the label of the active tab, and accessibilityForErrorView then moves
     * TalkBack focus to it.
     */
    private void displayErrorView(SpannableStringBuilder errorStr) {
        if (isPassLoginType()) {
            mSignPassErrorView.setVisibility(View.VISIBLE);
            mSignPassErrorView.setText(errorStr);
            accessibilityForErrorView(mSignPassErrorView);
        } else {
            mSignCodeErrorView.setVisibility(View.VISIBLE);
            mSignCodeErrorView.setText(errorStr);
            accessibilityForErrorView(mSignCodeErrorView);
        }
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        
        // The arguments supply the account, support type, account kind and an optional bundle
        // handed on after login; missing keys keep -1, 102 and an empty account.
        Bundle bundle = getArguments();
        
        if (bundle != null) {
            mLoginAccount = bundle.getString("login_account", "");
            mSupportType = bundle.getInt("support_login_type", -1);
            mSnsType = bundle.getInt("login_sns_type", 102);
            mLoginBundle = bundle.getBundle("loginCustomiedModel");
        }
        // Restores the attempt flag and password visibility stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            mIsSignIng = savedInstanceState.getBoolean("mIsSignIng");
            showPasswordChecked = savedInstanceState.getBoolean(
                    "show_password_check", false);
        }
        
        // Both services come from ServiceBridge and may be null; every later use checks them
        // first.
        mainService = (IMainService) ServiceBridge.getInstance()
                .getService(IMainService.class);
        
        IZmSignService zmSignService = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            zmLoginApp = zmSignService.getLoginApp();
        }
        
        // Stays false when there is no login app.
        isFirstLogin = zmLoginApp != null && zmLoginApp.isFirstLogin();
        // Inflated without a parent, so the container passed in does not supply layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_fragment_phone_email_login, null, false);
        View backBtn = view.findViewById(R.id.btnBack);
        backBtn.setOnClickListener(this);
        mBtnChange = view.findViewById(R.id.zm_change_btn);
        
        mSigninText = view.findViewById(R.id.zm_display_title);
        
        mShowPwdBtn = view.findViewById(R.id.zm_sign_pwd_show_btn);
        edtPassword = view.findViewById(R.id.txtPassword);
        mBtnSignIn = view.findViewById(R.id.btnSignIn);
        mPassSignInView = view.findViewById(R.id.zm_password_signin_text);
        mCodeSignInView = view.findViewById(R.id.zm_code_signin_text);
        mSignInLayout = view.findViewById(R.id.zm_signin_type_layout);
        mSignPassErrorView = view.findViewById(R.id.zm_sign_pass_errorMsgView);
        
        mSignCodeErrorView = view.findViewById(R.id.zm_sign_code_errorMsgView);
        mForgetPassBtn = view.findViewById(R.id.zm_forget_password_btn);
        
        zmVerifySmsCodeView = view.findViewById(R.id.zm_sign_verify_code_view);
        mPassSignInLayout = view.findViewById(R.id.zm_sign_password_layout);
        mCodeSignInLayout = view.findViewById(R.id.zm_sign_code_layout);
        
        countDownView = view.findViewById(R.id.zm_sign_verification_countdown);
        descTxt = view.findViewById(R.id.descText);
        // The resend row starts visible with its prompt and link, and startCountDownTimer hides
        // the link while the countdown runs.
        descTxt.setVisibility(View.VISIBLE);
        descTxt.setText(R.string.zm_signin_didnot_get_code_916786);
        resendTxt = view.findViewById(R.id.resend);
        resendTxt.setVisibility(View.VISIBLE);
        resendTxt.setText(R.string.zm_otp_resend_code_344945);
        resendTxt.setContentDescription(getString(R.string.zm_accessibility_sip_call_keypad_44057,
                getString(R.string.zm_otp_resend_code_344945)));
        resendTxt.setOnClickListener(this);
        
        mBtnSignIn.setOnClickListener(this);
        mForgetPassBtn.setOnClickListener(this);
        mShowPwdBtn.setOnClickListener(this);
        mPassSignInView.setOnClickListener(this);
        mCodeSignInView.setOnClickListener(this);
        mBtnChange.setOnClickListener(this);
        mBtnChange.setContentDescription(getString(R.string.zm_signin_change_ax_916786));
        
        // setUpView must run after every view above has been found, since it uses them without
        // null checks.
        setUpView();
        
        // The code view reports a completed code through onInputComplete.
        zmVerifySmsCodeView.setmVerifyCodeListener(this);
        
        // Six registrations, each matched by a removal in onDestroy; without those removals the
        // service would keep calling a destroyed fragment.
        if (mainService != null) {
            mainService.addPTUIListener(this);
            mainService.addLoginFailListener(this);
            mainService.addOnMultiFactorAuthRequestListener(this);
            mainService.addNotifyNeedBindPhoneListener(this);
            mainService.addOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.addOnSendVerifyCodeForBindPhoneDoneListener(this);
        }
        
        // Applies the restored show-password state now that the field and button exist.
        updatePasswordUI(showPasswordChecked);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // Detaches the code view's callback so a late completed code cannot reach the fragment
        // once the view is gone.
        if (zmVerifySmsCodeView != null) {
            zmVerifySmsCodeView.setmVerifyCodeListener(null);
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Cancels a running countdown so its tick and finish callbacks stop.
        resetCountDown();
        if (mainService != null) {
            mainService.removeNotifyNeedBindPhoneListener(this);
            mainService.removeOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.removePTUIListener(this);
            mainService.removeOnMultiFactorAuthRequestListener(this);
            mainService.removeLoginFailListener(this);
            mainService.removeOnSendVerifyCodeForBindPhoneDoneListener(this);
        }
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onClickBack();
            
        } else if (id == R.id.btnSignIn) {
            onClickSignIn();
            
        } else if (id == R.id.zm_change_btn) {
            // The change button leaves the screen the same way as back.
            onClickBack();
            
        } else if (id == R.id.zm_password_signin_text) {
            // A tap on the password tab restyles both labels, shows the password panel and hides
            // the code panel; the descriptions are announced because isSendEvent is true.
            if (mCodeSignInView != null) {
                mCodeSignInView.setVisibility(View.VISIBLE);
                mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);
            }
            if (mPassSignInView != null) {
                mPassSignInView.setVisibility(View.VISIBLE);
                mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
                mPassSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
            }
            if (mPassSignInLayout != null) {
                mPassSignInLayout.setVisibility(View.VISIBLE);
            }
            if (mCodeSignInLayout != null) {
                mCodeSignInLayout.setVisibility(View.GONE);
            }
            accessibilityForTabLayoutView(mPassSignInView,
                    getString(R.string.zm_msg_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + ","
                            + getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"), true);
            accessibilityForTabLayoutView(mCodeSignInView,
                    getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_code_sign_in_916786) + ","
                            + getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"), true);
            
        } else if (id == R.id.zm_code_signin_text) {
            // A tap on the code tab swaps the styles the other way and gives the code view focus,
            // leaving the password text in its hidden panel.
            if (mCodeSignInView != null) {
                mCodeSignInView.setVisibility(View.VISIBLE);
                mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
                mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
            }
            if (mPassSignInView != null) {
                mPassSignInView.setVisibility(View.VISIBLE);
                mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);
                mPassSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (mPassSignInLayout != null) {
                mPassSignInLayout.setVisibility(View.GONE);
            }
            if (mCodeSignInLayout != null) {
                mCodeSignInLayout.setVisibility(View.VISIBLE);
                zmVerifySmsCodeView.setVisibility(View.VISIBLE);
                zmVerifySmsCodeView.requestInputFocus();
                zmVerifySmsCodeView.setEnableParseText(true);
            }
            accessibilityForTabLayoutView(mPassSignInView,
                    getString(R.string.zm_msg_not_selected_292937)
                            + "," + getString(R.string.zm_signin_password_sign_in_916786)
                            + "," + getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"), true);
            accessibilityForTabLayoutView(mCodeSignInView,
                    getString(R.string.zm_msg_selected_292937)
                            + "," + getString(R.string.zm_signin_code_sign_in_916786)
                            + "," + getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"), true);
            
            // Same once-only automatic request as in setUpView, for when the code tab is first
            // opened by a tap.
            if (zmLoginApp != null && isFirstSendSms) {
                if (!StringUtils.isEmptyOrNull(mLoginAccount)
                        && mSnsType == 11) {
                    zmLoginApp.sendSmsCode(mCountryCode, mLoginAccount, mPhoneCode, "");
                }
                isFirstSendSms = false;
                startCountDownTimer();
            }
        } else if (R.id.zm_forget_password_btn == id) {
            onClickBtnForgetPassword();
        } else if (id == R.id.zm_sign_pwd_show_btn) {
            onClickShowPwdBtn();
        } else if (id == R.id.resend) {
            clickResend();
        }
    }
    
    public void clearPassword() {
        if (edtPassword != null) {
            edtPassword.setText("");
        }
    }
    
    /**
     * Cancels the running timer before starting a new one, clears any typed code, and requests a
     * new SMS only for phone accounts (mSnsType 11) with a non-empty account.
     */
    private void clickResend() {
        resetCountDown();
        if (zmVerifySmsCodeView != null) {
            zmVerifySmsCodeView.clearVerifyCode();
        }
        if (zmLoginApp != null) {
            if (!StringUtils.isEmptyOrNull(mLoginAccount)
                    && mSnsType == 11) {
                zmLoginApp.sendSmsCode(mCountryCode, mLoginAccount, mPhoneCode, "");
            }
        }
        startCountDownTimer();
    }
    
    /**
     * Needs all three resend views or does nothing. It shows the countdown, hides the resend link
     * until the timer ends, and keeps the started timer so resetCountDown can cancel it.
     */
    private void startCountDownTimer() {
        if (resendTxt == null || descTxt == null || countDownView == null) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        descTxt.setVisibility(View.VISIBLE);
        if (resendTxt != null) {
            resendTxt.setVisibility(View.GONE);
        }
        mCountDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNTDOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                LogHelper.debug(TAG,
                        "onTick: mCurTime =" + MILLIS_IN_FUTURE + " millisUntilFinished =" + millisUntilFinished,
                        new Object[0]);
                // The timer can outlive the fragment's attachment; getString needs an attached
                // fragment, so ticks with no context are skipped.
                if (getContext() == null) {
                    return;
                }
                TextView countDownView = getCountDownView(ZmPhoneEmailLoginFragment.this);
                if (countDownView != null) {
                    // Integer division gives whole seconds: 59876 ms left is shown as 59.
                    countDownView.setText(getString(R.string.zm_description_resend_code_seconds_109213,
                            millisUntilFinished / 1000));
                }
            }
            
            // Brings the resend link back, empties and hides the countdown, drops the stored timer
            // and closes any progress dialog; skipped entirely when the fragment has no context.
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                View resendView = getResendTxt(ZmPhoneEmailLoginFragment.this);
                if (resendView != null) {
                    resendView.setVisibility(View.VISIBLE);
                }
                
                TextView countDownView = getCountDownView(ZmPhoneEmailLoginFragment.this);
                if (countDownView != null) {
                    countDownView.setText("");
                    getCountDownView(ZmPhoneEmailLoginFragment.this).setVisibility(View.GONE);
                }
                clearCountDownTimer(ZmPhoneEmailLoginFragment.this);
                dismissWaiting();
            }
        }.start();
    }
    
    /**
     * Cancels and forgets the timer; safe to call with no timer running.
     */
    private void resetCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
    
    @Override
    public void onSendSMSCodeForLoginDone(int ret) {
        LogHelper.debug(TAG, "onSendSMSCodeForLoginDone: result =" + ret, new Object[0]);
        // 0 confirms the send with a toast naming the account; 5500 and 5514 give toasts, 5515 and
        // 5516 go to the active tab's error label, and any other code is ignored.
        switch (ret) {
            case 0:
                String text = getString(R.string.zm_signin_verification_code_has_been_sent_916786,
                        mLoginAccount);
                ToastUtils.show(text);
                break;
            case 5500:
                ToastUtils.show(R.string.zm_signin_wait_verify_code_916786);
                break;
            case 5514:
                ToastUtils.show(R.string.zm_signin_send_toomany_code_1day_916786);
                break;
            case 5515:
                SpannableStringBuilder ss = LoginAppIdProvider.buildErrorMessage(getContext(), getString(R.string.zm_signin_wait_verify_code_916786));
                displayErrorView(ss);
                break;
            case 5516:
                SpannableStringBuilder ss2 = LoginAppIdProvider.buildErrorMessage(getContext(), getString(R.string.zm_signin_verify_failed_tip_916786));
                displayErrorView(ss2);
                break;
            default:
                break;
        }
    }
    
    @Override
    public boolean onClickSendCode() {
        // Returns false without sending when there is no main service or its network check fails.
        if (mainService == null || !mainService.checkNetWork(this)) {
            return false;
        }
        
        String confirmNumber = edtPassword.getText().toString();
        // The number comes from the password field after normalizing; an empty result returns
        // false.
        String number = ZmDateUtils.normalizeNumber(confirmNumber);
        if (StringUtils.isEmptyOrNull(number)) {
            return false;
        }
        
        if (zmLoginApp != null) {
            int result = zmLoginApp.sendVerifyCode("86", number);
            // Clearing mIsSignIng makes handleReturnSMSCode pick the send-failure texts for this
            // request.
            mIsSignIng = false;
            if (result == 0) {
                WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
            } else {
                SimpleMessageDialog.newInstance(R.string.zm_msg_verify_phone_number_failed)
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
            }
        }
        // Returns true once past the checks, even when there is no login app and nothing was sent.
        return true;
        
    }
    
    /**
     * Static accessors and the reset below let the anonymous timer reach the fragment's fields
     * through the explicit fragment reference.
     */
    public static TextView getCountDownView(
            ZmPhoneEmailLoginFragment zmPhoneEmailLoginFragment) {
        return zmPhoneEmailLoginFragment.countDownView;
    }
    
    public static TextView getResendTxt(ZmPhoneEmailLoginFragment zmPhoneEmailLoginFragment) {
        return zmPhoneEmailLoginFragment.resendTxt;
    }
    
    public static void clearCountDownTimer(
            ZmPhoneEmailLoginFragment zmPhoneEmailLoginFragment) {
        zmPhoneEmailLoginFragment.mCountDownTimer = null;
    }
    
    /**
     * Sets the spoken description only when the view is visible; with isSendEvent true it also
     * announces the selected string, which tab taps do and setUpView does not.
     */
    private void accessibilityForTabLayoutView(View view, String msg, boolean isSendEvent) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setContentDescription(msg);
            }
        }
        if (isSendEvent) {
            AccessibilityUtils.announceForAccessibility(view,
                    getString(R.string.zm_msg_selected_292937), false);
        }
    }
    
    /**
     * With TalkBack on, waits 1000 ms and then sends a focus event to the error label only if it
     * is still visible, so a label hidden in the meantime is not announced.
     */
    private void accessibilityForErrorView(final View errorView) {
        if (AccessibilityUtils.isTalkBackEnabled(getContext())) {
            errorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (errorView.getVisibility() == View.VISIBLE) {
                        errorView.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, 1000);
        }
        
    }
    
    private void onClickBtnForgetPassword() {
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof ZMActivity) {
            ZMActivity activity = (ZMActivity) getContext();
            if (activity == null) {
                return;
            }
            // A config flag chooses between opening a URL from the common app and opening
            // ForgetPasswordActivity; a null URL is only logged.
            boolean showForgotPasswordAsWebURL = ResourcesUtils.getBoolean(activity, R.bool.zm_config_show_forgot_password_as_web_url, false);
            if (showForgotPasswordAsWebURL) {
                String forgotPasswordURL = CommonConfigManager.getInstance().getCommonApp().getURLByType(7);  // 通过 PT_NAV_FORGOTPASSWORD 获取忘记密码URL
                if (forgotPasswordURL != null) {
                    UiUtils.openUrl(activity, forgotPasswordURL);
                } else {
                    LogHelper.error(TAG, "onClickBtnForgetPassword, cannot get forgot password URL via PT_NAV_FORGOTPASSWORD");
                }
            } else {
                ForgetPasswordActivity.show(activity);
            }
        } else {
            // A host context that is not a ZMActivity is reported instead of cast.
            ErrorReporter.reportThrowable(new ClassCastException("ZmPhoneEmailLoginFragment-> onClickBtnForgetPassword: " + getContext()));
        }
    }
    
    private void  onClickBack() {
        // Hides the keyboard before finishing the host activity; a host that is not a ZMActivity
        // is left open.
        if (getActivity() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) getActivity();
            SoftInputUtils.hideSoftInput(zmActivity, getView());
            zmActivity.finish();
        }
    }
    
    @Override
    public void onNotifyNeedBindPhone() {
        if (getContext() == null) {
            return;
        }
        // Closes the progress dialog and opens the bind-phone screen with the account kind; any
        // other host context is reported.
        if (getContext() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) getContext();
            dismissWaiting();
            
            if (zmActivity != null) {
                ZmSignInBindPhoneActivity.show(zmActivity, mSnsType);
            }
            
        } else {
            ErrorReporter.reportThrowable(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> onNotifyNeedBindPhone: " + getContext()));
        }
    }
    
    @Override
    public void afterCallLoginAPISuccess(int signingType, boolean isNeedShowLoading) {
        // Records the signing type; when loading is wanted, loginFailed is cleared so the coming
        // result can show its error, and the progress dialog opens.
        mSigningType = signingType;
        if (isNeedShowLoading) {
            loginFailed = false;
            showWaiting();
        }
    }
    
    /**
     * The WaitingDialog tag in the host activity's fragment manager marks a login in progress.
     * Returns false with no context, with a host that is not a ZMActivity (which is reported), or
     * when no such dialog is attached.
     */
    public boolean isConnecting() {
        if (getContext() == null) {
            return false;
        }
        if (getContext() instanceof ZMActivity) {
            FragmentManager manager = ((ZMActivity) getContext()).getSupportFragmentManager();
            if (manager == null) {
                return false;
            }
            
            WaitingDialog dlg = (WaitingDialog) manager.findFragmentByTag(WaitingDialog.class.getName());
            return dlg != null;
        } else {
            ErrorReporter.reportThrowable(new ClassCastException("ZmPhoneEmailLoginFragment-> isConnecting: " + getContext()));
        }
        return false;
    }
    
    private void showWaiting() {
        // Uses the class-name tag that dismissWaiting and isConnecting look up.
        WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Static entry that lets EventWebAccessFail.run call the private handler below.
     */
    public static void handleWebAccessFailEvent(ZmPhoneEmailLoginFragment fragment) {
        fragment.handleOnWebAccessFail();
    }
    
    private void sinkWebAccessFail() {
        // Posts the failure as a task instead of handling it inside the app callback.
        getNonNullEventTaskManagerOrThrowException().post("sinkWebAccessFail",
                new ZmPhoneEmailLoginFragment.EventWebAccessFail("sinkWebAccessFail"));
    }
    
    private void handleOnWebAccessFail() {
        dismissWaiting();
        // A resource id of 0 means the account kind has no message, and then only the progress
        // dialog is closed.
        int resId = LoginAppIdProvider.getWebAccessFailMessage(mSnsType);
        if (resId != 0) {
            // Marks the attempt failed and shows the dialog; the host context is cast to
            // ZMActivity without a type check here.
            loginFailed = true;
            String errMsg = getResources().getString(resId);
            AuthFailedDialog.show((ZMActivity) getContext(), errMsg);
        }
    }
    
    /**
     * Static entry that lets EventIMLogin.run call the private handler below.
     */
    public static void handleIMLoginEvent(ZmPhoneEmailLoginFragment fragment, long result) {
        fragment.handleOnIMLogin(result);
    }
    
    private void sinkIMLogin(long result) {
        getNonNullEventTaskManagerOrThrowException()
                .post("sinkIMLogin", new ZmPhoneEmailLoginFragment.EventIMLogin("sinkIMLogin", result));
    }
    
    private void handleOnIMLogin(long result) {
        LogHelper.info(TAG, "handleOnIMLogin, result=%d", result);
        if (zmLoginApp == null) {
            return;
        }
        // Result 3 closes the progress dialog only while the login app is no longer
        // authenticating.
        if (result == 3 && !zmLoginApp.isAuthenticating()) {
            dismissWaiting();
        }
        // For the login types isSnsLoginType accepts, a non-zero result is handed to
        // WebLoginDispatcher; a zero result does nothing here.
        if (LoginAppIdProvider.isSnsLoginType(mSnsType)) {
            if (result != 0) {
                WebLoginDispatcher.getInstance().handleIMLoginResult(result, mSnsType);
                return;
            }
        }
    }
    
    /**
     * Static entry that lets EventWebLogout.run call the private handler below.
     */
    public static void handleWebLogoutEvent(ZmPhoneEmailLoginFragment fragment) {
        fragment.handleOnWebLogout();
    }
    
    private void sinkWebLogout() {
        this.getNonNullEventTaskManagerOrThrowException()
                .post("sinkWebLogout", new ZmPhoneEmailLoginFragment.EventWebLogout("sinkWebLogout"));
        
    }
    
    private void handleOnWebLogout() {
        dismissWaiting();
    }
    
    /**
     * Acts on the web login result code: 0 completes sign-in, several codes open other screens or
     * dialogs, 5502 is a wrong code, and anything else goes first to WebLoginDispatcher and then
     * to the generic failure path.
     */
    private void handleOnWebLogin(long result) {
        LogHelper.info(TAG, "onWebLogin, result=%d", result);
        if (result == 0L) {
            boolean isEmailLogin = mSnsType == 100;
            // For email accounts the credentials are saved before clearPassword empties the field
            // they are read from.
            if (isEmailLogin) {
                saveZoomUserInfo();
            }
            clearPassword();
            // These four stored flags are reset to false on each successful sign-in.
            PreferenceUtil.saveBooleanValue("timed_chat", false);
            
            PreferenceUtil.saveBooleanValue("timed_chat_mynote", false);
            PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
            PreferenceUtil.saveBooleanValue("first_login", false);
            if (mLoginBundle == null) {
                //try to show the permission guide
                if (isFirstLogin) {
                    // Non-empty means at least one permission is still missing, and only then is
                    // the permission guide shown.
                    String[] notGrantedPermissions = SessionHelper.getNotGrantedPermissions(getContext());
                    if (notGrantedPermissions != null && notGrantedPermissions.length > 0) {
                        if (getContext() instanceof ZMActivity) {
                            //在show权限界面前，先finish其它所有的页面
                            finishBackgroundActivity();
                            // The permission guide replaces this screen: after it starts, the host
                            // activity finishes with a slide-in-right, slide-out-left transition.
                            Activity parentActivity = (ZMActivity) getContext();
                            PermissionGuideActivity.show(
                                    getContext(),
                                    notGrantedPermissions,
                                    "",
                                    "",
                                    "sign_in");
                            parentActivity.finish();
                            AnimationUtils2.overrideTransition(parentActivity,
                                    R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
                        } else {
                            finishBackgroundActivity();
                            popupInfoToast();
                            LoginAppIdProvider.showHome(getContext(), isEmailLogin);
                        }
                    } else {
                        finishBackgroundActivity();
                        popupInfoToast();
                        LoginAppIdProvider.showHome(getContext(), isEmailLogin);
                    }
                } else {
                    finishBackgroundActivity();
                    popupInfoToast();
                    LoginAppIdProvider.showHome(getContext(), isEmailLogin);
                }
            } else {
                // A copy of the bundle is handed on and the field is cleared, so a later success
                // event cannot hand it on again and falls back to the plain home path.
                Bundle savedLoginBundle = new Bundle(mLoginBundle);
                mLoginBundle = null;
                finishBackgroundActivity();
                popupInfoToast();
                LoginAppIdProvider.showHomeWithBundle(getContext(), savedLoginBundle);
            }
            return;
        }
        // For 1054 the stored token is cleared, the attempt is marked failed and the password is
        // emptied, with no message shown.
        if (result == 1054L) {
            if (zmLoginApp != null) {
                zmLoginApp.setLoginToken("");
            }
            loginFailed = true;
            dismissWaiting();
            clearPassword();
            return;
        } else if (result == 1230L) {
            dismissWaiting();
            
            if (getContext() instanceof ZMActivity) {
                ZmOTPLoginActivity.show(((ZMActivity) getContext()), mLoginAccount);
                clearPassword();
                return;
            }
            
        } else if (result == 1245L) {
            dismissWaiting();
            if (getContext() instanceof ZMActivity) {
                ZmAllowDeviceActivity.show(((ZMActivity) getContext()), mLoginAccount);
                clearPassword();
                return;
            }
            
        } else if (result == 1037L || result == 1038L) {
            //zoom on,but PT_ERROR_INCOMPATIBLE_CLIENT_VERSION,enable logout when this happend
            if (zmLoginApp != null) {
                zmLoginApp.setLoginToken("");
                zmLoginApp.logout(0);
            }
            // The incompatible-client dialog is shown only with a ZMActivity host and a main
            // service, after the token is cleared and logout is called.
            dismissWaiting();
            if (getContext() instanceof ZMActivity) {
                FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
                if (mainService != null) {
                    mainService.showIncompatibleClientDialog(fm, result);
                }
            }
        } else if (result == 5502) {
            // 5502 goes to the active tab's label as a wrong-code error, leaving the progress
            // dialog open.
            displayErrorView(LoginAppIdProvider.buildErrorMessage(getContext(), getString(R.string.zm_signin_incorrent_code_916786)));
            return;
        } else if (!WebLoginDispatcher.getInstance().onWebLogin(result)) {
            boolean needShowTip = SessionHelper.showRestrictedLoginErrorDlg((int) result, false);
            // The failure is acted on only while the WaitingDialog is still showing, and this
            // check comes before dismissWaiting, which removes that dialog.
            if (isConnecting()) {
                if (zmLoginApp != null) {
                    int ptLoginType = zmLoginApp.getPTLoginType();
                    zmLoginApp.setLoginToken("");
                    
                    // Logout is skipped only when the login type is a real-name type and
                    // ZMLoginForRealNameDialog reports it was shown.
                    if (!LoginAppIdProvider.isRealNameLoginType(ptLoginType) || !ZMLoginForRealNameDialog.showIfNeeded((ZMActivity) getContext())) {
                        LogHelper.info(TAG, "onWebLogin, logout result=%d", result);
                        zmLoginApp.logout(0);
                    }
                    dismissWaiting();
                    
                    // 407 ends after logout and closing the dialog, with no message and
                    // loginFailed left unchanged.
                    if (result == 407L) {
                        return;
                    }
                    
                    String errorMsg = LoginAppIdProvider.getLoginErrorMessage(getContext(), result, ptLoginType);
                    // Only the first failure per attempt gets past here, since loginFailed is set
                    // right after and cleared only when a new attempt starts.
                    if (loginFailed) {
                        return;
                    }
                    
                    loginFailed = true;
                    // 1132 shows its own dialog instead of the inline error.
                    if (result == 1132L) {
                        if (getActivity() instanceof ZMActivity) {
                            AuthUUIDBlockDialog.show((ZMActivity) getActivity());
                        }
                        return;
                    }
                    
                    String account = LoginAppIdProvider.getSavedAccount(getContext());
                    // With no saved account and a restricted-login dialog already shown, the
                    // inline error is skipped.
                    boolean isAuthEnterpriseFailed = StringUtils.isEmptyOrNull(account);
                    
                    if (needShowTip && isAuthEnterpriseFailed) {
                        return;
                    }
                    SpannableStringBuilder resultString = LoginAppIdProvider.buildErrorMessage(getContext(), errorMsg);
                    displayErrorView(resultString);
                }
            }
        }
    }
    
    private void popupInfoToast() {
        // The tip toast names the signed-in account and depends only on the login app's answer.
        if (zmLoginApp != null && zmLoginApp.shouldShowNumberWithEmailTip()) {
            String strToast = getString(R.string.zm_signin_sign_in_number_with_email_tip_916786, mLoginAccount);
            ToastUtils.show(strToast);
        }
    }
    
    /**
     * Walks the in-process activity stack from the last index down and finishes every activity
     * except the front one; with 3 entries it visits 2, 1, 0. Null entries are skipped and an
     * empty stack returns at once.
     */
    private void finishBackgroundActivity() {
        ZMActivity top = ZMActivity.getFrontActivity();
        int size = ZMActivity.getInProcessActivityCountInStack();
        if (size <= 0) {
            return;
        }
        for (int i = size - 1; i >= 0; i--) {
            Activity child = ZMActivity.getInProcessActivityInStackAt(i);
            if (child == null) {
                continue;
            }
            if (top == child) {
                continue;
            }
            child.finish();
        }
    }
    
    private void saveZoomUserInfo() {
        // Runs only on Android M or later when FingerprintUtil reports hardware, and only with a
        // non-empty account and password field.
        if (!ZmOsUtils.isAtLeastM()) {
            return;
        }
        FingerprintUtil fingerprintUtil = FingerprintUtil.getInstance();
        fingerprintUtil.init((ZMActivity) getContext());
        
        if (!fingerprintUtil.isHardwareDetected()) {
            return;
        }
        
        String account = mLoginAccount;
        int passwordLength = edtPassword.length();
        if (StringUtils.isEmptyOrNull(account) || passwordLength <= 0) {
            return;
        }
        CredentialStore userInfo = CredentialStore.getInstance();
        // A new CredentialStore is created when getInstance returns null.
        if (userInfo == null) {
            userInfo = new CredentialStore();
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        LogHelper.info(TAG, "saveZoomUserInfo mLoginAccount=" + mLoginAccount);
        byte[] passwordBytes = LoginAppIdProvider.getPasswordBytes(edtPassword);
        
        
        // Account and password are each encrypted with the package name as extra argument and
        // stored only when both encrypted strings are non-empty.
        String encyptedAccount = CryptoUtils.encryptString(applicationContext,
                account, applicationContext.getPackageName());
        
        String encyptedPassword = CryptoUtils.encryptBytes(applicationContext,
                passwordBytes, applicationContext.getPackageName());
        
        if (!StringUtils.isEmptyOrNull(encyptedAccount) && !StringUtils.isEmptyOrNull(encyptedPassword)) {
            userInfo.save(encyptedAccount, encyptedPassword);
        }
        
    }
    
    /**
     * Static entry that lets EventWebLogin.run call handleOnWebLogin with the posted result.
     */
    public static void handleWebLoginEvent(ZmPhoneEmailLoginFragment fragment, long result) {
        fragment.handleOnWebLogin(result);
    }
    
    private void sinkWebLogin(long result) {
        this.getNonNullEventTaskManagerOrThrowException()
                .post("sinkWebLogin", new ZmPhoneEmailLoginFragment.EventWebLogin("sinkWebLogin", result));
        
    }
    
    private void sinkSendSmsCode(long result) {
        // Unlike the other posts, this one passes no name argument to the task manager.
        this.getNonNullEventTaskManagerOrThrowException().post(new ZmPhoneEmailLoginFragment.ReturnSmsCodeEvent("sinkSendSmsCode", result));
    }
    
    /**
     * Static entry that lets ReturnSmsCodeEvent.run call the private handler below.
     */
    public static void handleReturnSMSCodeEvent(ZmPhoneEmailLoginFragment fragment, long result) {
        fragment.handleReturnSMSCode(result);
    }
    
    private void handleReturnSMSCode(long result) {
        LogHelper.info(TAG, "sinkReturnSMSCode, result=%d", result);
        // Closes the progress dialog for every result; a result of 0 shows nothing else.
        dismissWaiting();
        if (result != 0) {
            String msg;
            
            // While signing in, 3086, 3084 and 3085 pick verification texts; otherwise 3086 and
            // 3088 pick send texts. Other codes get a generic text followed by the number through
            // zm_lbl_unknow_error.
            if (mIsSignIng) {
                if (result == 3086) {
                    msg = getString(R.string.zm_msg_verify_invalid_phone_num_109213);
                } else if (result == 3084) {
                    msg = getString(R.string.zm_msg_error_verification_code_109213);
                } else if (result == 3085) {
                    msg = getString(R.string.zm_msg_expired_verification_code_109213);
                } else {
                    msg = getString(R.string.zm_alert_connect_zoomus_failed_msg)
                            + getString(R.string.zm_lbl_unknow_error, result);
                }
            } else {
                if (result == 3086) {
                    msg = getString(R.string.zm_msg_verify_invalid_phone_num_109213);
                } else if (result == 3088) {
                    msg = getString(R.string.zm_msg_verify_phone_num_send_too_frequent_109213);
                } else {
                    msg = getString(R.string.zm_msg_verify_send_sms_failed_109213)
                            + getString(R.string.zm_lbl_unknow_error, result);
                }
            }
            SimpleMessageDialog.newInstance(msg)
                    .show(getFragmentManager(), SimpleMessageDialog.class.getName());
            
        }
        // Reset after every result, so the next SMS result is read as a send result unless a new
        // login sets it again.
        mIsSignIng = false;
    }
    
    public void sinkIntuneTokenVerification(long result) {
        this.getNonNullEventTaskManagerOrThrowException()
                .post("sinkIntuneTokenVerification", new ZmPhoneEmailLoginFragment.EventIntuneTokenVerification("sinkIntuneTokenVerification", result));
    }
    
    /**
     * Unlike the other tasks, this one expects the event target to be a ZMActivity and acts only
     * when VendorUtils.isVendor matches the vendor string; any other target is ignored without a
     * report.
     */
    private static class EventIntuneTokenVerification extends EventTask {
        /**
         * Result code captured when posted and passed on in run.
         */
        private long result;
        
        public EventIntuneTokenVerification(String className, long result) {
            super(className);
            this.result = result;
        }
        
        @Override
        public void run(EventData obj) {
            if ((obj instanceof ZMActivity) && VendorUtils.isVendor("intune")) {
                ZmIntuneLoginManager.getInstance().handleIntuneTokenVerification((ZMActivity) obj, result);
            }
        }
    }
    
    /**
     * Carries no data; run forwards to the fragment handler when the target is this fragment and
     * otherwise reports the mismatch.
     */
    private static class EventWebAccessFail extends EventTask {
        
        public EventWebAccessFail(String className) {
            super(className);
        }
        
        @Override
        public void run(EventData obj) {
            if (obj instanceof ZmPhoneEmailLoginFragment) {
                ZmPhoneEmailLoginFragment.handleWebAccessFailEvent((ZmPhoneEmailLoginFragment) obj);
            } else {
                ErrorReporter.report("ZmPhoneEmailLoginFragment sinkWebAccessFail");
            }
            
        }
    }
    
    /**
     * Forwards to handleOnWebLogout, which only closes the progress dialog; a target of another
     * type is reported.
     */
    private static class EventWebLogout extends EventTask {
        public EventWebLogout(String className) {
            super(className);
        }
        
        @Override
        public void run(EventData obj) {
            if (obj instanceof ZmPhoneEmailLoginFragment) {
                ZmPhoneEmailLoginFragment.handleWebLogoutEvent((ZmPhoneEmailLoginFragment) obj);
                return;
            }
            ErrorReporter.report("ZmPhoneEmailLoginFragment sinkWebLogout");
        }
    }
    
    /**
     * Carries the IM login result to handleOnIMLogin when the target is this fragment; other
     * targets are reported.
     */
    private static class EventIMLogin extends EventTask {
        private long result;
        
        public EventIMLogin(String className, long result) {
            super(className);
            this.result = result;
        }
        
        @Override
        public void run(EventData obj) {
            if (obj instanceof ZmPhoneEmailLoginFragment) {
                ZmPhoneEmailLoginFragment.handleIMLoginEvent((ZmPhoneEmailLoginFragment) obj, result);
            } else {
                ErrorReporter.report("ZmPhoneEmailLoginFragment sinkIMLogin");
            }
        }
    }
    
    /**
     * Carries the web login result to handleOnWebLogin when the target is this fragment; other
     * targets are reported.
     */
    private static class EventWebLogin extends EventTask {
        private long result;
        
        public EventWebLogin(String className, long result) {
            super(className);
            this.result = result;
        }
        
        @Override
        public void run(EventData obj) {
            if (obj instanceof ZmPhoneEmailLoginFragment) {
                ZmPhoneEmailLoginFragment.handleWebLoginEvent((ZmPhoneEmailLoginFragment) obj, result);
            } else {
                ErrorReporter.report("ZmPhoneEmailLoginFragment sinkWebLogin");
            }
        }
    }
    
    /**
     * Carries the SMS result to handleReturnSMSCode; a target of any other type is ignored without
     * a report.
     */
    private static class ReturnSmsCodeEvent extends EventTask {
        private long result;
        
        public ReturnSmsCodeEvent(String className, long result) {
            super(className);
            this.result = result;
        }
        
        @Override
        public void run(EventData obj) {
            if (obj instanceof ZmPhoneEmailLoginFragment) {
                ZmPhoneEmailLoginFragment.handleReturnSMSCodeEvent((ZmPhoneEmailLoginFragment) obj, result);
            }
        }
    }
}
