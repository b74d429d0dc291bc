/*
 * Drives Google Play subscription purchases on top of BillingClientWrapper. It registers itself as
 * the purchase-update listener, connects lazily, queries subscription product details, launches
 * purchase or upgrade flows and reads prices from the returned details. Every request goes through
 * executeServiceRequest, which runs it at once when the connected flag is set, or otherwise starts
 * a connection and runs it only after a successful setup. The listener field is shared state:
 * subscribe2, upgrade2 and querySubscriptionDetails replace it, and purchase callbacks report to
 * whichever callback was set last. Flows and in-app messages need context to be an Activity.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageParams.InAppMessageCategoryId;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.InAppMessageResult.InAppMessageResponseCode;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.belrozo.videobox.billing.BillingCallback;
import com.belrozo.videobox.billing.BillingHelper;
import com.belrozo.videobox.billing.BillingRefreshHandler;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import unnamed.FileHelper;
import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.bridge.ServiceBridge;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class GoogleBillingManager implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    private static final String TAG = "GoogleBillingManagerController";
    /**
     * Set true only when billing setup reports OK and false again on disconnect;
     * executeServiceRequest reads it to decide whether to connect first.
     */
    private boolean connected = false;
    /**
     * Callback for purchase and error results. It is replaced by each subscribe2, upgrade2 and
     * querySubscriptionDetails call and cleared by destroy, so results of an earlier request
     * report to the latest callback.
     */
    private BillingCallback listener = null;

    /**
     * Used as the Activity for billing flows and in-app messages; when it is not an Activity, or
     * is null after destroy, launchBillingFlow and launchInAppMessage do nothing.
     */
    private Context context;

    private final BillingClientWrapper billingWrapper;

    /**
     * Builds the client with this object as its purchase listener; no connection is opened here,
     * since the first request opens it.
     */
    public GoogleBillingManager(BillingClientWrapper billingClientWrapper, Context context) {
        this.billingWrapper = billingClientWrapper;
        this.context = context;
        this.billingWrapper.initialize(context, this);
    }

    public GoogleBillingManager(Context context) {
        this(new BillingClientWrapper(), context);
    }

    /**
     * Handle a callback that indicates a list of new purchases
     *
     * @param billingResult The data from the billing library in a wrapper
     * @param purchases     List of new purchases
     *                      BillingClient.BillingResponse.OK with a list of valid purchases
     *                      BillingClient.BillingResponse.USER_CANCELED if the purchase activity was
     *                      dismissed or the purchase flow was canceled
     *                      Anything else is an error
     */
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {
        if (billingResult != null) {

            LogHelper.e(TAG, "onPurchasesUpdated() - getResponseCode " + billingResult.getResponseCode());

            // An OK code with a null list is not handled here and, since it is not USER_CANCELED,
            // is reported to the callback as a failure below.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Handle pending and purchased products
                LogHelper.e(TAG, ListUtils.concat("onPurchasesUpdated() purchases : ", purchases));
                // Each purchase is processed on its own; purchases that are not yet completed are
                // skipped inside handleVerifiedPurchase.
                for (Purchase purchase : purchases) {
                    // Acknowledge purchase and grant entitlements as needed.
                    handleVerifiedPurchase(purchase);
                }
                return;
            }

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (listener != null) {
                    listener.onPurchaseCanceled();
                }
                LogHelper.e(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            } else {
                if (listener != null) {
                    listener.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
                }
                LogHelper.e(TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
            }

        }
    }

    /**
     * Grants and acknowledges one completed purchase. The callback and BillingHelper steps, the
     * stored flag and the onboarding refresh run only while a callback is set, but acknowledgement
     * happens either way.
     */
    private void handleVerifiedPurchase(Purchase purchase) {
        LogHelper.e(TAG, "Got a verified purchase: " + purchase);
        // Only completed purchases grant entitlements; pending ones are delivered again once they complete.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        if (listener != null) {
            listener.onPurchaseSucceeded();
            BillingHelper.onPurchaseCompleted();
            // Persisted flag recording that a subscription was bought in the app.
            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingHelper.setPurchaseInProgress(false);
            // Asks the sign service for the login app's onboarding callback and refreshes it when
            // it is a BillingRefreshHandler; a missing service or login app skips the refresh.
            IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (zmSignService != null && zmSignService.getLoginApp() != null) {
                Object onboardingCallback = zmSignService.getLoginApp().getOnboardingCallback();
                if (onboardingCallback instanceof BillingRefreshHandler) {
                    ((BillingRefreshHandler) onboardingCallback).refresh();
                }
            }
        }
        // The state is PURCHASED, acknowledge the purchase if it hasn't been acknowledged yet.
        acknowledgePurchase(purchase);

    }


    /**
     * Opens the billing connection and runs executeOnSuccess only when setup returns OK. On any
     * other code the runnable is dropped, and the callback gets onBillingError for every code
     * except DEVELOPER_ERROR, which produces no callback.
     */
    private void startServiceConnection2(final Runnable executeOnSuccess) {
        billingWrapper.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogHelper.e(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
                switch (billingResult.getResponseCode()) {
                    case BillingResponseCode.OK:
                        connected = true;
                        LogHelper.e(TAG, "Service Connected");
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                        break;
                    case BillingResponseCode.SERVICE_DISCONNECTED:
                    case BillingResponseCode.SERVICE_UNAVAILABLE:
                    case BillingResponseCode.ITEM_ALREADY_OWNED:
                    case BillingResponseCode.ITEM_NOT_OWNED:
                    case BillingResponseCode.DEVELOPER_ERROR:
                    case BillingResponseCode.ERROR:
                    case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    case BillingResponseCode.USER_CANCELED:
                    case BillingResponseCode.ITEM_UNAVAILABLE:
                    case BillingResponseCode.BILLING_UNAVAILABLE:
                    case BillingResponseCode.NETWORK_ERROR:
                    // All listed codes share the default branch, so any non-OK result is handled
                    // the same way.
                    default:
                        if (listener != null && billingResult.getResponseCode() != BillingResponseCode.DEVELOPER_ERROR) {
                            listener.onBillingError("startServiceConnection() failed resultCode: " + billingResult);
                            LogHelper.e(TAG, "startServiceConnection() failed resultCode: " + billingResult);
                        }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogHelper.e(TAG, "Service Disconnected");
                // Clearing the flag makes the next executeServiceRequest reconnect before running
                // its request.
                connected = false;
            }
        });
    }

    /**
     * Ends the connection only if the client is ready, then drops the callback and context;
     * afterwards launchBillingFlow and launchInAppMessage find no Activity and do nothing.
     */
    public void destroy() {
        LogHelper.e(TAG, "Destroying the manager.");
        if (billingWrapper.isBillingReady()) {
            billingWrapper.endConnection();
        }
        listener = null;
        context = null;
    }

    /**
     * Shows Play's transactional in-app messages, connecting first if needed.
     */
    public void showInAppMessages() {
        LogHelper.e(TAG, "showInAppMessages");
        executeServiceRequest(this::launchInAppMessage);
    }

    private void launchInAppMessage() {
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        // The messages need an Activity; with any other context nothing is shown and no result is
        // logged.
        if (context instanceof Activity) {
            billingWrapper.showInAppMessages((Activity) context, inAppMessageParams, billingResult -> GoogleBillingManager.handleInAppMessageResult(billingResult));
        }
    }

    /**
     * Launches the purchase flow for one subscription product, using the offer at index jndex of
     * its subscription offers, so jndex must be within that list.
     * BillingHelper.onBillingFlowLaunched runs only when Play returns OK.
     */
    public void launchBillingFlow(ProductDetails skuDetails, String obfuscatedAccountId, int jndex) {
        LogHelper.e(TAG, "launchBillingFlow sku: " + skuDetails);

        String offerToken = null;
        // A product without subscription offers yields no offer token, so neither product params
        // nor flow params are built.
        if (skuDetails.getSubscriptionOfferDetails() != null) {
            offerToken = skuDetails.getSubscriptionOfferDetails().get(jndex).getOfferToken();
        }

        List productDetailsParamsList = null;
        if (offerToken != null) {
            productDetailsParamsList = List.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(offerToken)
                            .build()
            );
        }
        BillingFlowParams flowParams = null;
        if (productDetailsParamsList != null) {
            flowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(obfuscatedAccountId != null ? obfuscatedAccountId : "")
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
        }
        if (context instanceof Activity) {
            BillingResult billingResult = billingWrapper.launchBillingFlow((Activity) context, flowParams);
            if (billingResult != null) {
                LogHelper.e(TAG, "launchBillingFlow billingResult: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    BillingHelper.onBillingFlowLaunched();
                }

            }
        }
    }

    /**
     * Replaces an existing subscription with skuSelected. It sets the shared callback, queries
     * that product's details once connected, then launches a flow that carries oldSkuSelected as
     * the old purchase token and switches immediately with time proration.
     */
    public void upgrade2(final String skuSelected, String oldSkuSelected, final String obfuscatedAccountId, BillingCallback callback) {
        LogHelper.e(TAG, ListUtils.concat("upgrade skuSelected ", skuSelected));
        listener = callback;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                // Only the selected product is queried, as a subscription.
                List productList = List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuSelected)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingWrapper.queryProductDetails(queryProductDetailsParams, this::onUpgradeResult);
            }

            // A non-OK query result ends the upgrade with only a log line and no callback.
            private void onUpgradeResult(final BillingResult billingResult, final List<ProductDetails> skuDetailsList) {
                LogHelper.e(TAG, "upgrade() querySkuDetailsAsync " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                    return;
                }

                LogHelper.e(TAG, ListUtils.concat("upgrade() querySkuDetailsAsync ", skuDetailsList));

                // jndex is the matching product's position in the returned list and is reused as
                // the offer index; with the single queried product it is 0, so the first offer is
                // used.
                int jndex = 0;
                for (ProductDetails details : skuDetailsList) {
                    final String sku = details.getProductId();
                    if (StringUtils.isSameString(sku, skuSelected)) {

                        String offerToken = null;
                        if (details.getSubscriptionOfferDetails() != null) {
                            offerToken = details.getSubscriptionOfferDetails().get(jndex).getOfferToken();
                        }

                        List productDetailsParamsList = null;
                        if (offerToken != null) {
                            productDetailsParamsList = List.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(details)
                                            .setOfferToken(offerToken)
                                            .build()
                            );
                        }
                        BillingFlowParams flowParams = null;
                        if (productDetailsParamsList != null) {
                            // The update params tell Play which purchase is replaced and how; the
                            // account id falls back to an empty string.
                            flowParams = BillingFlowParams.newBuilder()
                                    .setSubscriptionUpdateParams(
                                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                    .setOldPurchaseToken(oldSkuSelected)
                                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                                    .build())
                                    .setObfuscatedAccountId(obfuscatedAccountId != null ? obfuscatedAccountId : "")
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();
                        }
                        // This path does not call BillingHelper.onBillingFlowLaunched; the result
                        // is only logged.
                        BillingResult billingResult1 = billingWrapper.launchBillingFlow((Activity) context, flowParams);
                        if (billingResult1 != null) {
                            LogHelper.e(TAG, "upgrade() launchBillingFlow billingResult: " + billingResult1.getResponseCode());
                        }
                    }
                    jndex++;
                }
            }
        });
    }


    /**
     * Starts a new subscription purchase. It sets the shared callback, queries skuSelected as a
     * subscription product once connected, then hands each matching detail to launchBillingFlow.
     */
    public void subscribe2(final String skuSelected, final String obfuscatedAccountId, BillingCallback callback) {
        LogHelper.e(TAG, ListUtils.concat("subscribe skuSelected ", skuSelected));
        listener = callback;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<String> skus = new ArrayList<>();
                skus.add(skuSelected);

                List productList = List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuSelected)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingWrapper.queryProductDetails(queryProductDetailsParams, this::onSubscribeResult);
            }

            // A non-OK result stops here without notifying the callback. Each matching product
            // goes to launchBillingFlow with its list position as offer index, for example 0 for
            // the single queried product.
            private void onSubscribeResult(final BillingResult billingResult, final List<ProductDetails> skuDetailsList) {
                LogHelper.e(TAG, "subscribe() getResponseCode " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                    return;
                }

                LogHelper.e(TAG, ListUtils.concat("subscribe() querySkuDetailsAsync ", skuDetailsList));

                int jndex = 0;
                for (ProductDetails details : skuDetailsList) {
                    final String sku = details.getProductId();
                    if (StringUtils.isSameString(sku, skuSelected)) {
                        launchBillingFlow(details, obfuscatedAccountId, jndex);
                    }
                    jndex++;
                }
            }
        });
    }

    /**
     * Replaces both the stored context and the callback before querying, so later flows use this
     * context as their Activity. skuList must hold at least two ids.
     */
    public void querySubscriptionDetails(Context context, List<String> skuList, BillingCallback callback) {

        LogHelper.e(TAG, "getSubscriptionDetails sku ");
        this.context = context;
        listener = callback;

        queryInventory(skuList, callback);
    }


    /**
     * Acknowledges only purchases not yet acknowledged; the response comes back to
     * onAcknowledgePurchaseResponse on this object.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingWrapper.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    /**
     * Queries the first two ids of skuList as subscription products, and any further ids are
     * ignored. A shorter list throws IndexOutOfBoundsException inside the runnable. Results go to
     * the callback passed in, not to the field.
     */
    private void queryInventory(final List<String> skuList, BillingCallback callback) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                Object[] products = {
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuList.get(0))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuList.get(1))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                };
                // Build an immutable list holding both products
                List<Object> listConstant = List.of();
                List.of(products);
                // Wraps the two products in an immutable list for the query params.
                List productList = List.of(products);

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingWrapper.queryProductDetails(queryProductDetailsParams, this::handleQueryResult);
            }

            private void handleQueryResult(final BillingResult billingResult, final List<ProductDetails> skuDetailsList) {
                BillingCallback skuDetailsResponseListener = callback;

                handleQueryInventoryResult(billingResult, skuDetailsList, skuDetailsResponseListener);
            }
        });
    }

    /**
     * Reports a details query to the given callback. A null callback gets nothing, OK passes the
     * list as received (possibly null) to onProductDetailsLoaded, and any other code goes to
     * onBillingError.
     */
    private void handleQueryInventoryResult(BillingResult billingResult,
                                            List<ProductDetails> skuDetailsList,
                                            BillingCallback skuDetailsResponseListener) {

        LogHelper.e(TAG, "Query inventory finished. Response code: " + billingResult.getResponseCode());

        BillingCallback listener = skuDetailsResponseListener;
        if (listener == null) {
            return;
        }

        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                LogHelper.e(TAG, "Query inventory: onSkuDetailsLoaded subscription count# " + skuDetailsList.size() + ",  " + skuDetailsList);
            }
            listener.onProductDetailsLoaded(skuDetailsList);
        } else {
            listener.onBillingError("onQueryInventoryFinished() failed resultCode: " + billingResult);
            LogHelper.e(TAG, "Query inventory: onSkuDetailsLoadFailure");
        }
    }

    /**
     * Only logs the outcome; codes other than the two handled here are ignored.
     */
    private static void handleInAppMessageResult(InAppMessageResult inAppMessageResult) {
        @InAppMessageResponseCode int responseCode = inAppMessageResult.getResponseCode();
        switch (responseCode) {
            case InAppMessageResponseCode.NO_ACTION_NEEDED:
                LogHelper.e(TAG, "inAppMessages: NO_ACTION_NEEDED");
                break;
            case InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED:
                String purchaseToken = inAppMessageResult.getPurchaseToken();
                LogHelper.e(TAG, "inAppMessages:" + purchaseToken);
                break;
        }
    }

    /**
     * Executes the passed runnable if connected, otherwise
     * start connection first & then execute the runnable
     */
    private void executeServiceRequest(Runnable runnable) {
        LogHelper.e(TAG, "executeServiceRequest connected: " + connected);
        // Each call made while disconnected starts its own connection attempt, carrying its own
        // runnable.
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, start the connection
            // the runnable will be executed after it is connected
            startServiceConnection2(runnable);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }

    /**
     * Returns the phase at index 1 of the first subscription offer, or null when the product has
     * no offers or that offer has fewer than two phases. For example, phases [A, B] give B and [A]
     * gives null. An empty offer list throws.
     */
    public ProductDetails.PricingPhase getPricingPhase(ProductDetails skuDetails) {
        ProductDetails.PricingPhase pricingPhase = null;
        List<ProductDetails.SubscriptionOfferDetails> planList = skuDetails.getSubscriptionOfferDetails();
        if (planList != null) {
            List<ProductDetails.PricingPhase> plans = planList.get(0).getPricingPhases().getPricingPhaseList();
            pricingPhase = (ProductDetails.PricingPhase) CollectionsKt.getOrNull(plans, 1);
        }
        return pricingPhase;
    }

    /**
     * Returns an empty string when getPricingPhase finds no second phase.
     */
    public String getFormattedPrice(ProductDetails skuDetails) {
        String formattedPrice = "";
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);
        if (pricingPhase != null) {
            formattedPrice = pricingPhase.getFormattedPrice();
        }
        return formattedPrice;
    }

    /**
     * Converts micro-units to units, so 4990000 micros becomes 4.99; returns 0 when there is no
     * second phase.
     */
    public float getPriceAmount(ProductDetails skuDetails) {
        float priceAmount = 0.0f;
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);
        if (pricingPhase != null) {
            priceAmount = pricingPhase.getPriceAmountMicros() / 1000000f;
        }
        return priceAmount;
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217; an
     * absent phase yields an empty string.
     */
    public String getCurrencyCode(ProductDetails skuDetails) {
        String currencyCode = "";
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);
        if (pricingPhase != null) {
            Currency currency = Currency.getInstance(pricingPhase.getPriceCurrencyCode());
            if (currency != null) {
                currencyCode = currency.getCurrencyCode();
            }
        }
        return currencyCode;
    }

    /**
     * getSymbol uses the default locale, so the same currency can print differently on different
     * devices.
     */
    public String getCurrencySymbol(ProductDetails skuDetails) {
        String currencySymbol = "";
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);
        if (pricingPhase != null) {
            Currency currency = Currency.getInstance(pricingPhase.getPriceCurrencyCode());
            if (currency != null) {
                currencySymbol = currency.getSymbol();
            }
        }
        return currencySymbol;
    }


    /**
     * Reads the first phase of the first offer and returns its length in days only when that phase
     * costs nothing. A priced first phase or a product with no offers gives 0, and an unparsable
     * number gives -1.
     */
    public int getBillingPeriodDays(ProductDetails skuDetails) {
        int nr = 0;
        List<ProductDetails.SubscriptionOfferDetails> planList = skuDetails.getSubscriptionOfferDetails();
        List<ProductDetails.PricingPhase> priceList = null;
        if (planList != null) {
            priceList = planList.get(0).getPricingPhases().getPricingPhaseList();
            if (priceList.get(0).getPriceAmountMicros() > 0) {
                nr = 0;
                priceList = null;
            }
        }
        if (priceList != null) {
            // The period is an ISO 8601 duration such as P1W or P3D; the leading P is removed
            // before parsing.
            String date = priceList.get(0).getBillingPeriod().replaceFirst("P", "");
            String W = "W";
            // Weeks become days. For example, P2W3D becomes 2W3D, giving 14 days, and date is cut
            // to W3D for the day part.
            if (date.contains(W)) {
                try {
                    nr = Integer.parseInt(date.substring(0, date.indexOf(W)));
                } catch (NumberFormatException e) {
                    return -1;
                }
                nr = nr * 7;
                date = date.substring(date.indexOf(W));
            } else {
                // Without weeks the count starts at 0, so a period like P1M, with neither W nor D,
                // returns 0.
                nr = 0;
            }
            String D = "D";
            if (date.contains(D)) {
                try {
                    // Days after a W are added to the weeks, so W3D adds 3 to give 17. A period
                    // with only days, such as P7D, gives 7.
                    nr += Integer.parseInt(date.contains(W) ? date.substring(date.indexOf(W) + 1, date.indexOf(D)) : date.substring(0, date.indexOf(D)));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return nr;
    }

}
