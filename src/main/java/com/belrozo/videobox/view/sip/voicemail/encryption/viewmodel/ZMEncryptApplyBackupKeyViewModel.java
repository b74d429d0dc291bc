package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptApplyBackupKeyRepository;

/**
 * The model of the page that applies a backup key.
 */
public final class ZMEncryptApplyBackupKeyViewModel extends ZMEncryptBaseViewModel<EncryptApplyBackupKeyRepository> {
    public ZMEncryptApplyBackupKeyViewModel(EncryptApplyBackupKeyRepository repository) {
        super(repository);
    }
}
