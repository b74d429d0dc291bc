/*
 * Declares avatar operations addressed by an int type and index pair: download, readiness and
 * download-state checks, saving and recalling a selection, and enabling or disabling an avatar on
 * a render identified by a long; loadAvatarItems returns the full list.
 */
package us.zoom.feature.videoeffects.api;

import java.util.List;

import kotlin.Pair;

import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem;

public interface AvatarDataSource {
    boolean disable3DAvatarOnRender(long renderInfo);

    boolean downloadAvatarItemData(int type, int index);

    boolean enable3DAvatarOnRender(long renderInfo, int type, int index);

    Zm3DAvatarItem getAvatarItem(int type, int index);

    Pair<Integer, Integer> getPrevSelectedAvatar();

    boolean isAvatarApplied();

    boolean isItemDataReady(int type, int index);

    boolean isItemDownloading(int type, int index);

    boolean isLastUsedItem(int type, int index);

    boolean isMinResourceDownloaded();

    List<Zm3DAvatarItem> loadAvatarItems();

    boolean saveSelectedAvatar(int type, int index);
}
