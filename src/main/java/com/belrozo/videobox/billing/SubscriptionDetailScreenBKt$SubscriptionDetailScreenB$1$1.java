/*
 * Composes the body of the subscription detail screen. An outer column holds a fixed-height header
 * row, made of a back icon button and a centered title, and below it a vertically scrolling column
 * that hosts a ConstraintLayout. The title comes from the current PurchaseState: isAnnual picks
 * the annual or monthly plan, and a positive trial period for that plan switches to the free-trial
 * string. The margins, the trial flag, the state holder and the remaining callbacks captured by
 * the constructor pass unchanged into the ConstraintLayout content lambda, which lays out the rest
 * of the screen. Every layout node is emitted with the same create-or-reuse sequence, and groups
 * are closed in the reverse order of opening.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoundaryReflector;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColorResources;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposableLambdaUtils;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.CompositionMarkers;
import unnamed.ConstraintLayoutKt;
import unnamed.ConstraintMeasurePolicy;
import unnamed.Deferred;
import unnamed.HorizontalAlignment;
import unnamed.IconButtonKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutModifierKt;
import unnamed.LayoutNodeKt;
import unnamed.LocalTypography;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScrollKt;
import unnamed.SizeModifierKt;
import unnamed.SizeSpec;
import unnamed.StateFlowFactory;
import unnamed.StringResources;
import unnamed.TextKt;
import unnamed.TextStyle;
import unnamed.Typography;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalAlignment;
import unnamed.VerticalArrangement;

import us.zoom.videomeetings.R;

/**
 * Composable lambda taking (Composer, changed flags). Its fields are the values captured from the
 * enclosing screen function; they are fixed at construction and read again on each recomposition.
 */
