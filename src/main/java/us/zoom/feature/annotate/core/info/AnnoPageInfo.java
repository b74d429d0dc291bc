/*
 * Keeps an ordered list of page items and recycles an item's snapshot bitmap when that page is
 * removed, when the list is cleared, or when the page gets a new bitmap. Pages are added without a
 * bitmap. addPage does not check for an existing pageId, so duplicate ids are kept.
 */
package us.zoom.feature.annotate.core.info;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.core.helper.LogHelper;

public class AnnoPageInfo {
    private static final String TAG = "AnnoPageInfo";
    private final List<AnnoPageItem> pages = new ArrayList<>();

    /**
     * Removes only the first item with this pageId and recycles its bitmap; an unknown id leaves
     * the list unchanged.
     */
    public void removePage(int page) {
        for (int i = 0; i < pages.size(); ++i) {
            AnnoPageItem item = pages.get(i);
            if (item.getPageId() == page) {
                LogHelper.info(TAG, "removePageFromList  pageId:%s", page);
                recyclePageBitmap(item);
                pages.remove(i);
                break;
            }
        }
    }

    public void clearPages() {
        for(int i =0; i <pages.size(); i ++) {
            AnnoPageItem item = pages.get(i);
            if (item != null) {
                recyclePageBitmap(item);
            }
        }
        pages.clear();
    }

    public void addPage(int page, int totalPage, int pageId) {
        LogHelper.info(TAG, "addPageToList  curPageNum:%s totalPageNum:%s pageId:%s", page, totalPage, pageId);
        // Only pageId is stored; page and totalPage are only logged.
        AnnoPageItem curPage = new AnnoPageItem(pageId, null, false);
        pages.add(curPage);
    }

    public List<AnnoPageItem> getPages() {
        return pages;
    }

    public void replacePageBitmap(AnnoPageItem page, Bitmap bitmap) {
        recyclePageBitmap(page);
        page.setSnapshot(bitmap);
    }

    public void recyclePageBitmap(AnnoPageItem page) {
        Bitmap bitmap = page.getSnapshot();
        if (bitmap != null) {
            // The isRecycled check means this can be called on the same item twice without
            // recycling an already recycled bitmap.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
