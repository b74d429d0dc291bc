/*
 * Serves the page management UI for one annotation instance. Switching and deleting pages are sent
 * to the engine by page id through the UI-control JNI API, only when a native handle exists.
 * Showing the management panel goes to the coordinator's multi-page helper, and the page list is
 * read from the coordinator's page data.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import java.util.Collections;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoUiCallback;
import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

public class PageManageCallbackImpl extends AnnoCallbackBase implements AnnoUiCallback {
    public PageManageCallbackImpl(AnnoInstInfo annoInfo, IAnnoSourceApi apiProxy) {
        super(annoInfo, apiProxy);
    }

    @Override
    public void switchPage(long pageId) {
        long handle = getHandle();
        if(handle != 0){
            // When the handle is 0 the request is dropped without any signal to the UI.
            getAnnoApi().switchPage(handle, pageId);
        }
    }

    @Override
    public void setPageManagementVisible(boolean isShow) {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            inst.getMultiPage().setPageManagementVisible(isShow);
        }
    }

    @Override
    public List<AnnoPageItem> getPageList() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            return inst.getConfig().getPageData().getPages();
        }
        // Reads the same coordinator page data as the UI callback's getPageList, so both see one
        // list, or an empty list without a coordinator.
        return Collections.emptyList();
    }

    @Override
    public void deletePage(long pageId) {
        long handle = getHandle();
        if(handle != 0){
            getAnnoApi().deletePage(handle, pageId);
        }
    }
}
