/*
 * Builds a subscription details screen inside a ConstraintLayoutScope: a coloured surface holding
 * SubscriptionCardContent, a centred title and price subtitle, a column of five checkmarked
 * feature lines, a subscribe button and a footer whose accessibility text is computed here. Every
 * trial and price choice comes from the PurchaseState returned by onUiStateChanged.getValue(),
 * which is read again at each use rather than once. Each constraint lambda and the click handler
 * is kept in a composer slot and rebuilt only when one of its inputs changes. The scope's b value
 * is read before composing and checked again at the end, and onHelpersChanged runs if it differs.
 */
package com.belrozo.videobox.billing;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ai5;
import unnamed.am2;
import unnamed.bq0;
import unnamed.cx7;
import unnamed.f18;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.jp7;
import unnamed.ki1;
import unnamed.kv4;
import unnamed.lk7;
import unnamed.ln5;
import unnamed.lo;
import kotlin.jvm.internal.Lambda;
import unnamed.lv4;
import unnamed.m60;
import unnamed.n60;
import unnamed.nc8;
import unnamed.nw5;
import unnamed.o98;
import unnamed.os0;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import unnamed.q65;
import kotlin.Unit;
import unnamed.qg;
import unnamed.qx5;
import unnamed.ra8;
import unnamed.s90;
import unnamed.sl0;
import unnamed.t68;
import unnamed.t78;
import unnamed.tv4;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.uv4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wc8;
import unnamed.wj7;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.y00;
import unnamed.y54;
import unnamed.z00;
import unnamed.z30;

import us.zoom.videomeetings.R;

/**
 * Two-argument lambda called with a Composer and an int of flags. It carries every input as a
 * final field, so a new instance is needed for any input to change.
 */
public final class SubscriptionDetailContent extends Lambda implements Function2 {
    /**
     * Scope whose b value is compared before and after composing. Its d().B is cast to the scope
     * that hands out the five layout references.
     */
    final ConstraintLayoutScope scope;
    /**
     * Run at the end of invoke only when scope.b changed while this content was emitted.
     */
    final Function0 onHelpersChanged;
    /**
     * Shared spacing value: it feeds every padding call, three constraint lambdas and the button
     * shape passed to o98.b.
     */
    final float normalMargin;
    /**
     * Passed only to ConstrainMargins24, which places the features column.
     */
    final float bigMargin24dp;
    /**
     * Not called directly; it is wrapped together with isFreeTrial in a cached
     * SubscribeClickHandler.
     */
    final Function0 onSubscribeClicked;
    final boolean isFreeTrial;
    /**
     * State holder whose getValue() result is cast to PurchaseState for trial days, prices, price
     * texts, separator, loading and error flags. It is also handed to the card content and the
     * button content.
     */
    final ai5 onUiStateChanged;
    /**
     * Used only by ConstrainBigMargin to place the footer.
     */
    final float bigMargin;
    /**
     * Forwarded to SubscriptionCardContent and not called here.
     */
    final Function0 onCallApi;
    final Modifier modifier;
    final Function0 onMonthlyClicked;
    final Function0 onAnnualClicked;
    /**
     * Picks the annual or monthly subtitle branch, and is also passed to SubscribeButtonContent.
     */
    final boolean isAnnualSelected;
    final int changed;

    /**
     * Parameter order differs from field order: changed comes second. super(2) declares the arity
     * that matches invoke(Composer, int).
     */
    public SubscriptionDetailContent(ConstraintLayoutScope scope, int changed, Function0 onHelpersChanged, float normalMargin, float bigMargin24dp, Function0 onSubscribeClicked, boolean isFreeTrial, ai5 onUiStateChanged, float bigMargin, Function0 onCallApi, Modifier modifier, Function0 onMonthlyClicked, Function0 onAnnualClicked, boolean isAnnualSelected) {
        super(2);
        this.scope = scope;
        this.onHelpersChanged = onHelpersChanged;
        this.normalMargin = normalMargin;
        this.bigMargin24dp = bigMargin24dp;
        this.onSubscribeClicked = onSubscribeClicked;
        this.isFreeTrial = isFreeTrial;
        this.onUiStateChanged = onUiStateChanged;
        this.bigMargin = bigMargin;
        this.onCallApi = onCallApi;
        this.modifier = modifier;
        this.onMonthlyClicked = onMonthlyClicked;
        this.onAnnualClicked = onAnnualClicked;
        this.isAnnualSelected = isAnnualSelected;
        this.changed = changed;
    }

