package us.zoom.feature.annotate.core.uicallback;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;

/**
 * The page management the annotation UI asks of the meeting side: switch to or delete a page,
 * show or hide the page list, and the pages themselves.
 */
public interface AnnoUiCallback {
    void switchPage(long pageId);

    void setPageManagementVisible(boolean isShow);

    List<AnnoPageItem> getPageList();

    void deletePage(long pageId);

    /**
     * The feedback layer of the annotation of that render view handle was laid out at (x, y);
     * oriX, oriY is where its page lies before it is kept inside the container.
     */
    void updateFeedbackOffset(long handle, int x, int y, int oriX, int oriY);

    /** A touch on the annotation input starts: the UI gets ready for it. */
    void prepareTouch();

    /** A pointer went down on the annotation of that render view handle. */
    void touchDown(long handle, float x, float y, boolean isDoubleClick, int pointerId, long eventTime, float pressure,
        float size);

    void touchMove(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);

    void touchUp(long handle, float x, float y, int pointerId, long eventTime, float pressure, float size);
}
