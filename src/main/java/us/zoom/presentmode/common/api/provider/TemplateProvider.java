/*
 * Supplies per-page, per-session composite templates plus wallpaper lookup and download; canReuse
 * answers false unless an implementation overrides it.
 */
package us.zoom.presentmode.common.api.provider;

import kotlin.Pair;

import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate;

public interface TemplateProvider {
    Pair getWallpaperInfo(String wallpaperUrl);
    boolean downloadPresenterLayoutWallpaper(String wallpaperUrl);
    MultiUnitCompositeTemplate createTemplate(int pageIndex, long sessionId);
    default boolean canReuse(int pageIndex, long sessionId) { return false; }
}
