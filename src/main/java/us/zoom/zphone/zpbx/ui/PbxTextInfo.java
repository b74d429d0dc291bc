/*
 * A Parcelable pair of a label and a description. appendLabel grows the label and adds a bullet to
 * the description in step. clearValues sets both to null, while reset restores empty strings.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MessageFormatter;

import us.zoom.libtools.utils.StringUtils;

public class PbxTextInfo implements Parcelable {
    private String label = "";
    private String description = "";

    public PbxTextInfo(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public PbxTextInfo(Parcel in) {
        label = in.readString();
        description = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public void appendLabel(String text) {
        // Does nothing for empty or null text or for a null label, so an item emptied by
        // clearValues stays null. The description gets its bullet only when the label changed and
        // the description is not null.
        if (!StringUtils.isEmptyOrNull(text) && label != null) {
            label = MessageFormatter.concat(label, text, new StringBuilder());
            if (description != null) {
                description = MessageFormatter.concat(description, "\u2022 ", new StringBuilder());
            }
        }
    }

    public boolean isLabelEmpty() {
        return StringUtils.isEmptyOrNull(label);
    }

    /**
     * Tells the state left by clearValues apart from the state left by reset, which isLabelEmpty
     * treats the same.
     */
    public boolean isLabelNull() {
        return label == null;
    }

    public String getDescription() {
        return description;
    }

    public void clearValues() {
        label = null;
        description = null;
    }

    public void reset() {
        label = "";
        description = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, label then description; writeString carries
        // null values as null.
        dest.writeString(label);
        dest.writeString(description);
    }

    public static final Creator<PbxTextInfo> CREATOR = new Creator<PbxTextInfo>() {
        @Override
        public PbxTextInfo createFromParcel(Parcel in) {
            return new PbxTextInfo(in);
        }

        @Override
        public PbxTextInfo[] newArray(int size) {
            return new PbxTextInfo[size];
        }
    };
}
