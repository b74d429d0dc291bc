/*
 * Creates regular or preview render units from width, height and x position. It can also check
 * whether a unit is active or bind it to an int user id or a name.
 */
package us.zoom.feature.shareout.api;

import us.zoom.common.render.units.ZmBaseRenderUnit;

public interface ShareRenderUnitApi {

    ZmBaseRenderUnit createRenderUnit(int width, int height, int xPos);
    boolean isRenderUnitActive(ZmBaseRenderUnit renderUnit);
    boolean bindRenderUnit(ZmBaseRenderUnit renderUnit, int userId);
    boolean bindRenderUnitName(ZmBaseRenderUnit renderUnit, String name);
    ZmBaseRenderUnit createPreviewRenderUnit(int width, int height, int xPos);


}
