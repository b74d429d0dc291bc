/*
 * Declares operations on customized 3D avatars using two addressing schemes.
 * ConfAppProtos.Custom3DAvatarID names single avatars and elements, while an int type and index
 * pair names components and generated avatars. Each download call for an ID has matching
 * downloading and data-ready checks, and the default component's elements form a separate group
 * with their own download and readiness calls. Render-side calls take a long render info, and the
 * static helper supplies false for omitted load flags.
 */
package us.zoom.feature.videoeffects.api;

import android.graphics.Bitmap;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import unnamed.ThreadErrorReporter;
import us.zoom.feature.videoeffects.api.data.AvatarElementItem;
import us.zoom.feature.videoeffects.api.data.BitmapItem;
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem;
import us.zoom.feature.videoeffects.ui.avatar.customized.AvatarSelection;

public interface CustomizedAvatarDataSource {
    /**
     * Returns the ID of the avatar built from the given components; the same ID type keys the
     * download, readiness, duplicate and removal calls.
     */
    ConfAppProtos.Custom3DAvatarID addAvatarByComponent(ConfAppProtos.Custom3DAvatarComponents custom3DAvatarComponents, long renderInfo);

    ConfAppProtos.Custom3DAvatarID addGeneratedAvatarToRepo(int type, int index, Bitmap bitmap);

    boolean areAllElementsInDefaultComponentReady();

    boolean areAllElementsThumbnailsReady(List<Integer> list);

    boolean downloadAllElementsInDefaultComponent();

    boolean downloadAvatarItemData(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean downloadElementItemData(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean duplicateCustomizedAvatar(String name, ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    List<BitmapItem> generateAvatarWithPicture(int type, int index, Bitmap bitmap);

    ConfAppProtos.Custom3DAvatarComponents getAvatarComponent(int type, int index);

    int getCustomizedAvatarItemSize();

    ConfAppProtos.Custom3DAvatarComponents getDefaultComponent();

    boolean isAvatarItemDataReady(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean isAvatarItemDownloading(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean isDownloadingAllElementsInDefaultComponent();

    boolean isElementItemDataReady(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean isElementItemDownloading(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    boolean isMinResourceDownloaded();

    List<Zm3DAvatarItem> loadCustomizedAvatarItems(boolean firstOption, boolean secondOption);

    List<AvatarElementItem> loadElementItems(AvatarSelection avatarSelection);

    boolean previewAvatarElementOnRender(long renderInfo, byte[] data);

    boolean removeAvatarItem(ConfAppProtos.Custom3DAvatarID custom3DAvatarID);

    void setCustom3DAvatarActiveLabel(long renderInfo, int label);

    boolean updateComponent(ConfAppProtos.Custom3DAvatarComponents custom3DAvatarComponents, int type, int index, long renderInfo);

    // Applies default arguments: set bits of mask mark parameters that fall back to false.
    static List loadCustomizedAvatarItems$default(CustomizedAvatarDataSource customizedAvatarDataSource, boolean firstOption, boolean secondOption, int mask, Object marker) {
        // A non-null marker means an unsupported super call: the error is reported and null is
        // returned in place of a list. Otherwise bit 1 resets firstOption and bit 2 resets
        // secondOption. For example, mask 3 loads with false and false, while mask 2 keeps the
        // caller's firstOption and forces secondOption to false.
        if (marker == null) {
            if ((mask & 1) != 0) {
                firstOption = false;
            }
            if ((mask & 2) != 0) {
                secondOption = false;
            }
            return customizedAvatarDataSource.loadCustomizedAvatarItems(firstOption, secondOption);
        }
        ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: loadCustomizedAvatarItems");
        return null;
    }
}
