/*
 * A single class implements many unrelated callback interfaces, and the byte type chosen at
 * construction decides which branch each method runs. It rebuilds objects from Bundles, supplies
 * and constructs Tink PRF and MAC objects, and converts HKDF and HMAC PRF keys and parameters to
 * and from their proto serializations. It also turns a finished background task's Bundle into a
 * registration string or an IOException. The static helpers build exception messages by appending
 * values, and throwIo together with sneakyThrow lets checked IOExceptions leave methods that do
 * not declare them.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.prf.HmacPrfKeyManager;
import com.google.crypto.tink.prf.HmacPrfParameters;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.prf.internal.HmacPrfProtoSerialization;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * Shared callback object; {@link #type} selects which behaviour each method performs.
 */
public final class PrfDispatcher implements ValueMapper, BundleCreator, ComponentCreator, TaskContinuation, TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Branch selector fixed at construction. Each switch tests only its own values, and every
     * other value falls to that method's default branch, so an unexpected type gives the default
     * behaviour rather than an error.
     */
    public final byte type;

    public PrfDispatcher(byte type) {
        this.type = type;
    }

    /**
     * Throws an IOException unchecked: the catch receives it at once and sneakyThrow rethrows it
     * as is, so callers need no throws clause. It never returns normally.
     */
    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The message is the text followed by the decimal code, so "size " and 4 give "size 4".
     */
    public static void throwIllegalStateWithCode(String message, int code) {
        String fullMessage = new StringBuilder(message).append(code).toString();
        throw new IllegalStateException(fullMessage);
    }

    /**
     * Appends the five values after the message using their string forms, so a null part appears
     * as "null".
     */
    public static void throwIllegalArgumentJoined(String message, Object first, Object second, Object third, Object fourth, Object fifth) {
        String fullMessage = new StringBuilder(message).append(first).append(second).append(third).append(fourth).append(fifth).toString();
        throw new IllegalArgumentException(fullMessage);
    }

    public static void throwRuntimeWithDetail(String message, Object detail, Throwable cause) {
        String fullMessage = new StringBuilder(message).append(detail).toString();
        throw new RuntimeException(fullMessage, cause);
    }

    public static void throwIllegalStateCaused(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * The code comes first in the parameter list but is appended after the message.
     */
    public static void throwIllegalArgumentWithCode(int code, String message) {
        String fullMessage = new StringBuilder(message).append(code).toString();
        throw new IllegalArgumentException(fullMessage);
    }

    public static void throwRuntimeCaused(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Type 3 rebuilds a Context2, and every other type rebuilds a ToggleRating. Keys are field
     * indices written in base 36, so index 10 is "a" and index 29 is "t". A missing string or
     * parcelable falls back to the matching Context2.DEFAULT field, and a missing number falls
     * back to the default passed to the getter.
     */
    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 3:
                Context2 defaults = Context2.DEFAULT;
                Context2Builder builder = new Context2Builder();
                if (bundle != null) {
                    // The class loader is set on the Bundle so that getParcelable can create the
                    // parcelable classes read below.
                    ClassLoader classLoader = BundleSupport.class.getClassLoader();
                    int apiLevel = MathUtils2.apiLevel;
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Integer.toString(0, 36));
                String defaultId = defaults.id;
                builder.id = id == null ? defaultId : id;
                String label = bundle.getString(Integer.toString(1, 36));
                String defaultLabel = defaults.label;
                builder.label = label == null ? defaultLabel : label;
                String language = bundle.getString(Integer.toString(2, 36));
                String defaultLanguage = defaults.language;
                builder.language = language == null ? defaultLanguage : language;
                builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaults.peakBitrate);
                String codecs = bundle.getString(Integer.toString(7, 36));
                String defaultCodecs = defaults.codecs;
                builder.codecs = codecs == null ? defaultCodecs : codecs;
                EntryMetadata metadata = (EntryMetadata) bundle.getParcelable(Integer.toString(8, 36));
                EntryMetadata defaultMetadata = defaults.metadata;
                builder.metadata = metadata == null ? defaultMetadata : metadata;
                String containerMimeType = bundle.getString(Integer.toString(9, 36));
                String defaultContainerMimeType = defaults.containerMimeType;
                builder.containerMimeType = containerMimeType == null ? defaultContainerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(Integer.toString(10, 36));
                String defaultSampleMimeType = defaults.sampleMimeType;
                builder.sampleMimeType = sampleMimeType == null ? defaultSampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
                ArrayList initializationData = new ArrayList();
                int index = 0;
                // Initialization data is stored as separate byte arrays keyed "c_" plus the
                // base-36 index ("c_0", "c_1", ...). Reading stops at the first missing key, so
                // with "c_0" and "c_1" present and "c_2" absent the list holds 2 arrays, and any
                // entries after a gap are dropped.
                while (true) {
                    String key = Integer.toString(index, 36);
                    StringBuilder sb = new StringBuilder(BundleFactory.capacity(2, key));
                    sb.append("c_");
                    sb.append(key);
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray != null) {
                        initializationData.add(byteArray);
                        index++;
                    } else {
                        builder.initializationData = initializationData;
                        // protectionData, and projectionData below, have no default and stay null
                        // when absent.
                        builder.protectionData = (ProtectionData) bundle.getParcelable(Integer.toString(13, 36));
                        builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
                        builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
                        builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
                        builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaults.frameRate);
                        builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaults.rotationDegrees);
                        builder.pixelWidthHeightRatio = bundle.getFloat(Integer.toString(19, 36), defaults.pixelWidthHeightRatio);
                        builder.projectionData = bundle.getByteArray(Integer.toString(20, 36));
                        builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaults.stereoMode);
                        Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
                        // Colour data lives in a nested Bundle whose keys 0, 1 and 2 are ints
                        // defaulting to -1 and whose key 3 is a byte array. Key 3 is passed third
                        // and key 2 last. A missing nested Bundle leaves colorSpec null.
                        builder.colorSpec = colorBundle == null ? null : new ColorSpec(colorBundle.getInt(Integer.toString(0, 36), -1), colorBundle.getInt(Integer.toString(1, 36), -1), colorBundle.getByteArray(Integer.toString(3, 36)), colorBundle.getInt(Integer.toString(2, 36), -1));
                        builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
                        builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaults.sampleRate);
                        builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaults.pcmEncoding);
                        builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaults.encoderDelay);
                        builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaults.encoderPadding);
                        builder.accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaults.accessibilityChannel);
                        builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaults.cryptoType);
                        return new Context2(builder);
                    }
                }
            default:
                // Key "0" must hold 0 and is checked before anything else is read; a bundle
                // without it reads -1 and fails the check. Key "1" tells whether a value was
                // recorded, and only then is key "2" read into the rating.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                ToggleRating rating;
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    boolean isSet = bundle.getBoolean(Integer.toString(2, 36), false);
                    rating = new ToggleRating(isSet);
                } else {
                    rating = new ToggleRating();
                }
                return rating;
        }
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Ignores type: every instance hands the container to the same registrar factory.
        return FirebaseSessionsRegistrar.a(container);
    }

    /**
     * Types 13 and 20 to 24 each pick a fixed static factory on a Tink key manager. Every other
     * value, including 14 to 19 used by other methods, reaches the HmacPrfKeyManager default.
     */
    @Override
    public final Object get() throws InvalidAlgorithmParameterException {
        switch (this.type) {
            case 13:
                return HkdfPrfKeyManager.d();
            case 20:
                return HmacKeyManager.b();
            case 21:
                return HmacKeyManager.a();
            case 22:
                return HmacKeyManager.c();
            case 23:
                return HmacKeyManager.d();
            case 24:
                return HmacPrfKeyManager.c();
            default:
                return HmacPrfKeyManager.a();
        }
    }

    /**
     * Unwraps the completed task under its lock, then reads its Bundle outside the lock. The first
     * key present wins, in the order registration_id, unregistered, error, so a bundle holding
     * both registration_id and error returns the id.
     */
    @Override
    public final Object then(BackgroundTask task) {
        try {
            BackgroundTaskImpl taskImpl = (BackgroundTaskImpl) task;
            Object result;
            synchronized (taskImpl.lock) {
                // Reading a task that has not completed fails the state check. A canceled task
                // throws CancellationException before its result or exception is looked at.
                TaskChecks.checkState("Task is not yet complete", taskImpl.complete);
                if (taskImpl.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                // An IOException from the task is rethrown unchanged, any other exception is
                // wrapped in RuntimeExecutionException, and only a task without an exception
                // yields its result.
                boolean isIoException = IOException.class.isInstance(taskImpl.exception);
                Exception exception = taskImpl.exception;
                if (isIoException) {
                    throw (Throwable) IOException.class.cast(exception);
                }
                if (exception != null) {
                    throw new RuntimeExecutionException(exception);
                }
                result = taskImpl.result;
            }
            BaseBundle bundle = (Bundle) result;
            if (bundle != null) {
                String registrationId = bundle.getString("registration_id");
                if (registrationId != null) {
                    return registrationId;
                }
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                }
                String error = bundle.getString("error");
                // Error "RST" maps to an IOException with message INSTANCE_ID_RESET; any other
                // non-null error string becomes the IOException message itself.
                if (!"RST".equals(error)) {
                    if (error != null) {
                        throwIo(error);
                        return null;
                    }
                    // A bundle with none of the three keys is logged with a fresh Throwable for
                    // its stack trace, then treated as SERVICE_NOT_AVAILABLE, the same as a null
                    // result.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throwIo("SERVICE_NOT_AVAILABLE");
                    return null;
                }
                throwIo("INSTANCE_ID_RESET");
                return null;
            }
            throwIo("SERVICE_NOT_AVAILABLE");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Type 19 parses an HKDF PRF key and every other type parses an HMAC PRF key. The
     * serialization must be a ProtoKeySerialization, or the cast throws ClassCastException.
     */
    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        switch (this.type) {
            case 19:
                return HkdfPrfProtoSerialization.d(protoKeySerialization, secretKeyAccess);
            default:
                return HmacPrfProtoSerialization.b(protoKeySerialization, secretKeyAccess);
        }
    }

    /**
     * Type 17 selects the HKDF parameters parser and any other type the HMAC one.
     */
    @Override
    public final Parameters parseParameters(Serialization serialization) {
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        switch (this.type) {
            case 17:
                return HkdfPrfProtoSerialization.b(protoParametersSerialization);
            default:
                return HmacPrfProtoSerialization.c(protoParametersSerialization);
        }
    }

    /**
     * Type 18 serializes an HKDF PRF key and other types an HMAC PRF key; a key of the other kind
     * fails the cast with ClassCastException.
     */
    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        switch (this.type) {
            case 18:
                return HkdfPrfProtoSerialization.c((HkdfPrfKey) key, secretKeyAccess);
            default:
                return HmacPrfProtoSerialization.a((HmacPrfKey) key, secretKeyAccess);
        }
    }

    /**
     * Type 16 serializes HKDF PRF parameters and other types HMAC PRF parameters, with the same
     * cast rule as serializeKey.
     */
    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        switch (this.type) {
            case 16:
                return HkdfPrfProtoSerialization.a((HkdfPrfParameters) parameters);
            default:
                return HmacPrfProtoSerialization.d((HmacPrfParameters) parameters);
        }
    }

    /**
     * Returns its input unchanged; the cast only checks that a non-null value is a MappedValue.
     */
    @Override
    public final Object apply(Object obj) {
        return (MappedValue) obj;
    }

    /**
     * Both branches build from an HKDF PRF key through HkdfPrfKeyManager; type 14 uses one static
     * factory and all other types use another.
     */
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        switch (this.type) {
            case 14:
                return HkdfPrfKeyManager.a((HkdfPrfKey) key);
            default:
                return HkdfPrfKeyManager.c((HkdfPrfKey) key);
        }
    }

    /**
     * outer is accepted but not kept; only type is stored.
     */
    public PrfDispatcher(Object outer, byte type) {
        this.type = type;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable propagates. The
        // RuntimeException return type lets callers write throw sneakyThrow(x), though the method
        // never actually returns.
        throw (T) thrown;
    }
}
