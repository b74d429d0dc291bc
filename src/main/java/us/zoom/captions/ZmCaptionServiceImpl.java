package us.zoom.captions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.captions.ICaptionsService;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's caption service: holds the caption parts (data, state, controller) that the caption
 * callbacks and pages share, and hears the meeting's caption events through the callback delegate.
 * The service bridge makes the one instance.
 */
public class ZmCaptionServiceImpl implements ICaptionsService {

    @NonNull
    private final ZmCaptionDIContainer captionDIContainer = new ZmCaptionDIContainer();

    /** The page that shows the captions (initialize), while it does. */
    @Nullable
    private WeakReference<FragmentActivity> captionPage;

    public ZmCaptionServiceImpl() {
        com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI.getInstance()
                .addListener(captionDIContainer.getCaptionCallbackDelegate());
    }

    @NonNull
    public static ZmCaptionServiceImpl getInstance() {
        return (ZmCaptionServiceImpl) ServiceBridge.getInstance().getService(ICaptionsService.class);
    }

    @Override
    public void initialize(FragmentActivity activity) {
        captionPage = new WeakReference<>(activity);
    }

    /** The page no longer shows the captions: this user's captions are off. */
    @Override
    public void uninitialize(FragmentActivity activity) {
        if (captionPage != null && captionPage.get() == activity) {
            captionPage = null;
            captionDIContainer.getCaptionController().reset();
        }
    }

    /** Starts this user's captions when a page shows them, they are not on yet and the meeting lets them. */
    @Override
    public void autoStartCaptions() {
        FragmentActivity page = captionPage == null ? null : captionPage.get();
        if (page instanceof ZMActivity && !captionDIContainer.getCaptionStateHolder().isStarted()
                && captionDIContainer.getCaptionController().shouldStart()) {
            captionDIContainer.getCaptionController().start((ZMActivity) page);
        }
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
