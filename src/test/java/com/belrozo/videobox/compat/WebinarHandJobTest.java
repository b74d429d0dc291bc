package com.belrozo.videobox.compat;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.pelteza.app.AppJoin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink;

/**
 * In a meeting joined from the app, the engine's webinar attendee events reach the meeting's Q&A
 * listeners (the toolbar and attendee list refresh on a raised or lowered hand); events of another
 * conference instance don't.
 */
@RunWith(RobolectricTestRunner.class)
public class WebinarHandJobTest {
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
    public void raisedAndLoweredHandsReachTheMeetingsListeners() {
        joining.join();
        List<String> heard = new ArrayList<>();
        ZoomQAUI.getInstance().addListener(new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                heard.add("raised " + userId);
            }

            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                heard.add("lowered " + userId);
            }
        });
        byte[] conf = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).setRoomID(0).build().toByteArray();
        byte[] other = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(2).setRoomID(0).build().toByteArray();

        ZmAttendeeUISink.INSTANCE.OnWebinarAttendeeRaisedHand(conf, 42L);
        ZmAttendeeUISink.INSTANCE.OnWebinarAttendeeRaisedHand(other, 7L);
        ZmAttendeeUISink.INSTANCE.OnWebinarAttendeeLowerHand(conf, 42L);

        assertEquals(List.of("raised 42", "lowered 42"), heard);
    }
}
