/*
 * Saved state that carries a map of string keys to Bundles on top of whatever CallActionGate
 * writes. The Parcel constructor and writeToParcel must keep the same order: superclass data
 * first, then the entry count, then all keys as one string array, then all Bundles as one typed
 * array. Changing that order on one side only breaks restoring.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends CallActionGate {

    public final IndexedMap states;
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelCreator((byte) 3);

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count read here sizes both arrays, so the string and Bundle arrays that follow in
        // the parcel must have exactly this length.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new IndexedMap(count);
        for (int i = 0; i < count; i++) {
            // Keys and bundles are paired by position. Entry i of the key array goes with entry i
            // of the bundle array, just as writeToParcel laid them out.
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        IndexedMap map = this.states;
        // Reads the map's size field directly and copies keys and values out by index, so keyAt(i)
        // and valueAt(i) land at the same position the constructor zips back together.
        int size = map.size;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = (String) map.keyAt(i);
            bundles[i] = (Bundle) map.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    /**
     * State built by wrapping a superclass Parcelable starts with an empty map.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new IndexedMap(0);
    }
}
