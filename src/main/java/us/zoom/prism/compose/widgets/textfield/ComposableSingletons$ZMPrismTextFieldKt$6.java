/*
 * Lays out a preview of the Ghost text field variation with the same structure and argument values
 * as the Outlined preview in ComposableSingletons$ZMPrismTextFieldKt$3. Only the variation
 * argument, the $6$1$n callbacks and the icon lambdas differ; the text strings, including
 * "Outlined Hint", are the same. One node styled with the theme background, py7.a and cx7.g's
 * 10.0f step holds eight large PrismTextField calls. These show Default, Focused, Success and
 * Error, first without and then, after a 50.0f step, with "Label" and "Supporting Text". The two
 * Focused fields take lambda4 and lambda5.
 */
package us.zoom.prism.compose.widgets.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.FileHelper;
import kotlin.jvm.internal.Lambda;
import unnamed.MeasurePolicy;
import unnamed.Shape;
import kotlin.Unit;
import unnamed.cx7;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i76;
import unnamed.ki1;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import unnamed.qg;
import unnamed.sl0;
import unnamed.vp0;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import unnamed.xn2;
import us.zoom.prism.compose.theme.PrismThemeColors;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$ZMPrismTextFieldKt$6 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismTextFieldKt$6 INSTANCE = new ComposableSingletons$ZMPrismTextFieldKt$6();

    public ComposableSingletons$ZMPrismTextFieldKt$6() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 with a skipping composer reuses the previous preview; i = 3 fails the test and
        // rebuilds all eight fields.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        long backgroundColor = PrismThemeColors.INSTANCE.getColors(composer, 6).getBackgroundColor();
        Shape shape = py7.a;
        pm3 modifierCompanion = pm3.p;
        // wj7.b applies the theme background and shape first, then cx7.g adds its 10.0f step
        // around that; the order of these calls decides the result.
        Modifier padding = cx7.g(wj7.b(modifierCompanion, backgroundColor, shape), 10.0f);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // This key and the one below are constants and must not vary between runs, or the composer
        // cannot match the stored group.
        composerImpl2.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = sl0.a(i76.c, ki1.S, composerImpl2, 0);
        composerImpl2.startReplaceableGroup(-1323940314);
        // Folds the long key T to an int by XORing its halves; for example, T = 0x0000000500000001
        // gives 5 ^ 1 = 4.
        int hashCode = Long.hashCode(composerImpl2.T);
        CompositionLocalMap currentCompositionLocalMap = composerImpl2.l();
        wp0.F5.getClass();
        wq0 composeUiFactory = vp0.b;
        ComposableLambdaImpl materializerOf = gx7.b(padding);
        composerImpl2.b0();
        // The first composition creates the node through vp0.b; later runs reuse it in place, so
        // the node must be emitted on every run.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(composeUiFactory);
        } else {
            composerImpl2.useNode();
        }
        // The measure policy and the captured locals map are each passed to hk7.h with their own
        // vp0 updater.
        hk7.h(composerImpl2, measurePolicy, vp0.f);
        hk7.h(composerImpl2, currentCompositionLocalMap, vp0.e);
        qg updateBlock = vp0.g;
        // Skips rewriting the key hash when an equal Integer is already remembered and the node is
        // not being inserted.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), hashCode)) {
            BuilderUtils.updateCompositeKeyHash(hashCode, composerImpl2, hashCode, updateBlock);
        }
        // Applies the materializer built from the styled modifier, with the composer wrapped in an
        // nc5.
        BuilderFlagHelper.Box(0, materializerOf, new nc5(composerImpl2), composerImpl2, 2058660585);
        // Only this first field uses fc5.c(modifierCompanion, 1.0f) without a FileHelper.padded
        // step before it.
        Modifier fillMaxWidth$default = fc5.c(modifierCompanion, 1.0f);
        TextFieldDimens.LargeTextFieldDimens largeTextFieldDimens = TextFieldDimens.LargeTextFieldDimens.INSTANCE;
        TextFieldState.Default defaultState = TextFieldState.Default.INSTANCE;
        ComposableSingletons$ZMPrismTextFieldKt$6$1$1 composableSingletons$ZMPrismTextFieldKt$6$1$1 = ComposableSingletons$ZMPrismTextFieldKt$6$1$1.INSTANCE;
        // The single Ghost variation value is passed to all eight fields.
        TextFieldVariation.Ghost ghost = TextFieldVariation.Ghost.INSTANCE;
        // Default Ghost field with an empty value and a hint. The trailing ints are the same as in
        // the Outlined preview because the argument pattern is identical.
        ZMPrismTextFieldKt.PrismTextField(fillMaxWidth$default, "", composableSingletons$ZMPrismTextFieldKt$6$1$1, null, "Outlined Hint", null, null, largeTextFieldDimens, defaultState, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 918577590, 0, 0, 4193384);
        // Focused field with lambda4 in the icon slot. Passing that extra argument is why its ints
        // end with 48 and 4191352 instead of 0 and 4193384.
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined", ComposableSingletons$ZMPrismTextFieldKt$6$1$2.INSTANCE, null, null, null, null, largeTextFieldDimens, TextFieldState.Focused.INSTANCE, ghost, false, ComposableSingletons$ZMPrismTextFieldKt.INSTANCE.getLambda4(), null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 918553014, 48, 0, 4191352);
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined Success", ComposableSingletons$ZMPrismTextFieldKt$6$1$3.INSTANCE, null, null, null, null, largeTextFieldDimens, TextFieldState.Success.INSTANCE, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 918553014, 0, 0, 4193400);
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined Error", ComposableSingletons$ZMPrismTextFieldKt$6$1$4.INSTANCE, null, null, null, null, largeTextFieldDimens, TextFieldState.Error.INSTANCE, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 918553014, 0, 0, 4193400);
        // The 50.0f step separates the labelled group of four from the group above.
        Modifier padded = FileHelper.padded(modifierCompanion, 50.0f, composerImpl2, modifierCompanion, 1.0f);
        ComposableSingletons$ZMPrismTextFieldKt$6$1$5 composableSingletons$ZMPrismTextFieldKt$6$1$5 = ComposableSingletons$ZMPrismTextFieldKt$6$1$5.INSTANCE;
        // Labelled Default Ghost field with hint, label and supporting text.
        ZMPrismTextFieldKt.PrismTextField(padded, "", composableSingletons$ZMPrismTextFieldKt$6$1$5, null, "Outlined Hint", "Label", "Supporting Text", largeTextFieldDimens, defaultState, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 920347062, 0, 0, 4193288);
        // Labelled Focused field that takes lambda5.
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined", ComposableSingletons$ZMPrismTextFieldKt$6$1$6.INSTANCE, null, null, "Label", "Supporting Text", largeTextFieldDimens, TextFieldState.Focused.INSTANCE, ghost, false, ComposableSingletons$ZMPrismTextFieldKt.INSTANCE.getLambda5(), null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 920322486, 48, 0, 4191256);
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined Success", ComposableSingletons$ZMPrismTextFieldKt$6$1$7.INSTANCE, null, null, "Label", "Supporting Text", largeTextFieldDimens, TextFieldState.Success.INSTANCE, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 920322486, 0, 0, 4193304);
        ZMPrismTextFieldKt.PrismTextField(FileHelper.padded(modifierCompanion, 10.0f, composerImpl2, modifierCompanion, 1.0f), "Outlined Error", ComposableSingletons$ZMPrismTextFieldKt$6$1$8.INSTANCE, null, null, "Label", "Supporting Text", largeTextFieldDimens, TextFieldState.Error.INSTANCE, ghost, false, null, null, null, null, null, null, null, false, 0, 0, null, composerImpl2, 920322486, 0, 0, 4193304);
        // Closes the groups started above only after all eight children have been emitted.
        BuilderFlagHelper.endGroups(composerImpl2, false, true, false, false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the arguments and returns Unit; a wrong argument type throws ClassCastException.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
