package us.zoom.feature.annotate.core.uicallback;

import android.graphics.Bitmap;

import com.belrozo.annotate.AnnoTipType;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;

/**
 * What the annotation core asks of the annotation UI of one instance: the multi-page state (page
 * info as current page id, page number and page count; the pages; a new page), the content
 * snapshot, where saved pages go, tips, and running work under the instance's lock.
 */
public interface AnnotateUiCallback {
    int[] getAnnoPageInfo();

    void newPage();

    String getSaveFileName(long pageId);

    /** The album folder saved pages are copied to. */
    String getSavePath();

    void runWithLock(Runnable runnable);

    void showTip(AnnoTipType tipType);

    void setShowState(boolean visible);

    Bitmap getContentBitmap();

    /** The folder a page is written to before it is copied to the album. */
    String getTempPath();

    void onPageStateChanged(int direction);

    void onPageInfoChanged(int pageNo, int total, int pageId);

    List<AnnoPageItem> getPageList();
}
