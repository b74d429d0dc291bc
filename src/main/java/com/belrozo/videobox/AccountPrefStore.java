package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The remembered sign-in, kept in the app's preferences: the account name and the web domain it
 * signs in at. A sign-out clears both.
 */
public class AccountPrefStore {
    private static final String KEY_ACCOUNT_NAME = "account_pref_store_name";
    private static final String KEY_ACCOUNT_DOMAIN = "account_pref_store_domain";

    @Nullable
    private static AccountPrefStore instance;

    /** The store made in this process, or null when none was made yet. */
    @Nullable
    public static AccountPrefStore peekInstance() {
        return instance;
    }

    public AccountPrefStore() {
        instance = this;
    }

    /** Remembers the account's name and domain ("" forgets them). */
    public void save(String accountName, String domain) {
        PreferenceUtil.saveStringValue(KEY_ACCOUNT_NAME, accountName);
        PreferenceUtil.saveStringValue(KEY_ACCOUNT_DOMAIN, domain);
    }
}
