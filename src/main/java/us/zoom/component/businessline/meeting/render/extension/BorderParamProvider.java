/*
 * Supplies fixed border styling to render-unit extensions through the ParamProvider interface: a
 * corner radius of 16, a set active color, a transparent normal color and a stroke width. The
 * stroke width is 2dp converted to pixels once, when the class is first initialized.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Color;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.libtools.utils.UiUtils;

public class BorderParamProvider implements BaseRenderUnitExtension.ParamProvider {
    private static final int borderRoundRadius = 16;
    private static final int borderActiveColor;
    private static final int borderNormalColor = Color.TRANSPARENT;
    private static final int borderStrokeWidth;

    static {
        borderActiveColor = 0xFF23D959;
        // Runs at class load, so MeetingManager.appContext must already be set when this class is
        // first used; the pixel value then stays fixed as a static final.
        borderStrokeWidth = UiUtils.dpToPxWithContext(MeetingManager.appContext, 2f);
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
