/*
 * Declares virtual background operations. Items are looked up and removed by a String GUID, and a
 * selection is saved by GUID plus an int type. Render calls take a long render info, and image
 * backgrounds also take a path, a size and pixels.
 */
package us.zoom.feature.videoeffects.api;

import java.util.List;

import kotlin.Pair;

import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem;

public interface VirtualBackgroundDataSource {
    VirtualBackgroundItem addCustomImage(String path);

    boolean disableVBOnRender(long renderInfo);

    boolean enableBlurVBOnRender(long renderInfo);

    boolean enableImageVBOnRender(long renderInfo, String path, int width, int height, int[] pixels);

    int getNeedDownloadVBItemCount();

    int getNeedDownloadVBItemStatus(int index);

    Pair<Integer, String> getPrevSelectedVB();

    VirtualBackgroundItem getVirtualBackgroundItemByGUID(String guid);

    boolean isMinResourceDownloaded();

    List<VirtualBackgroundItem> loadVBItems();

    boolean removeItem(String guid);

    boolean saveSelectedVB(String guid, int type);
}
