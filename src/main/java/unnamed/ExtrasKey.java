/*
 * Parcelable key built from a string and a map of string extras. equals compares the keys and
 * passes both maps to xn2.b, hashCode and toString use the same two fields, and writeToParcel
 * writes the key, then the entry count, then each key and value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public final class ExtrasKey implements Parcelable {

  @Deprecated public static final Parcelable.Creator<ExtrasKey> CREATOR = new ParcelCreator((byte) 6);
  public final Map extras;
  public final String key;

  public ExtrasKey(String key, Map extras) {
    this.key = key;
    this.extras = extras;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ExtrasKey) {
        ExtrasKey that = (ExtrasKey) other;
        if (this.key.equals(that.key) && xn2.b(this.extras, that.extras)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Combines the two hashes as key * 31 + map; a null key or map throws a NullPointerException.
    return this.key.hashCode() * 31 + this.extras.hashCode();
  }

  @Override
  public final String toString() {
    return "Key(key=" + this.key + ", extras=" + this.extras + ")";
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.key);
    // The count goes first so a reader knows how many string pairs follow; a key or value that is
    // not a String fails its cast with a ClassCastException.
    parcel.writeInt(extras.size());
    for (Map.Entry entry : ((Map<String, String>) extras).entrySet()) {
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      parcel.writeString(key);
      parcel.writeString(value);
    }
  }
}
