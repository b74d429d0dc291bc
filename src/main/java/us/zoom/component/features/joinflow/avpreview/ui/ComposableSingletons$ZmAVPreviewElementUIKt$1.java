/*
 * Shared composable lambda that draws a 16 dp volume icon from a vector drawable resource.
 * ComposableSingletons$ZmAVPreviewElementUIKt wraps it as lambda1, so one instance is reused
 * across compositions instead of a new one per call.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmAVPreviewElementUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmAVPreviewElementUIKt$1 INSTANCE = new ComposableSingletons$ZmAVPreviewElementUIKt$1();

    public ComposableSingletons$ZmAVPreviewElementUIKt$1() {
        super(2);
    }

    public final void invoke(Composer $composer, int $changed) {
        // When the change mask reports unchanged inputs and the composer is skipping, the group is
        // skipped; otherwise the icon is emitted again.
        if (($changed & 11) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            Modifier modifier$iv = SizeModifierKt.size(ModifierCompanion.INSTANCE, 16.0F);

            IconKt.Icon(ImageVectorResolver.vectorResource(R.drawable.icon_volume_fill, $composer, 8), "", modifier$iv, 0L, $composer, 432, 8);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Generic Function2 entry point: it unboxes the composer and the change mask, runs the
        // typed invoke and returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
