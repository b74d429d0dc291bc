/*
 * Runs the sign-up email verification step: it reads the email and flags that show() placed in the
 * arguments, lets the user enter a code and submit it through the LoginApp, and handles the
 * sign-up notifications that come back. Control flows out through sendSignUpEmail and
 * verifySignUpCode, and back in through onNotifySendSignUpEmail and onNotifyVerifySignUpCode. The
 * fragment is registered as the notify listener only between onResume and onPause, so results that
 * arrive while it is paused are not seen. The resend line, resendTextView, is shared state: it
 * switches between get-code tips (clickable), a per-second countdown (not clickable) and error
 * text. A waiting dialog, found by a fixed tag, is shown before each request and dismissed when
 * the matching notification arrives.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.fragment.CreateAccountFragment;
import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.business.interfaces.INotifySignUpListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class VerificationFragment extends ZMDialogFragment implements View.OnClickListener, ZmVerifySmsCodeView.VerifyCodeListener, INotifySignUpListener {
    private static final String TAG = "VerificationFragment";
    /**
     * The countdown runs 60 s and ticks about once a second; each tick shows whole seconds left,
     * for example 42500 ms gives 42.
     */
    private static final long COUNTDOWN_TOTAL_MILLIS = 60000L;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1000L;
    private String email = "";
    private LoginApp loginApp;
    /**
     * Taken from the arguments, replaced by the value reported on a successful send, and set back
     * to 0 when the countdown finishes.
     */
    private long timeToLive = 0;
    private ZmVerifySmsCodeView verifyCodeView;
    private TextView emailTextView;
    private TextView resendTextView;
    private Button verifyButton;
    private ImageButton backButton;
    private CountDownTimer countDownTimer;
    private IMainService mainService;
    /**
     * Not used here except to be passed on to CreateAccountFragment after a successful
     * verification.
     */
    private boolean subscriptionEnabled = false;

    public VerificationFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog);
    }

    /**
     * Null views and views that are not visible are left unchanged.
     */
    private void setAccessibilityDescription(View view, String description) {
        if (view == null)  return;
        if (view.getVisibility() != View.VISIBLE) return;

        view.setContentDescription(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_verification_layout, null);
        Bundle bundle = getArguments();
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Null when the sign service cannot be resolved; every later use of loginApp is guarded
        // against that.
        loginApp = getLoginApp();
        if (bundle != null) {
            timeToLive = bundle.getLong("timeToLive", 0);
            // If the arguments carry no email, getString returns null and replaces the empty
            // default.
            email = bundle.getString("email");
            subscriptionEnabled = bundle.getBoolean("subscription", false);
        }
        return view;
    }

    private LoginApp getLoginApp() {
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            return zmSignService.getLoginApp();
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.btnBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        LogHelper.log(TAG, "onViewCreated: mCurTime =" + timeToLive, new Object[0]);

        emailTextView = view.findViewById(R.id.zm_signup_verification_email_textview);
        emailTextView.setText(getString(R.string.zm_signup_verify_code_tips_442801, email));
        verifyCodeView = view.findViewById(R.id.zm_signup_verification_verifyCode);
        verifyCodeView.setmVerifyCodeListener(this);
        verifyCodeView.setEnabled(true);
        verifyCodeView.requestInputFocus();
        verifyCodeView.setEnableParseText(true);

        verifyButton = view.findViewById(R.id.btnVerify);
        verifyButton.setOnClickListener(this);

        resendTextView = view.findViewById(R.id.resend);
        resendTextView.setVisibility(View.VISIBLE);

        // The screen starts in the tips state, with the resend link clickable.
        showGetCodeTips();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first so that no later tick or finish callback writes to views
        // that are being torn down.
        cancelCountDownTimer();
        super.onDestroyView();
    }

    /**
     * Unlike showHtmlError, this leaves the current click listener on the resend line unchanged.
     */
    private void showErrorMessage(String message) {
        if (resendTextView != null) {
            resendTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_channel_link_red));
            resendTextView.setText(message);
            setAccessibilityDescription(resendTextView, message);
        }
    }

    /**
     * A nonzero color is formatted into the string resource; otherwise the resource is used as
     * is. This also turns the resend line back into a clickable link.
     */
    private void showHtmlError(@StringRes int resId, int color) {
        // The accessibility text wraps the rendered message in a button label because the line
        // becomes clickable.
        if (resendTextView != null) {
            resendTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_channel_link_red));
            String msg = getString(resId);
            if (color != 0) msg = getString(resId, color);
            Spanned result = Html.fromHtml(msg);
            resendTextView.setText(result);
            resendTextView.setOnClickListener(resendClickListener);
            setAccessibilityDescription(resendTextView, getString(R.string.zm_accessibility_button_99142, result.toString()));
        }
    }

    /**
     * The click listener is removed so that resend cannot be triggered while the countdown is
     * running.
     */
    private void showResendCountdown(long seconds) {
        if (resendTextView != null) {
            resendTextView.setTextColor(getResources().getColor(R.color.zm_v2_setting_description));
            String countdownMsg = getString(R.string.zm_otp_not_get_code_344945)
                    + " "
                    + getString(R.string.zm_description_resend_code_seconds_109213, seconds);
            resendTextView.setText(countdownMsg);
            resendTextView.setOnClickListener(null);
            setAccessibilityDescription(resendTextView, countdownMsg);
        }
    }

    private final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resendVerifyCode();
        }
    };

    /**
     * Any running countdown is stopped and the tips are restored before the request is sent; the
     * waiting dialog stays open until onNotifySendSignUpEmail dismisses it.
     */
    private void resendVerifyCode() {
        cancelCountDownTimer();
        showWaitingDialog();
        showGetCodeTips();
        if (verifyCodeView != null) {
            verifyCodeView.clearVerifyCode();
        }
        if (loginApp != null) {
            loginApp.sendSignUpEmail(email, true);
        }
    }

    @Override
    public void onInputComplete(String code) {
        // Only logs: the code is submitted only when the verify button is pressed.
        LogHelper.log(TAG, "onInputComplete: verify code entered", new Object[0]);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the fragment is finished, while getView() still returns the
        // view.
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        finishFragment(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The tag must match the one dismissWaitingDialog looks up, and both use the parent fragment
     * manager.
     */
    public void showWaitingDialog() {
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting, true);
        waitingDialog.setCancelable(true);
        waitingDialog.show(getParentFragmentManager(), "Verification_Waiting");
    }

    public void dismissWaitingDialog() {
        // Does nothing when no dialog with that tag is present, for example after it has already
        // been dismissed.
        WaitingDialog dialog = (WaitingDialog) getParentFragmentManager().findFragmentByTag("Verification_Waiting");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void closeFragment() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back and close ids both lead to dismiss().
        if (id == R.id.btnBack) {
            closeFragment();
        } else if (id == R.id.btnVerify) {
            submitVerifyCode();
        } else if (id == R.id.btnClose) {
            closeFragment();
        }
    }

    /**
     * A code needs at least six characters: "12345" gets the enter-code toast, while "123456" is
     * sent. When loginApp is null, a valid code is dropped without any message.
     */
    private void submitVerifyCode() {
        if (verifyCodeView != null) {
            String code = verifyCodeView.getVerifyCode();
            if (!StringUtils.isEmptyOrNull(code) && code.length() >= 6) {
                if (loginApp != null) {
                    // The countdown is cleared and the tips are restored before the request;
                    // onNotifyVerifySignUpCode dismisses the waiting dialog opened below.
                    cancelCountDownTimer();
                    showGetCodeTips();
                    loginApp.verifySignUpCode(email, code, "");
                    SoftInputUtils.hideSoftInput(getActivity(), getView());
                    showWaitingDialog();
                }
            } else {
                ToastUtils.show(getString(R.string.zm_signin_enter_code_tip_916786, email));
            }
        }
    }

    /**
     * The field is nulled so that repeated calls are harmless.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showGetCodeTips() {
        // getString and getResources need an attached context, so this returns early once the
        // fragment is detached.
        if (getContext() == null) return;
        if (resendTextView != null) {
            resendTextView.setTextColor(getResources().getColor(R.color.zm_v2_setting_description));
            // The link color is passed as an int format argument into the HTML string resource.
            Spanned result = Html.fromHtml(
                    getString(R.string.zm_signup_verify_get_code_tips_940792,
                            getResources().getColor(R.color.zm_signin_select_text_color)));
            resendTextView.setText(result);
            resendTextView.setOnClickListener(resendClickListener);
            setAccessibilityDescription(resendTextView, getString(R.string.zm_accessibility_button_99142, result.toString()));
        }
    }

    /**
     * With no view there is nothing to update, so no timer is created.
     */
    private void startCountDown() {
        if (resendTextView == null) return;
        countDownTimer = new CountDownTimer(COUNTDOWN_TOTAL_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogHelper.log(TAG, "onTick: mCurTime =" + timeToLive + " millisUntilFinished =" + millisUntilFinished, new Object[0]);
                // Ticks that arrive after detach are ignored.
                if (getContext() == null) return;
                long seconds = millisUntilFinished / 1000;
                showResendCountdown(seconds);
            }

            @Override
            public void onFinish() {
                if (getContext() == null) return;
                // When the countdown ends, resend becomes clickable again, the timer reference and
                // timeToLive are cleared, and any waiting dialog is closed.
                showGetCodeTips();
                countDownTimer = null;
                timeToLive = 0;
                dismissWaitingDialog();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mainService != null) {
            // Paired with removal in onPause, so notifications are handled only while the fragment
            // is resumed.
            mainService.addNotifySignUpListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainService != null) {
            mainService.removeNotifySignUpListener(this);
        }
    }

    @Override
    public void onNotifySendSignUpEmail(@NonNull String requestId, int result, int timeToLive, String ssoVanityUrl, String errorMsg) {
        LogHelper.log(TAG, "onNotifySendSignUpEmail: requestId = " + requestId + " result=" + result + " timeToLive =" + timeToLive + " ssoVanityUrl =" + ssoVanityUrl + " errorMessage = " + errorMsg, new Object[0]);
        dismissWaitingDialog();
        if (result == 0) {
            startCountDown();
            this.timeToLive = timeToLive;
            ToastUtils.show(getString(R.string.zm_signin_verification_code_has_been_sent_916786, email));
        } else if (result == 5500) {
            ToastUtils.show(R.string.zm_signup_reach_limit_tip_940792);
        } else if (result == 5514) {
            ToastUtils.show(R.string.zm_signup_reach_limit_one_day_tip_940792);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void onNotifySignUpResult(@NonNull String requestId, int result, String errorMsg) {
    }

    @Override
    public void onNotifyVerifySignUpCode(@NonNull String requestId, int result, String firstName, String lastName, String pwdRegularExpression, String errorMsg) {
        dismissWaitingDialog();
        LogHelper.log(TAG, "onNotifyVerifySignUpCode: requestId = " + requestId + " result=" + result + " firstName =" + firstName + " lastName =" + lastName + " pwdRegularExpression = " + pwdRegularExpression + " errorMessage = " + errorMsg, new Object[0]);
        if (result == 0) {
            cancelCountDownTimer();
            if (getActivity() instanceof ZMActivity) {
                CreateAccountFragment.show((ZMActivity) getActivity(), firstName, lastName, email, pwdRegularExpression, subscriptionEnabled);
            }
        } else if (result == 300) {
            //error code 300 returned
            showHtmlError(R.string.zm_signup_invalid_verify_code_442801, 0);
        } else if (result == 1050) {
            //error code 1050 returned
            if (!TextUtils.isEmpty(errorMsg)) {
                showErrorMessage(errorMsg);
            }
        } else if (result == 1025) {
            //error code 1025 returned
            showHtmlError(R.string.zm_signup_verify_code_expired_tips_940792, getResources().getColor(R.color.zm_signin_select_text_color));
        } else if (result == 1026) {
            //error code 1026 returned
            showHtmlError(R.string.zm_signup_incorrent_code_tip_940792, getResources().getColor(R.color.zm_signin_select_text_color));
        }
    }

    /**
     * The fragment is added with animation over the activity's content view, tagged with the class
     * name.
     */
    private static void addToFragmentManager(@NonNull VerificationFragment fragment, @NonNull FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, VerificationFragment.class.getName());
    }

    public static void attachTo(@NonNull VerificationFragment fragment, @NonNull FragmentOps ops) {
        addToFragmentManager(fragment, ops);
    }

    /**
     * The argument keys written here must match the ones onCreateView reads.
     */
    public static void show(ZMActivity activity, String email, long timeToLive, boolean subscription) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putLong("timeToLive", timeToLive);
        bundle.putBoolean("subscription", subscription);
        fragment.setArguments(bundle);
        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(ops -> attachTo(fragment, ops));
    }
}
