/*
 * Composes a full-width Box painted with the theme's background colour, holding a Row of four icon
 * toggle buttons. All four use the video label string. Two use the video-off drawable and two use
 * the video-on drawable. The Android Context is read from the composition so that three callbacks
 * can show toasts. Layout nodes are emitted by hand: the Box node is created or reused and given
 * its measure policy, composition locals and key hash. A Row node inside it is then set up the
 * same way. A change-flag skip check wraps all of this.
 */
package us.zoom.uinova.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Alignments;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnMeasurePolicy;
import unnamed.CompositionLocal;
import unnamed.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.RectangleShapeKt;
import unnamed.RowColumnKt;
import unnamed.SizeModifierKt;
import unnamed.SpacedArrangement;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import kotlin.Unit;
import unnamed.AesKeyFunctions;

import us.zoom.prism.compose.autogen.PrismColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

final class ComposableSingletons$BaseButtonKt$1 extends Lambda
  implements Function2 {
  public static final ComposableSingletons$BaseButtonKt$1 INSTANCE = new ComposableSingletons$BaseButtonKt$1();
  
  public ComposableSingletons$BaseButtonKt$1()
  {
    super(2);
  }
  
  /**
   * When 2 & 0xB equals 2 and the composer is skipping, the whole layout is skipped. A flag of 3
   * gives 3 and rebuilds it.
   */
  public final void invoke(Composer paramComposer, int paramInt)
  {
    // Boxed zero, used as the change flags when the Box and Row content lambdas are invoked.
    Integer integer = 0;
    // Skip recomposition when the composer reports nothing changed
    if (((paramInt & 0xB) != 2) || (!((ComposerImpl)paramComposer).getSkipping()))
    {
      CompositionLocal localContext = AndroidCompositionLocals_androidKt.b;
      ComposerImpl composerImpl = (ComposerImpl)paramComposer;
      // Reads the current Context from the composition local. The toast callbacks created below
      // capture it.
      Context context = (Context)composerImpl.consume(localContext);
      ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
      // Fills the full width (fraction 1.0) and paints the theme background colour with a
      // rectangle shape. This modifier is applied only to the outer Box.
      Modifier localModifier = BackgroundKt.background(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F), ((PrismColors)composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getBackgroundColor(), RectangleShapeKt.rectangleShape);
      Alignment alignment = Alignments.topStart;
      // Box node
      composerImpl.startReplaceableGroup(733328855);
      MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, composerImpl, 6);
      composerImpl.startReplaceableGroup(-1323940314);
      // The composer's compound key hash, folded to an int. It is stored on the node below so the
      // node's position can be recognised across recompositions.
      int i = Long.hashCode(composerImpl.compoundKeyHash);
      CompositionLocalMap localCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
      ComposeUiNode.Companion.getClass();
      NodeFactory nodeFactory = ComposeUiNodeCompanion.constructor;
      ComposableLambda boxContent = LayoutNodeKt.materializerOf(localModifier);
      composerImpl.startReusableNode();
      // On first composition a node is built from the factory. On recomposition the existing node
      // is reused.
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
      // The key hash is written only when inserting or when the remembered value differs from it,
      // so an unchanged hash triggers no update.
      if ((composerImpl.inserting) || (!Intrinsics.areEqual(composerImpl.rememberedValue(), i))) {
        BuilderUtils.updateCompositeKeyHash(i, composerImpl, i, setCompositeKeyHash);
      }
      // Invokes the lambda from materializerOf for the Box's modifier, passing the node content
      // wrapper and flags 0.
      boxContent.invoke(new ComposeContent(composerImpl), composerImpl, integer);
      composerImpl.startReplaceableGroup(2058660585);
      // Arrangement built with 16.0 and true. It becomes the Row's horizontal arrangement.
      SpacedArrangement arrangement = new SpacedArrangement(16.0F, true, new AesKeyFunctions((byte)17));
      // Row node
      composerImpl.startReplaceableGroup(693286680);
      // Row measure policy built from that arrangement with top alignment. 6 is its change-flag
      // word.
      ColumnMeasurePolicy rowMeasurePolicy = RowColumnKt.rowMeasurePolicy(arrangement, Alignments.top, composerImpl, 6);
      composerImpl.startReplaceableGroup(-1323940314);
      int j = Long.hashCode(composerImpl.compoundKeyHash);
      CompositionLocalMap rowCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
      // The Row gets only the bare modifier companion, so it adds no size or background of its
      // own.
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
      // Runs the Row's materializer and opens the next group before the buttons are emitted.
      BuilderFlagHelper.materializeAndStartGroup(composerImpl, rowContent, composerImpl, integer, 2058660585);
      // The four buttons differ in drawable, the ninth boolean argument, the callbacks and the
      // trailing flag words. The label string is the same for all of them.
      BaseButtonKt.zmIconToggleButton(null, ImageVectorResolver.painterResource(R.drawable.zm_ic_video_cancel, composerImpl, 8), R.string.zm_btn_video, 0.0F, false, 0L, 0L, null, false, ComposableSingletons$BaseButtonKt$1$1$1$1.INSTANCE, null, null, composerImpl, 905969664, 0, 3321);
      BaseButtonKt.zmIconToggleButton(null, ImageVectorResolver.painterResource(R.drawable.zm_ic_video_on, composerImpl, 8), R.string.zm_btn_video, 0.0F, false, 0L, 0L, null, true, new ComposableSingletons$BaseButtonKt$1$1$1$2(context), null, null, composerImpl, 100663296, 0, 3321);
      BaseButtonKt.zmIconToggleButton(null, ImageVectorResolver.painterResource(R.drawable.zm_ic_video_cancel, composerImpl, 8), R.string.zm_btn_video, 0.0F, false, 0L, 0L, null, false, ComposableSingletons$BaseButtonKt$1$1$1$3.INSTANCE, null, null, composerImpl, 905994240, 0, 3305);
      // Only this button gets a second callback beside its Boolean one, and its flag words differ
      // to match.
      BaseButtonKt.zmIconToggleButton(null, ImageVectorResolver.painterResource(R.drawable.zm_ic_video_on, composerImpl, 8), R.string.zm_btn_video, 0.0F, false, 0L, 0L, null, true, new ComposableSingletons$BaseButtonKt$1$1$1$4(context), new ComposableSingletons$BaseButtonKt$1$1$1$5(context), null, composerImpl, 100687872, 0, 2281);
      // Called twice with identical arguments, matching the two layout levels, Box and Row, opened
      // above.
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
