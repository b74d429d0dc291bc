/*
 * Builds the body of a subscription detail screen inside a constraint layout: a title, a rounded
 * card with a description and four checkmarked lines, a "select" label flanked by two dividers, a
 * surface holding the plan choices, and a footer. The layout first creates seven layout references
 * and a horizontal guideline at 40% of the height. Each child then gets a remembered constraint
 * block, rebuilt only when a value it captures changes. The card, label and dividers are
 * constrained against the references and the guideline. The plans surface and the footer read
 * shared UI state and callbacks held in captured fields. The scope's `b` value is read before the
 * body runs and compared after it, so a change triggers the helpers-changed callback.
 */
package com.belrozo.videobox.billing;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignments;
import unnamed.AppTheme;
import unnamed.Arrangements;
import unnamed.Backgrounds;
import unnamed.Clips;
import unnamed.ColorResources;
import unnamed.Columns;
import unnamed.ComposableLambdas;
import unnamed.ComposeHelpers;
import unnamed.ComposerConstants;
import unnamed.ComposerRuntime;
import unnamed.CompositionLocalMap;
import unnamed.ConstrainedLayoutReference;
import unnamed.ConstraintElement;
import unnamed.ConstraintNumber;
import unnamed.ConstraintObject;
import unnamed.ConstraintString;
import unnamed.CornerShapes;
import unnamed.DimensionResources;
import unnamed.Dividers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FontWeights;
import unnamed.FooterKt;
import unnamed.GuidelineAnchor;
import unnamed.HelperReference;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalArrangement;
import unnamed.Icons;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelpers;
import unnamed.Layouts;
import unnamed.Materializer;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.NodeOperations;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.ObservableState;
import unnamed.Paddings;
import unnamed.PainterResources;
import unnamed.RectangleShapes;
import unnamed.RowMeasurePolicy;
import unnamed.Rows;
import unnamed.Sizes;
import unnamed.StringResources;
import unnamed.Surfaces;
import unnamed.TextAlignment;
import unnamed.TextStyleSpec;
import unnamed.Texts;
import unnamed.ThemeUtils;
import kotlin.Unit;
import unnamed.VerticalAlignment;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.R$string;

/**
 * Two-argument composable body: a Composer and an int of change flags. Every value it lays out or
 * passes on is captured through the constructor.
 */
