/*
 * Shows a webinar dialog that either collects a screen name and email for registration or, in
 * screen-name-only mode, collects just a screen name. The two static entry points choose the mode
 * through a boolean argument. applyArguments reads that argument into needInputScreenName, adjusts
 * the shared views and builds the legal notice. OK validates the fields and submits through
 * MeetingHelper. Cancel submits nulls with the cancelled flag set. The flag has to be set by
 * applyArguments before initLegalNotice, onOkClicked or onCancel read it, because each of them
 * branches on it.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import unnamed.AppHelper;
import unnamed.BundleFactory;
import unnamed.HashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * registration dialog when join a webinar
 */
public class ZmWebinarRegisterDialog extends ZmBaseRegisterDialog {

    /**
     * Used both as the fragment tag and as the log tag; shouldShow checks it so that a second copy
     * of this dialog is not added.
     */
    private static final String TAG = "ZmWebinarRegisterDialog";
    private static final String NEED_INPUT_SCREEN_NAME_KEY = "need_input_screenName";

    /**
     * Stays false, which means registration mode, until applyArguments reads the argument.
     */
    private boolean needInputScreenName = false;

    /**
     * Opens registration mode with an optional prefilled screen name and the flag set to false.
     * When shouldShow rejects the request, the new instance is simply dropped.
     */
    public static void show(ZMActivity activity, @Nullable String screenName) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();

        Bundle args = AppHelper.createBundle(
                "screenName", screenName, NEED_INPUT_SCREEN_NAME_KEY, false
        );
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            return;
        }

        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Picks one of two format strings by mode and fills it with three links in the order account
     * owner, terms, privacy. Without a conference context all three become empty strings, so the
     * format still gets three arguments. Because the string choice depends on needInputScreenName,
     * this must run after the flag is read.
     */
    private void initLegalNotice() {
        if (legalNoticeText == null) {
            return;
        }
        LogHelper.i(getLogTag(), "initLegalNotice", new Object[0]);
        String accountOwnerLink;
        String termsLink;
        String privacyPolicyLink;
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            accountOwnerLink = defaultConfContext.getRegisterAccountOwnerLink();
            termsLink = defaultConfContext.getRegisterTermsLink();
            privacyPolicyLink = defaultConfContext.getRegisterPrivacyPolicyLink();
        } else {
            accountOwnerLink = termsLink = privacyPolicyLink = "";
        }
        String legalNoticeTextStr;
        if (this.needInputScreenName) {
            legalNoticeTextStr = getString(R.string.zm_msg_need_input_screen_name_legal_notice_694917, accountOwnerLink, termsLink, privacyPolicyLink);
        } else {
            legalNoticeTextStr = getString(R.string.zm_msg_need_register_legal_notice_2_267766, accountOwnerLink, termsLink, privacyPolicyLink);
        }

        // The movement method is needed for the clickable spans to receive taps.
        this.legalNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        this.legalNoticeText.setText(LinkSpanUtils.buildClickableText(getContext(), legalNoticeTextStr, (view, url, urlLinkText) -> {
            // Hides the keyboard using the dialog's focused view before the browser opens over the
            // dialog.
            Dialog dialog = getDialog();
            if (dialog != null) {
                SoftInputUtils.hideSoftInput(getActivity(), dialog.getCurrentFocus());
            }
            BrowserUtils.openUrl(this, url, urlLinkText);
        }, R.color.zm_v2_txt_action, true));
    }

    /**
     * A missing key reads as false through getBoolean, so a bundle without it gives registration
     * mode. Each view is null-checked before use. initLegalNotice runs last so that it sees the
     * flag already set.
     */
    @Override
    public boolean applyArguments(@NonNull Bundle bundle) {
        this.needInputScreenName = bundle.getBoolean(NEED_INPUT_SCREEN_NAME_KEY);
        if (this.needInputScreenName) {
            if (this.emailInput != null) {
                this.emailInput.setVisibility(View.GONE);
            }
            if (this.divider != null) {
                this.divider.setVisibility(View.GONE);
            }
            if (this.titleView != null) {
                this.titleView.setText(R.string.zm_title_need_input_screen_name_694917);
            }
            if (this.messageView != null) {
                this.messageView.setText(R.string.zm_msg_need_input_screen_name_694917);
            }
            if (this.legalNoticePanel != null) {
                this.legalNoticePanel.setButtonText(R.string.zm_msg_need_register_legal_question_267766);
            }

        } else {

            if (this.legalNoticePanel != null) {
                this.legalNoticePanel.setButtonText(R.string.zm_msg_need_register_legal_question_267766);
            }
        }

        if (this.legalNoticePanel != null) {
            this.legalNoticePanel.setOnClickListener(this);
        }

        if (this.legalNoticeText != null) {
            initLegalNotice();
        }
        return true;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Returns false when either input view is null, even in screen-name-only mode. The email is
     * checked only in registration mode. For example, with the flag true, a name of "Ann" and an
     * empty email, valid is true and the method returns true.
     */
    @Override
    public boolean checkInputValid() {
        if (this.emailInput == null || this.screenNameInput == null) {
            return false;
        }

        boolean valid;
        String email = HashUtils.getText(emailInput);
        String screenName = HashUtils.getText(screenNameInput);
        valid = needInputScreenName || StringUtils.isValidEmail(email);

        if (StringUtils.isEmptyOrNull(screenName) || !valid) {
            return false;
        }
        return true;
    }

    /**
     * An empty screen name or email moves focus to that field and leaves the dialog open. The
     * dialog is dismissed only after a submit call.
     */
    @Override
    public void onOkClicked() {
        hideSoftInput();
        LogHelper.i(getLogTag(), "onClickBtnOK", new Object[0]);

        if (getActivity() == null || this.screenNameInput == null) {
            return;
        }

        String screenName = HashUtils.getText(screenNameInput);
        if (screenName.length() == 0) {
            this.screenNameInput.requestFocus();
            return;
        }

        if (this.needInputScreenName) {
            MeetingHelper.submitScreenName(screenName, false);
        } else {
            if (this.emailInput == null) {
                return;
            }
            String email = HashUtils.getText(emailInput);
            if (email.length() == 0) {
                this.emailInput.requestFocus();
                return;
            }
            MeetingHelper.submitRegistration(screenName, email, false);
        }

        // Dismissing while allowing state loss means closing after the activity state is saved
        // does not throw.
        dismissAllowingStateLoss();
    }

    /**
     * Reports cancellation in the same mode the dialog was opened in, passing null values and
     * true. Nothing is reported when the fragment is detached.
     */
    @Override
    public void onCancel(@Nullable DialogInterface dialog) {
        super.onCancel(dialog);

        hideSoftInput();
        LogHelper.i(getLogTag(), "onCancel", new Object[0]);

        if (getActivity() == null) {
            return;
        }
        if (this.needInputScreenName) {
            MeetingHelper.submitScreenName(null, true);
        } else {
            MeetingHelper.submitRegistration(null, null, true);
        }
    }

    /**
     * Opens screen-name-only mode; the bundle carries only the flag and no prefilled name.
     */
    public static void showForScreenNameInput(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();
        Bundle args = BundleFactory.newBundleWithBoolean(NEED_INPUT_SCREEN_NAME_KEY, true);
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            return;
        }

        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }
}
