/*
 * Shows a meeting disclaimer as a dialog that cannot be cancelled. The disclaimer's HTML body is
 * drawn in a web view, and the dialog offers agree and leave buttons. show serializes the
 * CmmDisclaimerInfo protobuf into the fragment arguments, and onCreateDialog parses it back into
 * disclaimerInfo. setupWebView reads that field, so the parse must happen first. Every link tapped
 * in the page goes through shouldOverrideUrl to openUri, which opens it outside the web view.
 * onResume registers the dialog with the service locator at most once, using the same event code
 * 16 that setupWebView sends when it loads the description.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;

import unnamed.ListUtils;
import unnamed.HashUtils;
import unnamed.MessageFormatter;

import com.google.protobuf.InvalidProtocolBufferException;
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

public class ZmRTMSDisclaimerWebViewDialog extends ZMDialogFragment implements WebViewHolder {
    private static final String TAG = "ZmRTMSDisclaimerWebViewDialog";
    public static final String LISTENER_KEY = "webViewDialogListener";
    /**
     * Becomes true only when onDialogActionWithTexts reports success. Until then, each onResume
     * tries to register again.
     */
    private boolean registered = false;
    /**
     * Stays null when the arguments are missing or the bytes fail to parse. The dialog then shows
     * with no title, no buttons and an empty web view.
     */
    protected ConfAppProtos.CmmDisclaimerInfo disclaimerInfo;
    private ZmSafeWebView webView;

    public ZmRTMSDisclaimerWebViewDialog() {
        // The back key and taps outside do not close the dialog, so only the agree or leave
        // buttons dismiss it.
        setCancelable(false);
    }

    /**
     * Called by the safe web view through the holder that setupWebView sets. The result is always
     * true, so the web view itself never follows a link.
     */
    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return handleUrlInDialog(this, url);
    }

    public static boolean handleUrlInDialog(ZmRTMSDisclaimerWebViewDialog dialog, String url) {
        return dialog.openUri(url);
    }

    /**
     * Returns true on every path, including when there is no activity or UiUtils.openUrl throws. A
     * failure is only logged, and the link is never loaded inside the dialog.
     */
    private boolean openUri(String uriString) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        try {
            UiUtils.openUrl(activity, uriString);
        } catch (Exception e) {
            LogHelper.error(TAG, HashUtils.appendMessage(e, new StringBuilder("uri parse error:")));
        }
        return true;
    }

    /**
     * Builds a new web view inside container and loads the disclaimer HTML into it. If there is no
     * context, or creating the view throws (which shows a toast), webView stays as it was and
     * nothing is attached.
     */
    public void setupWebView(FrameLayout container, View parentView) {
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

        if (webView != null && context != null) {
            // Clears any earlier child first, so calling this again leaves only the newest web
            // view in the container.
            container.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            container.addView(webView, layoutParams);

            // Settings are left alone when the layout is rendered in an editor preview.
            if (!parentView.isInEditMode()) {
                WebSettings settings = WebSettingsHelper.configure(webView.getSettings());
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                settings.setLoadsImagesAutomatically(true);
            }

            // 暗黑模式支持
            final boolean darkMode = UiUtils.isDarkMode();
            final boolean nightMode = UiUtils.isNightMode(context);
            if (darkMode || nightMode) {
                webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
            }

            // Read here, outside the page callback, so the callback can use it as a captured
            // value.
            int textColor = getResources().getColor(R.color.zm_v2_txt_action);
            webView.getBuilderParams().setHolder(this);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);

                    if (darkMode || nightMode) {
                        // The mask drops the alpha byte, so a color of 0xFF1A73E8 becomes
                        // "#1A73E8".
                        String color = String.format("#%06X", (0xFFFFFF & textColor));
                        String css = ListUtils.concat(
                                "body { background-color: #242424 !important; color: #FFFFFF !important; }a { color: ",
                                color, " !important; }");
                        // Injected after each page finishes loading. It appends a style element to
                        // the page head and also sets each link's inline color, which overrides
                        // link styles that the page sets itself.
                        webView.evaluateJavascript(MessageFormatter.concat("javascript:(function() {    var parent = document.getElementsByTagName('head').item(0);    var style = document.createElement('style');    style.type = 'text/css';    style.innerHTML = '",
                                css,
                                "';    parent.appendChild(style);    var links = document.getElementsByTagName('a');    for (var i = 0; i < links.length; i++) {        links[i].style.color = '",
                                color, "';    }})()"), null);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    return shouldOverrideUrl(webView, s);
                }
            });

            // Loads the HTML with a null base URL and reports the description to the service. This
            // happens only when the description is non-empty.
            if (disclaimerInfo != null && webView != null && !StringUtils.isEmptyOrNull(disclaimerInfo.getDescription())) {
                webView.loadDataWithBaseURL(null, disclaimerInfo.getDescription(), "text/html", "utf-8", null);
                ServiceLocator.getService().onStringEvent(disclaimerInfo.getDescription(), 16);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity, an empty dialog is returned and no web view or buttons are
            // built.
            return createEmptyDialog();
        }

        View webViewContent = requireActivity().getLayoutInflater().inflate(R.layout.zm_real_time_media_stream_webview_disclamer, null);

        // Must run before setupWebView, because setupWebView decides what to load from
        // disclaimerInfo.
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray(LISTENER_KEY);
            if (bytes != null) {
                try {
                    disclaimerInfo = ConfAppProtos.CmmDisclaimerInfo.parseFrom(bytes);
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.warn(TAG, "[ZmRTMSDisclaimerWebViewDialog] InvalidProtocolBufferException");
                }
            }
        }

        FrameLayout container = webViewContent.findViewById(R.id.media_stream_webViewPage);
        setupWebView(container, webViewContent);

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);

        if (disclaimerInfo != null) {
            builder.setTitle(disclaimerInfo.getTitle());
        }
        builder.setView(webViewContent);

        // Each button is added only when its text is non-empty, so a disclaimer with neither text
        // shows no button at all.
        if (disclaimerInfo != null && !StringUtils.isEmptyOrNull(disclaimerInfo.getAgreeText())) {
            builder.setPositiveButton(disclaimerInfo.getAgreeText(), (dialog, which) -> {
                LogHelper.info(TAG, "[agreeRealTimeMediaStream]");
                // Confirms acceptance for this disclaimer id, then closes the dialog.
                MeetingIndicatorUtils.confirmDisclaimer(true, disclaimerInfo.getDisclaimerId());
                dismiss();
            });
        }

        if (disclaimerInfo != null && !StringUtils.isEmptyOrNull(disclaimerInfo.getLeaveText())) {
            builder.setNegativeButton(disclaimerInfo.getLeaveText(), (dialog, id) -> {
                LogHelper.info(TAG, "[leaveRealTimeMediaStream]");
                // Declines the disclaimer, and leaves the meeting only when the hosting activity
                // is a ConfUiActivity. The dialog is dismissed either way.
                MeetingIndicatorUtils.confirmDisclaimer(false, disclaimerInfo.getDisclaimerId());
                if (getActivity() instanceof ConfUiActivity) {
                    MeetingJoinHelper.leaveConfByStatus((ConfUiActivity) getActivity());
                }
                dismiss();
            });
        }

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs a title and a disclaimer id. The registered flag keeps a successful registration
        // from repeating on later resumes.
        if (!registered && disclaimerInfo != null
                && !StringUtils.isEmptyOrNull(disclaimerInfo.getTitle())
                && !StringUtils.isEmptyOrNull(disclaimerInfo.getDisclaimerId())) {
            registered = ServiceLocator.getService().onDialogActionWithTexts(this, 16, disclaimerInfo.getTitle(), disclaimerInfo.getDisclaimerId());
        }
    }

    /**
     * Serializes the info before the shouldShow check, then shows the dialog under TAG only if
     * ZMDialogFragment.shouldShow allows it. showNow commits the fragment synchronously.
     */
    public static void show(FragmentManager fragmentManager, ConfAppProtos.CmmDisclaimerInfo disclaimerInfo) {
        Bundle args = new Bundle();
        args.putByteArray(LISTENER_KEY, disclaimerInfo.toByteArray());
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmRTMSDisclaimerWebViewDialog dialog = new ZmRTMSDisclaimerWebViewDialog();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }
}