public final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$2 extends Lambda implements Function2 {
    final float $bigMargin;
    final float $bigMargin24dp;
    /**
     * Callbacks in this group are not called here except `$onHelpersChanged`; the rest are handed
     * on to the plans surface content.
     */
    final Function0 $onAnnualClicked;
    final Function0 $onCallApi;
    final Function0 $onHelpersChanged;
    final Function0 $onMonthlyClicked;
    final Function0 $onSubscribeClicked;
    /**
     * Holds the current SubscriptionUiState; `getValue()` is read during composition to pick the
     * footer text and is passed to the plans content.
     */
    final ObservableState $onUiStateChanged;
    final Modifier $modifier;
    final float $normalMargin;
    /**
     * Scope shared with the caller; its references, helper counter and `b` value are read and
     * advanced by `invoke`.
     */
    final ConstraintLayoutScope $scope;
    /**
     * Both screen heights are only captured by the footer constraint block and used as its change
     * keys.
     */
    final int $deviceScreenHeight;
    final int $uiScreenHeight;
    final int $changed;

    /**
     * Parameter order differs from field order; each argument is stored once and nothing is
     * computed here.
     */
    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$2(final ConstraintLayoutScope scope, final int changed, final Function0 onHelpersChanged, final float bigMargin24dp, final float bigMargin, final float normalMargin, final ObservableState onUiStateChanged, final int deviceScreenHeight, final Function0 onCallApi, final Modifier modifier, final Function0 onMonthlyClicked, final Function0 onAnnualClicked, final Function0 onSubscribeClicked, final int uiScreenHeight) {
        // Declares an arity of 2 to the Lambda base, matching the two-argument `invoke` below.
        super(2);
        this.$scope = scope;
        this.$onHelpersChanged = onHelpersChanged;
        this.$bigMargin24dp = bigMargin24dp;
        this.$bigMargin = bigMargin;
        this.$normalMargin = normalMargin;
        this.$onUiStateChanged = onUiStateChanged;
        this.$deviceScreenHeight = deviceScreenHeight;
        this.$onCallApi = onCallApi;
        this.$modifier = modifier;
        this.$onMonthlyClicked = onMonthlyClicked;
        this.$onAnnualClicked = onAnnualClicked;
        this.$onSubscribeClicked = onSubscribeClicked;
        this.$uiScreenHeight = uiScreenHeight;
        this.$changed = changed;
    }

    /**
     * Emits all children in a fixed order. Compose matches groups and remembered slots by call
     * position, so reordering, adding or removing a child or a `changed` call shifts every later
     * slot. Every `startReplaceableGroup` must stay paired with its `end` or `endLayout`.
     */
    public final void invoke(Composer composer, final int changed) {
        // Boxed zero handed to every `materialize` call below as its argument.
        Integer zero = 0;
        // Skipping is possible only when the masked flags equal 2. For example, changed = 2 gives
        // (2 & 0xB) ^ 2 = 0, so the composer may skip. Changed = 3 gives 3 ^ 2 = 1, so the body
        // always runs.
        if (((changed & 0xB) ^ 0x2) == 0x0) {
            ComposerRuntime composerRuntime = (ComposerRuntime) composer;
            if (composerRuntime.getSkipping()) {
                composerRuntime.skipToGroupEnd();
                return;
            }
        }
        ConstraintLayoutScope scope = this.$scope;
        // Snapshot of `b`, taken before `e()` runs; it is compared with the new value at the end
        // of this method to decide whether to fire `$onHelpersChanged`.
        int previousHelpersHashCode = scope.b;
        scope.e();
        ConstraintLayoutScope layoutScope = this.$scope;
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        // Outer group for the whole layout; it is closed by the final `end(false)` before the `b`
        // comparison.
        composerRuntime.startReplaceableGroup(-1142667533);
        ConstraintLayoutScope refsScope = (ConstraintLayoutScope) layoutScope.d().B;
        // All seven references are created before any child is emitted. Constraint blocks capture
        // references of siblings that come later, such as the title block capturing
        // `descriptionRef`.
        ConstrainedLayoutReference titleRef = refsScope.c();
        ConstrainedLayoutReference descriptionRef = refsScope.c();
        ConstrainedLayoutReference leftDividerRef = refsScope.c();
        ConstrainedLayoutReference rightDividerRef = refsScope.c();
        ConstrainedLayoutReference selectRef = refsScope.c();
        ConstrainedLayoutReference plansRef = refsScope.c();
        ConstrainedLayoutReference footerRef = refsScope.c();

        // horizontal guideline at 40% of the layout height
        Integer helperId;
        // Post-increment hands the current counter value to the helper and advances the counter by
        // one. The same id is reused in the GuidelineAnchor below.
        HelperReference guidelineReference = new HelperReference(helperId = layoutScope.c++);
        ConstraintObject guidelineObject = layoutScope.a(guidelineReference);
        // The element's start and end are set as indices into the ten-character type name;
        // changing the name means revisiting both bounds.
        ConstraintElement guidelineType = new ConstraintString("hGuideline".toCharArray());
        guidelineType.start = 0L;
        guidelineType.setEnd(9L);
        guidelineObject.put("type", guidelineType);
        // The fraction 0.4 places the guideline at 40% of the layout height.
        guidelineObject.put("percent", new ConstraintNumber(0.4F));
        layoutScope.f(8);
        // hash code of the 0.4f fraction
        layoutScope.f(1053609165);
        // Anchor shared by the description, both dividers and the select label; it is also a
        // change key in their remember groups.
        GuidelineAnchor guideline = new GuidelineAnchor(helperId, 0, guidelineReference);

        // A single icon resource is picked per composition, blue checkmarks in dark theme and
        // green otherwise. It is reused for all four rows.
        int checkmarkIcon = ThemeUtils.isDarkTheme(composerRuntime) ? R.drawable.zm_blue_checkmarks : R.drawable.zm_green_checkmarks;
        // Remember pattern used for every constraint block here: rebuild the block when any key
        // reports a change, or when the slot still holds the empty sentinel on first composition.
        // Otherwise reuse the stored block so the modifier stays equal.
        composerRuntime.startReplaceableGroup(-1006691323);
        boolean titleChanged = composerRuntime.changed(descriptionRef);
        Object titleConstraints = composerRuntime.rememberedValue();
        Alignments empty = ComposerConstants.empty;
        if (titleChanged || titleConstraints == empty) {
            titleConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$1$1(descriptionRef);
            composerRuntime.updateRememberedValue(titleConstraints);
        }
        Function1 titleConstrainBlock = (Function1) titleConstraints;
        composerRuntime.end(false);
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Attaches `titleRef` and its constraint block to a fresh modifier; the resulting modifier
        // drives the title column node.
        Modifier titleModifier = ConstraintLayoutScope.b(modifierCompanion, titleRef, titleConstrainBlock);
        HorizontalAlignment titleAlignment = Alignments.centerHorizontally;
        composerRuntime.startReplaceableGroup(-483455358);
        // Centered column for the title; the same measure policy pattern repeats for every column
        // and row below.
        MeasurePolicy titleMeasurePolicy = Columns.column(Arrangements.center, titleAlignment, composerRuntime, 54);
        composerRuntime.startReplaceableGroup(-1323940314);
        // The compound key hash is read as a long and folded to an int with `Long.hashCode`. It is
        // written to the node only when inserting or when the stored value differs.
        int titleKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap titleLocals = composerRuntime.currentCompositionLocalMap();
        NodeFactory constructor = NodeOperations.constructor;
        Materializer titleMaterializer = Layouts.materializerOf(titleModifier);
        composerRuntime.startReusableNode();
        // Creates a new layout node on first composition; on recomposition it reuses the node
        // already in the slot table.
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeSetter setMeasurePolicy = NodeOperations.setMeasurePolicy;
        // The measure policy and composition locals are set on the node on each pass, before its
        // modifier is materialized.
        NodeUpdater.set(composerRuntime, titleMeasurePolicy, setMeasurePolicy);
        NodeSetter setCompositionLocals = NodeOperations.setResolvedCompositionLocals;
        NodeUpdater.set(composerRuntime, titleLocals, setCompositionLocals);
        NodeSetter setCompositeKeyHash = NodeOperations.setCompositeKeyHash;
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), titleKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(titleKeyHash, composerRuntime, titleKeyHash, setCompositeKeyHash);
        }
        // Applies the column's modifier to the node and opens the content that follows.
        LayoutHelpers.materialize(composerRuntime, titleMaterializer, composerRuntime, zero, 2058660585);
        // Title text from a string resource, offset by `$bigMargin` in the second padding slot and
        // styled with `subTitle1`.
        Texts.text(StringResources.stringResource(composerRuntime, R$string.zm_subscription_upgrade_title_501873), Paddings.padding(modifierCompanion, 0.0F, this.$bigMargin, 0.0F, 0.0F),
                0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, AppTheme.typography(composerRuntime).subTitle1, composerRuntime, 0, 3120, 55292);
        // Closes the title column node and the groups opened for it.
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);

        composerRuntime.startReplaceableGroup(-1006652603);
        // Bitwise `|` rather than `||` makes every `changed` call run on each pass, so the number
        // of remembered slots consumed stays the same whichever key changed.
        boolean descriptionChanged = composerRuntime.changed(titleRef) | composerRuntime.changed(this.$bigMargin24dp) | composerRuntime.changed(guideline) | composerRuntime.changed(this.$bigMargin);
        Object descriptionConstraints = composerRuntime.rememberedValue();
        if (descriptionChanged || descriptionConstraints == empty) {
            descriptionConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$3$1(titleRef, this.$bigMargin24dp, guideline, this.$bigMargin);
            composerRuntime.updateRememberedValue(descriptionConstraints);
        }
        Function1 descriptionConstrainBlock = (Function1) descriptionConstraints;
        composerRuntime.end(false);
        // Clip is applied before the background, so the rectangular background is drawn inside the
        // 8-unit rounded corners of the constrained card.
        Modifier descriptionModifier = Backgrounds.background(Clips.clip(ConstraintLayoutScope.b(modifierCompanion, descriptionRef, descriptionConstrainBlock), CornerShapes.rounded(8.0F)), AppTheme.colors(composerRuntime).backgroundColor, RectangleShapes.rectangle);
        composerRuntime.startReplaceableGroup(-483455358);
        // Top-start column holding the emphasized first line and the four checkmark rows.
        MeasurePolicy descriptionMeasurePolicy = Columns.column(Arrangements.top, Alignments.start, composerRuntime, 0);
        composerRuntime.startReplaceableGroup(-1323940314);
        int descriptionKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap descriptionLocals = composerRuntime.currentCompositionLocalMap();
        Materializer descriptionMaterializer = Layouts.materializerOf(descriptionModifier);
        composerRuntime.startReusableNode();
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeUpdater.set(composerRuntime, descriptionMeasurePolicy, setMeasurePolicy);
        NodeUpdater.set(composerRuntime, descriptionLocals, setCompositionLocals);
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), descriptionKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(descriptionKeyHash, composerRuntime, descriptionKeyHash, setCompositeKeyHash);
        }
        LayoutHelpers.materialize(composerRuntime, descriptionMaterializer, composerRuntime, zero, 2058660585);
        // The icon height comes from a dimension resource and is resolved once; all four checkmark
        // icons share it.
        float iconSize = DimensionResources.dimensionResource(composerRuntime, R.dimen.zm_ui_kit_text_size_24sp);
        String firstDescription = StringResources.stringResource(composerRuntime, R$string.zm_subscription_description_1_501873);
        float firstMargin = this.$normalMargin;
        Modifier firstDescriptionModifier = Paddings.padding(modifierCompanion, firstMargin, firstMargin, firstMargin, 0.0F);
        TextStyleSpec bodyStyle = AppTheme.typography(composerRuntime).body1;
        // First description line uses the emphasized font weight and `body1`. It has no bottom
        // padding, so the next row's top padding sets the gap.
        Texts.text(firstDescription, firstDescriptionModifier, 0L, 0L, FontWeights.emphasized, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composerRuntime, 196608, 0, 65500);

        // Each row centers its icon and text vertically; `rowArrangement` and `rowAlignment` are
        // shared by all four rows.
        VerticalAlignment rowAlignment = Alignments.centerVertically;
        float secondMargin = this.$normalMargin;
        // Rows two to four pad three sides with `$normalMargin` and leave the last slot at zero.
        Modifier secondRowModifier = Paddings.padding(modifierCompanion, secondMargin, secondMargin, secondMargin, 0.0F);
        composerRuntime.startReplaceableGroup(693286680);
        HorizontalArrangement rowArrangement = Arrangements.start;
        RowMeasurePolicy secondRowPolicy = Rows.rowMeasurePolicy(rowArrangement, rowAlignment, composerRuntime, 48);
        composerRuntime.startReplaceableGroup(-1323940314);
        int secondRowKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap secondRowLocals = composerRuntime.currentCompositionLocalMap();
        Materializer secondRowMaterializer = Layouts.materializerOf(secondRowModifier);
        composerRuntime.startReusableNode();
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeUpdater.set(composerRuntime, secondRowPolicy, setMeasurePolicy);
        NodeUpdater.set(composerRuntime, secondRowLocals, setCompositionLocals);
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), secondRowKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(secondRowKeyHash, composerRuntime, secondRowKeyHash, setCompositeKeyHash);
        }
        LayoutHelpers.materialize(composerRuntime, secondRowMaterializer, composerRuntime, zero, 2058660585);
        // The icon gets a null content description and the shared height. The text beside it is
        // offset by `$normalMargin` in the first padding slot.
        Icons.icon(PainterResources.painterResource(checkmarkIcon, composerRuntime, 0), null, Paddings.symmetricPadding(Sizes.height(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerRuntime, 56, 120);
        Texts.text(StringResources.stringResource(composerRuntime, R$string.zm_subscription_description_2_501873),
                Paddings.padding(modifierCompanion, this.$normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.typography(composerRuntime).body1, composerRuntime, 0, 0, 65532);
        // Closes this row before the next one opens; each row is its own node.
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);

        float thirdMargin = this.$normalMargin;
        Modifier thirdRowModifier = Paddings.padding(modifierCompanion, thirdMargin, thirdMargin, thirdMargin, 0.0F);
        composerRuntime.startReplaceableGroup(693286680);
        RowMeasurePolicy thirdRowPolicy = Rows.rowMeasurePolicy(rowArrangement, rowAlignment, composerRuntime, 48);
        composerRuntime.startReplaceableGroup(-1323940314);
        int thirdRowKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap thirdRowLocals = composerRuntime.currentCompositionLocalMap();
        Materializer thirdRowMaterializer = Layouts.materializerOf(thirdRowModifier);
        composerRuntime.startReusableNode();
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeUpdater.set(composerRuntime, thirdRowPolicy, setMeasurePolicy);
        NodeUpdater.set(composerRuntime, thirdRowLocals, setCompositionLocals);
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), thirdRowKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(thirdRowKeyHash, composerRuntime, thirdRowKeyHash, setCompositeKeyHash);
        }
        LayoutHelpers.materialize(composerRuntime, thirdRowMaterializer, composerRuntime, zero, 2058660585);
        Icons.icon(PainterResources.painterResource(checkmarkIcon, composerRuntime, 0), null, Paddings.symmetricPadding(Sizes.height(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerRuntime, 56, 120);
        Texts.text(StringResources.stringResource(composerRuntime, R$string.zm_subscription_description_3_501873),
                Paddings.padding(modifierCompanion, this.$normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.typography(composerRuntime).body1, composerRuntime, 0, 0, 65532);
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);

        float fourthMargin = this.$normalMargin;
        Modifier fourthRowModifier = Paddings.padding(modifierCompanion, fourthMargin, fourthMargin, fourthMargin, 0.0F);
        composerRuntime.startReplaceableGroup(693286680);
        RowMeasurePolicy fourthRowPolicy = Rows.rowMeasurePolicy(rowArrangement, rowAlignment, composerRuntime, 48);
        composerRuntime.startReplaceableGroup(-1323940314);
        int fourthRowKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap fourthRowLocals = composerRuntime.currentCompositionLocalMap();
        Materializer fourthRowMaterializer = Layouts.materializerOf(fourthRowModifier);
        composerRuntime.startReusableNode();
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeUpdater.set(composerRuntime, fourthRowPolicy, setMeasurePolicy);
        NodeUpdater.set(composerRuntime, fourthRowLocals, setCompositionLocals);
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), fourthRowKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(fourthRowKeyHash, composerRuntime, fourthRowKeyHash, setCompositeKeyHash);
        }
        LayoutHelpers.materialize(composerRuntime, fourthRowMaterializer, composerRuntime, zero, 2058660585);
        Icons.icon(PainterResources.painterResource(checkmarkIcon, composerRuntime, 0), null, Paddings.symmetricPadding(Sizes.height(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerRuntime, 56, 120);
        Texts.text(StringResources.stringResource(composerRuntime, R$string.zm_subscription_description_4_501873),
                Paddings.padding(modifierCompanion, this.$normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.typography(composerRuntime).body1, composerRuntime, 0, 0, 65532);
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);

        // Only the fifth row passes `$normalMargin` in all four padding slots, which adds space
        // after the last line inside the card.
        float fifthMargin = this.$normalMargin;
        Modifier fifthRowModifier = Paddings.padding(modifierCompanion, fifthMargin, fifthMargin, fifthMargin, fifthMargin);
        composerRuntime.startReplaceableGroup(693286680);
        RowMeasurePolicy fifthRowPolicy = Rows.rowMeasurePolicy(rowArrangement, rowAlignment, composerRuntime, 48);
        composerRuntime.startReplaceableGroup(-1323940314);
        int fifthRowKeyHash = Long.hashCode(composerRuntime.compoundKeyHash);
        CompositionLocalMap fifthRowLocals = composerRuntime.currentCompositionLocalMap();
        Materializer fifthRowMaterializer = Layouts.materializerOf(fifthRowModifier);
        composerRuntime.startReusableNode();
        if (composerRuntime.inserting) {
            composerRuntime.createNode(constructor);
        } else {
            composerRuntime.useNode();
        }
        NodeUpdater.set(composerRuntime, fifthRowPolicy, setMeasurePolicy);
        NodeUpdater.set(composerRuntime, fifthRowLocals, setCompositionLocals);
        if (composerRuntime.inserting || !Intrinsics.areEqual(composerRuntime.rememberedValue(), fifthRowKeyHash)) {
            ComposeHelpers.applyCompositeKeyHash(fifthRowKeyHash, composerRuntime, fifthRowKeyHash, setCompositeKeyHash);
        }
        LayoutHelpers.materialize(composerRuntime, fifthRowMaterializer, composerRuntime, zero, 2058660585);
        Icons.icon(PainterResources.painterResource(checkmarkIcon, composerRuntime, 0), null, Paddings.symmetricPadding(Sizes.height(modifierCompanion, iconSize), 0.0F, 0.0F, 3), null, null, 0.0F, composerRuntime, 56, 120);
        Texts.text(StringResources.stringResource(composerRuntime, R$string.zm_subscription_description_5_501873),
                Paddings.padding(modifierCompanion, this.$normalMargin, 0.0F, 0.0F, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                AppTheme.typography(composerRuntime).body1, composerRuntime, 0, 0, 65532);
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);
        // closes the description column
        LayoutHelpers.endLayout(composerRuntime, false, true, false, false);

        // Divider inset read once and shared by both dividers' constraint blocks.
        float dividerMargin = DimensionResources.dimensionResource(composerRuntime, R.dimen.zm_share_toolbar_margin);
        long leftDividerColor = ColorResources.colorResource(composerRuntime, R.color.zm_v1_gray_400);
        composerRuntime.startReplaceableGroup(-1006446370);
        // Keys for the left divider; the right divider uses the same values in a different order.
        // Each remember group keeps its own call order.
        boolean leftDividerChanged = composerRuntime.changed(guideline) | composerRuntime.changed(dividerMargin) | composerRuntime.changed(this.$bigMargin) | composerRuntime.changed(selectRef) | composerRuntime.changed(this.$normalMargin);
        Object leftDividerConstraints = composerRuntime.rememberedValue();
        if (leftDividerChanged || leftDividerConstraints == empty) {
            leftDividerConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$5$1(guideline, dividerMargin, this.$bigMargin,
                    selectRef, this.$normalMargin);
            composerRuntime.updateRememberedValue(leftDividerConstraints);
        }
        Function1 leftDividerConstrainBlock = (Function1) leftDividerConstraints;
        composerRuntime.end(false);
        // Divider of thickness 1.0 in the gray color from a resource, placed by `leftDividerRef`.
        Dividers.divider(ConstraintLayoutScope.b(modifierCompanion, leftDividerRef, leftDividerConstrainBlock), 1.0F, leftDividerColor, composerRuntime, 48, 0);

        String selectText = StringResources.stringResource(composerRuntime, R$string.zm_subscription_select_378649);
        long selectColor = ColorResources.colorResource(composerRuntime, R.color.zm_v1_gray_B400);
        TextStyleSpec selectStyle = AppTheme.typography(composerRuntime).body1;
        composerRuntime.startReplaceableGroup(-1006418061);
        // The label's constraint block depends only on the guideline, so it is rebuilt only when
        // the anchor changes.
        boolean selectChanged = composerRuntime.changed(guideline);
        Object selectConstraints = composerRuntime.rememberedValue();
        if (selectChanged || selectConstraints == empty) {
            selectConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$6$1(guideline);
            composerRuntime.updateRememberedValue(selectConstraints);
        }
        Function1 selectConstrainBlock = (Function1) selectConstraints;
        composerRuntime.end(false);
        // The label sits between the dividers, whose blocks capture `selectRef`, with its own
        // color and text alignment.
        Texts.text(selectText, ConstraintLayoutScope.b(modifierCompanion, selectRef, selectConstrainBlock), selectColor, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, selectStyle, composerRuntime,
                0, 0, 65016);

        // The color is resolved again rather than reusing `leftDividerColor`; both calls name the
        // same resource.
        long rightDividerColor = ColorResources.colorResource(composerRuntime, R.color.zm_v1_gray_400);
        composerRuntime.startReplaceableGroup(-1006398310);
        boolean rightDividerChanged = composerRuntime.changed(guideline) | composerRuntime.changed(dividerMargin) | composerRuntime.changed(selectRef) | composerRuntime.changed(this.$normalMargin) | composerRuntime.changed(this.$bigMargin);
        Object rightDividerConstraints = composerRuntime.rememberedValue();
        if (rightDividerChanged || rightDividerConstraints == empty) {
            rightDividerConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$7$1(guideline,
                    dividerMargin, selectRef, this.$normalMargin, this.$bigMargin);
            composerRuntime.updateRememberedValue(rightDividerConstraints);
        }
        Function1 rightDividerConstrainBlock = (Function1) rightDividerConstraints;
        composerRuntime.end(false);
        Dividers.divider(ConstraintLayoutScope.b(modifierCompanion, rightDividerRef, rightDividerConstrainBlock), 1.0F, rightDividerColor, composerRuntime, 48, 0);

        // The plans surface uses the theme surface color and is placed below the label through a
        // block keyed only on `selectRef`.
        long surfaceColor = AppTheme.colors(composerRuntime).surfaceColor;
        composerRuntime.startReplaceableGroup(-1006378666);
        boolean plansChanged = composerRuntime.changed(selectRef);
        Object plansConstraints = composerRuntime.rememberedValue();
        if (plansChanged || plansConstraints == empty) {
            plansConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$8$1(selectRef);
            composerRuntime.updateRememberedValue(plansConstraints);
        }
        Function1 plansConstrainBlock = (Function1) plansConstraints;
        composerRuntime.end(false);
        // The plan content is a keyed composable lambda. It receives the UI state, the API,
        // monthly, annual and subscribe callbacks, the outer modifier and `$bigMargin`, and is
        // rebuilt with the surface.
        Surfaces.surface(ConstraintLayoutScope.b(modifierCompanion, plansRef, plansConstrainBlock), null, surfaceColor, 0L, 0.0F, 0.0F,
                ComposableLambdas.composableLambda(composerRuntime, -1331215426,
                new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$9(this.$onUiStateChanged,
                this.$onCallApi, this.$modifier, this.$bigMargin, this.$onMonthlyClicked,
                this.$onAnnualClicked, this.$onSubscribeClicked)), composerRuntime, 12582912, 122);

        // Context is consumed from a composition local. The flag is true when either count is
        // positive; for example active 0 and pending 1 gives true, and both 0 gives false. Reading
        // the state here makes this body recompose when it changes.
        String footerText = SubscriptionTextHelper.textFor((Context) composerRuntime.consume(AndroidCompositionLocals_androidKt.b),
                ((SubscriptionUiState) this.$onUiStateChanged.getValue()).activeCount() > 0 || ((SubscriptionUiState) this.$onUiStateChanged.getValue()).pendingCount() > 0);
        composerRuntime.startReplaceableGroup(-1006261874);
        // The footer's position depends on both screen heights, the margins and `plansRef`, so any
        // of them changing rebuilds its constraint block.
        boolean footerChanged = composerRuntime.changed(this.$deviceScreenHeight) | composerRuntime.changed(this.$uiScreenHeight) | composerRuntime.changed(this.$bigMargin) | composerRuntime.changed(plansRef)
                | composerRuntime.changed(this.$normalMargin);
        Object footerConstraints = composerRuntime.rememberedValue();
        if (footerChanged || footerConstraints == empty) {
            footerConstraints = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$10$1(this.$deviceScreenHeight,
                    this.$uiScreenHeight, this.$bigMargin, plansRef, this.$normalMargin);
            composerRuntime.updateRememberedValue(footerConstraints);
        }
        Function1 footerConstrainBlock = (Function1) footerConstraints;
        composerRuntime.end(false);
        Modifier footerModifier = ConstraintLayoutScope.b(modifierCompanion, footerRef, footerConstrainBlock);
        // Singleton content object shared by every composition; no state is captured in it.
        SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11 footerContent = SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11.INSTANCE;
        composerRuntime.startReplaceableGroup(-1006278366);
        // Keyed on the footer string, so the text block is rebuilt only when `textFor` returns a
        // different string.
        boolean footerTextChanged = composerRuntime.changed(footerText);
        Object footerTextBlock = composerRuntime.rememberedValue();
        if (footerTextChanged || footerTextBlock == empty) {
            footerTextBlock = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$12$1(footerText);
            composerRuntime.updateRememberedValue(footerTextBlock);
        }
        Function1 footerTextFunction = (Function1) footerTextBlock;
        composerRuntime.end(false);
        // Footer composed last, with its constrained modifier and the remembered text function.
        FooterKt.FooterForATest(footerContent, footerModifier, footerTextFunction, composerRuntime, 6, 0);
        // Closes the outer group opened at the top of `invoke`.
        composerRuntime.end(false);
        // A changed `b` value after composition triggers the callback; an unchanged value does
        // nothing.
        if (this.$scope.b != previousHelpersHashCode) {
            this.$onHelpersChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Generic bridge: casts the composer and unboxes the flag number, so any other argument
        // types throw a ClassCastException. It then returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
