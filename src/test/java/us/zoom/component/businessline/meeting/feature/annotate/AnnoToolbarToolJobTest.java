package us.zoom.component.businessline.meeting.feature.annotate;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.ToolbarCallbackImpl;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;

/** A tool picked on the annotation toolbar reaches the annotation instance through the toolbar callback. */
@RunWith(RobolectricTestRunner.class)
public class AnnoToolbarToolJobTest {
    private final AnnoInstInfo info = new AnnoInstInfo(2, 11L, 0L);

    @After
    public void clearInstanceAndCallbacks() {
        AnnoInstanceMgr.clearInstance(info);
        ToolbarManager.getInstance().setCallbacks(null, null);
    }

    @Test
    public void pickingAToolPutsTheAnnotationIntoEditMode() {
        AnnotateCoordinator coordinator = new AnnotateCoordinator(new AnnoViewInfo(info, new AnnoDrawConfig(
                AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN, false, AnnoDrawConfig.AnnoPlatform.CLINET, "share", "doc", 1)));
        AnnoInstanceMgr.setInstance(info, coordinator);
        ToolbarManager.getInstance().setCallbacks(new ToolbarCallbackImpl(info, null), null);

        AnnoToolbar toolbar = new AnnoToolbar(RuntimeEnvironment.getApplication());
        toolbar.findViewWithTag(ToolbarViewName.eraserBtn).performClick();

        assertTrue(coordinator.getConfig().getController().isEditable());
    }
}
