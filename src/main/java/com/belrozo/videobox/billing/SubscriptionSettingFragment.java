/*
 * Shows the manage-subscription settings screen and keeps it in step with in-app billing state.
 * onCreate registers the fragment as a subscription listener with the main service, and onDestroy
 * removes it. onResume and relevant push notifications ask the sign service to refresh the
 * subscription, and onViewCreated asks BillingHelper to load it. onInAppSubscriptionUpdate fills
 * the billing-period row, the cancel and reactivate links, the renewal text and the stored
 * subscriptionInfo and expiry values, or runs the expired flow when nothing is purchased. onClick
 * acts on those stored values, so the cancel, reactivate and billing-period actions depend on an
 * update having arrived first.
 */
package com.belrozo.videobox.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.ViewCompat;

import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

public class SubscriptionSettingFragment extends ZMDialogFragment implements View.OnClickListener,
        InAppSubscriptionListener {
    private static final String TAG = "SubscriptionSettingFragment";

    /**
     * Same value as the status that onInAppSubscriptionUpdate compares against to show the pending
     * text and the reactivate link.
     */
    private static final int STATUS_PENDING = 1;
    /**
     * A billing cycle equal to this value shows the annual label; any other non-pending cycle
     * falls into the monthly branch.
     */
    private static final int BILLING_CYCLE_ANNUAL = 12;

    /**
     * Looked up in onCreate and possibly null; every use in this class checks it first.
     */
    private IMainService mainService;

    private View backButton;
    private View closeButton;

    private View billingCancelView;
    private TextView billingReactiveView;
    private TextView paymentPeriodView;
    private TextView billingPeriodView;
    private AppCompatImageView arrowImageView;
    private TextView renewalView;

    /**
     * Formatted expiry date set in onInAppSubscriptionUpdate. It is used in the renewal text and
     * passed to both cancel screens.
     */
    private String expireDateText = "";

    /**
     * Holds the constructor's initial values until onInAppSubscriptionUpdate overwrites its fields
     * from the entitlement and its first subscription.
     */
    private final SubscriptionInfo subscriptionInfo = new SubscriptionInfo("", "", "", 0, "");

    /**
     * Raw expiry value from the subscription, passed only to the web-based cancel screen.
     */
    private Long expireDate = (long) 0;

    /**
     * Opens this fragment inside SimpleActivity with an empty argument bundle.
     */
    public static void show(Fragment fragment) {
        SimpleActivity.show(fragment, SubscriptionSettingFragment.class.getName(), new Bundle(), 0, 3, false, 1);
    }

    /**
     * Same as show but hosted from a ZMActivity, with the caller's bundle passed through as
     * arguments.
     */
    public static void showWithBundle(ZMActivity zMActivity, Bundle bundle) {
        SimpleActivity.show(zMActivity, SubscriptionSettingFragment.class.getName(), bundle, 0);
    }

    /**
     * Replaces the payment-period row's accessibility delegate; it does nothing while the view is
     * absent.
     */
    private void updatePaymentPeriodAccessibility(String billingCycleText, boolean hasArrow) {
        if (paymentPeriodView == null) {
            return;
        }
        // A new delegate is installed on every call, so the most recent update's cycle text is
        // what gets announced.
        ViewCompat.setAccessibilityDelegate(paymentPeriodView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The content description is the manage-cycle label, a comma and the cycle text,
                // for example "<label>, <monthly text>".
                info.setContentDescription(getResources().getString(R.string.zm_subscription_manage_cycle_713671) + ", " + billingCycleText);
                // Callers pass true for the pending and annual states. In those states the click
                // action is removed and the node marked not clickable, matching onClick, which
                // only acts when the monthly text is shown.
                if (hasArrow) {
                    info.removeAction(AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            }
        });
    }

    /**
     * Asks the sign service's login app to refresh the in-app subscription; this is a no-op when
     * the service is not available.
     */
    private void logoutFromSignService() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            signService.getLoginApp().refreshInAppSubscription();
        }
    }

    /**
     * Marks the subscription as expired in BillingHelper, then posts a named event task that shows
     * the expired dialog when it runs.
     */
    private void handleSubscriptionExpired() {
        LogHelper.e(TAG, "onBillingSubscriptionExpired");
        BillingHelper.setSubscriptionExpired(true);
        getNonNullEventTaskManagerOrThrowException().post("sinkBillingSubscriptionExpired", new EventTask("sinkBillingSubscriptionExpired") {
            // Finishes the activity once the dialog is dismissed, and skips this when
            // getActivity() returns null.
            private void finishActivityOnDismiss(DialogInterface dialogInterface) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }

            @Override
            public void run(EventData eventData) {
                // The event data must be a SubscriptionSettingFragment. Any other value is
                // reported through ErrorReporter and no dialog is shown.
                if (!(eventData instanceof SubscriptionSettingFragment)) {
                    ErrorReporter.reportNullPointer("onBillingSubscriptionExpired");
                } else {
                    if (((SubscriptionSettingFragment) eventData).getActivity() == null) {
                        return;
                    }
                    // The dialog is built against that fragment's activity, and dismissing it
                    // closes the screen through finishActivityOnDismiss.
                    CommonAlertDialog alertDialog = BillingHelper.createExpiredDialog(((SubscriptionSettingFragment) eventData).getActivity());
                    alertDialog.setOnDismissListener(
                            dialog -> finishActivityOnDismiss(dialog)
                    );
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        // Back and close share this branch; on tablets only the close button is made visible.
        if (view == backButton || view == closeButton) {
            dismiss();
        } else if (view == billingCancelView) {
            BillingTracker.trackCancelClick();
            // Uses the web cancel screen when a cancel H5 URL is present, otherwise the cancel
            // screen built from the how-to-cancel URL. Both are given the formatted expiry date.
            if (!StringUtils.isEmptyOrNull(subscriptionInfo.getCancelH5Url())) {
                SubscriptionCancelWebViewFragment.show(this, expireDateText, expireDate, subscriptionInfo.getCancelH5Url());
            } else {
                SubscriptionCancelFragment.show2(this, subscriptionInfo.getHowToCancelUrl(), expireDateText);
            }
        } else if (view == billingReactiveView) {
            BillingTracker.trackReactivateClick();
            // Opens the resubscribe URL with an ACTION_VIEW intent through the main service. It
            // needs an attached activity, a non-empty URL and the service; if any is missing the
            // click only records the tracking event.
            if (getActivity() != null && !StringUtils.isEmptyOrNull(subscriptionInfo.getHowToResubscribeUrl()) && mainService != null) {
                mainService.startActivity(getContext(), new Intent("android.intent.action.VIEW", Uri.parse(subscriptionInfo.getHowToResubscribeUrl())), "", null);
            }
        } else if (view == paymentPeriodView) {
            BillingTracker.trackPaymentPeriodClick();
            // Acts only when the displayed period text equals the monthly string, which only the
            // monthly branch of onInAppSubscriptionUpdate sets. Pending and annual rows ignore the
            // click.
            if (billingPeriodView != null && billingPeriodView.getText().equals(getResources().getString(R.string.zm_subscription_manage_plan_billing_monthly_287238))) {
                // Depending on BillingHelper, the billing-period choice opens either as a separate
                // alert activity flagged by the boolean extra or as a fragment shown from here.
                if (BillingHelper.shouldUseAlertActivity()) {
                    Intent intent = new Intent(requireActivity(), SubscriptionAlertDialogActivity.class);
                    intent.putExtra("SubscriptionAlertDialogActivity.billingPeriod", true);
                    ActivityUtils.startActivityWithoutFlags(requireActivity(), intent);
                } else {
                    SubscriptionBillingPeriodFragment.show(this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the removal in onDestroy, so subscription callbacks can
        // arrive for the whole fragment lifetime, including before the views exist.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addInAppSubscriptionListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment machinery.
        View prefRoot = layoutInflater.inflate(R.layout.zm_subscription_setting, null);
        if (prefRoot != null) {
            backButton = prefRoot.findViewById(R.id.btnBack);
            billingCancelView = prefRoot.findViewById(R.id.txtBillingCancel);
            billingReactiveView = prefRoot.findViewById(R.id.txtBillingReactive);
            paymentPeriodView = prefRoot.findViewById(R.id.txtPaymentPeriod);
            billingPeriodView = prefRoot.findViewById(R.id.txtBillingPeriod);
            arrowImageView = prefRoot.findViewById(R.id.imgArrow);
            renewalView = prefRoot.findViewById(R.id.txtRenewal);
            closeButton = prefRoot.findViewById(R.id.btnClose);

            // On tablets the title bar turns white with primary-colored title text, and the close
            // button replaces the back button.
            if (mainService != null && ZmDeviceUtils.isTabletNew(mainService.getGlobalContext())) {
                prefRoot.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
                ((TextView) prefRoot.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                prefRoot.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                prefRoot.findViewById(R.id.btnBack).setVisibility(View.GONE);
            }
        }
        // Each listener is null-checked because findViewById may not find the view in the inflated
        // layout.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (billingCancelView != null) {
            billingCancelView.setOnClickListener(this);
        }
        if (paymentPeriodView != null) {
            paymentPeriodView.setOnClickListener(this);
        }
        if (billingReactiveView != null) {
            billingReactiveView.setOnClickListener(this);
        }
        return prefRoot;
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so no callback reaches a destroyed
        // fragment through this service.
        if (mainService != null) {
            mainService.removeInAppSubscriptionListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush inAppBillingPush) {
        // Every push is passed to BillingHelper first. A subscription or billing change then
        // triggers a fresh subscription request through logoutFromSignService.
        BillingHelper.handlePushNotification(inAppBillingPush);
        if (BillingHelper.isSubscriptionChanged(inAppBillingPush) || BillingHelper.isBillingChanged(inAppBillingPush)) {
            logoutFromSignService();
        }
    }

    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appsEntitlement) {
        // A null entitlement is ignored and leaves the screen unchanged.
        if (appsEntitlement != null) {
            LogHelper.e(TAG, "appBilling: purchased=" + appsEntitlement.getIsInAppSubscriptionPurchased()
                    + ", count=" + appsEntitlement.getPurchasedAccountSubscriptionCount());
            BillingHelper.updateBillingState(appsEntitlement.getIsInAppBillingAvailable(), appsEntitlement.getIsInAppSubscriptionPurchased());
            // Not purchased, or a count of zero or less, means expiry. The flow returns before
            // touching any view or the stored subscription values.
            if (!appsEntitlement.getIsInAppSubscriptionPurchased() || appsEntitlement.getPurchasedAccountSubscriptionCount() <= 0) {
                LogHelper.e(TAG, "appBilling: no purchase list");
                handleSubscriptionExpired();
                return;
            }
            // Only the first purchased subscription is used. Index 0 exists because the count was
            // checked above to be positive.
            PTAppProtos.InAppAccountSubscription appAccountSubscription = appsEntitlement.getPurchasedAccountSubscription(0);
            if (billingPeriodView != null) {
                if (arrowImageView != null) {
                    // The arrow is hidden first; only the monthly branch below makes it visible
                    // again.
                    arrowImageView.setVisibility(View.INVISIBLE);
                }
                // Status 1 shows the pending text in primary color and takes precedence over the
                // billing cycle.
                if (appAccountSubscription.getSubscriptionStatus() == 1) {
                    billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_pending_713671));
                    billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                    if (arrowImageView != null) {
                        arrowImageView.setImageResource(R.drawable.zm_ic_chevron_right_black);
                    }
                    updatePaymentPeriodAccessibility(getResources().getString(R.string.zm_subscription_manage_pending_713671), true);
                } else if (appAccountSubscription.getBillingCycle() == BILLING_CYCLE_ANNUAL) {
                    billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_plan_billing_annual_287238));
                    billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                    if (arrowImageView != null) {
                        arrowImageView.setImageResource(R.drawable.zm_ic_chevron_right_black);
                    }
                    updatePaymentPeriodAccessibility(getResources().getString(R.string.zm_subscription_manage_plan_billing_annual_287238), true);
                } else {
                    // Every other cycle is shown as monthly in the primary-button color with a
                    // visible blue arrow. This is the only state that onClick treats as clickable.
                    billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_plan_billing_monthly_287238));
                    billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_primary_btn_normal));
                    if (arrowImageView != null) {
                        arrowImageView.setImageResource(R.drawable.zm_ic_chevron_right_blue);
                        arrowImageView.setVisibility(View.VISIBLE);
                    }
                    updatePaymentPeriodAccessibility(getResources().getString(R.string.zm_subscription_manage_plan_billing_monthly_287238), false);
                }
            }
            // Stored here for onClick: the cancel, reactivate and billing-period actions read
            // these values later.
            this.subscriptionInfo.setHowToCancelUrl(appsEntitlement.getHowToCancelURL());
            this.subscriptionInfo.setHowToResubscribeUrl(appsEntitlement.getHowToResubscribeURL());
            this.subscriptionInfo.setObfuscatedAccountId(appsEntitlement.getObfuscatedAccountId());
            this.subscriptionInfo.setBillingCycle(appAccountSubscription.getBillingCycle());
            this.subscriptionInfo.setPurchaseToken(appAccountSubscription.getPurchaseToken());
            this.subscriptionInfo.setCancelH5Url(appsEntitlement.getCancelH5URL());
            this.subscriptionInfo.setPurchaseH5Url(appsEntitlement.getPurchaseH5URL());
            // requireActivity needs the fragment to be attached when the update arrives. The
            // formatted text and the raw expiry value are kept together for the cancel screens.
            this.expireDateText = TimeFormatUtils.formatDate(requireActivity(), appAccountSubscription.getExpireDate());
            this.expireDate = appAccountSubscription.getExpireDate();
            // Pending: the cancel link is hidden, reactivate is shown, and the renewal line shows
            // the expire text. This path returns before the pending flag is cleared.
            if (appAccountSubscription.getSubscriptionStatus() == 1) {
                if (billingCancelView != null) {
                    billingCancelView.setVisibility(View.GONE);
                }
                if (billingReactiveView != null) {
                    billingReactiveView.setVisibility(View.VISIBLE);
                }
                if (renewalView != null) {
                    renewalView.setText(getString(R.string.zm_subscription_manage_plan_expire_287238, expireDateText));
                    return;
                }
                return;
            }
            // Non-pending: the pending flag is cleared, cancel is shown, reactivate is hidden and
            // the renewal line shows the renewal date.
            BillingHelper.setSubscriptionPending(false);
            if (billingCancelView != null) {
                billingCancelView.setVisibility(View.VISIBLE);
            }
            if (billingReactiveView != null) {
                billingReactiveView.setVisibility(View.GONE);
            }
            if (renewalView != null) {
                renewalView.setText(getString(R.string.zm_subscription_manage_plan_renewal_287238, expireDateText));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh subscription state every time the screen returns to the foreground.
        logoutFromSignService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the subscription state once the view exists, then records that the settings screen
        // was shown.
        BillingHelper.loadSubscriptionState();
        BillingTracker.trackSettingShown();
    }
}
