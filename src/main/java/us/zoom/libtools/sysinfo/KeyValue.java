package us.zoom.libtools.sysinfo;

import java.util.Objects;

/**
 * One device info entry, written as key=value. Two entries are equal when key and value both are.
 */
public final class KeyValue {
    private final KeyType key;
    private final String value;

    public KeyValue(KeyType key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValue)) {
            return false;
        }
        KeyValue other = (KeyValue) o;
        return key == other.key && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return key.keyName() + "=" + value;
    }
}
