package us.zoom.captions;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's caption service: holds the caption parts (data, state, controller) that the caption
 * callbacks and pages share, and hears the meeting's caption events through the callback delegate.
 */
public class ZmCaptionServiceImpl {

    private static final ZmCaptionServiceImpl INSTANCE = new ZmCaptionServiceImpl();

    @NonNull
    private final ZmCaptionDIContainer captionDIContainer = new ZmCaptionDIContainer();

    private ZmCaptionServiceImpl() {
        com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI.getInstance()
                .addListener(captionDIContainer.getCaptionCallbackDelegate());
    }

    @NonNull
    public static ZmCaptionServiceImpl getInstance() {
        return INSTANCE;
    }

    @NonNull
    public ZmCaptionDIContainer getCaptionDIContainer() {
        return captionDIContainer;
    }

    /**
     * Whether two caption message ids of the conference instance are parts of one message (a room
     * system's speakers share their messages): the engine's caption manager of that instance says.
     */
    public boolean isSameMessage(@NonNull us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo confInst,
            @NonNull String messageId, @NonNull String otherId) {
        com.belrozo.videobox.confapp.CmmConfLTTMgr lttMgr = com.belrozo.videobox.conference.module.confinst.ConfInstMgr
                .getInstance().getConfInst(confInst.getConfInstType()).getConfLTTMgr();
        return lttMgr != null && lttMgr.isSameMessage(messageId, otherId);
    }

    /** Translated captions have started: the user's captions come in their preferred translation language. */
    public void onTextTranslationStarted(@NonNull ZMActivity activity) {
        LTTMultiInstHelper.restorePreferredTranslation();
    }
}
