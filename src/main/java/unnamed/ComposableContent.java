/*
 * Composable body for a clickable surface. When the composer lets it run, it builds one modifier
 * chain that sets the surface color from the tonal elevation, converts the shadow elevation to
 * pixels, and adds clickable handling with a ripple and the given interaction source. It then
 * emits a box layout node carrying that chain and invokes the content inside it. When skipping is
 * allowed, it leaves the earlier output in place.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableContent implements Function2 {
    public final Modifier modifier;
    public final OutlineShape shape;
    public final long color;
    public final float tonalElevation;
    public final InteractionChannel interactionSource;
    public final boolean enabled;
    public final Function0 onClick;
    public final float shadowElevation;
    public final ContentLambda content;

    public ComposableContent(Modifier modifier, OutlineShape shape, long color, float tonalElevation,
            InteractionChannel interactionSource, boolean enabled, Function0 onClick, float shadowElevation,
            ContentLambda content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 only when skipping is allowed; bit 0 is
        // passed on as the forced flag.
        boolean shouldRun = (changed & 3) != 2;
        int forced = changed & 1;
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(forced, shouldRun)) {
            PolicyToken defaultPolicy = SurfaceDefaults.defaultPolicy;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier modifier = this.modifier.then(emptyModifier);
            // The surface color is derived from the base color and the tonal elevation, so a
            // higher elevation can give a different tint than the raw color.
            long surfaceColor = SurfaceKit.surfaceColor(color, tonalElevation, composerCore);
            Object density = composerCore.readLocal(UiLocals.density);
            float elevation = shadowElevation;
            // The elevation is converted to pixels through the density read from the composition
            // locals, so the shadow size follows the screen density.
            float elevationPx = ((DensityScale) density).toPx(elevation);
            Modifier surfaceModifier = SurfaceKit.surface(modifier, shape, surfaceColor, null, elevationPx);
            RippleIndication ripple = RippleFactory.ripple(0.0F, 7, 0L, false);
            Function0 function = onClick;
            // The ripple and the interaction source go to clickable together with enabled, so a
            // disabled surface keeps its look but does not react to clicks.
            Modifier clickableModifier = UiHelpers.clickable(surfaceModifier, interactionSource, ripple, enabled, null, function, 24);
            LambdaBlock block = new LambdaBlock((byte) 13);
            Modifier blockModifier = clickableModifier.then(new BlockElement(block));
            // The box measure policy uses the default alignment; the true argument is passed
            // straight to BoxLayouts.measurePolicy.
            LayoutPolicy policy = BoxLayouts.measurePolicy(Alignments.defaultAlignment, true);
            int hashCode = Long.hashCode(composerCore.compoundKey);
            LocalsMap locals = composerCore.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composerCore, blockModifier);
            UiNode.COMPANION.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            // A node is created only while inserting on first composition; on later passes the
            // existing node is reused, so its state survives recomposition.
            composerCore.startNode();
            if (composerCore.inserting) {
                composerCore.createNode(factory);
            } else {
                composerCore.useNode();
            }
            UiHelpers.applyUpdate(composerCore, policy, UiNodeOps.setPolicy);
            UiHelpers.applyUpdate(composerCore, locals, UiNodeOps.setLocals);
            KeyUpdater keyUpdater = UiNodeOps.setCompositeKey;
            // The composite key is written only on insert or when the remembered value differs
            // from the hash, which avoids a write on every recomposition.
            if (composerCore.inserting || !Equality.same(composerCore.rememberedValue(), hashCode)) {
                ComposeSupport.updateCompositeKey(hashCode, composerCore, hashCode, keyUpdater);
            }
            UiHelpers.applyUpdate(composerCore, materialized, UiNodeOps.setModifier);
            // Content is invoked after the policy, locals, key and modifier have been applied, so
            // the children are emitted under a fully set-up node.
            ComposeSupport.invokeContent(0, content, composerCore, true);
        } else {
            // Skipping to the group end keeps the nodes this group emitted earlier without running
            // the body.
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
