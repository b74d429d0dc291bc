/*
 * Holds a process-wide fingerprint session. init obtains the fingerprint and keyguard services and
 * a CryptoObjectHelper, and authenticate checks for hardware, enrolled fingerprints and a secure
 * lock screen before starting FingerprintManager authentication. Each framework result is
 * forwarded to the most recent FingerprintCallback only while it reports itself active, and a
 * success becomes an error if the keystore cipher can no longer be initialised. Separately, a
 * listener registry lets other code hear of success, errors and stop through the notify methods.
 * init must run before authenticate; cancelAuthentication or release ends the session.
 */
package us.zoom.libtools.helper;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;

public class FingerprintUtil {

    private static final String TAG = "FingerprintUtil";
    /**
     * Given to onError when a success arrives but the cipher check fails; CODE_CRYPTO_ERROR is
     * given when the crypto object cannot be created.
     */
    public static final int CODE_CIPHER_INIT_FAILED=1;
    public static final int CODE_AUTH_ERROR=1009;
    public static final int CODE_CRYPTO_ERROR=10010;
    /**
     * Reused across authenticate calls until cancelAuthentication cancels and clears it.
     */
    private CancellationSignal cancellationSignal;
    private KeyguardManager      keyguardManager;
    private FingerprintManager   fingerprintManager;

    /**
     * Created lazily under the class lock by getInstance; the constructor is private.
     */
    private static FingerprintUtil instance;
    /**
     * Replaced on every authenticate call; the framework callback reads this field when a result
     * arrives, so results go to the latest caller.
     */
    private FingerprintCallback  callback;
    private FingerprintManager.AuthenticationCallback authCallback;
    private ListenerRegistry listenerRegistry = new ListenerRegistry();

    /**
     * Null if the keystore failed to load in init; authentication then runs without a crypto
     * object and skips the cipher check on success.
     */
    private CryptoObjectHelper                        cryptoHelper;

    /**
     * Registry listeners; notifyError reaches only those that also implement
     * FingerprintErrorListener.
     */
    public interface FingerprintStateListener extends IListener {
        void onAuthSucceeded(FingerprintManager.AuthenticationResult result);

        void onStopped();
    }

    public interface FingerprintErrorListener extends FingerprintStateListener{
        void onAuthError(int code, CharSequence error, boolean isExceedMaxRetry);
    }

    public interface FingerprintCallback {
        void onFailed();

        void onError(int code, CharSequence error);

        void onSucceeded(FingerprintManager.AuthenticationResult result);

        void onAuthStarted();

        void  onHelp(int code, CharSequence helpString);

        void onStartAuth();

        void onNoHardware();

        /**
         * Checked before every forwarded result; returning false drops that result silently.
         */
        boolean isActive();

        void onKeyguardNotSecure();

        void onNoneEnrolled();
    }

    public static synchronized FingerprintUtil getInstance() {
        if (instance == null) {
            instance = new FingerprintUtil();
        }
        return instance;
    }

    private FingerprintUtil() {
    }

    /**
     * An exception from the service counts as not enrolled, as does a missing manager.
     */
    private boolean hasEnrolledFingerprints() {
        try {
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        }catch (Exception e){

        }
        return false;
    }
    private boolean isKeyguardSecure() {
        try {
            return keyguardManager != null && keyguardManager.isKeyguardSecure();
        }catch (Exception e){
            return false;
        }
    }

