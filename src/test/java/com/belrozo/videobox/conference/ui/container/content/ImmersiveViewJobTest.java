package com.belrozo.videobox.conference.ui.container.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.confapp.meeting.immersive.events.ZmImmersiveEventSender;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.tip.ZmComposeTipCompat;
import com.pelteza.app.AppJoin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController;
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingTipsState;
import us.zoom.videomeetings.R;

/**
 * The host's immersive view on the meeting screen: when the host's layout goes, the screen leaves
 * the immersive view and tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersiveViewJobTest {
    private final AppJoin joining = new AppJoin();

    private static ZmMeetingTipPageController tips() {
        return MeetingManager.instance.getDiContainer().getLayoutContainer().getMeetingTipPageController();
    }

    private static boolean tipShown(String text) {
        for (MeetingTipsState tip : tips().getBottomTipsFlow().getValue()) {
            if (text.equals(tip.getMessage())) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void startBackend() {
        joining.start();
    }

    @After
    public void leaveAndUninitialize() {
        new ZmComposeTipCompat().postHideEvent();
        joining.waitFor(5, () -> tips().getBottomTipsFlow().getValue().isEmpty());
        joining.stop();
    }

    @Test
    public void theHostStoppingTheImmersiveViewEndsItWithATip() {
        ZmConfActivity screen = joining.join().getScreen();
        String text = screen.getString(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
        ImmersiveStatusMgr.getInstance().setLayoutActive(true);

        // What the immersive status sends when the host's layout is taken away.
        ZmImmersiveEventSender.disableImmersiveMode(1, true);

        assertTrue(joining.waitFor(20, () -> tipShown(text)));
        assertFalse(ImmersiveStatusMgr.getInstance().isLayoutActive());
    }
}
