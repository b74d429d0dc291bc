/*
 * Composable lambda that lays out a sheet. It wraps the title, body and dismiss content in
 * remembered slots and keeps one dismiss action per config. It then hands them, together with the
 * config's SheetState, to SheetHost.render. When O returns false it calls R instead and builds
 * nothing.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SheetContentComposable implements Function2 {
    public final SheetConfig $config;
    public final OutlineShape $shape;
    public final ComposableSlot $dismissContent;
    public final float $minHeight;
    public final float $maxHeight;
    public final boolean $dragEnabled;
    public final long $containerColor;
    public final long $contentColor;
    public final float $elevation;
    public final ComposableSlot $scrim;
    public final ContentLambda $title;
    public final ContentLambda $sheetContent;

    public SheetContentComposable(
        SheetConfig config,
        ContentLambda title,
        float minHeight,
        float maxHeight,
        boolean dragEnabled,
        OutlineShape shape,
        long containerColor,
        long contentColor,
        float elevation,
        ComposableSlot scrim,
        ContentLambda sheetContent,
        ComposableSlot dismissContent
    ) {
        this.$config = config;
        this.$title = title;
        this.$minHeight = minHeight;
        this.$maxHeight = maxHeight;
        this.$dragEnabled = dragEnabled;
        this.$shape = shape;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$elevation = elevation;
        this.$scrim = scrim;
        this.$sheetContent = sheetContent;
        this.$dismissContent = dismissContent;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int changed = ((Number) object2).intValue();
        // Only the two lowest bits of changed decide shouldRun. A value of 2 there (for example
        // changed = 6) gives false, while 0, 1 or 3 give true. The lowest bit alone is passed on
        // as forced.
        boolean shouldRun = (changed & 3) != 2;
        int forced = changed & 1;
        ComposerState composerState = (ComposerState) composer;
        if (composerState.O(forced, shouldRun)) {
            SheetState sheetState = $config.sheetState;
            // Each rememberSlot call gets its own fixed integer key and a freshly built content
            // object; the three keys all differ.
            ComposableSlot titleSlot = SlotFactory.rememberSlot(-519581786,
                    new SheetTitleContent($title, $minHeight), composerState);
            ComposableSlot bodySlot = SlotFactory.rememberSlot(-815624571,
                    new SheetBodyContent($config, $minHeight, $maxHeight, $dragEnabled, $shape,
                            $containerColor, $contentColor, $elevation, $scrim, $sheetContent),
                    composerState);
            ComposableSlot dismissSlot = SlotFactory.rememberSlot(-1111667356,
                    new SlotWrapper($dismissContent, $config, (byte) 1), composerState);
            // Recreate the dismiss action only when the config changed
            boolean configChanged = composerState.f($config);
            // When configChanged is true or L gives EmptyMarker.VALUE, a new ConfigAction over the
            // current config is built and handed to h0. Otherwise the object obtained from L is
            // reused.
            Object dismissAction = composerState.L();
            if (configChanged || dismissAction == EmptyMarker.VALUE) {
                dismissAction = new ConfigAction($config, (byte) 4);
                composerState.h0(dismissAction);
            }
            // The dismiss action is cast to Function0 here, so whatever value was kept must
            // implement it or the cast fails.
            SheetHost.render(titleSlot, bodySlot, dismissSlot, (Function0) dismissAction, sheetState,
                    composerState, 3504);
        } else {
            composerState.R();
        }
        return Unit.INSTANCE;
    }
}
