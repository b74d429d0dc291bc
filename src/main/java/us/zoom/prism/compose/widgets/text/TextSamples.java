/*
 * Draws a sample sheet of text styles: a column on the theme background with one labelled line per
 * prism text style, from the largest display size down to the smallest label. TextSamples is a
 * stateless singleton lambda, and composition passes it the composer and the change flags. Its
 * invoke builds the column node by hand through the composer's group and node calls. The rows are
 * emitted between materializing the column's modifier and closing its groups, which makes them
 * children of the column. Recomposition can skip the whole body when nothing changed.
 */
package us.zoom.prism.compose.widgets.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.RectangleShapeKt;
import unnamed.Shape;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.prism.compose.autogen.PrismTextStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;

/**
 * Takes two arguments, the composer and the changed flags that composition passes in; it holds no
 * fields, so sharing one instance is enough.
 */
final class TextSamples extends Lambda implements Function2 {
  public static final TextSamples INSTANCE = new TextSamples();

  public TextSamples() {
    super(2);
  }

  // Shows one sample line for every prism text style in a column.
  public final void invoke(Composer composer, int changed) {
    // The body is skipped only when the changed flags match this pattern and the composer reports
    // that it is skipping; otherwise every row is emitted again.
    if ((changed & 0xb) == 2) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      if (composerImpl.getSkipping()) {
        composerImpl.skipToGroupEnd();
        return;
      }
    }
    // The background color is read from the current theme on each composition and painted under a
    // rectangle, so the column has square corners.
    long background = ZMPrismThemeColors.INSTANCE.getColors(composer, 6).getBackground();
    Shape shape = RectangleShapeKt.RectangleShape;
    Modifier modifier = BackgroundKt.background(ModifierCompanion.INSTANCE, background, shape);
    ComposerImpl composerImpl = (ComposerImpl) composer;
    // These start calls must be matched by the closing call after the last row; dropping either
    // side leaves the composer's group structure unbalanced.
    composerImpl.startReplaceableGroup(-483455358);
    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0);
    composerImpl.startReplaceableGroup(-1323940314);
    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
    ComposeUiFactory factory = ComposeUiNodeCompanion.Constructor;
    ComposableLambda materializer = LayoutNodeKt.modifierMaterializerOf(modifier);
    composerImpl.startReusableNode();
    // On first composition a new layout node is created from the factory; on recomposition the
    // node already in the slot is reused.
    if (composerImpl.inserting) {
      composerImpl.createNode(factory);
    } else {
      composerImpl.useNode();
    }
    UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
    UpdaterKt.set(composerImpl, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
    UpdateBlock setCompositeKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
    // The key hash is written only when the node is new or the remembered value differs from the
    // current hash, so an unchanged recomposition skips the write.
    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
      BuilderUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
    }
    // Applies the background modifier to the column node before any child is emitted.
    BuilderFlagHelper.materialize(0, materializer, new ComposeContent(composerImpl), composerImpl, 2058660585);
    // Rows are stacked top to bottom in call order, so this order is the order on screen. Only the
    // style and the label differ between calls, so a new style is added by copying one call and
    // changing those two values.
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text40Bold.INSTANCE, "Aa Display", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text36SemiBold.INSTANCE, "Aa Headline1", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text32SemiBold.INSTANCE, "Aa Headline2", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text28SemiBold.INSTANCE, "Aa Title1_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text28Regular.INSTANCE, "Aa Title1", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text24SemiBold.INSTANCE, "Aa Title2_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text24Regular.INSTANCE, "Aa Title2", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text20SemiBold.INSTANCE, "Aa Title3_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text20Regular.INSTANCE, "Aa Title3", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text16SemiBold.INSTANCE, "Aa Body1_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text16Regular.INSTANCE, "Aa Body1", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text14SemiBold.INSTANCE, "Aa Body2_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0,
        0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text14Regular.INSTANCE, "Aa Body2", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0, null,
        null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text12SemiBold.INSTANCE, "Aa Caption_Emphsis", null, 0L, null, null, null, null, 0L, null, null, null, 0, false,
        0, 0, null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text12Regular.INSTANCE, "Aa Caption", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0,
        null, null, composerImpl, 54, 0, 262140);
    ZMPrismTextKt.ZMPrismText(PrismTextStyle.Text10Bold.INSTANCE, "Aa Label", null, 0L, null, null, null, null, 0L, null, null, null, 0, false, 0, 0, null,
        null, composerImpl, 54, 0, 262140);
    // Must come after the last row so that every text is placed inside the column rather than
    // after it.
    BuilderFlagHelper.endGroups(composerImpl, false, true, false, false);
  }

  /**
   * Generic entry used through Function2: it casts the composer, unboxes the flags from Number and
   * returns Unit, so a second argument that is not a Number fails with a ClassCastException.
   */
  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
