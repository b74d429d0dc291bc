/*
 * Packs many small callbacks into one class: the byte given to the constructor picks which branch
 * each interface method takes, so one instance fills exactly one role. The Tink methods send key
 * and parameter parsing, serialization and primitive construction to the AES-GCM, AES-GCM-SIV and
 * AES-SIV helpers. Other methods cover a camera capture check, a value mapping, horizontal
 * alignment and static helpers that only throw. Instances hold no state besides the final type
 * code.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class AesKeyFunctions implements KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier,
        ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction,
        CaptureResultCheck, EventListener, HorizontalAlignment {
    /**
     * Fixed at construction. A code that matches no case in a method falls through to that
     * method's default branch, so an unexpected code quietly picks the AES-SIV helpers.
     */
    public final byte type;

    public AesKeyFunctions(byte b) {
        this.type = b;
    }

    /**
     * These static helpers only throw, so a call site can raise an exception with a single call;
     * none of them returns normally.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwLengthTooLarge(int i, int i2) {
        throw new IllegalArgumentException("Length too large: " + i + i2);
    }

    public static void throwAlreadyAttached(androidx.fragment.app.Fragment fragment, String prefix) {
        // The message is the prefix, then the fragment's toString(), then the fixed suffix.
        throw new IllegalStateException(new StringBuilder(prefix).append((Object) fragment.toString()).append((Object) " is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgumentObject(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * Ignores the type code and always delegates with false as the second argument.
     */
    @Override
    public final boolean check(TotalCaptureResult totalCaptureResult) {
        return CaptureResults.isConverged(totalCaptureResult, false);
    }

    @Override
    public final Object apply(Object obj) {
        // Code 25 ignores its Void argument and yields TRUE. Code 26 yields null. Code 28 reports
        // whether the list holds Boolean.TRUE. Any other code yields FALSE. In case 26 and the
        // default, a non-null argument that is not a TotalCaptureResult throws ClassCastException.
        switch (this.type) {
            case 25:
                Void voidR = (Void) obj;
                return Boolean.TRUE;
            case 26:
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
                return null;
            case 28:
                return ((List) obj).contains(Boolean.TRUE);
            default:
                TotalCaptureResult totalCaptureResult2 = (TotalCaptureResult) obj;
                return Boolean.FALSE;
        }
    }

    @Override
    public final int align(int i, LayoutDirection layoutDirection) {
        // Code 16 centres: for width 7 it gives round(3.5) = 4. Otherwise the factor is 0 for Ltr
        // and 2 for any other direction, so width 10 gives 0 under Ltr and 10 under Rtl.
        switch (this.type) {
            case 16:
                return Math.round((1.0f + 0.0f) * ((i + 0) / 2.0f));
            default:
                return Math.round((1.0f + (layoutDirection == LayoutDirection.Ltr ? -1.0f : 1.0f)) * (i / 2.0f));
        }
    }

    /**
     * Ignores the type code; the cast throws ClassCastException for any key that is not an
     * AesSivKey.
     */
    @Override
    public final Object constructPrimitive(Key key) throws InvalidAlgorithmParameterException {
        return AesSivKeyManager.a((AesSivKey) key);
    }

    @Override
    public final Object get() {
        // Codes 1 to 4 go to AesGcmSivKeyManager, each to a different factory method. Code 10 and
        // every other code go to AesSivKeyManager.
        switch (this.type) {
            case 1:
                return AesGcmSivKeyManager.d();
            case 2:
                return AesGcmSivKeyManager.a();
            case 3:
                return AesGcmSivKeyManager.c();
            case 4:
                return AesGcmSivKeyManager.b();
            case 10:
                return AesSivKeyManager.c();
            default:
                return AesSivKeyManager.b();
        }
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        byte b = this.type;
        // The cast runs before the switch, so a serialization that is not a ProtoKeySerialization
        // fails for every code. Code 0 parses AES-GCM, 8 parses AES-GCM-SIV and the rest parse
        // AES-SIV.
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        switch (b) {
            case 0:
                return AesGcmProtoSerialization.parseKey(protoSerialization, secretKeyAccess);
            case 8:
                return AesGcmSivProtoSerialization.parseKey(protoSerialization, secretKeyAccess);
            default:
                return AesSivProtoSerialization.parseKey(protoSerialization, secretKeyAccess);
        }
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        byte b = this.type;
        ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
        // Code 6 parses AES-GCM-SIV parameters; all other codes parse AES-SIV.
        switch (b) {
            case 6:
                return AesGcmSivProtoSerialization.parseParameters(protoSerialization);
            default:
                return AesSivProtoSerialization.parseParameters(protoSerialization);
        }
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Code 7 serializes an AES-GCM-SIV key; any other code casts to AesSivKey, so a mismatched
        // key throws ClassCastException.
        switch (this.type) {
            case 7:
                return AesGcmSivProtoSerialization.serializeKey((AesGcmSivKey) key, secretKeyAccess);
            default:
                return AesSivProtoSerialization.serializeKey((AesSivKey) key, secretKeyAccess);
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        // Code 5 handles AES-GCM-SIV parameters; any other code expects AesSivParameters.
        switch (this.type) {
            case 5:
                return AesGcmSivProtoSerialization.serializeParameters((AesGcmSivParameters) parameters);
            default:
                return AesSivProtoSerialization.serializeParameters((AesSivParameters) parameters);
        }
    }
}
