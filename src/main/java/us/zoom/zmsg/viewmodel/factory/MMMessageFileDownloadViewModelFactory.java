/*
 * Supplies MMMessageFileDownloadViewModel to a ViewModelProvider, injecting the file download
 * repository given at construction.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.repository.FileDownloadRepository;
import us.zoom.zmsg.viewmodel.MMMessageFileDownloadViewModel;

public final class MMMessageFileDownloadViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final FileDownloadRepository repository;

    public MMMessageFileDownloadViewModelFactory(FileDownloadRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is not consulted; each call returns a new view model over the shared
        // repository.
        return (T) new MMMessageFileDownloadViewModel(this.repository);
    }
}
