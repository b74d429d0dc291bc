/*
 * Composes the single line of text shown in a row scope for starting a subscription. On each pass
 * it reads SubscriptionPlanUiState from the StateHolder and uses the captured period flag to pick
 * annual or monthly trial days. A positive day count selects the free-trial string formatted with
 * that count; otherwise the upgrade string is used. The label is then drawn in the white color
 * resource with the primary style from TypographyLocal.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;

import unnamed.BoundaryReflector;
import unnamed.ColorResources;
import unnamed.ComposerImpl;
import unnamed.ContentRowScope;
import unnamed.FontFamilyHolder;
import kotlin.jvm.internal.Lambda;
import unnamed.SampleRate;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.TextComposable;
import unnamed.TextStyleSpec;
import kotlin.jvm.functions.Function3;
import unnamed.TypographyLocal;
import unnamed.TypographySet;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class SubscriptionDetailScreenAKt$SelectPlansA$1$4 extends Lambda implements Function3 {
    /**
     * Fixed at construction and used instead of the state's own isAnnualSelected, so the label
     * follows whatever period the creator chose.
     */
    final boolean $isAnnualSelected;
    /**
     * Read only through getValue() and cast to SubscriptionPlanUiState; a value of any other type
     * throws ClassCastException.
     */
    final StateHolder $onUiStateChanged;

    public SubscriptionDetailScreenAKt$SelectPlansA$1$4(boolean isAnnualSelected, StateHolder onUiStateChanged) {
        super(3);
        this.$isAnnualSelected = isAnnualSelected;
        this.$onUiStateChanged = onUiStateChanged;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ContentRowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ContentRowScope rowScope, Composer composer, int changed) {
        String label;
        // The body runs unless (changed & 81) equals 16 and A() returns true: changed 16 gives 16
        // & 81 = 16, so A() decides, while changed 0 gives 0 and always enters. When both
        // conditions hold, only R() is called.
        if ((changed & 81) != 16 || !((ComposerImpl) composer).A()) {
            if (this.$isAnnualSelected) {
                ((ComposerImpl) composer).Y(1900736675);
                // For example, 7 annual trial days passes 7 as the single format argument; zero or
                // a negative count falls to the upgrade string.
                if (((SubscriptionPlanUiState) this.$onUiStateChanged.getValue()).getAnnualTrialDays() > 0) {
                    ((ComposerImpl) composer).Y(892600248);
                    label = StringResources.format(R.string.zm_subscription_start_free_trial_501873, new Object[]{((SubscriptionPlanUiState) this.$onUiStateChanged.getValue()).getAnnualTrialDays()}, composer);
                    ((ComposerImpl) composer).p(false);
                } else {
                    ((ComposerImpl) composer).Y(892607361);
                    label = StringResources.get(composer, R.string.zm_subscription_upgrade_now_501873);
                    ((ComposerImpl) composer).p(false);
                }
                ((ComposerImpl) composer).p(false);
            } else {
                ((ComposerImpl) composer).Y(1901138497);
                // Same choice for the monthly period, driven by getMonthlyTrialDays().
                if (((SubscriptionPlanUiState) this.$onUiStateChanged.getValue()).getMonthlyTrialDays() > 0) {
                    ((ComposerImpl) composer).Y(892613241);
                    label = StringResources.format(R.string.zm_subscription_start_free_trial_501873, new Object[]{((SubscriptionPlanUiState) this.$onUiStateChanged.getValue()).getMonthlyTrialDays()}, composer);
                    ((ComposerImpl) composer).p(false);
                } else {
                    ((ComposerImpl) composer).Y(892620385);
                    label = StringResources.get(composer, R.string.zm_subscription_upgrade_now_501873);
                    ((ComposerImpl) composer).p(false);
                }
                ((ComposerImpl) composer).p(false);
            }
            // The style is looked up through j(TypographyLocal.KEY), and the size passed to text
            // comes from BoundaryReflector.fromSp(17).
            TextStyleSpec style = ((TypographySet) ((ComposerImpl) composer).j(TypographyLocal.KEY)).primaryStyle;
            TextComposable.text(label, null, ColorResources.colorOf(composer, R.color.zm_v1_white), BoundaryReflector.fromSp(17), SampleRate.PRIMARY, 0L, new FontFamilyHolder(3), 0L, 0, false, 0, 0, style, composer, 199680, 0, 64978);
            // Returning here avoids the R() call that is only for the skipped case.
            return;
        }
        ((ComposerImpl) composer).R();
    }
}
