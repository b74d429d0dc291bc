/*
 * Shows a cancel-subscription page whose subtitle includes the plan end date and whose cancel
 * button opens a cancel URL; show2 passes both as arguments. Tapping cancel records the click and
 * fires an ACTION_VIEW intent for the URL. Each onResume checks a cancellation flag in
 * BillingHelper. When the flag is set, a cancelled dialog naming the end date is shown, the flag
 * is cleared, and the dialog's OK button finishes the host activity.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SubscriptionCancelFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "SubscriptionCancelFragment";
    /**
     * Shared by show2 and onCreateView; both must use the same key for the URL to arrive.
     */
    private static String URL_ARG_KEY = "PARAM_URL";

    private static String DATE_ARG_KEY = "PARAM_DATE";

    private TextView subtitleView;

    private View backButton;

    private View cancelButton;

    /**
     * Defaults to empty, so a missing argument leaves the cancel button doing nothing.
     */
    private String cancelUrl = "";

    /**
     * Defaults to empty, so a missing argument formats the subtitle and the cancelled dialog with
     * an empty date.
     */
    private String endDate = "";


    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == cancelButton) {
            BillingTracker.trackCancelClicked();
            FragmentActivity activity = getActivity();
            // Nothing opens without an attached activity or with an empty URL, though the click is
            // still tracked.
            if (activity != null && !StringUtils.isEmptyOrNull(cancelUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cancelUrl));
                ActivityUtils.startActivity(activity, intent);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_subscription_cancel, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to an empty string, never null.
            cancelUrl = bundle.getString(URL_ARG_KEY, "");
            endDate = bundle.getString(DATE_ARG_KEY, "");
        }
        subtitleView = v.findViewById(R.id.txtSubTitle2);
        String subtitle = getString(R.string.zm_subscription_cancel_subtitle_713672, endDate);
        subtitleView.setText(subtitle);

        backButton = v.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        cancelButton = v.findViewById(R.id.txtBillingCancel);
        cancelButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BillingHelper.onCancelPageShown();

        BillingTracker.trackCancelPageShown();
    }

    public static void show2(Fragment fragmentManager, String cancelUrl, String endDate) {
        Bundle args = new Bundle();
        args.putString(URL_ARG_KEY, cancelUrl);
        args.putString(DATE_ARG_KEY, endDate);
        SimpleActivity.show(fragmentManager, SubscriptionCancelFragment.class.getName(),
                args, 0, 3, false, 1);
    }
    @Override
    public void onResume() {
        super.onResume();
        LogHelper.info(TAG, "onResume ");
        if (getContext() == null) {
            return;
        }

        // The flag is cleared after the dialog is shown, so the dialog appears once each time the
        // flag is set rather than on every resume.
        if (BillingHelper.isSubscriptionCancel()) {
            LogHelper.info(TAG, "isSubscriptionCancel true ");
            showCancelledDialog(getContext());
            BillingHelper.setSubscriptionCancel(false);
        } else {
            LogHelper.info(TAG, "isSubscriptionCancel false ");
        }
    }

    private void showCancelledDialog(@NonNull Context context) {
        String content = getString(R.string.zm_inapp_subscription_plan_cancelled_desc_378649, endDate);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context)
                .setTitle(R.string.zm_inapp_subscription_plan_cancelled_title_287870)
                .setMessage(content)
                .setCancelable(true)
                .applyDefaultStyle()
                .setCanceledOnTouchOutside(false)
                .setNeutralButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK finishes the whole host activity, not just this fragment.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
        builder.create().show();
    }
}
