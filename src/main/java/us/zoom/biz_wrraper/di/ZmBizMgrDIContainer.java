/*
 * Holds one lazily built instance of each meeting scene, the mainboard and the meeting instance
 * helper, and hands them out through typed getters that cast the Lazy value to its protocol type.
 * Nothing is constructed until it is first requested. Kotlin's default lazy then synchronizes that
 * first build and keeps the result for the container's lifetime. The mainboard scene wraps
 * getMainboard() and the caption scene takes getMeetingInstHelper(), so asking for either also
 * builds its dependency if needed. The other entries use stateless no-argument singleton
 * factories.
 */
package us.zoom.biz_wrraper.di;

import com.belrozo.videobox.mainboard.Mainboard;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene;
import us.zoom.biz_interface_protocol.chat.ChatFeature;
import us.zoom.biz_interface_protocol.closedCaption.CaptionController;
import us.zoom.biz_interface_protocol.common.ConferenceController;
import us.zoom.biz_interface_protocol.common.JoinMeetingConfirmScene;
import us.zoom.biz_interface_protocol.mainboard.MainBoardProtocol;
import us.zoom.biz_interface_protocol.record.RecordController;
import us.zoom.biz_interface_protocol.share.SendShareScene;
import us.zoom.biz_interface_protocol.share.ViewShareScene;
import us.zoom.biz_interface_protocol.video.VideoScene;
import us.zoom.biz_wrraper.closeCaption.CloseCaptionScene;
import us.zoom.biz_wrraper.mainboard.MainBoardSceneImpl;
import us.zoom.biz_wrraper.utils.MeetingInstHelper;

public final class ZmBizMgrDIContainer {
    public static final int $stable = 8;
    /**
     * Set at declaration, but the Mainboard itself is built only when getMainboard is first
     * called, whether directly or from the mainboard scene factory.
     */
    private final Lazy mainboard = LazyKt.lazy(ZmBizMgrDIContainer$mainboard$2.INSTANCE);
    private final Lazy mainboardScene;
    private final Lazy meetingCommonScene;
    private final Lazy audioScene;
    private final Lazy videoScene;
    private final Lazy sendShareScene;
    private final Lazy viewShareScene;
    private final Lazy joinMeetingConfirmScene;
    private final Lazy meetingInstHelper;
    private final Lazy closedCaptionScene;
    private final Lazy recordScene;
    private final Lazy chatScene;

    public ZmBizMgrDIContainer() {
        // The anonymous factory captures this container, so the scene gets the container's single
        // cached Mainboard rather than a new one.
        mainboardScene = LazyKt.lazy(new Function0() {
            @Override
            public final MainBoardSceneImpl invoke() {
                return new MainBoardSceneImpl(ZmBizMgrDIContainer.this.getMainboard());
            }
        });
        meetingCommonScene = LazyKt.lazy(ZmBizMgrDIContainer$mMeetingCommonScene$2.INSTANCE);
        audioScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmAudioSceneImpl$2.INSTANCE);
        videoScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmVideoSceneImpl$2.INSTANCE);
        sendShareScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmSendShareSceneImpl$2.INSTANCE);
        viewShareScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmViewShareSceneImpl$2.INSTANCE);
        joinMeetingConfirmScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmJoinMeetingConfirmSceneImpl$2.INSTANCE);
        meetingInstHelper = LazyKt.lazy(ZmBizMgrDIContainer$mZmMeetingInstHelper$2.INSTANCE);
        // Same pattern: the caption scene receives the container's cached MeetingInstHelper, so
        // its queries and direct callers share one helper.
        closedCaptionScene = LazyKt.lazy(new Function0() {
            @Override
            public final CloseCaptionScene invoke() {
                return new CloseCaptionScene(ZmBizMgrDIContainer.this.getMeetingInstHelper());
            }
        });
        recordScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmRecordScene$2.INSTANCE);
        chatScene = LazyKt.lazy(ZmBizMgrDIContainer$mZmChatScene$2.INSTANCE);
    }

    public final CaptionController getClosedCaptionScene() {
        // The first call builds a CloseCaptionScene and, through its factory, the
        // MeetingInstHelper if that was not built yet.
        return (CaptionController) closedCaptionScene.getValue();
    }

    public final MainBoardProtocol getMainboardScene() {
        return (MainBoardProtocol) mainboardScene.getValue();
    }

    public final ConferenceController getMeetingCommonScene() {
        return (ConferenceController) meetingCommonScene.getValue();
    }

    public final AudioScene getAudioScene() {
        return (AudioScene) audioScene.getValue();
    }

    public final ChatFeature getChatScene() {
        return (ChatFeature) chatScene.getValue();
    }

    public final JoinMeetingConfirmScene getJoinMeetingConfirmScene() {
        return (JoinMeetingConfirmScene) joinMeetingConfirmScene.getValue();
    }

    public final MeetingInstHelper getMeetingInstHelper() {
        // Also called from the caption scene factory, so external callers and the caption scene
        // see the same instance.
        return (MeetingInstHelper) meetingInstHelper.getValue();
    }

    public final RecordController getRecordScene() {
        return (RecordController) recordScene.getValue();
    }

    public final SendShareScene getSendShareScene() {
        return (SendShareScene) sendShareScene.getValue();
    }

    public final VideoScene getVideoScene() {
        return (VideoScene) videoScene.getValue();
    }

    public final ViewShareScene getViewShareScene() {
        return (ViewShareScene) viewShareScene.getValue();
    }

    public final Mainboard getMainboard() {
        // Also reached from the mainboard scene factory, and both paths return the one cached
        // Mainboard.
        return (Mainboard) mainboard.getValue();
    }
}
