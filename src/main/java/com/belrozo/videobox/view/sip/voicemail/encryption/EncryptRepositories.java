package com.belrozo.videobox.view.sip.voicemail.encryption;

/**
 * The data sources of the voicemail-encryption pages, one kind per page. Each page's view model
 * is built around one of these (see the factories under viewmodel/factory), and a
 * FinishPages event names the pages to close by these classes.
 */
public abstract class EncryptRepositories {

    private EncryptRepositories() {
    }

    /** The pages that share no page-specific data. */
    public static final class EncryptCommonRepository extends EncryptRepositories {
    }

    /** The activity (sign-in and device history) page. */
    public static final class EncryptActivityRepository extends EncryptRepositories {
    }

    /** The page that applies a backup key; holds the key the user entered. */
    public static final class EncryptApplyBackupKeyRepository extends EncryptRepositories {
        private final String backupKey;

        public EncryptApplyBackupKeyRepository(String backupKey) {
            this.backupKey = backupKey;
        }

        public String getBackupKey() {
            return this.backupKey;
        }
    }

    /** The page shown on the first sign-in with encrypted data. */
    public static final class EncryptFirstSignInRepository extends EncryptRepositories {
    }

    /** The history list page. */
    public static final class EncryptHistoryListRepository extends EncryptRepositories {
    }

    /** The list of devices to review. */
    public static final class EncryptReviewListRepository extends EncryptRepositories {
    }

    /** The encryption settings page. */
    public static final class EncryptSettingsRepository extends EncryptRepositories {
    }

    /** The page that decrypts a voicemail. */
    public static final class EncryptVoicemailDecryptRepository extends EncryptRepositories {
    }
}
