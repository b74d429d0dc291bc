package us.zoom.feature.shareviewer.di;

import us.zoom.feature.shareviewer.usecase.PresentLayoutSource;

/**
 * The share viewer's dependency container: the use case that answers present-layout and
 * remote-control questions.
 */
public interface ShareViewerComponent {
    PresentLayoutSource getUseCase();
}
