/*
 * Click action for the learn-more links: it keeps the URL and activity that buildTipView gives it
 * and opens that URL in that activity.
 */
package com.belrozo.videobox.survivability;

import android.app.Activity;
import android.text.TextUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.libtools.utils.UiUtils;

final class SurvivabilityMgr$buildTipView$1 extends Lambda implements Function0 {
    final String $learnMoreUrl;
    final Activity $activity;

    public SurvivabilityMgr$buildTipView$1(String learnMoreUrl, Activity activity) {
        super(0);
        this.$learnMoreUrl = learnMoreUrl;
        this.$activity = activity;
    }

    public final void invoke_2() {
        // TextUtils.isEmpty is true for null or zero length, so with such a URL a click does
        // nothing.
        if (!TextUtils.isEmpty(this.$learnMoreUrl)) {
            UiUtils.openUrl(this.$activity, this.$learnMoreUrl);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
