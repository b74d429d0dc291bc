package us.zoom.meeting.sharesource.di;

import us.zoom.meeting.sharesource.repository.ShareSourceRepository;
import us.zoom.meeting.sharesource.usecase.ShareUseCaseActions;
import us.zoom.meeting.sharesource.usecase.ShareUseCaseCallback;

/**
 * The share source's two use cases: the sink side takes the sharer callbacks, the source side the
 * display controls; and the repository both work on, which keeps the selected share source.
 */
public interface ShareSourceDi {
    ShareUseCaseCallback getShareSinkUseCase();

    ShareUseCaseActions getShareSourceUseCase();

    ShareSourceRepository getShareSourceRepository();
}
