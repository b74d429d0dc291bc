/*
 * Shows a disclaimer built from the recording reminder info returned by ConfHelper2. The HTML
 * description is rendered in a web view, an optional tappable link appears below it, and the
 * buttons depend on isAiDisclaimerEnabled. Agree, and OK in the non-AI layout, record consent for
 * the summary and query disclaimers and turn live notes on. Leave records refusal, turns live
 * notes off and leaves the call. Dismiss only closes the dialog. The static call* methods forward
 * the builder's lambdas to the private handlers, and link navigations from the page, from both the
 * client and the holder, end in openUri.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import unnamed.BundleFactory;
import unnamed.ListUtils;
import unnamed.HashUtils;
import unnamed.MessageFormatter;
import unnamed.StringFormatter;
import unnamed.StringFormatter;

import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.libtools.utils.ActivityUtils;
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
public class ZmAICDisclaimerWebViewDialog extends ZMDialogFragment implements WebViewHolder {
    /**
     * The fragment tag that showIfNeeded checks to avoid showing a second copy.
     */
    private static final String TAG = "ZmAICDisclaimerWebViewDialog";

    /**
     * Created in setupWebView; it stays null when there is no context or when construction throws.
     */
    @Nullable
    private ZmSafeWebView webView;

    /**
     * Loaded in onCreateDialog before setupWebView reads it; when it is null the dialog is empty.
     */
    protected ConfAppProtos.RecordingReminderInfo reminderInfo;

    /**
     * The fragment is not cancelable, so back presses and outside taps do not close it through the
     * fragment.
     */
    public ZmAICDisclaimerWebViewDialog() {
        setCancelable(false);
    }

    private void onLeaveClick(DialogInterface dialog, int which) {
        declineAndDismiss();
    }

    /**
     * This and the other static call* methods only forward a button callback to the matching
     * private handler on the given dialog.
     */
    public static void callAgreeClick(ZmAICDisclaimerWebViewDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.onAgreeClick(dialogInterface, which);
    }

    /**
     * The single OK button of the non-AI layout takes the same path as agree.
     */
    private void onConfirmClick(DialogInterface dialog, int which) {
        agreeAndDismiss();
    }

    public static void callLeaveClick(ZmAICDisclaimerWebViewDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.onLeaveClick(dialogInterface, which);
    }

    public static void callConfirmClick(ZmAICDisclaimerWebViewDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.onConfirmClick(dialogInterface, which);
    }

    public static void callDismissClick(ZmAICDisclaimerWebViewDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.onDismissClick(dialogInterface, which);
    }

    /**
     * Records both consents and enables live notes before dismissing.
     */
    private void agreeAndDismiss() {
        LogHelper.d(TAG, "[agreeAi]");
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        defaultConfInst.agreeSmartSummaryDisclaimer(true);
        defaultConfInst.agreeQueryDisclaimer(true);
        AicPlusLiveNotesUtils.setLiveNotesEnabled(null, true);
        dismiss();
    }

    /**
     * Mirrors agreeAndDismiss with false values. The call is left only when the host is a
     * ConfUiActivity, but the dialog is dismissed in every case.
     */
    private void declineAndDismiss() {
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        defaultConfInst.agreeSmartSummaryDisclaimer(false);
        defaultConfInst.agreeQueryDisclaimer(false);
        AicPlusLiveNotesUtils.setLiveNotesEnabled(null, false);
        FragmentActivity act = getActivity();
        if (act instanceof ConfUiActivity) {
            MeetingJoinHelper.leaveCall((ConfUiActivity) act);
        }
        dismiss();
    }

    /**
     * A construction failure shows a toast and returns; a missing context returns without a toast.
     * removeAllViews keeps at most one web view in the parent, sized to full width and content
     * height.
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

        // Web settings are skipped in layout-preview edit mode.
        if (!view.isInEditMode()) {
            WebSettings ws = WebSettingsHelper.configure(webView.getSettings());
            ws.setJavaScriptEnabled(true);
            ws.setSupportZoom(true);
            ws.setLoadsImagesAutomatically(true);
        }

        // Both flags are captured here so the page client below can apply the dark styling after
        // each load.
        boolean isDarkTheme = UiUtils.isDarkMode();
        boolean isNightMode = UiUtils.isNightMode(context);
        if (isDarkTheme || isNightMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
        }

        int linkColor = getResources().getColor(R.color.zm_v2_txt_action);
        // Registers this dialog as the web view's holder; the holder override below also routes
        // URLs to openUri.
        webView.getBuilderParams().setHolder(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDarkTheme || isNightMode) {
                    // The mask drops the alpha byte, so for example 0xFF1A73E8 becomes "#1A73E8".
                    String linkColorHex = String.format("#%06X", (0xFFFFFF & linkColor));
                    // The CSS forces a dark body with white text and the link color on anchors.
                    // The script adds it as a style element in head and also sets each anchor's
                    // inline color.
                    String styleCss = ListUtils.concat("body { background-color: #242424 !important; color: #FFFFFF !important; }"
                            + "a { color: ", linkColorHex, " !important; }");
                    view.evaluateJavascript(MessageFormatter.concat("javascript:(function() {" +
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
                // openUri always returns true, so the web view itself never navigates.
                return openUri(uri);
            }
        });


        // The description is loaded as HTML with no base URL; when it is empty the web view stays
        // blank.
        if (reminderInfo != null && webView != null) {
            String htmlText = reminderInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(htmlText)) {
                webView.loadDataWithBaseURL(null, reminderInfo.getDescription(), "text/html",
                        "utf-8", null);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uri) {
        return openUri(uri);
    }

    /**
     * Always returns true. When there is no activity the URL is ignored, and errors from openUrl
     * are logged instead of thrown.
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
     * Returns an empty dialog when there is no activity or no reminder info. reminderInfo is
     * assigned before setupWebView because that method loads its description.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }
        View view = requireActivity().getLayoutInflater().inflate(R.layout.zm_aic_webview_disclamer_dialog_v2, null);
        reminderInfo = ConfHelper2.getReminderInfo();
        FrameLayout webViewParent = view.findViewById(R.id.livestream_webviewPage);
        final TextView txtExtDescription = view.findViewById(R.id.ext_desc_text);
        final TextView txtHtmlLink = view.findViewById(R.id.htmlText);

        if (reminderInfo == null) {
            return createEmptyDialog();
        } else {
            setupWebView(webViewParent, view);
        }

        final String title;
        String linkText = reminderInfo.getLinkText();
        String linkUrl = reminderInfo.getLinkUrl();

        title = reminderInfo.getTitle();

        // The extra description is visible only in AI mode.
        if (txtExtDescription != null) {
            txtExtDescription.setVisibility(ConfHelper2.isAiDisclaimerEnabled() ? View.VISIBLE : View.GONE);
        }
        // The link row is hidden unless both the text and the URL are non-empty.
        if (StringUtils.isEmptyOrNull(linkText) || StringUtils.isEmptyOrNull(linkUrl)) {
            txtHtmlLink.setVisibility(View.GONE);
        } else {
            setupLinkText(linkText, linkUrl, txtHtmlLink);
        }

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(view);

        // AI mode offers agree, dismiss and leave; otherwise a single OK routes to confirm.
        if (ConfHelper2.isAiDisclaimerEnabled()) {
            builder.setCancelable(true)
                    .setPositiveButton(R.string.zm_btn_agree_132493, (d, which) -> callAgreeClick(this, d, which))
                    .setNeutralButton(R.string.zm_qa_btn_dismiss_question_34305, (d, which) -> callDismissClick(this, d, which))
                    .setNegativeButton(R.string.zm_btn_leave_conference, (d, which) -> callLeaveClick(this, d, which));
        } else {
            builder.setPositiveButton(R.string.zm_btn_ok, (d, which) -> callConfirmClick(this, d, which));
        }

        // The composed text is only passed to onStringEvent with code 17; the dialog itself shows
        // the description through the web view. In AI mode the audio and video block string wraps
        // the first formatted result.
        String description = reminderInfo.getDescription();
        if (!StringUtils.isEmptyOrNull(description)) {
            StringBuilder descriptionBuilder = new StringBuilder().append(description).append("\n\n");
            description = StringFormatter.format(context.getResources(), R.string.zm_aic_customized_describe_append, descriptionBuilder);
            if (ConfHelper2.isAiDisclaimerEnabled()) {
                StringBuilder blockBuilder = BundleFactory.concatToBuilder(description, "\n\n");
                description = StringFormatter.format(context.getResources(), R.string.zm_aic_customized_describe_append_audio_video_block_853903, blockBuilder);
            }
            ServiceLocator.getService().onStringEvent(description, 17);
        }

        Dialog dialog = builder.create();
        // The show action is reported with the same code 17 used for the string event.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ServiceLocator.getService().onDialogAction(ZmAICDisclaimerWebViewDialog.this, 17);
            }
        });

        return dialog;
    }

    private void onDismissClick(DialogInterface dialog, int which) {
        dismiss();
    }

    private void onAgreeClick(DialogInterface dialog, int which) {
        agreeAndDismiss();
    }

    /**
     * The whole text becomes one span that starts an ACTION_VIEW intent for the URL;
     * updateDrawState removes the underline.
     */
    private void setupLinkText(final String text, final String url, TextView htmlTextView) {
        SpannableString ss = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ActivityUtils.startActivity(getActivity(), i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        htmlTextView.setText(ss);
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * showNow commits the fragment at once, so a later shouldShow for the same tag can see it.
     */
    public static void showIfNeeded(FragmentManager fm) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        ZmAICDisclaimerWebViewDialog dialog = new ZmAICDisclaimerWebViewDialog();
        dialog.showNow(fm, TAG);
    }

}
