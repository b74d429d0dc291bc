/*
 * Composable content that picks one of three views from the current SubscriptionUiState held in
 * the captured ObservableState. While loading, it shows LoadingScreen with a progress column and
 * the captured API callback. On error, it shows a padded column with a localized error message.
 * Otherwise, it hands the state holder and the monthly, annual and subscribe callbacks to
 * SubscriptionPlans. Each branch opens a replace group with its own key and closes it before
 * returning. The Object overload unboxes the changed mask from a Number and forwards.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.ColumnLayout;
import unnamed.ComposableLambdas;
import unnamed.ComposeSupport;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FillModifiers;
import unnamed.GroupSupport;
import unnamed.HorizontalAlignment;
import unnamed.KeyHashSetter;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutMaterializer;
import unnamed.LayoutMeasurePolicy;
import unnamed.LocalValueMap;
import unnamed.MaterializedContent;
import unnamed.NodeConstructor;
import unnamed.NodeUpdater;
import unnamed.ObservableState;
import unnamed.PaddingModifiers;
import unnamed.RuntimeComposer;
import unnamed.SkippableComposer;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.TextStyleLocals;
import unnamed.TextStyles;
import unnamed.UiNodeOps;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9 extends Lambda implements Function2 {
    final float $bigMargin;
    /**
     * Only passed on to LoadingScreen; this lambda never calls it itself.
     */
    final Function0 $onCallApi;
    /**
     * Read on every pass. The loading check comes before the error check, so a state that reports
     * both loading and error shows the loading view.
     */
    final ObservableState $onUiStateChanged;
    final Modifier $modifier;
    final Function0 $onSubscribeClicked;
    final Function0 $onAnnualClicked;
    final Function0 $onMonthlyClicked;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9(ObservableState onUiStateChanged, Function0 onCallApi, Modifier modifier, float bigMargin, Function0 onMonthlyClicked, Function0 onAnnualClicked, Function0 onSubscribeClicked) {
        super(2);
        this.$onUiStateChanged = onUiStateChanged;
        this.$onCallApi = onCallApi;
        this.$modifier = modifier;
        this.$bigMargin = bigMargin;
        this.$onMonthlyClicked = onMonthlyClicked;
        this.$onAnnualClicked = onAnnualClicked;
        this.$onSubscribeClicked = onSubscribeClicked;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless (changed & 11) equals exactly 2 and the composer is skipping. In
        // that case, only skipToGroupEnd is called and none of the three branches runs.
        if (((changed & 11) ^ 2) != 0 || !((RuntimeComposer) composer).isSkipping()) {
            // getValue is called again in each check, so when the state is not loading it is read
            // twice.
            if (((SubscriptionUiState) this.$onUiStateChanged.getValue()).isLoading()) {
                RuntimeComposer composerImpl = (RuntimeComposer) composer;
                // Each of the three branches opens a group with a different key and ends it before
                // returning, keeping the groups balanced on every path.
                composerImpl.startReplaceGroup(1292922166);
                // The progress column is built from the same captured modifier that the error
                // column uses.
                SubscriptionDetailScreenAKt.LoadingScreen(ComposableLambdas.create(composerImpl, 1154274819, new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9$1(this.$modifier)), this.$onCallApi, composerImpl, 6);
                composerImpl.endReplaceGroup(false);
                return;
            }
            if (((SubscriptionUiState) this.$onUiStateChanged.getValue()).isError()) {
                RuntimeComposer composerImpl = (RuntimeComposer) composer;
                composerImpl.startReplaceGroup(1293889025);
                // Padding of bigMargin is applied after the fill-max-size modifier is added, so
                // the message is inset by bigMargin within the filled area.
                Modifier paddedModifier = PaddingModifiers.padding(this.$modifier.then(FillModifiers.FillMaxSize), this.$bigMargin);
                HorizontalAlignment horizontalAlignment = Alignments.ColumnHorizontal;
                // Column node holding the error message
                composerImpl.startReplaceGroup(-483455358);
                LayoutMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.ColumnVertical, horizontalAlignment, composerImpl, 54);
                composerImpl.startReplaceGroup(-1323940314);
                int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValueMap localMap = composerImpl.currentLocalMap();
                NodeConstructor constructor = UiNodeOps.Constructor;
                MaterializedContent content = LayoutMaterializer.materializerOf(paddedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.SetMeasurePolicy);
                NodeUpdater.set(composerImpl, localMap, UiNodeOps.SetLocalMap);
                KeyHashSetter keyHashSetter = UiNodeOps.SetKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    ComposeSupport.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                GroupSupport.invokeMaterialized(0, content, new SkippableComposer(composerImpl), composerImpl, 2058660585);
                // The message text comes from a string resource. Its style is the messageStyle of
                // the text styles provided through the composition local.
                TextComposables.text(StringResources.stringResource(composerImpl, R.string.zm_subscription_error_message_287238), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composerImpl.consume(TextStyleLocals.LocalTextStyles)).messageStyle, composerImpl, 0, 0, 65534);
                GroupSupport.endNodeGroups(composerImpl, false, true, false, false);
                composerImpl.endReplaceGroup(false);
                return;
            }
            RuntimeComposer composerImpl = (RuntimeComposer) composer;
            composerImpl.startReplaceGroup(1294642201);
            // The ObservableState itself is passed, not its current value, so SubscriptionPlans
            // does its own reading of the state.
            SubscriptionDetailScreenAKt.SubscriptionPlans(this.$onUiStateChanged, this.$onMonthlyClicked, this.$onAnnualClicked, this.$onSubscribeClicked, composerImpl, 0);
            composerImpl.endReplaceGroup(false);
            return;
        }
        ((RuntimeComposer) composer).skipToGroupEnd();
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
