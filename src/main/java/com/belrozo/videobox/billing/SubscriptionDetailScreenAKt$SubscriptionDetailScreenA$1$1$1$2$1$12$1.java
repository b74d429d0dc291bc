/*
 * Update block for a TextView. It renders the captured privacy HTML as styled text, makes the
 * links in it clickable, and sets the text color from a color resource.
 */
package com.belrozo.videobox.billing;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$12$1 extends Lambda implements Function1 {
    final String $privacyHtml;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$12$1(String privacyHtml) {
        super(1);
        this.$privacyHtml = privacyHtml;
    }

    public final void invoke(TextView textView) {
        textView.setText(Html.fromHtml(this.$privacyHtml, 63));
        // Without LinkMovementMethod, the link spans produced by Html.fromHtml would still be
        // drawn but would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The color is looked up through the view's own Resources each time the block runs.
        textView.setTextColor(textView.getResources().getColor(R.color.zm_v2_txt_primary));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        invoke((TextView) arg);
        return Unit.INSTANCE;
    }
}
