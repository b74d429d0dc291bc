package us.zoom.captions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.captions.ui.ZmCaptionMultitaskViewModel;

import androidx.annotation.NonNull;

import us.zoom.captions.data.CaptionDataSource;
import us.zoom.captions.data.TranslationDataSource;
import us.zoom.captions.data.ZmCaptionCallbackDelegate;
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
    private final ZmCaptionCallbackDelegate captionCallbackDelegate = new ZmCaptionCallbackDelegate();

    /**
     * Makes the caption panel's view model (ZmCaptionMultitaskViewModel) for the activity that shows the panel; the
     * caption callbacks hand it the captions that come in while it lives.
     */
    @NonNull
    private final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(ZmCaptionMultitaskViewModel.class)) {
                ZmCaptionMultitaskViewModel viewModel = new ZmCaptionMultitaskViewModel();
                captionCallbackDelegate.setMultitaskViewModel(viewModel);
                return modelClass.cast(viewModel);
            }
            throw new IllegalArgumentException("not a caption view model: " + modelClass.getName());
        }
    };

    @NonNull
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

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

    @NonNull
    public ZmCaptionCallbackDelegate getCaptionCallbackDelegate() {
        return captionCallbackDelegate;
    }
}
