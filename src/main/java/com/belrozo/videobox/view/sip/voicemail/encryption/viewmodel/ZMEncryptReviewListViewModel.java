package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptReviewListRepository;

/**
 * The model of the list of devices to review.
 */
public final class ZMEncryptReviewListViewModel extends ZMEncryptBaseViewModel<EncryptReviewListRepository> {
    public ZMEncryptReviewListViewModel(EncryptReviewListRepository repository) {
        super(repository);
    }
}
