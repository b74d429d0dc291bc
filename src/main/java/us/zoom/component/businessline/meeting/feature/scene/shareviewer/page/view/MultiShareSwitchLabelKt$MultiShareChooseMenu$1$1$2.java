/*
 * Draws the leading avatar of one chooser menu row: a BaseAvatar that shows the row's content
 * name, sized avatarDiameter (28) and clipped to rounded corners of cornerRadius (6).
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ClipKt;
import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ShapeKt;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.uinova.compose.BaseAvatarKt;

final class MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$2 extends Lambda implements Function2 {
    final String $contentName;

    public MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$2(String contentName) {
        super(2);
        $contentName = contentName;
    }

    public final void invoke(Composer composer, int changed) {
        // When the flags report no change ((changed & 0xb) == 2) and the composer is skipping, the
        // earlier output is kept by jumping to the group end.
        if ((changed & 0xb) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        MultiShareSwitchLabelDimens multiShareSwitchLabelDimens = MultiShareSwitchLabelDimens.INSTANCE;
        float avatarDiameter = multiShareSwitchLabelDimens.getAvatarDiameter();
        // itemPadding goes to BaseAvatar as a text unit, and contentName is the sender name
        // captured when the menu built this row.
        BaseAvatarKt.BaseAvatar(ClipKt.clip(SizeModifierKt.size(ModifierCompanion.INSTANCE, avatarDiameter), ShapeKt.roundedCornerShape(multiShareSwitchLabelDimens.getCornerRadius())), multiShareSwitchLabelDimens.getItemPadding(), null, $contentName, composer, 432, 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
