package us.zoom.component.businessline.meeting.feature.annotate.uicallback;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;

/**
 * The page management the whiteboard's page list asks of the meeting side: switch to or delete a
 * page, show or hide the page list, and the pages themselves.
 */
public interface AnnoUiCallback {
    void switchPage(long pageId);

    void setPageManagementVisible(boolean isShow);

    List<AnnoPageItem> getPageList();

    void deletePage(long pageId);
}
