/*
 * Shows a billing period screen that offers monthly and yearly subscription plans, marks the plan
 * the account is on, and lets a monthly subscriber upgrade to yearly. onCreateView registers this
 * fragment as an in-app subscription listener and asks for a refresh. Each
 * onInAppSubscriptionUpdate stores the first purchased subscription in subscriptionInfo, refreshes
 * the checkmarks and queries product details for every available plan. The product details
 * callback posts price parsing to the main looper, which fills the monthly and yearly price texts
 * and then appends a discount line to the yearly text. Clicking the yearly price starts an
 * upgrade, and both its outcome and any loading failure go through handleUpgradeResult to a
 * success or failure dialog.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.billing.google.GoogleBillingManager;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFormatter;

import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.SpannableTextBuilder;
import us.zoom.videomeetings.R;

public class SubscriptionBillingPeriodFragment extends ZMDialogFragment
        implements View.OnClickListener, InAppSubscriptionListener {
    private static final String TAG = "SubscriptionBillingPeriodFragment";

    private View backButton;

    private TextView yearlyPriceView;

    private TextView monthlyPriceView;

    private View monthlyImage;

    private View yearlyImage;

    private IMainService mainService;

    private static final String SUBSCRIPTION_PARAM_KEY = "PARAM_SUBSCRIPTION";

    /**
     * Starts with empty strings and billing cycle 0, so neither checkmark shows until a
     * subscription update supplies a cycle of 1 or 12.
     */
    private SubscriptionInfo subscriptionInfo = new SubscriptionInfo("", "", "",
        0, "");

    /**
     * Seeded from BillingHelper. loadProductDetails replaces it, and the stored BillingHelper
     * value, when it finds an available plan with billing cycle 1. parseMonthlyPrice matches
     * product ids against it.
     */
    private String monthlyPlanId = BillingHelper.getMonthlyProductId();

    /**
     * Seeded from BillingHelper and replaced by loadProductDetails for a plan with billing cycle
     * 12. It is the upgrade target in onClick and the id parseAnnualPrice matches.
     */
    private String yearlyPlanId = BillingHelper.getYearlyProductId();

    /**
     * The formatted yearly price line kept by parseAnnualPrice so showDiscountText can rebuild the
     * yearly text with the discount appended. It keeps its previous value if no yearly product is
     * matched while resumed.
     */
    private String yearlyPriceText = "";

    private GoogleBillingManager billingClient;

    /**
     * Bound to the main looper so that price updates posted from the product details callback
     * touch views on the main thread. onDestroy clears its pending work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept from onCreateView so onResume can request another subscription refresh.
     */
    private LoginApp loginApp;

    @Override
    public void dismiss() {
        // Routes dismissal through finishFragment(true). Both the back button and the failure
        // dialog's OK button end here.
        finishFragment(true);
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == yearlyPriceView) {
            // The click is ignored while the stored purchase token is null. Only a monthly
            // subscriber (cycle 1) with a known yearly plan id starts an upgrade, so a yearly
            // subscriber tapping the yearly price gets no action.
            if (subscriptionInfo.getPurchaseToken() == null) {
                return;
            }
            if (subscriptionInfo.getBillingCycle() == 1) { // Monthly
                if (!StringUtils.isEmptyOrNull(yearlyPlanId)) {
                    // Passes the yearly plan id, the stored account id and the current purchase
                    // token. Either callback outcome ends in handleUpgradeResult, which picks the
                    // dialog.
                    billingClient.upgrade2(yearlyPlanId,
                            subscriptionInfo.getObfuscatedAccountId(),
                            subscriptionInfo.getPurchaseToken(),
                            new BillingCallback() {
                                @Override
                                public void onUpgradeFailed(String error) {
                                    LogHelper.error(TAG, error);
                                    handleUpgradeResult(false);
                                }

                                @Override
                                public void onUpgradeSuccess() {
                                    handleUpgradeResult(true);
                                }
                            });
                }
            }
        }
    }

    /**
     * Shows the success or failure dialog for an upgrade.
     */
    private void handleUpgradeResult(boolean isSuccess) {
        LogHelper.info(TAG, "showSuccessDialog");
        // The dialog is not shown directly inside the billing callback. Showing it is queued on
        // the event task manager as a deferred unique task keyed sinkBillingSubscriptionUpgrade.
        getNonNullEventTaskManagerOrThrowException()
                .postDeferredUnique("sinkBillingSubscriptionUpgrade",
                        new EventTask("sinkBillingSubscriptionUpgrade") {
                            @Override
                            public void run(@Nullable EventData data) {
                                // The dialog is shown only when the event data delivered to the
                                // task is this fragment type. Any other data is reported through
                                // ErrorReporter and no dialog appears.
                                if (data instanceof SubscriptionBillingPeriodFragment) {
                                    if (isSuccess) {
                                        showUpgradeSuccessDialog();
                                    } else {
                                        showUpgradeFailedDialog();
                                    }
                                } else {
                                    ErrorReporter.report("onBillingSubscriptionExpired");
                                }
                            }
                        });
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_subscription_billing_period, null);
        backButton = v.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        yearlyPriceView = v.findViewById(R.id.txtYearly);
        monthlyPriceView = v.findViewById(R.id.txtMonthly);
        monthlyImage = v.findViewById(R.id.imgMonthly);
        yearlyImage = v.findViewById(R.id.imgYearly);
        if (yearlyPriceView != null) {
            yearlyPriceView.setOnClickListener(this);
        }

        // The listener added here is removed in onDestroy. Until then, every subscription update
        // arrives at onInAppSubscriptionUpdate.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addInAppSubscriptionListener(this);
        }
      // Requests the subscription state this screen needs for its checkmarks and prices as soon as
      // the view is built. onResume repeats the request.
      IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
      if (signService != null) {
        loginApp = signService.getLoginApp();
        if (loginApp != null) loginApp.refreshInAppSubscription();
      }

        // A new manager is created for each view creation and released in onDestroy.
        // loadProductDetails and the price parsers skip their work while it is null.
        billingClient = new GoogleBillingManager(requireActivity());

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BillingTracker.trackBillingPeriodShown();
    }

    @Override
    public void onDestroy() {
        LogHelper.error(TAG, "onDestroy");
        if (billingClient != null) {
            billingClient.destroy();
        }
        // Dropping pending posts keeps a queued showPrices from running against the views that are
        // nulled just below.
        handler.removeCallbacksAndMessages(null);
        if (mainService != null) {
            mainService.removeInAppSubscriptionListener(this);
        }
        backButton = null;
        yearlyPriceView = null;
        monthlyPriceView = null;
        yearlyImage = null;
        monthlyImage = null;

        super.onDestroy();
    }

    public static void show(ZMActivity activity, Bundle fragmentParams) {
        SimpleActivity.show(activity, SubscriptionBillingPeriodFragment.class.getName(),
                fragmentParams, 0);
    }

    /**
     * Opens the screen with an empty argument bundle. Nothing in this fragment reads arguments.
     */
    public static void show(androidx.fragment.app.Fragment fragmentManager) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, SubscriptionBillingPeriodFragment.class.getName(),
                args, 0, 3, false, 1);
    }


    /**
     * Push notifications are ignored; this screen reacts only to full subscription updates.
     */
    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush billingPush) {
    }

    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling) {
        LogHelper.info(TAG, "onInAppSubscriptionUpdate");
        if (appBilling == null) {
            return;
        }
        LogHelper.info(TAG, "appBilling:" + appBilling.toString());
        // Only the first purchased subscription is used. When there is none, subscriptionInfo
        // keeps its previous values, but the checkmarks and product details are still refreshed.
        if (appBilling.getPurchasedAccountSubscriptionCount() > 0) {
            PTAppProtos.InAppAccountSubscription subcription = appBilling.getPurchasedAccountSubscription(0);
            subscriptionInfo.setHowToCancelUrl(appBilling.getHowToCancelURL());
            subscriptionInfo.setHowToResubscribeUrl(appBilling.getHowToResubscribeURL());
            subscriptionInfo.setObfuscatedAccountId(appBilling.getObfuscatedAccountId());
            subscriptionInfo.setBillingCycle(subcription.getBillingCycle());
            subscriptionInfo.setPurchaseToken(subcription.getPurchaseToken());
        }

        updateVisibility();
        loadProductDetails(appBilling);

    }

    private void loadProductDetails(PTAppProtos.InAppBilling appBilling) {
        // An update with no available plans or an empty account id is treated like a failed
        // upgrade. handleUpgradeResult(false) shows the failure dialog, whose OK button closes the
        // screen.
        if (appBilling == null || appBilling.getAvailableSubscriptionList() == null
                || appBilling.getAvailableSubscriptionList().isEmpty()
                || StringUtils.isEmptyOrNull(appBilling.getObfuscatedAccountId())) {
            handleUpgradeResult(false);
            return;
        }
        int month = 0;
        ArrayList<String> subscriptionIds = new ArrayList<>();
        // Every available plan id is queried, but only cycles 1 and 12 become the monthly and
        // yearly ids. For plans with cycles 1, 12 and 3, three ids are queried and the cycle-3
        // plan gets no price line. A later plan with the same cycle overwrites an earlier one.
        for (PTAppProtos.InAppSubscription appSubscription : appBilling.getAvailableSubscriptionList()) {
            month = appSubscription.getBillingCycle();
            if (month == 1) {
                monthlyPlanId = appSubscription.getSubscriptionId();
                BillingHelper.setMonthlyProductId(monthlyPlanId);
            } else if (month == 12) {
                yearlyPlanId = appSubscription.getSubscriptionId();
                BillingHelper.setYearlyProductId(yearlyPlanId);
            }
            subscriptionIds.add(appSubscription.getSubscriptionId());
        }

        if (billingClient != null) {
            billingClient.querySubscriptionDetails(requireActivity(), subscriptionIds,
                    new BillingCallback() {
                        @Override
                        public void onProductDetailsLoaded(List<ProductDetails> productDetails) {
                            // showPrices runs later on the main looper. The account id is stored
                            // right away, before that posted work runs.
                            handler.post(() -> {
                                showPrices(productDetails);
                            });
                            subscriptionInfo.setObfuscatedAccountId(appBilling.getObfuscatedAccountId());
                        }
                        private void showPrices(List<ProductDetails> productDetails) {
                            // Annual parsing must come before showDiscountText because it fills
                            // yearlyPriceText, the base of the discount text. A plan that is not
                            // found contributes a price of 0.
                            float monthlyPrice = parseMonthlyPrice(productDetails);
                            float yearlyPrice = parseAnnualPrice(productDetails);
                            showDiscountText(monthlyPrice, yearlyPrice);
                        }

                        @Override
                        public void onProductDetailsFailed(String msg) {
                            LogHelper.error(TAG, msg);
                            handleUpgradeResult(false);
                        }
                    });
        }
    }
    private void showUpgradeSuccessDialog() {
        Context context = requireActivity();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle(R.string.zm_subscription_upgrade_title_287271);
        builder.setMessage(R.string.zm_subscription_upgrade_desc_287271);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton(R.string.zm_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the cycle to 12 locally so the yearly checkmark shows at once,
                        // without waiting for a fresh subscription update.
                        subscriptionInfo.setBillingCycle(12);
                        updateVisibility();
                    }
                });
        CommonAlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showUpgradeFailedDialog() {
        // Both checkmarks are hidden while the failure dialog is up. Its OK button closes the
        // whole screen through dismiss().
        if (yearlyImage != null) {
            yearlyImage.setVisibility(View.GONE);
        }

        if (monthlyImage != null) {
            monthlyImage.setVisibility(View.GONE);
        }
        Context context = requireActivity();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle(R.string.zm_subscription_upgrade_failed_title_287271);
        builder.setMessage(R.string.zm_subscription_upgrade_failed_desc_287271);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton(R.string.zm_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
        CommonAlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Finds the product whose id equals monthlyPlanId, writes its price into monthlyPriceView and
     * returns the amount. With the pattern ###,###,###.## and at least two fraction digits, 1234.5
     * shows as 1,234.50 and 9.9 as 9.90. If no product matches, the failure path runs and 0 is
     * returned. A null list or a null billing client returns 0 without running it.
     */
    private float parseMonthlyPrice(List<ProductDetails> productDetails) {
        if (productDetails != null && billingClient != null) {
            float monthlyPriceValue = 0f;
            for (ProductDetails productDetail : productDetails) {
                if (productDetail.getProductId().equals(monthlyPlanId)) {
                    monthlyPriceValue = billingClient.getPriceAmount(productDetail);
                    String currencySymbol = billingClient.getCurrencySymbol(productDetail);
                    NumberFormat formatter = new DecimalFormat("###,###,###.##");
                    formatter.setMinimumFractionDigits(2);

                    // The view is updated only while resumed, but the amount is returned either
                    // way so the discount can still be computed.
                    if (isResumed() && monthlyPriceView != null) {
                        monthlyPriceView.setText(getString(R.string.zm_subscription_upgrade_monthly_287271,
                                currencySymbol, formatter.format(monthlyPriceValue)));
                    }
                    return monthlyPriceValue;
                }
            }
            LogHelper.error(TAG, "Failed to setMonthlyPrice()");
            handleUpgradeResult(false);
        }
        return 0f;
    }

    /**
     * Works like parseMonthlyPrice for yearlyPlanId, and also caches the formatted line in
     * yearlyPriceText for showDiscountText.
     */
    private float parseAnnualPrice(List<ProductDetails> productDetails) {
        if (productDetails != null && billingClient != null) {
            float annualPriceValue = 0f;
            for (ProductDetails productDetail : productDetails) {
                if (productDetail.getProductId().equals(yearlyPlanId)) {
                    annualPriceValue = billingClient.getPriceAmount(productDetail);
                    String currencySymbol = billingClient.getCurrencySymbol(productDetail);
                    final NumberFormat formatter = new DecimalFormat("###,###,###.##");
                    formatter.setMinimumFractionDigits(2);

                    // If the fragment is not resumed, yearlyPriceText keeps its earlier value, and
                    // the discount line is appended to that.
                    if (isResumed()) {
                        yearlyPriceText = getString(R.string.zm_subscription_upgrade_yearly_287271,
                                currencySymbol, formatter.format(annualPriceValue));
                        if (yearlyPriceView != null) {
                            yearlyPriceView.setText(yearlyPriceText);
                        }
                    }
                    return annualPriceValue;
                }
            }
            LogHelper.error(TAG, "Failed to setAnnualPrice()");
            handleUpgradeResult(false);
        }
        return 0f;
    }

    private void showDiscountText(float monthlyPrice, float annualPrice) {
        // Returns without change once onDestroy has nulled the yearly view, or while no billing
        // client exists.
        if (billingClient == null || yearlyPriceView == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();

        final String separator = "  ";
        // spanString is the yearly price part the discount message is appended to. The primary
        // color span is applied to it below.
        String spanString = MessageFormatter.concat(yearlyPriceText, separator, stringBuilder);

        SpannableTextBuilder builder = new SpannableTextBuilder(spanString);

        // BillingHelper.calculateDiscount turns the two prices into the value shown in the
        // discount message. A plan that was not matched passes 0 as its price.
        String discountText = getString(R.string.zm_subscription_upgrade_pro_discount_287271,
                BillingHelper.calculateDiscount(monthlyPrice, annualPrice));
        builder.append(discountText);

        // The price part gets the primary text color and the discount part gets the success color.
        builder.applySpans(spanString, new CharacterStyle[]{new ForegroundColorSpan(
                getResources().getColor(R.color.zm_v2_txt_primary))});
        builder.applySpans(discountText, new CharacterStyle[]{new ForegroundColorSpan(
                getResources().getColor(R.color.zm_v2_txt_success))});

        yearlyPriceView.setText(builder);
        // Content descriptions are rebuilt because the visible yearly text changed.
        updateContentDescription(monthlyPriceView, monthlyImage);
        updateContentDescription(yearlyPriceView, yearlyImage);
    }

    /**
     * Cycle 12 shows only the yearly checkmark and 1 shows only the monthly one. Any other value,
     * such as the initial 0, hides both.
     */
    private void updateVisibility() {
        if (yearlyImage != null) {
            yearlyImage.setVisibility(subscriptionInfo.getBillingCycle() == 12 ? View.VISIBLE : View.GONE);
        }

        if (monthlyImage != null) {
            monthlyImage.setVisibility(subscriptionInfo.getBillingCycle() == 1 ? View.VISIBLE : View.GONE);
        }
        updateContentDescription(monthlyPriceView, monthlyImage);
        updateContentDescription(yearlyPriceView, yearlyImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.info(TAG, "onResume ");
        if (getContext() != null) {
            // Asks for the subscription state again each time the screen returns to the
            // foreground, in addition to the request in onCreateView.
            if (loginApp != null) loginApp.refreshInAppSubscription();
        }
    }

    /**
     * Builds the accessibility text as the view's text, a space, and a selected or not-selected
     * string chosen by the checkmark's visibility. For example, a visible yearly checkmark yields
     * the yearly price text followed by the selected string. With no image, only the text and the
     * trailing space are used.
     */
    private void updateContentDescription(@Nullable TextView textView, @Nullable View imageView) {
        if (textView == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(textView.getText());
        stringBuilder.append(" ");
        if (imageView != null) {
            if (imageView.getVisibility() == View.VISIBLE) {
                stringBuilder.append(getString(R.string.zm_msg_selected_292937));
            } else {
                stringBuilder.append(getString(R.string.zm_msg_not_selected_292937));
            }
        }
        textView.setContentDescription(stringBuilder.toString());
    }
}
