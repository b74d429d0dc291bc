/*
 * Draws the inside of an emoji reaction button. A centred box holds a 24-unit vector icon, faded
 * to 0.38 alpha when disabled. When audible is true, a small speaker image is pinned to the box's
 * bottom-end corner. The emoji button content passes this lambda to IconButton as its content. It
 * captures enabled, the icon resource id and audible.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AlphaKt;
import unnamed.BiasAlignment;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxScope;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.Color;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeContent;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.ContentScale;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IconKt;
import unnamed.ImageKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.PainterResources;
import unnamed.SizeModifierKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.videomeetings.R;

final class ReactionElementUIKt$EmojiButton$1$2 extends Lambda implements Function2 {
    final boolean enabled;
    final int vectorIconId;
    final boolean audible;

    public ReactionElementUIKt$EmojiButton$1$2(boolean $enabled, int $vectorIconId, boolean $audible) {
        super(2);
        this.enabled = $enabled;
        this.vectorIconId = $vectorIconId;
        this.audible = $audible;
    }

    public final void invoke(Composer composer, int $changed) {
        // The low bits of $changed carry the caller's state. The mask 11 keeps the force bit and
        // the first slot's same and unstable bits, and a result of 2 means unchanged and not
        // forced. Only in that case, and only when the composer allows skipping, is the previous
        // output kept and the body skipped.
        if(($changed & 11) == 2) {
            ComposerImpl skipComposer = (ComposerImpl)composer;
            if(skipComposer.isSkipping()) {
                skipComposer.skipToGroupEnd();
                return;
            }
        }
        boolean enabled = this.enabled;
        int vectorIconId = this.vectorIconId;
        boolean audible = this.audible;
        ComposerImpl composer1 = (ComposerImpl)composer;
        // Box setup follows: a centred measure policy, the current composition-local map and the
        // composite key hash are attached to the layout node.
        composer1.startReplaceableGroup(733328855);
        BoxMeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Center, composer1, 0);
        composer1.startReplaceableGroup(-1323940314);
        int v = Long.hashCode(composer1.compositeKeyHash);
        CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
        ComposeUi.Companion.getClass();
        ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
        ModifierCompanion companion = ModifierCompanion.Companion;
        ComposableLambda composableLambda0 = LayoutNodeKt.materialize(companion);
        composer1.startReusableNode();
        // The first composition creates a new layout node from the node constructor. Later
        // recompositions reuse the node already in that position.
        if(composer1.inserting) {
            composer1.createNode(companion$Constructor0);
        }
        else {
            composer1.useNode();
        }
        UpdaterKt.set(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy);
        UpdaterKt.set(composer1, compositionLocalMap0, ComposeUiNode.SetLocalMap);
        UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
        // The key hash is written to the node only on insertion, or when the remembered value
        // differs from the current hash, so an unchanged recomposition does not rewrite it.
        if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
            BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
        }
        BuilderFlagHelper.composeNode(0, composableLambda0, new ComposeContent(composer1), composer1, 2058660585);
        // The icon is 24 by 24, fully opaque when enabled and 0.38 alpha when disabled, so a
        // disabled emoji stays visible but faded.
        Modifier modifier = AlphaKt.alpha(SizeModifierKt.size(companion, 24f), enabled ? 1f : 0.38f);
        // The description is empty because the surrounding button's semantics block supplies the
        // spoken label. Color.Unspecified leaves the vector drawn in its own colours, without a
        // tint.
        IconKt.Icon(ImageVectorResolver.vectorResource(vectorIconId, composer1, 8), "", modifier, Color.Unspecified, composer1, 3120, 0);
        if(audible) {
            // The speaker badge is 12 wide and 10 high, with 2 units of padding on the bottom
            // side. It is then aligned to the box's bottom-end corner so it sits over the emoji's
            // corner.
            Modifier modifier1 = SizeModifierKt.height(SizeModifierKt.width(PaddingKt.padding(companion, 0f, 0f, 0f, 2f, 7), 12f), 10f);
            BiasAlignment alignment0 = Alignment.BottomEnd;
            Modifier modifier2 = BoxScope.INSTANCE.align(modifier1, alignment0);
            ImageKt.Image(PainterResources.painterResource(R.drawable.icon_reaction_speaker, composer1, 0), "", modifier2, null, ContentScale.Fit, 0f, composer1, 24632, 104);
        }
        // Closes the box node opened above, after both children have been emitted.
        BuilderFlagHelper.endNode(composer1, false, true, false, false);
    }

    @Override  // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        this.invoke(((Composer)p1), ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
