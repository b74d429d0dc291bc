/*
 * Composable content that draws a column containing a circular progress indicator, tinted with the
 * indicator color of the theme colors read from the composition. Given a composer and a
 * changed-bits mask, it either emits the column node and its child or skips to the end of its
 * group. The captured modifier is extended with FillModifiers.FillMaxSize before the column's
 * content is materialized. The Object overload unboxes the mask from a Number and forwards both
 * arguments to the typed invoke.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.ColumnLayout;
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
import unnamed.ProgressIndicators;
import unnamed.RuntimeComposer;
import unnamed.SkippableComposer;
import unnamed.ThemeColorLocals;
import unnamed.ThemeColors;
import unnamed.UiNodeOps;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9$1 extends Lambda implements Function2 {
    final Modifier $modifier;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9$1(Modifier modifier) {
        super(2);
        this.$modifier = modifier;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless the masked bits equal exactly 2 and the composer is skipping. For
        // example, changed = 2 gives (2 & 11) ^ 2 = 0, so skipping is possible; changed = 3 gives
        // 3 ^ 2 = 1, so the body runs regardless.
        if (((changed & 11) ^ 2) != 0 || !((RuntimeComposer) composer).isSkipping()) {
            Modifier fillModifier = this.$modifier.then(FillModifiers.FillMaxSize);
            HorizontalAlignment horizontalAlignment = Alignments.ColumnHorizontal;
            RuntimeComposer composerImpl = (RuntimeComposer) composer;
            // Column node holding the progress indicator
            composerImpl.startReplaceGroup(-483455358);
            LayoutMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.ColumnVertical, horizontalAlignment, composerImpl, 54);
            composerImpl.startReplaceGroup(-1323940314);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentLocalMap();
            NodeConstructor constructor = UiNodeOps.Constructor;
            MaterializedContent content = LayoutMaterializer.materializerOf(fillModifier);
            composerImpl.startReusableNode();
            // A new node is created only while the composer is inserting. On later passes, the
            // node already at this position is used instead.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.SetMeasurePolicy);
            NodeUpdater.set(composerImpl, localMap, UiNodeOps.SetLocalMap);
            KeyHashSetter keyHashSetter = UiNodeOps.SetKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so an unchanged hash leaves the node alone.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeSupport.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
            }
            GroupSupport.invokeMaterialized(0, content, new SkippableComposer(composerImpl), composerImpl, 2058660585);
            // The color comes from the theme colors provided through the composition local.
            // Whichever theme is in scope decides the tint.
            ProgressIndicators.circular(null, ((ThemeColors) composerImpl.consume(ThemeColorLocals.LocalThemeColors)).indicatorColor, 0.0F, 0L, 0, composerImpl, 6);
            // This call must come after the indicator, so that the indicator is emitted while the
            // column node is still open.
            GroupSupport.endNodeGroups(composerImpl, false, true, false, false);
        } else {
            ((RuntimeComposer) composer).skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
