/*
 * Composes a full-width Box painted with the theme background colour, holding a Row of five circle
 * buttons. All five use the video-on drawable and the video label string, and they sit vertically
 * centred. As in the toggle-button sample, each layout node is created on insertion or reused. The
 * node then gets its measure policy, composition locals and, when needed, its key hash before its
 * content runs. The body is skipped when the change flags and the composer both allow it.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Alignments;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.Colors;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.ProvidableCompositionLocal;
import unnamed.RectangleShapeKt;
import unnamed.RowColumnKt;
import unnamed.SizeModifierKt;
import unnamed.SpacedArrangement;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import kotlin.Unit;
import unnamed.AesKeyFunctions;
import unnamed.ColumnMeasurePolicy;
import unnamed.VerticalBiasAlignment;

import us.zoom.prism.compose.autogen.PrismColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

final class ComposableSingletons$BaseButtonKt$2 extends Lambda
  implements Function2 {
  public static final ComposableSingletons$BaseButtonKt$2 INSTANCE = new ComposableSingletons$BaseButtonKt$2();
  
  public ComposableSingletons$BaseButtonKt$2()
  {
    super(2);
  }
  
  public final void invoke(Composer paramComposer, int paramInt)
  {
    // Boxed zero, passed as the change flags when the Box and Row content lambdas run.
    Integer integer = 0;
    // Skip recomposition when the composer reports nothing changed
    if (((paramInt & 0xB) != 2) || (!((ComposerImpl)paramComposer).getSkipping()))
    {
      ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
      Modifier localModifier = SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F);
      ProvidableCompositionLocal localPrismColors = ZMPrismThemeKt.getLocalZMPrismColors();
      ComposerImpl composerImpl = (ComposerImpl)paramComposer;
      // Full width (fraction 1.0) plus the theme background with a rectangle shape. Only the outer
      // Box uses this modifier.
      Modifier backgroundModifier = BackgroundKt.background(localModifier, ((PrismColors)composerImpl.consume(localPrismColors)).getBackgroundColor(), RectangleShapeKt.rectangleShape);
      Alignment alignment = Alignments.topStart;
      // Box node
      composerImpl.startReplaceableGroup(733328855);
      MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, composerImpl, 6);
      composerImpl.startReplaceableGroup(-1323940314);
      // Folds the composer's compound key hash to an int for storage on the Box node.
      int i = Long.hashCode(composerImpl.compoundKeyHash);
      CompositionLocalMap localCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
      ComposeUiNode.Companion.getClass();
      NodeFactory nodeFactory = ComposeUiNodeCompanion.constructor;
      ComposableLambda boxContent = LayoutNodeKt.materializerOf(backgroundModifier);
      composerImpl.startReusableNode();
      // A new node is built from the factory on first composition. Later passes reuse the existing
      // one.
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory);
      } else {
        composerImpl.useNode();
      }
      UpdateBlock setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
      UpdaterKt.set(composerImpl, boxMeasurePolicy, setMeasurePolicy);
      UpdateBlock setCompositionLocalMap = ComposeUiNodeCompanion.setCompositionLocalMap;
      UpdaterKt.set(composerImpl, localCompositionLocalMap, setCompositionLocalMap);
      UpdateBlock setCompositeKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
      // The hash is rewritten only when inserting or when it differs from the remembered value.
      if ((composerImpl.inserting) || (!Intrinsics.areEqual(composerImpl.rememberedValue(), i))) {
        BuilderUtils.updateCompositeKeyHash(i, composerImpl, i, setCompositeKeyHash);
      }
      boxContent.invoke(new ComposeContent(composerImpl), composerImpl, integer);
      composerImpl.startReplaceableGroup(2058660585);
      // Arrangement built with 0.0 spacing, so the buttons sit directly next to each other.
      SpacedArrangement arrangement = new SpacedArrangement(0.0F, true, new AesKeyFunctions((byte)17));
      VerticalBiasAlignment verticalAlignment = Alignments.centerVertically;
      // Row node
      composerImpl.startReplaceableGroup(693286680);
      // Row policy with centred vertical alignment. Unlike the Box call, its flag word is 54.
      ColumnMeasurePolicy rowMeasurePolicy = RowColumnKt.rowMeasurePolicy(arrangement, verticalAlignment, composerImpl, 54);
      composerImpl.startReplaceableGroup(-1323940314);
      int j = Long.hashCode(composerImpl.compoundKeyHash);
      CompositionLocalMap rowCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
      // The Row takes only the bare modifier companion and adds no sizing of its own.
      ComposableLambda rowContent = LayoutNodeKt.materializerOf(modifierCompanion);
      composerImpl.startReusableNode();
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory);
      } else {
        composerImpl.useNode();
      }
      UpdaterKt.set(composerImpl, rowMeasurePolicy, setMeasurePolicy);
      UpdaterKt.set(composerImpl, rowCompositionLocalMap, setCompositionLocalMap);
      if ((composerImpl.inserting) || (!Intrinsics.areEqual(composerImpl.rememberedValue(), j))) {
        BuilderUtils.updateCompositeKeyHash(j, composerImpl, j, setCompositeKeyHash);
      }
      BuilderFlagHelper.materializeAndStartGroup(composerImpl, rowContent, composerImpl, integer, 2058660585);
      // The first two buttons differ only in their change flags and their trailing flag words, 307
      // and 371.
      BaseButtonKt.circleButton(null, 0.0F, R.drawable.zm_ic_video_on, R.string.zm_btn_video, 0L, 0L, false, ComposableSingletons$BaseButtonKt$2$1$1$1.INSTANCE, null, composerImpl, 14155776, 307);
      BaseButtonKt.circleButton(null, 0.0F, R.drawable.zm_ic_video_on, R.string.zm_btn_video, 0L, 0L, false, ComposableSingletons$BaseButtonKt$2$1$1$2.INSTANCE, null, composerImpl, 12582912, 371);
      // Only the third button gets explicit colours from Colors, in place of the 0 longs, plus the
      // non-null extra string "extra acc text".
      long l1 = Colors.backgroundColor;
      long l2 = Colors.contentColor;
      BaseButtonKt.circleButton(null, 0.0F, R.drawable.zm_ic_video_on, R.string.zm_btn_video, l1, l2, false, ComposableSingletons$BaseButtonKt$2$1$1$3.INSTANCE, "extra acc text", composerImpl, 113467392, 67);
      // The last two buttons pass 60.0 and 32.0 as the second argument, where the others pass 0.0.
      BaseButtonKt.circleButton(null, 60.0F, R.drawable.zm_ic_video_on, R.string.zm_btn_video, 0L, 0L, false, ComposableSingletons$BaseButtonKt$2$1$1$4.INSTANCE, null, composerImpl, 12582960, 369);
      BaseButtonKt.circleButton(null, 32.0F, R.drawable.zm_ic_video_on, R.string.zm_btn_video, 0L, 0L, false, ComposableSingletons$BaseButtonKt$2$1$1$5.INSTANCE, null, composerImpl, 12582960, 369);
      // Called twice with identical arguments, matching the Box and Row levels opened above.
      BuilderFlagHelper.endGroups(composerImpl, false, true, false, false);
      BuilderFlagHelper.endGroups(composerImpl, false, true, false, false);
    }
    else
    {
      ((ComposerImpl)paramComposer).skipToGroupEnd();
    }
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    invoke((Composer)paramObject1, ((Number)paramObject2).intValue());
    return Unit.INSTANCE;
  }
}
