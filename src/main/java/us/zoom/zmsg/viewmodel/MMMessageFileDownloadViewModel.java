package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.repository.FileDownloadRepository;

/**
 * The view model of a message file's download, over the file download repository.
 */
public class MMMessageFileDownloadViewModel extends ViewModel {

    @NonNull
    private final FileDownloadRepository repository;

    public MMMessageFileDownloadViewModel(@NonNull FileDownloadRepository repository) {
        this.repository = repository;
    }
}
