/*
 * Acts as many small callbacks in one class, with the kind byte fixed at construction choosing
 * what each interface method does. The parse, serialize and get methods delegate to Tink
 * RSA-SSA-PKCS1 routines for specific kind codes, and every default branch goes to the PSS
 * counterpart. An instance therefore behaves correctly only for the methods its kind was chosen
 * for. transform can also read transport contexts from a SQLite database. The static helpers build
 * a message by concatenation and always throw.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.firebase.components.DependencyException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class TinkFunctionAdapter implements ResultFunction, ValueCallback, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier, ValueFunction, ViewActionListener {
    public final byte kind;

    public TinkFunctionAdapter(byte b) {
        this.kind = b;
    }

    @Override
    public final double identity(double d) {
        return d;
    }

    @Override
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Kinds 10 and 12 parse PKCS1 keys and kind 20 a PSS key. Any other kind, including codes
        // meant for other methods, parses a PSS key through the default branch. A serialization
        // that is not a ProtoKeySerialization fails the cast.
        switch (this.kind) {
            case 10:
                return RsaSsaPkcs1ProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
            case 12:
                return RsaSsaPkcs1ProtoSerialization.f((ProtoKeySerialization) serialization, secretKeyAccess);
            case 20:
                return RsaSsaPssProtoSerialization.a((ProtoKeySerialization) serialization, secretKeyAccess);
            default:
                return RsaSsaPssProtoSerialization.e((ProtoKeySerialization) serialization, secretKeyAccess);
        }
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // Kind 8 selects PKCS1 parameters; any other kind parses PSS parameters.
        switch (this.kind) {
            case 8:
                return RsaSsaPkcs1ProtoSerialization.b((ProtoParametersSerialization) serialization);
            default:
                return RsaSsaPssProtoSerialization.b((ProtoParametersSerialization) serialization);
        }
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Kinds 9 and 11 serialize PKCS1 public and private keys, and kind 19 a PSS public key.
        // The default branch casts to RsaSsaPssPrivateKey, so a key of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 9:
                return RsaSsaPkcs1ProtoSerialization.a((RsaSsaPkcs1PublicKey) key, secretKeyAccess);
            case 11:
                return RsaSsaPkcs1ProtoSerialization.c((RsaSsaPkcs1PrivateKey) key, secretKeyAccess);
            case 19:
                return RsaSsaPssProtoSerialization.d((RsaSsaPssPublicKey) key, secretKeyAccess);
            default:
                return RsaSsaPssProtoSerialization.f((RsaSsaPssPrivateKey) key, secretKeyAccess);
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Kind 7 serializes PKCS1 parameters; any other kind casts to RsaSsaPssParameters.
        switch (this.kind) {
            case 7:
                return RsaSsaPkcs1ProtoSerialization.e((RsaSsaPkcs1Parameters) parameters);
            default:
                return RsaSsaPssProtoSerialization.c((RsaSsaPssParameters) parameters);
        }
    }

    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                return null;
            // These kinds expect a SQLiteDatabase and return one entry per transport context that
            // at least one event refers to. DISTINCT collapses the repeated rows a context would
            // produce for each of its events.
            default:
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    // Builders read column 1 as the backend name, map column 2 through
                    // PriorityCodes, and read column 3 as Base64 extras.
                    while (rawQuery.moveToNext()) {
                        EventBuilder builder = ContextEntries.newBuilder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.priority = PriorityCodes.fromValue(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        // A null extras column stays null instead of being decoded; flag 0 is
                        // Base64.DEFAULT.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    rawQuery.close();
                }
        }
    }

    @Override
    public final Object get() {
        // Kinds 13 to 16 read from RsaSsaPkcs1SignKeyManager and kinds 23 to 25 from
        // RsaSsaPssSignKeyManager; every other kind falls through to RsaSsaPssSignKeyManager.c().
        switch (this.kind) {
            case 13:
                return RsaSsaPkcs1SignKeyManager.b();
            case 14:
                return RsaSsaPkcs1SignKeyManager.a();
            case 15:
                return RsaSsaPkcs1SignKeyManager.c();
            case 16:
                return RsaSsaPkcs1SignKeyManager.d();
            case 23:
                return RsaSsaPssSignKeyManager.e();
            case 24:
                return RsaSsaPssSignKeyManager.b();
            case 25:
                return RsaSsaPssSignKeyManager.d();
            default:
                return RsaSsaPssSignKeyManager.c();
        }
    }

    /**
     * Throws NullPointerException through getClass() when the ServicePair's second value is null;
     * a non-ServicePair argument fails the cast.
     */
    public final void requireField(Object obj) {
        ((ServicePair) obj).second.getClass();
    }

    /**
     * The message is str, then obj, then obj2, with null printed as "null"; this and the helpers
     * below never return normally.
     */
    public static void throwDependencyException(Object obj, Object obj2, String str) {
        throw new DependencyException(str + obj + obj2);
    }

    public static void throwIllegalArgument(Object obj, Object obj2, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentPair(Object obj, Object obj2, String str) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    /**
     * The message is str followed by obj's string form.
     */
    public static void throwIllegalState(Object obj, String str) {
        String str2 = str + obj;
        throw new IllegalStateException(str2);
    }

    /**
     * Example: ("index ", 3) throws with the message "index 3".
     */
    public static void throwIllegalStateWithIndex(String str, int i) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }
}
