/*
 * Wraps the KeyValue taken from a CompletionListener so that holders compare and hash by that key.
 */
package unnamed;

import java.util.Arrays;

public final class KeyHolder {
    public final KeyValue key;

    public KeyHolder(CompletionListener completion) {
        // Fails with ClassCastException if the listener's value is not a KeyValue.
        this.key = (KeyValue) completion.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyHolder)) {
            return false;
        }
        KeyHolder transactionKey = (KeyHolder) obj;
        // Two holders are equal exactly when their keys are equal under ObjectUtils.equal.
        return ObjectUtils.equal(this.key, transactionKey.key) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the key together with two null slots, so equal keys give equal hashes.
        return Arrays.hashCode(new Object[]{this.key, null, null});
    }
}
