/*
 * Parcelable saved state that adds an error CharSequence and an errorEnabled flag to the
 * superclass state. Reading and writing must keep the same order: superclass data, then error,
 * then the flag as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends y {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator((byte) 6);
    public CharSequence error;
    public boolean errorEnabled;

    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Any value other than 1 reads back as false.
        this.errorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        // Only error is shown; errorEnabled is left out.
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }
}
