package us.zoom.component.businessline.meeting.feature.annotate;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.PageManageCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager.WhiteboardPageAdapter;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

/** The whiteboard's page list shows the pages of the annotation instance through the page-management callback. */
@RunWith(RobolectricTestRunner.class)
public class WhiteboardPageListJobTest {
    private final AnnoInstInfo info = new AnnoInstInfo(1, 7L, 0L);

    @After
    public void clearInstance() {
        AnnoInstanceMgr.clearInstance(info);
        AnnoComponentManager.getInstance().setUiCallback(null);
    }

    @Test
    public void pageListShowsTheInstancePages() {
        AnnotateCoordinator coordinator = new AnnotateCoordinator(new AnnoViewInfo(info, new AnnoDrawConfig(
                AnnoDrawConfig.AnnoDrawType.OLD_WB, false, AnnoDrawConfig.AnnoPlatform.CLINET, "wb", "wb", 1)));
        AnnoInstanceMgr.setInstance(info, coordinator);
        coordinator.getConfig().getPageData().addPage(1, 2, 11);
        coordinator.getConfig().getPageData().addPage(2, 2, 12);
        AnnoComponentManager.getInstance().setUiCallback(new PageManageCallbackImpl(info, null));

        WhiteboardPageAdapter adapter = new WhiteboardPageAdapter(() -> { }, null);
        assertEquals(2, adapter.getItemCount());

        // Without an engine handle the delete is skipped and the list stays as it is.
        AnnoComponentManager.getInstance().getUiCallback().deletePage(11);
        assertEquals(2, adapter.getItemCount());
    }
}
