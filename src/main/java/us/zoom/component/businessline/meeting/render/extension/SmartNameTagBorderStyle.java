/*
 * Supplies fixed border settings to a render unit extension through the ParamProvider getters.
 * Every getter returns a static constant, so all instances share the same values. The active
 * colour is the same int that SmartNameTagRenderUnitExtension uses when it draws an active tag's
 * border.
 */
package us.zoom.component.businessline.meeting.render.extension;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.UiUtils;

public class SmartNameTagBorderStyle implements BaseRenderUnitExtension.ParamProvider {
    private static final int borderNormalColor = 0;
    private static final int borderActiveColor;
    private static final int borderRoundRadius = 0;
    /**
     * Stroke width in pixels for 2 dp at the app context's density.
     */
    private static final int borderStrokeWidth;

    static {
        borderActiveColor = -14427815;
        // Read at class load, so the app context must already be set.
        borderStrokeWidth = UiUtils.dpToPxWithContext(AppContextProvider.getAppContext(), 2.0f);
    }

    @Override
    public int getBorderActiveColor() {
        return borderActiveColor;
    }

    @Override
    public int getBorderNormalColor() {
        return borderNormalColor;
    }

    @Override
    public int getBorderRoundRadius() {
        return borderRoundRadius;
    }

    @Override
    public int getBorderStrokeWidth() {
        return borderStrokeWidth;
    }
}
