/*
 * Icon content for a nonverbal-feedback button. It draws an 18-unit vector icon, untinted, fully
 * opaque when enabled and at 0.38 alpha when disabled. nvfButton's content passes it to IconButton
 * with the enabled flag and the icon resource id.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.AlphaKt;
import unnamed.Color;
import unnamed.ComposerImpl;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeModifierKt;
import kotlin.Unit;

final class ReactionElementUIKt$NVFButton$1$2 extends Lambda implements Function2 {
    final boolean enabled;
    final int vectorIconId;

    public ReactionElementUIKt$NVFButton$1$2(boolean $enabled, int $vectorIconId) {
        super(2);
        this.enabled = $enabled;
        this.vectorIconId = $vectorIconId;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skips the body only when the caller's flags read unchanged and not forced, and the
        // composer reports it may skip.
        if(($changed & 11) == 2) {
            ComposerImpl skipComposer = (ComposerImpl)composer;
            if(skipComposer.isSkipping()) {
                skipComposer.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = AlphaKt.alpha(SizeModifierKt.size(ModifierCompanion.Companion, 18f), this.enabled ? 1f : 0.38f);
        // The empty description leaves the spoken label to the button's semantics block, which
        // merges this icon into its node.
        IconKt.Icon(ImageVectorResolver.vectorResource(this.vectorIconId, composer, 8), "", modifier, Color.Unspecified, composer, 3120, 0);
    }

    @Override  // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        this.invoke(((Composer)p1), ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
