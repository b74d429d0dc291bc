package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptSettingsRepository;

/**
 * The model of the encryption settings page.
 */
public final class ZMEncryptSettingsViewModel extends ZMEncryptBaseViewModel<EncryptSettingsRepository> {
    public ZMEncryptSettingsViewModel(EncryptSettingsRepository repository) {
        super(repository);
    }
}
