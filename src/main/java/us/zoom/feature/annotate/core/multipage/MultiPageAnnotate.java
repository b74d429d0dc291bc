/*
 * Keeps per-page snapshots of annotation content and saves them as images, driving the page UI
 * through the shared AnnotateUiCallback fetched on each call. Before page actions (add, select,
 * edit tip, full sync) the current content bitmap is copied into the matching page item while
 * holding the callback's lock. syncPages then hands each chosen snapshot to a PageSaver and
 * reports the combined outcome; refresh only marks the view controller dirty. Every public method
 * returns quietly when no UI callback is registered.
 */
package us.zoom.feature.annotate.core.multipage;

import android.graphics.Bitmap;

import java.util.List;

import com.belrozo.annotate.AnnoPageOperation;
import com.belrozo.annotate.AnnoTipType;


import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnoDelegateBase;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uicallback.AnnotateUiCallback;
import us.zoom.libtools.utils.ZmBitmapUtils;

public class MultiPageAnnotate extends AnnoDelegateBase {

    private static final String TAG = "Annotate_MultiPage";
    /**
     * Upper bound checked in addPage against the third value of getAnnoPageInfo.
     */
    public final static int MAX_PAGE_COUNT = 12;

    private final PageSaver saver = new PageSaver();

    public MultiPageAnnotate(AnnoInstInfo info) {
        super(info);
    }

    private AnnotateUiCallback getUiCallback() {
        return AnnoUiCallbacks.getInstance().getUiCallback();
    }

    /**
     * Snapshot capture runs under the callback's lock and is skipped entirely without a callback.
     */
    private void runUiLocked() {
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) return;
        uiCallback.runWithLock(() -> updateBitmaps(uiCallback));
    }

    public static void updateBitmaps(AnnotateUiCallback callback) {
        fillBitmaps(callback);
    }

    public void syncPages(boolean syncAll) {
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) return;
        List<AnnoPageItem> list = uiCallback.getPageList();
        // A full sync first recaptures the current content into its page before saving.
        if (syncAll)
            runUiLocked();

        // apiResult is the AND of every save result and stays null until the first page qualifies;
        // the pageCount guard keeps a null from being passed on. Example: A checked and saved, B
        // unchecked, syncAll false gives pageCount 1 and show state true.
        Boolean apiResult = null;
        int pageCount = 0;
        for (int i = 0; i < list.size(); i++) {
            AnnoPageItem pageItem = list.get(i);
            if (pageItem.getSnapshot() == null) {
                continue;
            }
            // Unchecked pages are saved only on a full sync; pages without a snapshot are never
            // saved.
            if (!pageItem.isChecked() && !syncAll) {
                continue;
            }
            pageCount++;
            boolean success = this.saver.saveImage(pageItem.getPageId(), pageItem.getSnapshot());
            if (apiResult == null) {
                apiResult = Boolean.valueOf(success);
            } else {
                apiResult = apiResult && success;
            }
        }
        if (pageCount > 0) {
            uiCallback.setShowState(apiResult);
        }
    }

    @Override
    public void refresh() {
        AnnotateCoordinator coordinator = getCoordinator();
        if (coordinator != null) {
            coordinator.getConfig().getController().setDirty(true);
        }
    }

    public void addPage() {
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) {
            return;
        }
        int[] multiPageInfo = uiCallback.getAnnoPageInfo();
        // Example: info {x, y, 12} reaches the limit and shows the create-page tip instead of
        // adding; a null or shorter array always allows a new page.
        if (multiPageInfo != null
                && multiPageInfo.length >= 3
                && multiPageInfo[2] >= MAX_PAGE_COUNT) {
            uiCallback.showTip(AnnoTipType.ANNO_CREATE_PAGE_TIP);
        } else {
            // Current content is captured into its page before newPage is called.
            runUiLocked();
            uiCallback.newPage();
        }
    }

    public void showEditTip() {
        runUiLocked();
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) {
            return;
        }
        uiCallback.showTip(AnnoTipType.ANNO_EDIT_TIP);
    }

    /** Shows the page list (the edit tip lists the pages); the list closes itself. */
    public void setPageManagementVisible(boolean isShow) {
        if (isShow) {
            showEditTip();
        }
    }

    public void selectPage() {
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) {
            return;
        }
        List<AnnoPageItem> pageItems = uiCallback.getPageList();
        if (pageItems.isEmpty()) {
            return;
        }
        runUiLocked();
        // A single page needs no choice: it is checked and synced alone; with several pages the
        // check tip lets the user pick.
        if (pageItems.size() == 1) {
            AnnoPageItem it = pageItems.get(0);
            it.setChecked(true);
            this.syncPages(false);
        } else {
            uiCallback.showTip(AnnoTipType.ANNO_CHECK_TIP);
        }
    }

    public void onPageOperation(AnnoStateKey key) {
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) return;
        // The state key's fields carry page data here: strokeColor holds an AnnoPageOperation
        // ordinal, and any other value is ignored.
        if (key.getStrokeColor() == AnnoPageOperation.ANNO_PAGE_OPRATION_ADD.ordinal()
                || key.getStrokeColor() == AnnoPageOperation.ANNO_PAGE_OPRATION_RESTORE.ordinal()) {
            uiCallback.onPageInfoChanged(key.getWidth(), key.getToolType(), key.getLineWidth());
        } else if (key.getStrokeColor() == AnnoPageOperation.ANNO_PAGE_OPRATION_REMOVE.ordinal()) {
            uiCallback.onPageStateChanged(key.getLineWidth());
        }
    }

    private static void fillBitmaps(AnnotateUiCallback callback) {
        Bitmap contentSnapshot = callback.getContentBitmap();
        int[] multiInfo = callback.getAnnoPageInfo();
        // Requires a valid content bitmap and exactly three page-info values; the first is matched
        // against page ids, and each matching item gets its own copy of the full bitmap, replacing
        // any earlier snapshot.
        if (ZmBitmapUtils.isBitmapValid(contentSnapshot)
                && multiInfo != null
                && multiInfo.length == 3) {
            List<AnnoPageItem> pageItems = callback.getPageList();
            for (int i = 0; i < pageItems.size(); i++) {
                AnnoPageItem item = pageItems.get(i);
                if (item.getPageId() == multiInfo[0]) {
                    Bitmap copy = Bitmap.createBitmap(contentSnapshot, 0, 0, contentSnapshot.getWidth(), contentSnapshot.getHeight());
                    item.setSnapshot(copy);
                }
            }
        }
    }
}
