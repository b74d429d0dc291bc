package us.zoom.zspaces;

import androidx.annotation.NonNull;

import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.zspaces.view.ZRCFragment;

/**
 * The UI of the room-pairing bottom sheet: the common unite page, shown as ZrcLogic's builder sets
 * it up (no title bar, no close button).
 */
public class ZrcUiLogic extends DefaultUniteUi<ZRCFragment> {

    public ZrcUiLogic(@NonNull ZRCFragment fragment, @NonNull BaseUniteUi.UiBuilder<ZRCFragment> uiBuilder) {
        super(fragment, uiBuilder);
    }
}
