package com.belrozo.videobox.conference.ui.annotate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;

/**
 * The engine starts an annotation on a share: the wired annotation parts build its instance and
 * put the meeting side's toolbar callbacks in place, so a tool picked on the toolbar reaches it;
 * the engine's stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnotationStartJobTest {

    @Test
    public void engineAnnotationStartReachesTheToolbar() {
        AnnotateInitializer.INSTANCE.initialize();
        byte[] conf = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).setRoomID(0).build().toByteArray();

        ZmMeetingUISink.INSTANCE.OnAnnotationStartedUp(conf, false, 77L, 5L);
        shadowOf(Looper.getMainLooper()).idle();
        AnnotateCoordinator instance = AnnoInstanceMgr.getInstance(new AnnoInstInfo(1, 5L, 77L));
        assertNotNull(instance);

        new AnnoToolbar(RuntimeEnvironment.getApplication()).findViewWithTag(ToolbarViewName.eraserBtn).performClick();
        assertTrue(instance.getConfig().getController().isEditable());

        // The engine's stop finds the instance by conference type and render view alone.
        ZmMeetingUISink.INSTANCE.OnAnnotationShutDown(conf, 77L);
        assertNull(AnnoInstanceMgr.getInstance(new AnnoInstInfo(1, 5L, 77L)));
    }
}