    public void authenticate(final FingerprintCallback callback) {
        this.callback = callback;
        // The order of checks decides which single callback fires: no hardware, then no enrolment,
        // then an insecure lock screen. For example, without init both managers are null and
        // onNoHardware is reported.
        if (!isHardwareDetected() || fingerprintManager == null) {
            if (callback != null) {
                callback.onNoHardware();
            }
            return;
        }
        if (!hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onNoneEnrolled();
            }
            return;
        }
        if (!isKeyguardSecure()) {
            if (callback != null) {
                callback.onKeyguardNotSecure();
            }
            return;
        }
        // Both start notifications fire back to back, before any setup below can fail.
        if (callback != null) {
            callback.onStartAuth();
        }
        if (callback != null) {
            callback.onAuthStarted();
        }
        // A signal left over from an earlier call is reused; after cancelAuthentication it is null
        // and a new one is made.
        if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
        }

        try {
            authCallback = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    FingerprintCallback callback = FingerprintUtil.this.callback;

                    if (callback != null && callback.isActive()) {
                        FingerprintUtil.this.callback.onError(errMsgId, errString);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    FingerprintCallback callback = FingerprintUtil.this.callback;
                    if (callback != null && callback.isActive()) {
                        FingerprintUtil.this.callback.onFailed();
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    FingerprintCallback callback = FingerprintUtil.this.callback;
                    if (callback != null && callback.isActive()) {
                        FingerprintUtil.this.callback.onHelp(helpMsgId, helpString);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    FingerprintCallback callback = FingerprintUtil.this.callback;
                    if (callback != null && callback.isActive()) {
                        if (cryptoHelper != null) {
                            LogHelper.debug(TAG,"onAuthenticationSucceeded: initCipher",new Object[0]);
                            // Re-initialises a cipher with the stored key to confirm it is still
                            // valid; on failure, the caller gets CODE_CIPHER_INIT_FAILED with an
                            // empty message and no success.
                            boolean canInitCipher = cryptoHelper.canInitCipher();
                            if(!canInitCipher){
                                FingerprintUtil.this.callback.onError(CODE_CIPHER_INIT_FAILED,"");
                                return;
                            }
                        }
                        FingerprintUtil.this.callback.onSucceeded(result);
                    }
                }

            };
            // Stays null when there is no helper or createCryptoObject returns null, and the
            // framework then authenticates without binding a key.
            FingerprintManager.CryptoObject cryptoObject = null;
            if(cryptoHelper != null){
                try {
                    LogHelper.debug(TAG,"callFingerPrintVerify: createCipher",new Object[0]);
                    cryptoObject = cryptoHelper.createCryptoObject();
                }catch ( Exception e){
                    // With no callback set, the failure is not reported and authentication
                    // proceeds with a null crypto object.
                    if(this.callback != null){
                        this.callback.onError(CODE_CRYPTO_ERROR,"");
                        return;
                    }
                }

            }
            // Flags 0 and a null handler, so the framework delivers the callbacks on the main
            // looper.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
        }catch (Exception e){
            // A failure to set up or start authentication is only printed; no callback is told.
            e.printStackTrace();
        }

    }


    public boolean isHardwareDetected() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        }catch (Exception e){
            return false;
        }
    }

    public boolean canAuthenticate() {
        // Runs the same three checks as authenticate without notifying anyone.
        return isHardwareDetected() && isKeyguardSecure() && hasEnrolledFingerprints();
    }


    public void release() {
        // Cancels first, then drops the services and callbacks; cryptoHelper and registered
        // listeners are kept, and init must run again before authenticate can succeed.
        cancelAuthentication();
        keyguardManager = null;
        fingerprintManager = null;
        callback = null;
        authCallback = null;
    }

    public void notifyStop() {
        // Every registry entry is cast to FingerprintStateListener, so only that type may be
        // registered.
        ListenerArrayProvider[] listenerList = listenerRegistry.getAll();

        for(int i = 0; i < listenerList.length; ++i) {
            ((FingerprintStateListener)listenerList[i]).onStopped();
        }
    }

    public void removeListener(FingerprintStateListener listener) {
        listenerRegistry.remove(listener);
    }



    public void init(FragmentActivity activity) {
        // Services are looked up once through the application context and kept until release; a
        // later init leaves them unchanged.
        if(fingerprintManager == null){
            fingerprintManager = (FingerprintManager) activity.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
        }
        if(keyguardManager == null){
            keyguardManager = (KeyguardManager) activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        }

        try {
            // Rebuilt on every init, which reloads the keystore.
            cryptoHelper = new CryptoObjectHelper();
        } catch (Exception e) {
            LogHelper.error(TAG, "cryptoObjectHelper init fail");
            cryptoHelper = null;
        }
    }

    public void cancelAuthentication() {
        if(cancellationSignal != null){
            // An already cancelled signal is not cancelled again; clearing the field afterwards
            // makes the next authenticate create a fresh one.
            if(!cancellationSignal.isCanceled()){
                cancellationSignal.cancel();
            }
        }
        cancellationSignal = null;
    }

    public void notifySucceeded(FingerprintManager.AuthenticationResult result) {
        ListenerArrayProvider[] listenerList = listenerRegistry.getAll();

        for(int i = 0; i < listenerList.length; ++i) {
            ((FingerprintStateListener)listenerList[i]).onAuthSucceeded(result);
        }
    }

    public void notifyError(int errMsgId, CharSequence errString, boolean isExceedMaxRetry) {
        ListenerArrayProvider[] listenerList = listenerRegistry.getAll();

        for(int i = 0; i < listenerList.length; ++i) {
            ListenerArrayProvider listenerobj = listenerList[i];
            // Listeners that implement only FingerprintStateListener are skipped.
            if(listenerobj instanceof FingerprintErrorListener){
                ((FingerprintErrorListener)listenerobj).onAuthError(errMsgId, errString, isExceedMaxRetry);
            }

        }
    }

    public void unregisterListener(FingerprintUtil.FingerprintStateListener listener) {
        if(listener == null){
            return;
        }
        ListenerArrayProvider[] listenerList = listenerRegistry.getAll();
        // Matches by identity and removes every matching entry.
        for(int i = 0; i < listenerList.length; ++i) {
            if(listenerList[i] == listener){
                removeListener((FingerprintUtil.FingerprintStateListener) listenerList[i]);
            }
        }
    }
}
