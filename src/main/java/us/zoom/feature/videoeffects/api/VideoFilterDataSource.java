/*
 * Declares video filter operations keyed by an int type and index pair: download and readiness
 * checks, saving and recalling a selection, and applying or removing a filter on a render.
 * enableVFOnRender also takes a width, a height and an int pixel array.
 */
package us.zoom.feature.videoeffects.api;

import java.util.List;

import kotlin.Pair;

import us.zoom.feature.videoeffects.api.data.VideoFilterItem;

public interface VideoFilterDataSource {
    boolean addVideoForegroundImage(long renderInfo, float left, float top, float right, float bottom, int[] pixels);

    boolean disableVideoFilterOnRender(long renderInfo);

    boolean downloadVFItemData(int type, int index);

    boolean enableVFOnRender(long renderInfo, int type, int index, int width, int height, int[] pixels);

    Pair<Integer, Integer> getPrevSelectedVF();

    VideoFilterItem getVFItem(int type, int index);

    boolean isCustomFilter(int type);

    boolean isItemDataReady(int type, int index);

    boolean isItemDownloading(int type, int index);

    boolean isMinResourceDownloaded();

    List<VideoFilterItem> loadVFItems();

    boolean saveSelectedVF(int type, int index);
}
