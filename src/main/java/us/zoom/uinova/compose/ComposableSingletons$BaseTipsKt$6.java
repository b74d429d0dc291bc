/*
 * Draws one default filled Favorite icon, leaving its content description null. The holder wraps
 * it as buttonTipLambda, and the preview passes it fourth to its seventh BaseTips call, the one
 * that also carries the Close icon.
 */
package us.zoom.uinova.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.material3.IconKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseTipsKt$6 extends Lambda implements Function2 {
    public static final ComposableSingletons$BaseTipsKt$6 INSTANCE = new ComposableSingletons$BaseTipsKt$6();

    public ComposableSingletons$BaseTipsKt$6() {
        super(2);
    }

    public final void invoke(Composer composer, int num) {
        if ((num & 11) == 2) {
            // Example: num 2 and num 6 both mask to 2 and may skip; num 3 masks to 3 and always
            // draws.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        IconKt.Icon(FavoriteKt.getFavorite(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