final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1 extends Lambda implements Function2 {
    /**
     * State holder whose value is cast to PurchaseState. It is read for isAnnual and for the trial
     * periods, and it is also passed on to the content lambda.
     */
    final Deferred $onUiStateChanged;
    /**
     * Used twice: as the height of the header row and as a padding value of the title column.
     */
    final float $headerHeight;
    /**
     * Invoked by the header's icon button; it is not passed to the content lambda.
     */
    final Function0 $onBackPressed;
    final float $normalMargin;
    final float $bigMargin24dp;
    final Function0 $onSubscribeClicked;
    final boolean $isFreeTrial;
    final float $bigMargin;
    final Function0 $onCallApi;
    final Modifier $modifier;
    final Function0 $onMonthlyClicked;
    final Function0 $onAnnualClicked;

    /**
     * super(2) declares an arity of two, matching invoke(Composer, int).
     */
    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1(Deferred onUiStateChanged, float headerHeight, Function0 onBackPressed, float normalMargin, float bigMargin24dp, Function0 onSubscribeClicked, boolean isFreeTrial, float bigMargin, Function0 onCallApi, Modifier modifier, Function0 onMonthlyClicked, Function0 onAnnualClicked) {
        super(2);
        this.$onUiStateChanged = onUiStateChanged;
        this.$headerHeight = headerHeight;
        this.$onBackPressed = onBackPressed;
        this.$normalMargin = normalMargin;
        this.$bigMargin24dp = bigMargin24dp;
        this.$onSubscribeClicked = onSubscribeClicked;
        this.$isFreeTrial = isFreeTrial;
        this.$bigMargin = bigMargin;
        this.$onCallApi = onCallApi;
        this.$modifier = modifier;
        this.$onMonthlyClicked = onMonthlyClicked;
        this.$onAnnualClicked = onAnnualClicked;
    }

    public final void invoke(Composer composer, int changed) {
        Integer num = 0;
        // When the masked change bits equal 2 and the composer reports it can skip, the previously
        // composed output for this group is kept and nothing below runs.
        if ((changed & 11) == 2) {
            ComposerImpl skipComposer = (ComposerImpl) composer;
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return;
            }
        }
        // Read once per pass, so the title branch and the content lambda see the same plan choice
        // within one composition.
        boolean isAnnual = ((PurchaseState) this.$onUiStateChanged.getValue()).isAnnual();
        float headerHeight = this.$headerHeight;
        Function0 onBackPressed = this.$onBackPressed;
        Deferred deferred = this.$onUiStateChanged;
        float normalMargin = this.$normalMargin;
        float bigMargin24dp = this.$bigMargin24dp;
        Function0 onSubscribeClicked = this.$onSubscribeClicked;
        boolean isFreeTrial = this.$isFreeTrial;
        float bigMargin = this.$bigMargin;
        Function0 onCallApi = this.$onCallApi;
        Modifier modifier = this.$modifier;
        Function0 onMonthlyClicked = this.$onMonthlyClicked;
        Function0 onAnnualClicked = this.$onAnnualClicked;
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Opens the outer column's group. The closing calls at the end of invoke balance it, so
        // any new group added in between must be closed before them.
        composer2.startReplaceableGroup(-483455358);
        HorizontalAlignment startAlignment = Alignment.Start;
        VerticalArrangement topArrangement = Arrangement.Top;
        // The outer column stacks its children from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        // The composer's long key hash is folded to an int, the form stored on the node below.
        int keyHash = Long.hashCode(composer2.compositeKeyHashCode);
        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
        ComposeUi.Companion.getClass();
        ComposeUiFactory constructor = ComposeUiNode.constructor;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposableLambda materializer = LayoutNodeKt.modifierMaterializerOf(modifierCompanion);
        // On first composition at this spot (inserting) a fresh node is built with the shared
        // constructor; on later passes the existing node is reused and only the updates after this
        // branch apply.
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        UpdateBlock setMeasurePolicy = ComposeUiNode.setMeasurePolicy;
        // Measure policy and composition locals are pushed to the node on each pass, so a changed
        // policy or local reaches the node without recreating it.
        UpdaterKt.set(composer2, columnPolicy, setMeasurePolicy);
        UpdateBlock setLocalMap = ComposeUiNode.setResolvedCompositionLocals;
        UpdaterKt.set(composer2, localMap, setLocalMap);
        UpdateBlock setKeyHash = ComposeUiNode.setCompositeKeyHash;
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids a node update on every recomposition.
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
            BuilderUtils.updateCompositeKeyHash(keyHash, composer2, keyHash, setKeyHash);
        }
        // Materializes this node's modifier and opens the group in which its children compose; the
        // header row below is the first child.
        BuilderFlagHelper.materializeAndStartGroup(composer2, materializer, composer2, num, 2058660585);
        // Header modifier: height headerHeight, then the full width (fraction 1.0), then a gray
        // rectangular background. Because the background is applied after the size, it covers
        // exactly that header box.
        Modifier header = BackgroundKt.background(SizeModifierKt.fillMaxWidth(SizeModifierKt.height(modifierCompanion, headerHeight), 1.0f), ColorResources.colorResource(composer2, R.color.zm_v1_gray_F500), RectangleShapeKt.RectangleShape);
        VerticalAlignment centerVertically = Alignment.CenterVertically;
        composer2.startReplaceableGroup(693286680);
        // The header row places its children from the start edge and centers them vertically, so
        // the back button and the title share one midline.
        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer2, 48);
        composer2.startReplaceableGroup(-1323940314);
        int headerKeyHash = Long.hashCode(composer2.compositeKeyHashCode);
        CompositionLocalMap headerLocalMap = composer2.getCurrentCompositionLocalMap();
        ComposableLambda headerMaterializer = LayoutNodeKt.modifierMaterializerOf(header);
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        UpdaterKt.set(composer2, rowPolicy, setMeasurePolicy);
        UpdaterKt.set(composer2, headerLocalMap, setLocalMap);
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), headerKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(headerKeyHash, composer2, headerKeyHash, setKeyHash);
        }
        BuilderFlagHelper.materializeAndStartGroup(composer2, headerMaterializer, composer2, num, 2058660585);
        // Back button that calls onBackPressed and draws its icon from the shared singleton
        // lambda. The other arguments are left at null or false.
        IconButtonKt.IconButton(onBackPressed, null, false, null, ComposableSingletons$SubscriptionDetailScreenBKt.INSTANCE.getLambda1(), composer2, 196608, 30);
        HorizontalAlignment centerHorizontally = Alignment.CenterHorizontally;
        // Full-width title column, with headerHeight given as the third of the four padding
        // values.
        Modifier titleModifier = PaddingKt.padding(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, headerHeight, 0.0f, 8);
        composer2.startReplaceableGroup(-483455358);
        // Centers the title on both axes inside its padded area.
        MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer2, 54);
        composer2.startReplaceableGroup(-1323940314);
        int titleKeyHash = Long.hashCode(composer2.compositeKeyHashCode);
        CompositionLocalMap titleLocalMap = composer2.getCurrentCompositionLocalMap();
        ComposableLambda titleMaterializer = LayoutNodeKt.modifierMaterializerOf(titleModifier);
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        UpdaterKt.set(composer2, titlePolicy, setMeasurePolicy);
        UpdaterKt.set(composer2, titleLocalMap, setLocalMap);
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), titleKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(titleKeyHash, composer2, titleKeyHash, setKeyHash);
        }
        BuilderFlagHelper.materializeAndStartGroup(composer2, titleMaterializer, composer2, num, 2058660585);
        String title;
        // Example: annual plan with an annual trial period of 7 gives the free-trial title, and a
        // period of 0 gives the plain subscription title. The monthly branch applies the same test
        // to the monthly trial period.
        if (isAnnual) {
            // Each branch and sub-branch opens its own group. This keeps the string lookups in
            // separate composer slots when the plan or trial state flips between passes.
            composer2.startReplaceableGroup(974322846);
            if (((PurchaseState) deferred.getValue()).getAnnualTrialPeriod() > 0) {
                composer2.startReplaceableGroup(-1215493697);
                title = StringResources.stringResource(composer2, R.string.zm_subscription_plan_free_trial_738041);
                composer2.end(false);
            } else {
                composer2.startReplaceableGroup(-1215487601);
                title = StringResources.stringResource(composer2, R.string.zm_subscription_title_378649);
                composer2.end(false);
            }
            composer2.end(false);
        } else {
            composer2.startReplaceableGroup(974709757);
            if (((PurchaseState) deferred.getValue()).getMonthlyTrialPeriod() > 0) {
                composer2.startReplaceableGroup(-1215481185);
                title = StringResources.stringResource(composer2, R.string.zm_subscription_plan_free_trial_738041);
                composer2.end(false);
            } else {
                composer2.startReplaceableGroup(-1215475089);
                title = StringResources.stringResource(composer2, R.string.zm_subscription_title_378649);
                composer2.end(false);
            }
            composer2.end(false);
        }
        // The base style comes from the Typography provided through LocalTypography. The Text call
        // then overrides the font size with 18sp and the color with white.
        TextStyle textStyle = ((Typography) composer2.consume(LocalTypography.a)).k;
        long fontSize2 = BoundaryReflector.getSp(18);
        TextKt.Text(title, null, ColorResources.colorResource(composer2, R.color.zm_v1_white), fontSize2, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 3072, 0, 65522);
        // These two calls close the nodes and groups of the title column and then of the header
        // row, returning to the outer column.
        BuilderFlagHelper.endGroups(composer2, false, true, false, false);
        BuilderFlagHelper.endGroups(composer2, false, true, false, false);
        // The scroll column gets its state from rememberScrollState, so the scroll position is
        // kept across recompositions.
        Modifier scrollModifier = ScrollKt.verticalScroll(modifierCompanion, ScrollKt.rememberScrollState(composer2), true);
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int contentKeyHash = Long.hashCode(composer2.compositeKeyHashCode);
        CompositionLocalMap contentLocalMap = composer2.getCurrentCompositionLocalMap();
        ComposableLambda contentMaterializer = LayoutNodeKt.modifierMaterializerOf(scrollModifier);
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        UpdaterKt.set(composer2, contentPolicy, setMeasurePolicy);
        UpdaterKt.set(composer2, contentLocalMap, setLocalMap);
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), contentKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(contentKeyHash, composer2, contentKeyHash, setKeyHash);
        }
        BuilderFlagHelper.materializeAndStartGroup(composer2, contentMaterializer, composer2, num, 2058660585);
        // Fill-max-size modifier used as the base of the ConstraintLayout's modifier.
        SizeSpec dimension = SizeModifierKt.FillWholeMaxSize;
        composer2.startReplaceableGroup(-270267587);
        composer2.startReplaceableGroup(-3687241);
        // A Measurer is created only when the remembered slot still holds the EMPTY marker, which
        // happens on the first composition. It is then stored, so later passes reuse the same
        // instance.
        Object value = composer2.rememberedValue();
        Alignment scope = CompositionMarkers.EMPTY;
        if (value == scope) {
            value = new Measurer();
            composer2.updateRememberedValue(value);
        }
        composer2.end(false);
        Measurer measurer = (Measurer) value;
        composer2.startReplaceableGroup(-3687241);
        Object value2 = composer2.rememberedValue();
        if (value2 == scope) {
            // The layout scope is remembered the same way; the content lambda receives this scope
            // and must keep getting the same object across passes.
            value2 = new ConstraintLayoutScope();
            composer2.updateRememberedValue(value2);
        }
        composer2.end(false);
        ConstraintLayoutScope scope2 = (ConstraintLayoutScope) value2;
        composer2.startReplaceableGroup(-3687241);
        Object value3 = composer2.rememberedValue();
        if (value3 == scope) {
            // A remembered MutableState starting at false, handed to the measure-policy helper
            // together with the scope and measurer.
            value3 = StateFlowFactory.mutableStateOf(Boolean.FALSE);
            composer2.updateRememberedValue(value3);
        }
        composer2.end(false);
        // The helper returns a pair: the measure policy that places the children, and a reset
        // function that is passed into the content lambda.
        Pair ConstraintLayout = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, scope2, (MutableState) value3, measurer, composer2, 4544);
        ConstraintMeasurePolicy measurePolicy = (ConstraintMeasurePolicy) ConstraintLayout.getFirst();
        Function0 reset = (Function0) ConstraintLayout.getSecond();
        // Emits the ConstraintLayout node. Its semantics modifier is built from the measurer on
        // top of the fill-max-size base. Its content is a composable lambda holding the scope, the
        // reset function, the margins, the callbacks and isAnnual, and it is measured by the
        // policy taken from the pair.
        LayoutNodeKt.MultiMeasureLayout(LayoutModifierKt.semantics(dimension, false,
                new SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$1(measurer)),
                ComposableLambdaUtils.composableLambda(composer2, -819894182,
                new SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$2(scope2,
                6, reset, normalMargin, bigMargin24dp, onSubscribeClicked, isFreeTrial, deferred, bigMargin, onCallApi, modifier, onMonthlyClicked, onAnnualClicked, isAnnual)), measurePolicy, composer2, 48);
        // These close the scroll column's node and groups and then the outer column's. The final
        // end closes the group opened first in invoke.
        BuilderFlagHelper.endGroups(composer2, false, false, true, false);
        BuilderFlagHelper.endGroups(composer2, false, false, true, false);
        composer2.end(false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // Bridge for untyped callers: it unboxes the changed flags from Number to int and always
        // returns Unit.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
