/*
 * Bundles several single-method hooks into one class whose only state is the $kind byte. These
 * cover Tink key and parameter serialization, parsing and primitive construction for three key
 * families, key-manager suppliers, a group-property updater, and a restorer that rebuilds ad
 * playback objects from a Bundle. Each method switches on $kind and forwards to a static helper.
 * Every switch has a default branch, so any call returns something, but only the kind listed for
 * that method picks its intended branch.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.AesCmacPrfKeyManager;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKeyManager;
import com.belrozo.videobox.ptapp.IMProtos;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import us.zoom.zimmsg.view.mm.AdvancedPermissionsFragment;

public final class TinkKeyAdapter implements BundleCreator, AdvancedPermissionsFragment.PropertyUpdater, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Shared instance with kind 0, which matches no case anywhere and so takes the default branch
     * of every method; for example, get falls through to AesCtrHmacStreamingKeyManager.
     */
    public static final TinkKeyAdapter INSTANCE = new TinkKeyAdapter((byte) 0);
    // Selects which of the bundled callbacks this instance performs.
    public final byte $kind;

    public TinkKeyAdapter(byte kind) {
        this.$kind = kind;
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    @Override
    public final void update(IMProtos.zGroupProperty.Builder builder) {
        // Kind 5 calls restrictGroupProperty, kind 6 calls extendGroupProperty, and every other
        // kind calls resetGroupProperty on the same builder.
        switch (this.$kind) {
            case 5:
                AdvancedPermissionsFragment.restrictGroupProperty(builder);
                return;
            case 6:
                AdvancedPermissionsFragment.extendGroupProperty(builder);
                return;
            default:
                AdvancedPermissionsFragment.resetGroupProperty(builder);
                return;
        }
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        switch (this.$kind) {
            // Kind 3 rebuilds a whole AdPlaybackInfo. Every other kind rebuilds a single
            // AdGroupInfo from the bundle's top level.
            case 3:
                // Each element under key 1 is a nested bundle decoded exactly like the default
                // branch below, so both copies of the key layout must change together.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList("1");
                AdGroupInfo[] adGroups;
                // A missing list yields zero ad groups rather than an exception.
                if (parcelableArrayList == null) {
                    adGroups = new AdGroupInfo[0];
                } else {
                    adGroups = new AdGroupInfo[parcelableArrayList.size()];
                    int i = 0;
                    while (i < parcelableArrayList.size()) {
                        Bundle bundle2 = (Bundle) parcelableArrayList.get(i);
                        long j = bundle2.getLong("0");
                        int i2 = bundle2.getInt("1", -1);
                        ArrayList parcelableArrayList2 = bundle2.getParcelableArrayList("2");
                        int[] intArray = bundle2.getIntArray("3");
                        long[] longArray = bundle2.getLongArray("4");
                        long j2 = bundle2.getLong("5");
                        boolean z = bundle2.getBoolean("6");
                        // Missing arrays become empty arrays, and the Uri list is copied into a
                        // Uri[], so AdGroupInfo never receives null for these three.
                        adGroups[i] = new AdGroupInfo(j, i2, intArray == null ? new int[0] : intArray, parcelableArrayList2 == null ? new Uri[0] : (Uri[]) parcelableArrayList2.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, j2, z);
                        i++;
                    }
                }
                // Key 2 falls back to 0L and key 4 to Bundle's default 0 when absent; key 3 falls
                // back to its fixed constant.
                return new AdPlaybackInfo(adGroups, bundle.getLong("2", 0L), bundle.getLong("3", -9223372036854775807L), bundle.getInt("4"));
            default: {
                long j = bundle.getLong("0");
                // Key 1 defaults to -1 when absent. Keys 0 and 5 default to 0, and key 6 to false,
                // under Bundle's own defaults.
                int i2 = bundle.getInt("1", -1);
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList("2");
                int[] intArray = bundle.getIntArray("3");
                long[] longArray = bundle.getLongArray("4");
                long j2 = bundle.getLong("5");
                boolean z = bundle.getBoolean("6");
                return new AdGroupInfo(j, i2, intArray == null ? new int[0] : intArray, parcelableArrayList2 == null ? new Uri[0] : (Uri[]) parcelableArrayList2.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, j2, z);
            }
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Kind 8 builds a LegacyFullAead from a LegacyProtoKey, and kinds 9 and 10 go to two
        // different AesCmacKeyManager helpers. Every other kind goes to AesCmacPrfKeyManager. The
        // key must be of the class each branch casts to.
        switch (this.$kind) {
            case 8:
                return LegacyFullAead.create((LegacyProtoKey) key);
            case 9:
                return AesCmacKeyManager.c((AesCmacKey) key);
            case 10:
                return AesCmacKeyManager.a((AesCmacKey) key);
            default:
                return AesCmacPrfKeyManager.c((AesCmacPrfKey) key);
        }
    }

    public final void doNothing() {
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Kind 18 delegates to AesCmacPrfProtoSerialization, kind 22 to AesCmacProtoSerialization,
        // and any other kind to AesCtrHmacAeadProtoSerialization. The serialization must be a
        // ProtoKeySerialization or the cast fails.
        int i = this.$kind;
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        switch (i) {
            case 18:
                return AesCmacPrfProtoSerialization.c(protoKeySerialization, secretKeyAccess);
            case 22:
                return AesCmacProtoSerialization.c(protoKeySerialization, secretKeyAccess);
            default:
                return AesCtrHmacAeadProtoSerialization.d(protoKeySerialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) {
        // Same three families as parseKey, under kinds 16 and 20. Each family has a distinct kind
        // per direction: PRF uses 15 to 18, CMAC uses 19 to 22, and the AEAD family always takes
        // the default branch.
        int i = this.$kind;
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        switch (i) {
            case 16:
                return AesCmacPrfProtoSerialization.b(protoParametersSerialization);
            case 20:
                return AesCmacProtoSerialization.d(protoParametersSerialization);
            default:
                return AesCtrHmacAeadProtoSerialization.a(protoParametersSerialization);
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        int i = this.$kind;
        Key key2 = (Key) key;
        switch (i) {
            // The key is cast to its family's key class, so a key from another family throws
            // ClassCastException here.
            case 17:
                return AesCmacPrfProtoSerialization.a((AesCmacPrfKey) key2, secretKeyAccess);
            case 21:
                return AesCmacProtoSerialization.b((AesCmacKey) key2, secretKeyAccess);
            default:
                return AesCtrHmacAeadProtoSerialization.c((AesCtrHmacAeadKey) key2, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) {
        int i = this.$kind;
        Parameters parameters2 = (Parameters) parameters;
        switch (i) {
            case 15:
                return AesCmacPrfProtoSerialization.d((AesCmacPrfParameters) parameters2);
            case 19:
                return AesCmacProtoSerialization.a((AesCmacParameters) parameters2);
            default:
                return AesCtrHmacAeadProtoSerialization.b((AesCtrHmacAeadParameters) parameters2);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() throws InvalidAlgorithmParameterException {
        // Kinds 11 and 12 pick AesCmacKeyManager, 13 picks AesCmacPrfKeyManager, 23 and 24 pick
        // AesCtrHmacAeadKeyManager, and anything else picks AesCtrHmacStreamingKeyManager.
        int i = this.$kind;
        if (i == 11) {
            return AesCmacKeyManager.d();
        }
        if (i != 12) {
            // Read the nested ternary outward-in: kind 13 stops at the last branch, and 23 and 24
            // stop at the middle ones. Kind 0, for example, fails all three tests and reaches the
            // streaming manager.
            return i != 13 ? i != 23 ? i != 24 ? AesCtrHmacStreamingKeyManager.d() : AesCtrHmacAeadKeyManager.b() : AesCtrHmacAeadKeyManager.a() : AesCmacPrfKeyManager.a();
        }
        return AesCmacKeyManager.b();
    }
}