    public final void invoke(Composer composer, int flags) {
        // One boxed zero reused as the argument to each of the seven ud4.A calls.
        Integer zero = 0;
        // Java applies & before ^, so this holds only when flags & 0xb equals 2. For example flags
        // 2 gives 2 ^ 2 = 0 and may skip, while flags 3 gives 3 ^ 2 = 1 and always composes. When
        // A() reports true, R() runs and the method returns before the helper check at the end.
        if ((flags & 0xb ^ 2) == 0) {
            i52 skippingComposer = (i52) composer;
            if (skippingComposer.A()) {
                skippingComposer.R();
                return;
            }
        }
        ConstraintLayoutScope currentScope = this.scope;
        // Snapshot taken before e() runs, so the final comparison sees any change made while
        // composing.
        int helpersHashCode = currentScope.b;
        currentScope.e();
        ConstraintLayoutScope refScope = this.scope;
        i52 composerImpl = (i52) composer;
        composerImpl.Y(976339893);
        ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) refScope.d().B;
        // Five references taken in a fixed order. The first goes to the title column, the second
        // to the features column, the third to the surface, the fourth to the button and the fifth
        // to the footer. Each later constraint lambda takes the reference of the element it is
        // placed against.
        os0 rememberedValue = constraintLayoutScope.c();
        os0 rememberedValue2 = constraintLayoutScope.c();
        os0 rememberedValue3 = constraintLayoutScope.c();
        os0 rememberedValue4 = constraintLayoutScope.c();
        os0 rememberedValue5 = constraintLayoutScope.c();
        // The same drawable is drawn in all five feature rows.
        int checkmarkIcon = R.drawable.zm_green_checkmarks;
        long surfaceColor = f18.c(composerImpl).n;
        composerImpl.Y(-1215436884);
        // Cache step used throughout this method. If f reports that the input changed, or the slot
        // read by L() still holds the bq0.a marker, a new lambda is built and stored with h0.
        // Otherwise the stored one is reused. Without the marker test, the first pass would cast
        // the marker itself to Function1.
        boolean topChanged = composerImpl.f(rememberedValue);
        Object cachedTop = composerImpl.L();
        ki1 emptyMarker = bq0.a;
        if (topChanged || cachedTop == emptyMarker) {
            cachedTop = new ConstrainToTop(rememberedValue);
            composerImpl.h0(cachedTop);
        }
        Function1 constrainToTop = (Function1) cachedTop;
        composerImpl.p(false);
        pm3 modifierCompanion = pm3.p;
        // Surface attached to the third reference and constrained against the first (the title).
        // Its content is a composable lambda wrapping SubscriptionCardContent, which receives the
        // state, onCallApi, modifier, normalMargin and the three click callbacks.
        ln5.a(ConstraintLayoutScope.b(modifierCompanion, rememberedValue3, constrainToTop), null, surfaceColor, 0L, 0.0F, 0.0F,
                lk7.b(composerImpl, 1025242364,
                new SubscriptionCardContent(this.onUiStateChanged, this.onCallApi, this.modifier, this.normalMargin,
                this.onMonthlyClicked, this.onAnnualClicked, this.onSubscribeClicked)), composerImpl, 12582912, 122);
        composerImpl.Y(-1215349315);
        // The non-short-circuit | means all three checks run on every pass, even when the first
        // already reports a change.
        boolean belowChanged = composerImpl.f(rememberedValue3) | composerImpl.f(rememberedValue2) | composerImpl.c(this.normalMargin);
        Object cachedBelow = composerImpl.L();
        if (belowChanged || cachedBelow == emptyMarker) {
            cachedBelow = new ConstrainBelow(rememberedValue3, rememberedValue2, this.normalMargin);
            composerImpl.h0(cachedBelow);
        }
        Function1 constrainBelow = (Function1) cachedBelow;
        composerImpl.p(false);
        // Title column bound to the first reference. ConstrainBelow places it using the surface's
        // and the features column's references, with normalMargin spacing.
        Modifier titleModifier = ConstraintLayoutScope.b(modifierCompanion, rememberedValue, constrainBelow);
        y00 centerHorizontally = ki1.T;
        composerImpl.Y(-483455358);
        ul0 titleColumnPolicy = sl0.a(i76.d, centerHorizontally, composerImpl, 54);
        composerImpl.Y(-1323940314);
        // Key hash taken from composerImpl.T. It is written through s90.C only when S is set or
        // the stored value differs.
        int titleKeyHash = Long.hashCode(composerImpl.T);
        w94 titleLocals = composerImpl.l();
        wq0 nodeFactory = vp0.b;
        ComposableLambdaImpl titleContent = gx7.b(titleModifier);
        composerImpl.b0();
        // When S is set a new node is created from nodeFactory. Otherwise k0() is called and the
        // existing node is kept. Each column and row below repeats this branch.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        qg setMeasurePolicy = vp0.f;
        hk7.h(composerImpl, titleColumnPolicy, setMeasurePolicy);
        qg setLocals = vp0.e;
        hk7.h(composerImpl, titleLocals, setLocals);
        qg setKeyHash = vp0.g;
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), titleKeyHash)) {
            s90.C(titleKeyHash, composerImpl, titleKeyHash, setKeyHash);
        }
        // Starts the title column's content. The ud4.B call after the subtitle ends it.
        ud4.A(composerImpl, titleContent, composerImpl, zero, 2058660585);
        String title;
        // Trial title only when freeTrialDays is above zero. For example 7 gives the trial title,
        // while 0 or a negative value gives the no-trial title.
        if (((PurchaseState) this.onUiStateChanged.getValue()).freeTrialDays() > 0) {
            composerImpl.Y(-1901335129);
            title = nc8.c(composerImpl, R.string.zm_subscription_plan_title_738041);
            composerImpl.p(false);
        } else {
            composerImpl.Y(-1901178114);
            title = nc8.c(composerImpl, R.string.zm_subscription_plan_title_no_trail_738041);
            composerImpl.p(false);
        }
        // Title gets normalMargin in the second slot of cx7.j and zeros elsewhere. It uses style
        // f18.d(...).g.
        nw5.b(title, cx7.j(modifierCompanion, 0.0F, this.normalMargin, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                f18.d(composerImpl).g, composerImpl, 0, 3120, 55292);
        // The subtitle is hidden while loading or after an error
        if (!((PurchaseState) this.onUiStateChanged.getValue()).isLoading() && !((PurchaseState) this.onUiStateChanged.getValue()).hasError()) {
            String subtitle;
            // Four subtitle forms: annual or monthly, each with or without a trial. Three of them
            // join two strings with the state's separator. The monthly no-trial form is a single
            // string.
            if (this.isAnnualSelected) {
                composerImpl.Y(-1900467563);
                // Annual with trial: the trial-days string, the separator, then the per-year
                // string holding annualPrice formatted with %.2f. String.format with no locale
                // uses the default one, so 59.99 may appear as 59,99.
                if (((PurchaseState) this.onUiStateChanged.getValue()).freeTrialDays() > 0) {
                    composerImpl.Y(-1862418627);
                    subtitle = nc8.b(R.string.zm_subscription_plan_sub_title_free_738041,
                            new Object[]{((PurchaseState) this.onUiStateChanged.getValue()).freeTrialDays()}, composerImpl)
                            + ((PurchaseState) this.onUiStateChanged.getValue()).separator()
                            + nc8.b(R.string.zm_subscription_plan_sub_title_free_per_year_738041,
                            new Object[]{String.format("%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(((PurchaseState) this.onUiStateChanged.getValue()).annualPrice())},
                            1))}, composerImpl);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-1862393791);
                    // Annual without trial: annualPriceText, the separator, then annualPrice
                    // divided by 12 to two decimals. For example 59.99 / 12 = 4.9991…, shown as
                    // 5.00.
                    subtitle = nc8.b(R.string.zm_subscription_plan_sub_title_per_year_1_738041,
                            new Object[]{((PurchaseState) this.onUiStateChanged.getValue()).annualPriceText()}, composerImpl)
                            + ((PurchaseState) this.onUiStateChanged.getValue()).separator()
                            + nc8.b(R.string.zm_subscription_plan_sub_title_per_year_2_738041,
                            new Object[]{String.format("%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(((PurchaseState) this.onUiStateChanged.getValue()).annualPrice()
                            / 12.0F)}, 1))}, composerImpl);
                    composerImpl.p(false);
                }
                // Each branch pairs its Y call with p(false) before leaving, so both paths leave
                // the composer equally nested.
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1898847255);
                // Monthly with trial: monthlyFreeTrialDays in the trial string, then the separator
                // and monthlyAnnualPrice formatted with %.2f, without the division by 12 used in
                // the annual branch.
                if (((PurchaseState) this.onUiStateChanged.getValue()).monthlyFreeTrialDays() > 0) {
                    composerImpl.Y(-1862365859);
                    subtitle = nc8.b(R.string.zm_subscription_plan_sub_title_free_738041,
                            new Object[]{((PurchaseState) this.onUiStateChanged.getValue()).monthlyFreeTrialDays()}, composerImpl)
                            + ((PurchaseState) this.onUiStateChanged.getValue()).separator()
                            + nc8.b(R.string.zm_subscription_plan_sub_title_per_year_2_738041,
                            new Object[]{String.format("%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(((PurchaseState) this.onUiStateChanged.getValue()).monthlyAnnualPrice())},
                            1))}, composerImpl);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-1862341492);
                    // Monthly without trial: only monthlyPriceText, with no separator and no
                    // formatted number.
                    subtitle = nc8.b(R.string.zm_subscription_plan_sub_title_per_month_738041,
                            new Object[]{((PurchaseState) this.onUiStateChanged.getValue()).monthlyPriceText()}, composerImpl);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
            }
            // Subtitle is drawn with no modifier and the same text style as the feature lines.
            nw5.b(subtitle, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, f18.d(composerImpl).k, composerImpl, 0, 3120, 55294);
        }
        // Ends the title column. The features column is emitted next.
        ud4.B(composerImpl, false, true, false, false);
        composerImpl.Y(-1215194958);
        boolean marginsChanged = composerImpl.f(rememberedValue) | composerImpl.c(this.bigMargin24dp) | composerImpl.c(this.normalMargin);
        Object cachedMargins = composerImpl.L();
        if (marginsChanged || cachedMargins == emptyMarker) {
            // Rebuilt when the title reference or either margin changes, since the features column
            // is placed relative to the title.
            cachedMargins = new ConstrainMargins24(rememberedValue, this.bigMargin24dp, this.normalMargin);
            composerImpl.h0(cachedMargins);
        }
        Function1 constrainMargins24 = (Function1) cachedMargins;
        composerImpl.p(false);
        // Features column bound to the second reference. The result of lv4.a(8.0F) is applied
        // through ra8.b after the constraint.
        Modifier featuresModifier = ra8.b(ConstraintLayoutScope.b(modifierCompanion, rememberedValue2, constrainMargins24), lv4.a(8.0F));
        long featuresBackground;
        // Background colour choice: the translucent gray resource when wc8.e is true, otherwise
        // the white resource.
        if (wc8.e(composerImpl)) {
            composerImpl.Y(-1215174484);
            featuresBackground = q65.b(composerImpl, R.color.zm_v1_gray_500_alpha15);
            composerImpl.p(false);
        } else {
            composerImpl.Y(-1215170847);
            featuresBackground = q65.b(composerImpl, R.color.zm_v1_white);
            composerImpl.p(false);
        }
        Modifier featuresBackgroundModifier = wj7.b(featuresModifier, featuresBackground, py7.a);
        composerImpl.Y(-483455358);
        // Unlike the title column, this policy is built from i76.c and ki1.S with flags 0.
        ul0 featuresColumnPolicy = sl0.a(i76.c, ki1.S, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int featuresKeyHash = Long.hashCode(composerImpl.T);
        w94 featuresLocals = composerImpl.l();
        ComposableLambdaImpl featuresContent = gx7.b(featuresBackgroundModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, featuresColumnPolicy, setMeasurePolicy);
        hk7.h(composerImpl, featuresLocals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), featuresKeyHash)) {
            s90.C(featuresKeyHash, composerImpl, featuresKeyHash, setKeyHash);
        }
        ud4.A(composerImpl, featuresContent, composerImpl, zero, 2058660585);
        // Read once and used as the checkmark size in all five rows.
        float iconSize = t78.a(composerImpl, R.dimen.zm_ui_kit_text_size_24sp);
        String description1 = nc8.c(composerImpl, R.string.zm_subscription_plan_description_1_738041);
        float description1Margin = this.normalMargin;
        // normalMargin in the first three cx7.j slots and 0 in the fourth. Every feature row uses
        // this pattern except the last.
        Modifier description1Modifier = cx7.j(modifierCompanion, description1Margin, description1Margin, description1Margin, 0.0F);
        qx5 bodyStyle = f18.d(composerImpl).k;
        nw5.b(description1, description1Modifier, 0L, z30.e(20), null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, 3072, 0, 65524);
        z00 centerVertically = ki1.Q;
        // Each of the five rows repeats the same steps. It builds its modifier and a tv4.a policy
        // with centerVertically, creates or reuses its node, sets policy, locals and key hash,
        // then draws the checkmark and a description string offset by normalMargin.
        float row1Margin = this.normalMargin;
        Modifier row1Modifier = cx7.j(modifierCompanion, row1Margin, row1Margin, row1Margin, 0.0F);
        composerImpl.Y(693286680);
        lo rowArrangement = i76.a;
        uv4 row1Policy = tv4.a(rowArrangement, centerVertically, composerImpl, 48);
        composerImpl.Y(-1323940314);
        int row1KeyHash = Long.hashCode(composerImpl.T);
        w94 row1Locals = composerImpl.l();
        ComposableLambdaImpl row1Content = gx7.b(row1Modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, row1Policy, setMeasurePolicy);
        hk7.h(composerImpl, row1Locals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), row1KeyHash)) {
            s90.C(row1KeyHash, composerImpl, row1KeyHash, setKeyHash);
        }
        ud4.A(composerImpl, row1Content, composerImpl, zero, 2058660585);
        // Checkmark sized by iconSize; the cx7.i call passes 0, 0 and 3.
        jp7.a(t68.c(checkmarkIcon, composerImpl, 0), null, cx7.i(fc5.h(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerImpl, 56,
                120);
        nw5.b(nc8.c(composerImpl, R.string.zm_subscription_plan_description_2_738041),
                cx7.j(modifierCompanion, this.normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                f18.d(composerImpl).k, composerImpl, 0, 0, 65532);
        // Closes row 1. Rows 2 to 5 follow the same open and close order.
        ud4.B(composerImpl, false, true, false, false);
        float row2Margin = this.normalMargin;
        Modifier row2Modifier = cx7.j(modifierCompanion, row2Margin, row2Margin, row2Margin, 0.0F);
        composerImpl.Y(693286680);
        uv4 row2Policy = tv4.a(rowArrangement, centerVertically, composerImpl, 48);
        composerImpl.Y(-1323940314);
        int row2KeyHash = Long.hashCode(composerImpl.T);
        w94 row2Locals = composerImpl.l();
        ComposableLambdaImpl row2Content = gx7.b(row2Modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, row2Policy, setMeasurePolicy);
        hk7.h(composerImpl, row2Locals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), row2KeyHash)) {
            s90.C(row2KeyHash, composerImpl, row2KeyHash, setKeyHash);
        }
        ud4.A(composerImpl, row2Content, composerImpl, zero, 2058660585);
        jp7.a(t68.c(checkmarkIcon, composerImpl, 0), null, cx7.i(fc5.h(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerImpl, 56,
                120);
        nw5.b(nc8.c(composerImpl, R.string.zm_subscription_plan_description_3_738041),
                cx7.j(modifierCompanion, this.normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                f18.d(composerImpl).k, composerImpl, 0, 0, 65532);
        ud4.B(composerImpl, false, true, false, false);
        float row3Margin = this.normalMargin;
        Modifier row3Modifier = cx7.j(modifierCompanion, row3Margin, row3Margin, row3Margin, 0.0F);
        composerImpl.Y(693286680);
        uv4 row3Policy = tv4.a(rowArrangement, centerVertically, composerImpl, 48);
        composerImpl.Y(-1323940314);
        int row3KeyHash = Long.hashCode(composerImpl.T);
        w94 row3Locals = composerImpl.l();
        ComposableLambdaImpl row3Content = gx7.b(row3Modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, row3Policy, setMeasurePolicy);
        hk7.h(composerImpl, row3Locals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), row3KeyHash)) {
            s90.C(row3KeyHash, composerImpl, row3KeyHash, setKeyHash);
        }
        ud4.A(composerImpl, row3Content, composerImpl, zero, 2058660585);
        jp7.a(t68.c(checkmarkIcon, composerImpl, 0), null, cx7.i(fc5.h(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerImpl, 56,
                120);
        nw5.b(nc8.c(composerImpl, R.string.zm_subscription_plan_description_4_738041),
                cx7.j(modifierCompanion, this.normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                f18.d(composerImpl).k, composerImpl, 0, 0, 65532);
        ud4.B(composerImpl, false, true, false, false);
        float row4Margin = this.normalMargin;
        Modifier row4Modifier = cx7.j(modifierCompanion, row4Margin, row4Margin, row4Margin, 0.0F);
        composerImpl.Y(693286680);
        uv4 row4Policy = tv4.a(rowArrangement, centerVertically, composerImpl, 48);
        composerImpl.Y(-1323940314);
        int row4KeyHash = Long.hashCode(composerImpl.T);
        w94 row4Locals = composerImpl.l();
        ComposableLambdaImpl row4Content = gx7.b(row4Modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, row4Policy, setMeasurePolicy);
        hk7.h(composerImpl, row4Locals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), row4KeyHash)) {
            s90.C(row4KeyHash, composerImpl, row4KeyHash, setKeyHash);
        }
        ud4.A(composerImpl, row4Content, composerImpl, zero, 2058660585);
        jp7.a(t68.c(checkmarkIcon, composerImpl, 0), null, cx7.i(fc5.h(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerImpl, 56,
                120);
        nw5.b(nc8.c(composerImpl, R.string.zm_subscription_plan_description_5_738041),
                cx7.j(modifierCompanion, this.normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                f18.d(composerImpl).k, composerImpl, 0, 0, 65532);
        ud4.B(composerImpl, false, true, false, false);
        float row5Margin = this.normalMargin;
        // Only the last row puts normalMargin in all four slots, which adds space below the final
        // feature.
        Modifier row5Modifier = cx7.j(modifierCompanion, row5Margin, row5Margin, row5Margin, row5Margin);
        composerImpl.Y(693286680);
        uv4 row5Policy = tv4.a(rowArrangement, centerVertically, composerImpl, 48);
        composerImpl.Y(-1323940314);
        int row5KeyHash = Long.hashCode(composerImpl.T);
        w94 row5Locals = composerImpl.l();
        ComposableLambdaImpl row5Content = gx7.b(row5Modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(nodeFactory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, row5Policy, setMeasurePolicy);
        hk7.h(composerImpl, row5Locals, setLocals);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), row5KeyHash)) {
            s90.C(row5KeyHash, composerImpl, row5KeyHash, setKeyHash);
        }
        ud4.A(composerImpl, row5Content, composerImpl, zero, 2058660585);
        jp7.a(t68.c(checkmarkIcon, composerImpl, 0), null, cx7.i(fc5.h(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerImpl, 56,
                120);
        nw5.b(nc8.c(composerImpl, R.string.zm_subscription_plan_description_6_738041),
                cx7.j(modifierCompanion, this.normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                f18.d(composerImpl).k, composerImpl, 0, 0, 65532);
        // Used only in the ternary for buttonText, where it is the value when either trial count
        // is positive.
        boolean anyTrial = true;
        // Two consecutive closes: first the fifth row, then the features column opened at 275.
        ud4.B(composerImpl, false, true, false, false);
        ud4.B(composerImpl, false, true, false, false);
        float buttonHeight = t78.a(composerImpl, R.dimen.zm_item_height_normal);
        composerImpl.Y(-1214933395);
        // The button's constraint depends on the features reference, the margin and the height
        // read from the dimension resource. A change to any of them rebuilds it.
        boolean heightChanged = composerImpl.c(this.normalMargin) | composerImpl.f(rememberedValue2) | composerImpl.c(buttonHeight);
        Object cachedHeight = composerImpl.L();
        if (heightChanged || cachedHeight == emptyMarker) {
            cachedHeight = new ConstrainHeight(this.normalMargin, rememberedValue2, buttonHeight);
            composerImpl.h0(cachedHeight);
        }
        Function1 constrainHeight = (Function1) cachedHeight;
        composerImpl.p(false);
        // Button bound to the fourth reference.
        Modifier buttonModifier = ConstraintLayoutScope.b(modifierCompanion, rememberedValue4, constrainHeight);
        y54 buttonDefaults = n60.a;
        m60 buttonColors = n60.a(f18.c(composerImpl).c, 0L, 0L, 0L, composerImpl, 14);
        kv4 buttonShape = lv4.a(this.normalMargin);
        composerImpl.Y(-1214943136);
        // Object inputs are checked with f, floats with c and booleans with g. Here a change in
        // either the callback or isFreeTrial replaces the handler.
        boolean clickChanged = composerImpl.f(this.onSubscribeClicked) | composerImpl.g(this.isFreeTrial);
        Object cachedClick = composerImpl.L();
        if (clickChanged || cachedClick == emptyMarker) {
            cachedClick = new SubscribeClickHandler(this.onSubscribeClicked, this.isFreeTrial);
            composerImpl.h0(cachedClick);
        }
        Function0 subscribeClickHandler = (Function0) cachedClick;
        composerImpl.p(false);
        // Button content comes from SubscribeButtonContent, which gets isAnnualSelected and the
        // state holder.
        o98.b(subscribeClickHandler, buttonModifier, true, buttonShape, buttonColors, null,
                lk7.b(composerImpl, -1756635494,
                new SubscribeButtonContent(this.isAnnualSelected, this.onUiStateChanged)), composerImpl, 805306752, 480);
        // Trial flag is false only when both freeTrialDays and monthlyFreeTrialDays are zero or
        // less. For example 0 and 3 give true. The Context comes from the composition local. The
        // resulting text is used only as the footer's content description.
        String buttonText = BillingHelper.buttonText((Context) composerImpl.j(AndroidCompositionLocals_androidKt.b),
                ((PurchaseState) this.onUiStateChanged.getValue()).freeTrialDays() <= 0
                && ((PurchaseState) this.onUiStateChanged.getValue()).monthlyFreeTrialDays() <= 0 ? false : anyTrial);
        composerImpl.Y(-1214827828);
        boolean bigMarginChanged = composerImpl.c(this.bigMargin) | composerImpl.f(rememberedValue4);
        Object cachedBigMargin = composerImpl.L();
        if (bigMarginChanged || cachedBigMargin == emptyMarker) {
            cachedBigMargin = new ConstrainBigMargin(this.bigMargin, rememberedValue4);
            composerImpl.h0(cachedBigMargin);
        }
        Function1 constrainBigMargin = (Function1) cachedBigMargin;
        composerImpl.p(false);
        // Footer bound to the fifth reference, placed against the button by ConstrainBigMargin,
        // with normalMargin in the fourth cx7.j slot.
        Modifier footerModifier = cx7.j(ConstraintLayoutScope.b(modifierCompanion, rememberedValue5, constrainBigMargin), 0.0F, 0.0F, 0.0F, this.normalMargin);
        ContentDescriptionBlock contentDescriptionBlock = ContentDescriptionBlock.INSTANCE;
        composerImpl.Y(-1214845140);
        // The setter is rebuilt only when the computed text changes, so identical text across
        // passes reuses the stored lambda.
        boolean textChanged = composerImpl.f(buttonText);
        Object cachedSetter = composerImpl.L();
        if (textChanged || cachedSetter == emptyMarker) {
            cachedSetter = new ContentDescriptionSetter(buttonText);
            composerImpl.h0(cachedSetter);
        }
        Function1 contentDescriptionSetter = (Function1) cachedSetter;
        composerImpl.p(false);
        // Draws the ContentDescriptionBlock singleton with the footer modifier and the setter that
        // applies buttonText.
        am2.a(contentDescriptionBlock, footerModifier, contentDescriptionSetter, composerImpl, 6, 0);
        composerImpl.p(false);
        // Helper constraints changed while composing: let the layout know
        if (this.scope.b != helpersHashCode) {
            // Never reached on the skip path at the top, because that path returns before the
            // comparison.
            this.onHelpersChanged.invoke();
        }
    }

    /**
     * Untyped entry point. A flags argument that is not a Number throws ClassCastException. It
     * always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object composer, Object flags) {
        // Flags are unboxed with Number.intValue, so an Integer or a Long is accepted, and a Long
        // outside the int range is truncated. A composer that is not a Composer throws
        // ClassCastException.
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
