/*
 * Shows a live-stream disclaimer whose CustomizeInfo is passed serialized in the fragment
 * arguments under LISTENER_KEY. onCreateDialog reads it, renders its HTML description in a web
 * view and adds Accept and Leave buttons. Accept reports agreement; Leave reports refusal and
 * leaves the conference when hosted by ConfUiActivity. Each button dismisses the dialog. onResume
 * reports the dialog to the service with its title and uses reminderShown to stop reporting once
 * the service returns true. The caller has to supply the arguments, because without them only an
 * empty dialog is built.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.sdk.ServiceLocator;

import unnamed.HashUtils;
import unnamed.MessageFormatter;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WebSettingsHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * webview supported customized reminder dialog
 */
public class ZmLiveStreamReminderWebViewDialog extends ZMDialogFragment implements WebViewHolder {
    private static final String TAG = "ZmLiveStreamReminderWebViewDialog";
    /**
     * The argument key for the serialized CustomizeInfo.
     */
    public static final String LISTENER_KEY = "WebViewDialogListener";

    @Nullable
    private ZmSafeWebView webView;

    /**
     * Null until onCreateDialog reads the arguments; agree and decline do nothing while it is
     * null.
     */
    protected CustomizeInfo customizeInfo;
    /**
     * Set to the result of onDialogActionWithText; while it is false, each resume tries again.
     */
    protected boolean reminderShown = false;

    public ZmLiveStreamReminderWebViewDialog() {
        setCancelable(false);
    }

    /**
     * Reports agreement to the default conference instance only after the info has been loaded.
     */
    private void agreeLiveStream() {
        if (customizeInfo != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(true);
        }
    }

    /**
     * Reports refusal, then leaves through leaveConfByStatus only when the host is a
     * ConfUiActivity.
     */
    private void declineLiveStream() {
        if (customizeInfo != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(false);
            if (getActivity() instanceof ConfUiActivity) {
                MeetingJoinHelper.leaveConfByStatus((ConfUiActivity) getActivity());
            }
        }
    }

    /**
     * Creation failures show a toast and return. removeAllViews keeps a single web view in the
     * parent. File access is turned off along with the other settings, outside edit mode.
     */
    public void setupWebView(FrameLayout webViewParent, View view) {
        Context context = null;
        try {
            context = getContext();
            if (context == null) {
                return;
            }
            webView = new ZmSafeWebView(context);
        } catch (Exception e) {
            ToastUtils.show(R.string.zm_alert_unknown_error, 1);
        }
        if (webView == null || context == null) {
            return;
        }

        webViewParent.removeAllViews();
        FrameLayout.LayoutParams webViewLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webViewParent.addView(webView, webViewLayout);

        if (!view.isInEditMode()) {
            WebSettings ws = WebSettingsHelper.configure(webView.getSettings());
            ws.setJavaScriptEnabled(true);
            ws.setSupportZoom(true);
            ws.setLoadsImagesAutomatically(true);
            //disable a possible file:/// security hole
            webView.getSettings().setAllowFileAccess(false);
        }

        boolean isDarkTheme = UiUtils.isDarkMode();
        boolean isNightMode = UiUtils.isNightMode(context);
        if (isDarkTheme || isNightMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
        }

        int linkColor = getResources().getColor(R.color.zm_v2_txt_action);
        webView.getBuilderParams().setHolder(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDarkTheme || isNightMode) {
                    // styling body and links
                    String linkColorHex = String.format("#%06X", (0xFFFFFF & linkColor));
                    String styleCss = ListUtils.concat("body { background-color: #242424 !important; color: #FFFFFF !important; }"
                            + "a { color: ", linkColorHex, " !important; }");
                    view.evaluateJavascript(MessageFormatter.concat("(function() {" +
                            "    var parent = document.getElementsByTagName('head').item(0);" +
                            "    var style = document.createElement('style');" +
                            "    style.type = 'text/css';" +
                            "    style.innerHTML = '", styleCss, "';" +
                            "    parent.appendChild(style);" +
                            "    var links = document.getElementsByTagName('a');" +
                            "    for (var i = 0; i < links.length; i++) {" +
                            "        links[i].style.color = '", linkColorHex, "';" +
                            "    }" +
                            "})()"), null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
                return openUri(uri);
            }
        });


        // The HTML is loaded and the same description is reported with code 4, but only when it is
        // non-empty.
        if (customizeInfo != null && webView != null) {
            String htmlText = customizeInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(htmlText)) {
                webView.loadDataWithBaseURL(null, customizeInfo.getDescription(), "text/html",
                        "utf-8", null);
                ServiceLocator.getService()
                        .onStringEvent(customizeInfo.getDescription(), 4);
            }
        }
    }

    /**
     * Always returns true so the web view never navigates itself. A missing activity means the URL
     * is ignored, and errors from openUrl are only logged.
     */
    private boolean openUri(@Nullable String uri) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return true;
        }

        try {
            UiUtils.openUrl(parentActivity, uri);
        } catch (Exception ex) {
            LogHelper.e(TAG, HashUtils.appendException(ex, new StringBuilder("uri parse error:")));
        }
        return true;
    }

    /**
     * An empty dialog is returned when the activity, the arguments or the info is missing.
     * customizeInfo is read before setupWebView because that method loads its description.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        if (context == null || getArguments() == null) {
            return createEmptyDialog();
        }
        View view = requireActivity().getLayoutInflater().inflate(R.layout.zm_livestream_reminder_dialog, null);
        FrameLayout webViewParent = view.findViewById(R.id.livestream_webViewPage);
        customizeInfo = (CustomizeInfo) getArguments().getSerializable(LISTENER_KEY);

        if (customizeInfo == null) {
            return createEmptyDialog();
        } else {
            LogHelper.i(TAG, "zm_livestream_reminder_dialog", new Object[0]);
            setupWebView(webViewParent, view);
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle(customizeInfo.getTitle());
        builder.setView(view);
        // Both buttons report the choice first and then dismiss.
        builder.setPositiveButton(R.string.zm_btn_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                agreeLiveStream();
                dismiss();
            }
        });
        builder.setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                declineLiveStream();
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Reports only when the info has a non-empty title and no earlier report succeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!reminderShown && customizeInfo != null && !StringUtils.isEmptyOrNull(customizeInfo.getTitle())) {
            reminderShown = ServiceLocator.getService()
                    .onDialogActionWithText(this, 4, customizeInfo.getTitle());
        }
    }
}
