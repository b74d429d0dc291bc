/*
 * Shows an account-management screen whose one wired action is a delete-account option: tapping it
 * opens a confirmation dialog, and confirming asks the main service for a terminate-account URL
 * and opens it. The top bar's back and cancel actions both close the screen, either by dismissing
 * it when it is shown as a dialog or by finishing the host activity. The static helpers handleBack
 * and openDeleteAccountWeb forward to private instance methods, and the anonymous listeners call
 * those helpers with the enclosing fragment.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ManageAccountFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String TAG = "ManageAccountDialogFragment";

    /**
     * Launches this fragment inside SimpleActivity by its class name, with an empty argument
     * bundle; the numeric and boolean arguments are passed through unchanged.
     */
    public static void showAsActivity(@NonNull Fragment fragmentManager) {
        LogHelper.e(TAG, "showAsActivity");
        Bundle args = new Bundle();
        SimpleActivity.show(
                fragmentManager, ManageAccountFragment.class.getName(),
                args, 0, 3, false, 0);
    }

    public static void handleBack(ManageAccountFragment fragment) {
        fragment.closeSelf();
    }

    public static void openDeleteAccountWeb(ManageAccountFragment fragment) {
        fragment.openTerminateAccountUrl();
    }

    /**
     * The dialog case returns early, so the host activity is finished only when the fragment is
     * not shown as a dialog.
     */
    private void closeSelf() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void showDeleteAccountConfirm() {
        LogHelper.e(TAG, "onClickDeleteAccount");
        // When the fragment has no context, no confirmation dialog is built and nothing happens.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String title = getResources().getString(R.string.zm_btn_delete_account_559467);
        String message = getResources().getString(R.string.zm_btn_delete_confirm_text_559467);
        new CommonAlertDialog.Builder(context)
            .setTitle((CharSequence) title)
            .setMessage(message)
            .setCancelable(true)
            .applyDefaultStyle()
            .setCanceledOnTouchOutside(true)
            .setNegativeButton(
                R.string.zm_btn_cancel,
                new DialogInterface.OnClickListener() {
                    // Cancel has no action of its own beyond what the dialog does when a button is
                    // pressed.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
            .setPositiveButton(
                R.string.zm_btn_delete_from_web_559467,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming routes through the static helper to openTerminateAccountUrl
                        // on this fragment.
                        ManageAccountFragment.openDeleteAccountWeb(ManageAccountFragment.this);
                    }
                })
                .create()
            .show();
    }

    private void openTerminateAccountUrl() {
        // Starting from an empty string means that a missing IMainService falls through to the
        // emptiness check, and no URL is opened.
        String newUrl = "";
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            newUrl = mainService.getTerminateAccountUrl();
        }
        LogHelper.e(TAG, ListUtils.concat("onClickDeleteAccount newUrl =", newUrl));
        // A null or empty URL from the service is only logged and never opened.
        if (!StringUtils.isEmptyOrNull(newUrl)) {
            BroadcastUtils.openUrl(getContext(), newUrl);
        }
    }

    @Override
    public void onClick(View v) {
        LogHelper.e(TAG, "onClick");
        // A null view is ignored.
        if (v == null) {
            return;
        }

        // Only the delete-account option is handled, and any other view id is ignored.
        if (v.getId() == R.id.optionDeleteAccount) {
            showDeleteAccountConfirm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_manage_account, container, false);
        View btnDeleteAccount = view.findViewById(R.id.optionDeleteAccount);
        // The result of findViewById is used without a null check, so the layout must contain
        // optionDeleteAccount.
        btnDeleteAccount.setOnClickListener(this);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        // The top bar is optional; without it, the screen has no back or cancel handling here.
        if (topBar != null) {
            topBar.setActionListener(
                    new ZMPrismDefaultTopBar.ActionListener() {
                        @Override
                        public void onBack() {
                            // Back and cancel both end in closeSelf, so they behave the same.
                            ManageAccountFragment.handleBack(ManageAccountFragment.this);
                        }

                        @Override
                        public void onCancel() {
                            ManageAccountFragment.handleBack(ManageAccountFragment.this);
                        }
                    });
        }

        return view;
    }
}
