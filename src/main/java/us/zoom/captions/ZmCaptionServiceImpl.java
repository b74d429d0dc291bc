package us.zoom.captions;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's caption service: holds the caption parts (data, state, controller) that the caption
 * callbacks and pages share.
 */
public class ZmCaptionServiceImpl {

    private static final ZmCaptionServiceImpl INSTANCE = new ZmCaptionServiceImpl();

    @NonNull
    private final ZmCaptionDIContainer captionDIContainer = new ZmCaptionDIContainer();

    private ZmCaptionServiceImpl() {
    }

    @NonNull
    public static ZmCaptionServiceImpl getInstance() {
        return INSTANCE;
    }

    @NonNull
    public ZmCaptionDIContainer getCaptionDIContainer() {
        return captionDIContainer;
    }

    /** Translated captions have started: the user's captions come in their preferred translation language. */
    public void onTextTranslationStarted(@NonNull ZMActivity activity) {
        LTTMultiInstHelper.restorePreferredTranslation();
    }
}
