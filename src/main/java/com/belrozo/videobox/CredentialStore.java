package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Keeps the encrypted name and password of the account that may sign in again by fingerprint.
 * The values stay in the app's preferences as they were encrypted; nothing here decrypts them.
 */
public class CredentialStore {
    private static final String PREF_FILE = "fingerprint_credentials";
    private static final String KEY_NAME = "name";
    private static final String KEY_PASSWORD = "password";

    @Nullable
    private static CredentialStore instance;

    public CredentialStore() {
        instance = this;
    }

    /** The store once one was made; null before. */
    @Nullable
    public static CredentialStore getInstance() {
        return instance;
    }

    /** Keeps the encrypted name and password in place of any kept before. */
    public void save(String encryptedName, String encryptedPassword) {
        PreferenceUtil.saveStringValue(PREF_FILE, KEY_NAME, encryptedName);
        PreferenceUtil.saveStringValue(PREF_FILE, KEY_PASSWORD, encryptedPassword);
    }
}
