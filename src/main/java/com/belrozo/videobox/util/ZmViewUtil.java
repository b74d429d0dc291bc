/*
 * Builds and decorates TextViews for chat and dialogs. It turns a chat message that is only a
 * meeting link into a join action, inflates policy, real-name and HTML link views, wires clickable
 * template text to the browser, and paints gradient text. The view builders theme their inflation
 * with ZMDialog_Material and return null without an activity. The link helpers end in
 * LinkSpanUtils.buildClickableText and open pages through BrowserUtils.openUrl.
 */
package com.belrozo.videobox.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.interfaces.MessageClickCallback;

import com.belrozo.videobox.utils.BrowserUtils;

public class ZmViewUtil {

    private static final String TAG = "ZmViewUtil";

    /**
     * A link whose URL equals the whole trimmed message ends the method. That span stays, and it
     * is replaced by a callback span when it is a valid join-meeting link. Spans checked before it
     * are removed, and if no link matches, all URL spans are removed along with every foreground
     * color span.
     */
    public static void applyMeetingLinkSpans(TextView view, @Nullable MessageClickCallback callback) {
        if (view == null) {
            return;
        }
        CharSequence chatTxt = view.getText();
        if (StringUtils.isEmptyOrNull(chatTxt)) {
            return;
        }
        Spannable spannable;
        if (chatTxt instanceof Spannable) {
            spannable = (Spannable) chatTxt;
        } else {
            spannable = new SpannableString(chatTxt);
            // The text is set back as SPANNABLE and read again so that later span edits act on the
            // view's own buffer, which getUrls() below reads.
            view.setText(spannable, TextView.BufferType.SPANNABLE);
            spannable = (Spannable) view.getText();
        }

        URLSpan[] spans = view.getUrls();
        if (spans == null || spans.length < 1) {
            return;
        }
        for (int i = 0; i < spans.length; i++) {
            URLSpan span = spans[i];
            String url = span.getURL();
            if (url.startsWith("http://https://") || url.startsWith("http://http://")) {
                url = url.substring(7);
            }
            if (TextUtils.equals(chatTxt.toString().trim(), url.trim())) {
                if (CommonConfigManager.getInstance().getService().isValidJoinMeetingLink(url)) {
                    final String joinUrl = url;
                    URLSpan newSpan = new URLSpan(url) {
                        @Override
                        public void onClick(View widget) {
                            if (callback != null) {
                                callback.onJoinMeetingLinkClick(joinUrl);
                            }
                        }
                    };
                    int start = spannable.getSpanStart(span);
                    int end = spannable.getSpanEnd(span);
                    int flag = spannable.getSpanFlags(span);
                    // A span that is no longer attached (start -1) or is empty leaves the text
                    // unchanged.
                    if (start < 0 || end <= start) {
                        return;
                    }
                    spannable.removeSpan(span);
                    spannable.setSpan(newSpan, start, end, flag);
                }
                return;
            }
            spannable.removeSpan(span);
        }
        // remove all foreground color spans
        ForegroundColorSpan[] foregroundColorSpans = spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class);
        if (foregroundColorSpans != null) {
            for (ForegroundColorSpan colorSpan : foregroundColorSpans) {
                spannable.removeSpan(colorSpan);
            }
        }
    }

    /**
     * Message text is set only when non-empty, otherwise the layout's own text stays. The policy
     * button shows only when a name is given, drawn underlined and anti-aliased. It opens the URL
     * in the browser only when a URL is given.
     */
    public static View createPolicyView(@Nullable final ZMActivity act, CharSequence message, final String policyName,
            final String url, boolean enableTextSelect) {
        if (act == null) {
            return null;
        }
        View v = View.inflate(new ContextThemeWrapper(act, R.style.ZMDialog_Material),
                R.layout.zm_link_layout, null);
        TextView txtMessage = v.findViewById(R.id.txtMessage);
        TextView txtPolicy = v.findViewById(R.id.btnPolicy);
        if (!StringUtils.isEmptyOrNull(message)) {
            txtMessage.setText(message);
        }
        if (enableTextSelect) {
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!StringUtils.isEmptyOrNull(policyName)) {
            txtPolicy.setVisibility(View.VISIBLE);
            txtPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            txtPolicy.getPaint().setAntiAlias(true);
            txtPolicy.setText(policyName);

            txtPolicy.setContentDescription(act.getString(R.string.zm_accessibility_link_99842,policyName));
            if (!StringUtils.isEmptyOrNull(url)) {
                txtPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowserUtils.openUrl(act, url, policyName);
                    }
                });
            }
        } else {
            txtPolicy.setVisibility(View.GONE);
        }
        return v;
    }

    public static View createRealNameView(@Nullable final ZMActivity act, int resId, final String url,
            final String urlLabel) {
        if (act == null) {
            return null;
        }
        View v = View.inflate(new ContextThemeWrapper(act, R.style.ZMDialog_Material),
                R.layout.zm_real_name_layout, null);
        // The string resource is formatted with the URL and turned into clickable text whose link
        // clicks open the resolved URL under urlLabel.
        String template = act.getString(resId, url);
        TextView txtMessage = v.findViewById(R.id.txtMsgContent);
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtMessage.setText(LinkSpanUtils.buildClickableText(act, template, new LinkSpanUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String finalUrl, String arg) {
                BrowserUtils.openUrl(act, finalUrl, urlLabel);
            }
        }, R.color.zm_v2_txt_link));

        txtMessage.setContentDescription(act.getString(R.string.zm_accessibility_link_99842,txtMessage.getText()));

        // With an accessibility service on, a click anywhere on the text opens url; otherwise any
        // earlier listener is cleared and only the link spans react to taps.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(act)) {
            txtMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserUtils.openUrl(act, url, urlLabel);
                }
            });
        } else {
            txtMessage.setOnClickListener(null);
        }

        return v;
    }

    public static View createPrivacyPolicyView(@Nullable final ZMActivity act, int resId) {
        if (act == null) {
            return null;
        }
        // The URL type is picked by locale, 20 for a Chinese locale and 21 otherwise, and the
        // fetched URL passes through safeString before formatting.
        int urlType = LocaleUtils.isChineseLocale()
                ? 20
                : 21;
        final String url = StringUtils.safeString(CommonConfigManager.getInstance().getCommonApp().getURLByType(urlType));
        final String urlLabel = act.getString(R.string.zm_title_privacy_policy);
        return createRealNameView(act, resId, url, urlLabel);
    }

    /**
     * Uses the same URL choice as createPrivacyPolicyView, but applies it to an existing TextView
     * through setLinkText.
     */
    public static void setPrivacyPolicyLink(@NonNull final ZMActivity act, TextView textView, int resId) {
        int urlType = LocaleUtils.isChineseLocale() ? 20 : 21;
        final String url =
                StringUtils.safeString(CommonConfigManager.getInstance().getCommonApp().getURLByType(urlType));
        final String urlLabel = act.getString(R.string.zm_title_privacy_policy);
        setLinkText(act, textView, resId, urlLabel, url);
    }

    public static void setLinkText(@Nullable final ZMActivity act, TextView textView, int resId, String urlLabel, String url) {
        setLinkTextWithColor(act, textView, resId, urlLabel, url, R.color.zm_v2_txt_link);
    }

    /**
     * Does nothing without an activity, a view or a resource id. Span clicks open the span's own
     * URL with its argument as the label. The whole-view click used under accessibility opens url
     * with urlLabel.
     */
    public static void setLinkTextWithColor(@Nullable final ZMActivity act, TextView textView, int resId, String urlLabel, String url, int color) {
        if (act == null || textView == null || resId == 0) {
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(LinkSpanUtils.buildClickableText(act, act.getString(resId, url), new LinkSpanUtils.OnLinkClickListener() {

            @Override
            public void onLinkClick(View view, String finalUrl, String arg) {
                BrowserUtils.openUrl(act, finalUrl, arg);
            }
        }, color));
        // The description is formatted from the text just set, so it follows the clickable text
        // built above.
        textView.setContentDescription(act.getString(R.string.zm_accessibility_link_99842,textView.getText()));

        if (AccessibilityUtils.isAccessibilityServiceEnabled(act)) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserUtils.openUrl(act, url, urlLabel);
                }
            });
            textView.setContentDescription(act.getString(R.string.zm_accessibility_link_99842,textView.getText()));
        } else {
            textView.setOnClickListener(null);
        }
    }

    /**
     * create the view with html link
     */
    public static View createHtmlLinkView(@Nullable final ZMActivity act, String html, String contentDescription) {
        if (act == null) {
            return null;
        }
        View v = View.inflate(new ContextThemeWrapper(act, R.style.ZMDialog_Material),
                R.layout.zm_link_layout, null);
        TextView txtMessage = v.findViewById(R.id.txtMessage);
        TextView txtPolicy = v.findViewById(R.id.btnPolicy);
        if (txtPolicy != null) {
            txtPolicy.setVisibility(View.GONE);
        }
        // Non-empty html is parsed with the description appended after a <br/>, and its links
        // become tappable in the action color; without html the description alone is shown as
        // plain text.
        if (!StringUtils.isEmptyOrNull(html)) {
            Spanned result = Html.fromHtml(html + "<br/>" + StringUtils.safeString(contentDescription), Html.FROM_HTML_MODE_LEGACY);
            txtMessage.setText(result);
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            txtMessage.setLinkTextColor(act.getColor(R.color.zm_v2_txt_action));
        } else {
            txtMessage.setText(StringUtils.safeString(contentDescription));
        }
        return v;
    }

    /**
     * Returns null when the view has no activity or its activity is not a ZMActivity.
     */
    public static @Nullable ZMActivity getActivity(@NonNull View v) {
        Activity activity = UiUtils.findActivity(v);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /**
     * Paints a three-color gradient with stops at 0, 0.4 and 1 across the text.
     */
    public static void applyGradientText(Context context, TextView textView) {
        int[] testGradient = {
                context.getResources().getColor(R.color.zm_color_FF6666),
                context.getResources().getColor(R.color.zm_color_9A98FF),
                context.getResources().getColor(R.color.zm_color_6FAFFF),
        };
        float[] testGradientPos = {
                0f, 0.4f, 1f
        };
        // 文字长度
        float len = textView.getPaint().getTextSize() * textView.getText().length();
        float textSize = textView.getPaint().getTextSize();
        LinearGradient shader = new LinearGradient(0, 0, len, textSize, testGradient, testGradientPos, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        // Redraws the view so the new shader shows.
        textView.invalidate();
    }
}
