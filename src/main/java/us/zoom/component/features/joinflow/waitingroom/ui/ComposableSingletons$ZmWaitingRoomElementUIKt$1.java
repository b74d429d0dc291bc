/*
 * Composes one outlined MoreSmall icon labelled with the zm_btn_more_no_dot string, sized by
 * CommonElementsKt.getIconSize() and tinted with the theme's primary icon colour; the holder class
 * exposes it as moreIcon.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import unnamed.IconKt;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeModifierKt;
import unnamed.StringResourcesKt;
import kotlin.Unit;

import us.zoom.prism.compose.autogen.PrismColors;
import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.outlined.MoreSmallIcon;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.uinova.compose.CommonElementsKt;
import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$1 extends Lambda implements Function2 {
    /**
     * One shared instance, wrapped once by the moreIcon field of the holder class, so it keeps no
     * per-call state.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$1 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$1();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when i & 11 equals 2 and the composer allows skipping: i = 2
        // can skip, while i = 4 gives 0 and always recomposes.
        if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The tint comes from the LocalZMPrismColors composition local, so placing this icon
            // under a different theme changes its colour without touching this code.
            IconKt.icon(MoreSmallIcon.getMoreSmall(PrismIcons.Outlined.INSTANCE), StringResourcesKt.stringResource(composer, R.string.zm_btn_more_no_dot), SizeModifierKt.size(ModifierCompanion.INSTANCE, CommonElementsKt.getIconSize()), ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getIconPrimary(), composer, 384, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        // Entry point for untyped Function2 callers: unboxes the flags Number, delegates to the
        // typed invoke and always returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
