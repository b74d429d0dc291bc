package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptHistoryListRepository;

/**
 * The model of the history list page.
 */
public final class ZMEncryptHistoryListViewModel extends ZMEncryptBaseViewModel<EncryptHistoryListRepository> {
    public ZMEncryptHistoryListViewModel(EncryptHistoryListRepository repository) {
        super(repository);
    }
}
