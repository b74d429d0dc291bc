/*
 * Opens a web address in an external browser through a view intent, or else in an in-app
 * WebViewFragment that gets the address and title in a bundle. The fragment and activity overloads
 * of openUrl both try the browser first. They fall back to the web view when no browser app is
 * found or starting the intent throws. openUrlOrShowError runs the same browser check but shows a
 * toast instead of the web view. A null fragment makes the fragment variants return without doing
 * anything.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WebViewFragment;
import us.zoom.uicommon.widget.ToastUtils;

public class BrowserUtils {
    public static void openUrl(Fragment fragment, String url, String title) {
        if (fragment != null) {
            Context context = fragment.getContext();
            // A null context is treated like a missing browser, so the page goes to the in-app web
            // view instead.
            if (context == null || !ZmMimeTypeUtils.hasBrowserApp(context)) {
                openInWebView(fragment, url, title);
                return;
            }
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(268435456);
                intent.addCategory("android.intent.category.BROWSABLE");
                // If the browser intent cannot be started, the same address and title are shown in
                // the web view, so the caller gets a page either way.
                try {
                    ActivityUtils.startActivityWithoutFlags(context, intent);
                } catch (Exception e) {
                    openInWebView(fragment, url, title);
                }
            }
        }
    }

    /**
     * Same browser check and intent as the fragment openUrl, but both failure paths (no context or
     * browser, or an exception on start) show a long toast instead of opening the web view.
     */
    public static void openUrlOrShowError(Fragment fragment, String url, String title) {
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context == null || !ZmMimeTypeUtils.hasBrowserApp(context)) {
                ToastUtils.show("Browser Apps need to be enabled.", 1);
                return;
            }
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(268435456);
                intent.addCategory("android.intent.category.BROWSABLE");
                try {
                    ActivityUtils.startActivityWithoutFlags(context, intent);
                } catch (Exception e) {
                    ToastUtils.show("Browser Apps need to be enabled.", 1);
                }
            }
        }
    }

    /**
     * Packs the address and title under the keys "url" and "title" and lets WebViewFragment show
     * them on top of the given fragment.
     */
    private static void openInWebView(Fragment fragment, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        WebViewFragment.showFromFragment(fragment, bundle);
    }

    /**
     * Unlike the fragment overload there is no null check; the activity goes straight to the
     * browser check and is also the context used to start the intent.
     */
    public static void openUrl(ZMActivity activity, String url, String title) {
        if (ZmMimeTypeUtils.hasBrowserApp(activity)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(268435456);
                intent.addCategory("android.intent.category.BROWSABLE");
                try {
                    ActivityUtils.startActivityWithoutFlags(activity, intent);
                } catch (Exception e) {
                    openInWebView(activity, url, title);
                }
            }
        } else {
            openInWebView(activity, url, title);
        }
    }

    /**
     * Same bundle keys as the fragment variant, but the web view is shown from the activity.
     */
    private static void openInWebView(ZMActivity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        WebViewFragment.showFromActivity(activity, bundle);
    }
}
