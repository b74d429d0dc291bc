/*
 * Hosts the cancel-subscription web page by forwarding its lifecycle, permission results and back
 * presses to a WebViewFragmentDelegate, which builds the view. show packs the URL, the plan ending
 * date, the expire date and a module_type of 33 into the arguments under the public key constants.
 * Once the view exists, the cancel page is recorded as shown through BillingHelper and
 * BillingTracker, the same calls SubscriptionCancelFragment makes.
 */
package com.belrozo.videobox.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.BackPressListener;

public class SubscriptionCancelWebViewFragment extends ZMDialogFragment
        implements BackPressListener {
    private static final String TAG = "SubscriptionCancelWebviewFragment";

    public static final String URL_KEY = "KEY_URL";

    public static final String PLAN_ENDING_DATE_KEY = "PLAN_ENDING_DATE";

    public static final String EXPIRE_DATE_KEY = "EXPIRE_DATE";

    /**
     * Built together with the fragment, so it already exists when onCreate forwards to it.
     */
    private final WebViewFragmentDelegate webViewDelegate =
            new WebViewFragmentDelegate(this);

    public static void show(Fragment fragmentManager, String planEndingDate,
                            Long expireDate, String url) {
        Bundle args = BundleKt.bundleOf(
                new Pair<>(URL_KEY, url),
                new Pair<>(PLAN_ENDING_DATE_KEY, planEndingDate)
        );
        // putLong unboxes expireDate, so a null value throws NullPointerException.
        args.putLong(EXPIRE_DATE_KEY, expireDate);
        args.putInt("module_type", 33);
        SimpleActivity.show(fragmentManager,
                SubscriptionCancelWebViewFragment.class.getName(), args, 0
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewDelegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return webViewDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webViewDelegate.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The delegate tears down its view before the superclass does. onDestroy uses the opposite
        // order, with the superclass first.
        webViewDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webViewDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewDelegate.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onbackpressed() {
        // The delegate's return value decides whether this back press is consumed here.
        return webViewDelegate.onbackpressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BillingHelper.onCancelPageShown();

        BillingTracker.trackCancelPageShown();
    }
}
