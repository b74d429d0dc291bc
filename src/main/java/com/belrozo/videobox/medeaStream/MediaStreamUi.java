package com.belrozo.videobox.medeaStream;

import androidx.annotation.NonNull;

import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;

/** The real-time media stream page's frame (title bar and web view) as the unite pages draw it. */
public final class MediaStreamUi extends DefaultUniteUi<ZmMediaStreamFragment> {

    public MediaStreamUi(@NonNull ZmMediaStreamFragment fragment) {
        super(fragment);
    }

    public MediaStreamUi(@NonNull ZmMediaStreamFragment fragment, @NonNull BaseUniteUi.UiBuilder<ZmMediaStreamFragment> uiBuilder) {
        super(fragment, uiBuilder);
    }
}
