/*
 * Draws the checkbox preview content as one shared two-argument lambda. It builds a column painted
 * with the theme's background color in a rectangle shape. The column holds two rows, and each row
 * shows a ZMCheckbox in the Off, On and Indeterminate states with no-op click handlers. Boxes are
 * separated by 10-unit width spacers, and the rows by a 10-unit height spacer. Every layout node
 * follows the same sequence: capture the measure policy, key hash and composition locals, create
 * or reuse the node, set its properties, then materialize its content.
 */
package us.zoom.prism.compose.widgets.checkbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.HorizontalArrangement;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutKt;
import unnamed.ModifierCompanion;
import unnamed.RectangleShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.Shape;
import unnamed.SizeModifierKt;
import unnamed.SpacerKt;
import unnamed.ToggleableState;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;

import us.zoom.prism.compose.theme.ZMPrismTheme;

final class ComposableSingletons$ZMPrismCheckboxKt$1
  extends Lambda
  implements Function2
{
  /**
   * Single shared instance; ComposableSingletons$ZMPrismCheckboxKt wraps it as its content lambda.
   */
  public static final ComposableSingletons$ZMPrismCheckboxKt$1 INSTANCE = new ComposableSingletons$ZMPrismCheckboxKt$1();
  
  public ComposableSingletons$ZMPrismCheckboxKt$1()
  {
    // Arity 2 matches the (Composer, int) signature of invoke.
    super(2);
  }
  
  public final void invoke(Composer paramComposer, int paramInt)
  {
    Integer zero = 0;
    // When the flags report no change and the composer is in skipping mode, the whole body is
    // skipped and the previous output is kept.
    if ((paramInt & 0xB) == 2)
    {
      ComposerImpl skippingComposer = (ComposerImpl) paramComposer;
      if (skippingComposer.getSkipping())
      {
        skippingComposer.skipToGroupEnd();
        return;
      }
    }
    long background = ZMPrismTheme.INSTANCE.getColors(paramComposer, 6).getBackground();
    Shape rectangleShape = RectangleShapeKt.RectangleShape;
    ModifierCompanion modifierCompanion = ModifierCompanion.Companion;
    // The background color comes from whatever ZMPrismTheme is current, so the preview follows the
    // enclosing theme.
    Modifier modifier = BackgroundKt.background(modifierCompanion, background, rectangleShape);
    ComposerImpl composer = (ComposerImpl) paramComposer;

    // Column holding two rows of checkboxes
    composer.startReplaceableGroup(-483455358);
    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0);
    composer.startReplaceableGroup(-1323940314);
    // Folds the 64-bit compound key into an int, which is later compared with the remembered value
    // to decide whether the node's key hash must be rewritten.
    int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
    ComposeUiFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
    ComposableLambdaImpl columnContent = LayoutKt.materializerOf(modifier);
    composer.startReusableNode();
    // While inserting, a fresh node is built from the factory; otherwise the node already at this
    // position is reused.
    if (composer.inserting) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    UpdateBlock setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
    UpdaterKt.set(composer, columnPolicy, setMeasurePolicy);
    UpdateBlock setCompositionLocals = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
    UpdaterKt.set(composer, columnLocals, setCompositionLocals);
    UpdateBlock setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
    // The key hash is reapplied only on first insertion or when it differs from what was
    // remembered, so an unchanged recomposition skips the write.
    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
      BuilderUtils.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
    }
    // Runs the column's materialized content; the calls that follow become its children until the
    // final endNode.
    BuilderFlagHelper.materialize(composer, columnContent, composer, zero, 2058660585);

    // First row
    composer.startReplaceableGroup(693286680);
    VerticalBiasAlignment centerVertically = Alignment.CenterVertically;
    HorizontalArrangement start = Arrangement.Start;
    RowMeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 0);
    composer.startReplaceableGroup(-1323940314);
    int firstRowKeyHash = Long.hashCode(composer.compoundKeyHash);
    CompositionLocalMap firstRowLocals = composer.getCurrentCompositionLocalMap();
    // Rows use the bare Modifier companion, so only the column carries the background.
    ComposableLambdaImpl firstRowContent = LayoutKt.materializerOf(modifierCompanion);
    composer.startReusableNode();
    if (composer.inserting) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    UpdaterKt.set(composer, firstRowPolicy, setMeasurePolicy);
    UpdaterKt.set(composer, firstRowLocals, setCompositionLocals);
    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), firstRowKeyHash)) {
      BuilderUtils.applyCompositeKeyHash(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash);
    }
    BuilderFlagHelper.materialize(composer, firstRowContent, composer, zero, 2058660585);
    Chain.Default defaultVariation = Chain.Default.INSTANCE;
    Function0 onClickOff = () -> Unit.INSTANCE;
    ToggleableState off = ToggleableState.Off;
    // The trailing 2 marks enabled as defaulted, so ZMCheckbox replaces the false passed here with
    // true and this row renders enabled.
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, off, onClickOff, composer, 28038, 2);
    SpacerKt.Spacer(composer, SizeModifierKt.width(modifierCompanion, 10.0F));
    Function0 onClickOn = () -> Unit.INSTANCE;
    ToggleableState on = ToggleableState.On;
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, on, onClickOn, composer, 28038, 2);
    SpacerKt.Spacer(composer, SizeModifierKt.width(modifierCompanion, 10.0F));
    Function0 onClickIndeterminate = () -> Unit.INSTANCE;
    ToggleableState indeterminate = ToggleableState.Indeterminate;
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, indeterminate, onClickIndeterminate, composer, 28038, 2);
    // Closes the first row so the height spacer below sits in the column, between the two rows.
    BuilderFlagHelper.endNode(composer, false, true, false, false);
    SpacerKt.Spacer(composer, SizeModifierKt.height(modifierCompanion, 10.0F));

    // Second row
    composer.startReplaceableGroup(693286680);
    RowMeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 0);
    composer.startReplaceableGroup(-1323940314);
    int secondRowKeyHash = Long.hashCode(composer.compoundKeyHash);
    CompositionLocalMap secondRowLocals = composer.getCurrentCompositionLocalMap();
    ComposableLambdaImpl secondRowContent = LayoutKt.materializerOf(modifierCompanion);
    composer.startReusableNode();
    if (composer.inserting) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    UpdaterKt.set(composer, secondRowPolicy, setMeasurePolicy);
    UpdaterKt.set(composer, secondRowLocals, setCompositionLocals);
    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), secondRowKeyHash)) {
      BuilderUtils.applyCompositeKeyHash(secondRowKeyHash, composer, secondRowKeyHash, setKeyHash);
    }
    BuilderFlagHelper.materialize(composer, secondRowContent, composer, zero, 2058660585);
    // With 0 as the default mask, the false passed for enabled is kept, so this row shows the same
    // three states disabled.
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, off, (Function0) () -> Unit.INSTANCE, composer, 28086, 0);
    SpacerKt.Spacer(composer, SizeModifierKt.width(modifierCompanion, 10.0F));
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, on, (Function0) () -> Unit.INSTANCE, composer, 28086, 0);
    SpacerKt.Spacer(composer, SizeModifierKt.width(modifierCompanion, 10.0F));
    ZMPrismCheckboxKt.ZMCheckbox(modifierCompanion, false, defaultVariation, indeterminate, (Function0) () -> Unit.INSTANCE, composer, 28086, 0);
    BuilderFlagHelper.endNode(composer, false, true, false, false);
    // The last two endNode calls close the second row and then the column, mirroring the order in
    // which the nodes were opened.
    BuilderFlagHelper.endNode(composer, false, true, false, false);
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    // Unboxes the generic arguments, forwards them to the typed invoke and always returns Unit.
    invoke((Composer) paramObject1, ((Number) paramObject2).intValue());
    return Unit.INSTANCE;
  }
}
