package us.zoom.biz_interface_protocol;

import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene;
import us.zoom.biz_interface_protocol.chat.ChatFeature;
import us.zoom.biz_interface_protocol.closedCaption.CaptionController;
import us.zoom.biz_interface_protocol.common.CommonListener;
import us.zoom.biz_interface_protocol.common.ConferenceController;
import us.zoom.biz_interface_protocol.common.JoinMeetingConfirmScene;
import us.zoom.biz_interface_protocol.mainboard.MainBoardProtocol;
import us.zoom.biz_interface_protocol.record.RecordController;
import us.zoom.biz_interface_protocol.share.SendShareScene;
import us.zoom.biz_interface_protocol.share.ViewShareScene;
import us.zoom.biz_interface_protocol.video.VideoScene;

/**
 * The meeting's business scenes in one place: the conference lifecycle and join-confirmation
 * listeners, the engine callbacks per conference instance type, and one scene per feature.
 */
public interface BizManagerApi {
    void initialize();

    /** Drops the scenes; the next getters hand out new ones. */
    void release();

    void addConfStatusListener(ConfStatusListener listener);

    void removeConfStatusListener(ConfStatusListener listener);

    void addCommonListener(CommonListener listener);

    void removeCommonListener(CommonListener listener);

    /** Starts the engine callback of the conference instance type, once per type. */
    void initConfCallbacks(int confInstType);

    ViewShareScene getViewShareScene();

    SendShareScene getSendShareScene();

    RecordController getRecordScene();

    MainBoardProtocol getMainboardScene();

    CaptionController getClosedCaptionScene();

    JoinMeetingConfirmScene getJoinMeetingConfirmScene();

    AudioScene getAudioScene();

    VideoScene getVideoScene();

    ChatFeature getChatScene();

    ConferenceController getMeetingCommonScene();
}
