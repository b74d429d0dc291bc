/*
 * Configures a given TextView from captured HTML: it parses the string into styled text, makes its
 * links respond to taps, and colours the text from an R.color resource.
 */
package com.belrozo.videobox.billing;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$12$1 extends Lambda implements Function1 {
    final String $privacyHtml;

    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$12$1(String privacyHtml) {
        this.$privacyHtml = privacyHtml;
        super(1);
    }

    public final void invoke(TextView textView) {
        // 63 is Html.FROM_HTML_MODE_COMPACT
        textView.setText(Html.fromHtml(this.$privacyHtml, 63));
        // Without LinkMovementMethod the parsed links would show but not react to taps; it is
        // applied after the text is set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The colour is looked up from the view's own resources on every call.
        textView.setTextColor(textView.getResources().getColor(R.color.zm_v2_txt_primary));
    }

    @Override
    public Object invoke(Object argument) {
        invoke((TextView) argument);
        return Unit.INSTANCE;
    }
}
