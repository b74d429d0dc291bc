/*
 * Turns the URL returned in a result Intent into navigation. handleIntent reads "ARG_RESULT_URL"
 * and lets RedirectResolver expand short links asynchronously. Its callback then sends contact
 * links to MMAddBuddySearchFragment, opens JoinByURLActivity for URLs whose parsed action type the
 * subclass allows, and otherwise shows a not-identified toast. Subclasses supply only the allowed
 * types and a log name. RedirectResolver is a single shared instance that keeps each callback
 * under its expansion key until onRedirectResult delivers the expanded URL.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public abstract class BaseResultIntent implements IntentHandler {

    /**
     * Action types this intent accepts; including "0" makes any non-empty URL acceptable
     * regardless of its parsed type.
     */
    public abstract String[] getAllowedActionTypes();

    /**
     * Used as the log tag in the redirect callback.
     */
    public abstract String getIntentName();

    @Override
    public void handleIntent(Fragment fragment, Intent intent) {
        RedirectResolver.getInstance().requestRedirect(this.getResultUrl(intent), new RedirectResolver.RedirectCallback() {
            @Override
            public void onRedirectResolved(String url, boolean isExpired) {
                LogHelper.error(getIntentName(), ListUtils.concat("Response=> on redirectUrl:", url));
                // parseActionType returns null for a null URL or unparseable data, and null then
                // passes the check below only when "0" is allowed.
                String actionType = BaseResultIntent.this.parseActionType(url);
                List<String> allowedTypes = Arrays.asList(BaseResultIntent.this.getAllowedActionTypes());
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    DeepLinkV2Manager deepLink = zoomMessenger.getDeepLinkManager();
                    // Contact links win over the type check only when the messenger and deep link
                    // manager exist and there is a front activity and a non-empty URL; otherwise
                    // the URL falls through to the type check below.
                    if (deepLink != null && deepLink.isContactLink(url)) {
                        Activity frontActivity = ZMActivity.getFrontActivity();
                        if (frontActivity != null && !StringUtils.isEmptyOrNull(url)) {
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("invite_contact_link", url));
                            MMAddBuddySearchFragment.showWithBundle(fragment, bundle);
                            return;
                        }
                    }
                }
                // Example: PairZRResultIntent allows "3" and "11", so a URL parsed as type "5"
                // reaches the else branch, while DefaultResultIntent allows "0" and accepts that
                // same URL.
                if (!StringUtils.isEmptyOrNull(url) && (allowedTypes.contains(actionType) || allowedTypes.contains("0"))) {
                    // 不同的页面混合处理，最终都是打开一个交互页面
                    if (isExpired) {
                        showJoinByUrl(fragment, url, intent.getStringExtra("qrcodesource"));
                        return;
                    }
                    ZMActivity frontActivity = ZMActivity.getFrontActivity();
                    if (frontActivity != null) {
                        showJoinByUrlFromActivity(frontActivity, url, intent.getStringExtra("qrcodesource"));
                    }
                } else {
                    ToastUtils.show(R.string.zm_qr_not_identified_289199);
                    // Only an intent that allows both "3" and "11", as PairZRResultIntent does,
                    // restarts a QR scan with "11" after the toast.
                    if (allowedTypes.contains("3")
                            && allowedTypes.contains("11")) {
                        ZMSpacesZRMgr.getInstance().scanQRCode(false, "11", "");
                    }
                }
            }
        });
    }

    private void showJoinByUrlFromActivity(Activity activity, String url, String source) {
        Intent intent = new Intent(activity, JoinByURLActivity.class);
        intent.setData(Uri.parse(url));
        if (!StringUtils.isEmptyOrNull(source)) {
            intent.putExtra("qrcodesource", source);
        }
        // Request code 0 is used by both launch paths.
        ActivityUtils.startActivityForResult(activity, intent, 0);
    }

    private String parseActionType(String url) {
        if (url != null) {
            PTAppProtos.UrlActionData actionData = ZmPTApp.getInstance().getCommonApp().parseURLActionData(url);
            if (actionData != null) {
                return actionData.getActionType();
            }
        }
        return null;
    }

    private void showJoinByUrl(Fragment fragment, String qrCodeRawData, String source) {
        // A fragment with no context here launches nothing.
        Context context = fragment.getContext();
        if (context != null) {
            Intent intent = new Intent(context, JoinByURLActivity.class);
            intent.setData(Uri.parse(qrCodeRawData));
            if(!StringUtils.isEmptyOrNull(source)){
                intent.putExtra("qrcodesource", source);
            }
            ActivityUtils.startFragmentForResult(fragment, intent, 0);
        }
    }

    public String getResultUrl(Intent data) {
        // Returns null when the extra is absent, and RedirectResolver then passes null straight to
        // the callback.
        return data.getStringExtra("ARG_RESULT_URL");
    }

    /**
     * if resultUrl shortUrl, try expand it
     */
    public static class RedirectResolver {
        /**
         * Maps the key returned by requestExpandShortLink to the callback waiting for it; an entry
         * is removed when its result arrives.
         */
        private final Map<String, RedirectCallback> pendingCallbacks = new HashMap<>();

        public void requestRedirect(String url, RedirectCallback callback) {
            // Null URLs and URLs that are not short links resolve synchronously on the caller's
            // thread with isExpired set to true.
            if (url != null && isShortLink(url)) {
                // expand shortUrl
                String key = ZmPTApp.getInstance().getCommonApp().requestExpandShortLink(url);
                pendingCallbacks.put(key, callback);
            } else {
                callback.onRedirectResolved(url, true);
            }
        }

        // result of an async shortUrl expansion
        public void onRedirectResult(String key, String value) {
            // remove makes each callback fire at most once, and an unknown or already-used key is
            // ignored.
            RedirectCallback callback = pendingCallbacks.remove(key);
            if (callback != null) {
                callback.onRedirectResolved(value, false);
            }
        }

        public boolean isShortLink(String url) {
            if (StringUtils.isEmptyOrNull(url)) {
                return false;
            }
            // Null or empty URLs are never treated as short links; for any other URL the common
            // app decides.
            return ZmPTApp.getInstance().getCommonApp().isCheckIfShortLink(url);
        }

        public interface RedirectCallback {
            void onRedirectResolved(String url, boolean isExpired);
        }


        /**
         * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
         * initialization ensures it is created once.
         */
        private static class InstanceHolder {
            private static final RedirectResolver INSTANCE = new RedirectResolver();

            public static RedirectResolver getInstance() {
                return INSTANCE;
            }

        }

        private RedirectResolver() {

        }

        public static RedirectResolver getInstance() {
            return InstanceHolder.getInstance();
        }
    }
}
