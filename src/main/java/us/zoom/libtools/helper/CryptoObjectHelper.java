/*
 * Wraps the Android keystore to supply an AES/CBC/PKCS7 cipher that fingerprint authentication can
 * bind to. The constructor loads the keystore once. getKey generates the single 256-bit key under
 * KEY_NAME on first use and reads it back after that. createCipher initialises an encrypting
 * cipher with that key, and createCryptoObject hands it to FingerprintManager. canInitCipher
 * repeats the initialisation only to test whether the key is still usable, since a key that
 * requires user authentication can be marked permanently invalid by the keystore.
 */
package us.zoom.libtools.helper;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import us.zoom.core.helper.LogHelper;

public class CryptoObjectHelper {
    /**
     * Alias of the one keystore entry that every method here creates, reads or deletes.
     */
    private static final String KEY_NAME = "CryptoObjectHelp";
    private static final String TAG = "CryptoObjectHelp";

    static final String PROVIDER = "AndroidKeyStore";
    static final String ALGORITHM = "AES";
    static final String BLOCK_MODE = "CBC";
    static final String PADDING = "PKCS7Padding";
    static final String TRANSFORMATION = ALGORITHM + "/" + BLOCK_MODE + "/" + PADDING;
    private static final String HAS_FINGER_KEY = "hasFingerKey";

    /**
     * Loaded in the constructor with a null parameter, which the AndroidKeyStore provider accepts;
     * every key lookup and deletion goes through this instance.
     */
    final KeyStore keyStore;

    public CryptoObjectHelper() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
    }

    private Cipher createCipher() throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // getKey may generate the key here, so the first call changes the keystore.
            SecretKey key = getKey();
            // Init is where a key the keystore has permanently
            // invalidated surfaces as an exception.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException e) {
            // The stored key is no longer usable, so drop it and let the next attempt create a new one
            LogHelper.error(TAG, "createCipher: keystore changed,  " + e.toString());
            // The wrapped exception still reaches createCryptoObject's caller, which in
            // FingerprintUtil reports CODE_CRYPTO_ERROR.
            keyStore.deleteEntry(KEY_NAME);
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LogHelper.error(TAG, "createCipher: keystore error,  " + e.toString());
            // Returning null instead of throwing makes createCryptoObject return null, so
            // authentication proceeds without a crypto object.
            return null;
        }
    }

    private void createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines the encrypt and decrypt flags (1 | 2); block mode and padding must
        // match TRANSFORMATION or cipher init rejects the key.
        KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder(KEY_NAME, 3)).setBlockModes(BLOCK_MODE).setEncryptionPaddings(PADDING).setUserAuthenticationRequired(true).setKeySize(256).build();
        keyGenerator.init(spec);
        // The key is stored under KEY_NAME; the returned object is not kept because getKey reads
        // it back from the keystore.
        keyGenerator.generateKey();
    }

    private SecretKey getKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        if (!keyStore.isKeyEntry(KEY_NAME)) {
            createKey();
        }

        // No password is used; the cast holds because only an AES secret key is generated under
        // this alias.
        return (SecretKey) keyStore.getKey(KEY_NAME, null);
    }

    public FingerprintManager.CryptoObject createCryptoObject() throws Exception {
        Cipher cipher = createCipher();
        if (cipher == null) {
            return null;
        } else {
            return new FingerprintManager.CryptoObject(cipher);
        }
    }

    /**
     * Unlike createCipher, it never deletes the entry, and it turns every failure, including a
     * missing algorithm, into false; it still creates the key if absent.
     */
    public boolean canInitCipher() {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 1 is Cipher.ENCRYPT_MODE, the same mode createCipher uses.
            cipher.init(1, this.getKey());
            return true;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException e) {
            LogHelper.error(TAG, "initCipher: keystore error,  " + e.toString());
            return false;
        } catch (Exception e) {
            LogHelper.error(TAG, "initCipher: " + e.toString());
            return false;
        }
    }
}
