/*
 * Builds the Compose content of a subscription detail screen each time the composer calls the
 * two-argument invoke, using only the dimensions and callbacks captured at construction. It nests
 * an outer column holding a header row and a second column that wraps a 780-high constraint
 * layout. The header row holds a control wired to onBackPressed and a title column showing the
 * zm_subscription_title_378649 string in zm_v1_white. The constraint layout's content lambda
 * receives the margins, the screen height, the ui-state object and the remaining callbacks. Each
 * container repeats one fixed sequence of composer calls, so openings and closings must stay
 * paired in order.
 */
package com.belrozo.videobox.billing;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ai5;
import unnamed.bq0;
import unnamed.cx7;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.jz7;
import unnamed.ki1;
import unnamed.lk7;
import kotlin.jvm.internal.Lambda;
import unnamed.mo;
import unnamed.nc8;
import unnamed.nw5;
import unnamed.p35;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import unnamed.q65;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.qg;
import unnamed.qx5;
import unnamed.s90;
import unnamed.sl0;
import unnamed.tv4;
import unnamed.u76;
import unnamed.ud4;
import unnamed.ue3;
import unnamed.ul0;
import unnamed.us0;
import unnamed.uv4;
import unnamed.vp0;
import unnamed.w76;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.y00;
import unnamed.z00;
import unnamed.z30;
import unnamed.zo7;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.R$string;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1 extends Lambda implements Function2 {
    /**
     * All eleven fields are final and set only by the constructor, so every invocation reads the
     * same captured values.
     */
    final float $headerHeight;
    final Function0 $onBackPressed;
    final float $bigMargin24dp;
    final float $bigMargin;
    final float $normalMargin;
    final ai5 $onUiStateChanged;
    final Function0 $onCallApi;
    final Modifier $modifier;
    final Function0 $onMonthlyClicked;
    final Function0 $onAnnualClicked;
    final Function0 $onSubscribeClicked;

    @Override
    public Object invoke(Object o, Object o1) {
        // Bridge for Function2. The second argument must be a Number or this throws
        // ClassCastException. It always returns Unit.INSTANCE.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1(float headerHeight, Function0 onBackPressed, float bigMargin24dp, float bigMargin, float normalMargin, ai5 onUiStateChanged, Function0 onCallApi, Modifier modifier, Function0 onMonthlyClicked, Function0 onAnnualClicked, Function0 onSubscribeClicked) {
        // The arity of 2 matches Function2, whose bridge forwards a Composer and an int.
        super(2);
        this.$headerHeight = headerHeight;
        this.$onBackPressed = onBackPressed;
        this.$bigMargin24dp = bigMargin24dp;
        this.$bigMargin = bigMargin;
        this.$normalMargin = normalMargin;
        this.$onUiStateChanged = onUiStateChanged;
        this.$onCallApi = onCallApi;
        this.$modifier = modifier;
        this.$onMonthlyClicked = onMonthlyClicked;
        this.$onAnnualClicked = onAnnualClicked;
        this.$onSubscribeClicked = onSubscribeClicked;
    }

    public final void invoke(Composer composer, int i) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        // Fields are copied to locals so they can be passed into the nested content lambda built
        // near the end.
        float headerHeight = this.$headerHeight;
        Function0 onBackPressed = this.$onBackPressed;
        float bigMargin24dp = this.$bigMargin24dp;
        float bigMargin = this.$bigMargin;
        float normalMargin = this.$normalMargin;
        ai5 onUiStateChanged = this.$onUiStateChanged;
        Function0 onCallApi = this.$onCallApi;
        Modifier modifier = this.$modifier;
        Function0 onMonthlyClicked = this.$onMonthlyClicked;
        Function0 onAnnualClicked = this.$onAnnualClicked;
        Function0 onSubscribeClicked = this.$onSubscribeClicked;

        // The composer must be an i52 instance, or this cast throws ClassCastException.
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-483455358);
        // The same horizontal and vertical pair is reused for the inner column.
        y00 horizontal = ki1.S;
        mo vertical = i76.c;
        ul0 measurePolicy = sl0.a(vertical, horizontal, composerImpl, 0);
        composerImpl.Y(-1323940314);
        // Long.hashCode folds the long T into an int by XOR of its two halves; for example,
        // 0x100000002L gives 1 ^ 2 = 3.
        int compositeKeyHash = Long.hashCode(composerImpl.T);
        w94 compositionLocalMap = composerImpl.l();
        // Only the side effect of loading wp0.F5 matters here; the result is discarded.
        wp0.F5.getClass();
        wq0 nodeFactory = vp0.b;
        pm3 companion = pm3.p;
        ComposableLambdaImpl materialized = gx7.b(companion);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        qg setMeasurePolicy = vp0.f;
        hk7.h(composerImpl, measurePolicy, setMeasurePolicy);
        qg setCompositionLocalMap = vp0.e;
        hk7.h(composerImpl, compositionLocalMap, setCompositionLocalMap);
        qg updateBlock = vp0.g;
        // The update block runs only on the S path or when the stored L() value differs from the
        // new hash, so an unchanged hash skips the call. areEqual compares the stored Object with
        // the boxed int.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
            s90.C(compositeKeyHash, composerImpl, compositeKeyHash, updateBlock);
        }
        ud4.A(composerImpl, materialized, composerImpl, 0, 2058660585);

        // The header row modifier is sized from headerHeight and the 1.0f factor, then combined
        // with the zm_v1_gray_F500 color.
        Modifier backgroundModifier = wj7.b(
                fc5.c(fc5.d(companion, headerHeight), 1.0f),
                q65.b(composerImpl, R.color.zm_v1_gray_F500),
                py7.a
        );
        z00 verticalAlignment = ki1.Q;
        composerImpl.Y(693286680);
        // The row measure policy combines i76.a with the ki1.Q alignment.
        uv4 rowMeasurePolicy = tv4.a(i76.a, verticalAlignment, composerImpl, 48);
        composerImpl.Y(-1323940314);
        // The same create-or-reuse node sequence used for the outer column is repeated for the
        // header row.
        int compositeKeyHash2 = Long.hashCode(composerImpl.T);
        w94 compositionLocalMap2 = composerImpl.l();
        ComposableLambdaImpl materialized2 = gx7.b(backgroundModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, rowMeasurePolicy, setMeasurePolicy);
        hk7.h(composerImpl, compositionLocalMap2, setCompositionLocalMap);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash2)) {
            s90.C(compositeKeyHash2, composerImpl, compositeKeyHash2, updateBlock);
        }
        ud4.A(composerImpl, materialized2, composerImpl, 0, 2058660585);
        // onBackPressed goes to zo7.c with the shared ComposableSingletons composable as content;
        // the 30 and 196608 values are passed through unchanged.
        zo7.c(onBackPressed, null, false, null, ComposableSingletons$SubscriptionDetailScreenAKt.a.a(), composerImpl, 196608, 30);

        y00 horizontal3 = ki1.T;
        // headerHeight fills the third of cx7.k's four float slots, and the other three stay 0.
        Modifier footerModifier = cx7.k(fc5.c(companion, 1.0f), 0.0f, 0.0f, headerHeight, 0.0f, 8);
        composerImpl.Y(-483455358);
        // This column uses i76.d and the ki1.T alignment.
        ul0 columnMeasurePolicy2 = sl0.a(i76.d, horizontal3, composerImpl, 54);
        composerImpl.Y(-1323940314);
        int hashCode2 = Long.hashCode(composerImpl.T);
        w94 compositionLocalMap3 = composerImpl.l();
        ComposableLambdaImpl materialized3 = gx7.b(footerModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, columnMeasurePolicy2, setMeasurePolicy);
        hk7.h(composerImpl, compositionLocalMap3, setCompositionLocalMap);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode2)) {
            s90.C(hashCode2, composerImpl, hashCode2, updateBlock);
        }
        ud4.A(composerImpl, materialized3, composerImpl, 0, 2058660585);
        // The title text, color and theme style are all resolved through the composer during
        // composition, so a change of locale or theme produces fresh values on recomposition.
        String titleText = nc8.c(composerImpl, R$string.zm_subscription_title_378649);
        qx5 titleStyle = ((u76) composerImpl.j(w76.a)).g;
        // The title size is fixed at 18 through z30.e; it overrides whatever size comes with
        // titleStyle.
        long titleSize = z30.e(18);
        nw5.b(titleText, null, q65.b(composerImpl, R.color.zm_v1_white), titleSize, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 3072, 0, 65522);
        // These two closing calls end the title column and then the header row, in the reverse
        // order of their opening.
        ud4.B(composerImpl, false, true, false, false);
        ud4.B(composerImpl, false, true, false, false);

        // The second column's modifier is built from companion plus a value that jz7.b reads from
        // the composer.
        Modifier consumeModifier = jz7.c(companion, jz7.b(composerImpl), true);
        composerImpl.Y(-483455358);
        ul0 columnMeasurePolicy = sl0.a(vertical, horizontal, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int compositeKeyHash4 = Long.hashCode(composerImpl.T);
        w94 compositionLocalMap4 = composerImpl.l();
        ComposableLambdaImpl materialized4 = gx7.b(consumeModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        hk7.h(composerImpl, compositionLocalMap4, setCompositionLocalMap);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash4)) {
            s90.C(compositeKeyHash4, composerImpl, compositeKeyHash4, updateBlock);
        }
        ud4.A(composerImpl, materialized4, composerImpl, 0, 2058660585);
        // screenHeightDp comes from the current Configuration and is passed into the constraint
        // content.
        int screenHeightDp = ((Configuration) composerImpl.j(AndroidCompositionLocals_androidKt.a)).screenHeightDp;
        // Full width with a fixed height of 780; the same 780 is also passed as the last argument
        // of the content lambda.
        Modifier layoutModifier = fc5.d(fc5.c(companion, 1.0f), 780.0f);
        composerImpl.Y(-270267587);
        composerImpl.Y(-3687241);
        // The stored slot value is checked against the bq0.a marker, and a new Measurer is created
        // and stored with h0 only when the slot is empty, so one Measurer lasts across
        // recompositions.
        Object measurerValue = composerImpl.L();
        ki1 emptyMarker = bq0.a;
        if (measurerValue == emptyMarker) {
            measurerValue = new Measurer();
            composerImpl.h0(measurerValue);
        }
        composerImpl.p(false);
        Measurer measurer = (Measurer) measurerValue;
        composerImpl.Y(-3687241);
        // The same create-once pattern keeps a single ConstraintLayoutScope.
        Object scopeValue = composerImpl.L();
        if (scopeValue == emptyMarker) {
            scopeValue = new ConstraintLayoutScope();
            composerImpl.h0(scopeValue);
        }
        composerImpl.p(false);
        ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
        composerImpl.Y(-3687241);
        // The remembered MutableState starts as Boolean.FALSE and is created only once.
        Object mutableStateValue = composerImpl.L();
        if (mutableStateValue == emptyMarker) {
            mutableStateValue = qb8.c(Boolean.FALSE);
            composerImpl.h0(mutableStateValue);
        }
        composerImpl.p(false);
        // The measurer, scope and state must be the remembered instances above, so the measure
        // policy and the invalidate callback stay tied to the same layout objects.
        Pair pair = us0.rememberConstraintLayoutMeasurePolicy(257, scope, (MutableState) mutableStateValue, measurer, composerImpl, 4544);
        // The pair's p field holds the measure policy, and its B field holds the Function0 used to
        // invalidate the layout.
        ue3 constraintMeasurePolicy = (ue3) pair.p;
        Function0 invalidate = (Function0) pair.B;
        // The first inlined lambda receives the measurer and is attached to the layout modifier.
        // The second receives the scope, invalidate, margins, ui-state object, screen height,
        // callbacks and 780 as the layout's content.
        gx7.a(p35.b(layoutModifier, false,
                new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$1(measurer)),
                lk7.b(composerImpl, -819894182,
                new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$2(scope,
                6, invalidate, bigMargin24dp, bigMargin, normalMargin, onUiStateChanged, screenHeightDp, onCallApi, modifier, onMonthlyClicked, onAnnualClicked, onSubscribeClicked, 780)),
                constraintMeasurePolicy, composerImpl, 48);
        // These closing calls mirror the openings for the two outer columns and the constraint
        // layout group; adding or removing a container means changing both sides.
        ud4.B(composerImpl, false, false, true, false);
        ud4.B(composerImpl, false, false, true, false);
        composerImpl.p(false);
    }
}
