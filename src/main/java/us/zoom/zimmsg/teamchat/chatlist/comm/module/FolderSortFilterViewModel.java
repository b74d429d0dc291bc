/*
 * Keeps a filter bar's sort order in step with the personal folder it shows. Subclasses supply the
 * folder name, and applySortFromFolder looks that name up among the personal folders and passes
 * the matching sort order to setSortOption. It runs whenever the filter bar is shown or hidden,
 * and when a FolderSortingUpdate lists this folder, so the order follows later changes to the
 * folder's settings.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.FolderSortingUpdate;
import us.zoom.zimmsg.utils.PersonalFolderUtils;
import us.zoom.zmsg.list.AbsFilterBarViewModel;
import us.zoom.zmsg.view.mm.ChatListItem;

public abstract class FolderSortFilterViewModel extends AbsFilterBarViewModel<ChatListItem> {
    public static final int $stable = 0;

    /**
     * Takes the first folder whose name equals getFolderName(). With no folder name nothing is
     * set, while a missing folder list or no matching folder resets the sort order to 0.
     */
    public void applySortFromFolder() {
        String folderName = getFolderName();
        int sortOrder = 0;
        if (folderName != null) {
            Iterable folders = PersonalFolderUtils.getPersonalFolders();
            if (folders != null) {
                Iterator it = folders.iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual(((IMProtos.PersonalFolderInfo) obj).getName(), folderName)) {
                        break;
                    }
                }
                IMProtos.PersonalFolderInfo personalFolderInfo = (IMProtos.PersonalFolderInfo) obj;
                if (personalFolderInfo != null) {
                    // Map the folder's stored sort type to the filter bar's sort order.
                    int sortType = personalFolderInfo.getSortType();
                    // Traced mapping: sort type 1 gives 2, sort type 2 gives 3, sort type 3 gives
                    // 1, and any other value gives 0.
                    if (sortType == 1) {
                        sortOrder = 2;
                    } else if (sortType != 2) {
                        sortOrder = sortType != 3 ? 0 : 1;
                    } else {
                        sortOrder = 3;
                    }
                }
            }
            setSortOption(sortOrder, false);
        }
    }

    public final void onReceiverEvent(@NotNull FolderSortingUpdate folderSortingUpdate) {
        String folderName = getFolderName();
        // Updates that do not list this folder are ignored, as is every update when this model has
        // no folder name.
        if (folderName != null && CollectionsKt.contains(folderSortingUpdate.getFolderList(), folderName)) {
            applySortFromFolder();
        }
    }

    @Override
    public void reloadOptions() {
    }

    @Override
    public final void setHideFilterBar(boolean hide) {
        super.setHideFilterBar(hide);
        // Reapplies the folder's sort after the base class has handled the visibility change.
        applySortFromFolder();
    }

    @Nullable
    public abstract String getFolderName();
}
