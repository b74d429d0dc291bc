/*
 * Draws one selectable plan row inside a constraint layout: a radio icon, a label column with a
 * discount badge for the annual plan, a price column, and a divider for the monthly plan. Each
 * child gets its modifier from ConstraintLayoutScope.b, using a per-element constraint lambda that
 * is taken from L() and rebuilt and passed to h0() only when its captured margin or reference is
 * flagged by c() or f() or L() returns the EMPTY marker. Plan data is read from the
 * SubscriptionPlanUiState in the StateHolder on every pass. At the end the row compares scope.b
 * with its value from the start and calls onHelpersChanged if it moved.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
import unnamed.BackgroundModifiers;
import unnamed.CollectionUtils;
import unnamed.ColorFactory;
import unnamed.ColorPalette;
import unnamed.ColorResources;
import unnamed.ColorValue;
import unnamed.ColumnAlignment;
import unnamed.ColumnArrangement;
import unnamed.ColumnPolicy;
import unnamed.ComposeGroups;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUtils;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.CompositionMarkers;
import unnamed.ConstrainedReference;
import unnamed.DpConverter;
import unnamed.DrawableUtils;
import unnamed.GradientBrush;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyHashHelper;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutConstants;
import kotlin.collections.CollectionsKt;
import unnamed.MaterializedContent;
import unnamed.Materializer;
import unnamed.ModifierCompanion;
import unnamed.ModifierSizing;
import unnamed.NodeFactory;
import unnamed.NodeOps;
import unnamed.NodeUpdater;
import unnamed.Paddings;
import unnamed.Painter;
import unnamed.PainterResources;
import unnamed.PaletteLocal;
import unnamed.RowPolicies;
import unnamed.RowPolicy;
import unnamed.SampleRate;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.TextComposable;
import unnamed.TextStyleSpec;
import unnamed.TypographyLocal;
import unnamed.TypographySet;
import kotlin.Unit;
import unnamed.UpdaterKt;
import unnamed.ViewModelHelper;

import us.zoom.videomeetings.R;

public final class SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$2 extends Lambda implements Function2 {
    final int $$changed;
    /**
     * Used at both ends of invoke: b is sampled before e() is called, d().B supplies the scope
     * that creates the references, and b is checked again after the content.
     */
    final ConstraintLayoutScope $scope;
    /**
     * Called only when scope.b after composing differs from the value sampled at the start.
     */
    final Function0 $onHelpersChanged;
    /**
     * Read through getValue() several times per pass and cast to SubscriptionPlanUiState each
     * time.
     */
    final StateHolder $onUiStateChanged$inlined;
    /**
     * Compared with annual or month to choose the radio icon, and also shown as the label text.
     */
    final String $label$inlined;
    final String $annual$inlined;
    final String $month$inlined;
    /**
     * A change here makes the radio, price and divider constraint lambdas be rebuilt on the next
     * pass.
     */
    final float $normalMargin$inlined;
    /**
     * Used for the label constraints, the badge clip shape and the badge padding.
     */
    final float $smallMargin$inlined;
    /**
     * Decides the badge, the two-line annual price versus the one-line monthly price, and whether
     * the divider is drawn.
     */
    final boolean $isAnnual$inlined;
    /**
     * Shown only inside the badge, so it is ignored when isAnnual is false.
     */
    final String $discount$inlined;

    public SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$2(ConstraintLayoutScope scope, int changed, Function0 onHelpersChanged, StateHolder onUiStateChanged, String label, String annual, String month, float normalMargin, float smallMargin, boolean isAnnual, String discount) {
        super(2);
        this.$scope = scope;
        this.$onHelpersChanged = onHelpersChanged;
        this.$onUiStateChanged$inlined = onUiStateChanged;
        this.$label$inlined = label;
        this.$annual$inlined = annual;
        this.$month$inlined = month;
        this.$normalMargin$inlined = normalMargin;
        this.$smallMargin$inlined = smallMargin;
        this.$isAnnual$inlined = isAnnual;
        this.$discount$inlined = discount;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The content runs unless (changed & 11) ^ 2 is zero and A() returns true; changed 2 gives 2 ^
     * 2 = 0, so A() decides, while changed 3 gives 3 & 11 = 3 and 3 ^ 2 = 1, so the content always
     * runs.
     */
    public final void invoke(Composer composer, int changed) {
        Integer zero = 0;
        if (((changed & 11) ^ 2) != 0 || !((ComposerImpl) composer).A()) {
            // Sampled before e() and before any child is composed, so the comparison after the
            // content can detect a change made during this pass.
            int helpersHash = this.$scope.b;
            this.$scope.e();
            ConstraintLayoutScope constraintLayoutScope = this.$scope;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(1615230506);
            ConstraintLayoutScope refsScope = (ConstraintLayoutScope) constraintLayoutScope.d().B;
            // Four references are created on every pass, in this order, including lineDivider even
            // for an annual row that draws no divider.
            ConstrainedReference rdbPlan = refsScope.c();
            ConstrainedReference colLabel = refsScope.c();
            ConstrainedReference colPrice = refsScope.c();
            ConstrainedReference lineDivider = refsScope.c();
            // The radio icon follows the state's current selection, while the badge, price and
            // divider follow the captured isAnnual flag.
            boolean annualSelected = ((SubscriptionPlanUiState) this.$onUiStateChanged$inlined.getValue()).isAnnualSelected();
            String label = this.$label$inlined;
            // Example: with annual selected, a label equal to annual gets the active icon and one
            // equal to month gets the inactive icon; with monthly selected the roles swap.
            // Intrinsics.areEqual treats two nulls as equal.
            Painter radioPainter = PainterResources.load((annualSelected ? Intrinsics.areEqual(label, this.$annual$inlined) : Intrinsics.areEqual(label, this.$month$inlined)) ? R.drawable.zm_ic_radio_button_active : R.drawable.zm_ic_radio_button_inactive, composer, 0);
            composerImpl.Y(-779161867);
            boolean radioMarginChanged = composerImpl.c(this.$normalMargin$inlined);
            Object radioConstraints = composerImpl.L();
            LayoutConstants empty = CompositionMarkers.EMPTY;
            // Rebuild only when c() flags the margin or nothing usable was returned by L();
            // otherwise the existing lambda is reused.
            if (radioMarginChanged || radioConstraints == empty) {
                radioConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$1$1(this.$normalMargin$inlined);
                composerImpl.h0(radioConstraints);
            }
            composerImpl.p(false);
            ComposeUtils.composeBox(radioPainter, null, ConstraintLayoutScope.b(ModifierCompanion.INSTANCE, rdbPlan, (Function1) radioConstraints), null, null, 0.0f, composer, 56, 120);
            composerImpl.Y(-779144123);
            // Bitwise | makes both f() and c() run on every pass; || would skip c() whenever f()
            // is true and change the call sequence.
            boolean labelConstraintsChanged = composerImpl.f(rdbPlan) | composerImpl.c(this.$smallMargin$inlined);
            Object labelConstraints = composerImpl.L();
            if (labelConstraintsChanged || labelConstraints == empty) {
                labelConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$2$1(rdbPlan, this.$smallMargin$inlined);
                composerImpl.h0(labelConstraints);
            }
            composerImpl.p(false);
            Modifier labelModifier = ConstraintLayoutScope.b(ModifierCompanion.INSTANCE, colLabel, (Function1) labelConstraints);
            ColumnAlignment labelAlignment = LayoutConstants.LABEL_ALIGNMENT;
            composerImpl.Y(-483455358);
            ColumnArrangement columnArrangement = Arrangement.d;
            ColumnPolicy labelPolicy = ComposeUiFactory.columnMeasurePolicy(columnArrangement, labelAlignment, composerImpl, 54);
            composerImpl.Y(-1323940314);
            // The same key-hash, locals, Materializer and S-flag branch sequence is repeated for
            // the badge row and the price column.
            int labelKeyHash = Long.hashCode(composerImpl.T);
            CompositionLocalMap labelLocals = composerImpl.l();
            NodeFactory nodeFactory = NodeOps.CONSTRUCTOR;
            MaterializedContent labelContent = Materializer.of(labelModifier);
            composerImpl.b0();
            // With S set, k() receives the node factory; otherwise k0() is called.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            NodeUpdater setMeasurePolicy = NodeOps.SET_MEASURE_POLICY;
            UpdaterKt.set(composerImpl, labelPolicy, setMeasurePolicy);
            NodeUpdater setLocals = NodeOps.SET_LOCALS;
            UpdaterKt.set(composerImpl, labelLocals, setLocals);
            NodeUpdater setKeyHash = NodeOps.SET_KEY_HASH;
            // applyKeyHash runs when S is set or when L() does not equal the current hash.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), labelKeyHash)) {
                KeyHashHelper.applyKeyHash(labelKeyHash, composerImpl, labelKeyHash, setKeyHash);
            }
            ComposeGroups.startContent(composerImpl, labelContent, composerImpl, zero, 2058660585);
            long labelColor = ((ColorPalette) composerImpl.j(PaletteLocal.KEY)).labelColor;
            TextStyleSpec labelStyle = ((TypographySet) composerImpl.j(TypographyLocal.KEY)).primaryStyle;
            // Pads the label on all sides by the zm_margin_smallest dimension.
            Modifier labelPadding = Paddings.paddingAll(ModifierCompanion.INSTANCE, DrawableUtils.dimension(composerImpl, R.dimen.zm_margin_smallest));
            TextComposable.text(this.$label$inlined, labelPadding, labelColor, 0L, SampleRate.PRIMARY, 0L, null, 0L, 2, false, 1, 0, labelStyle, composerImpl, 196608, 3120, 55256);
            // Only the annual row builds the badge; its row is opened and closed entirely inside
            // this block.
            if (this.$isAnnual$inlined) {
                Modifier badgeShape = ModifierSizing.clipTo(ModifierCompanion.INSTANCE, DpConverter.toShape(this.$smallMargin$inlined));
                ColorValue[] gradientColors = new ColorValue[2];
                // Two gradient stops are built from fixed ARGB values and wrapped in ColorValue
                // for the GradientBrush.
                long startColor = ColorFactory.fromArgb(4282989239L);
                gradientColors[0] = new ColorValue(startColor);
                long endColor = ColorFactory.fromArgb(4287782399L);
                gradientColors[1] = new ColorValue(endColor);
                List colors = CollectionsKt.listOf(gradientColors);
                Modifier badgeBackground = BackgroundModifiers.withBrush(badgeShape, new GradientBrush(colors, null, 0L, 9187343239835811840L), null, 6);
                float smallMargin = this.$smallMargin$inlined;
                // smallMargin goes in the first and third padding positions and 0 in the other
                // two.
                Modifier badgeModifier = Paddings.paddingSides(badgeBackground, smallMargin, 0.0f, smallMargin, 0.0f);
                composerImpl.Y(693286680);
                RowPolicy badgePolicy = RowPolicies.rowMeasurePolicy(Arrangement.a, LayoutConstants.BADGE_ALIGNMENT, composerImpl, 0);
                composerImpl.Y(-1323940314);
                int badgeKeyHash = Long.hashCode(composerImpl.T);
                CompositionLocalMap badgeLocals = composerImpl.l();
                MaterializedContent badgeContent = Materializer.of(badgeModifier);
                composerImpl.b0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                UpdaterKt.set(composerImpl, badgePolicy, setMeasurePolicy);
                UpdaterKt.set(composerImpl, badgeLocals, setLocals);
                if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), badgeKeyHash)) {
                    KeyHashHelper.applyKeyHash(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash);
                }
                ComposeGroups.startContent(composerImpl, badgeContent, composerImpl, zero, 2058660585);
                long badgeTextColor = ((ColorPalette) composerImpl.j(PaletteLocal.KEY)).badgeTextColor;
                TextStyleSpec badgeStyle = ((TypographySet) composerImpl.j(TypographyLocal.KEY)).primaryStyle;
                TextComposable.text(this.$discount$inlined, null, badgeTextColor, 0L, SampleRate.SECONDARY, 0L, null, 0L, 2, false, 1, 0, badgeStyle, composerImpl, 196608, 3120, 55258);
                // Closes the badge row before the label column is closed, so both paths leave the
                // same nesting.
                ComposeGroups.endGroups(composerImpl, false, true, false, false);
            }
            // Closes the label column opened before the label text.
            ComposeGroups.endGroups(composerImpl, false, true, false, false);
            composerImpl.Y(-779058813);
            boolean priceMarginChanged = composerImpl.c(this.$normalMargin$inlined);
            Object priceConstraints = composerImpl.L();
            if (priceMarginChanged || priceConstraints == empty) {
                priceConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$4$1(this.$normalMargin$inlined);
                composerImpl.h0(priceConstraints);
            }
            composerImpl.p(false);
            Modifier priceModifier = ConstraintLayoutScope.b(ModifierCompanion.INSTANCE, colPrice, (Function1) priceConstraints);
            ColumnAlignment priceAlignment = LayoutConstants.PRICE_ALIGNMENT;
            composerImpl.Y(-483455358);
            ColumnPolicy pricePolicy = ComposeUiFactory.columnMeasurePolicy(columnArrangement, priceAlignment, composerImpl, 54);
            composerImpl.Y(-1323940314);
            int priceKeyHash = Long.hashCode(composerImpl.T);
            CompositionLocalMap priceLocals = composerImpl.l();
            MaterializedContent priceContent = Materializer.of(priceModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            // The price column reuses the updaters and node factory fetched for the label column.
            UpdaterKt.set(composerImpl, pricePolicy, setMeasurePolicy);
            UpdaterKt.set(composerImpl, priceLocals, setLocals);
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), priceKeyHash)) {
                KeyHashHelper.applyKeyHash(priceKeyHash, composerImpl, priceKeyHash, setKeyHash);
            }
            ComposeGroups.startContent(composerImpl, priceContent, composerImpl, zero, 2058660585);
            if (this.$isAnnual$inlined) {
                // The per-month figure is getAnnualPriceAmount() / 12.0f; for example 119.88 gives
                // about 9.99, which %.2f prints as 9.99 using the default locale, so the decimal
                // separator may be a comma. CollectionUtils.concat places getPricePrefix() before
                // the formatted string.
                composerImpl.Y(-1161673666);
                // Annual plan: show the per-month equivalent of the annual price, then the annual price itself
                TextComposable.text(CollectionUtils.concat(((SubscriptionPlanUiState) this.$onUiStateChanged$inlined.getValue()).getPricePrefix(), StringResources.format(R.string.zm_subscription_monthly_price_501873, new Object[]{String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((SubscriptionPlanUiState) this.$onUiStateChanged$inlined.getValue()).getAnnualPriceAmount() / 12.0f)}, 1))}, composerImpl)), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((TypographySet) composerImpl.j(TypographyLocal.KEY)).primaryStyle, composerImpl, 0, 3120, 55294);
                // The second line formats getAnnualPrice() as given, in the secondary style.
                TextComposable.text(StringResources.format(R.string.zm_subscription_annual_price_501873, new Object[]{((SubscriptionPlanUiState) this.$onUiStateChanged$inlined.getValue()).getAnnualPrice()}, composerImpl), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((TypographySet) composerImpl.j(TypographyLocal.KEY)).secondaryStyle, composerImpl, 0, 3120, 55294);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1160365497);
                // The monthly row shows only getMonthlyPrice() in the monthly-price string, with
                // no prefix and no division.
                TextComposable.text(StringResources.format(R.string.zm_subscription_monthly_price_501873, new Object[]{((SubscriptionPlanUiState) this.$onUiStateChanged$inlined.getValue()).getMonthlyPrice()}, composerImpl), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((TypographySet) composerImpl.j(TypographyLocal.KEY)).primaryStyle, composerImpl, 0, 3120, 55294);
                composerImpl.p(false);
            }
            // Closes the price column.
            ComposeGroups.endGroups(composerImpl, false, true, false, false);
            composerImpl.Y(-778976361);
            // Y() under this key is opened for both plans, while the divider and its constraint
            // lambda exist only for the monthly row.
            if (!this.$isAnnual$inlined) {
                long dividerColor = ColorResources.colorOf(composerImpl, R.color.zm_v1_gray_400);
                composerImpl.Y(-778967644);
                boolean dividerMarginChanged = composerImpl.c(this.$normalMargin$inlined);
                Object dividerConstraints = composerImpl.L();
                if (dividerMarginChanged || dividerConstraints == empty) {
                    dividerConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$6$1(this.$normalMargin$inlined);
                    composerImpl.h0(dividerConstraints);
                }
                composerImpl.p(false);
                // Passes 1.0f and the gray_400 color to the divider together with its constrained
                // modifier.
                ViewModelHelper.divider(ConstraintLayoutScope.b(ModifierCompanion.INSTANCE, lineDivider, (Function1) dividerConstraints), 1.0f, dividerColor, composerImpl, 48, 0);
            }
            // These two p(false) calls pair with the Y() opened just before the divider check and
            // the Y() opened before the references were created.
            composerImpl.p(false);
            composerImpl.p(false);
            // A different value means the content changed scope.b, so the owner is told through
            // onHelpersChanged.
            if (this.$scope.b != helpersHash) {
                this.$onHelpersChanged.invoke();
            }
        } else {
            ((ComposerImpl) composer).R();
        }
    }
}
