package us.zoom.captions;

import androidx.annotation.NonNull;

import us.zoom.captions.data.CaptionDataSource;
import us.zoom.captions.data.TranslationDataSource;
import us.zoom.captions.data.ZmCaptionStateHolder;
import us.zoom.captions.domain.ZmCaptionController;

/** Makes the caption parts once and hands the same ones to every caller. */
public class ZmCaptionDIContainer {

    @NonNull
    private final TranslationDataSource translationDataSource = new TranslationDataSource();
    @NonNull
    private final CaptionDataSource captionDataSource = new CaptionDataSource(translationDataSource);
    @NonNull
    private final ZmCaptionStateHolder captionStateHolder = new ZmCaptionStateHolder();
    @NonNull
    private final ZmCaptionController captionController =
            new ZmCaptionController(captionDataSource, translationDataSource, captionStateHolder);

    @NonNull
    public CaptionDataSource getCaptionDataSource() {
        return captionDataSource;
    }

    @NonNull
    public ZmCaptionStateHolder getCaptionStateHolder() {
        return captionStateHolder;
    }

    @NonNull
    public ZmCaptionController getCaptionController() {
        return captionController;
    }
}
