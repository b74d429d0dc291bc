package com.belrozo.videobox.conference.ui.annotate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.pelteza.app.AppJoin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;

/**
 * In a meeting joined from the app, the engine starts an annotation on a share: the annotation
 * parts the meeting screen wired build its instance and put the meeting side's toolbar callbacks
 * in place, so a tool picked on the toolbar reaches it; the engine's stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnotationStartJobTest {
    private final AppJoin joining = new AppJoin();

    @Before
    public void startBackend() {
        joining.start();
    }

    @After
    public void leave() {
        joining.stop();
    }

    @Test
    public void engineAnnotationStartReachesTheToolbar() {
        ZmConfActivity screen = joining.join().getScreen();
        byte[] conf = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).setRoomID(0).build().toByteArray();

        ZmMeetingUISink.INSTANCE.OnAnnotationStartedUp(conf, false, 77L, 5L);
        shadowOf(Looper.getMainLooper()).idle();
        AnnotateCoordinator instance = AnnoInstanceMgr.getInstance(new AnnoInstInfo(1, 5L, 77L));
        assertNotNull(instance);

        new AnnoToolbar(screen).findViewWithTag(ToolbarViewName.eraserBtn).performClick();
        assertTrue(instance.getConfig().getController().isEditable());

        // The engine's stop finds the instance by conference type and render view alone.
        ZmMeetingUISink.INSTANCE.OnAnnotationShutDown(conf, 77L);
        assertNull(AnnoInstanceMgr.getInstance(new AnnoInstInfo(1, 5L, 77L)));
    }
}
